package com.zebra.rfid.api3;

/**
* <p> Enumeration class for Reader type </p>
 */
public class READER_TYPE 
{

	  /**
	   * The codes are fixed at 0 to 2. There is no reverse lookup, so an int is matched against
	   * each constant with equals(int).
	   */
	  public final static READER_TYPE XR = new READER_TYPE("XR", 0);
	  public final static READER_TYPE FX = new READER_TYPE("FX", 1);	  
	  public final static READER_TYPE MC = new READER_TYPE("MC", 2);
	  public final static READER_TYPE RE = new READER_TYPE("RE", 3);
	  
	  public final int ordinal;
	  private final String name;
	  
	  private READER_TYPE(String name, int ordinal)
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
	    * <p>Get integer value of Reader type</p>
	    * @return integer object of reader type 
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
