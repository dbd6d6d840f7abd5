/*
 * Type-safe enumeration of seven recommission operation codes numbered 1 to 7, each instance
 * holding a name and an integer code. Unlike the lookup-backed enumerations, it has no map from an
 * integer back to an instance. Conversion therefore only goes from constant to code through
 * getValue, and callers holding a raw code must compare it against each constant themselves.
 */
package com.zebra.rfid.api3;

/**
* <p>Recommission operation code enumeration class</p>
 */
public class RECOMMISSION_OPERATION_CODE 
{
	// *************************************************************************
	// ********************** RECOMMISSION_OPERATION_CODE class ***************************
	// *************************************************************************
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_PERMALOCK =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_PERMALOCK", 1);
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_USER_MEMORY =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_USER_MEMORY", 2);
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_USER_MEMORY_2ND_OPTION =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_USER_MEMORY_2ND_OPTION", 3);
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_PASSWORD =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_PASSWORD", 4);
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_PERMALOCK_PASSWORD =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_PERMALOCK_PASSWORD", 5);
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD", 6);
	public static final RECOMMISSION_OPERATION_CODE RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD_2ND_OPTION =  new RECOMMISSION_OPERATION_CODE("RECOMMISSION_DISABLE_USER_MEMORY_PASSWORD_2ND_OPTION", 7);
	
	
	/**
	 * Despite its name, this field holds the assigned code, not a declaration position. Codes
	 * start at 1, so no constant has the value 0.
	 */
	public final int ordinal;
	private final String name;
	
	private RECOMMISSION_OPERATION_CODE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Overloads equals with an int parameter, so RECOMMISSION_DISABLE_PASSWORD.equals(4) is true.
	 * Object.equals is not overridden, so instances compare by identity.
	 */
	public boolean equals(int OtherValue)
	{
		return (OtherValue == this.ordinal);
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
