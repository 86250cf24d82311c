/*
 * Keeps three server lists in static volatile fields that the red-dot checks read. A refresh
 * starts three separate requests on the io scheduler. Each successful reply replaces its field
 * with a fresh copy, so later replies never change a list in place. Marking an entry read changes
 * the cached bean at once, so its dot clears without waiting for the server, and then sends a
 * request whose reply is ignored. Two helpers check whether notifications are allowed and open
 * their settings page.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.jd.jt2.app.bean.InfoRedisBean;
import com.jd.jt2.app.bean.InfoRedisResponseBean;
import com.jd.jt2.app.bean.NoticeRedisBean;
import com.jd.jt2.app.bean.NoticeRedisResponseBean;
import com.jd.jt2.app.bean.VideoRedisResponseBean;
import com.jd.jt2.lib.model.NetModel;

import app.config.AppConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The red dots of the "mine" entry: the latest infos, system notices and special videos with their
 * read flags (isRead "0" is unread), as the server keeps them for the user. The lists are fetched
 * again at most once every REFRESH_INTERVAL_MS; marking an entry read updates the cached list at
 * once and tells the server.
 */
public final class RedNoticeCache {

    /**
     * Five minutes: 5 × 60 × 1000 = 300,000 ms.
     */
    public static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000L;
    public static final String UNREAD = "0";
    public static final String READ = "1";

    /**
     * Zero makes the first refreshIfDue fetch, since now minus zero is far above the interval.
     */
    public static volatile long lastRefreshTime = 0L;
    /**
     * The lists start empty, so the red-dot checks return false before the first reply.
     */
    public static volatile List<InfoRedisBean> infoList = Collections.emptyList();
    public static volatile List<NoticeRedisBean> noticeList = Collections.emptyList();
    public static volatile List<InfoRedisBean> videoList = Collections.emptyList();

    private RedNoticeCache() {
    }

    /**
     * Fetches the three lists unless they were fetched less than REFRESH_INTERVAL_MS ago.
     */
    public static void refreshIfDue() {
        long now = System.currentTimeMillis();
        // Example: the last fetch was at 1,000,000 ms and this call comes at 1,200,000 ms; 200,000
        // is below 300,000, so nothing is fetched.
        if (now - lastRefreshTime < REFRESH_INTERVAL_MS) {
            return;
        }
        // The time is stamped before the requests go out. A failed fetch is therefore not tried
        // again until the interval has passed.
        lastRefreshTime = now;
        // Each reply is assigned on the callback's thread; the volatile field makes the new list
        // visible to other threads.
        ApiClient.instance().requestAs(new NetModel.RequestModel()
                        .url(AppConfig.IFIS_URL + "/customer/app/redis/getInfoListCache"), InfoRedisResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> ApiClient.runIfOk(resp, () -> infoList = copyOf(resp.getData())),
                        e -> ApiClient.logError("RedNoticeCache", e));
        ApiClient.instance().requestAs(new NetModel.RequestModel()
                        .url(AppConfig.IFIS_URL + "/customer/app/redis/getSysNoticeListCache"), NoticeRedisResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> ApiClient.runIfOk(resp, () -> noticeList = copyOf(resp.getData())),
                        e -> ApiClient.logError("RedNoticeCache", e));
        ApiClient.instance().requestAs(new NetModel.RequestModel()
                        .url(AppConfig.IFIS_URL + "/customer/app/redis/getVideoCacheList"), VideoRedisResponseBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> ApiClient.runIfOk(resp, () -> videoList = copyOf(resp.getData())),
                        e -> ApiClient.logError("RedNoticeCache", e));
    }

    private static <T> List<T> copyOf(List<T> list) {
        // A null data field becomes an empty list, so the checks never iterate null; the copy is
        // detached from the response bean.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public static boolean hasInfoRedDot() {
        return hasUnreadInfo(infoList);
    }

    public static boolean hasSpecialRedDot() {
        return hasUnreadInfo(videoList);
    }

    public static boolean hasNoticeRedDot() {
        for (NoticeRedisBean notice : noticeList) {
            // UNREAD.equals accepts a null flag and treats it as not unread.
            if (UNREAD.equals(notice.isRead)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasUnreadInfo(List<InfoRedisBean> list) {
        for (InfoRedisBean info : list) {
            if (UNREAD.equals(info.getIsRead())) {
                return true;
            }
        }
        return false;
    }

    public static void setInfoRead(String infoId, long issuerDttm) {
        // The cached entry is marked first so the dot clears at once. A later refresh replaces the
        // list with whatever the server then returns.
        markRead(infoList, infoId);
        report("/customer/app/redis/setInfoRead", infoId, issuerDttm);
    }

    public static void setVideoRead(String infoId, long issuerDttm) {
        markRead(videoList, infoId);
        report("/customer/app/redis/setVideoRead", infoId, issuerDttm);
    }

    public static void setNoticeRead(String noticeId) {
        for (NoticeRedisBean notice : noticeList) {
            // A null id matches no entry, but the request below is still sent.
            if (noticeId != null && noticeId.equals(notice.noticeId)) {
                notice.isRead = READ;
            }
        }
        // Only failures are handled, and only by logging, so the local read flag stays set even if
        // the server call fails.
        ApiClient.instance().requestMap(new NetModel.RequestModel()
                        .url(AppConfig.IFIS_URL + "/customer/app/redis/setSysNoticeRead")
                        .addParam("noticeId", noticeId))
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> { }, e -> ApiClient.logError("RedNoticeCache", e));
    }

    private static void markRead(List<InfoRedisBean> list, String infoId) {
        for (InfoRedisBean info : list) {
            if (infoId != null && infoId.equals(info.getInfoId())) {
                info.setIsRead(READ);
            }
        }
    }

    /**
     * The timestamp is sent as decimal text, next to the id, to the given path under the IFIS base
     * URL.
     */
    private static void report(String path, String infoId, long issuerDttm) {
        ApiClient.instance().requestMap(new NetModel.RequestModel()
                        .url(AppConfig.IFIS_URL + path)
                        .addParam("infoId", infoId)
                        .addParam("issuerDttm", String.valueOf(issuerDttm)))
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> { }, e -> ApiClient.logError("RedNoticeCache", e));
    }

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isSysMsgEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system's notification settings page of this app.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Android requires a new task when an activity is started from a context that is not
        // itself an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
