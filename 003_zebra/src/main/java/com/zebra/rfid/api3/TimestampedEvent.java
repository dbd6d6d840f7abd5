/*
 * Pairs an event payload with a timestamp and a validity flag.
 */
package com.zebra.rfid.api3;

class TimestampedEvent {
   public EventPayload payload;
   public long timestamp;
   public boolean valid;
}
