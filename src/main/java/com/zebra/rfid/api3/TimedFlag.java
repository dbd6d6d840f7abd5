/*
 * Pairs an enabled flag with a long timestamp; ReaderSettings keeps one as timedFlag.
 */
package com.zebra.rfid.api3;

class TimedFlag {
   public boolean enabled;
   public long timestamp;
}
