/*
 * Holds a memory bank, word pointer, word count and password.
 */
package com.zebra.rfid.api3;

class MemoryTarget {
    public MEMORY_BANK bank;
    public short wordPointer;
    public short wordCount;
    public long password;
}
