package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * The constructor is private, so these three are the only instances, with values 0, 1 and 2.
 */
class GpiPortState
{
    /**
     * GPI port state low
     */
    public static final GpiPortState GPI_PORT_STATE_LOW   = new GpiPortState("GPI_PORT_STATE_LOW"   ,0);
    /**
     * GPI port state high
     */
    public static final GpiPortState GPI_PORT_STATE_HIGH   = new GpiPortState("GPI_PORT_STATE_HIGH"   ,1);
    /**
     * GPI port state unknown
     */
    public static final GpiPortState GPI_PORT_STATE_UNKNOWN = new GpiPortState("GPI_PORT_STATE_UNKNOWN" ,2);
    
    /**
     * state value
     */
    public final int value;
    
    /**
     * Name of the state
     */
    private final String label;
    /**
     * Map of the GPI port states keyed by value
     */
    private static TreeMap stateMap;
    static{
    		// Static initializers run in textual order, so the three constants above already exist
    		// when the map is filled here.
    		stateMap = new TreeMap();
    		stateMap.put(new Integer(GPI_PORT_STATE_LOW.value), GPI_PORT_STATE_LOW);
    		stateMap.put(new Integer(GPI_PORT_STATE_HIGH.value), GPI_PORT_STATE_HIGH);
    		stateMap.put(new Integer(GPI_PORT_STATE_UNKNOWN.value), GPI_PORT_STATE_UNKNOWN);
    }
    
	private GpiPortState(String l, int v) {
		label = l;
		value = v;
	}

	public String toString() {
		return label;
	}
}
