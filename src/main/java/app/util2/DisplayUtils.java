/*
 * Holds helpers for an activity's font scale and day/night display. Font-scale helpers return a
 * context or Resources whose configuration has the requested fontScale. changeDisplayMode compares
 * the activity's current night bits with the app-wide setting. When they differ, it updates the
 * shared night flag, recreates the activity and posts a CHANGE_MODE event on the "all_refresh" bus
 * so other listeners refresh.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.jd.jt2.AppApplication;
import com.jd.jt2.lib.model.EventData;
import com.jd.jt2.lib.model.SystemConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;

import web.model.JsAction;

public class DisplayUtils {
    public static final String TAG = "f2";

    /**
     * 修改activity字体
     *
     * @param context  context
     * @param newScale newScale
     */
    public static Context changeFontScale(Context context, float newScale) {
        // The context's own configuration object is edited and then passed to
        // createConfigurationContext. Only the returned context is guaranteed to use newScale.
        Configuration config = context.getResources().getConfiguration();
        Log.i(TAG, "changeActivityFontScaleA " + config.fontScale + ", " + newScale);
        config.fontScale = newScale;
        return context.createConfigurationContext(config);
    }

    /**
     * 重新创建activity
     *
     * @param activity activity
     */
    public static void recreateActivity(Activity activity) {
        activity.recreate();
    }

    /**
     * 字体缩放不一致时返回按新缩放创建的Resources
     */
    public static Resources applyFontScale(Context newBase, Resources res, float scale) {
        Configuration configuration = res.getConfiguration();
        // The floats are compared exactly. When the scale already matches, the Resources passed in
        // are returned without creating a new context.
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            Context context = newBase.createConfigurationContext(configuration);
            res = context.getResources();
        }
        return res;
    }

    /**
     * 当前页面的日夜模式与应用设置不一致时切换模式、重建页面并通知刷新
     */
    public static void changeDisplayMode(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Masking uiMode keeps only the night bits, so a page in night mode yields
        // UI_MODE_NIGHT_YES regardless of other uiMode flags.
        int mode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        int curMode = AppApplication.isNightMode() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        // Nothing happens when the page already matches the app setting, so calling this from
        // every resume does not recreate activities in a loop.
        if (mode == curMode) {
            return;
        }
        // The steps run in this order: toggle the app state, copy the new flag into SystemConfig,
        // recreate the page, and only then notify the other listeners.
        AppApplication.updateNightMode();
        SystemConfig.INSTANCE.isBlack = AppApplication.isNightMode();
        DisplayUtils.recreateActivity(activity);
        LiveEventBus.get("all_refresh").post(EventData
                .instance(JsAction.CHANGE_MODE, null));
    }

}
