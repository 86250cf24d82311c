package com.weltetia.auth.login.util;

/**
 * Picks the auth page of the test or of the release environment.
 */
public class AuthConfigLog {

    public static final String LOGIN_URL = "https://auth.example/oauth2/authorize";
    public static final String LOGIN_URL_DEBUG = "http" + "://auth.dev.example/oauth2/authorize";

    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static String getLoginUrl() {
        return sDebug ? LOGIN_URL_DEBUG : LOGIN_URL;
    }
}
