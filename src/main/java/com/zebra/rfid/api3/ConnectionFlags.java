/*
 * Exposes a code, mask and enabled flag through getters; the class itself never assigns them.
 */
package com.zebra.rfid.api3;

class ConnectionFlags {

    private int code;
    private int mask;
    private boolean enabled;
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public int getCode() {
        return code;
    }
    
    public int getMask() {
        return mask;
    }

}
