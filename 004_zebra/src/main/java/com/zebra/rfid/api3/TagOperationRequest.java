/*
 * Mutable record of one tag operation's code, memory bank, lengths, tag id, status and report
 * options. The four int extras are package-private, while every other field is public. Nothing
 * here validates or computes a value, so each field keeps whatever the code filling it sets.
 */
package com.zebra.rfid.api3;

class TagOperationRequest 
{
	public ACCESS_OPERATION_CODE opCode;
	public SYSTEMTIME timestamp;
	public int dataLength;
	public MEMORY_BANK memoryBank;
	public int resultLength;
	public boolean valid;
	public String tagId;
	public String message;
	public short responseCode;
	int firstExtra;
	int secondExtra;
	int thirdExtra;
	int extra;
	public int errorIndex;
	public int retryCount;
	public short channel;
	public int wordOffset;
	public int wordCount;
	public short flags;
	public short phase;  
	public short rssi;
	public TAG_EVENT eventType;
	public ACCESS_OPERATION_STATUS opStatus;
	public TagReportOptions filter;
	public ReaderOperationOptions accessSpec;
	public TagSelection info;
	public TagDataOptions tagInfo;
}
