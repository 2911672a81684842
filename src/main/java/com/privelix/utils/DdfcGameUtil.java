/*
 * Wraps two native routines from the A1Util library in static helpers that take and return
 * strings. Encryption writes into a buffer two bytes longer than the input and returns it as
 * lowercase hex. Decryption parses hex back to bytes, runs the native routine, then keeps all but
 * the last two bytes. The native methods are called on a lazily created singleton, and the static
 * block loads the library when the class is initialized, before any native call.
 */
package com.privelix.utils;

import android.util.Log;

public class DdfcGameUtil {

	private static DdfcGameUtil instance = null;

	public static DdfcGameUtil getInstance() {
		if (instance == null) {
			instance = new DdfcGameUtil();
		}
		return instance;
	}

	public static String wydEncrypt( String inData, String key ) {
		return getInstance().WydEncrypt(inData, key);
	}
	
	public static String wydDecrypt( String inData, String key){
		return getInstance().WydDecrypt(inData, key);
	}

	static {
		System.loadLibrary("A1Util");
	}

	private String WydEncrypt( String inData, String key) {
		String outData = null;
		if (inData != null && key != null){
			byte[] inBytes = inData.getBytes();
			byte[] inKeys = key.getBytes();
			// Sized at input length plus two, so a 5-byte input yields 7 output bytes, or 14 hex
			// characters.
			byte[] outBytes = new byte[inBytes.length + 2];
			WydEncrypt(inBytes, outBytes, inBytes.length, inKeys, inKeys.length);

			outData = bytesToHexString(outBytes);
		}
		return outData;
	}

	public String WydDecrypt( String inData, String key) {
		String outData = null;
		if (inData != null && key != null) {
			byte[] keyBytes = key.getBytes();
			byte[] inBytes = hexStringToBytes(inData);
			if (inBytes != null) {
				byte[] outBytes = new byte[inBytes.length];
				WydDecrypt(inBytes, inBytes.length, keyBytes, keyBytes.length, outBytes);
				Log.d("WydDecrypt bytes", String.valueOf(outBytes[inBytes.length-1]));
				outBytes[inBytes.length-1] = '\0';
				// Dropping two bytes matches the two that encryption adds, so 7 decoded bytes give
				// back a 5-byte string.
				byte[] realBytes = new byte[inBytes.length -2];
				for (int i=0; i<realBytes.length; i++) {
					realBytes[i] = outBytes[i];
				}
				outData = new String(realBytes);
			}
		}
		return outData;
	}

	private native void WydEncrypt(byte[] inData, byte[] outData, int len, byte[] aesKey, int keyLen);

	private native void WydDecrypt(byte[] inData, int inLen, byte[] aesKey, int keyLen, byte[] outData);

	/**
	 * Each pair of characters becomes one byte, high digit first; uppercasing first lets the
	 * lowercase output of bytesToHexString parse, so "3f" gives 0x3F.
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns a negative byte into 0 to 255, so -1 prints as ff; values
			// below 16 get a leading zero to keep two digits per byte.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

}
