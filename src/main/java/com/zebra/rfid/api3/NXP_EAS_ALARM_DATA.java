/*
 * Public-field record holding an antenna ID and an alarm code string.
 */
package com.zebra.rfid.api3;

class NXP_EAS_ALARM_DATA {
	
	public short antennaID;
	public String alarmCode;
	public int[] reserved; 
}
