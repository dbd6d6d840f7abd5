/*
 * Field-only structure that PreFilters.ConvertFilter fills from a PreFilter before handing it to
 * API3Wrapper.AddPreFilter.
 */
package com.zebra.rfid.api3;

class PRE_FILTER 
{
	public MEMORY_BANK memoryBank;
	public int m_nFilterIndex;
	public short antennaID;
	public short bitOffset;
	public FILTER_ACTION filterAction;
	public FILTER_ACTION_PARAMS filterActionParams;
	public short tagPatternBitCount;
	public byte[] tagPattern;
	public TRUNCATE_ACTION truncateAction;
	public int reserved[];
}
