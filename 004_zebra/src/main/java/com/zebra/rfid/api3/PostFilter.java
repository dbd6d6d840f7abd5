package com.zebra.rfid.api3;

/**
 * <h3>Overview</h3>
 * <para>A PostFilter specifies tag matching criteria to selectively include only the
 * matched tags in the inventory report. The selection criteria may be based on
 * TagPatternA, TagPatternB or a combination of them. See getPostFilterMatchPattern() for
 * how a combination of A and B patterns is selected.
 * </para>
 */
public class PostFilter
{

  /**
   * @return post filter   A or A and B selected
   */
  public FILTER_MATCH_PATTERN getPostFilterMatchPattern()
  {
    return postFilterMatchPattern;
  }

  /** 
   * @param m_postFilterMatchPattern to A or A and B
   */
	public void setPostFilterMatchPattern(FILTER_MATCH_PATTERN m_postFilterMatchPattern)
	{
		this.postFilterMatchPattern = m_postFilterMatchPattern;
	}

  /**
   * Check if RSSI range filter is used
   * @return boolean
  */ 
   public boolean isRSSIRangeFilterUsed()
  {
	  return rssiRangeFilterUsed;
  } 
  /** 
   * Set whether RSSI range filter is used
   */
  public void setRSSIRangeFilter(boolean bIsRssiRangeFilterUsed) {
		this.rssiRangeFilterUsed = bIsRssiRangeFilterUsed;
	}

  public RssiRangeFilter RssiRangeFilter;
  
  /**
   * Both patterns and the RSSI filter are created up front, so they are never null after
   * construction. The match pattern defaults to A alone, with RSSI filtering off.
   */
  public PostFilter()
  {
    TagPatternA = new TagPatternBase();
    TagPatternB = new TagPatternBase();
    RssiRangeFilter = new RssiRangeFilter();
  }
  public TagPatternBase TagPatternA;
  public TagPatternBase TagPatternB;
  
 private FILTER_MATCH_PATTERN postFilterMatchPattern = FILTER_MATCH_PATTERN.A;
 private boolean rssiRangeFilterUsed=false;
}
