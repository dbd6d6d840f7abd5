/*
 * Carries one link profile's parameters as public mutable fields. The constructor copies its ten
 * arguments into the same-named fields in order, with no checks and no derived values, so any
 * caller can change a field after construction.
 */
package com.zebra.rfid.api3;

public class LINK_PROFILE_DATA {
    public byte forwardLinkModulation;
    public EC1G2SpectralMaskIndicator spectralMaskIndicator;
    public int BDRValue;
    /**
     * forwardLinkModulation, MValue and DRValue are Java bytes, which are signed. For example, 200
     * cast to byte reads back as -56; mask with 0xFF to get the 0 to 255 value.
     */
    public byte MValue;
    public byte DRValue;
    public int PIEValue;
    public int  minTari;
    public int  maxTari;
    public int  stepTari;
    public short radioLPStartId;

    public LINK_PROFILE_DATA(byte forwardLinkModulation,
                             EC1G2SpectralMaskIndicator spectralMaskIndicator,
                             int BDRValue,
                             byte MValue,
                             byte DRValue,
                             int PIEValue,
                             int minTari,
                             int maxTari,
                             int stepTari,
                             short radioLPStartId)
    {
        this.forwardLinkModulation = forwardLinkModulation;
        this.spectralMaskIndicator = spectralMaskIndicator;
        this.BDRValue = BDRValue;
        this.MValue = MValue;
        this.DRValue = DRValue;
        this.PIEValue = PIEValue;
        this.minTari = minTari;
        this.maxTari = maxTari;
        this.stepTari = stepTari;
        this.radioLPStartId = radioLPStartId;
    }
}
