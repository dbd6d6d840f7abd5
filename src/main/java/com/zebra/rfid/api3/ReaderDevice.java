package com.zebra.rfid.api3;

/**
 * One reader found by Readers: its name, its address (Bluetooth MAC, "COM_PORT" or "USB_PORT"),
 * its serial number, the transport it was found on and the RFIDReader that connects to it. A
 * disappeared reader comes without an RFIDReader.
 */
public class ReaderDevice {
    private String m_sName;
    private String m_sAddress;
    private String m_sSerialNumber;
    private String m_sTransport;
    private RFIDReader m_RFIDReader;

    /**
     * The address is fixed at construction and has no setter. The serial number and transport
     * start null, and only their setters fill them.
     */
    public ReaderDevice(String name, String address, RFIDReader rfidReader) {
        m_sName = name;
        m_sAddress = address;
        m_RFIDReader = rfidReader;
    }

    public String getName() {
        return m_sName;
    }

    public void setName(String name) {
        m_sName = name;
    }

    public String getAddress() {
        return m_sAddress;
    }

    public String getSerialNumber() {
        return m_sSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        m_sSerialNumber = serialNumber;
    }

    public String getTransport() {
        return m_sTransport;
    }

    public void setTransport(String transport) {
        m_sTransport = transport;
    }

    /**
     * This is null for a reader that has disappeared, so check it before connecting.
     */
    public RFIDReader getRFIDReader() {
        return m_RFIDReader;
    }
}
