/*
 * Holds tag data settings: an enabled flag, a memory bank region, access password, data bytes and
 * a word count.
 */
package com.zebra.rfid.api3;

class TagDataParams
{
	public boolean enabled;
	public MEMORY_BANK memoryBank;
	public short offset;
	public short length;
	public long accessPassword;
	public byte[] data;
	public short wordCount;
}
