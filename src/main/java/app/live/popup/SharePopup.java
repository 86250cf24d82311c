/*
 * A bottom popup that offers two share targets for a parameter map given by the caller.
 * showWithParams keeps the caller's map, shows the popup and dims the activity. A click on a
 * target writes "scene" into that map. The map then goes to the callback if one is set; otherwise
 * a ShareObject is built from it and ShareActivity starts. The popup is dismissed after each
 * target click. Dismissal clears the callback and restores the window alpha, so a callback must be
 * set again for each showing.
 */
package app.live.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.ShareActivity;
import com.jd.jt2.lib.model.ShareObject;

import androidx.core.content.ContextCompat;

import app.optional.callback.ResultCallback;
import app.util2.ShareHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/*点击分享弹窗*/
public class SharePopup extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {
    public final static String tag = SharePopup.class.getSimpleName();

    public Context context;
    public Activity activity;
    public View contentView;

    public TextView cancelView;
    public LinearLayout wechatLayout, wechatFriendLayout;

    /**
     * showWithParams replaces this with the caller's own map, so the "scene" entry written on
     * click also appears in the caller's map.
     */
    public Map<String, String> shareParams = new HashMap<>();
    public WindowManager.LayoutParams windowParams;

    /**
     * Reset to null on every dismiss.
     */
    public ResultCallback callback = null;

    public SharePopup(Activity context) {
        super(context);
        this.context = context;
        this.activity = context;
        windowParams = this.activity.getWindow().getAttributes();
        setAnimationStyle(R.style.popup_window_animation_style);//自定义的
        initViews();
        bindListeners();
    }

    public final void bindListeners() {
        cancelView.setOnClickListener(view -> dismiss());
        wechatLayout.setOnClickListener(this);
        wechatFriendLayout.setOnClickListener(this);
        setOnDismissListener(this);
    }

    public final void initViews() {
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.live_vod_pop, null, false);
        // This drawable replaces the transparent background set above; the later call wins.
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pop_bg));
        this.setContentView(contentView);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        wechatLayout = contentView.findViewById(R.id.ll_wechat);
        wechatFriendLayout = contentView.findViewById(R.id.ll_wechat_friend);
    }

    /*微信代码跳转Activity*/
    public final void launchShare() {
        String msg = "shareVideo, shareParams = " + shareParams.toString();

        // A missing "scene" gives 0 and "1" gives 1; text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        int scene = Optional.ofNullable(shareParams.get("scene")).map(Integer::valueOf).orElse(0);

        ShareObject shareObject = ShareHelper.buildShareObject(shareParams);

        ShareActivity.start(activity, shareObject, scene, "");
    }

    public final void dispatchShare() {
        // A set callback takes precedence, and then ShareActivity is not started by this popup.
        if (null == callback) {
            launchShare();
        } else {
            callback.onResult(shareParams);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                shareParams.put("scene", "0");//平台类型 0:微信好友、1:微信朋友圈
                // Dispatch must come before dismiss, because onDismiss clears the callback and a
                // dismiss-first order would always fall back to launchShare.
                dispatchShare();
                dismiss();
                break;
            case R.id.ll_wechat_friend:
                shareParams.put("scene", "1");//平台类型 0:微信好友、1:微信朋友圈
                dispatchShare();
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        callback = null;
        setBackgroundDim(false);
    }

    public void setBackgroundDim(boolean isDim) {
        // Alpha 0.6 when dimmed, 1 when restored; the dim-behind flag is added either way.
        float alpha = isDim ? 0.6f : 1f;
        windowParams.alpha = alpha;
        activity.getWindow().setAttributes(windowParams);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    public void showWithParams(Map<String, String> params) {
        // The map is kept by reference, not copied.
        shareParams = params;
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        setBackgroundDim(true);
    }
    /**
     * Takes effect only until the next dismiss, so set it after or just before each
     * showWithParams.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
