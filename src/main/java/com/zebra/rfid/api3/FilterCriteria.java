package com.zebra.rfid.api3;

/**
 * Definition of selection criteria used for a tag inventory cycle.
 *
 * 
 */
class FilterCriteria
{
    /**
     * Has the same fields as SelectCriteria; every reference starts null.
     */
    public RawData data;
    public TAG_PATTERN startValue;
    public TAG_PATTERN endValue;
    public FILTER_MATCH_PATTERN matchPattern;
    public FrequencyRange range;
}
