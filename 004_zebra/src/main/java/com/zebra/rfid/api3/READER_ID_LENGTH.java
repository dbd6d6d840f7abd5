package com.zebra.rfid.api3;

/**
* <p>Enumeration class for reader ID length type</p>
 */
public class READER_ID_LENGTH  
{

	  /**
	   * Here ordinal holds a length, 8 or 12, not a position. There is no reverse lookup map.
	   */
	  public final static READER_ID_LENGTH MAC_LENGTH = new READER_ID_LENGTH("MAC_LENGTH", 8); //MAC
	  public final static READER_ID_LENGTH EPC_LENGTH = new READER_ID_LENGTH("EPC_LENGTH", 12); //EPC
	  public final int ordinal;
	  private final String name;
	  
	  
	  private READER_ID_LENGTH(String name, int ordinal)
	  {
	    this.name = name;
	    this.ordinal = ordinal;
	  }

	
	/**
	 * This is an overload, not an override, so collections still compare instances by identity.
	 */
	public boolean equals(int OtherValue)
	{
		return (OtherValue == this.ordinal);
	}
	
	/**
	    * <p>Get integer value of reader ID Length type</p>
	    * @return integer object of reader ID Length type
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
