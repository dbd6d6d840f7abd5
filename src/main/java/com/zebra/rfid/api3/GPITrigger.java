/*
 * Mutable settings object for a GPI-driven trigger: whether a GPI event is used, which port, the
 * timeout, a debounce time and the expected signal. The signal is kept twice, as a plain boolean
 * and as a nested GPI_SIGNAL constant. The setters write each field on its own without validation,
 * and none of them keeps the two signal fields in step. The nested GPI_SIGNAL class defines two
 * levels and an int lookup for them.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class GPITrigger {


    private boolean m_bGPIEvent;
    private boolean m_signal;
    private int m_nGPIPortNumber;
    private int m_nGPITimeout;
    private int m_debounceTime;
    private GPI_SIGNAL gpi_signal;

    public  boolean isGPIEvent() {
        return m_bGPIEvent;
    }

    public void setGPIEvent(boolean m_bGPIEvent) {
        this.m_bGPIEvent = m_bGPIEvent;
    }


    public int getPortNumber() {
        return m_nGPIPortNumber;
    }

    public void setPortNumber(int gpiPortNumber) {
        this.m_nGPIPortNumber = gpiPortNumber;
    }

    public int getTimeout() {
        return m_nGPITimeout;
    }

    public void setTimeout(int m_nGPITimeout) {
        this.m_nGPITimeout = m_nGPITimeout;
    }


    /**
     * Sets only the boolean form; gpi_signal is left unchanged, so callers that read getGpi_signal
     * must set it separately.
     */
    public void setSignal(boolean signal){
        m_signal = signal;
    }

    public boolean getSinal(){
        return m_signal;
    }


    public void setDebounceTime(int debounceTime){
        m_debounceTime = debounceTime;
    }

    public int getDebounceTime(){
        return m_debounceTime;
    }


    public GPI_SIGNAL getGpi_signal() {
        return gpi_signal;
    }

    public void setGpi_signal(GPI_SIGNAL gpi_signal) {
        this.gpi_signal = gpi_signal;
    }

    /**
     * Here HIGH has ordinal 0 and LOW ordinal 1, unlike GPI_PORT_STATE, where low is 0.
     */
    public  static class GPI_SIGNAL
    {

        private final String name;
        public final int ordinal;

        private GPI_SIGNAL(String name, int ordinal)
        {
            this.name = name;
            this.ordinal = ordinal;

        }

        public static final GPI_SIGNAL GPI_SIGNAL_HIGH = new GPI_SIGNAL("HIGH", 0);
        public static final GPI_SIGNAL GPI_SIGNAL_LOW = new GPI_SIGNAL("LOW", 1);

        private static TreeMap GPISignalMap = new TreeMap();

        static
        {
            GPISignalMap.put(new Integer(GPI_SIGNAL_LOW.ordinal), GPI_SIGNAL_LOW);
            GPISignalMap.put(new Integer(GPI_SIGNAL_HIGH.ordinal),GPI_SIGNAL_HIGH);

        }

        public boolean equals(int val)
        {
            if (val == ordinal)
                return true;
            else
                return false;
        }

        public int getValue() {
            return ordinal;
        }
        public String toString()
        {
            return name;
        }

        /**
         * Returns HIGH for 0, LOW for 1 and null for any other int.
         */
        public static GPI_SIGNAL GetGPISignalTypeValue(int value) {
            GPI_SIGNAL gpiSignalType = (GPI_SIGNAL) GPISignalMap.get(new Integer(value));
            return gpiSignalType;
        }


    }
}
