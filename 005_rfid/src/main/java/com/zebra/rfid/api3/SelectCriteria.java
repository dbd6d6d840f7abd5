package com.zebra.rfid.api3;

/**
 * Holds the same five fields as FilterCriteria; every field starts null.
 */
class SelectCriteria
{
    public RawData data;
    public TagPatternInfo startValue;
    public TagPatternInfo endValue;
    public FILTER_MATCH_PATTERN matchPattern;
    public FrequencyRange range;
}
