/*
 * Null-or-empty checks that also treat the text null, in any case, as missing, plus parsers for
 * 1/true flags.
 */
package app.common.util;

import android.text.TextUtils;

public class StringUtils
{
	public static String nonEmptyOrDefault(String strVal, String defaultVal)
	{
		if (!TextUtils.isEmpty(strVal) && !"null".equalsIgnoreCase(strVal))
		{
			return strVal;
		}
		return defaultVal;
	}

	/**
	 * 判断字符串是否为 null、空白或 "null"
	 */
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}

		// The null comparison is not trimmed: a string of spaces is blank, but " null " is not.
		return TextUtils.isEmpty(str.trim()) || "null".equalsIgnoreCase(str);
	}

	public static boolean isTrueIgnoreCase(String str) {
		if (isBlank(str)) {
			return false;
		}
		return "1".equals(str) || "true".equalsIgnoreCase(str);
	}

	public static boolean isTrueValue(String str) {
		if (isBlank(str)) {
			return false;
		}
		// Case-sensitive, unlike isTrueIgnoreCase: TRUE gives false here.
		return "1".equals(str) || "true".equals(str);
	}
}
