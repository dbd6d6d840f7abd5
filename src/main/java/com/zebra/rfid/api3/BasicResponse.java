/*
 * Holds two long values in public fields first and second, both starting at 0.
 */
package com.zebra.rfid.api3;

class BasicResponse {
   public long first;
   public long second;
}
