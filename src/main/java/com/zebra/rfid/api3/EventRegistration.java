/*
 * Records whether one NGE_EVENT_TYPE is registered. The type and the flag live in public fields
 * that the getter and setter pairs read and write, so direct field access and the accessors reach
 * the same state.
 */
package com.zebra.rfid.api3;

public class  EventRegistration
{
    public  NGE_EVENT_TYPE getEVENT_TYPE() {
        return EVENT_TYPE;
    }

    public  void setEVENT_TYPE(NGE_EVENT_TYPE EVENT_TYPE) {
        this.EVENT_TYPE = EVENT_TYPE;
    }

    public boolean getIsRegistered() {
        return IsRegistred;
    }

    public void setIsRegistered(boolean registered) {
        IsRegistred = registered;
    }



    public NGE_EVENT_TYPE EVENT_TYPE;
    public boolean IsRegistred;
}
