/*
 * Holds radio settings as public fields, with hopping stored as a StopTriggerConfig.
 */
package com.zebra.rfid.api3;

class RadioConfig
{
	public int mode;
	public int tari;
	public int blf;
	public long startFrequency;
	public long stopFrequency;
	public int channel;
	public int channelCount;
	public StopTriggerConfig hopping;
}
