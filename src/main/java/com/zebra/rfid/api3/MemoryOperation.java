/*
 * Memory bank, short offset and length, and a long access password.
 */
package com.zebra.rfid.api3;

class MemoryOperation {
	public MEMORY_BANK memoryBank;
	public short offset;
	public short length;
	public long accessPassword;
}
