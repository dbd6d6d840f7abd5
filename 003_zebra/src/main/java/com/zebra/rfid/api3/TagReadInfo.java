/*
 * Read-only holder of two shorts and a TagMemoryInfo; with private fields and no setters, the
 * getters return 0, 0 and null.
 */
package com.zebra.rfid.api3;

class TagReadInfo {
   private short firstField;
   private short secondField;
   private TagMemoryInfo memoryInfo;

   public TagReadInfo() {
   }

   public TagMemoryInfo getMemoryInfo() {
      return this.memoryInfo;
   }

   public short getFirstField() {
      return this.firstField;
   }

   public short getSecondField() {
      return this.secondField;
   }
}
