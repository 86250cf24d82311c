package lib.push.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.jrapp.push.PushMessageInfo;
import com.jd.jrapp.push.PushMessageInfo4Jd;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the push channels: the token of each channel, the ids clicked lately, the switches of
 * the user, the server addresses (set by PushManager.setRelease), and the click that opens the
 * message's screen.
 */
public class PushConfig {

    public static String collectTokenPinUrl = "";
    public static String pushClickTaskbarUrl = "";
    public static String pushSystemSwitchUrl = "";

    /** The extra under which the opened screen finds the clicked message. */
    public static final String EXTRA_PUSH_MSG = "push_msg";

    private static final PushConfig INSTANCE = new PushConfig();

    private PushInitTask initTask;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Boolean> switchesOff = new HashMap<>();

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    public void setInitTask(PushInitTask task) {
        this.initTask = task;
    }

    /** The ids clicked lately, or null before PushManager.initAndGetToken. */
    public PushInitTask getLruCache() {
        return initTask;
    }

    public synchronized void setToken(String channel, String token) {
        tokens.put(channel, token);
    }

    public synchronized String getToken(String channel) {
        String t = tokens.get(channel);
        return t == null ? "" : t;
    }

    public String getOppoToken() {
        return getToken("oppo");
    }

    public String getHuaweiToken() {
        return getToken("huawei");
    }

    public String getHwToken() {
        return getToken("huawei");
    }

    public String getMiToken() {
        return getToken("xiaomi");
    }

    public String getXmToken() {
        return getToken("xiaomi");
    }

    public String getMzToken() {
        return getToken("meizu");
    }

    public String getVivoToken() {
        return getToken("vivo");
    }

    public String getFcmToken() {
        return getToken("fcm");
    }

    public String getLongConnToken() {
        return getToken("longconn");
    }

    public synchronized void setSwitchOff(String switchType, boolean off) {
        switchesOff.put(switchType, off);
    }

    public synchronized boolean isSwitchOff(String switchType) {
        Boolean off = switchesOff.get(switchType);
        return off != null && off;
    }

    /** Copies the message fields of the JD form (all but param, which is text there). */
    public static void copyMessageInfo(PushMessageInfo to, PushMessageInfo4Jd from) {
        copyFields(to, from);
    }

    public static void copyFields(PushMessageInfo to, PushMessageInfo4Jd from) {
        if (to == null || from == null) {
            return;
        }
        to.pushType = from.pushType;
        to.jumpType = from.jumpType;
        to.pId = from.pId;
        to.open = from.open;
        to.jumpUrl = from.jumpUrl;
        to.shareType = from.shareType;
        to.jumpShare = from.jumpShare;
        to.id = from.id;
        to.silentPush = from.silentPush;
        to.messageSeq = from.messageSeq;
        to.echo = from.echo;
        to.voiceOpen = from.voiceOpen;
        to.unReadCount = from.unReadCount;
        to.pushId = from.pushId;
        to.url = from.url;
        to.pushMsgId = from.pushMsgId;
        to.shareId = from.shareId;
        to.schemeUrl = from.schemeUrl;
        to.pushExt = from.pushExt;
    }

    /**
     * The intent that opens the screen of a clicked message: its scheme url, else its jump url,
     * shown by the app itself; without either (or when no screen of the app takes it), the app's
     * start screen. The message travels along under EXTRA_PUSH_MSG.
     */
    public static Intent buildClickIntent(Context context, PushMessageInfo info) {
        String target = null;
        if (info != null) {
            target = !TextUtils.isEmpty(info.schemeUrl) ? info.schemeUrl : info.jumpUrl;
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(target)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            intent.setPackage(context.getPackageName());
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (info != null) {
                intent.putExtra(EXTRA_PUSH_MSG, info);
            }
        }
        return intent;
    }

    /** Opens the screen of the clicked message; false when the app has no screen to open. */
    public static boolean dispatchClick(Context context, PushMessageInfo info) {
        if (context == null) {
            return false;
        }
        Intent intent = buildClickIntent(context, info);
        if (intent == null) {
            PushEventReporter.report("no screen for the click", PushEventReporter.getTag(), PushEventReporter.LEVEL_WARN);
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
