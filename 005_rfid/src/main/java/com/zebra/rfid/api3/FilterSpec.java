package com.zebra.rfid.api3;

/**
 * The FilterSpec class encapsulates filtering information  - that is used to select tags during the target part of the singulation process
 * 
 *
 */
class FilterSpec {
	public TagPatternBase startPattern;
	public TagPatternBase endPattern;
	public RangeLimits range;
	
	/**
	 * matchPattern and matchEnabled have getters but no setters, so they keep null and false
	 * unless set inside this class.
	 */
	private FILTER_MATCH_PATTERN matchPattern;
	private boolean matchEnabled;
	
	/**
	 * Gets the current match pattern flag.
	 * 
	 * @return The current FILTER_MATCH_PATTERN value.
	 */
	public FILTER_MATCH_PATTERN getMatchPattern(){
		return matchPattern;
	}
	
	/**
	 * Indicates if match pattern is enabled or not for this filter object.
	 * 
	 * @return true if tag matching pattern is enabled, or false if it is not.
	 */
	public boolean isMatchEnabled(){
		return matchEnabled;
	}
}
