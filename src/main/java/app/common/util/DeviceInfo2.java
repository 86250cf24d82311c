/*
 * Reads device, screen, build and distribution-channel details, caching most string and number
 * results in instance fields after the first successful read. getInstance creates one shared
 * instance from the first context it is given and keeps only a weak reference to the application
 * context. Once that context is collected, every context-based getter falls back to 0, empty or
 * its cached value. getChannel and getWalleChannel share the channel field, and getChannelName
 * chooses between them by AppConfig.enableCache. The static helpers take their own context and use
 * no instance state.
 */
package app.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import app.res.config.AppConfig;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 读取设备信息
 *
 */
public class DeviceInfo2
{

    /**
     * Weak, so the singleton does not keep the context alive; callers must cope with get()
     * returning null.
     */
    public WeakReference<Context> contextRef;
    public static DeviceInfo2 instance = null;

    public String brand;
    public String model;
    public String osVersion;
    public int versionCode = 0;
    public String versionName = "";
    public String channel = "";
    public String screenSize;
    public DeviceInfo2(Context context)
    {
        // An Activity is swapped for its application context, so the stored reference outlives the
        // screen that created it.
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            contextRef = new WeakReference<Context>(activity.getApplicationContext());
        }
        else
        {
            contextRef = new WeakReference<Context>(context);
        }
    }

    /**
     * The framework's config_showNavigationBar resource gives the default. The qemu.hw.mainkeys
     * system property, read by reflection, overrides it: 1 clears the flag and 0 sets it. Any
     * other value, or a reflection failure, keeps the resource value.
     */
    public static boolean hasNavigationBar(Context context)
    {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0)
        {
            hasNavigationBar = rs.getBoolean(id);
        }
        try
        {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            Object navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if (navBarOverride instanceof String)
            {
                if ("1".equals(navBarOverride))
                {
                    hasNavigationBar = false;
                }
                else if ("0".equals(navBarOverride))
                {
                    hasNavigationBar = true;
                }
            }
        }
        catch (Exception e)
        {
        }

        return hasNavigationBar;
    }


    /**
     * Not synchronized. The first call's context is kept and contexts passed later are ignored.
     */
    public static DeviceInfo2 getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DeviceInfo2(context);
        }
        return instance;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        if (context == null)
        {
            return false;
        }
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null)
            {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null)
                {
                    // A network that is still connecting also counts as available.
                    if (info.isConnectedOrConnecting())
                    {
                        return true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }


    public String getBrand()
    {
        // Cached after the first non-empty read; an empty value is read again on the next call.
        if (TextUtils.isEmpty(brand))
        {
            try
            {
                brand = Build.BRAND;
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return brand;
    }

    public String getModel()
    {
        if (TextUtils.isEmpty(model))
        {
            try
            {
                model = Build.MODEL;
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return model;
    }

    public float getScreenRatio()
    {
        // Height divided by width in float, e.g. 2340 / 1080 gives about 2.17. A width of 0 gives
        // Infinity or NaN rather than an exception.
        return 1.0f * getScreenHeight() / getScreenWidth();
    }

    public int getScreenHeight()
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return 0;
        }


            try
            {
                return context.getResources().getDisplayMetrics().heightPixels;
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
                return 0;
            }



    }

    public int getScreenWidth()
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return 0;
        }
        try
        {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        catch (Exception e)
        {
            if (AppConfig.enableCache)
            {
                e.printStackTrace();
            }
            return 0;
        }
    }

    public String getScreenSize(){
        // Formats as width*height, e.g. 1080*2340, and keeps the first result for good, including
        // 0*0 from a collected context.
        return screenSize != null ? screenSize : (screenSize = getScreenWidth() + "*" + getScreenHeight());
    }

    /**
     * 获取statusbar高度
     *
     * @return -1 means default api do not provide such function
     */
    public int getStatusBarHeight()
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return 0;
        }

        // Stays -1 when the reflective lookup fails, while a collected context gives 0, so callers
        // see two distinct failure values.
        int statusBarHeight = -1;

        try
        {
            // Reads the resource id from the framework's internal R.dimen class by reflection,
            // parses it from its string form, then resolves it to pixels with the app's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = TextFormat.parseIntSafe(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        }
        catch (Exception e)
        {
            if (AppConfig.enableCache)
            {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 获取系統版本號
     */
    public String getOsVersion()
    {
        if (TextUtils.isEmpty(osVersion))
        {
            try
            {
                osVersion = Build.VERSION.RELEASE;
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return osVersion;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersionCode()
    {
        // With enableLog on, the configured build code replaces the installed package's value and
        // the package manager is never consulted.
        if (AppConfig.enableLog)
        {
            versionCode = AppConfig.buildCode;
            return versionCode;
        }
        Context context = contextRef.get();
        if (context == null)
        {
            return versionCode;
        }

        // Looked up once. A failed lookup leaves 0, so the next call tries again.
        if (versionCode == 0)
        {
            try
            {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return versionCode;
    }

    /**
     * 获取版本名
     *
     * @return 版本名
     */
    public String getVersionName()
    {
        // Same switch as getVersionCode: enableLog returns the configured version string instead
        // of the package's versionName.
        if (AppConfig.enableLog)
        {
            versionName = AppConfig.version;
            return versionName;
        }
        Context context = contextRef.get();
        if (context == null)
        {
            return versionName;
        }
        if (TextUtils.isEmpty(versionName))
        {
            try
            {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return versionName;
    }

    /**
     * 获取渠道号
     */
    public String getChannel()
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return "";
        }
        // Reads CHANNEL from the application's manifest meta-data. A missing key leaves channel
        // null, which TextUtils.isEmpty treats as empty, so the lookup repeats on the next call.
        if (TextUtils.isEmpty(channel))
        {
            try
            {
                PackageManager pm = context.getPackageManager();
                if (pm != null)
                {
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null)
                    {
                        channel = appInfo.metaData.getString("CHANNEL");
                    }
                }
            }
            catch (NameNotFoundException e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    public String getWalleChannel()
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return "";
        }
        // channel is shared with getChannel, so whichever method filled it first answers for both.
        if (TextUtils.isEmpty(channel))
        {

            try
            {
                ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
                if (channelInfo != null)
                {
                    String channelNumber = channelInfo.getChannel();
                    channelInfo.getExtraInfo();
                    // Prefixes the channel read by Walle from the APK, e.g. channel 123 becomes
                    // c123.
                    channel = "c" + channelNumber;
                }
            }
            catch (Exception e)
            {
                if (AppConfig.enableCache)
                {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    public String getChannelName()
    {
        // enableCache selects the manifest meta-data reader; otherwise the Walle reader is used.
        if (AppConfig.enableCache)
        {
            return getChannel();
        }
        else
        {
            return getWalleChannel();
        }
    }

    public static int getNavigationBarHeight(Activity activity)
    {
        final Resources resources = activity.getResources();
        final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    public void copyToClipboard(String text)
    {
        // Blank text, including the literal null, is ignored.
        if (StringUtils.isBlank(text))
        {
            return;
        }
        Context context = contextRef.get();
        if (context == null)
        {
            return;
        }
        Object clipboardManagerObj = context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManagerObj instanceof ClipboardManager)
        {
            ClipboardManager clipboardManager = (ClipboardManager) clipboardManagerObj;
            if (clipboardManager != null)
            {
                // The clip has no label and replaces the current primary clip.
                ClipData clip = ClipData.newPlainText(null, text);
                clipboardManager.setPrimaryClip(clip);
            }
        }
    }


    /**
     * Maps a width measured on a design ruler to the real screen: a ruler of 375 and a width of
     * 100 on a 1080 px screen give 1080 * 100 / 375 = 288. A non-positive width gives 0.
     */
    public int scaleWidth(float ruler, float widthOnRuler)
    {
        return widthOnRuler > 0 ? (int) (getScreenWidth() * widthOnRuler / ruler) : 0;
    }

    /**
     * Applies the same proportion to a given value v: scale 2, valueOnScale 1 and v 100 give 50. A
     * non-positive valueOnScale gives 0.
     */
    public int scaleValue(float scale, float valueOnScale, int v)
    {
        return valueOnScale > 0F ? (int) (v * valueOnScale / scale) : 0;
    }


    public boolean isPackageInstalled(String packageName){
        if(packageName == null || "".equals(packageName))
            return false;
        Context context = contextRef.get();
        if(context == null){
            return false;
        }
        try{
            // Only existence matters: NameNotFoundException means not installed, and an empty or
            // null name is rejected up front.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }catch (NameNotFoundException e){
            return false;
        }
    }



}
