package com.zebra.rfid.api3;

/**
 * Hex text to and from byte arrays, in the two layouts Util names: "byteArray" holds one hex
 * digit (nibble) per byte, "byteArrayTwoNibble" packs two hex digits into each byte.
 */
class ByteArray {

    /**
     * One byte per hex digit: "0A1" gives {0x0, 0xA, 0x1}.
     */
    static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length()];
        for (int i = 0; i < bytes.length; ++i) {
            // Character.digit returns -1 for a non-hex character, which is stored as 0xFF.
            bytes[i] = (byte) Character.digit(hex.charAt(i), 16);
        }
        return bytes;
    }

    /**
     * Two hex digits per byte. An odd-length string gets a trailing '0', so "ABC" gives
     * {0xAB, 0xC0}.
     */
    static byte[] hexStringToByteArrayDouble(String hex) {
        StringBuilder build = new StringBuilder(hex);
        if (hex.length() % 2 != 0) {
            build.append('0');
        }
        byte[] data = new byte[build.length() / 2];
        for (int i = 0; i < build.length(); i += 2) {
            // A non-hex digit gives -1 and produces a wrong byte without any exception.
            data[i / 2] = (byte) ((Character.digit(build.charAt(i), 16) << 4)
                    + Character.digit(build.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Reverse of hexStringToByteArray: one upper-case hex digit per nibble byte.
     */
    static String byteArrayToHexString(byte[] bytes) {
        StringBuilder buff = new StringBuilder(bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            // Only nibble values 0 to 15 round-trip: a byte 0x1A adds two digits, "1A".
            buff.append(Integer.toHexString(bytes[index] & 0xFF));
        }
        return buff.toString().toUpperCase();
    }

    /**
     * Reverse of hexStringToByteArrayDouble: two upper-case hex digits per byte.
     */
    static String byteArrayTwoNibbleToHexString(byte[] bytes) {
        StringBuilder buff = new StringBuilder(bytes.length * 2);
        for (int index = 0; index < bytes.length; index++) {
            // Each nibble gives exactly one digit, so leading zeros stay: {0x05} gives "05".
            buff.append(Integer.toHexString((bytes[index] & 0xF0) >> 4));
            buff.append(Integer.toHexString(bytes[index] & 0x0F));
        }
        return buff.toString().toUpperCase();
    }

    /**
     * Splits each byte into its two nibbles, high first: {0xAB} gives {0xA, 0xB}.
     */
    static byte[] byteArrayTwoNibbleArray(byte[] bytes) {
        int index = 0;
        byte[] nBytes = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking before the shift stops a negative byte from sign-extending: 0xF5 gives 0xF,
            // not -1.
            nBytes[index++] = (byte) ((bytes[i] & 0xF0) >> 4);
            nBytes[index++] = (byte) (bytes[i] & 0x0F);
        }
        return nBytes;
    }
}
