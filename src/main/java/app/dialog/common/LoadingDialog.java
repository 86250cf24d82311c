/*
 * Wraps a transparent, cancelable Dialog that plays a frame animation while work is pending. The
 * constructor builds the dialog only when the context is alive. showLoading starts the animation
 * and shows the dialog once, while hideLoadingAndClear stops and dismisses it and can drop both
 * references so later calls do nothing.
 */
package app.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import app.res.IdRes2;
import app.res.LayoutRes;
import app.res.StyleRes;
import app.common.util.AppStatus;

public class LoadingDialog {
    public Dialog dialog;
    public AnimationDrawable loadingAnim;
    public LoadingDialog(Context ctx){
        // When the context is not alive, dialog stays null and every later method returns early.
        if(AppStatus.checkContextAlive(ctx,true)){
            dialog=new Dialog(ctx, StyleRes.progress_s_dialog);
            dialog.setContentView(LayoutRes.dialog_s_progress);
            dialog.setCancelable(true);
            // The transparent window background leaves only the layout's own content visible
            // around the animation.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView loadingIv=dialog.findViewById(IdRes2.iv);
            // The layout's ImageView background must be an AnimationDrawable or this cast fails.
            loadingAnim=(AnimationDrawable)loadingIv.getBackground();
        }
    }

    public void showLoading(Context ctx){
        if(!AppStatus.checkContextAlive(ctx,true))return;
        if(null==dialog)return;
        // The animation is restarted on every call, but the isShowing check keeps the dialog from
        // being shown twice.
        if(null!=this.loadingAnim)this.loadingAnim.start();
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    public void hideLoading(){
        hideLoadingAndClear(false);
    }

    public void hideLoadingAndClear(boolean clear){
        if(null==dialog)return;
        if(null!=this.loadingAnim){
            this.loadingAnim.stop();
            if(clear)this.loadingAnim=null;
        }
        dialog.dismiss();
        // Once cleared, this instance can no longer show anything; a new LoadingDialog is needed.
        if(clear)this.dialog=null;
    }
}
