/*
 * Holds an inventory state, an SL flag, two shorts and an enabled flag; TriggerInfo2 embeds one.
 */
package com.zebra.rfid.api3;

class InventoryConfig {
   public INVENTORY_STATE state;
   public SL_FLAG sl;
   public short first;
   public short second;
   public boolean enabled;
}
