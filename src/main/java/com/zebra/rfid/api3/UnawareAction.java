/*
 * Type-safe enumeration of six state-unaware select actions, valued 0 to 5 in declaration order,
 * with toString giving each constant's name.
 */
package com.zebra.rfid.api3;

class UnawareAction {
    public static final UnawareAction STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT                    = new UnawareAction("STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT",                     0);
    public static final UnawareAction STATE_UNAWARE_ACTION_SELECT         		                  = new UnawareAction("STATE_UNAWARE_ACTION_SELECT", 									                   1);
    public static final UnawareAction STATE_UNAWARE_ACTION_NOT_UNSELECT      	                      = new UnawareAction("STATE_UNAWARE_ACTION_NOT_UNSELECT",                            2);
    public static final UnawareAction STATE_UNAWARE_ACTION_UNSELECT                               = new UnawareAction("STATE_UNAWARE_ACTION_UNSELECT",                                3);
    public static final UnawareAction STATE_UNAWARE_ACTION_UNSELECT_NOT_SELECT                    = new UnawareAction("STATE_UNAWARE_ACTION_UNSELECT_NOT_SELECT",                     4);
    public static final UnawareAction STATE_UNAWARE_ACTION_NOT_SELECT                             = new UnawareAction("STATE_UNAWARE_ACTION_NOT_SELECT",                              5);

    /**
     * The numeric code; no lookup from a value back to a constant exists here, so converting an
     * incoming number needs a separate mapping.
     */
    public final int value;
    private final String label;
    
    /**
     * Being private, this constructor makes these six constants the only instances, so identity
     * comparison with == is enough.
     */
    private UnawareAction(String l, int v){
        label = l;
        value = v;
    }
    
    public String toString(){
        return label;
    }
}
