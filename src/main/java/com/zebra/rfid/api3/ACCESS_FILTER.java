/*
 * Holder grouping two tag patterns, a match rule, reserved ints and an RSSI range filter.
 */
package com.zebra.rfid.api3;

class ACCESS_FILTER {

	public TAG_PATTERN tagPatternA;
	public TAG_PATTERN tagPatternB;
	public FILTER_MATCH_PATTERN matchPattern;
	public STRUCT_INFO structInfo;
	public int reserved[];
	public RSSI_RANGE_FILTER rssiRangeFilter;

}
