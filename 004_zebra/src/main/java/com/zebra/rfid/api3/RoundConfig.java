/*
 * Holds a round count and start and stop triggers; triggers and settings are package-private.
 */
package com.zebra.rfid.api3;

class RoundConfig 
{
	public int rounds;
	public StartTrigger startTrigger;
	public StopTrigger stopTrigger;
	TagEventReportTriggers triggers;
	RegionSettings settings;
}
