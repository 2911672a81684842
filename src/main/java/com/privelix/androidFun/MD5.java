package com.privelix.androidFun;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5 {

	/**
	 * Lowercase hex MD5 of the UTF-8 text.
	 */
	public static String md5Digest(String text) {
		// The result is always 32 hex characters, whatever the input length.
		return DigestUtils.md5Hex(text);
	}
}
