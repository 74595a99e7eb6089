/*
 * Builds a string of the form "Zhiyue/1.0 (Android <release>; <model>; <host>; <installationId>)"
 * from device build values.
 */
package com.dormevio.zhiyue.android.api.io.net;

import android.os.*;

public class UserAgentFormater {

	public static String format(String host, String installationId) {
		return "Zhiyue/1.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; " + host + "; " + installationId + ")";
	}
}
