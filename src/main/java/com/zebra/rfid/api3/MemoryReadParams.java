/*
 * Holds a memory bank, word pointer and count, data bytes and a long timestamp.
 */
package com.zebra.rfid.api3;

class MemoryReadParams 
{  
	public MEMORY_BANK memoryBank;
    public short wordPointer;
    public byte[] data;
    public short wordCount;
    public long timestamp;
}
