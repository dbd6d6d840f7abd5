/*
 * Plain data holder for a tag memory write: offset, length, bank, password, data and reserved
 * words.
 */
package com.zebra.rfid.api3;

class WRITE_ACCESS_PARAMS {
	
	public short			byteOffset;
	public short 			writeDataLength;
	public MEMORY_BANK 		memoryBank;
	public long			accessPassword;
    public byte[] 			writeData;
	public int[]			reserved;
}
