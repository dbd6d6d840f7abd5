/*
 * Holds a short count, short flags and a TagEntry array; nothing here ties count to the array's
 * length.
 */
package com.zebra.rfid.api3;

class InventoryResult {
   public short count;
   public short flags;
   public TagEntry[] tags;
}
