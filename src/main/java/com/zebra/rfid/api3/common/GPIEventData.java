package com.zebra.rfid.api3.common;

/**
 * GPI change reported by the NGE radio: the port and its new level (true is high).
 */
public class GPIEventData {
    private int portNumber;
    /**
     * This field is public as well as having a getter, so it can change without SetGPIEventData.
     * True means high.
     */
    public boolean m_bGPIEvent;

    public void SetGPIEventData(int portNumber, boolean gpiEvent) {
        this.portNumber = portNumber;
        this.m_bGPIEvent = gpiEvent;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public boolean getGPIEvent() {
        return m_bGPIEvent;
    }
}
