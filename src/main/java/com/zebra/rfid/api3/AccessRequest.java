/*
 * Describes one tag access request: an operation code, an enabled flag, and a separate parameter
 * field for each kind of read, write, kill, lock, erase, recommission, permalock, NXP and Impinj
 * operation. The constructor leaves the request disabled with every parameter field null, so a
 * caller sets the operation and whichever parameters it needs.
 */
package com.zebra.rfid.api3;

class AccessRequest {
    public ACCESS_OPERATION_CODE operation;
    public boolean enabled;
    public TagAccess.ReadAccessParams readParams;
    public TagAccess.WriteAccessParams writeParams;
    public TagAccess.KillAccessParams killParams;
    public TagAccess.LockAccessParams lockParams;
    public TagAccess.BlockEraseAccessParams blockEraseParams;
    public TagAccess.RecommisionAccessParams recommissionParams;
    public TagAccess.BlockPermalockAccessParams blockPermalockParams;
    public NXP.SetEASParams easParams;
    public NXP.ReadProtectParams readProtectParams;
    public NXP.ResetReadProtectParams resetReadProtectParams;
    public NXP.ChangeConfigParams changeConfigParams;
    public Impinj.QTWriteAccessParams qtWriteParams;
    public Impinj.QTReadAccessParams qtReadParams;

    public AccessRequest() {
        // The operation field is not set here and, as an object reference, stays null until
        // assigned.
        this.enabled = false;
        this.readParams = null;
        this.writeParams = null;
        this.killParams = null;
        this.lockParams = null;
        this.blockEraseParams = null;
        this.recommissionParams = null;
        this.blockPermalockParams = null;
        this.easParams = null;
        this.readProtectParams = null;
        this.resetReadProtectParams = null;
        this.changeConfigParams = null;
        this.qtWriteParams = null;
        this.qtReadParams = null;
    }
}
