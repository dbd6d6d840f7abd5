package com.zebra.rfid.api3;

/**
 * Per-antenna stop condition of an inventory round (kind and its count or time).
 */
public class ANTENNA_STOP_TRIGGER {
    public ANTENNA_STOP_TRIGGER_TYPE stopTriggerType;
    public int stopTriggerValue;
    /**
     * Null unless the stop condition names a GPI.
     */
    public GPITrigger gpiTrigger;
}
