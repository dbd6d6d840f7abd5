/*
 * Reader identity: an id type, numeric id and name; no logic.
 */
package com.zebra.rfid.api3;

class ReaderIdInfo {
	public READER_ID_TYPE type;
	public int id;
	public String name;
}
