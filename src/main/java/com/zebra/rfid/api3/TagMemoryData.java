/*
 * Holds bank, pointer, data and mask bytes; each length is a separate short.
 */
package com.zebra.rfid.api3;

class TagMemoryData 
{
    public MEMORY_BANK memoryBank;
    public short pointer;
    public byte[] data;
    public short dataLength;
    public byte[] mask;
    public short maskLength;
}
