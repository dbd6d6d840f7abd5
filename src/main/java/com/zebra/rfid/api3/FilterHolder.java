/*
 * Keeps one public TagPatternBase pattern, which stays null until a caller assigns it.
 */
package com.zebra.rfid.api3;

class FilterHolder {
   public TagPatternBase pattern;
   public FILTER_MATCH_PATTERN getMatchPattern(){
      throw null;
   }
}
