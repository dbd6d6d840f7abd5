package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * Radio communication standard of a region. A standard the reader names that is not one of the
 * constants below is kept under its name with the UNSPECIFIED code.
 */
public class COMMUNICATION_STANDARD
{
	public static final COMMUNICATION_STANDARD UNSPECIFIED        = new COMMUNICATION_STANDARD("UNSPECIFIED", 0);
	public static final COMMUNICATION_STANDARD US_FCC_PART_15     = new COMMUNICATION_STANDARD("US_FCC_PART_15", 1);
	public static final COMMUNICATION_STANDARD ETSI_302_208       = new COMMUNICATION_STANDARD("ETSI_302_208", 2);
	public static final COMMUNICATION_STANDARD JAPAN_ARIB_STD_T89 = new COMMUNICATION_STANDARD("JAPAN_ARIB_STD_T89", 6);

	/**
	 * Static initialisers run in text order, so the constants above exist when this map is filled;
	 * the string constructor needs it already filled.
	 */
	private static TreeMap valueMap = new TreeMap();
	static
	{
		valueMap.put(new Integer(UNSPECIFIED.ordinal), UNSPECIFIED);
		valueMap.put(new Integer(US_FCC_PART_15.ordinal), US_FCC_PART_15);
		valueMap.put(new Integer(ETSI_302_208.ordinal), ETSI_302_208);
		valueMap.put(new Integer(JAPAN_ARIB_STD_T89.ordinal), JAPAN_ARIB_STD_T89);
	}

	public final int ordinal;
	private final String name;

	private COMMUNICATION_STANDARD(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}

	/**
	 * A standard as the reader names it; the code is that of the constant of the same name
	 * (case ignored), else UNSPECIFIED's.
	 */
	public COMMUNICATION_STANDARD(String standardName)
	{
		int code = 0;
		// The names are distinct, so at most one constant matches.
		for (Object value : valueMap.values())
		{
			COMMUNICATION_STANDARD known = (COMMUNICATION_STANDARD) value;
			if (known.name.equalsIgnoreCase(standardName))
				code = known.ordinal;
		}
		this.name = standardName;
		// This makes a new instance, so compare it to the constants with getValue, not ==.
		this.ordinal = code;
	}

	/**
	 * An unmapped value returns null.
	 */
	public static COMMUNICATION_STANDARD GetCommunicationStandard(int value)
	{
		// Only the codes 0, 1, 2 and 6 map; 3, for example, gives null.
		return (COMMUNICATION_STANDARD)valueMap.get(new Integer(value));
	}

	public int getValue()
	{
		return this.ordinal;
	}

	public String toString()
	{
		return this.name;
	}
}
