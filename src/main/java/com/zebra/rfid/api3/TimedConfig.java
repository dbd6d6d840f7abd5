/*
 * Groups a TargetInfo, a TimedIndex time and HandheldTriggerInfo options; TriggerConfig holds one.
 */
package com.zebra.rfid.api3;

class TimedConfig {
   TargetInfo info;
   public TimedIndex time;
   public HandheldTriggerInfo options;
}
