package com.zebra.rfid.api3;

/**
 *          Each value specifies the type of event that triggers the start of the inventory operation
 * @see #START_TRIGGER_TYPE_IMMEDIATE
 * @see #START_TRIGGER_TYPE_HANDHELD
 * @see #START_TRIGGER_TYPE_GPI
 * @see #START_TRIGGER_TYPE_PERIODIC
 */
public class START_TRIGGER_TYPE
{
	/**
	 *          Inventory or access operation starts immediately
	 */
	public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_IMMEDIATE = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_IMMEDIATE", 0);
	
	/**
	 *          Inventory or access operation starts when the reader is triggered by the specified periodic event
	 */
	public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_PERIODIC= new START_TRIGGER_TYPE("START_TRIGGER_TYPE_PERIODIC", 1);
	
	/**
	 *          Inventory or access operation starts when the reader is triggered by the specified GPI event
	 */
	public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_GPI = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_GPI", 2) ;
	
	/**
	 *          Inventory or access operation starts when the reader is triggered by the handheld trigger event
	 */
	public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_HANDHELD = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_HANDHELD", 3);

	/**
	 *          Inventory starts periodically, paced by the reader (smart periodic inventory)
	 */
	public static final START_TRIGGER_TYPE START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY = new START_TRIGGER_TYPE("START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY", 4);


	/**
	 *          Integer value representation of the mode
	 */
	public final int ordinal;
	
	/**
	 *          String name of the Enum
	 */
	private final String name;
	
	/**
	 * 	         private constructor
	 * @param name -name of the enumeration value
	 * @param ordinal - value to set for the enumeration
	 */
	private START_TRIGGER_TYPE(String name, int ordinal)
	{        
		  // Instances are created only here, as the constants above, so each value has exactly one
		  // object and reference comparison with == works.
		  this.name = name;
		  this.ordinal = ordinal;
	}
	
	/**
	 * 	         Compare with the value
	 * @param val - value to comare for the enumeration
	 */
	public boolean equals(int val)
	{
		// This compares against an int ordinal and does not override Object.equals, so comparing
		// two START_TRIGGER_TYPE objects still uses identity.
		return val == this.ordinal;

	}
	
	/**
	 *          Integer value representation of the mode
	 *   @return The ordinal value
	 */
	public int  getValue()
	{
		return this.ordinal;
	}
	
	/**
	 *          String value representation of the mode
	 *   @return The string name of the enum object
	 */
	@Override
	public String  toString()
	{
		  // Returns the constant's name as written, for example "START_TRIGGER_TYPE_GPI", not the
		  // integer value.
		  return this.name;
	}
}
