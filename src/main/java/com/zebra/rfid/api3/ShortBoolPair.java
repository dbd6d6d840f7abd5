/*
 * Pairs a short code with a boolean flag, which default to 0 and false.
 */
package com.zebra.rfid.api3;

class ShortBoolPair {
   public short code;
   public boolean flag;
}
