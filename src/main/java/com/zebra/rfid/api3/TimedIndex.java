/*
 * Pairs an int index with a SYSTEMTIME timestamp; TimedConfig keeps one as time.
 */
package com.zebra.rfid.api3;

class TimedIndex {
   public int index;
   public SYSTEMTIME timestamp;
}
