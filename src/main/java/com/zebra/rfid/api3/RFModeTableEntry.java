package com.zebra.rfid.api3;

/**
 * One RF mode (link profile): modulation, divide ratio, data rate and the Tari range it allows.
 */
public class RFModeTableEntry {

    /**
     * The field keeps this spelling, and getModeIdentifer returns it.
     */
    public int modeIdentifer;
    public MODULATION modulation;
    public DIVIDE_RATIO divideRatio;
    public FORWARD_LINK_MODULATION forwardLinkModulationType;
    public int pieValue;
    public int minTariValue;
    public int maxTariValue;
    public int stepTariValue;
    public int bdrValue;
    public boolean epcHAGTCConformance;
    public SPECTRAL_MASK_INDICATOR spectralMaskIndicator;

    /**
     * Package-private, so only this package creates entries and sets their fields.
     */
    RFModeTableEntry() {
    }

    public int getModeIdentifer() {
        return modeIdentifer;
    }
}
