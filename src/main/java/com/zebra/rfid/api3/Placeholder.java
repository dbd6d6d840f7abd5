/*
 * Any call to isEnabled throws NullPointerException and never returns.
 */
package com.zebra.rfid.api3;

class Placeholder {
   public boolean isEnabled() {
      throw new NullPointerException();
   }
}
