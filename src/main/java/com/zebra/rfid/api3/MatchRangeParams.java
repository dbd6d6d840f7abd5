/*
 * Holds a starting word, a word count and a MATCH_RANGE value as shorts and enum.
 */
package com.zebra.rfid.api3;

class MatchRangeParams
{
	public short startWord;
	public short wordCount;
	public MATCH_RANGE matchRange;
}
