/*
 * A package-private set of public fields describing a block erase request.
 */
package com.zebra.rfid.api3;

class BLOCK_ERASE_ACCESS_PARAMS {
    public MEMORY_BANK memoryBank;
    public short byteOffset;
    public short byteCount;
    public long accessPassword;
    public int[] reserved;
}
