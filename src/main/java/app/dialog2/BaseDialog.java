/*
 * Shows and dismisses the dialog only while its host activity is alive, and passes cancel on to an
 * optional listener. The constructor stores the full-screen and translucent flags before it
 * attaches the activity, because attaching applies those flags to the window. show and dismiss
 * then check the stored activity on each call and swallow any throwable.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;

import app.WindowFlags;
import ui.dialog.callback.DialogCancelListener;

public abstract class BaseDialog extends Dialog {

    public Activity activity;
    public boolean isFullScreen = false;//是否全屏
    public boolean isTranslucent = false;//是否透明
    public DialogCancelListener cancelListener;
    public final String simpleName;

    public BaseDialog(Activity activity, int themeResID, boolean isFullScreen, boolean isTranslucent) {
        super(activity, themeResID);
        simpleName = getClass().getSimpleName();
        this.isFullScreen = isFullScreen;
        this.isTranslucent = isTranslucent;
        // This call must follow the two flag assignments above, since attachActivity reads them
        // when it applies the window flags.
        attachActivity(activity);
    }

    /**
     * It is final so subclasses cannot skip the window setup. A null activity is stored but
     * applies no flags, and after that show and dismiss both return early.
     */
    public final void attachActivity(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            float density = activity.getResources().getDisplayMetrics().density;
            WindowFlags.apply(getWindow(), this.isFullScreen, this.isTranslucent);
        }
    }

    @Override
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        super.cancel();
    }


    @Override
    public void dismiss() {
        try {
            // 没有 activity 或 activity 已销毁时不关闭
            if (activity == null || isActivityDestroyed(activity, false)) {
                return;
            }
            super.dismiss();
        } catch (Throwable t) {
            // Any failure from the framework dismiss is printed and dropped, so callers never see
            // it.
            t.printStackTrace();
        }
    }


    @Override
    public void show() {
        try {
            // 没有 activity 或 activity 已结束/销毁时不显示
            if (activity == null || activity.isFinishing() || isActivityDestroyed(activity, false)) {
                return;
            }
            super.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * Below API 17 isDestroyed is unavailable, so def is returned. show and dismiss pass false,
     * which leaves only isFinishing to block show, and nothing to block dismiss.
     */
    public boolean isActivityDestroyed(Activity activity, boolean def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return def;
    }


}
