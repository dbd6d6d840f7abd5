/*
 * Maps Gen2v2 tag-access result codes to a fixed set of named constants, in the same style as the
 * package's other constant classes. Each constant carries its display name and a unique int
 * ordinal from 0 to 27. A static TreeMap keyed by ordinal backs the int lookup. A second lookup
 * turns a free-text status phrase into the same constants, matching it case-insensitively through
 * a switch. Both lookups return null when nothing matches, so callers have to check the result.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class GEN2V2_OPERATION_STATUS
{

	/**
	 * Returned by toString; for every constant here it is spelled exactly like the constant's
	 * field name.
	 */
	private final String name;
	/**
	 * Unique per constant and used as the TreeMap key, so an int maps to at most one constant and
	 * each constant's getValue round-trips through the int lookup.
	 */
	public final int ordinal;

	/**
	 * Private, so the 28 constants below are the only instances and callers can compare them with
	 * == as well as by ordinal.
	 */
	private GEN2V2_OPERATION_STATUS(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Ordinals follow declaration order from 0 to 27, but success and error variants are
	 * interleaved at the top end: 20 and 25 to 27 are success outcomes while 21 to 24 are errors,
	 * so a numeric range test cannot separate success from failure.
	 */
	public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS 						= new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS", 0);
	public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_CRC_ERROR 				= new GEN2V2_OPERATION_STATUS("ACCESS_TAG_CRC_ERROR", 1);
	public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_UNSPECIFIED_ERROR 		= new GEN2V2_OPERATION_STATUS("ACCESS_TAG_UNSPECIFIED_ERROR",2);
	public static final GEN2V2_OPERATION_STATUS ACCESS_NO_RESPONSE_FROM_TAG 		= new GEN2V2_OPERATION_STATUS("ACCESS_NO_RESPONSE_FROM_TAG",3);
	public static final GEN2V2_OPERATION_STATUS ACCESS_INSUFFICIENT_POWER 			= new GEN2V2_OPERATION_STATUS("ACCESS_INSUFFICIENT_POWER",4);
	public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_MEMORY_LOCKED_ERROR 		= new GEN2V2_OPERATION_STATUS("ACCESS_TAG_MEMORY_LOCKED_ERROR",5);
	public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_MEMORY_OVERRUN_ERROR 	= new GEN2V2_OPERATION_STATUS("ACCESS_TAG_MEMORY_OVERRUN_ERROR",6);
	public static final GEN2V2_OPERATION_STATUS ACCESS_READ_LENGTH_ERROR 			= new GEN2V2_OPERATION_STATUS("ACCESS_READ_LENGTH_ERROR",7);
	public static final GEN2V2_OPERATION_STATUS ACCESS_CRITERIA_NOT_MATCHING_ERROR 	= new GEN2V2_OPERATION_STATUS("ACCESS_CRITERIA_NOT_MATCHING_ERROR",8);
	public static final GEN2V2_OPERATION_STATUS ACCESS_TAG_PASSWORD_ERROR 			= new GEN2V2_OPERATION_STATUS("ACCESS_TAG_PASSWORD_ERROR",9);
	public static final GEN2V2_OPERATION_STATUS ACCESS_BARKER_ERROR 				= new GEN2V2_OPERATION_STATUS("ACCESS_BARKER_ERROR",10);
	public static final GEN2V2_OPERATION_STATUS ACCESS_LENGTH_BIT_PARITY_ERROR 		= new GEN2V2_OPERATION_STATUS("ACCESS_LENGTH_BIT_PARITY_ERROR",11);
	public static final GEN2V2_OPERATION_STATUS ACCESS_REGULATORY_TIMEOUT_ERROR 	= new GEN2V2_OPERATION_STATUS("ACCESS_REGULATORY_TIMEOUT_ERROR",12);
	public static final GEN2V2_OPERATION_STATUS ACCESS_OLIO_TIMEOUT_ERROR 			= new GEN2V2_OPERATION_STATUS("ACCESS_OLIO_TIMEOUT_ERROR",13);
	public static final GEN2V2_OPERATION_STATUS ACCESS_RADIO_DWELL_TIMEOUT_ERROR 	= new GEN2V2_OPERATION_STATUS("ACCESS_RADIO_DWELL_TIMEOUT_ERROR",14);
	public static final GEN2V2_OPERATION_STATUS ACCESS_IO_STOP_ERROR 				= new GEN2V2_OPERATION_STATUS("ACCESS_IO_STOP_ERROR",15);
	public static final GEN2V2_OPERATION_STATUS ACCESS_STOP_REQUEST_ERROR 			= new GEN2V2_OPERATION_STATUS("ACCESS_STOP_REQUEST_ERROR",16);
	public static final GEN2V2_OPERATION_STATUS ACCESS_CAUSE_UNKNOWN_ERROR 			= new GEN2V2_OPERATION_STATUS("ACCESS_CAUSE_UNKNOWN_ERROR",17);
	public static final GEN2V2_OPERATION_STATUS ACCESS_RADIO_START_ERROR 			= new GEN2V2_OPERATION_STATUS("ACCESS_RADIO_START_ERROR",18);
	public static final GEN2V2_OPERATION_STATUS ACCESS_ZERO_KILL_PASSWORD_ERROR 	= new GEN2V2_OPERATION_STATUS("ACCESS_ZERO_KILL_PASSWORD_ERROR",19);
	public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_STORED_WITHOUT_LENGTH= new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_STORED_WITHOUT_LENGTH",20);
	public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_STORED_WITH_LENGTH 	= new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_STORED_WITH_LENGTH",21);
	public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_SEND_WITHOUT_LENGTH 	= new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_SEND_WITHOUT_LENGTH",22);
	public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_SEND_WITH_LENGTH 		= new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_SEND_WITH_LENGTH",23);
	public static final GEN2V2_OPERATION_STATUS ACCESS_ERROR_STORED_WITHOUT_LENGTH	= new GEN2V2_OPERATION_STATUS("ACCESS_ERROR_STORED_WITHOUT_LENGTH",24);
	public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_STORED_WITH_LENGTH 	= new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_STORED_WITH_LENGTH",25);
	public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_SEND_WITHOUT_LENGTH 	= new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_SEND_WITHOUT_LENGTH",26);
	public static final GEN2V2_OPERATION_STATUS ACCESS_SUCCESS_SEND_WITH_LENGTH 	= new GEN2V2_OPERATION_STATUS("ACCESS_SUCCESS_SEND_WITH_LENGTH",27);
			
				
	/**
	 * Declared after the constants on purpose: static initializers run in textual order, so moving
	 * this field and the block below above the constants would dereference null ordinals while the
	 * class loads.
	 */
	private static TreeMap gen2V2OperationStatusMap = new TreeMap();
	/**
	 * Adds every constant under its ordinal. Insertion order does not matter because TreeMap sorts
	 * by key. A constant added to the class without a matching put here can never be returned by
	 * the int lookup.
	 */
	static
	{
		gen2V2OperationStatusMap.put(new Integer(ACCESS_SUCCESS.ordinal), ACCESS_SUCCESS);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_TAG_CRC_ERROR.ordinal), ACCESS_TAG_CRC_ERROR);				
		gen2V2OperationStatusMap.put(new Integer(ACCESS_TAG_UNSPECIFIED_ERROR.ordinal), ACCESS_TAG_UNSPECIFIED_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_NO_RESPONSE_FROM_TAG.ordinal), ACCESS_NO_RESPONSE_FROM_TAG);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_INSUFFICIENT_POWER.ordinal), ACCESS_INSUFFICIENT_POWER);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_TAG_MEMORY_LOCKED_ERROR.ordinal), ACCESS_TAG_MEMORY_LOCKED_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_TAG_MEMORY_OVERRUN_ERROR.ordinal), ACCESS_TAG_MEMORY_OVERRUN_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_READ_LENGTH_ERROR.ordinal), ACCESS_READ_LENGTH_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_CRITERIA_NOT_MATCHING_ERROR.ordinal), ACCESS_CRITERIA_NOT_MATCHING_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_TAG_PASSWORD_ERROR.ordinal), ACCESS_TAG_PASSWORD_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_BARKER_ERROR.ordinal), ACCESS_BARKER_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_LENGTH_BIT_PARITY_ERROR.ordinal), ACCESS_LENGTH_BIT_PARITY_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_REGULATORY_TIMEOUT_ERROR.ordinal), ACCESS_REGULATORY_TIMEOUT_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_OLIO_TIMEOUT_ERROR.ordinal), ACCESS_OLIO_TIMEOUT_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_RADIO_DWELL_TIMEOUT_ERROR.ordinal), ACCESS_RADIO_DWELL_TIMEOUT_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_IO_STOP_ERROR.ordinal), ACCESS_IO_STOP_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_STOP_REQUEST_ERROR.ordinal), ACCESS_STOP_REQUEST_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_CAUSE_UNKNOWN_ERROR.ordinal), ACCESS_CAUSE_UNKNOWN_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_RADIO_START_ERROR.ordinal), ACCESS_RADIO_START_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_ZERO_KILL_PASSWORD_ERROR.ordinal), ACCESS_ZERO_KILL_PASSWORD_ERROR);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_SUCCESS_STORED_WITHOUT_LENGTH.ordinal), ACCESS_SUCCESS_STORED_WITHOUT_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_SUCCESS_STORED_WITH_LENGTH.ordinal), ACCESS_SUCCESS_STORED_WITH_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_SUCCESS_SEND_WITHOUT_LENGTH.ordinal), ACCESS_SUCCESS_SEND_WITHOUT_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_SUCCESS_SEND_WITH_LENGTH.ordinal), ACCESS_SUCCESS_SEND_WITH_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_ERROR_STORED_WITHOUT_LENGTH.ordinal), ACCESS_ERROR_STORED_WITHOUT_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_ERROR_STORED_WITH_LENGTH.ordinal), ACCESS_ERROR_STORED_WITH_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_ERROR_SEND_WITHOUT_LENGTH.ordinal), ACCESS_ERROR_SEND_WITHOUT_LENGTH);
		gen2V2OperationStatusMap.put(new Integer(ACCESS_ERROR_SEND_WITH_LENGTH.ordinal), ACCESS_ERROR_SEND_WITH_LENGTH);
		
	}
	
	/**
	 * Gives the constant's name, for example "ACCESS_TAG_PASSWORD_ERROR" for ordinal 9.
	 */
	public String toString()
	{
		return name;
	}
	
	/**
	 * Compares only the ordinal. This overloads rather than overrides equals(Object), so
	 * collections and Object-typed comparisons still use identity.
	 */
	public boolean equals(int val)
	{
		if (val == ordinal)
			return true;
		else
			return false;
	}
	
	/**
	 * Same number as the public ordinal field; it is the key the int lookup expects.
	 */
	public int getValue()
	{
		return ordinal;
	}
	
	/**
	 * Looks up the boxed value in the map; TreeMap compares Integer keys by value, so any int from
	 * 0 to 27 finds its constant and anything else, such as 28 or -1, yields null.
	 */
	public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(int value)
	{
		GEN2V2_OPERATION_STATUS accessOperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(value));
		return accessOperationStatus;
	}
	
	/**
	 * Converts a text status phrase to its constant by lowercasing it, choosing a fixed ordinal
	 * per phrase, then fetching that ordinal from the map; for example "Tag Password Error"
	 * becomes "tag password error", selects key 9 and returns ACCESS_TAG_PASSWORD_ERROR.
	 */
	public static GEN2V2_OPERATION_STATUS GetAccessOperationStatusValue(String operationStatus)
	{
		// Stays null unless a case below matches, which is what the method then returns.
		GEN2V2_OPERATION_STATUS gen2V2OperationStatus = null;

		// A null argument throws NullPointerException here. Matching is exact after lowercasing,
		// so extra spaces or different wording fall through every case.
		switch(operationStatus.toLowerCase())
		{
			// "ok" is the only phrase that yields ACCESS_SUCCESS.
			case "ok" :gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(0));
				break;
			case "tag response crc error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(1));
				break;
			case "tag access unspecified error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(2));
				break;
			case "no response from tag":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(3));
				break;
			case "tag insufficient power":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(4));
				break;
			case "tag locked error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(5));
				break;
			case "tag access memory over run error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(6));
				break;
			case "read length error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(7));
			 	break;
			case "access criteria not matching":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(8));
				break;
			case "tag password error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(9));
				break;
			case "tag access barker error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(10));
				break;
			case "tag access length bit parity error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(11));
				break;
			case "tag access regulatory timeout error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(12));
				break;
			case "tag access olio timeout error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(13));
				break;
			case "tag access radio dwell timeout error": gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(14));
				break;
			case "tag access io stop error": gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(15));
				break;
			case "tag access stop request error": gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(16));
				break;
			case "tag access cause unknown error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(17));
				break;
			case "radio operation start error":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(18));
				break;
			// Phrases without an "error" prefix pick the success variants: "stored without length"
			// gives 20, "stored with length" 25, "send without length" 26 and "send with length"
			// 27.
			case "stored without length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(20));
				break;
			case "stored with length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(25));
				break;
			case "send without length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(26));
				break;
			case "send with length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(27));
				break;
			// The "error" phrases pick 21 to 24, and their key order differs from the order of the
			// cases, e.g. "error stored without length" is 24 while "error stored with length" is
			// 21.
			case "error stored without length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(24));
				break;
			case "error stored with length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(21));
			break;
			case "error send without length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(22));
			break;
			case "error send with length":gen2V2OperationStatus = (GEN2V2_OPERATION_STATUS)gen2V2OperationStatusMap.get(new Integer(23));
			break;
		}
		// Null when no case matched, the same result the int lookup gives for an unknown code.
		return gen2V2OperationStatus;
	}
	
}
