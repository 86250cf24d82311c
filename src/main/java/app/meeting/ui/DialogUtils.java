/*
 * Builds and shows modal AlertDialogs from inflated layouts and reports the user's button choice
 * through a PlaybackListener: onStart for the affirmative button, onStop for the negative one.
 * Each dialog is made non-cancelable, given a transparent window background, shown, and then sized
 * to a fixed dp width. The agreement dialog styles its texts with spans. The overlay-permission
 * path ties together checkOverlayPermission, a stored "alert_window" value, and a confirm dialog
 * that opens the system overlay settings.
 */
package app.meeting.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.WebViewActivity;

import app.listener.PlaybackListener;
import app.player.MusicPlayerHolder;
import app.util2.DensityUtils;
import app.util2.ParamCache;
import app.util2.PermissionHelper;
import app.util2.StrUtils;
import app.util2.WebViewUtils;

public class DialogUtils {

    public static final String tag = "o";

    public static String getTag() {
        return tag;
    }

    /**
     *
     * @param context 上下文
     * @param desc  描述文本
     * @param mListener 回调
     */
    public static void showConfirmDialog(Context context,String desc, PlaybackListener mListener){
        // Uses the login_out_dialog layout with desc as the title. Cancel calls onStop and confirm
        // calls onStart, each before dismissing. Because setCancelable(false) is set, back presses
        // and outside taps do not close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.login_out_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // 获取视图中的控件

        TextView tvDialogCancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = dialogView.findViewById(R.id.tv_dialog_confirm);
        TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);

        tvDialogTitle.setText(desc);

        // 创建 AlertDialog 对象
        AlertDialog mAlertDialog = builder.create();
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The click listeners are attached after show() and capture mAlertDialog so that a click
        // can dismiss it.
        mAlertDialog.show();
        //取消
        tvDialogCancel.setOnClickListener(v -> {
            mListener.onStop();
            mAlertDialog.dismiss();
        });
        // 确定
        tvDialogConfirm.setOnClickListener(v -> {
            mListener.onStart();
            mAlertDialog.dismiss();
        });
        // Fixes the width at 305dp converted to pixels for the screen density, with the height
        // wrapping the content; this is applied after show().
        mAlertDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 305), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     *
     * @param context 上下文
     * @param mListener 回调
     */
    public static void showAgreementDialog(Context context, PlaybackListener mListener){
        // Before the dialog is built, two tappable link spans are added to the description and a
        // bold span to the agree text. Refuse calls onStop and agree calls onStart; here the
        // dialog is dismissed before the listener runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.home_agreement_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // 获取视图中的控件
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_desc = dialogView.findViewById(R.id.tv_desc);
        TextView tv_agree_text = dialogView.findViewById(R.id.tv_agreement);
        TextView tv_refuse = dialogView.findViewById(R.id.tv_refuse);
        TextView tv_agree = dialogView.findViewById(R.id.tv_agree);

        //高亮文字
        highlightAgreementLinks(context, tv_desc);
        highlightAgreeDesc(context, tv_agree_text);

        // 创建 AlertDialog 对象
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.show();
        //拒绝
        tv_refuse.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            mListener.onStop();
        });
        // 同意
        tv_agree.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            mListener.onStart();
        });
        mAlertDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 305), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     *
     * @param context 上下文
     * @param desc  描述文本
     * @param mListener 回调
     */
    public static void showConfirmDialogWithButtons(Context context,String desc,String confirmDesc,String cancelDesc, PlaybackListener mListener){
        // Uses the same layout and listener mapping as showConfirmDialog, but the caller supplies
        // the button labels.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.login_out_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // 获取视图中的控件

        TextView tvDialogCancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = dialogView.findViewById(R.id.tv_dialog_confirm);
        TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);

        // confirmDesc labels the cancel view, which calls onStop, and hides that view when empty,
        // leaving a single button. cancelDesc labels the confirm view, which calls onStart.
        // showOverlayPermissionDialog relies on this mapping: its "取消" lands on the onStop view
        // and "去设置" on the onStart view.
        if(StrUtils.isEmpty(confirmDesc)){
            tvDialogCancel.setVisibility(View.GONE);
        }else{
            tvDialogCancel.setVisibility(View.VISIBLE);

            tvDialogCancel.setText(confirmDesc);
        }
        tvDialogConfirm.setText(cancelDesc);
        
        tvDialogTitle.setText(desc);

        // 创建 AlertDialog 对象
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.show();
        //取消
        tvDialogCancel.setOnClickListener(v -> {
            mListener.onStop();
            mAlertDialog.dismiss();
        });
        // 确定
        tvDialogConfirm.setOnClickListener(v -> {
            mListener.onStart();
            mAlertDialog.dismiss();
        });
        mAlertDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 305), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Makes two fixed character ranges of home_agreement_desc clickable (55 to 61 and 62 to 68,
     * end exclusive). Each opens a bundled HTML page in WebViewActivity with a title taken from
     * resources. The offsets are hard-coded, so editing that string resource needs matching offset
     * changes, and text shorter than 68 characters makes setSpan throw.
     */
    public static void highlightAgreementLinks(Context context, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getResources().getString(R.string.home_agreement_desc));

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.launch(context ,"file:///android_asset/html/html/user/user-agreement.html",context.getResources().getString(R.string.agreement1_title));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the span text with titleBlue and removes the default link underline
                // each time the span is drawn.
                int webColor = ContextCompat.getColor(context, R.color.titleBlue);
                ds.setColor(webColor);
                ds.setUnderlineText(false);
            }
        }, 55, 61, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.launch(context ,"file:///android_asset/html/html/user/privacy-agreement.html",context.getResources().getString(R.string.agreement2_title));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                int webColor = ContextCompat.getColor(context, R.color.titleBlue);
                ds.setColor(webColor);
                ds.setUnderlineText(false);
            }
        }, 62, 68, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(builder);
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick. The transparent
        // highlight color hides the press highlight.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Both buttons store "0" under "alert_window", the key checkOverlayPermission reads before
     * prompting. Confirm also sets PermissionHelper.settingsOpened and then opens the system
     * overlay-permission screen for this package.
     */
    public static void showOverlayPermissionDialog(Context context) {
        showConfirmDialogWithButtons(context, "为了更好的服务体验，需授权悬浮权限", "取消", "去设置", new PlaybackListener() {
            @Override
            public void onStart() {
                getTag();
                PermissionHelper.settingsOpened = true;
                WebViewUtils.storage.encode("alert_window",  "0");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onStop() {
                getTag();
                WebViewUtils.storage.encode("alert_window", "0");
            }
        });
    }

    /**
     * tv_finish reports onStop and tv_think reports onStart; both dismiss the dialog first.
     */
    public static void showDetainDialog(Context context, PlaybackListener mListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.detain_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // 获取视图中的控件

        TextView tv_think = dialogView.findViewById(R.id.tv_think);
        TextView tv_finish = dialogView.findViewById(R.id.tv_finish);

        // 创建 AlertDialog 对象
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.show();
        //结束
        tv_finish.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            mListener.onStop();
        });
        // 再想想
        tv_think.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            mListener.onStart();
        });
        mAlertDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 305), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Bolds characters 3 and 4 of home_agree_desc (the span end is exclusive). No movement method
     * is set because nothing in this text is clickable.
     */
    public static void highlightAgreeDesc(Context context, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getResources().getString(R.string.home_agree_desc));

        builder.setSpan(new StyleSpan(Typeface.BOLD), 3, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    public static void showUpdateDialog(Context context, long updateType, PlaybackListener mListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 创建自定义视图
        View dialogView = View.inflate(context, R.layout.app_update, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // 获取视图中的控件

        ConstraintLayout cl_update = dialogView.findViewById(R.id.cl_update);
        ConstraintLayout cl_choose_update = dialogView.findViewById(R.id.cl_choose_update);
        TextView tv_update = dialogView.findViewById(R.id.tv_update);
        TextView tv_choose_update = dialogView.findViewById(R.id.tv_choose_update);
        TextView tv_no_update = dialogView.findViewById(R.id.tv_no_update);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        ProgressBar progressBar_choose = dialogView.findViewById(R.id.progressBar_choose);



        // An updateType of 2 shows only the cl_update panel. Any other value shows the
        // cl_choose_update panel, which has the update and no-update buttons.
        if(updateType == 2){ //强制更新
            cl_update.setVisibility(View.VISIBLE);
            cl_choose_update.setVisibility(View.GONE);
        }else{
            cl_update.setVisibility(View.GONE);
            cl_choose_update.setVisibility(View.VISIBLE);

        }

        // 创建 AlertDialog 对象
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialog.show();

        //更新
        tv_update.setOnClickListener(v -> {
            // This button does not dismiss the dialog. It clears its own label, shows the progress
            // bar and disables itself, so repeated taps cannot call onStart again, and the dialog
            // stays on screen.
            tv_update.setText("");
            progressBar.setVisibility(View.VISIBLE);
            tv_update.setEnabled(false); // 更新过程中禁用按钮
            mListener.onStart();
        });
        //可选更新
        tv_choose_update.setOnClickListener(v -> {
            //更新
            mAlertDialog.dismiss();
            // The optional update dismisses the dialog before calling onStart.
            tv_choose_update.setText("");
            progressBar_choose.setVisibility(View.VISIBLE);
            tv_choose_update.setEnabled(false); // 更新过程中禁用按钮
            mListener.onStart();
        });
        //不更新
        tv_no_update.setOnClickListener(v -> {
            // Dismisses the dialog and reports onStop.
            mAlertDialog.dismiss();
            mListener.onStop();
        });
        
        // This dialog is 319dp wide, while the other dialogs here use 305dp.
        mAlertDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 319), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs once the dialog is on screen, not in response to any button press.
        ParamCache.setPending();
    }

    public static void checkOverlayPermission(Context context){
        // Prompts only when overlays are not allowed, the player is playing or prepared, and no
        // "alert_window" value has been stored yet; decodeString falls back to an empty string
        // when the key is absent.
        if(!Settings.canDrawOverlays(context) && (MusicPlayerHolder.getInstance().isPlaying() || MusicPlayerHolder.getInstance().isPrepared())){
            String alertWindow = WebViewUtils.storage.decodeString("alert_window", "");
            String message = "permission = " + alertWindow;
            if(StrUtils.isEmpty(alertWindow)){
                showOverlayPermissionDialog(context);
            }
        }   
    }
}
