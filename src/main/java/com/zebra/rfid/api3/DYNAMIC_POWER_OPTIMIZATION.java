package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * This enum provides values for the DPO feature values.
 */

public class DYNAMIC_POWER_OPTIMIZATION
{
	/**
	 * Enum-like class. The ordinal, 0 or 1, is the code sent to and read from the reader.
	 */
	private final String label;
	public final int ordinal;
	
	/**
	 * Radio DPO feature state constructor.
	 * @param label
	 * @param value
	 */
	private DYNAMIC_POWER_OPTIMIZATION(String label, int value)
	{
		this.label = label;
		this.ordinal = value;
	}
	
	/**
	 * Gets Radio DPO feature state value.
	 * @return Radio DPO feature state
	 */
	 public int getValue()
	{
		return ordinal;
	} 
	
	/** DPO disabled **/
	public final static DYNAMIC_POWER_OPTIMIZATION DISABLE = new DYNAMIC_POWER_OPTIMIZATION("DISABLE", 0);
 
	/** DPO enabled **/
	public final static DYNAMIC_POWER_OPTIMIZATION ENABLE = new DYNAMIC_POWER_OPTIMIZATION("ENABLE", 1);

	/**
	 * Declared after the constants but filled in the static block below, so the lookup sees both
	 * constants once the class is initialised.
	 */
	private static TreeMap valuesByOrdinal = new TreeMap();
	
	/**
	 * @hide 
	 * Checks whether Radio DPO feature state is equal to integer.
	 * @param val Radio DPO feature state as integer value
	 * @return Boolean value indicating whether Radio DPO feature state is equal to integer
	 */
	public boolean equals(int val)
	{
		return (val == ordinal ? true : false);
	}
	/**
	 * Gets radio DPO feature state.
	 * @param index
	 * @return Radio DPO feature state
	 */
	public static Object GetDPOState(int index)
	{
		// Returns Object, so callers must cast the result. It returns null for any index other
		// than 0 or 1.
		return valuesByOrdinal.get(new Integer(index));
	}
	/**
	 * Gets the radio DPO feature state as a string.
	 * @return Radio DPO feature state as a string
	 */
	@Override
	public String toString()
	{
		return label;
	}


	static
	{
		valuesByOrdinal.put(new Integer(DISABLE.ordinal), DISABLE);
		valuesByOrdinal.put(new Integer(ENABLE.ordinal), ENABLE);
	}
}
