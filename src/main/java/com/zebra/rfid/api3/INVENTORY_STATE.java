/*
 * Provides a closed set of three inventory-state constants, each with a name and an int ordinal,
 * in the manner of an enum. The private constructor keeps the set to these three objects. A static
 * map from ordinal to constant lets GetInventoryState turn a raw int back into its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class INVENTORY_STATE {

	public final int ordinal;
	private final String name;

	private INVENTORY_STATE(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	public static final INVENTORY_STATE INVENTORY_STATE_A = new INVENTORY_STATE("INVENTORY_STATE_A",0);
	public static final INVENTORY_STATE INVENTORY_STATE_B = new INVENTORY_STATE("INVENTORY_STATE_B",1);
	public static final INVENTORY_STATE INVENTORY_STATE_AB_FLIP = new INVENTORY_STATE("INVENTORY_STATE_AB_FLIP",2);

	/**
	 * Raw TreeMap keyed by Integer; the static block below runs after the constants above, because
	 * static initializers run in source order, so each put sees a built constant.
	 */
	private static TreeMap inventoryStateMap = new TreeMap();
	static {

		inventoryStateMap.put(new Integer(INVENTORY_STATE_A.ordinal), INVENTORY_STATE_A);
		inventoryStateMap.put(new Integer(INVENTORY_STATE_B.ordinal), INVENTORY_STATE_B);
		inventoryStateMap.put(new Integer(INVENTORY_STATE_AB_FLIP.ordinal), INVENTORY_STATE_AB_FLIP);
	}
	/**
	 * Looks up the ordinal in the map: GetInventoryState(1) returns INVENTORY_STATE_B, and any
	 * value other than 0, 1 or 2, such as 5, returns null.
	 */
	public static INVENTORY_STATE GetInventoryState(int value) {
		return (INVENTORY_STATE) inventoryStateMap.get(new Integer(value));   
	}	  

	/**
	 * An overload taking an int, not an override of Object.equals; object-to-object comparison
	 * stays identity, which matches since only three instances are ever made.
	 */
	public boolean equals(int val) {
		return (val == this.ordinal);
	}

	public int getValue() {

		return this.ordinal;		
	}

	public String toString() {
		return this.name;
	}
}
