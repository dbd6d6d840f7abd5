/*
 * Maps health codes 0 and 1 to the DOWN and UP constants. The lookup returns null for any other
 * code.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class HEALTH_STATUS {
	public final static HEALTH_STATUS DOWN = new HEALTH_STATUS("DOWN", 0);
	public final static HEALTH_STATUS UP = new HEALTH_STATUS("UP", 1);
	
	private static TreeMap healthStatusMap = new TreeMap();
	
	static{
		healthStatusMap.put(new Integer(DOWN.ordinal),DOWN); //DOWN
		healthStatusMap.put(new Integer(UP.ordinal),UP); //UP
	}
	
	public static HEALTH_STATUS GetHealthStatusState(int healthStatus){
		return (HEALTH_STATUS)healthStatusMap.get(new Integer(healthStatus));
	}
	
	public final int ordinal;
	
	private final String name;
	
	private HEALTH_STATUS(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}
	
	/**
	 * Compares against an int code only. It does not override Object.equals.
	 */
	public boolean equals(int val) {
		return val == ordinal;
	}
	
	public int getValue() {
		return this.ordinal;
	}
	
	public String toString() {
		return this.name;
	}
}
