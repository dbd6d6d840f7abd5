/*
 * Holds an int count, a boolean enabled and a short code; TimedConfig keeps one as info.
 */
package com.zebra.rfid.api3;

class TargetInfo {
   public int count;
   public boolean enabled;
   public short code;
}
