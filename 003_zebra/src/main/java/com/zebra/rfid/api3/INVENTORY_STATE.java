/*
 * Defines a fixed set of three inventory states with int codes 0, 1 and 2 and their names, and
 * provides a static lookup that maps a code back to the shared instance.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class INVENTORY_STATE 
{
	public final int ordinal;
    private final String name;
    
    public static final INVENTORY_STATE INVENTORY_STATE_A = new INVENTORY_STATE("INVENTORY_STATE_A",0);
    public static final INVENTORY_STATE INVENTORY_STATE_B = new INVENTORY_STATE("INVENTORY_STATE_B",1);
    public static final INVENTORY_STATE INVENTORY_STATE_AB_FLIP = new INVENTORY_STATE("INVENTORY_STATE_AB_FLIP",2);
    
    private INVENTORY_STATE(String name, int ord) 
    {
        this.name = name;
        ordinal = ord;
    }
    
    /**
     * Filled by the static block below, after the three constants exist, because static fields are
     * initialized in declaration order.
     */
    private static TreeMap valueMap = new TreeMap();    
    static 
    {
        valueMap.put(new Integer(INVENTORY_STATE_A.ordinal), INVENTORY_STATE_A);
        valueMap.put(new Integer(INVENTORY_STATE_B.ordinal), INVENTORY_STATE_B);
        valueMap.put(new Integer(INVENTORY_STATE_AB_FLIP.ordinal), INVENTORY_STATE_AB_FLIP);
    }
    
	/**
	 * Returns null for an unmapped code; for example, GetInventoryState(3) yields null, while
	 * GetInventoryState(2) yields INVENTORY_STATE_AB_FLIP.
	 */
	public static INVENTORY_STATE  GetInventoryState(int InventroyState) 
	{
		return (INVENTORY_STATE) valueMap.get(new Integer(InventroyState));
	}
	/**
	 * Overloads equals with an int argument and compares only the code, leaving equals(Object) as
	 * inherited.
	 */
	public boolean equals(int value)
	{
		return (value==ordinal);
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
