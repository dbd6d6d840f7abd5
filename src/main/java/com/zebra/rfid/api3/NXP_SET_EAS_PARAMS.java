/*
 * Public-field record holding an access password and an EAS state flag.
 */
package com.zebra.rfid.api3;

class NXP_SET_EAS_PARAMS {

	public long accessPassword;
	public boolean EASState;
	public int[] reserved;
	
}
