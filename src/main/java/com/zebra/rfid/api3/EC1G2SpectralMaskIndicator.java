package com.zebra.rfid.api3;

/**
 * Wraps a Gen2 spectral mask indicator code; the constants run from 0 to 3.
 */
public class EC1G2SpectralMaskIndicator {

    private int levelCode;
    /**
     * The code is not checked, so values outside 0 to 3 are kept; getCode truncates it to a byte,
     * so 256 gives 0.
     */
    EC1G2SpectralMaskIndicator(int levelCode) {
        this.levelCode = levelCode;
    }
    public static final byte C1G2SpectralMaskIndicator_SMI_UNKNOWN = 0, C1G2SpectralMaskIndicator_SMI_SI = 1, C1G2SpectralMaskIndicator_SMI_MI = 2, C1G2SpectralMaskIndicator_SMI_DI = 3;
    public byte getCode() { return (byte) levelCode; }
}
