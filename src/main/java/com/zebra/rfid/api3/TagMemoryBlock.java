/*
 * Holds a bank, offset, data and mask bytes, with separate short lengths.
 */
package com.zebra.rfid.api3;

class TagMemoryBlock
{
    public byte[] data;
    public short dataLength;
    public MEMORY_BANK bank;
    public short maskLength;
    public short offset;
    public byte[] mask;
}
