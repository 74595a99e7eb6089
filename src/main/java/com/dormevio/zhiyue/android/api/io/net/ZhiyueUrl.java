/*
 * Builds portal addresses by plain concatenation onto a base set once through init, so init must
 * run first; before that the base is null and the string begins with "null".
 */
package com.dormevio.zhiyue.android.api.io.net;

public class ZhiyueUrl {

	public static class Url {
		final String url;

		Url(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

	static String baseUrl;

	public static void init(String portalUrl) {
		baseUrl = portalUrl;
	}

	public static String baseUrl() {
		return baseUrl;
	}

	public static Url url(String path) {
		return new Url(baseUrl + path);
	}

	public static Url data(String name) {
		return url("data/" + name);
	}

	public static Url data(String name, String id) {
		return url("data/" + name + "/" + id);
	}
}
