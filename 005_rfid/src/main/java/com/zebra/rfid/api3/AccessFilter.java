/*
 * Holds the settings of a tag access filter: two tag patterns, an RSSI range configuration and how
 * the patterns are combined, with pattern A as the default. It also holds a flag, off by default,
 * that says whether the RSSI range is in use.
 */
package com.zebra.rfid.api3;

public class AccessFilter {

	public TagPatternBase TagPatternA = new TagPatternBase();
	public TagPatternBase TagPatternB = new TagPatternBase();
	public RssiRangeFilterConfig RssiRangeFilter;

	private FILTER_MATCH_PATTERN accessFilterMatchPattern = FILTER_MATCH_PATTERN.A;
	private boolean rssiRangeFilterUsed = false;

	public AccessFilter() {
		RssiRangeFilter = new RssiRangeFilterConfig();
	}

	public FILTER_MATCH_PATTERN getAccessFilterMatchPattern() {
		return accessFilterMatchPattern;
	}

	public void setAccessFilterMatchPattern(FILTER_MATCH_PATTERN accessFilterMatchPattern) {
		this.accessFilterMatchPattern = accessFilterMatchPattern;
	}

	public boolean isRSSIRangeFilterUsed() {
		return rssiRangeFilterUsed;
	}

	public void setRSSIRangeFilter(boolean filter) {
		this.rssiRangeFilterUsed = filter;
	}

}
