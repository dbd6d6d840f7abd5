/*
 * Read-only status with an active flag and two counts; with private fields and no setters, the
 * getters return false, 0 and 0.
 */
package com.zebra.rfid.api3;

class ReaderStatus {
   private int firstCount;
   private int secondCount;
   private boolean active;

   public boolean isActive() {
      return this.active;
   }

   public int getFirstCount() {
      return this.firstCount;
   }

   public int getSecondCount() {
      return this.secondCount;
   }
}
