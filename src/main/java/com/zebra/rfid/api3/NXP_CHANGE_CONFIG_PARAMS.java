/*
 * Public-field record pairing an access password with a change-config word.
 */
package com.zebra.rfid.api3;

class NXP_CHANGE_CONFIG_PARAMS {

	public long accessPassword;
	public short ChangeConfigWord;
	public int[] reserved;
	
}
