package com.zebra.rfid.api3;

/**
 * Link profile tables of the NGE radio, one per regulatory domain. A profile is a backscatter
 * link frequency with a Miller value, forward-link timing (PIE, Tari range) and the id of the
 * radio link profile it starts; profiles starting at 202, 808 or 908 are offered as RF modes.
 */
public class NGELinkProfiles {

    /** BLF in kHz, M value, divide ratio, PIE (x1000), min/max Tari in ns, radio link profile id. */
    private static final int[][] FCC_ROWS = {
            {640, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 101},
            {640, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 102},
            {640, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 103},
            {640, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 104},
            {320, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 201},
            {320, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 202},
            {320, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 203},
            {320, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 204},
            {250, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 301},
            {250, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 302},
            {250, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 303},
            {250, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 304},
            {160, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 401},
            {160, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 402},
            {160, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 403},
            {160, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 404},
            {300, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 6250, 25000, 501},
            {300, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 6250, 25000, 502},
            {426, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 601},
            {426, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 602},
            {213, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 701},
            {213, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 702},
            {640, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 1500, 6250, 6250, 808},
            {320, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 908},
    };

    /**
     * Same columns as FCC_ROWS. ETSI has no 640 or 426 kHz rows and adds 106 kHz profiles; its
     * profile ids do not match the FCC rows of the same number.
     */
    private static final int[][] ETSI_ROWS = {
            {320, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 201},
            {320, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 202},
            {320, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 203},
            {320, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 204},
            {250, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 301},
            {250, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 302},
            {250, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 303},
            {250, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 304},
            {160, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 401},
            {160, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 402},
            {160, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 403},
            {160, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 404},
            {300, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 501},
            {300, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 502},
            {300, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 503},
            {213, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 601},
            {213, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 602},
            {213, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 603},
            {106, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 25000, 25000, 701},
            {106, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 25000, 25000, 702},
            {320, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 808},
            {250, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 908},
    };

    /**
     * Row order matters: the 7500 table takes the first six rows, ending at profile 808, so moving
     * a row changes what that hardware offers.
     */
    private static final int[][] JAPAN_ROWS = {
            {320, EC1G2MValue.C1G2MValue_MV_FM0, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 201},
            {320, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 202},
            {320, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 203},
            {250, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 302},
            {250, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 303},
            {320, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 12500, 808},
            {160, EC1G2MValue.C1G2MValue_MV_2, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 402},
            {160, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 403},
            {160, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 404},
            {213, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 602},
            {213, EC1G2MValue.C1G2MValue_MV_8, EC1G2DRValue.C1G2DRValue_DRV_8, 2000, 12500, 25000, 603},
            {250, EC1G2MValue.C1G2MValue_MV_4, EC1G2DRValue.C1G2DRValue_DRV_64_3, 2000, 12500, 25000, 908},
    };

    /**
     * The FCC table carries SMI_MI; the ETSI and Japan tables carry SMI_DI.
     */
    public static LINK_PROFILE_DATA[] ngeLinkProfileData_FCC_Part_15 = build(FCC_ROWS, FCC_ROWS.length, EC1G2SpectralMaskIndicator.C1G2SpectralMaskIndicator_SMI_MI);
    public static LINK_PROFILE_DATA[] ngeLinkProfileData_ETSI_302_208 = build(ETSI_ROWS, ETSI_ROWS.length, EC1G2SpectralMaskIndicator.C1G2SpectralMaskIndicator_SMI_DI);
    public static LINK_PROFILE_DATA[] ngeLinkProfileData_Japan_9600 = build(JAPAN_ROWS, JAPAN_ROWS.length, EC1G2SpectralMaskIndicator.C1G2SpectralMaskIndicator_SMI_DI);
    /** The 7500 hardware offers the first six Japan profiles only. */
    public static LINK_PROFILE_DATA[] ngeLinkProfileData_Japan_7500 = build(JAPAN_ROWS, 6, EC1G2SpectralMaskIndicator.C1G2SpectralMaskIndicator_SMI_DI);

    private static LINK_PROFILE_DATA[] build(int[][] rows, int count, byte spectralMask) {
        // count may be below rows.length to offer only the first rows of a table.
        LINK_PROFILE_DATA[] table = new LINK_PROFILE_DATA[count];
        for (int i = 0; i < count; i++) {
            // Each row needs all seven columns in the order given on FCC_ROWS.
            int[] r = rows[i];
            // Tari is stepped by 6.25 us between its bounds; a fixed Tari has no step.
            int stepTari = (r[5] > r[4]) ? 6250 : 0;
            // BLF goes out in Hz, so 320 kHz becomes 320000; M and divide ratio are narrowed to
            // bytes, the profile id to a short.
            table[i] = new LINK_PROFILE_DATA(EC1G2ForwardLinkModulation.C1G2ForwardLinkModulation_PR_ASK,
                    new EC1G2SpectralMaskIndicator(spectralMask), r[0] * 1000, (byte) r[1], (byte) r[2],
                    r[3], r[4], r[5], stepTari, (short) r[6]);
        }
        return table;
    }
}
