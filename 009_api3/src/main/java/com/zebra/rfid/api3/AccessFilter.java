package com.zebra.rfid.api3;

/**
 * Defines structure which contains criteria for access filtering
 */
public class AccessFilter
{
    private FILTER_MATCH_PATTERN accessFilterMatchPattern = FILTER_MATCH_PATTERN.A;
    /**
     * Filter by Tag Pattern A
     */
    public TagPatternBase TagPatternA = new TagPatternBase();
    /**
     * Filter by Tag Pattern B
     */
    public TagPatternBase TagPatternB = new TagPatternBase();

    /**
     * RssiRangeFilter is always allocated by the constructor, but it only takes part in filtering
     * once this flag is set. The flag starts false.
     */
    private boolean rssiRangeFilterUsed = false;
    /**
     * RSSI Range Filter Settings
     */
    public RssiRangeFilterSettings RssiRangeFilter;

    /**
     * @return access filter match pattern
     */
    public FILTER_MATCH_PATTERN getAccessFilterMatchPattern()
    {
        return this.accessFilterMatchPattern;
    }

    /**
     * @param accessFilterMatchPattern access filter match pattern
     */
    public void setAccessFilterMatchPattern(FILTER_MATCH_PATTERN accessFilterMatchPattern)
    {
        this.accessFilterMatchPattern = accessFilterMatchPattern;
    }

    public boolean isRSSIRangeFilterUsed()
    {
        return this.rssiRangeFilterUsed;
    }

    /**
     * Only toggles the flag. The range values themselves live in RssiRangeFilter.
     */
    public void setRSSIRangeFilter(boolean useRSSIRangeFilter)
    {
        this.rssiRangeFilterUsed = useRSSIRangeFilter;
    }

    /**
     * Default constructor
     */
    public AccessFilter()
    {

        RssiRangeFilter = new RssiRangeFilterSettings();
    }
}
