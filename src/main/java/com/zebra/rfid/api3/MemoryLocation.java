/*
 * Describes a region of tag memory by bank, offset and length, with the access password used for
 * it.
 */
package com.zebra.rfid.api3;

class MemoryLocation
{
	public MEMORY_BANK memoryBank;
	public short offset;
	public short length;
	public long accessPassword;
}
