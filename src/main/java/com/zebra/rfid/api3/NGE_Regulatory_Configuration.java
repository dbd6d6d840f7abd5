package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;

/**
 * Channel plan of one regulatory id: channel count, channels, on/off timing and LBT settings.
 */
public class NGE_Regulatory_Configuration {
    public int numberOfChannels;
    public chan_s[] channels;
    public regOnOff onOffTiming;
    public regLBT lbt;

    public NGE_Regulatory_Configuration(int numberOfChannels, chan_s[] channels, regOnOff onOffTiming, regLBT lbt) {
        this.numberOfChannels = numberOfChannels;
        this.channels = channels;
        this.onOffTiming = onOffTiming;
        this.lbt = lbt;
    }
}
