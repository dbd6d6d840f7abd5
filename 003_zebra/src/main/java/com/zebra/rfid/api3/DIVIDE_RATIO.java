/*
 * Defines two fixed divide-ratio constants with codes 0 and 1 and printable names, plus a static
 * code-to-constant TreeMap filled at class load for reverse lookup.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class DIVIDE_RATIO {

    public static final DIVIDE_RATIO DR_8 = new DIVIDE_RATIO("DR_8",0);
    public static final DIVIDE_RATIO DR_64_3 = new DIVIDE_RATIO("DR_64_3",1);

    static private TreeMap valueMap;

    static {
        valueMap = new TreeMap();
        valueMap.put( new Integer(DR_8.ordinal), DR_8 );
        valueMap.put( new Integer(DR_64_3.ordinal), DR_64_3 );
    }

    private final String name;
    public final int ordinal;

    private DIVIDE_RATIO(String alpha, int val) {
        this.name     = alpha;
        this.ordinal  = val;
    }

    /**
     * Returns null for any code other than 0 or 1; toString gives the constant's name.
     */
    public static DIVIDE_RATIO GetDivideRatioValue(int eDIVIDE_RATIO) {
        return (DIVIDE_RATIO)(valueMap.get(new Integer(eDIVIDE_RATIO)));
    }

    public boolean equals( int val ) {
        return val == this.ordinal;
    }
    public int getValue() {
        return this.ordinal;
    }

    public String toString() {
        return this.name;
    }

}
