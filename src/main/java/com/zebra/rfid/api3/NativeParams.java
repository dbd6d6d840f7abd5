/*
 * Mutable holder of a single int, starting at 0, with a getter and a setter.
 */
package com.zebra.rfid.api3;

class NativeParams {
   private int value;

   public int getValue() {
      return this.value;
   }

   public void setValue(int value) {
      this.value = value;
   }
}
