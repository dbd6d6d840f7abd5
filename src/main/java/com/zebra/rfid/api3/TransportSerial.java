/*
 * Adapts a serial reader service to the transport interface: the constructor picks one IService,
 * registers this object as its data handler, and most operations then delegate to it. Strings the
 * service delivers pass through dataReceivedFromPort onto the consumer's queue, so SetQueue must
 * be called before the reader sends data. Connect records the reader name that Disconnect later
 * reports in its notification. Methods with no serial counterpart return fixed values (false, 0 or
 * null) or do nothing.
 */
package com.zebra.rfid.api3;

import android.os.Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Routes reader I/O through an IService chosen by device type. Incoming data is delivered to
 * dataReceivedFromPort and put on the queue set by SetQueue.
 */
class TransportSerial extends TransportAbstract implements API3Service.SerialDataHandler {
    private static final String TAG = "RFIDAPI3";
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    /**
     * Owned by the caller through SetQueue; every string from the port is appended here in arrival
     * order.
     */
    private BlockingQueue<String> queueData;
    /**
     * Assigned only in the constructor. It stays null when the service constructor throws, and
     * then every delegating method throws NullPointerException.
     */
    private IService api3Service;
    /**
     * Holds the name passed to the last Connect call, whether or not that connection succeeded.
     */
    private String m_ConnectedReaderName;

    public TransportSerial()
    {
        try
        {
            // On RFID devices the system service is used; otherwise API3Service is used. If that
            // constructor throws InvalidUsageException, api3Service stays null and setgeneric
            // below is skipped.
            if (API3Utils.isDeviceRFID())
                api3Service = new API3SystemService();
            else
                api3Service = new API3Service();
        }
        catch (InvalidUsageException e)
        {
       if(e!=null)
            LOGGER.log(Level.INFO,e.getMessage());
         }

        if (api3Service != null)
            api3Service.setgeneric(this);
    }

    @Override
    public boolean isConnected()
    {
        // Reports true in every case, without asking the service.
        return true;
    }
    @Override
    public boolean Connect(String strsourcename)
    {
        // The name is stored before the attempt, so after a failed Connect, Disconnect still
        // reports this name.
        m_ConnectedReaderName = strsourcename;
        return api3Service.Connect(strsourcename);
    }

    @Override
    public int ReadData(byte[] Buffer,int length )
    {
        return 0;
    }

    @Override
    public void Disconnect() {
        api3Service.Disconnect();
        // The disconnect notification is sent unconditionally after the service call, using the
        // name the reader was connected with.
        sendNotification("disconnected", m_ConnectedReaderName);

    }

    @Override
    public String ReadData() {
        return null;
    }

    @Override
    public void WriteData(String Buffer) throws IOException {
        LOGGER.log(Level.INFO,"TransportSerial: WriteData >> "+Buffer);
        // getBytes() encodes with the platform default charset. IOException is declared here, but
        // this body never throws it itself.
        api3Service.write(Buffer.getBytes());

    }

    @Override
    public boolean writeData(byte [] data)
    {
        return  false;
    }

    @Override
    public void WriteData(JSONObject serializeData) { }

    public void SetQueue(BlockingQueue<String> serialData) {
        queueData = serialData;
    }

    public void Connect(String strIpAddress, int iPortNumber,String key)
    {

    }

    @Override
    public boolean ReConnect()
    {
        // Reconnection is not supported through this transport; callers always get false.
        return  false;
    }

    @Override
    public void DeInit()
    {
        // Releases the service's resources. The instance keeps its reference, so later calls still
        // reach the same service.
        api3Service.DeInit();
    }

    public void SetLedBlinkEnable(boolean enable) {
        api3Service.SetLedBlinkEnable(enable);
    }

    public void switchMode(){
        return;
    }
    public void SecureConnection(boolean isEnabled) {
        return ;
    }

    public ArrayList<String> GetAvailableReaders()
    {
        return  api3Service.GetAvailableReaders();
    }

    public void LedBlink()
    {

        api3Service.ledblink();
    }

    public void LedBlink(int count, int onDuration, int offDuration,int permanent) {
    }

    public void beep(int beepenable_bit,int beeptimeout,int beep_bit) {
    }

    public String getSerialNo(String id) {
        String serialno = null;
        //Need to implement.
        return serialno;
    }

    public boolean doFirmwareUpdate(String updateFirmwarePath, boolean sanityCheck) {

        // The result comes straight from the service, with no validation of the path or the sanity
        // flag here.
        return  api3Service.doFirmwareUpdate(updateFirmwarePath, sanityCheck);
    }
    public boolean ProgramBaudRate(int iBaudRate)
    {
        return false;
    }

    public void setRfidPowerEnable(int rfidPwrState) {
        // Only states 0 and 1 are forwarded; any other value is ignored silently.
        switch(rfidPwrState) {
            case 0:
            case 1:
                api3Service.setRfidPowerEnable(rfidPwrState);
                break;
        }
    }

    public int getRfidPowerEnable() {
        return api3Service.getRfidPowerEnable();
    }

    public String getServiceConfig(String requiredConfigParams){
        return api3Service.getServiceConfig(requiredConfigParams);
    }

    public boolean setServiceConfig(String configParamName, String configParamValue) {
        return api3Service.setServiceConfig(configParamName, configParamValue);
    }

    public String getTransportType() {
        // Fixed identifier for this transport kind, in the same way TransportBT reports its own
        // type string.
        return "SERVICE_SERIAL";
    }

    private Object SetLedBlinkEnable(Object led_priority_lower) {
        return null;
    }
    public  boolean wakeUp()
    {
        return false;
    }

    @Override
    public void dataReceivedFromPort(String data) {

        if (Debug.isDebuggerConnected()){

            // This debug log runs only while a debugger is attached. The log after the put runs
            // every time, so with a debugger each string is logged twice.
            LOGGER.log(Level.INFO,"TransportSerial: Data from Reader : "+data );
        }

        try {
            // Blocks if a bounded queue is full. queueData must be set through SetQueue first, or
            // this throws NullPointerException.
            queueData.put(data);
        } catch (InterruptedException e) {
            if(e!=null)
            LOGGER.log(Level.INFO,e.getMessage());
        }
        // Reached only after put() returns or is interrupted. When interrupted, the data is logged
        // even though it was never queued.
        LOGGER.log(Level.INFO,"TransportSerial: Data from Reader : << "+data );
    }
    public  String fetchRegulatoryRecord(int id)
    {
        return null;
    }

    public boolean performReaderAction(int val)
    {
        return false;
    }

    public  String getBatteryStatus()
    {
        return null;
    }

    public  HashMap<Integer, String> queueEvents(){
        return null;
    }
    private void sendNotification(String event, String object){

        // Notifications go through the static API3ProtocolWrapper entry point, the same path the
        // Bluetooth transport uses.
        API3ProtocolWrapper.NotificationsFromTransport(event, object);

    }
    public boolean openPort() {
        return false;
    }

    public  String getFrequencyBand()
    {
        return null;
    }
}
