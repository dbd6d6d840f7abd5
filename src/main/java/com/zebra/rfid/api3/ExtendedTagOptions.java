/*
 * Holds start and end SYSTEMTIME values; TagDataOptions stores one as period.
 */
package com.zebra.rfid.api3;

class ExtendedTagOptions
{
	public SYSTEMTIME start;
	public SYSTEMTIME end;
}
