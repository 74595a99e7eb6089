/*
 * An HttpException subtype, so any catch of HttpException, as in ArticleInfoLoader, also takes it.
 */
package com.dormevio.zhiyue.android.api.io.exception;

import org.apache.http.*;

public class NetworkUnusableException extends HttpException {

	public NetworkUnusableException(String message, Throwable cause) {
		super(message, cause);
	}
}
