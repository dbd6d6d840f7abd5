package com.zebra.rfid.api3;

/**
 * Post-filter settings. By default only pattern A is matched and the RSSI range filter is off.
 */
class PostFilter 
{ 
	// Pattern A parameters
	public TagPatternBase TagPatternA;

	// Pattern B parameters
	public TagPatternBase TagPatternB;
	
	public RssiRangeFilter RssiRangeFilter;

	// Logical operator to be used between pattern A and pattern B

	private FILTER_MATCH_PATTERN m_ePostFilterMatchPattern;
	private boolean m_bUseRSSIRangeFilter;
	
	/// Initializes a new instance with default values.

	public PostFilter()
	{
		TagPatternA = new TagPatternBase();
		TagPatternB = new TagPatternBase();
		RssiRangeFilter = new RssiRangeFilter();
		m_ePostFilterMatchPattern = FILTER_MATCH_PATTERN.A;
		m_bUseRSSIRangeFilter = false;
	}

	/// <summary>
	/// Gets or sets the logical operator to be used between pattern A and pattern B.
	/// </summary>
	public FILTER_MATCH_PATTERN getPostFilterMatchPattern()
	{
		return m_ePostFilterMatchPattern;
	}
	public void setPostFilterMatchPattern(FILTER_MATCH_PATTERN postFilterMatchPattern)
	{
		m_ePostFilterMatchPattern = postFilterMatchPattern;
	}
	/// <summary>
	/// Gets or sets whether the RSSI range filter is used
	/// </summary>
	public boolean isRSSIRangeFilterUsed()
	{
		return m_bUseRSSIRangeFilter;
	}
	/**
	 * This only switches the filter on or off; the range itself is set on the RssiRangeFilter
	 * field.
	 */
	public void setRSSIRangeFilter(boolean useRSSIRangeFilter)
	{
		m_bUseRSSIRangeFilter = useRSSIRangeFilter;
	}
	
}
