/*
 * Opens another app by URI scheme when its package is installed, and otherwise opens a fallback
 * web URL. launchTfStock fixes the scheme and package and delegates to launchApp. launchApp checks
 * installation through DeviceInfo2 and sends a non-blank schemeUrl as the "params" extra. On the
 * fallback path it consults isChannelAllowed first. A null context makes both entry points return
 * without doing anything.
 */
package app.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.user.LoginHelper;

public class AppLauncher {
    /**
     * Returns false only when the stored pin from LoginHelper equals "vivo" or "google-play"; any
     * other value, including null, returns true.
     */
    public static boolean isChannelAllowed(Context mContext) {
        boolean isSwitch = "vivo".equals(LoginHelper.getStoredPin(mContext)) || "google-play".equals(LoginHelper.getStoredPin(mContext));
        return !isSwitch;
    }

    public static void launchTfStock(Context context, String schemeUrl, String fallbackUrl) {
        if (context == null) {
            return;
        }
        launchApp(context, "openapp.tfstock", "com.tf.stock", schemeUrl, fallbackUrl);
    }
    
    public static void launchApp(Context context, String scheme, String packageName, String schemeUrl, String fallbackUrl) {
        if (context == null) {
            return;
        }

        DeviceInfo2 info = DeviceInfo2.getInstance(context.getApplicationContext());
        if (info.isPackageInstalled(packageName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://"));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!StringUtils.isBlank(schemeUrl)) {
                intent.putExtra("params", schemeUrl);
            }
            context.startActivity(intent);
        } else {
            // vivo渠道和google渠道不进行跳转
            if (!isChannelAllowed(context.getApplicationContext())) {
                return;
            }
            if (!StringUtils.isBlank(fallbackUrl)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(fallbackUrl));
                context.startActivity(intent);
            }
        }
    }
}
