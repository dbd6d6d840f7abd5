package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Enumeration containing the possible GPI port states.
 */
public class GPI_PORT_STATE
{
	 /**
	  * Constants are declared above the map's static block, so they are non-null when it registers
	  * them.
	  */
	 public static final GPI_PORT_STATE GPI_PORT_STATE_LOW = new GPI_PORT_STATE("GPI_PORT_STATE_LOW", 0);
	 public static final GPI_PORT_STATE GPI_PORT_STATE_HIGH = new GPI_PORT_STATE("GPI_PORT_STATE_HIGH", 1);
	 /**
	  * Code 2 stands for a state that is neither low nor high. Callers should not treat the state
	  * as a boolean.
	  */
	 public static final GPI_PORT_STATE GPI_PORT_STATE_UNKNOWN = new GPI_PORT_STATE("GPI_PORT_STATE_UNKNOWN", 2);

	 public final int ordinal;

	 private static TreeMap gpiPortStateMap = new TreeMap();
	 
	 static
	  {
	    gpiPortStateMap.put(new Integer(GPI_PORT_STATE_LOW.ordinal), GPI_PORT_STATE_LOW);
	    gpiPortStateMap.put(new Integer(GPI_PORT_STATE_HIGH.ordinal),GPI_PORT_STATE_HIGH);
	    gpiPortStateMap.put(new Integer(GPI_PORT_STATE_UNKNOWN.ordinal), GPI_PORT_STATE_UNKNOWN);
	  }
	
    private final String name;
    private GPI_PORT_STATE(String name, int ordinal)
    {
        this.name = name;
        this.ordinal = ordinal;      
    }

    /**
     * equals(int) overloads rather than overrides Object.equals, so equality between instances
     * remains identity.
     */
    public String toString() { return name; };
    public boolean equals(int val){ if (val == ordinal) return true; else return false; }
    public int getValue() { return ordinal; }


	/**
	   * Gets GPI port's state from integer value.
	   * @param   			value  the ordinal value of GPI port state.
	   * @return 		GPI port state.
	   */
    public static GPI_PORT_STATE GetGpiPortState(int value) {
	    
	   // Returns null for any value outside 0 to 2, so callers must check the result before
	   // dereferencing it.
	   return (GPI_PORT_STATE)gpiPortStateMap.get(new Integer(value));

    }

}
