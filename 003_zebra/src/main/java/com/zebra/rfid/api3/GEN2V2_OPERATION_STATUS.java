/*
 * Defines a fixed set of access-operation status values, each a constant that pairs a name with an
 * integer code from 0 to 27. It offers two static lookups: one takes a code and one takes status
 * text, ignoring letter case. A shared static TreeMap keyed by code is filled once by the static
 * block at the end of the class, after every constant exists, and both lookups read from it. The
 * text lookup first turns each known phrase into a code and then fetches that code from the map,
 * so both paths return the same instances. Unknown codes or phrases give null.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class GEN2V2_OPERATION_STATUS
{
    /**
     * Code-to-constant index shared by both lookups; it must be initialized before the static
     * block that fills it runs, which its position above that block guarantees.
     */
    private static TreeMap statusByOrdinal = new TreeMap();

    /**
     * Private, so the constants below are the only instances; name is what toString returns and
     * ordinal is the code used as the map key.
     */
    private GEN2V2_OPERATION_STATUS(String name, int ordinal)
    {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Looks the code up in the map; a value with no constant, such as -1 or 28, returns null
     * rather than throwing. Example: 5 returns ACCESS_TAG_MEMORY_LOCKED_ERROR.
     */
    public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(int value)
    {
        // A new Integer still finds the stored key because TreeMap compares keys by value through
        // compareTo, not by identity; the cast is needed because the map is raw.
        return (GEN2V2_OPERATION_STATUS)statusByOrdinal.get(new Integer(value));
    }

    /**
     * Matches the text against fixed phrases without regard to case, turns the phrase into a code
     * and fetches the constant for that code. A null argument throws NullPointerException from
     * toLowerCase, and any unlisted phrase, including one with extra spaces, leaves the result
     * null.
     */
    public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(String accessRespOperationStatus)
    {
        GEN2V2_OPERATION_STATUS opStatus = null;

        // Lowercasing lets "OK" and "ok" both reach the first case, so every phrase below must be
        // written entirely in lowercase to ever match.
        switch (accessRespOperationStatus.toLowerCase())
        {
            case "ok":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(0));
                break;
            case "tag response crc error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(1));
                break;
            case "tag access unspecified error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(2));
                break;
            case "no response from tag":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(3));
                break;
            case "tag insufficient power":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(4));
                break;
            case "tag locked error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(5));
                break;
            case "tag access memory over run error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(6));
                break;
            case "read length error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(7));
                break;
            case "access criteria not matching":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(8));
                break;
            case "tag password error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(9));
                break;
            case "tag access barker error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(10));
                break;
            case "tag access length bit parity error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(11));
                break;
            case "tag access regulatory timeout error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(12));
                break;
            case "tag access olio timeout error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(13));
                break;
            case "tag access radio dwell timeout error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(14));
                break;
            case "tag access io stop error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(15));
                break;
            case "tag access stop request error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(16));
                break;
            case "tag access cause unknown error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(17));
                break;
            case "radio operation start error":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(18));
                break;
            // From here the phrase order no longer follows the codes: the plain stored and send
            // phrases map to the success codes 20, 25, 26 and 27, and the error phrases map to 24,
            // 21, 22 and 23. Example: "error stored with length" gives 21,
            // ACCESS_ERROR_STORED_WITH_LENGTH.
            case "stored without length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(20));
                break;
            case "stored with length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(25));
                break;
            case "send without length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(26));
                break;
            case "send with length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(27));
                break;
            case "error stored without length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(24));
                break;
            case "error stored with length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(21));
                break;
            case "error send without length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(22));
                break;
            case "error send with length":
                opStatus = (GEN2V2_OPERATION_STATUS) statusByOrdinal.get(new Integer(23));
                break;
        }

        // Still null when no case matched, so callers must check before using the result.
        return opStatus;
    }

    /**
     * Overloads rather than overrides Object.equals(Object): it compares this constant's code with
     * a plain int, so ACCESS_SUCCESS.equals(0) is true, while comparing two constants still uses
     * Object identity.
     */
    public boolean equals(int val)
    {
        return val == this.ordinal;
    }

    /**
     * Returns the same code as the public ordinal field, which is also the key under which the
     * static block stored this constant.
     */
    public int getValue()
    {
        return this.ordinal;
    }

    @Override
    public String toString()
    {
        // Gives the constant's field-style name, such as "ACCESS_BARKER_ERROR", not the lowercase
        // phrase that the text lookup accepts.
        return this.name;
    }

    private final String name;
    /**
     * Public but final, so callers can read the code directly; it is also the map key, so two
     * constants with the same value would collide.
     */
    public final int ordinal;

    /**
     * Codes run from 0 to 27 without gaps, and each must be unique because the static block keys
     * the map by code.
     */
    public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS", 0);
    public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_CRC_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_CRC_ERROR", 1);
    public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_UNSPECIFIED_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_UNSPECIFIED_ERROR", 2);
    public static final GEN2V2_OPERATION_STATUS ACCESS_NO_RESPONSE_FROM_TAG = new GEN2V2_OPERATION_STATUS("ACCESS_NO_RESPONSE_FROM_TAG", 3);
    public static final GEN2V2_OPERATION_STATUS ACCESS_INSUFFICIENT_POWER = new GEN2V2_OPERATION_STATUS("ACCESS_INSUFFICIENT_POWER", 4);
    public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_MEMORY_LOCKED_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_MEMORY_LOCKED_ERROR", 5);
    public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_MEMORY_OVERRUN_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_MEMORY_OVERRUN_ERROR", 6);
    public static final GEN2V2_OPERATION_STATUS ACCESS_READ_LENGTH_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_READ_LENGTH_ERROR", 7);
    public static final GEN2V2_OPERATION_STATUS ACCESS_CRITERIA_NOT_MATCHING_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_CRITERIA_NOT_MATCHING_ERROR", 8);
    public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_PASSWORD_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_PASSWORD_ERROR", 9);
    public static final GEN2V2_OPERATION_STATUS ACCESS_BARKER_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_BARKER_ERROR", 10);
    public static final GEN2V2_OPERATION_STATUS ACCESS_LENGTH_BIT_PARITY_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_LENGTH_BIT_PARITY_ERROR", 11);
    public static final GEN2V2_OPERATION_STATUS ACCESS_REGULATORY_TIMEOUT_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_REGULATORY_TIMEOUT_ERROR", 12);
    public static final GEN2V2_OPERATION_STATUS ACCESS_OLIO_TIMEOUT_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_OLIO_TIMEOUT_ERROR", 13);
    public static final GEN2V2_OPERATION_STATUS ACCESS_RADIO_DWELL_TIMEOUT_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_RADIO_DWELL_TIMEOUT_ERROR", 14);
    public static final GEN2V2_OPERATION_STATUS ACCESS_IO_STOP_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_IO_STOP_ERROR", 15);
    public static final GEN2V2_OPERATION_STATUS ACCESS_STOP_REQUEST_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_STOP_REQUEST_ERROR", 16);
    public static final GEN2V2_OPERATION_STATUS ACCESS_CAUSE_UNKNOWN_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_CAUSE_UNKNOWN_ERROR", 17);
    public static final GEN2V2_OPERATION_STATUS ACCESS_RADIO_START_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_RADIO_START_ERROR", 18);
    /**
     * Code 19 has no matching phrase in the text lookup, so only
     * GetAccessOperationStatusValue(int) can return it.
     */
    public static final GEN2V2_OPERATION_STATUS ACCESS_ZERO_KILL_PASSWORD_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_ZERO_KILL_PASSWORD_ERROR", 19);
    public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_STORED_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_STORED_WITHOUT_LENGTH", 20);
    public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_STORED_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_STORED_WITH_LENGTH", 21);
    public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_SEND_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_SEND_WITHOUT_LENGTH", 22);
    public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_SEND_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_SEND_WITH_LENGTH", 23);
    public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_STORED_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_STORED_WITHOUT_LENGTH", 24);
    public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_STORED_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_STORED_WITH_LENGTH", 25);
    public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_SEND_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_SEND_WITHOUT_LENGTH", 26);
    public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_SEND_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_SEND_WITH_LENGTH", 27);

    // Runs after the constants above are created
    static
    {
        // Each put uses the constant's own ordinal as its key, so the map cannot disagree with the
        // fields. A constant added above but not here makes both lookups return null for its code,
        // and a repeated code would replace the earlier entry.
        statusByOrdinal.put(new Integer(ACCESS_SUCCESS.ordinal), ACCESS_SUCCESS);
        statusByOrdinal.put(new Integer(ACCESS_TAG_CRC_ERROR.ordinal), ACCESS_TAG_CRC_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_TAG_UNSPECIFIED_ERROR.ordinal), ACCESS_TAG_UNSPECIFIED_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_NO_RESPONSE_FROM_TAG.ordinal), ACCESS_NO_RESPONSE_FROM_TAG);
        statusByOrdinal.put(new Integer(ACCESS_INSUFFICIENT_POWER.ordinal), ACCESS_INSUFFICIENT_POWER);
        statusByOrdinal.put(new Integer(ACCESS_TAG_MEMORY_LOCKED_ERROR.ordinal), ACCESS_TAG_MEMORY_LOCKED_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_TAG_MEMORY_OVERRUN_ERROR.ordinal), ACCESS_TAG_MEMORY_OVERRUN_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_READ_LENGTH_ERROR.ordinal), ACCESS_READ_LENGTH_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_CRITERIA_NOT_MATCHING_ERROR.ordinal), ACCESS_CRITERIA_NOT_MATCHING_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_TAG_PASSWORD_ERROR.ordinal), ACCESS_TAG_PASSWORD_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_BARKER_ERROR.ordinal), ACCESS_BARKER_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_LENGTH_BIT_PARITY_ERROR.ordinal), ACCESS_LENGTH_BIT_PARITY_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_REGULATORY_TIMEOUT_ERROR.ordinal), ACCESS_REGULATORY_TIMEOUT_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_OLIO_TIMEOUT_ERROR.ordinal), ACCESS_OLIO_TIMEOUT_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_RADIO_DWELL_TIMEOUT_ERROR.ordinal), ACCESS_RADIO_DWELL_TIMEOUT_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_IO_STOP_ERROR.ordinal), ACCESS_IO_STOP_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_STOP_REQUEST_ERROR.ordinal), ACCESS_STOP_REQUEST_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_CAUSE_UNKNOWN_ERROR.ordinal), ACCESS_CAUSE_UNKNOWN_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_RADIO_START_ERROR.ordinal), ACCESS_RADIO_START_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_ZERO_KILL_PASSWORD_ERROR.ordinal), ACCESS_ZERO_KILL_PASSWORD_ERROR);
        statusByOrdinal.put(new Integer(ACCESS_SUCCESS_STORED_WITHOUT_LENGTH.ordinal), ACCESS_SUCCESS_STORED_WITHOUT_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_SUCCESS_STORED_WITH_LENGTH.ordinal), ACCESS_SUCCESS_STORED_WITH_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_SUCCESS_SEND_WITHOUT_LENGTH.ordinal), ACCESS_SUCCESS_SEND_WITHOUT_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_SUCCESS_SEND_WITH_LENGTH.ordinal), ACCESS_SUCCESS_SEND_WITH_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_ERROR_STORED_WITHOUT_LENGTH.ordinal), ACCESS_ERROR_STORED_WITHOUT_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_ERROR_STORED_WITH_LENGTH.ordinal), ACCESS_ERROR_STORED_WITH_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_ERROR_SEND_WITHOUT_LENGTH.ordinal), ACCESS_ERROR_SEND_WITHOUT_LENGTH);
        statusByOrdinal.put(new Integer(ACCESS_ERROR_SEND_WITH_LENGTH.ordinal), ACCESS_ERROR_SEND_WITH_LENGTH);
    }
}
