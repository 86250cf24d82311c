/*
 * Connects the statistics interface to QidianReporter: page views and DAU events are forwarded,
 * click and exposure events are dropped, and initialisation reports success without doing any
 * work.
 */
package app.statistics;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.statistics.inter.IStatisticsHandler;

import app.stock.analytics.QidianReporter;

/**
 * 数据统计实现
 *
 */
public class StatisticsHandlerImpl implements IStatisticsHandler {

    @Override
    public boolean initStatistics(Context context) {

        // Returns true with no setup done.
        return true;
    }

    @Override
    public void reportPV(Context context, String pageName) {
        // The page name is passed through unchanged.
        QidianReporter.reportPageView(context, pageName);
    }

    @Override
    public void reportClick(Context context, String eventId, String elementContent, JsonObject object) {
    }

    @Override
    public void reportExposure(Context context, String eventId, String elementContent, JsonObject object) {
    }

    @Override
    public void reportDAUData(Context context, String eventType, String eventName, String userStatus, String openId, String uuid) {
        // All six arguments are forwarded in the same order.
        QidianReporter.reportDau(context, eventType, eventName, userStatus, openId, uuid);
    }
}
