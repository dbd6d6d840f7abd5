/*
 * A short power level with an enabled flag; no logic.
 */
package com.zebra.rfid.api3;

class PowerSetting {
	public short level;
	public boolean enabled;
}
