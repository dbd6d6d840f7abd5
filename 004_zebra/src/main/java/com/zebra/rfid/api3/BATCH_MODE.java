/*
 * Emulates an enumeration of three batch modes with fixed ordinals 0, 1 and 2, each carrying a
 * name returned by toString. A static block registers every constant in a TreeMap keyed by
 * ordinal, so the lookup methods can map a number back to its constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * <b>Description: </b><br/> Defines BATCH_MODE enumeration constants
 */
public class BATCH_MODE
{
	  private final String name;
	  public final int ordinal;
	  public static final BATCH_MODE DISABLE = new BATCH_MODE("DISABLE", 0);
	  public static final BATCH_MODE AUTO = new BATCH_MODE("AUTO", 1);
	  public static final BATCH_MODE ENABLE = new BATCH_MODE("ENABLE", 2);
	  private static TreeMap valuesByOrdinal = new TreeMap();
	  
	  private BATCH_MODE(String n, int ord)
	  {
	    this.name = n;
	    this.ordinal = ord;
	  }
	  
	  public boolean equals(int s)
	  {
	    return s == this.ordinal;
	  }
	  
	  public int getValue()
	  {
	    return this.ordinal;
	  }
	  
	  @Override
	  public String toString()
	  {
	    return this.name;
	  }
	  
	  public static Object GetBatchModeCodeValue(int ordinal)
	  {
	    // An unknown ordinal, such as 3, yields null.
	    return valuesByOrdinal.get(new Integer(ordinal));
	  }
	  
	  public static Object GetBatchModeCodeValue(String ordinal)
	  {
	    // The text is parsed as a decimal integer, so "2" yields ENABLE and non-numeric text
	    // throws NumberFormatException.
	    return valuesByOrdinal.get(new Integer(ordinal));
	  }
	  
	  
	  /**
	   * Static initializers run in textual order, so the constants and the map exist before this
	   * block fills it.
	   */
	  static
	  {
	    valuesByOrdinal.put(new Integer(DISABLE.ordinal), DISABLE);
	    valuesByOrdinal.put(new Integer(AUTO.ordinal), AUTO);
	    valuesByOrdinal.put(new Integer(ENABLE.ordinal), ENABLE);
	  }

}
