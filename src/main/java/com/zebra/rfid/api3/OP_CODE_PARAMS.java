/*
 * Holds an ACCESS_OPERATION_CODE plus one public params field per operation kind: read, write,
 * lock, kill, block erase, the four NXP operations, Impinj QT read and write, and GS1 block
 * permalock and recommission. Every field starts null until assigned.
 */
package com.zebra.rfid.api3;

class OP_CODE_PARAMS {

	public ACCESS_OPERATION_CODE opCode;
	public READ_ACCESS_PARAMS readAccessParamsStruct;
	public WRITE_ACCESS_PARAMS writeAccessParamsStruct;
	public LOCK_ACCESS_PARAMS lockAccessParamsStruct;
	public KILL_ACCESS_PARAMS killAccessParamsStruct;
	public BLOCK_ERASE_ACCESS_PARAMS blockEraseAccessParamsStruct;
	// NXP operation param structures
	public NXP_SET_EAS_PARAMS setEASParamsStruct;
	public  NXP_READ_PROTECT_PARAMS readProtectParamsStruct;
	public NXP_RESET_READ_PROTECT_PARAMS resetReadProtectParamsStruct;
	public NXP_CHANGE_CONFIG_PARAMS nxpChangeConfigParamsStruct;
	// Impinj operation param structures
	public IMPINJ_QT_READ_PARAMS QTReadParamsStruct;
	public IMPINJ_QT_WRITE_PARAMS QTWriteParamsStruct;
	// GS1 operation param structures
	public BLOCK_PERMALOCK_ACCESS_PARAMS blockPermalockAccessParamsStruct;
	public RECOMMISSION_ACCESS_PARAMS recommissionAccessParamsStruct;
	public int[] reserved;
}
