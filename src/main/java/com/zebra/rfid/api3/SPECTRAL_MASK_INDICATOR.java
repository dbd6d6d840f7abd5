/*
 * Fixed set of four spectral mask indicator values, from SMI_UNKNOWN at 0 to SMI_DI at 3, each
 * with a display name; GetSpectralMaskIndicatorValue maps an integer back to its constant through
 * a static TreeMap filled when the class loads.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class SPECTRAL_MASK_INDICATOR {
    private static TreeMap indicatorMap = new TreeMap();
    public static final SPECTRAL_MASK_INDICATOR SMI_UNKNOWN = new SPECTRAL_MASK_INDICATOR("SMI_UNKNOWN", 0);
    public static final SPECTRAL_MASK_INDICATOR SMI_SI = new SPECTRAL_MASK_INDICATOR("SMI_SI", 1);
    public static final SPECTRAL_MASK_INDICATOR SMI_MI = new SPECTRAL_MASK_INDICATOR("SMI_MI", 2);
    public static final SPECTRAL_MASK_INDICATOR SMI_DI = new SPECTRAL_MASK_INDICATOR("SMI_DI", 3);
    public final int ordinal;
    private final String name;

    private SPECTRAL_MASK_INDICATOR(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public String toString() {
        return this.name;
    }

    public int getValue() {
        return this.ordinal;
    }

    /**
     * Compares with an int only; it overloads Object.equals instead of overriding it, so object
     * comparisons fall back to identity.
     */
    public boolean equals(int anOrdinal) {
        return anOrdinal == this.ordinal;
    }

    /**
     * The int is autoboxed to an Integer key, matching the keys put in below; integers outside 0
     * to 3 return null.
     */
    public static SPECTRAL_MASK_INDICATOR GetSpectralMaskIndicatorValue(int anOrdinal) {
        SPECTRAL_MASK_INDICATOR value = (SPECTRAL_MASK_INDICATOR) indicatorMap.get(anOrdinal);
        return value;
    }

    static {
        indicatorMap.put(SMI_UNKNOWN.ordinal, SMI_UNKNOWN);
        indicatorMap.put(SMI_SI.ordinal, SMI_SI);
        indicatorMap.put(SMI_MI.ordinal, SMI_MI);
        indicatorMap.put(SMI_DI.ordinal, SMI_DI);
    }
}
