/*
 * Defines the access operation status codes as singleton constants numbered 0 to 22, each pairing
 * a name with an int. Statuses are converted back to constants either from the int code through a
 * TreeMap or from reader message text. The static block fills the map once after every constant
 * exists, and both lookup methods read only from it. The text lookup lowercases its input, matches
 * exact phrases and sends anything it does not recognize to code 17. Unlike the int lookup, it
 * therefore does not return null for non-null input.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ACCESS_OPERATION_STATUS {
	/**
	 * Codes run contiguously from 0 to 22 in declaration order.
	 */
	public static final ACCESS_OPERATION_STATUS ACCESS_SUCCESS = new ACCESS_OPERATION_STATUS("ACCESS_SUCCESS", 0);
	public static final ACCESS_OPERATION_STATUS ACCESS_TAG_CRC_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_CRC_ERROR" , 1);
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
	 * Separate from ACCESS_REGULATORY_TIMEOUT_ERROR at code 12; the text lookup never produces
	 * this code, nor 19, 21 or 22.
	 */
	public static final ACCESS_OPERATION_STATUS TAG_ACCESS_REGULATORY_TIMEOUT_ERROR = new ACCESS_OPERATION_STATUS("TAG_ACCESS_REGULATORY_TIMEOUT_ERROR", 20);
	public static final ACCESS_OPERATION_STATUS ACCESS_READER_NON_SPECIFIC_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_READER_NON_SPECIFIC_ERROR", 21);
	public static final ACCESS_OPERATION_STATUS ACCESS_TAG_NON_SPECIFIC_ERROR = new ACCESS_OPERATION_STATUS("ACCESS_TAG_NON_SPECIFIC_ERROR", 22);


	/**
	 * Numeric code used as the map key and returned by getValue.
	 */
	public final int ordinal;
	private final String name;
	/**
	 * Static fields initialize in textual order, so this map is created only after the constants
	 * above it; the constructor therefore must not register into it.
	 */
	private static TreeMap accessOperationStatusMap = new TreeMap();
	private ACCESS_OPERATION_STATUS(String name,int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	static{
		// Registers all 23 constants under their codes; a repeated code would overwrite the
		// earlier entry without error.
		accessOperationStatusMap.put( new Integer(ACCESS_SUCCESS.ordinal) ,ACCESS_SUCCESS );
		accessOperationStatusMap.put( new Integer(ACCESS_TAG_CRC_ERROR.ordinal) ,ACCESS_TAG_CRC_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_TAG_UNSPECIFIED_ERROR.ordinal) ,ACCESS_TAG_UNSPECIFIED_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_NO_RESPONSE_FROM_TAG.ordinal) ,ACCESS_NO_RESPONSE_FROM_TAG );
		accessOperationStatusMap.put( new Integer(ACCESS_INSUFFICIENT_POWER.ordinal) ,ACCESS_INSUFFICIENT_POWER );
		accessOperationStatusMap.put( new Integer(ACCESS_TAG_MEMORY_LOCKED_ERROR.ordinal) ,ACCESS_TAG_MEMORY_LOCKED_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_TAG_MEMORY_OVERRUN_ERROR.ordinal) ,ACCESS_TAG_MEMORY_OVERRUN_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_READ_LENGTH_ERROR.ordinal) ,ACCESS_READ_LENGTH_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_CRITERIA_NOT_MATCHING_ERROR.ordinal) ,ACCESS_CRITERIA_NOT_MATCHING_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_TAG_PASSWORD_ERROR.ordinal) ,ACCESS_TAG_PASSWORD_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_BARKER_ERROR.ordinal) ,ACCESS_BARKER_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_LENGTH_BIT_PARITY_ERROR.ordinal) ,ACCESS_LENGTH_BIT_PARITY_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_REGULATORY_TIMEOUT_ERROR.ordinal) ,ACCESS_REGULATORY_TIMEOUT_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_OLIO_TIMEOUT_ERROR.ordinal) ,ACCESS_OLIO_TIMEOUT_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_RADIO_DWELL_TIMEOUT_ERROR.ordinal) ,ACCESS_RADIO_DWELL_TIMEOUT_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_IO_STOP_ERROR.ordinal) ,ACCESS_IO_STOP_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_STOP_REQUEST_ERROR.ordinal) ,ACCESS_STOP_REQUEST_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_CAUSE_UNKNOWN_ERROR.ordinal) ,ACCESS_CAUSE_UNKNOWN_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_RADIO_START_ERROR.ordinal) ,ACCESS_RADIO_START_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_ZERO_KILL_PASSWORD_ERROR.ordinal) ,ACCESS_ZERO_KILL_PASSWORD_ERROR );
		accessOperationStatusMap.put( new Integer(TAG_ACCESS_REGULATORY_TIMEOUT_ERROR.ordinal) ,TAG_ACCESS_REGULATORY_TIMEOUT_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_READER_NON_SPECIFIC_ERROR.ordinal) ,ACCESS_READER_NON_SPECIFIC_ERROR );
		accessOperationStatusMap.put( new Integer(ACCESS_TAG_NON_SPECIFIC_ERROR.ordinal) ,ACCESS_TAG_NON_SPECIFIC_ERROR );

	}

	/**
	 * Returns null for codes outside 0 to 22, for example 23 or -1.
	 */
	public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue ( int value){return (ACCESS_OPERATION_STATUS)accessOperationStatusMap.get( new Integer(value));}

	/**
	 * Overload comparing the stored code with an int; equals(Object) is not overridden and stays
	 * identity-based.
	 */
	public boolean equals(int val) {
		return (val == ordinal) ? true : false;
	}
	public int getValue(){
		return ordinal;
	}

	/**
	 * Returns the constant's name, such as ACCESS_SUCCESS, not the message text accepted by the
	 * text lookup.
	 */
	@Override
	public String toString () {
		return name;
	}


	/**
	 * Maps reader message text to a status. For example, "No Response From Tag" lowercases to "no
	 * response from tag" and yields code 3, ACCESS_NO_RESPONSE_FROM_TAG. A null argument throws
	 * NullPointerException at toLowerCase.
	 */
	public static ACCESS_OPERATION_STATUS GetAccessOperationStatusValue(String operationStatus) {
		ACCESS_OPERATION_STATUS accessOperationStatus = null;

		// Cases match whole lowercased strings only, so leading or trailing spaces, different
		// wording or extra punctuation reach the default branch.
		switch (operationStatus.toLowerCase()) {

			// This case and the next two are three phrasings that all resolve to code 0,
			// ACCESS_SUCCESS.
			case "access_success": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(0));}break;
			case "success": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(0));}break;
			case "ok": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(0));}break;
			case "tag response crc error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(1));}break;
			case "tag access unspecified error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(2));}break;
			case "no response from tag": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(3));}break;
			case "tag insufficient power": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(4));}break;
			// This phrase and the next one both resolve to code 5, ACCESS_TAG_MEMORY_LOCKED_ERROR.
			case "tag locked error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(5));}break;
			case "error: tag returned error code 0x04 = memory locked":{accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(5));}break;
			case "tag access memory over run error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(6));}break;
			case "read length error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(7));}break;
			case "access criteria not matching": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(8));}break;
			case "tag password error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(9));}break;
			case "tag access barker error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(10));}break;
			case "tag access length bit parity error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(11));}break;
			case "tag access regulatory timeout error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(12));}break;
			case "tag access olio timeout error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(13));}break;
			case "tag access radio dwell timeout error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(14));}break;
			case "tag access io stop error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(15));}break;
			case "tag access stop request error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(16));}break;
			// Code 17 is also what the default returns, so the result cannot tell this exact
			// phrase apart from unrecognized text.
			case "tag access cause unknown error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(17));}break;
			// Last explicit case; codes 19 to 22 have no phrase here and can only be reached
			// through the int lookup.
			case "radio operation start error": {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(18));}break;
			// Unrecognized text resolves to code 17, ACCESS_CAUSE_UNKNOWN_ERROR, so for example
			// "timeout" yields that constant rather than null.
			default: {accessOperationStatus = (ACCESS_OPERATION_STATUS) accessOperationStatusMap.get(new Integer(17));} break;

		}
		// Non-null for any non-null input, because every branch reads a code between 0 and 18 that
		// the static block registered.
		return accessOperationStatus;
	}
}
