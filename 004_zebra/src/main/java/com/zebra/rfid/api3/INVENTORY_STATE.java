/*
 * Represents inventory states A, B and AB flip as fixed instances with codes 0, 1 and 2, and
 * resolves raw codes back to them through a static map filled once at class load.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class INVENTORY_STATE
{
	public static final INVENTORY_STATE INVENTORY_STATE_A = new INVENTORY_STATE("INVENTORY_STATE_A", 0);
	public static final INVENTORY_STATE INVENTORY_STATE_B = new INVENTORY_STATE("INVENTORY_STATE_B", 1);
	public static final INVENTORY_STATE INVENTORY_STATE_AB_FLIP = new INVENTORY_STATE("INVENTORY_STATE_AB_FLIP", 2);

	private static TreeMap valueMap = new TreeMap();

	/**
	 * This block must follow the constant declarations: static initializers run top to bottom, so
	 * placing it earlier would dereference null constants.
	 */
	static
	{
		valueMap.put(new Integer(INVENTORY_STATE_A.ordinal), INVENTORY_STATE_A);
		valueMap.put(new Integer(INVENTORY_STATE_B.ordinal), INVENTORY_STATE_B);
		valueMap.put(new Integer(INVENTORY_STATE_AB_FLIP.ordinal), INVENTORY_STATE_AB_FLIP);
	}

	public static INVENTORY_STATE GetInventoryState(int at)
	{
		return (INVENTORY_STATE) valueMap.get(new Integer(at));
	}

	public final int ordinal;

	private final String name;

	private INVENTORY_STATE(String str, int a)
	{
		name = str;
		ordinal = a;
	}

	public boolean equals(int val)
	{
		return val == ordinal ? true : false;
	}
	 
	public int getValue()
	{
		return ordinal;
	}

    public String toString()
    {
        return name;
    }
    
}
