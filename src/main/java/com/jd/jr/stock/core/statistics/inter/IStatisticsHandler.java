package com.jd.jr.stock.core.statistics.inter;

import android.content.Context;

import com.google.gson.JsonObject;

/** Where StatisticsTracker hands the page views, clicks, exposures and daily active reports. */
public interface IStatisticsHandler {

    /** Prepares the statistics; false turns the tracker off. */
    boolean initStatistics(Context context);

    void reportPV(Context context, String pageName);

    void reportClick(Context context, String eventId, String elementContent, JsonObject object);

    void reportExposure(Context context, String eventId, String elementContent, JsonObject object);

    void reportDAUData(Context context, String eventType, String eventName, String userStatus, String openId, String uuid);
}
