// Stand-in for the JNI bridge of the JD anti-bot SDK (com.jd.security.jantibot.JAntiBotNative),
// whose native library can't be had here. Its methods throw UnsatisfiedLinkError as unbound
// native methods do; JAntiBot.getToken turns that into its "ae" failure token.
package com.jd.security.jantibot;

public class JAntiBotNative {

    public static String gs(String data, int mode) {
        throw new UnsatisfiedLinkError("JAntiBot native library not loaded");
    }

    public static String ed(String json) {
        throw new UnsatisfiedLinkError("JAntiBot native library not loaded");
    }

    public static String gdd(String bizJson) {
        throw new UnsatisfiedLinkError("JAntiBot native library not loaded");
    }
}
