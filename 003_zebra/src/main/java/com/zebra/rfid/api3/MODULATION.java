/*
 * Typed constants for the four tag modulation settings, coded 0 to 3, with a TreeMap-backed lookup
 * that maps a raw code back to its shared instance.
 */
package com.zebra.rfid.api3;

/**
 *
 * Defines tag modulation as defined by Gen2v2.
 */
public class MODULATION
{
    public final static MODULATION MV_FM0 = new MODULATION("MV_FM0",0);
    public final static MODULATION MV_2 = new MODULATION("MV_2",1);
    public final static MODULATION MV_4 = new MODULATION("MV_4",2);
    public final static MODULATION MV_8 = new MODULATION("MV_8",3);

    /**
     * @exclude
     */
    public static MODULATION GetModulationValue(int value) {
        // A code that is not in the map yields null, so 3 gives MV_8 and 4 gives null.
        return((MODULATION)modulationByValue.get(new Integer(value)));
    }

    /**
     * @exclude
     */
    public boolean equals(int val)
    {
        return val == ordinal;
    }

    /**
     * @exclude
     */
    public int getValue()
    {
        return this.ordinal;
    }

    /**
     * @exclude
     */
    public String toString()
    {
        return name;
    }

    public final int ordinal;

    /**
     * The static block fills this map only after the four constants exist, because static
     * initializers run in textual order. Moved above them, it would dereference null constants.
     */
    private static java.util.TreeMap modulationByValue = new java.util.TreeMap();
    static {
        modulationByValue.put(new Integer(MV_FM0.ordinal),MV_FM0);
        modulationByValue.put(new Integer(MV_2.ordinal),MV_2);
        modulationByValue.put(new Integer(MV_4.ordinal),MV_4);
        modulationByValue.put(new Integer(MV_8.ordinal),MV_8);
    }

    private final String  name;
    private MODULATION(String str, int i )
    {
        this.name = str;
        this.ordinal = i;
    }

}
