/*
 * Routes the app from an info item, a topic code or a home-index slot to the screen that shows it.
 * Most targets are relative HTML pages opened in NoActionBarWebContainer, with the item's
 * identifiers appended as query parameters. Info type "2" with a training type goes to
 * ObleRaActivity instead. The class keeps no state, and openInfoDefault only rewrites one argument
 * before it delegates to openInfo.
 */
package app.util2;

import android.content.Context;

import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;

import app.infonews.InfoNewsUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InfoNavigator {
    
    /**
     * Shared instance for callers; InfoNavigator keeps no per-call state.
     */
    public static final InfoNavigator instance = new InfoNavigator();

    // bit 8 of mask set: trainingType falls back to ""
    public static void openInfoDefault(InfoNavigator navigator, Context context, String infoId, String infoType, String trainingType, int mask, Object marker) {
        // Only the value 8 of mask is tested, and marker is ignored. An empty trainingType makes
        // an info of type "2" open nothing.
        navigator.openInfo(context, infoId, infoType, (mask & 8) != 0 ? "" : trainingType);
    }

    public final void openInfo(@NotNull Context context, @NotNull String infoId, @NotNull String infoType, @NotNull String trainingType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(infoId, "infoId");
        Intrinsics.checkNotNullParameter(infoType, "infoType");
        Intrinsics.checkNotNullParameter(trainingType, "trainingType");
        // Any infoType not listed falls to default and opens nothing.
        switch (infoType) {
            case "2":
                // A type "2" item with no training type is not navigated anywhere.
                if (StrUtils.isEmpty(trainingType)) {
                    break;
                }
                
                // Example: openInfo(ctx, "42", "2", "1") starts ObleRaActivity with ("42",
                // "live"). Any other non-empty trainingType, such as "2", gives "vod".
                String type = Intrinsics.areEqual("1", trainingType) ? "live" : "vod";
                String logMessage = "trainingType, type = " + type;
                ObleRaActivity.start(context, infoId, type);
                break;
            case "1":
            case "3":
            case "9":
                // Types 1, 3 and 9 share one detail page, and only these are marked read before it
                // opens; type 7 is not.
                InfoNewsUtils.INSTANCE.markRead(infoId);
                // Example: infoId "42" with type "3" opens
                // html/info/info-detail.html?infoId=42&infoType=3.
                NoActionBarWebContainer.start(context, "html/info/info-detail.html?infoId=" + infoId + "&infoType=" + infoType);
                break;
            case "7":
                NoActionBarWebContainer.start(context, "html/info/flash-detail.html?infoId=" + infoId + "&infoType=" + infoType);
                break;
            default:
        }
    }

    public final void openTopic(@NotNull Context context, @NotNull String funcCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(funcCode, "funcCode");
        // funcCode is appended as it is to the topic page query.
        NoActionBarWebContainer.start(context, "html/info/topic-detail.html?funcCode=" + funcCode);
    }

    /**
     * @param context
     * @param index, 0, 新闻焦点
     *               1, 要闻快讯
     *               2, 风险提示
     *               3, 视频新闻
     *               4, 专题日历
     *               5, 新闻观点
     */
    public final void openIndexPage(@NotNull Context context, int index) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts empty, so an index outside 0 to 5 leaves it empty and the check below returns
        // without opening anything.
        String url = "";
        switch (index) {
            case 0:
                url = "html/index-focus.html";
                break;
            case 1:
                url = "html/info/index-flash.html";
                break;
            case 2:
                url = "html/notice/notice-warning.html";
                break;
            case 3:
                url = "html/home/index-video.html";
                break;
            case 4:
                url = "html/info/index-calendar.html";
                break;
            case 5:
                url = "html/notice/news-opinion.html";
        }
        if (StrUtils.isEmpty(url)) {
            return;
        }
        NoActionBarWebContainer.start(context, url);
    }
}
