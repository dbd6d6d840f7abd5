package com.zebra.rfid.api3;

/**
 * Class to hold different access parameters.
 */
class AccessOperationParams {
    /**
     * Instruct whether to perform as part of operation.
     */
    public boolean enabled = false;
    /**
     * Mention the access operation code of current operation.
     */
    public ACCESS_OPERATION_CODE operationCode;
    /**
     * Holds Read operation parameters.
     */
    public TagAccess.ReadAccessParams readParams = null;
    /**
     * Holds write operation parameters.
     */
    public TagAccess.WriteAccessParams writeParams = null;
    /**
     * Holds kill operation parameters.
     */
    public TagAccess.KillAccessParams killParams = null;
    /**
     * Holds lock operation parameters.
     */
    public TagAccess.LockAccessParams lockParams = null;
    /**
     * Holds block erase operation parameters.
     */
    public TagAccess.BlockEraseAccessParams blockEraseParams = null;
    /**
     * Holds blockpermalock operation parameters.
     */
    public TagAccess.BlockPermalockAccessParams blockPermalockParams = null;
    /**
     * These vendor fields have no initializer. As object fields they still start null, the same as
     * the explicitly nulled TagAccess fields above.
     */
    public NXP.SetEASParams setEasParams;
    /**
     * Explicitly null like the other TagAccess fields. The default would be null anyway.
     */
    public TagAccess.RecommisionAccessParams recommissionParams = null;
    public NXP.ReadProtectParams readProtectParams;
    public NXP.ChangeConfigParams changeConfigParams;
    public NXP.ResetReadProtectParams resetReadProtectParams;
    public Impinj.QTReadAccessParams qtReadParams;
    public Impinj.QTWriteAccessParams qtWriteParams;
}
