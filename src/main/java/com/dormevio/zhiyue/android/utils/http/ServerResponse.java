/*
 * An HTTP result kept as a status code, headers and raw body bytes, readable as text, as a bitmap
 * or as bytes.
 */
package com.dormevio.zhiyue.android.utils.http;

import android.graphics.*;

import java.nio.charset.*;

import org.apache.http.*;

public class ServerResponse {

	final int code;
	final Header[] headers;
	final byte[] binary;

	/**
	 * Package-private, so only code in utils.http creates it.
	 */
	ServerResponse(int code, Header[] headers, byte[] binary) {
		this.code = code;
		this.headers = headers;
		this.binary = binary;
	}

	public int getCode() {
		return code;
	}

	public Header[] getHeaders() {
		return headers;
	}

	public String getBody() {
		// Body decoded as UTF-8, or null when there are no bytes.
		return binary == null ? null : new String(binary, StandardCharsets.UTF_8);
	}

	public Bitmap getBitmap() {
		// Needs non-null bytes. BitmapFactory returns null for data it cannot decode.
		return BitmapFactory.decodeByteArray(binary, 0, binary.length);
	}

	public byte[] getBinary() {
		return binary;
	}
}
