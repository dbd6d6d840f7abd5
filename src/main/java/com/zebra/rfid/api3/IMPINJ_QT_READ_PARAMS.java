/*
 * Carries an access password and a reserved int array.
 */
package com.zebra.rfid.api3;

class IMPINJ_QT_READ_PARAMS {
	long accessPassword;
	public int[] reserved;
}
