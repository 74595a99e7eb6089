/*
 * Null-safe string checks.
 */
package com.dormevio.zhiyue.android.utils;

public class StringUtils {

	public static boolean isNotBlank(String str) {
		// null, "" and "  " all count as blank.
		return str != null && str.trim().length() > 0;
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
