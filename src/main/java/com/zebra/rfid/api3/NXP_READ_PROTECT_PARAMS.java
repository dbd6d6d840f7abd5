/*
 * Public-field record holding the access password for read protect.
 */
package com.zebra.rfid.api3;

class NXP_READ_PROTECT_PARAMS {	

	public long accessPassword;
	public int[] reserved;	
}
