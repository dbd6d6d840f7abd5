package com.zebra.rfid.api3;

/**
* <p>READPOINT_STATUS enum class </p>*/
public class READPOINT_STATUS  
{
	  /**
	   * The codes are 0 and 1. There is no lookup map, so converting from an int means testing
	   * each constant with equals(int).
	   */
	  public static final READPOINT_STATUS DISABLE = new READPOINT_STATUS("DISABLE", 0);
	  public static final READPOINT_STATUS ENABLE = new READPOINT_STATUS("ENABLE", 1);	  
	  
	  public final int ordinal;
	  private final String name;
	  
	  private READPOINT_STATUS(String name, int ordinal)
	  {
	    this.name = name;
	    this.ordinal = ordinal;
	  }
	
	/**
	 * This overloads Object.equals rather than overriding it. Only the code is compared.
	 */
	public boolean equals(int OtherValue)
	{
		return (OtherValue == this.ordinal);
	}
	
	/**
	    * <p>Get integer value of read point status type</p>
	    * @return  An int containing a value of read point status type
	    */
	public int getValue()
	{
		return this.ordinal;
	}
	
	public String toString()
	{
		return this.name;
	}
	
}
