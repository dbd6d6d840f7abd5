/*
 * Same five fields as FilterCriteria: data, start and end patterns, match, range.
 */
package com.zebra.rfid.api3;

class SelectCriteria
{
    public RawData data;
    public TAG_PATTERN startValue;
    public TAG_PATTERN endValue;
    public FILTER_MATCH_PATTERN matchPattern;
    public FrequencyRange range;
}
