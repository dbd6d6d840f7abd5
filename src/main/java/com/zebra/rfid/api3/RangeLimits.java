/*
 * Getter-only bounds and RangeState; the class never assigns them, so they stay 0, 0 and null.
 */
package com.zebra.rfid.api3;

class RangeLimits{
	private short lower;
	private short upper;
	private RangeState state;
	
	public RangeLimits()
	{
	}
	
	public RangeState getState()
	{
		return state;
	}
	
	public short getLower()
	{
		return lower;
	}
	
	public short getUpper()
	{
		return upper;
	}
}
