package com.zebra.rfid.api3;

/**
 * 
 * This class defines tag match filters of patterns TagPatternA and TagPatternB. AccessFilter setting specifies filters to be used.
 *
 */
public class AccessFilter 
{
	/**
	 * Filter A used for matching
	 */
	public TagPatternBase TagPatternA;
	/**
	 * Filter B used for matching
	 */
	public TagPatternBase TagPatternB;
	/**
	 * Filter defining RSSI range
	 */
	public RssiRangeFilter RssiRangeFilter;
	
	/**
	 * Defaults to pattern A, so only TagPatternA takes effect until the pattern is changed.
	 */
	private FILTER_MATCH_PATTERN m_eAccessFilterMatchPattern;
	/**
	 * RssiRangeFilter is always created, but it is ignored unless this flag is set.
	 */
	private boolean m_bUseRSSIRangeFilter;
		
	/**
	 * Initializes a new instance of the AccessFilter
	 */
	public AccessFilter()
	{
		m_eAccessFilterMatchPattern = FILTER_MATCH_PATTERN.A;
		m_bUseRSSIRangeFilter = false;

		// Both patterns are created even when unused, so callers can fill in fields without first
		// checking for null.
		TagPatternA = new TagPatternBase();
		TagPatternB = new TagPatternBase();
		RssiRangeFilter = new RssiRangeFilter();
	}

	/// @cond DOXYGEN_SHOULD_SKIP_THIS

	/**
	 * Gets specified match pattern
	 * @return FILTER_MATCH_PATTERN
	 */
	public FILTER_MATCH_PATTERN getAccessFilterMatchPattern()
	{
		return m_eAccessFilterMatchPattern;
	}
	
	/**
	 * Sets match pattern
	 */
	public void setAccessFilterMatchPattern(FILTER_MATCH_PATTERN accessFilterMatchPattern)
	{
		m_eAccessFilterMatchPattern = accessFilterMatchPattern;
	}
	
	/**
	 * Gets info whether to use RSSI range
	 * @return true if RSSI range is used, false otherwise
	 */
	public boolean isRSSIRangeFilterUsed()
	{
		return m_bUseRSSIRangeFilter;
	}
	
	/**
	 * Specifies whether to use RSSI range
	 */
	public void setRSSIRangeFilter(boolean bUseRSSIRangeFilter)
	{
		m_bUseRSSIRangeFilter = bUseRSSIRangeFilter;
	}
	
	/// @endcond
}
