/*
 * Pairs a START_TRIGGER_TYPE with its TimedConfig parameters in public fields.
 */
package com.zebra.rfid.api3;

class TriggerConfig {
   public START_TRIGGER_TYPE triggerType;
   public TimedConfig triggerParams;
}
