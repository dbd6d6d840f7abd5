/*
 * Enumerates four modulation values as single instances with ordinals 0 to 3, and looks a constant
 * up by its int value through the modulationsByValue map that is filled when the class loads.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class MODULATION {

    private final String name;

    private MODULATION(String name, int ordinal) {
            this.name = name;
            this.ordinal = ordinal;
        }

    public final int ordinal;

    public static final MODULATION MV_FM0 = new MODULATION("MV_FM0",0);
    public static final MODULATION MV_2 = new MODULATION("MV_2",1);
    public static final MODULATION MV_4 = new MODULATION("MV_4",2);
    public static final MODULATION MV_8 = new MODULATION("MV_8",3);

    private static TreeMap modulationsByValue = new TreeMap();
    static
    {
        modulationsByValue.put(new Integer(MV_FM0.ordinal), MV_FM0);
        modulationsByValue.put(new Integer(MV_2.ordinal), MV_2);
        modulationsByValue.put(new Integer(MV_4.ordinal), MV_4);
        modulationsByValue.put(new Integer(MV_8.ordinal), MV_8);
    }

    /**
     * Names and ordinals differ, so GetModulationValue(2) returns MV_4, not MV_2. A value with no
     * constant, such as 4, returns null.
     */
    public static MODULATION GetModulationValue(int value)
    {
        return ((MODULATION)modulationsByValue.get(new Integer(value)));
    }

    public boolean equals( int val)  {
            return val == this.ordinal;
        }

    public int getValue(){return this.ordinal;}

    @Override
    public String toString() { return this.name;}
}
