/*
 * Holds an InventoryConfig named state plus three public short values.
 */
package com.zebra.rfid.api3;

class TriggerInfo2 {
   public InventoryConfig state;
   public short first;
   public short second;
   public short third;
}
