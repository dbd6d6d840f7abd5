/*
 * Closed set of forward-link modulation constants coded 0 to 2, with a static map that turns a raw
 * integer code back into its constant. Static initializers run in source order: the constants are
 * built first, then the map, then the static block fills it.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class FORWARD_LINK_MODULATION {
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_PR_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_PR_ASK", 0);
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_SSB_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_SSB_ASK", 1);
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_DSB_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_DSB_ASK", 2);

    /**
     * Returns the constant whose code matches, e.g. 2 gives FORWARD_LINK_MODULATION_DSB_ASK; a
     * code without an entry yields null.
     */
    public static FORWARD_LINK_MODULATION GetForwardLinkModulationMapValue(int forwardlinkmodulation) {
        return (FORWARD_LINK_MODULATION) lookupMap.get(forwardlinkmodulation);
    }

    public final int ordinal;
    private static TreeMap lookupMap = new TreeMap();
    private final String name;

    private FORWARD_LINK_MODULATION(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public boolean equals(int val) {
        return val == this.ordinal;
    }

    public int getValue() {
        return this.ordinal;
    }

    public String toString() {
        return this.name;
    }

    static {
        // Keys are boxed codes, matching the Integer autoboxed from the lookup argument.
        lookupMap.put(Integer.valueOf(FORWARD_LINK_MODULATION_PR_ASK.ordinal), FORWARD_LINK_MODULATION_PR_ASK);
        lookupMap.put(Integer.valueOf(FORWARD_LINK_MODULATION_SSB_ASK.ordinal), FORWARD_LINK_MODULATION_SSB_ASK);
        lookupMap.put(Integer.valueOf(FORWARD_LINK_MODULATION_DSB_ASK.ordinal), FORWARD_LINK_MODULATION_DSB_ASK);
    }
}
