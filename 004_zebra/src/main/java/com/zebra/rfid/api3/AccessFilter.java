/*
 * Holds an access filter's settings: two tag patterns, how they are combined, and an RSSI range
 * filter with a separate flag saying whether it applies.
 */
package com.zebra.rfid.api3;

public class AccessFilter {
	public TagPatternBase TagPatternA;
	public TagPatternBase TagPatternB;
	public RssiRangeFilter RssiRangeFilter;
    private FILTER_MATCH_PATTERN accessFilterMatchPattern;
	private boolean rssiRangeFilterUsed;
  
    /**
     * Defaults to match pattern A with the RSSI filter switched off; all three sub-objects are
     * created here, so they are non-null unless a caller assigns null to the public fields.
     */
    public AccessFilter()
    {
    	accessFilterMatchPattern = FILTER_MATCH_PATTERN.A;
    	rssiRangeFilterUsed = false;
    	TagPatternA = new TagPatternBase();
    	TagPatternB = new TagPatternBase();
        RssiRangeFilter = new RssiRangeFilter();
    }
    
	// Get filter match pattern
	public FILTER_MATCH_PATTERN getAccessFilterMatchPattern()
	{
		return this.accessFilterMatchPattern;
	}

	// Set filter match pattern
	public void setAccessFilterMatchPattern(FILTER_MATCH_PATTERN accessFilterMatchPattern)
	{
		this.accessFilterMatchPattern = accessFilterMatchPattern;
	}

	// Is RSSI range filter used?
	public boolean isRSSIRangeFilterUsed()
	{
		return this.rssiRangeFilterUsed;
	}

	// Set RSSI range filter used
	public void setRSSIRangeFilter(boolean useRSSIRangeFilter)
	{
		// The values held in RssiRangeFilter are kept either way; only this flag records whether
		// they are in use.
		this.rssiRangeFilterUsed = useRSSIRangeFilter;
	}
}
