/*
 * Static helpers for a live-video screen: a process-wide map of chat messages keyed by
 * caller-chosen strings, a full-screen toggle, layout resizing on orientation change, and a dialog
 * that leads to a customer service web page. The four cache methods all read or write the single
 * static chatMsgCache, so every caller sees the same entries. toggleFullScreen only requests an
 * orientation and sets window flags. adjustLayoutByOrientation is handed a Configuration and sizes
 * the player container and icon text to match it. The dialog helper reaches the web page through
 * openCustomerService.
 */
package app.live.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.app.bean.LiveChatMsg;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.listener.PlaybackListener;
import app.util2.DensityUtils;
import app.meeting.ui.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*直播视频通过接口下载下来的消息*/
public class LiveChatUtil {
    public static final String defaultKey = "a";

    public static String getDefaultKey() {
        return defaultKey;
    }

    /**
     * Shared by every caller in the process; putting an existing key replaces its message, and
     * HashMap also accepts a null key.
     */
    public static Map<String, LiveChatMsg> chatMsgCache = new HashMap<>();

    /*未绑定手机弹窗*/
    public static void showBindPhoneDialog(final Context context) {
        String content = "您的账号未绑定手机号码，可联系客服进行处理！";
        // The listener's onStart callback is the one that opens the customer service page; onStop
        // only reads the key.
        DialogUtils.showConfirmDialogWithButtons(context, content, "取消", "联系客服",
                new PlaybackListener() {
                    @Override
                    public void onStart() {
                        getDefaultKey();
                        openCustomerService(context);
                    }

                    @Override
                    public void onStop() {
                        getDefaultKey();
                    }
                });
    }

    /**
     * @return true设置为全屏；false设置为竖屏
     */
    public static boolean toggleFullScreen(Activity act) {
        // The decision rests on the requested orientation, not the current rotation. Only the two
        // portrait constants count as portrait, so any other value, including
        // SCREEN_ORIENTATION_UNSPECIFIED (-1), takes the portrait branch. From unspecified, a
        // first call returns false and a second returns true.
        int orientation = act.getRequestedOrientation();

        String msg = "setFullOrNormal, orientation = " + orientation;

        boolean isFullScreen;
        int targetOrientation;

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 进入全屏
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            isFullScreen = true;

            WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
            // The attributes object is edited and then set back so the window applies the new
            // flag; FLAG_LAYOUT_NO_LIMITS lets content extend past the screen decorations.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            act.getWindow().setAttributes(attrs);
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            // 进入竖屏
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            isFullScreen = false;

            WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
            // AND with the inverted mask clears only the fullscreen bit and leaves every other
            // flag as it was.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            act.getWindow().setAttributes(attrs);
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        act.setRequestedOrientation(targetOrientation);

        // Reports the mode just requested, not a rotation that has already happened.
        return isFullScreen;
    }

    public static List<String> getCachedKeys() {
        // A fresh list is returned, so callers may change it without touching the cache; the order
        // follows HashMap iteration and is not fixed.
        List<String> keys = new ArrayList<>();

        if (null == chatMsgCache || chatMsgCache.isEmpty()) return keys;

        for (Map.Entry<String, LiveChatMsg> entry : chatMsgCache.entrySet()) {
            keys.add(entry.getKey());
        }

        return keys;
    }

    public static LiveChatMsg getChatMsg(String key) {
        // A missing key and a key mapped to null both give null.
        if (null == chatMsgCache || chatMsgCache.isEmpty() || !chatMsgCache.containsKey(key)) {
            return null;
        }

        return chatMsgCache.get(key);
    }

    public static void putChatMsg(String key, LiveChatMsg chatMsg) {
        chatMsgCache.put(key, chatMsg);
    }


    public static void removeChatMsg(String key) {
        chatMsgCache.remove(key);
    }

    /*根据屏幕方向调整布局高度和按钮*/
    public static void adjustLayoutByOrientation(Configuration newConfig, Context context, int height,
                                                 RelativeLayout portrait, IconFontTextView tvLandOp,
                                                 TextView tvLand) {
        // Only ORIENTATION_LANDSCAPE fills the parent. Every other value, including undefined,
        // takes the portrait height, and INVISIBLE hides tvLand while keeping its space in the
        // layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullHeight(portrait, tvLandOp);
            tvLand.setVisibility(View.VISIBLE);
        } else {
            setPortraitHeight(context, height,portrait, tvLandOp);
            tvLand.setVisibility(View.INVISIBLE);
        }
    }

    public static void setPortraitHeight(Context context, int height, RelativeLayout portrait, IconFontTextView tvLandOp) {
        ViewGroup.LayoutParams layoutParams = portrait.getLayoutParams();
        // The height argument is in dp and is converted to pixels here.
        layoutParams.height = DensityUtils.dip2px(context,height);//竖屏时设置布局的高度
        portrait.setLayoutParams(layoutParams);
        tvLandOp.setText("\ue706");
    }
    public static void setFullHeight(RelativeLayout portrait, IconFontTextView tvLandOp) {
        ViewGroup.LayoutParams layoutParams = portrait.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//横屏时设置布局的高度
        portrait.setLayoutParams(layoutParams);
        tvLandOp.setText("\ue707");
    }

    /*联系客服方法*/
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void openCustomerService(Context context) {
        // Opens a fixed page in WebContainer with its title taken from a string resource.
        String url = "https://customer-service.example/hindex.htm?entrance=160";
        WebContainer.launch(context, url, context.getString(R.string.white_customer), null);
    }
}
