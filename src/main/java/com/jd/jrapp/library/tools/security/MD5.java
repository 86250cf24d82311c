package com.jd.jrapp.library.tools.security;

/**
 * Salted MD5 used to sign gateway requests: the hex MD5 of the text followed by the salt.
 */
public class MD5 {

    public static String md5(String text, String salt) {
        return MD5Util.stringToMD5(text + (salt == null ? "" : salt));
    }
}
