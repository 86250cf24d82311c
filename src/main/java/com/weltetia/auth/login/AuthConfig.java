/*
 * init stores both values and the getters return them. They are null before init, and a later init
 * overwrites both.
 */
package com.weltetia.auth.login;

/**
 * The app id and secret given to AuthLogin.createInstance.
 */
public class AuthConfig {

    private static String sAppId;
    private static String sAppSecret;

    public static void init(String appId, String appSecret) {
        sAppId = appId;
        sAppSecret = appSecret;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getAppSecret() {
        return sAppSecret;
    }
}
