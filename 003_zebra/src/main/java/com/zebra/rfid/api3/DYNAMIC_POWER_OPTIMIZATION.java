/*
 * Defines two dynamic power optimization constants, DISABLE as 0 and ENABLE as 1, with names and a
 * static code-to-constant TreeMap built at class load.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class DYNAMIC_POWER_OPTIMIZATION {

    public static final DYNAMIC_POWER_OPTIMIZATION DISABLE = new DYNAMIC_POWER_OPTIMIZATION("DISABLE",0);
    public static final DYNAMIC_POWER_OPTIMIZATION ENABLE = new DYNAMIC_POWER_OPTIMIZATION("ENABLE",1);

    static private TreeMap valueMap;

    static {
        valueMap = new TreeMap();
        valueMap.put( new Integer(DISABLE.ordinal), DISABLE );
        valueMap.put( new Integer(ENABLE.ordinal), ENABLE );
    }

    private final String name;
    public final int ordinal;

    private DYNAMIC_POWER_OPTIMIZATION(String alpha, int val) {
        this.name     = alpha;
        this.ordinal  = val;
    }

    /**
     * Declared to return Object, so callers must cast the result; codes other than 0 and 1 yield
     * null.
     */
    public static Object GetDPOState(int dpo) {
        return valueMap.get(new Integer(dpo));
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
