/*
 * Defines three alarm levels, LOW, HIGH and CRITICAL, with codes 0 to 2. An int code is mapped
 * back to its constant through a TreeMap that the static block fills after the constants exist.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ALARM_LEVEL {
	public static final ALARM_LEVEL LOW = new ALARM_LEVEL("LOW", 0);
	public static final ALARM_LEVEL HIGH = new ALARM_LEVEL("HIGH", 1);
	public static final ALARM_LEVEL CRITICAL = new ALARM_LEVEL("CRITICAL", 2);

	public final int ordinal;
	private final String name;
	private static TreeMap alarmLevelTypeMap = new TreeMap();
	private ALARM_LEVEL(String name,int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	static {
		alarmLevelTypeMap.put( new Integer(LOW.ordinal) ,LOW );
		alarmLevelTypeMap.put( new Integer(HIGH.ordinal) ,HIGH );
		alarmLevelTypeMap.put( new Integer(CRITICAL.ordinal) ,CRITICAL );
	}
	/**
	 * Returns null for any code other than 0, 1 or 2, for example 3.
	 */
	public static ALARM_LEVEL GetAlarmLevelTypeValue ( int value){return (ALARM_LEVEL)alarmLevelTypeMap.get( new Integer(value));}

	public boolean equals(int val) {
		return (val == ordinal) ? true : false;
	}
	public int getValue(){
		return ordinal;
	}

	@Override
	public String toString () {
		return name;
	}


}
