/*
 * Three forward link modulation constants with codes 0 to 2, plus a static TreeMap from boxed code
 * to constant so that a raw int can be turned back into its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/*
 * Forward link modulation types
 */
public class FORWARD_LINK_MODULATION
{

    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_PR_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_PR_ASK", 0);
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_SSB_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_SSB_ASK", 1);
    public static final FORWARD_LINK_MODULATION FORWARD_LINK_MODULATION_DSB_ASK = new FORWARD_LINK_MODULATION("FORWARD_LINK_MODULATION_DSB_ASK", 2);
    /**
     * Raw TreeMap keyed by Integer; the static block must run after both the constants and this
     * field are initialised, which Java's textual order of static initialisers guarantees here.
     */
    private static TreeMap forwardLinkModulationMap = new TreeMap();

    static
    {
        forwardLinkModulationMap.put(new Integer(FORWARD_LINK_MODULATION_PR_ASK.ordinal),FORWARD_LINK_MODULATION_PR_ASK);
        forwardLinkModulationMap.put(new Integer(FORWARD_LINK_MODULATION_SSB_ASK.ordinal),FORWARD_LINK_MODULATION_SSB_ASK);
        forwardLinkModulationMap.put(new Integer(FORWARD_LINK_MODULATION_DSB_ASK.ordinal),FORWARD_LINK_MODULATION_DSB_ASK);
    }

    public final int ordinal;
    private final String name;

    private FORWARD_LINK_MODULATION(String name, int linkModulation)
    {

        this.name = name;
        this.ordinal = linkModulation;
    }

    /**
     * Looks up by boxed value, so 1 returns FORWARD_LINK_MODULATION_SSB_ASK, while any code
     * outside 0 to 2 returns null rather than throwing.
     */
    public static FORWARD_LINK_MODULATION GetForwardLinkModulationMapValue(int value)
    {

        return (FORWARD_LINK_MODULATION) forwardLinkModulationMap.get(new Integer(value));
    }

    public boolean equals(int val)
    {

        if(val == ordinal)
            return true;
        else
            return false;
    }

    // returning the ordinal value
    public int getValue()
    {

        return ordinal;
    }

    // returning the name of the constant
    public String toString() {

        return name;
    }

}
