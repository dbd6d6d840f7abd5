package com.zebra.scannercontrol;

import android.util.Log;

/**
 * Logging of the scanner SDK: every message goes to the Android log with its tag, errors at
 * error level and the rest at debug level.
 */
class DebugConfig {

    enum DEBUG_TYPE {
        TYPE_DEBUG,
        TYPE_ERROR
    }

    static void log(DEBUG_TYPE type, String tag, String message) {
        if (type == DEBUG_TYPE.TYPE_ERROR) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    /**
     * Each byte is written as 0x plus two uppercase hex digits and a space, so {1, -1} gives
     * "0x01 0xFF ".
     */
    static String toHexString(byte[] data) {
        return (data == null) ? "null" : toHexStringPartial(data, data.length);
    }

    /**
     * A length above data.length throws ArrayIndexOutOfBoundsException, and null data is not
     * handled here.
     */
    static String toHexStringPartial(byte[] data, int length) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // %02X on a byte prints its unsigned value, so -1 gives FF, not FFFFFFFF.
            result.append(String.format("0x%02X ", data[i]));
        }
        return result.toString();
    }
}
