/*
 * Closed set of memory bank constants with codes 0 to 4, plus lookups that turn an int code or a
 * bank name back into the shared constant. A static TreeMap keyed by code serves both lookups, so
 * any code or name yields the same instance the static fields hold.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class MEMORY_BANK 
{
	public static final MEMORY_BANK MEMORY_BANK_RESERVED		    			= new  MEMORY_BANK("MEMORY_BANK_RESERVED", 0);
	public static final MEMORY_BANK MEMORY_BANK_EPC             				= new  MEMORY_BANK("MEMORY_BANK_EPC", 1);
	public static final MEMORY_BANK MEMORY_BANK_TID       		     			= new  MEMORY_BANK("MEMORY_BANK_TID", 2);
	public static final MEMORY_BANK MEMORY_BANK_USER     		        		= new  MEMORY_BANK("MEMORY_BANK_USER", 3);
	public static final MEMORY_BANK MEMORY_BANK_ALL     	        			= new  MEMORY_BANK("MEMORY_BANK_ALL", 4);
	
	
	private static TreeMap memoryBankMap = new TreeMap();
	/**
	 * Static initializers run in textual order, so the constants above already exist here and
	 * every put stores a non-null value.
	 */
	static
	{
		memoryBankMap.put(new Integer(MEMORY_BANK_RESERVED.ordinal), MEMORY_BANK_RESERVED);
		memoryBankMap.put(new Integer(MEMORY_BANK_EPC.ordinal), MEMORY_BANK_EPC);
		memoryBankMap.put(new Integer(MEMORY_BANK_TID.ordinal), MEMORY_BANK_TID);
		memoryBankMap.put(new Integer(MEMORY_BANK_USER.ordinal), MEMORY_BANK_USER);
		memoryBankMap.put(new Integer(MEMORY_BANK_ALL.ordinal), MEMORY_BANK_ALL);
	}
	
	public final int ordinal;
	private final String name;
	
	private MEMORY_BANK(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}
	
	/**
	 * Returns null for any code not registered, such as 5 or -1.
	 */
	public static MEMORY_BANK GetMemoryBankValue(int value)
	{
		return (MEMORY_BANK)memoryBankMap.get(new Integer(value));
	}
	
	/**
	 * Matching ignores case: "EPC" becomes "epc" and yields key 1, MEMORY_BANK_EPC. An
	 * unrecognized name returns null, and a null argument throws NullPointerException at the first
	 * toLowerCase.
	 */
	public static MEMORY_BANK GetMemoryBankValue(String memoryBank)
	{
		MEMORY_BANK eMemoryBank = null;
		
		if (memoryBank.toLowerCase().equals("reserved"))
		{
			eMemoryBank  = (MEMORY_BANK)memoryBankMap.get(new Integer(0));			
		} 
		else if (memoryBank.toLowerCase().equals("epc"))
		{
			eMemoryBank  = (MEMORY_BANK)memoryBankMap.get(new Integer(1));			
		}
		else if (memoryBank.toLowerCase().equals("tid"))
		{
			eMemoryBank  = (MEMORY_BANK)memoryBankMap.get(new Integer(2));			
		}
		else if (memoryBank.toLowerCase().equals("user"))
		{
			eMemoryBank  = (MEMORY_BANK)memoryBankMap.get(new Integer(3));			
		}
		else if (memoryBank.toLowerCase().equals("all"))
		{
			eMemoryBank  = (MEMORY_BANK)memoryBankMap.get(new Integer(4));			
		}
		
		return eMemoryBank;
	}
	
	/**
	 * Overloads Object.equals with an int parameter, matching on the code only.
	 */
	public boolean equals(int val)
	{
		if (val == this.ordinal)
			return true;
		else 
			return false;
	}
	
	public int getValue()
	{
		return this.ordinal;
	}
	
	public String toString()
	{
		return this.name;
	}
}
