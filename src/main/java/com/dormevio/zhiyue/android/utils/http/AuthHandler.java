/*
 * Adds whatever credentials an implementation carries to an outgoing request.
 */
package com.dormevio.zhiyue.android.utils.http;

import org.apache.http.*;

public interface AuthHandler {

	void addAuth(HttpRequest request);
}
