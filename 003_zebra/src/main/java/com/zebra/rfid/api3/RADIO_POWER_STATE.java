package com.zebra.rfid.api3;

/**
 * Indicates state of radio power on the reader.
 */
public class RADIO_POWER_STATE
{
    public final static RADIO_POWER_STATE OFF = new RADIO_POWER_STATE("OFF",0);
    public final static RADIO_POWER_STATE ON = new RADIO_POWER_STATE("ON",1);

    /**
     * @exclude
     * Returns the radio power state for the given value.
     * @return Radio power state, or null if the value is unknown.
     */
    public static Object GetRadioPowerState(int value){
        // Returns Object, so callers must cast. The result is null for any value other than 0 or
        // 1.
        return(stateByValue.get(new Integer(value)));
    }
    /**
     * Overload, not an override; equals(Object) and hashCode stay identity-based.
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

    public final int ordinal;

    public String toString()
    {
        return name;
    }
    /**
     * Declared after OFF and ON, so both exist when the static block puts them in the map.
     */
    private static java.util.TreeMap stateByValue = new java.util.TreeMap();
    static {
        stateByValue.put(new Integer(OFF.ordinal), OFF);
        stateByValue.put(new Integer(ON.ordinal), ON);
    }
    private final String  name;
    private RADIO_POWER_STATE(String name, int ordinal )
    {
    	this.name = name;
    	this.ordinal = ordinal;
    }
}
