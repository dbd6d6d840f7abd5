/*
 * Carries a short control value and reserved numeric fields.
 */
package com.zebra.rfid.api3;

class IMPINJ_QT_DATA {
	public short qtControlData;	
	public long reserved1;
	public int reserved2;
	public int reserved3;
	public int reserved4;
	public int reserved5;
}
