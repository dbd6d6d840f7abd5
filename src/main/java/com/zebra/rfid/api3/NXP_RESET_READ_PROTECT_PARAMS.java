/*
 * Public-field record holding the access password for reset read protect.
 */
package com.zebra.rfid.api3;

class NXP_RESET_READ_PROTECT_PARAMS {

	public long accessPassword;
	public int[] reserved;	
}
