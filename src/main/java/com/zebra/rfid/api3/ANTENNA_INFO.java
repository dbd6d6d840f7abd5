/*
 * Plain holder for antenna ids, their operation qualifiers, reserved values and a length.
 */
package com.zebra.rfid.api3;

class ANTENNA_INFO
{
	public short[] antennaList;
	public OPERATION_QUALIFIER[] antennaOpList;
	public int[] reserved;
	public int length;
}
