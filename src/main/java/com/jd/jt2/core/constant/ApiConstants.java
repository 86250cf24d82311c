package com.jd.jt2.core.constant;

import app.config.AppConfig;

/**
 * Addresses of the requests that the screens' models send. The customer service lives under
 * AppConfig.IFIS_URL and the sentiment service under the gateway, AppConfig.API_URL. Paths that
 * other requests of the app also use are the same here; the others are named after what they ask.
 */
public final class ApiConstants {

    public static final String TOPIC_PK_URL = AppConfig.IFIS_URL + "/customer/app/pkDetail/getTopicPkByIsRecommend";
    public static final String TOPIC_TEAM_URL = AppConfig.IFIS_URL + "/customer/app/topicList/addTopicPk";
    public static final String INFO_BANNER_URL = AppConfig.IFIS_URL + "/customer/app/infoIndex/getRotionChartList";
    public static final String INFO_LIST_URL = AppConfig.IFIS_URL + "/customer/app/infoIndex/getRecList";
    public static final String INFO_LIST_BY_FUNC_URL = AppConfig.IFIS_URL + "/customer/app/indexHome/getInfoListByFuncCode";
    public static final String PARAM_REQUEST_URL = AppConfig.IFIS_URL + "/customer/app/system/getParamByRequest";
    public static final String focusNews = AppConfig.IFIS_URL + "/customer/app/system/getParamByType";

    public static final String USER_INFO_URL = AppConfig.IFIS_URL + "/customer/app/user/getUserInfo";
    public static final String FEEDBACK_URL = AppConfig.IFIS_URL + "/customer/app/feedback/addFeedback";
    public static final String ABOUT_US_VERSION_URL = AppConfig.IFIS_URL + "/customer/app/system/getVersionInfo";
    public static final String ABOUT_US_URL = AppConfig.IFIS_URL + "/customer/app/system/getAboutUs";
    public static final String COLLECTION_NEWS_URL = AppConfig.IFIS_URL + "/customer/app/collection/getCollectionInfoList";
    public static final String COLLECTION_VIDEO_URL = AppConfig.IFIS_URL + "/customer/app/collection/getCollectionVideoList";

    public static final String SENTIMENT_CONFIG_URL = AppConfig.API_URL + "/sentiment/api/app/getSentimentConfig";
    public static final String preloadUrl = AppConfig.API_URL + "/sentiment/api/app/preload";

    private ApiConstants() {
    }
}
