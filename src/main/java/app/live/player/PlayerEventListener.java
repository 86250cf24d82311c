/*
 * Turns live-player callbacks into short status strings for one StatusCallback. The handlers for
 * document switch, errors, join, leave, publish and video size each set the shared statusText
 * field and then pass it to statusListener. The other callbacks either have empty bodies or only
 * build a local string. Some statuses are fixed keys such as "openDoc", "playing" or
 * "changeVideoSize"; others are messages meant for display. statusListener is called with no null
 * check, so it must be supplied at construction.
 */
package app.live.player;

import android.app.Activity;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.routine.UserInfo;

import app.util2.StrUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 事件监听
 */
public class PlayerEventListener implements OnPlayListener {
    /**
     * Holds the last status any handler produced. It carries over between calls, so a handler that
     * does not assign it passes on the earlier value.
     */
    public String statusText;

    /**
     * Read only in onVideoSize, where it is passed to the two calls that produce phoneScreen.
     */
    public Activity activity;
    public StatusCallback statusListener;

    /**
     * Both arguments are stored as given. Every status-producing handler calls statusListener
     * directly, so a null listener fails on the first such event.
     */
    public PlayerEventListener(Activity activity, StatusCallback statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onCameraNotify(int action) {
    }

    @Override
    public void onCaching(boolean start) {
        String log = "onCaching, isCaching = " + start;
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
        String log = "onDocSwitch, docType = " + docId + "," + docName;

        // A non-empty document name reports "openDoc" and an empty one reports "closeDoc". The
        // listener is notified either way.
        if (StrUtils.isNotEmpty(docName)) {
            statusText = "openDoc";
        } else if (StrUtils.isEmpty(docName)) {
            statusText = "closeDoc";
        }
        statusListener.onStatusChanged(statusText);
    }

    @Override
    public void onDoubleTeacherStatusChange(int action) {
    }

    @Override
    public void onErr(int error) {
        String log = "errCode = " + error;

        // Each listed code maps to a fixed message. Any other code, for example -999, yields the
        // generic text with that number appended.
        switch (error) {
            case 5:
                statusText = "站点登录帐号或登录密码错误";
                break;
            case 0:
                statusText = "编号不存在";
                break;
            case 4:
                statusText = "口令错误";
                break;
            case -101:
                statusText = "请求超时，稍后重试";
                break;
            case -100:
                statusText = "域名domain不正确";
                break;
            case -103:
                statusText = "站点不可用，请联系客服或相关人员";
                break;
            case -104:
                statusText = "网络不可用，请检查网络连接正常后再试";
                break;
            case -106:
                statusText = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                statusText = "initparam参数不全";
                break;
            case -108:
                statusText = "第三方认证失败";
                break;
            default:
                statusText = "错误：errCode = " + error;
                break;

        }
        statusListener.onStatusChanged(statusText);
    }

    @Override
    public void onFileShare(int flag, String name, String url) {
    }

    @Override
    public void onFileShareDl(int flag, String name, String url) {
    }

    @Override
    public void onGetUserInfo(UserInfo[] userInfos) {
    }

    @Override
    public void onGotoPay(PayInfo payInfo) {
    }

    @Override
    public void onHongbaoEnable(boolean flag) {
    }

    @Override
    public void onIdcList(List<PingEntity> list) {
    }

    @Override
    public void onInvite(int inviteType, boolean accept) {
    }

    @Override
    public void onJoin(int joinState) {
        String log = "onJoin = " + joinState;
        // Each listed join state maps to a message, and an unlisted state such as 99 gives the
        // fallback text ending in 99. The listener is notified for success and in-progress states
        // as well as failures.
        switch (joinState) {
            case 12:
                statusText = "人数已满";
                break;
            case 8:
                statusText = "连接失败";
                break;
            case 6:
                statusText = "加入成功";

                break;
            case 7:
                statusText = "正在加入";

                break;
            case 10:
                statusText = "连接服务器失败";

                break;
            case 11:
                statusText = "直播还未开始";

                break;
            default:
                statusText = "加入返回错误" + joinState;
                break;
        }
        statusListener.onStatusChanged(statusText);
    }

    @Override
    public void onLeave(int reason) {
        // There is no default branch. An unlisted reason, for example 0, leaves statusText at its
        // previous value, which is null if nothing was set yet, and that value is still sent to
        // the listener below.
        switch (reason) {
            case 4:
                statusText = "直播已经停止";
                break;
            case 14:
                statusText = "被踢出直播间（相同用户在其他设备上加入）";
                break;
            case 2:
                statusText = "您已被踢出直播间";
                break;
            case 3:
                statusText = "连接超时，您已经退出直播间";
                break;
            case 5:
                statusText = "您已退出直播间，请检查网络、直播间等状态";
                break;
            case 1:
                statusText = "您已经退出直播间";
                break;
        }
        statusListener.onStatusChanged(statusText);
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onLiveText(String liveText, String liveId) {
    }

    @Override
    public void onLottery(int flag, String userName) {
    }

    @Override
    public void onMicNotify(int action) {

    }

    @Override
    public void onModuleFocus(int flag) {
    }

    @Override
    public void onPageSize(int page, int width, int height) {
        String log = "onPageSize = " + width + "," + height;

    }

    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {
    }

    @Override
    public void onPublish(boolean publish) {
        String log = "onPublish, isPlaying = " + publish;

        // true reports "playing" and false reports "pause". The listener is notified on every
        // call.
        if (publish) {
            statusText = "playing";
        } else {
            statusText = "pause";
        }
        statusListener.onStatusChanged(statusText);

    }

    @Override
    public void onRedBagTip(RewardResult res) {
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onRewordEnable(boolean flag, boolean enable) {
    }

    @Override
    public void onRollcall(int flag) {
    }

    @Override
    public void onRosterTotal(int rosterTotal) {
        String log = "onRosterTotal, total = " + rosterTotal;

    }

    @Override
    public void onScreenStatus(boolean start) {
    }

    @Override
    public void onSubject(String subject) {
        String log = "onSubject, subject = " + subject;

    }

    @Override
    public void onThirdVote(String vote) {
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        String log = "onUserJoin, userInfo = " + userInfo;
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        String log = "onUserLeave, userInfo = " + userInfo;
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        String log = "onUserUpdate, userInfo = " + userInfo;

    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoDataNotify() {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onVideoSize(int width, int height, boolean ratio16) {
        String log = "onVideoSize, = " + width + "," + height + "," + ratio16;


        // phoneScreen is a quotient of the two values computed from activity, rounded half-up to
        // two decimals. videoSize below is rounded the same way, so the comparison works on
        // two-decimal values.
        float phoneScreen = new BigDecimal((float) h.b.a.h.a.b(activity)
                / h.b.a.h.a.a(activity)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // Width is cast to float first, so this divides as floats. For 1280x720, 1.777… rounds to
        // 1.78. A height of 0 would give Infinity or NaN, so that case returns without a callback.
        if (height == 0) {
            return;
        }
        float videoSize = new BigDecimal((float) width / height).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        log = "onVideoSize, phoneScreen = " + phoneScreen + "," + videoSize;

        // The listener is notified only when the video ratio is at or below phoneScreen. For
        // 1280x720 the ratio is 1.78, so it fires for a phoneScreen of 1.78 or more and stays
        // silent for 1.50. No other status is sent from here.
        if (videoSize <= phoneScreen) {
            statusText = "changeVideoSize";
            statusListener.onStatusChanged(statusText);
        }

    }

    /**
     * Receives each status string from the handlers above, either a fixed key or a message to
     * show.
     */
    public interface StatusCallback {
        void onStatusChanged(String text);
    }
}
