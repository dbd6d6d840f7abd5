package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * This enum provides divide ratio values. Used for setting the divide ratio
 *
 */

public class DIVIDE_RATIO
{
	/**
	 * Enum-like class. Its ordinal is the integer code exchanged with the reader.
	 */
	private final String label;
	public final int ordinal;
	private static TreeMap valuesByOrdinal = new TreeMap();
	
	/**
	 * divide ratio constructor.
	 * @param label
	 * @param value
	 */
	private DIVIDE_RATIO(String label, int value)
	{
		this.label = label;
		this.ordinal = value;
	}
	/**
	 * Gets divide ratio value.
	 * @return divide ratio value
	 */
	public int getValue()
	{
		return ordinal;
	}

	/** Divide ratio of 8 **/
	public final static DIVIDE_RATIO DR_8 = new DIVIDE_RATIO("DR_8", 0);

	/** Divide ratio of 64/3 **/
	public final static DIVIDE_RATIO DR_64_3 = new DIVIDE_RATIO("DR_64_3", 1);

    /**
     * @hide
     * Checks whether divide ratio value is equal to integer.
     * @param val divide ratio as integer value
     * @return Boolean value indicating whether divide ratio is equal to integer
     */
	public boolean equals(int val)
	{
		if(val == ordinal)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Gets divide ratio value at specified index.
	 * @return divide ratio value
	 */
	public static DIVIDE_RATIO GetDivideRatioValue(int index)
	{
		// Only 0 and 1 are mapped. Any other index returns null.
		return (DIVIDE_RATIO)valuesByOrdinal.get(new Integer(index));
	}
	
	/**
	 * Gets divide ratio label value as string.
	 * @return divide ratio label string
	 */
	@Override
	public String toString()
	{
		return label;
	}
	
	/**
	 * Must stay below the constant declarations so that each constant exists when it is
	 * registered.
	 */
	static
	{
		valuesByOrdinal.put(new Integer(DR_8.ordinal), DR_8);
		valuesByOrdinal.put(new Integer(DR_64_3.ordinal), DR_64_3);
	}
}
