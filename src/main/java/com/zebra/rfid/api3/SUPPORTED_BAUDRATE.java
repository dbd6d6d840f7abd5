/*
 * Lists the serial baud rates the API accepts, each constant carrying its numeric rate, with a
 * static map from rate to constant for lookup.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public enum SUPPORTED_BAUDRATE 
{
	_115200(115200),
	_230400(230400),
	_460800(460800),
	_921600(921600);
	
	
	private int val;	

	private SUPPORTED_BAUDRATE(int code)
	{
		val =code;
	}
	
	public int getCode() 
	{
		return val;
	}
	
	/**
	 * Filled once by the static block below, keyed by each rate as an Integer.
	 */
	private static TreeMap baudrateMap = new TreeMap();
	static
	{
		
		baudrateMap.put(new Integer(SUPPORTED_BAUDRATE._115200.val), SUPPORTED_BAUDRATE._115200);
		baudrateMap.put(new Integer(SUPPORTED_BAUDRATE._230400.val), SUPPORTED_BAUDRATE._230400);
		baudrateMap.put(new Integer(SUPPORTED_BAUDRATE._460800.val), SUPPORTED_BAUDRATE._460800);
		baudrateMap.put(new Integer(SUPPORTED_BAUDRATE._921600.val), SUPPORTED_BAUDRATE._921600);
		
	}
	
	/**
	 * Returns null for a rate with no constant, such as 9600.
	 */
	public static SUPPORTED_BAUDRATE GetBaudRateValue(int value)
	{
		return (SUPPORTED_BAUDRATE)baudrateMap.get(new Integer(value));
	}
	
	
	/**
	 * Scans the constants rather than the map; true only on an exact rate match.
	 */
	public static boolean contains(int paramater)
	{
        for (SUPPORTED_BAUDRATE value : SUPPORTED_BAUDRATE.values()) 
        {
          if (value.val == paramater) 
          {
            return true;
          }
        }
        return false;
	}
	
	
}
