/*
 * Emulates an enumeration of four beeper volume levels, from HIGH_BEEP at ordinal 0 to QUIET_BEEP
 * at 3, each with a name returned by toString.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 * <b>Description: </b><br/> Defines BEEPER_VOLUME enumeration constants
 */
public class BEEPER_VOLUME
{
	  private final String name;
	  public final int ordinal;
	  public static final BEEPER_VOLUME HIGH_BEEP = new BEEPER_VOLUME("HIGH_BEEP", 0);
	  public static final BEEPER_VOLUME MEDIUM_BEEP = new BEEPER_VOLUME("MEDIUM_BEEP", 1);
	  public static final BEEPER_VOLUME LOW_BEEP = new BEEPER_VOLUME("LOW_BEEP", 2);
	  public static final BEEPER_VOLUME QUIET_BEEP = new BEEPER_VOLUME("QUIET_BEEP", 3);
	  private static TreeMap valuesByOrdinal = new TreeMap();
	  
	  private BEEPER_VOLUME(String n, int ord)
	  {
	    this.name = n;
	    this.ordinal = ord;
	  }
	  
	  /**
	   * Compares against a raw int code, such as 2 for LOW_BEEP; this overloads Object.equals and
	   * does not override it.
	   */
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
	  
	  
	  /**
	   * Registers all four constants by ordinal, which works because static initializers run in
	   * textual order, after the constants and the map are created.
	   */
	  static
	  {
	    valuesByOrdinal.put(new Integer(HIGH_BEEP.ordinal), HIGH_BEEP);
	    valuesByOrdinal.put(new Integer(MEDIUM_BEEP.ordinal), MEDIUM_BEEP);
	    valuesByOrdinal.put(new Integer(LOW_BEEP.ordinal), LOW_BEEP);
	    valuesByOrdinal.put(new Integer(QUIET_BEEP.ordinal), QUIET_BEEP);
	  }

}
