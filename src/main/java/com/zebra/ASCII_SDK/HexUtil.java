/*
 * Converts between hex text and byte arrays, one character per byte.
 */
package com.zebra.ASCII_SDK;

class HexUtil {
	static byte[] hexToBytes(String hexString) {
		int length = hexString.length();
		byte[] buffer = new byte[length];

		for (int i = 0; i < length; i++) {
			// Each character becomes its digit value, so "A3" gives {10, 3}.
			buffer[i] = (byte) Character.digit(hexString.charAt(i), 16);
		}

		return buffer;
	}

	static String bytesToHex(byte[] bytes) {
		StringBuffer hexString = new StringBuffer(bytes.length);

		for (int i = 0; i < bytes.length; i++) {
			// There is no zero padding, so byte 10 adds just "a".
			hexString.append(Integer.toHexString(0xFF & bytes[i]));
		}

		return hexString.toString().toUpperCase();
	}

}
