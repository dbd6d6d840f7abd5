/*
 * A package-private set of public fields describing a block permalock request, including a mask
 * and its length.
 */
package com.zebra.rfid.api3;

class BLOCK_PERMALOCK_ACCESS_PARAMS {
    public MEMORY_BANK memoryBank;
    public boolean readLock;
    public short byteOffset;
    public short byteCount;
    public long accessPassword;
    public short maskLength;
    public byte[] mask;
    public int[] reserved;
}
