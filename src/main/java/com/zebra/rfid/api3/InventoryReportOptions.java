/*
 * Holds dwell, period and timeout ints with an rssi filter and two booleans.
 */
package com.zebra.rfid.api3;

class InventoryReportOptions  
{
	public int dwell;
	public int period;
	public int timeout;
	public short rssiFilter;
	public boolean autoCorrect;
	public boolean enabled;
}
