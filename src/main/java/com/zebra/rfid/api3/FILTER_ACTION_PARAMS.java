package com.zebra.rfid.api3;

/**
 * Carries both parameter kinds. Nothing here records which of the two applies.
 */
class FILTER_ACTION_PARAMS {

    //	State Aware Action Params
    public STATE_AWARE_ACTION_PARAMS stateAwareParams;

    //	State Unaware Action Params
    public STATE_UNAWARE_ACTION stateUnawareAction;

}
