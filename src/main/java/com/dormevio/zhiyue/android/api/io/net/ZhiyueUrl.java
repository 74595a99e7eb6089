package com.dormevio.zhiyue.android.api.io.net;

public class ZhiyueUrl {

	public static class Url {
		final String url1;

		Url(String url1) {
			this.url1 = url1;
		}

		public String getUrl1() {
			return url1;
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
