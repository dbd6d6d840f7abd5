package com.zebra.rfid.api3;

/**
 * Channel timing of a regulatory plan in ms: maximum on time, minimum off time, and the
 * non-hopping channel's on and off times.
 */
public class CHANNEL_TIMING {
    /**
     * The fields are public and mutable; a short caps each time at 32767 ms.
     */
    public short maxOnTime;
    public short minOffTime;
    public short noHopOnTime;
    public short noHopOffTime;

    public CHANNEL_TIMING(short maxOnTime, short minOffTime, short noHopOnTime, short noHopOffTime) {
        this.maxOnTime = maxOnTime;
        this.minOffTime = minOffTime;
        this.noHopOnTime = noHopOnTime;
        this.noHopOffTime = noHopOffTime;
    }
}
