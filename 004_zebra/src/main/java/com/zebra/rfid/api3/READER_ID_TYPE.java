package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
* <p>Enumeration class for reader ID type</p>
 */
public class READER_ID_TYPE  
{

	  /**
	   * The codes are 0 and 1. GetReaderIDType maps an int back to one of these two constants.
	   */
	  public final static READER_ID_TYPE MAC_ADDRESS = new READER_ID_TYPE("MAC_ADDRESS", 0); //MAC
	  public final static READER_ID_TYPE EPC_ID = new READER_ID_TYPE("EPC_ID", 1); //EPC
	  
	  private static TreeMap valueMap = new TreeMap();
	  /**
	   * Static initializers run in textual order, so the constants already exist when they are put
	   * in the map.
	   */
	  static
	  {
		  valueMap.put(new Integer(MAC_ADDRESS.getValue()), MAC_ADDRESS);
		  valueMap.put(new Integer(EPC_ID.getValue()), EPC_ID);
	  }
	  
	  public final int ordinal;
	  private final String name;
	  
	  
	  private READER_ID_TYPE(String name, int ordinal)
	  {
	    this.name = name;
	    this.ordinal = ordinal;
	  }
	
	/**
	 * Returns null for any value other than 0 or 1.
	 */
	public static READER_ID_TYPE GetReaderIDType(int nValue)
    {
		READER_ID_TYPE readerIDType = (READER_ID_TYPE)valueMap.get(new Integer(nValue));
		return readerIDType;
	}
	
	public boolean equals(int OtherValue)
	{
		return (OtherValue == this.ordinal);
	}
	
	/**
	    * <p>Get integer value of reader ID type</p>
	    * @return integer object of reader ID type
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
