/*
 * Models the status codes of a tag access operation as a fixed set of singleton instances, each
 * with a display name and an integer code from 0 to 19. A static TreeMap indexes every instance by
 * that code, so a numeric result can be turned back into its constant. A second lookup maps
 * lowercase status text onto the same constants and falls back to the unknown-cause entry. The
 * constructor is private, so these twenty objects are the only instances and reference comparison
 * between them is reliable.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ACCESS_OPERATION_STATUS {
    /**
     * The int passed to each constructor must stay unique. The map below keys on it, and a
     * duplicate would silently replace the earlier constant in the int lookup.
     */
    public static final ACCESS_OPERATION_STATUS ACCESS_SUCCESS = new ACCESS_OPERATION_STATUS("ACCESS_SUCCESS", 0);
    public static final ACCESS_OPERATION_STATUS ACCESS_TAG_CRC_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_CRC_ERROR", 1);
    public static final ACCESS_OPERATION_STATUS ACCESS_TAG_UNSPECIFIED_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_UNSPECIFIED_ERROR", 2);
    public static final ACCESS_OPERATION_STATUS ACCESS_NO_RESPONSE_FROM_TAG = new ACCESS_OPERATION_STATUS("ACCESS_NO_RESPONSE_FROM_TAG", 3);
    public static final ACCESS_OPERATION_STATUS ACCESS_INSUFFICIENT_POWER = new ACCESS_OPERATION_STATUS("ACCESS_INSUFFICIENT_POWER", 4);
    public static final ACCESS_OPERATION_STATUS ACCESS_TAG_MEMORY_LOCKED_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_MEMORY_LOCKED_ERROR", 5);
    public static final ACCESS_OPERATION_STATUS ACCESS_TAG_MEMORY_OVERRUN_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_MEMORY_OVERRUN_ERROR", 6);
    public static final ACCESS_OPERATION_STATUS ACCESS_READ_LENGTH_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_READ_LENGTH_ERROR", 7);
    public static final ACCESS_OPERATION_STATUS ACCESS_CRITERIA_NOT_MATCHING_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_CRITERIA_NOT_MATCHING_ERROR", 8);
    public static final ACCESS_OPERATION_STATUS ACCESS_TAG_PASSWORD_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_PASSWORD_ERROR", 9);
    public static final ACCESS_OPERATION_STATUS ACCESS_BARKER_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_BARKER_ERROR", 10);
    public static final ACCESS_OPERATION_STATUS ACCESS_LENGTH_BIT_PARITY_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_LENGTH_BIT_PARITY_ERROR", 11);
    public static final ACCESS_OPERATION_STATUS ACCESS_REGULATORY_TIMEOUT_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_REGULATORY_TIMEOUT_ERROR", 12);
    public static final ACCESS_OPERATION_STATUS ACCESS_OLIO_TIMEOUT_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_OLIO_TIMEOUT_ERROR", 13);
    public static final ACCESS_OPERATION_STATUS ACCESS_RADIO_DWELL_TIMEOUT_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_RADIO_DWELL_TIMEOUT_ERROR", 14);
    public static final ACCESS_OPERATION_STATUS ACCESS_IO_STOP_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_IO_STOP_ERROR", 15);
    public static final ACCESS_OPERATION_STATUS ACCESS_STOP_REQUEST_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_STOP_REQUEST_ERROR", 16);
    public static final ACCESS_OPERATION_STATUS ACCESS_CAUSE_UNKNOWN_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_CAUSE_UNKNOWN_ERROR", 17);
    public static final ACCESS_OPERATION_STATUS ACCESS_RADIO_START_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_RADIO_START_ERROR", 18);
    public static final ACCESS_OPERATION_STATUS ACCESS_ZERO_KILL_PASSWORD_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_ZERO_KILL_PASSWORD_ERROR", 19);

    private final String name;
    /**
     * Public and final, so callers may read the code directly. It is the same value getValue
     * returns and the key used in accessOperationStatusMap.
     */
    public final int ordinal;

    /**
     * Private, so no code outside the constants above can ever be created.
     */
    private ACCESS_OPERATION_STATUS(String name, int ordinalValue) {
        this.name = name;
        this.ordinal = ordinalValue;
    }

    /**
     * Raw TreeMap from Integer code to constant. It must stay declared above the static block,
     * because static initializers run in textual order. If it were initialized after the block,
     * the puts would run against null and class initialization would throw.
     */
    private static TreeMap accessOperationStatusMap = new TreeMap();

    static {
        // Fills the map once, when the class is initialized. The constants already exist here
        // because their declarations come first. Each new Integer key compares equal to any
        // Integer of the same value, so lookups need not reuse these objects.
        accessOperationStatusMap.put(new Integer(ACCESS_SUCCESS.ordinal), ACCESS_SUCCESS);
        accessOperationStatusMap.put(new Integer(ACCESS_TAG_CRC_ERROR.ordinal), ACCESS_TAG_CRC_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_TAG_UNSPECIFIED_ERROR.ordinal), ACCESS_TAG_UNSPECIFIED_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_NO_RESPONSE_FROM_TAG.ordinal), ACCESS_NO_RESPONSE_FROM_TAG);
        accessOperationStatusMap.put(new Integer(ACCESS_INSUFFICIENT_POWER.ordinal), ACCESS_INSUFFICIENT_POWER);
        accessOperationStatusMap.put(new Integer(ACCESS_TAG_MEMORY_LOCKED_ERROR.ordinal), ACCESS_TAG_MEMORY_LOCKED_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_TAG_MEMORY_OVERRUN_ERROR.ordinal), ACCESS_TAG_MEMORY_OVERRUN_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_READ_LENGTH_ERROR.ordinal), ACCESS_READ_LENGTH_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_CRITERIA_NOT_MATCHING_ERROR.ordinal), ACCESS_CRITERIA_NOT_MATCHING_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_TAG_PASSWORD_ERROR.ordinal), ACCESS_TAG_PASSWORD_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_BARKER_ERROR.ordinal), ACCESS_BARKER_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_LENGTH_BIT_PARITY_ERROR.ordinal), ACCESS_LENGTH_BIT_PARITY_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_REGULATORY_TIMEOUT_ERROR.ordinal), ACCESS_REGULATORY_TIMEOUT_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_OLIO_TIMEOUT_ERROR.ordinal), ACCESS_OLIO_TIMEOUT_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_RADIO_DWELL_TIMEOUT_ERROR.ordinal), ACCESS_RADIO_DWELL_TIMEOUT_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_IO_STOP_ERROR.ordinal), ACCESS_IO_STOP_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_STOP_REQUEST_ERROR.ordinal), ACCESS_STOP_REQUEST_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_CAUSE_UNKNOWN_ERROR.ordinal), ACCESS_CAUSE_UNKNOWN_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_RADIO_START_ERROR.ordinal), ACCESS_RADIO_START_ERROR);
        accessOperationStatusMap.put(new Integer(ACCESS_ZERO_KILL_PASSWORD_ERROR.ordinal), ACCESS_ZERO_KILL_PASSWORD_ERROR);
    }

    /**
     * Returns the constant whose code equals Value. For a code no constant has, such as -1 or 20,
     * it returns null, since TreeMap.get yields null for a missing key.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(int Value) {

        return (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(Value));
    }

    /**
     * Maps status text to a constant. A null argument throws NullPointerException at toLowerCase.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(String OperationStatus) {
        ACCESS_OPERATION_STATUS res = null;
        // Lowercasing first makes the match case-insensitive, so "OK", "Ok" and "ok" all reach the
        // same case and yield ACCESS_SUCCESS (code 0). Otherwise the text must match a case
        // exactly, including spaces and punctuation.
        switch(OperationStatus.toLowerCase()){
            // Three spellings are accepted for success, and all of them resolve to code 0.
            case "access_success":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(0));
                break;
            case "success":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(0));
                break;
            case "ok":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(0));
                break;
            case "tag response crc error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(1));
                break;
            case "tag access unspecified error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(2));
                break;
            case "no response from tag":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(3));
                break;
            case "tag insufficient power":
                // Qualifying the map with the class name here is equivalent to the bare name used
                // in the other cases.
                res =(ACCESS_OPERATION_STATUS) ACCESS_OPERATION_STATUS.accessOperationStatusMap.get(new Integer(4));
                break;
            // Two different texts fall through to the same branch, and both yield code 5,
            // ACCESS_TAG_MEMORY_LOCKED_ERROR.
            case "tag locked error":
            case "error: tag returned error code 0x04 = memory locked":
                res =(ACCESS_OPERATION_STATUS) ACCESS_OPERATION_STATUS.accessOperationStatusMap.get(new Integer(5));
                break;
            case "tag access memory over run error":
                res =(ACCESS_OPERATION_STATUS) ACCESS_OPERATION_STATUS.accessOperationStatusMap.get(new Integer(6));
                break;
            case "read length error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(7));
                break;
            case "access criteria not matching":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(8));
                break;
            case "tag password error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(9));
                break;
            case "tag access barker error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(10));
                break;
            case "tag access length bit parity error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(11));
                break;
            case "tag access regulatory timeout error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(12));
                break;
            case "tag access olio timeout error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(13));
                break;
            case "tag access radio dwell timeout error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(14));
                break;
            case "tag access io stop error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(15));
                break;
            case "tag access stop request error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(16));
                break;
            case "tag access cause unknown error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(17));
                break;
            case "radio operation start error":
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(18));
                break;
            // Any unlisted text yields ACCESS_CAUSE_UNKNOWN_ERROR (code 17) rather than null.
            // Every case reads a key from 0 to 18 that the map holds, so this overload never
            // returns null. No case maps to code 19, so that constant is reachable only through
            // the int overload.
            default:
                res =(ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(17));
                break;

        }
        return res;
    }

    /**
     * Overloads Object.equals rather than overriding it, so it is chosen only for an int argument;
     * for example, ACCESS_TAG_PASSWORD_ERROR.equals(9) is true. Passing an Integer object binds to
     * Object.equals instead, which compares identity and returns false.
     */
    public boolean equals(int val) {
        return val == this.ordinal;
    }

    public int getValue() {
        return this.ordinal;
    }

    /**
     * Returns the constant's name, such as "ACCESS_SUCCESS", not the lowercase text accepted by
     * the String overload.
     */
    public String toString() {
        return this.name;
    }
}
