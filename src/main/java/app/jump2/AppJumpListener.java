/*
 * Callback contract that AppJumpManager drives: page opening, back and home navigation, and
 * activity-level events, each given the Context or Activity it concerns.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

public interface AppJumpListener {
    void onPageWithParam(Context context, String jsonString);

    void onOpenPage(Context context, String jumpUrl, String path, String addr, String gps);

    void onBackWithParam(Context context, String jsonString);

    void onBack(Context context);

    void onHome(Context context);

    void onActivityParam(Activity activity, int sId, String action);

     void onActivityAction(Activity activity, int sId, int action);
}
