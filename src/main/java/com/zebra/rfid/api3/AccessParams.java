/*
 * Bundles tag-access inputs: an operation code plus memory, write, block, timing and recommission
 * objects; all fields are public and start null, and none is checked against operationCode.
 */
package com.zebra.rfid.api3;

class AccessParams {
	public ACCESS_OPERATION_CODE operationCode;
	public MemoryOperation memoryOperation;
	public WRITE_ACCESS_PARAMS info;
	public BlockData blockData;
	public TimestampHolder timestampHolder;
	public TagDataParams tagDataParams;
	public TimedFlag timedFlag;
	public TimeStamp timeStamp;
	public Duration duration;
	public TimedShort timedShort;
	public LongHolder longHolder;
	public TimedEvent timedEvent;
	public MemoryLocation memoryLocation;
	public RecommissionParams recommissionParams;
}
