package com.jd.jt2.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 表单校验：姓名、邮箱
 */
public class CheckUtils {

    public static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A name is invalid when it is blank or holds anything but letters (any script), spaces and
     * the name dots "·" and ".".
     */
    public static boolean isInvalidName(String name) {
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return true;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetter(c) && c != ' ' && c != '·' && c != '.') {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
