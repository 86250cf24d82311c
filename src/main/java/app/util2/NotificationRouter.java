/*
 * Routes push notifications and in-app URLs to screens. onNotificationReceived wraps a payload as
 * Message JSON inside a bundle and either restarts the app through its launcher activity or hands
 * it to handleNotificationClick. That method maps the landing URL to the video player, the audio
 * detail screen or a bundled HTML page, then records the message as read in key-value storage.
 * openUrl does similar routing for arbitrary links, filtered by the scheme and path lists in
 * UrlRules. The static title is consumed by the next http(s) page opened through openUrl.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.jd.jt2.AppApplication;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.lib.model.Message;

import app.config.UrlRules;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

@RequiresApi(api = Build.VERSION_CODES.N)
public class NotificationRouter {

    /**
     * Only ever set to false in this class, in onNotificationReceived just before a restart.
     */
    public static boolean restartPending;
    /**
     * Title for the next WebContainer opened by openUrl for an http(s) link. openUrl clears it
     * right after use, so each title applies to one launch.
     */
    public static String title = "";

    public static void handleNotificationClick(final Context context, final Intent intent) {
        // When another app's task is on top, the intent goes to restartApp so the launcher
        // activity receives the bundled payload instead of opening a screen directly.
        final boolean inForeground = isAppInForeground(context, context.getPackageName());
        if (!inForeground) {
            restartApp(context, intent,true);
            return;
        }
        Intent launchIntent = new Intent();
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Expects the bundle under notification_push, holding Message JSON under notification,
        // which is the shape onNotificationReceived builds.
        Bundle bundle = intent.getBundleExtra("notification_push");
        final String json = bundle.getString("notification");
        final Message message = JsonUtils.fromJson(json, Message.class);
        if (null == message) {
            return;
        }
        String url = message.getExtras().getLandPageUrl();
        //解析url得到跳转uri
        final String destination = Optional.ofNullable(url).map(Uri::parse).map(new Function<Uri, String>() {

            @Override
            public String apply(Uri uri) {
                String path = uri.getPath();
                String query = uri.getQuery();
                if(path.endsWith("/video.html")) {
                    return "video";
                } else if(path.endsWith("/stock-detail.html")) {
                    return "music";
                } else {
                    if(!TextUtils.isEmpty(query)){
                        String url = path + "?" + query;
                        return "file:///android_asset/html/" + (url != null && url.startsWith("/")?url.substring(1):url);
                    }
                    return "file:///android_asset/html/" + (path != null && path.startsWith("/")?path.substring(1):path);
                }
            }

        }).orElse("");
        if("video".equals(destination)) {
            launchIntent.setClass(context, ObleRaActivity.class);
            // A type parameter of 1 means live; any other value, or none, means vod. infoId
            // becomes the training id.
            String trainingId = Uri.parse(url).getQueryParameter("infoId");
            String liveOrVod = "1".equals(Uri.parse(url).getQueryParameter("type"))?"live":"vod";
            launchIntent.putExtra("trainingId", trainingId);
            launchIntent.putExtra("liveOrVod", liveOrVod);
        } else if("music".equals(destination)) {
            String voiceId = Uri.parse(url).getQueryParameter("infoId");
            String infoType = Uri.parse(url).getQueryParameter("infoType");
            launchIntent.setClass(context, MusicDetailActivity.class);
            launchIntent.putExtra("voiceId", voiceId);
            launchIntent.putExtra("infoType", infoType);
        } else {
            // An empty destination from a null URL also lands here, giving the web container an
            // empty url extra.
            launchIntent.setClass(context, NoActionBarWebContainer.class);
            launchIntent.putExtra("url", destination);
        }
        context.startActivity(launchIntent);
        //点击消息记录已读
        recordMessageClick(message);
    }

    /**
     * Routes an arbitrary URL. Only schemes listed in UrlRules.SCHEMES are handled; listed paths
     * and download pages give an empty route, which relaunches the app instead of opening a page.
     */
    public static void openUrl(final Context context, final String url) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String destination = Optional.ofNullable(url).map(Uri::parse).map(new Function<Uri, String>() {

            @Override
            public String apply(Uri uri) {
                if (UrlRules.SCHEMES.contains(uri.getScheme())) {
                    String path = uri.getPath();
                    if (null == path) {
                        return "";
                    }
                    if (UrlRules.PATHS.contains(path) || path.contains("/download.html")) {
                        return "";
                    }
                    if(path.endsWith("/video.html")) {
                        return "video";
                    } else if(path.endsWith("/stock-detail.html")) {
                        return "music";
                    }
                    // For https links on this one host, everything before /html/ is cut so the
                    // page is served from assets, e.g. /x/html/v.html keeps /html/v.html. Any
                    // other http or https link is returned whole and opened in WebContainer later.
                    if (uri.getScheme().startsWith("https") && "api.content.example".equals(uri.getHost()) && path.contains("/html/")) {
                        path = path.substring(path.indexOf("/html/"));
                    } else if (uri.getScheme().startsWith("https") || uri.getScheme().startsWith("http")) {
                        return url;
                    }
                    String query = uri.getQuery();
                    if (StrUtils.isNotEmpty(query) && !query.contains("&type=")) {
                        if (path.contains("/video-live.html")) {
                            query = query + "&type=1";
                        } else if (path.contains("/video-vod.html")) {
                            query = query + "&type=2";
                        }
                    }
                    if(!TextUtils.isEmpty(query)){
                        path = path + "?" + query;
                    }
                    // The leading slash is dropped so the result can follow the asset prefix. path
                    // cannot be null here because of the earlier check.
                    return path != null && path.startsWith("/")?path.substring(1):path;
                }
                return "";
            }
        }).orElse("");
        // The bare video and music markers read parameters from the original url, while the
        // path-based branches read them from the rewritten destination, which carries the appended
        // type.
        if("video".equals(destination)) {
            openObleRa(context, url, intent);
        } else if(destination.contains("/video-live.html") || destination.contains("/video-vod.html")) {
            openObleRa(context, destination, intent);
        } else if("music".equals(destination)) {
            openMusicDetail(context, url, intent);
        } else if(destination.contains("/stock-detail.html")) {
            openMusicDetail(context, destination, intent);
        } else if(StrUtils.isNotEmpty(destination)) {
            if (destination.startsWith("http://") || destination.startsWith("https://")) {
                intent.setClass(context, WebContainer.class);
                intent.putExtra("url", destination);
                intent.putExtra("title", title);
                setTitle("");
            } else {
                intent.setClass(context, NoActionBarWebContainer.class);
                intent.putExtra("url", "file:///android_asset/html/" + destination);
            }
            context.startActivity(intent);
        } else {
            // An empty route, from an unhandled scheme, a blocked path or a null url, brings up
            // the app's launcher activity.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }
    }

    /**
     * Starts the video screen using the caller's intent, so flags set earlier, such as NEW_TASK,
     * are kept. Query type 1 selects live and anything else vod.
     */
    public static void openObleRa(final Context context, final String url, final Intent intent) {
        String trainingId = Uri.parse(url).getQueryParameter("infoId");
        String liveOrVod = "1".equals(Uri.parse(url).getQueryParameter("type"))?"live":"vod";
        intent.setClass(context, ObleRaActivity.class);
        intent.putExtra("trainingId", trainingId);
        intent.putExtra("liveOrVod", liveOrVod);
        context.startActivity(intent);
    }

    /**
     * Does the same for audio details: infoId becomes voiceId and infoType is passed through;
     * absent parameters become null extras.
     */
    public static void openMusicDetail(final Context context, final String url, final Intent intent) {
        String voiceId = Uri.parse(url).getQueryParameter("infoId");
        String infoType = Uri.parse(url).getQueryParameter("infoType");
        intent.setClass(context, MusicDetailActivity.class);
        intent.putExtra("voiceId", voiceId);
        intent.putExtra("infoType", infoType);
        context.startActivity(intent);
    }

    /**
     * Turns a flat JSON map payload into a Message, with time as the flow id and url as the
     * landing page. With no live activities the app restarts carrying the payload; otherwise the
     * payload is routed as if clicked. An unparseable payload does nothing.
     */
    public static void onNotificationReceived(Context context, String payload) {
        Map<String, String> msgMap = JsonUtils.fromJson(payload, JsonUtils.mapStringType);
        if (null == msgMap) {
            return;
        }
        Message message = new Message();
        message.setFlowId(msgMap.get("time"));
        Message.Extras extras = new Message.Extras();
        extras.setLandPageUrl(msgMap.get("url"));
        message.setExtras(extras);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("notification", JsonUtils.toJson(message));
        intent.putExtra("notification_push", bundle);
        int count = AppApplication.getActivityCount();
        if(count <= 0) {
            restartPending = false;
            restartApp(context, intent, true);
        } else {
            NotificationRouter.handleNotificationClick(context, intent);
        }
    }

    public static void recordMessageClick(Message message) {
        String url = message.getExtras().getLandPageUrl();
        if (url == null || !url.contains("?")) {
            return;
        }
        // Takes the text from ? up to the first &, then the part after its first =. Example:
        // ...?id=42&x=1 gives 42, so only the first query parameter's value serves as the message
        // id.
        String msgId = url.contains("&")?
                url.substring(url.indexOf("?"), url.indexOf("&")):
                url.substring(url.indexOf("?"));
        String data = msgId.split("=")[1];
        // Requires a flow id of at least eight characters.
        String date = message.getFlowId().substring(0, 8);
        // Video and special-video pages are tracked under a separate storage key from all other
        // messages.
        if(url.contains("/video.html") || url.contains("/special-video.html")) {
            markMessageRead("notice_special_message_new", data, date);
        } else {
            markMessageRead("notice_info_message", data, date);
        }
    }

    /**
     * Reads, modifies and writes back a JSON map stored under key. Existing ids are kept and data
     * is set to 1, so a repeated id simply rewrites the same entry.
     */
    public static void markMessageRead(String key, String data, String date) {
        Map<String, String> map = new HashMap<>();
        String result = WebViewUtils.storage.decodeString(key);
        if (StrUtils.isNotEmpty(result)) {
            map = JsonUtils.fromJson(result, JsonUtils.mapStringType);
        }
        map.put(data, "1");
        result = JsonUtils.toJson(map);
        WebViewUtils.storage.encode(key, result);
    }

    /**
     * Starts the launcher activity with CLEAR_TOP and NEW_TASK. It forwards either the
     * notification bundle or, for non-push calls, the intent's data URI as a string, so the
     * non-push path needs intent data.
     */
    public static void restartApp(Context ctxt, Intent intent, boolean isNotificationPush) {
        Intent launchIntent = ctxt.getPackageManager().getLaunchIntentForPackage(ctxt.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if(isNotificationPush) {
            launchIntent.putExtra("notification_push", intent.getBundleExtra("notification_push"));
        } else {
            String url = intent.getData().toString();
            launchIntent.putExtra("not_notification_push", url);
        }
        ctxt.startActivity(launchIntent);
    }

    /**
     * Compares the package of the top activity of the most recent task with packageName; an empty
     * task list counts as background.
     */
    public static boolean isAppInForeground(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> icons = manager.getRunningTasks(1);
        if (icons.size() > 0) {
            return packageName.equals(icons.get(0).topActivity.getPackageName());
        }
        return false;
    }

    public static void setTitle(String title) {
        NotificationRouter.title = title;
    }
}
