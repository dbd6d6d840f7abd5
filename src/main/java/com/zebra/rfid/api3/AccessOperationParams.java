/*
 * Groups the inputs for one tag access operation: a flag for whether an access sequence is
 * running, an operation code, and one field for each kind of operation's parameters, from common
 * read, write, kill, lock, erase, recommission and permalock ones to NXP and Impinj ones.
 */
package com.zebra.rfid.api3;

class AccessOperationParams
 {
	public boolean isPerformingAccessSequence;
	public ACCESS_OPERATION_CODE m_AccessOperationCode;
	public TagAccess.ReadAccessParams m_ReadAccessParams;
	public TagAccess.WriteAccessParams m_WriteAccessParams;
	public TagAccess.KillAccessParams m_KillAccessParams;
	public TagAccess.LockAccessParams m_LockAccessParams;
	public TagAccess.BlockEraseAccessParams m_BlockEraseAccessParams;
	public TagAccess.RecommisionAccessParams m_RecommisionAccessParams;
	public TagAccess.BlockPermalockAccessParams m_BlockPermalockAccessParams;
	public NXP.SetEASParams m_SetEASParams;
	public NXP.ReadProtectParams m_ReadProtectParams;
	public NXP.ResetReadProtectParams m_ResetReadProtectParams;
	public NXP.ChangeConfigParams m_NXPChangeConfigParams;
	
	public Impinj.QTWriteAccessParams m_QTWriteParams;
	public Impinj.QTReadAccessParams m_QTReadParams ;

	/**
	 * Starts with the flag false and the code and every parameter field null, so any operation
	 * whose field is not filled in reads as null.
	 */
	public AccessOperationParams() 
	{
		isPerformingAccessSequence = false;
		m_AccessOperationCode = null;
		m_ReadAccessParams = null;
		m_WriteAccessParams = null;
		m_KillAccessParams = null;
		m_LockAccessParams = null;
		m_BlockEraseAccessParams = null;
		m_RecommisionAccessParams = null;
		m_BlockPermalockAccessParams = null;
		m_SetEASParams = null;
		m_ReadProtectParams = null;
		m_ResetReadProtectParams = null;
		m_NXPChangeConfigParams = null;
		m_QTWriteParams = null;
		m_QTReadParams = null;
	}

}
