/*
 * Checked wrapper for parse failures that reuses the cause's message. The cause must be non-null.
 */
package com.dormevio.zhiyue.android.api.io.exception;

public class DataParserException extends Exception {

	public DataParserException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
