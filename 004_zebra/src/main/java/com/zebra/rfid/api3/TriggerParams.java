/*
 * Groups a start delay, an end condition and a repeat configuration as public fields.
 */
package com.zebra.rfid.api3;

class TriggerParams
{
    public DelayConfig startDelay;
    public EndCondition endCondition;
    public RepeatConfig repeatConfig;
}
