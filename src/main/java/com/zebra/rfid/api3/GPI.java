/*
 * Holds one GPI port's index, enabled flag and PORT_STATE. The constructor sets all three
 * together, and the setters change them one at a time.
 */
package com.zebra.rfid.api3;

public class GPI
{

    /**
     * Arguments are stored without range or null checks, so a negative index or a null state is
     * kept as given.
     */
    public GPI(int m_nIndex, boolean m_bIsEnabled, PORT_STATE m_ePortState)
    {
        portState = m_ePortState;
        index = m_nIndex;
        isEnabled = m_bIsEnabled;
    }

    private int index ;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public PORT_STATE getPortState() {
        return portState;
    }

    public void setPortState(PORT_STATE portState) {
        this.portState = portState;
    }


    private boolean isEnabled ;
    private PORT_STATE portState ;
}
