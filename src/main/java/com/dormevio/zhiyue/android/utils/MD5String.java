/*
 * Lowercase hex MD5 of a string's UTF-8 bytes. A null input throws NullPointerException.
 */
package com.dormevio.zhiyue.android.utils;

import java.math.*;
import java.nio.charset.*;
import java.security.*;

public class MD5String {

	public static String getMD5Low(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the value positive, and %032x restores leading zeros, so the output
			// is always 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
