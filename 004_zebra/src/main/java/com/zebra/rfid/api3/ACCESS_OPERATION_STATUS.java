/*
 * Models the outcome of a tag access operation as a fixed set of shared constants, each with an
 * integer code from 0 to 19 and a display name, like a hand-built enum. A static TreeMap keyed by
 * those codes lets callers turn a raw code back into its constant. A second lookup turns a
 * lower-cased status phrase into a constant through hard-coded codes. Both lookups hand back the
 * same static instances, so results can be compared with ==. A code or phrase with no match yields
 * null rather than an exception.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ACCESS_OPERATION_STATUS{

    /**
     * Codes are assigned by hand and must stay unique: a repeated code would make the later put in
     * the static block replace the earlier constant, so GetAccessOperationStatusValue(int) could
     * no longer reach the first one.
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

    /**
     * Raw map from boxed Integer code to constant; it is filled only in the static block below and
     * read by both lookup methods.
     */
    private static TreeMap valuesByOrdinal;
    /**
     * This block must stay after the constant declarations, because static initializers run in
     * source order: if it ran first, each constant would still be null and reading its ordinal
     * would throw a NullPointerException.
     */
    static
    {
        valuesByOrdinal = new TreeMap();
        valuesByOrdinal.put(new Integer(ACCESS_SUCCESS.ordinal), ACCESS_SUCCESS);
        valuesByOrdinal.put(new Integer(ACCESS_TAG_CRC_ERROR.ordinal), ACCESS_TAG_CRC_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_TAG_UNSPECIFIED_ERROR.ordinal), ACCESS_TAG_UNSPECIFIED_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_NO_RESPONSE_FROM_TAG.ordinal), ACCESS_NO_RESPONSE_FROM_TAG);
        valuesByOrdinal.put(new Integer(ACCESS_INSUFFICIENT_POWER.ordinal), ACCESS_INSUFFICIENT_POWER);
        valuesByOrdinal.put(new Integer(ACCESS_TAG_MEMORY_LOCKED_ERROR.ordinal), ACCESS_TAG_MEMORY_LOCKED_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_TAG_MEMORY_OVERRUN_ERROR.ordinal), ACCESS_TAG_MEMORY_OVERRUN_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_READ_LENGTH_ERROR.ordinal), ACCESS_READ_LENGTH_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_CRITERIA_NOT_MATCHING_ERROR.ordinal), ACCESS_CRITERIA_NOT_MATCHING_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_TAG_PASSWORD_ERROR.ordinal), ACCESS_TAG_PASSWORD_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_BARKER_ERROR.ordinal), ACCESS_BARKER_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_LENGTH_BIT_PARITY_ERROR.ordinal), ACCESS_LENGTH_BIT_PARITY_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_REGULATORY_TIMEOUT_ERROR.ordinal), ACCESS_REGULATORY_TIMEOUT_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_OLIO_TIMEOUT_ERROR.ordinal), ACCESS_OLIO_TIMEOUT_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_RADIO_DWELL_TIMEOUT_ERROR.ordinal), ACCESS_RADIO_DWELL_TIMEOUT_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_IO_STOP_ERROR.ordinal), ACCESS_IO_STOP_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_STOP_REQUEST_ERROR.ordinal), ACCESS_STOP_REQUEST_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_CAUSE_UNKNOWN_ERROR.ordinal), ACCESS_CAUSE_UNKNOWN_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_RADIO_START_ERROR.ordinal), ACCESS_RADIO_START_ERROR);
        valuesByOrdinal.put(new Integer(ACCESS_ZERO_KILL_PASSWORD_ERROR.ordinal), ACCESS_ZERO_KILL_PASSWORD_ERROR);

    }

    /**
     * Holds the status code itself rather than a declaration position; getValue and equals(int)
     * both read it.
     */
    public final int ordinal;
    private final String name;

    /**
     * Private, so the constants above are the only instances that can exist.
     */
    private ACCESS_OPERATION_STATUS(String id, int ordinal)
    {
        this.name = id;
        this.ordinal = ordinal;
    }

    /**
     * Boxes the code and looks it up in the map, so 3 returns ACCESS_NO_RESPONSE_FROM_TAG, while a
     * negative number or 20 finds no key and returns null.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(int type)
    {
        ACCESS_OPERATION_STATUS status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(type));
        return status;
    }
    /**
     * Matches the phrase case-insensitively by lower-casing it first, so "No Response From Tag"
     * becomes "no response from tag" and resolves through key 3 to ACCESS_NO_RESPONSE_FROM_TAG. A
     * null argument throws a NullPointerException at toLowerCase, and any phrase not listed leaves
     * status null.
     */
    public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(String optStatus)
    {
        ACCESS_OPERATION_STATUS status = null;
        switch (optStatus.toLowerCase()) {

            // Each case fetches by a literal number instead of naming the constant, so renumbering
            // a constant would silently change which constant a phrase resolves to.
            case "ok":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(0));
                break;
            case "tag response crc error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(1));
                break;
            case "tag access unspecified error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(2));
                break;
            case "no response from tag":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(3));
                break;
            case "tag insufficient power":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(4));
                break;
            case "tag locked error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(5));
                break;
            case "tag access memory over run error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(6));
                break;
            case "read length error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(7));
                break;
            case "access criteria not matching":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(8));
                break;
            case "tag password error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(9));
                break;
            case "tag access barker error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(10));
                break;
            case "tag access length bit parity error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(11));
                break;
            case "tag access regulatory timeout error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(12));
                break;
            case "tag access olio timeout error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(13));
                break;
            case "tag access radio dwell timeout error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(14));
                break;
            case "tag access io stop error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(15));
                break;
            case "tag access stop request error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(16));
                break;
            case "tag access cause unknown error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(17));
                break;
            case "radio operation start error":
                status = (ACCESS_OPERATION_STATUS)valuesByOrdinal.get(new Integer(18));
                break;

        }
        return status;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and equals(Object) still
     * compare these objects by identity; this only tests the code, e.g.
     * ACCESS_TAG_PASSWORD_ERROR.equals(9) is true.
     */
    public boolean equals(int other) {
        return other == ordinal;
    }

    public int getValue() { return ordinal; }

    /**
     * Returns the constant identifier such as "ACCESS_SUCCESS", not the phrase accepted by the
     * string lookup.
     */
    public String toString() {
        return name;
    }
}
