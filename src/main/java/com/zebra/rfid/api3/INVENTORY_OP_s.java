package com.zebra.rfid.api3;

/**
 * One Gen2 inventory step: protocol and the Query settings in cg_info.
 */
public class INVENTORY_OP_s {
    /**
     * A byte flag, 0 by default.
     */
    public byte enable;
    public byte protocol;
    /**
     * Created with the object, so it is non-null unless reassigned.
     */
    public CG_INFO_s cg_info = new CG_INFO_s();

    /**
     * Query parameters: Sel, session, target and the initial Q.
     */
    public static class CG_INFO_s {
        public byte sel;
        public byte session;
        public byte target;
        public byte initQ;
    }
}
