/*
 * Defines a fixed set of named status constants, each pairing a label with an int code, and
 * resolves either an int code or a lowercase phrase back to the shared constant. The static block
 * indexes every constant by its code in a sorted map once the class loads. Both lookup methods
 * read from that map, so they return the same instances the fields hold, and null when nothing
 * matches. The codes run contiguously from 0 to 27, though the last eight are declared out of
 * numeric order.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Works as a hand-written enumeration: the private constructor means the only instances are the
 * constants below, so == identifies a status, while equals(int) compares just the code.
 */
public class GEN2V2_OPERATION_STATUS {

    /**
     * Codes 0 to 19 follow declaration order; each code must stay distinct because the map keyed
     * by code keeps only the last constant put for a given key.
     */
    public final static GEN2V2_OPERATION_STATUS ACCESS_SUCCESS = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS", 0 ); // Access operation successful
    public final static GEN2V2_OPERATION_STATUS ACCESS_TAG_CRC_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_CRC_ERROR", 1 ); // Tag responded with a code indicating transmission error
    public final static GEN2V2_OPERATION_STATUS ACCESS_TAG_UNSPECIFIED_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_UNSPECIFIED_ERROR", 2 ); // Tag responded with a code indicating unspecified error
    public final static GEN2V2_OPERATION_STATUS ACCESS_NO_RESPONSE_FROM_TAG = new GEN2V2_OPERATION_STATUS("ACCESS_NO_RESPONSE_FROM_TAG", 3 ); // No response received from the tag
    public final static GEN2V2_OPERATION_STATUS ACCESS_INSUFFICIENT_POWER = new GEN2V2_OPERATION_STATUS("ACCESS_INSUFFICIENT_POWER", 4 ); // Tag responded with a code indicating insufficient power
    public final static GEN2V2_OPERATION_STATUS ACCESS_TAG_MEMORY_LOCKED_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_MEMORY_LOCKED_ERROR", 5 ); // Tag responded with a code indicating locked memory error
    public final static GEN2V2_OPERATION_STATUS ACCESS_TAG_MEMORY_OVERRUN_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_MEMORY_OVERRUN_ERROR", 6 ); // Tag responded with a code indicating memory overrun
    public final static GEN2V2_OPERATION_STATUS ACCESS_READ_LENGTH_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_READ_LENGTH_ERROR", 7 ); // The byte length of the data read back from the tag does not match the value requested
    public final static GEN2V2_OPERATION_STATUS ACCESS_CRITERIA_NOT_MATCHING_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_CRITERIA_NOT_MATCHING_ERROR", 8 ); // Access op not completed because access criteria does not match
    public final static GEN2V2_OPERATION_STATUS ACCESS_TAG_PASSWORD_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_TAG_PASSWORD_ERROR", 9 ); // Tag responded with a code indicating password error
    public final static GEN2V2_OPERATION_STATUS ACCESS_BARKER_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_BARKER_ERROR", 10 ); // Error in the barker code
    public final static GEN2V2_OPERATION_STATUS ACCESS_LENGTH_BIT_PARITY_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_LENGTH_BIT_PARITY_ERROR", 11 ); // Error in the length or parity bits
    public final static GEN2V2_OPERATION_STATUS ACCESS_REGULATORY_TIMEOUT_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_REGULATORY_TIMEOUT_ERROR", 12 ); // Radio regulatory limits reached before response received
    public final static GEN2V2_OPERATION_STATUS ACCESS_OLIO_TIMEOUT_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_OLIO_TIMEOUT_ERROR", 13 ); // OLIO timeout reached before response received
    public final static GEN2V2_OPERATION_STATUS ACCESS_RADIO_DWELL_TIMEOUT_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_RADIO_DWELL_TIMEOUT_ERROR", 14 ); // Radio dwell limit reached before response received
    public final static GEN2V2_OPERATION_STATUS ACCESS_IO_STOP_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_IO_STOP_ERROR", 15 ); // Physical IO indicated operation should stop
    public final static GEN2V2_OPERATION_STATUS ACCESS_STOP_REQUEST_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_STOP_REQUEST_ERROR", 16 ); // Explicit request received to stop
    public final static GEN2V2_OPERATION_STATUS ACCESS_CAUSE_UNKNOWN_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_CAUSE_UNKNOWN_ERROR", 17 ); // Cause of operation end is unknown
    public final static GEN2V2_OPERATION_STATUS ACCESS_RADIO_START_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_RADIO_START_ERROR", 18 ); // radio start error
    public final static GEN2V2_OPERATION_STATUS ACCESS_ZERO_KILL_PASSWORD_ERROR = new GEN2V2_OPERATION_STATUS("ACCESS_ZERO_KILL_PASSWORD_ERROR", 19 ); // Zero kill password error
	/**
	 * From here the codes no longer follow declaration order: the stored/send success variants
	 * take 20 and 25 to 27, and the error variants take 21 to 24. Adding or renumbering a constant
	 * means updating the static block and the string switch, which both hard-code codes.
	 */
	public final static GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_STORED_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_STORED_WITHOUT_LENGTH", 20 ); // stored without Length
	public final static GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_STORED_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_STORED_WITH_LENGTH", 25 ); 	// stored with length
	public final static GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_SEND_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_SEND_WITHOUT_LENGTH", 26 ); // send without length
	public final static GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_SEND_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_SEND_WITH_LENGTH", 27 ); //send with Length
	public final static GEN2V2_OPERATION_STATUS ACCESS_ERROR_STORED_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_STORED_WITHOUT_LENGTH", 24 ); 	//error stored without length
	public final static GEN2V2_OPERATION_STATUS ACCESS_ERROR_STORED_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_STORED_WITH_LENGTH", 21 ); 	//error stored with length
	public final static GEN2V2_OPERATION_STATUS ACCESS_ERROR_SEND_WITHOUT_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_SEND_WITHOUT_LENGTH", 22 ); 		//error send without length
	public final static GEN2V2_OPERATION_STATUS ACCESS_ERROR_SEND_WITH_LENGTH = new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_SEND_WITH_LENGTH", 23 ); 	//error send with length

    /**
     * Upper-case constant name returned by toString; it is not one of the phrases the String
     * lookup accepts, so toString output does not parse back into a status.
     */
    private final String label;
    /**
     * Public and final, so callers can read the code directly; getValue returns the same number.
     */
    public final int ordinal;

    /**
     * Raw TreeMap from Integer code to constant, filled once in the static block and only read
     * afterwards, which is why each lookup casts the result back.
     */
    private static TreeMap statusByOrdinal = new TreeMap();
    /**
     * Runs after all the constant fields above are initialised, because static initialisers
     * execute in textual order, so every put stores a non-null constant. Each code is boxed into a
     * fresh Integer, which still matches later lookups because TreeMap compares keys by value, not
     * identity.
     */
    static
    {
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
		// Code 19 is put here, but no phrase in the String lookup maps to it, so this status is
		// reachable only through the int lookup or the field itself.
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

    /**
     * Private, so no code outside this class can create further statuses; label and code are fixed
     * at construction.
     */
    private GEN2V2_OPERATION_STATUS(String label, int ordinal)
    {
        this.label = label;
        this.ordinal = ordinal;
    }

    /**
     * Looks the int code up in the map: 25 returns ACCESS_SUCCESS_STORED_WITH_LENGTH, 19 returns
     * ACCESS_ZERO_KILL_PASSWORD_ERROR, and any code outside 0 to 27, such as -1 or 28, returns
     * null rather than throwing.
     */
    public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(int enumValue)
    {
        return (GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(enumValue));
    }
	/**
	 * Matches a descriptive phrase case-insensitively by lowercasing it and switching on the exact
	 * text, then fetches the constant by a hard-coded code; extra spaces or other wording fall
	 * through and return null. A null argument throws NullPointerException at toLowerCase.
	 */
	public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(String stringValue)
	{
		GEN2V2_OPERATION_STATUS retValue=null;
		// Example: "Stored With Length" lowercases to "stored with length", which maps to code 25
		// and so to ACCESS_SUCCESS_STORED_WITH_LENGTH.
		String lowerCasevalue = stringValue.toLowerCase();
		switch(lowerCasevalue)
		{
			case "ok":
				// Every branch fetches from the map by code rather than naming the field, so each
				// phrase-to-code pairing here must agree with the code given to the constant
				// above.
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(0));
				break;
			case "tag response crc error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(1));
				break;
			case "tag access unspecified error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(2));
				break;
			case "no response from tag":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(3));
				break;
			case "tag insufficient power":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(4));
				break;
			case "tag locked error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(5));
				break;
			case "tag access memory over run error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(6));
				break;
			case "read length error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(7));
				break;
			case "access criteria not matching":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(8));
				break;
			case "tag password error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(9));
				break;
			case "tag access barker error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(10));
				break;
			case "tag access length bit parity error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(11));
				break;
			case "tag access regulatory timeout error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(12));
				break;
			case "tag access olio timeout error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(13));
				break;
			case "tag access radio dwell timeout error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(14));
				break;
			case "tag access io stop error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(15));
				break;
			case "tag access stop request error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(16));
				break;
			case "tag access cause unknown error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(17));
				break;
			case "radio operation start error":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(18));
				break;
			// These four success phrases map to 20, 25, 26 and 27, and the error phrases below map
			// to 24, 21, 22 and 23, matching the out-of-order codes in the field declarations.
			case "stored without length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(20));
				break;
			case "stored with length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(25));
				break;
			case "send without length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(26));
				break;
			case "send with length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(27));
				break;
			// "error stored without length" resolves to 24, not 21; the with-length form below
			// takes 21.
			case "error stored without length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(24));
				break;
			case "error stored with length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(21));
				break;
			case "error send without length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(22));
				break;
			case "error send with length":
				retValue = (com.zebra.rfid.api3.GEN2V2_OPERATION_STATUS) statusByOrdinal.get( new Integer(23));
				break;

		}
		// Stays null when no case matched, since the switch has no default branch.
		return  retValue;
	}

    /**
     * Overloads rather than overrides Object.equals, so equals(Object) still compares references;
     * for example ACCESS_SUCCESS.equals(0) is true.
     */
    public boolean equals(int other) {
        return other == ordinal;
    }

    public int getValue() {
        return ordinal;
    }

    /**
     * Gives the label, e.g. "ACCESS_SUCCESS" for code 0, while the phrase lookup expects "ok" for
     * that same status.
     */
    public String toString() {
        return label;
    }

}
