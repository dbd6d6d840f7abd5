/*
 * Carries one tag access operation as plain public fields: a pending flag, an operation code, and
 * a nullable parameter slot for each kind of operation, from standard read, write, kill and lock
 * to NXP and Impinj ones.
 */
package com.zebra.rfid.api3;

class AccessOperationParams
{
	public boolean pending = false;
	public ACCESS_OPERATION_CODE operationCode;
	
	/**
	 * Every parameter slot starts null, so unfilled kinds stay null.
	 */
	public TagAccess.ReadAccessParams readParams = null;
	public TagAccess.WriteAccessParams writeParams = null;
	public TagAccess.KillAccessParams killParams = null;
	public TagAccess.LockAccessParams lockParams = null;
	public TagAccess.BlockEraseAccessParams blockEraseParams = null;
	public TagAccess.RecommisionAccessParams recommissionParams = null;
	public TagAccess.BlockPermalockAccessParams blockPermalockParams = null;
	public NXP.SetEASParams setEASParams = null;
	public NXP.ReadProtectParams readProtectParams = null;
	public NXP.ResetReadProtectParams resetReadProtectParams = null;
	public NXP.ChangeConfigParams changeConfigParams = null;
	public Impinj.QTWriteAccessParams qtWriteParams  = null;
	public Impinj.QTReadAccessParams qtReadParams = null;
}
