/*
 * Connection, write, LED, power, firmware and configuration calls are passed to API3UsbService.
 * Besides the queue, the only state held here is the name of the last reader connected: ReConnect
 * reuses it, and Disconnect reports it and then clears it. Incoming lines reach the queue only
 * after SetQueue has stored it, so SetQueue must come before any reader output. Connect has to
 * succeed before ReConnect has a name to use.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * The SERVICE_USB transport: an ASCII reader on the USB port, reached through the shared
 * API3UsbService (RfidUsbMgr and its USB serial link). Lines from the reader come back through
 * dataReceivedFromPort and are put on the queue set by SetQueue.
 */
class TransportUsbSerial extends TransportAbstract implements API3UsbService.SerialDataHandler {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    private BlockingQueue<String> queueData;
    private API3UsbService api3UsbService;
    private String m_ConnectedReaderName;

    public TransportUsbSerial()
    {
        // The service comes from getInstance rather than being created here, and this object is
        // handed to it through setgeneric before any connection.
        api3UsbService = API3UsbService.getInstance();
        api3UsbService.setgeneric(this);
    }

    @Override
    public boolean isConnected()
    {
        // Reflects the service's state, not m_ConnectedReaderName, which keeps its value until
        // Disconnect runs.
        return api3UsbService.isConnected();
    }

    @Override
    public boolean Connect(String strsourcename)
    {
        boolean connected = api3UsbService.Connect(strsourcename);
        // The name is kept only on success, so a failed attempt leaves the previous reader's name
        // for ReConnect.
        if (connected)
            m_ConnectedReaderName = strsourcename;
        return connected;
    }

    @Override
    public int ReadData(byte[] Buffer,int length )
    {
        return 0;
    }

    @Override
    public void Disconnect() {
        api3UsbService.Disconnect();
        // Notifies before clearing the name so the event carries the reader it concerns; if no
        // Connect ever succeeded, that name is null.
        sendNotification("disconnected", m_ConnectedReaderName);
        m_ConnectedReaderName = null;
    }

    @Override
    public String ReadData() {
        return null;
    }

    @Override
    public void WriteData(String Buffer) throws IOException {
        LOGGER.log(Level.INFO,"TransportUsbSerial: WriteData >> "+Buffer);
        // getBytes uses the platform's default charset. A null Buffer is logged as "null" and then
        // throws NullPointerException here.
        api3UsbService.write(Buffer.getBytes());
    }

    @Override
    public boolean writeData(byte [] data)
    {
        return false;
    }

    @Override
    public void WriteData(JSONObject serializeData) { }

    @Override
    public void SetQueue(BlockingQueue<String> usbData) {
        queueData = usbData;
    }

    @Override
    public boolean ReConnect()
    {
        // After Disconnect, or before any successful Connect, the stored name is null, and that
        // null is what gets passed to Connect.
        return Connect(m_ConnectedReaderName);
    }

    @Override
    public void DeInit()
    {
        api3UsbService.DeInit();
    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {
        api3UsbService.SetLedBlinkEnable(enable);
    }

    /**
     * Sends the HID mode-switch report to the reader.
     */
    @Override
    public void switchMode(){
        api3UsbService.switchmode();
    }

    @Override
    public void SecureConnection(boolean isEnabled) {
    }

    @Override
    public ArrayList<String> GetAvailableReaders()
    {
        return api3UsbService.GetAvailableReaders();
    }

    @Override
    public void LedBlink()
    {
        api3UsbService.ledblink();
    }

    @Override
    public void LedBlink(int count, int onDuration, int offDuration,int permanent) {
    }

    @Override
    public void beep(int count,int onDuration,int offDuration) {
    }

    @Override
    public boolean doFirmwareUpdate(String updateFirmwarePath, boolean sanityCheck) {
        return api3UsbService.doFirmwareUpdate(updateFirmwarePath, sanityCheck);
    }

    @Override
    public boolean ProgramBaudRate(int iBaudRate)
    {
        return false;
    }

    @Override
    public void setRfidPowerEnable(int rfidPwrState) {
        api3UsbService.setRfidPowerEnable(rfidPwrState);
    }

    @Override
    public int getRfidPowerEnable() {
        return api3UsbService.getRfidPowerEnable();
    }

    @Override
    public String getServiceConfig(String requiredConfigParams){
        return api3UsbService.getServiceConfig(requiredConfigParams);
    }

    @Override
    public boolean setServiceConfig(String configParamName, String configParamValue) {
        return api3UsbService.setServiceConfig(configParamName, configParamValue);
    }

    @Override
    public String getTransportType() {
        return "SERVICE_USB";
    }

    @Override
    public boolean wakeUp()
    {
        return false;
    }

    @Override
    public void dataReceivedFromPort(String data) {
        try {
            // Blocks if a bounded queue is full. SetQueue must have been called first.
            queueData.put(data);
        } catch (InterruptedException e) {
            // When the put is interrupted, the line is not queued; only the exception message is
            // logged, and the received-data log below still runs.
            LOGGER.log(Level.INFO,e.getMessage());
        }
        LOGGER.log(Level.INFO,"TransportUsbSerial: Data from Reader : << "+data );
    }

    @Override
    public String fetchRegulatoryRecord(int id)
    {
        return null;
    }

    @Override
    public boolean performReaderAction(int val)
    {
        return false;
    }

    @Override
    public String getBatteryStatus()
    {
        return null;
    }

    @Override
    public HashMap<Integer, String> queueEvents(){
        return null;
    }

    @Override
    public boolean openPort() {
        return false;
    }

    @Override
    public String getFrequencyBand()
    {
        return null;
    }

    /**
     * Passes the event name and the reader name to the static NotificationsFromTransport of
     * API3ProtocolWrapper.
     */
    private void sendNotification(String event, String object){
        API3ProtocolWrapper.NotificationsFromTransport(event, object);
    }
}
