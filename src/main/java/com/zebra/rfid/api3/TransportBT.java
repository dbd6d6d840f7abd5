/*
 * Connects to a bonded Bluetooth reader by name through BluetoothService and exchanges text with
 * it. Connect blocks in doWait until the handler thread, fed by the service, sets readyObject and
 * calls doNotify. Incoming strings arrive through dataReceivedFromBluetooth and go into the queue
 * given to SetQueue, so SetQueue must be called before data flows. WriteData sends strings until
 * Disconnect sets the static flag. Most other transport operations are stubs that return fixed
 * values.
 */
package com.zebra.rfid.api3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

class TransportBT extends TransportAbstract implements BluetoothService.BluetoothDataHandler
{
    private final static String DEVICE_NAME = "device_name";

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    /**
     * Supplied by SetQueue; each string the reader sends is put here, and put blocks while a
     * bounded queue is full.
     */
    private BlockingQueue<String> queueData;
    /**
     * Static, so shared by every instance: Disconnect sets it, which makes WriteData throw, and
     * Connect clears it.
     */
    private static boolean m_bdisconnected = false;
    /**
     * Static name stored by Connect so that ReConnect can repeat the same connection attempt.
     */
    private static String readername;
    /**
     * Three states: null while a connect is pending, true after message 12 and false after message
     * 15. It is volatile so the waiting caller sees the handler thread's write.
     */
    private volatile Boolean readyObject = null;
    private Monitor monitorObj = new Monitor();
    protected BluetoothService bluetoothService;
    protected Handler mHandler;

    private String mConnectedDeviceName = null;

    /**
     * The handler runs on its own looper because Connect blocks the calling thread in doWait. If
     * the handler used the caller's looper, the connect result could never be delivered.
     */
    public TransportBT()
    {
        /*
         * Start a thread for the asynchronous response notification.
         */
        HandlerThread  handlerThread = new HandlerThread("HandlerThreadBT");
        handlerThread.start();
        mHandler = initializeHandler(handlerThread.getLooper());
    }

    @Override
    public void dataReceivedFromBluetooth(String data) {
       if (Debug.isDebuggerConnected()){
           System.out.println("Data from Reader : "+data );
       }
        try {
            LOGGER.log(Level.INFO,"APP-Data:  <<<<<<<< "+data);
            // If the thread is interrupted while blocked, this string is dropped and only the
            // exception message is logged.
            queueData.put(data);
        } catch (InterruptedException e) {
            if(e!=null)
            LOGGER.log(Level.INFO,e.getMessage());
        }
    }

    class Monitor
    {
    }
    public void doWait() {
        // readyObject is cleared by the caller before the connect request. The loop then exits
        // only after the handler sets true or false, which also guards against spurious wakeups
        // and interrupts.
        synchronized(monitorObj) {

            while (readyObject == null) {
                try {
                    monitorObj.wait();
                } catch (InterruptedException e) {

                }
            }
        }
    }
    /**
     * Wakes a single waiter. Callers set readyObject before calling this, so the loop in doWait
     * sees a non-null value and exits.
     */
    public void doNotify() {
        synchronized(monitorObj) {
            monitorObj.notify();
        }
    }
    public boolean Connect(String strBTReaderName)
    {
        // Fails only when an adapter exists and is switched off. With no adapter at all, the code
        // goes on to the device scan.
        if(BluetoothAdapter.getDefaultAdapter()!=null && !BluetoothAdapter.getDefaultAdapter().isEnabled())
            return  false;

        if (bluetoothService == null) {
            // The service is created once with this handler, and registering this object routes
            // received data to dataReceivedFromBluetooth.
            bluetoothService = new BluetoothService(null, mHandler);
            bluetoothService.setGenericReader(this);
        }

        if (bluetoothService != null)
        {
            Set<BluetoothDevice> availableReaders = new HashSet<>();
            bluetoothService.getAvailableDevices(availableReaders);

            //Retrieve the reader from the scanned list.
            BluetoothDevice readerObj = null;
            String readerNameToPair = strBTReaderName;
            for (BluetoothDevice deviceitr : availableReaders) {
                // Names are compared for exact equality, and the first match wins.
                if (deviceitr.getName().equals(readerNameToPair))
                {
                    readerObj = deviceitr;
                    break;
                }
            }

            // Only already bonded devices are connected. A missing or unbonded device returns
            // false without any connect attempt.
            if ((readerObj != null) && (readerObj.getBondState() == BluetoothDevice.BOND_BONDED)) {
                // Cleared before connect so that a result left from an earlier attempt cannot end
                // doWait early.
                readyObject = null;
                bluetoothService.connect(readerObj);
                readername= strBTReaderName;
                m_bdisconnected = false;
                doWait();
                // Unboxes the outcome set by the handler: true after message 12, false after
                // message 15. doWait keeps waiting through other messages.
                return readyObject;
            }
        }
        return false;
    }

    public boolean isConnected()
    {
        // Always reports connected, whatever the link state.
        return true;
    }

    public int ReadData(byte[] Buffer,int len )
    {
        return  0;
    }

    public void Disconnect() {
        // The service is disconnected only on the first call. The flag is set even when no service
        // exists yet.
        if(m_bdisconnected == false && bluetoothService != null){
            bluetoothService.disconnect();
        }
        m_bdisconnected = true;
    }

    public String ReadData()
    {
        return null;
    }

    public void WriteData(String Buffer) throws IOException
    {
        if (Debug.isDebuggerConnected()){
            System.out.println("data sending to reader :  "+Buffer );
        }
        // Writes keep failing after Disconnect until a later Connect clears the flag.
        if(m_bdisconnected) {
            throw new IOException("disconnected");
        }
        else {
            LOGGER.log(Level.INFO,"APP-Data:  >>>>>>>>> "+Buffer);
            // Uses the platform default charset to turn the string into bytes.
            bluetoothService.write(Buffer.getBytes());
        }
    }
    public boolean writeData(byte [] data)
    {
        return  false;
    }

    public void WriteData(JSONObject serializeData) {

    }

    public void SetQueue(BlockingQueue<String> btData)
    {
        this.queueData = btData;
    }
    public  boolean ReConnect()
    {
        // Uses the static name from the last Connect. If Connect was never called, the name is
        // null, no device name equals it, and the result is false.
        return  Connect(readername);
    }

    /**
     * This method and the ones below are stubs for Bluetooth: they do nothing, or return false,
     * null or 0.
     */
    public void DeInit()
    {
        return;
    }

    public void SetLedBlinkEnable(boolean enable) {
        return;
    }

    public void switchMode(){
        return;
    }
    public void SecureConnection(boolean isEnabled) {
        return ;
    }

    public ArrayList<String> GetAvailableReaders()
    {
        return  null;
    }

    public void LedBlink()
    {
        return;
    }

    public void Connect(String strIpAddress, int iPortNumber,String key)
    {

    }

    public boolean ProgramBaudRate(int iBaudRate)
    {
        return false;
    }
    public void LedBlink(int count, int onDuration, int offDuration, int permanent) {
        return;
    }
    public void beep(int count, int onDuration, int offDuration) {
        return;
    }

    public String getSerialNo(String id) {return null;}

    public boolean doFirmwareUpdate(String updateFirmwarePath, boolean sanityCheck) {

        return false;
    }

    public void setRfidPowerEnable(int mode) {
        return;
    }

    public int getRfidPowerEnable() {
        return 0;
    }

    public String getServiceConfig(String requiredConfigParams){
        return null;
    }

    public boolean setServiceConfig(String configParamName, String configParamValue) {
        return false;
    }

    /**
     * Fixed identifier for this transport kind.
     */
    public String getTransportType() {
        return "BLUETOOTH";
    }

    public  boolean wakeUp()
    {
        return false;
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

    public  String getFrequencyBand()
    {
        return null;
    }


    private void sendNotification(String event, String object){

        // Every connection event goes out through the static API3ProtocolWrapper entry point as an
        // event name plus a reader name.
        API3ProtocolWrapper.NotificationsFromTransport(event,object);

    }
    public boolean openPort() {
        return false;
    }

    private Handler initializeHandler(Looper looper) {
        return   new Handler(looper) {
            public void handleMessage(Message msg) {
                // Only messages 12 and 15 change readyObject and wake a waiting Connect; the
                // disconnect cases only send notifications.
                switch (msg.what) {
                    case 11: { // state change
                        LOGGER.log(Level.INFO,"TransportBT: MESSAGE_STATE_CHANGE: " + msg.arg1);
                        switch (msg.arg1) {
                            // Reports the device name carried in the message when there is one,
                            // else the last connected name.
                            case 4: { // disconnected
                                LOGGER.log(Level.INFO,"TransportBT: STATE_DISCONNECTED " + mConnectedDeviceName);
                                Bundle bundle = msg.getData();
                                BluetoothDevice readerObj = bundle.getParcelable("com.rfid.data.bluetooth.device");
                                if(readerObj != null) {
                                    sendNotification("disconnected", readerObj.getName());
                                }
                                else
                                {
                                    sendNotification("disconnected", mConnectedDeviceName);
                                }
                                LOGGER.log(Level.INFO,"TransportBT: Disconnected from " + mConnectedDeviceName);
                            }
                            break;
                        }
                    }
                    break;
                    case 12:
                        // Save the connected device's name
                        mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                        // Set before doNotify so that the woken Connect returns true.
                        readyObject = true;
                        sendNotification("connected", mConnectedDeviceName);
                        LOGGER.log(Level.INFO,"TransportBT: Connected to " + mConnectedDeviceName);
                        doNotify();
                        break;
                    /*
                     * The notifications are received from the worker implemented
                     * to establish connection.
                     */
                    case 14:
                    // Both codes report the last connected name; the device read from the bundle
                    // goes unused.
                    case 16:
                        Bundle bundle = msg.getData();
                        BluetoothDevice readerObj = bundle.getParcelable("com.rfid.data.bluetooth.device");
                        sendNotification("disconnected", mConnectedDeviceName);
                        LOGGER.log(Level.INFO,"TransportBT: Disconnected from " + mConnectedDeviceName);
                        break;
                    case 15: { // connection failed
                        Bundle dataObj = msg.getData();
                        BluetoothDevice bluetoothDevice = dataObj.getParcelable("com.rfid.data.bluetooth.device");
                        sendNotification("connection.failed", bluetoothDevice.getName());
                        // Set before doNotify, so the blocked Connect returns false.
                        readyObject = false;
                        doNotify();
                        LOGGER.log(Level.INFO,"TransportBT: ACTION_READER_CONN_FAILED, " + bluetoothDevice.getName());
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }
}
