/*
 * Public-field holder grouping a match pattern, select parameters and start and end patterns;
 * nothing here sets or checks them.
 */
package com.zebra.rfid.api3;

class FilterParams {
   public FILTER_MATCH_PATTERN matchPattern;
   public SelectParams selectParams;
   public PatternData startPattern;
   public PatternData endPattern;
}
