/*
 * Pairs an int index with a SYSTEMTIME value; no logic.
 */
package com.zebra.rfid.api3;

class TimeInfo {
	public int index;
	public SYSTEMTIME time;
}
