/*
 * Holds a short count and an array of BufferSpec entries; the count is kept apart from the array's
 * length.
 */
package com.zebra.rfid.api3;

class SelectCriteria {
   public short count;
   public BufferSpec[] entries;
}
