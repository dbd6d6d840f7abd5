/*
 * Carries password, persist flag, control data and reserved ints.
 */
package com.zebra.rfid.api3;

class IMPINJ_QT_WRITE_PARAMS {
	public long accessPassword;
	public boolean qtPersist;
	public IMPINJ_QT_DATA qtData; 
	public int[] reserved;
}
