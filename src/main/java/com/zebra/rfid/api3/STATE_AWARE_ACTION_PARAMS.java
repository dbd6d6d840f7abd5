package com.zebra.rfid.api3;

/**
 * Target and action of a state-aware pre-filter structure; both start null.
 */
class STATE_AWARE_ACTION_PARAMS {
    /**
     * Both fields can be left null; nothing here checks them.
     */
    public TARGET target;
    public STATE_AWARE_ACTION stateAwareAction;
}
