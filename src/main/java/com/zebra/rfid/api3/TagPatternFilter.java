/*
 * Holds the one TagPatternBase that startTagSelect passes to the backend inside this object.
 */
package com.zebra.rfid.api3;

class TagPatternFilter {
    public TagPatternBase pattern;

    public FILTER_MATCH_PATTERN getMatchPattern() {
        throw null;
    }
}
