/*
 * Converts between hex text and byte arrays in two styles: one byte per hex digit, holding 0–15,
 * or two digits packed per byte. hexToBytes and bytesToHex reverse each other for digit-per-byte
 * data, and output is upper-cased.
 */
package com.zebra.ASCII_SDK;

class HexUtil 
{
    static byte[] hexToBytes(String hex) {
        // Each character becomes its own byte holding that digit's value, so "1F" gives {1, 15},
        // not a packed 0x1F.
        byte[] bytes = new byte[hex.length()];

        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) Character.digit(hex.charAt(i), 16);
        }
        return bytes;

    }
    static String bytesToHex(byte[] bytes) {
        StringBuffer buff = new StringBuffer(bytes.length);
        for (int index = 0; index < bytes.length; index++) {

            // toHexString adds no leading zero, so a value below 16 gives one digit; {1, 15} comes
            // back as "1F".
            buff.append(Integer.toHexString(bytes[index] & 0xFF));

        }

        return buff.toString().toUpperCase();
    }

    static String bytesToHexNibbles(byte[] bytes) { // like bytesToHex but writes one hex digit for each nibble 

        StringBuffer buff = new StringBuffer(bytes.length * 2);
        for (int index = 0; index < bytes.length; index++) {
        	// Masking before the shift keeps a negative byte's sign bits out, so 0xAB gives "AB"
        	// and 0x0A gives "0A".
        	buff.append(Integer.toHexString((bytes[index] & 0xF0) >> 4));
        	buff.append(Integer.toHexString(bytes[index] & 0x0F));
        }

        return buff.toString().toUpperCase();
    }

    public static Object hexToBytesPadded(String s) {
        StringBuffer build = new StringBuffer(s);

        // An odd-length string gets a trailing 0, so "ABC" becomes {0xAB, 0xC0}, returned as a
        // byte[] typed Object.
        if (s.length() % 2 != 0) {
            build.append('0');
        }

        byte[] data = new byte[build.length() / 2];
        for (int i = 0; i < build.length(); i += 2) {
            data[i / 2] = (byte) ((Character.digit(build.charAt(i), 16) << 4)
                    + Character.digit(build.charAt(i + 1), 16));
        }
        return data;
    }

    public static Object bytesToNibbles(byte[] bytes) {
        int index = 0;
        byte[] nBytes = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // {0xAB} becomes {0x0A, 0x0B}: high nibble first, then low.
            nBytes[index++] = (byte) ((bytes[i] & 0xF0) >> 4);
            nBytes[index++] = (byte) (bytes[i] & 0x0F);
        }

        return nBytes;
    }

}
