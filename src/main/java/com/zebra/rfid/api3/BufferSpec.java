/*
 * Describes a buffer slice by short offset and length plus int array data; nothing here links
 * them.
 */
package com.zebra.rfid.api3;

class BufferSpec {
   public short offset;
   public short length;
   public int[] data;
}
