// Stand-in for the Gensee live SDK's string helper (com.gensee.utils.StringUtil), which is not
// served; only the check its callers use.
package com.gensee.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
