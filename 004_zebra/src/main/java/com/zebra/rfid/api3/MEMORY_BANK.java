/*
 * Enumerates the four tag memory banks as single instances with ordinals 0 to 3, and maps either
 * an int ordinal or a bank name back to its constant through the shared banksByValue map.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class MEMORY_BANK {

	private final String name;
	private MEMORY_BANK(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}
	public final int ordinal;

	public static final MEMORY_BANK MEMORY_BANK_RESERVED = new MEMORY_BANK("MEMORY_BANK_RESERVED",0);
	public static final MEMORY_BANK MEMORY_BANK_EPC = new MEMORY_BANK("MEMORY_BANK_EPC",1);
	public static final MEMORY_BANK MEMORY_BANK_TID = new MEMORY_BANK("MEMORY_BANK_TID",2);
	public static final MEMORY_BANK MEMORY_BANK_USER = new MEMORY_BANK("MEMORY_BANK_USER",3);

	/**
	 * The static block below fills this map and must stay after the constant declarations: static
	 * initializers run in source order, so placing it earlier would read ordinal from constants
	 * that are still null.
	 */
	private static TreeMap banksByValue = new TreeMap();
	static
	{
		banksByValue.put(new Integer(MEMORY_BANK_RESERVED.ordinal), MEMORY_BANK_RESERVED);
		banksByValue.put(new Integer(MEMORY_BANK_EPC.ordinal), MEMORY_BANK_EPC);
		banksByValue.put(new Integer(MEMORY_BANK_TID.ordinal), MEMORY_BANK_TID);
		banksByValue.put(new Integer(MEMORY_BANK_USER.ordinal), MEMORY_BANK_USER);
	}

	public static MEMORY_BANK GetMemoryBankValue(int value)
	{
		// Any value outside 0 to 3 has no key in the map, so the call returns null, for example
		// GetMemoryBankValue(5).
		return ((MEMORY_BANK)banksByValue.get(new Integer(value)));
	}


	/**
	 * Matching ignores case, so "EPC" or "epc" gives MEMORY_BANK_EPC. An unrecognised name leaves
	 * the result null, and a null argument throws NullPointerException at toLowerCase.
	 */
	public static MEMORY_BANK GetMemoryBankValue(String  strEnum)
	{
		MEMORY_BANK memorybank = null;
		switch(strEnum.toLowerCase()){
			case "reserved":
				memorybank = ((MEMORY_BANK)banksByValue.get(new Integer(0)));
				break;
			case "epc":
				memorybank = ((MEMORY_BANK)banksByValue.get(new Integer(1)));
				break;
			case "tid":
				memorybank = ((MEMORY_BANK)banksByValue.get(new Integer(2)));
				break;
			case "user":
				memorybank = ((MEMORY_BANK)banksByValue.get(new Integer(3)));
				break;
		}
		return  memorybank;
	}

	public boolean equals( int val)	{
		return val == this.ordinal;
	}

	public int getValue(){return this.ordinal;}

	@Override
	public String toString() { return this.name;}
}
