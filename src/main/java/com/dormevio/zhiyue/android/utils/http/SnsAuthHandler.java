/*
 * Attaches a fixed set of identity headers to each request it is given.
 */
package com.dormevio.zhiyue.android.utils.http;

import org.apache.http.*;
import org.apache.http.message.*;

public class SnsAuthHandler implements AuthHandler {

	final Header[] headers;

	public SnsAuthHandler(String portalHost, String portalId, String clientId, String util) {
		// Built once, so every request gets the same four values.
		headers = new Header[] { new BasicHeader("portal-host", portalHost), new BasicHeader("portal-id", portalId),
				new BasicHeader("client-id", clientId), new BasicHeader("util", util) };
	}

	@Override
	public void addAuth(HttpRequest request) {
		for (Header header : headers) {
			// setHeader replaces an existing header of the same name, so calling addAuth twice
			// adds no duplicates.
			request.setHeader(header);
		}
	}
}
