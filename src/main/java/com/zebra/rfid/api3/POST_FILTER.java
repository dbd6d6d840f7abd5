/*
 * Field-only holder pairing two tag patterns with a match pattern and an RSSI range.
 */
package com.zebra.rfid.api3;

class POST_FILTER 
{
	public STRUCT_INFO structInfo;
	public FILTER_MATCH_PATTERN matchPattern;
	public TAG_PATTERN tagPatternA;
	public TAG_PATTERN tagPatternB;
	public RSSI_RANGE_FILTER rssiRangeFilter;
	public int reserved[];

}
