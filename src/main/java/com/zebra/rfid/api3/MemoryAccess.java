/*
 * Describes a memory bank access by offset, length, data bytes and a long timeout.
 */
package com.zebra.rfid.api3;

class MemoryAccess {
   public MEMORY_BANK bank;
   public short offset;
   public byte[] data;
   public short length;
   public long timeout;
}
