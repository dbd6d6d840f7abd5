/*
 * Pairs a state-unaware action with a target action state.
 */
package com.zebra.rfid.api3;

class StateAction {
    public STATE_UNAWARE_ACTION action;
    public TargetAction state;
}
