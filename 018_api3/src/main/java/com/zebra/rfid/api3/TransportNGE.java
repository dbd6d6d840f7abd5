/*
 * Connects the RFID API to a built-in reader through two Android bound services: a serial service
 * that provides an IPort for raw byte reads and writes, and a host service that handles reader
 * actions, beeps, LEDs, configuration, battery and regulatory queries. The constructor starts
 * binding both services, and ReConnect asks for any missing bind again on background threads.
 * ReConnect then waits a fixed second, powers the reader and opens the last reported serial port
 * at 921600 baud. ReadData and writeData go through that port, while host events arrive on a
 * binder callback and are queued for queueEvents to take. Disconnect closes the port, unbinds both
 * services and clears both connection flags.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RfidHost;
import com.zebra.rfidserial.RfidSerial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.json.JSONObject;

import vendor.zebra.hardware.rfidserial.IPort;

/**
 * Registers itself as the connection listener of both services, so binding completions come back
 * through onServiceConnected, onHostConnected and onSerialConnected.
 */
class TransportNGE extends TransportAbstract implements RfidHost.ConnectionListener, RfidSerial.ConnectionListener {
    public RfidSerial mRFSerial;
    public IPort iPort;
    public RfidHost mRfidHost;
    public IRFIDLogger LOGGER = IRFIDLogger.getLogger(TransportNGE.class.getSimpleName());
    /**
     * Milliseconds; ReConnect sleeps for this long and waitUntilConnected waits for at most this
     * long.
     */
    private final long CONNECTION_TIMEOUT = 1000;
    protected String transport;
    private String portname;
    protected Context contextGlobal = IReaders.getContext();
    /**
     * True only when both services reported being bound at the last recompute, which happens in
     * the constructor, in the connection callbacks and in GetAvailableReaders.
     */
    private boolean mConnectedToServices = false;
    /**
     * Set only after ReConnect has powered the reader and opened and configured the port, so later
     * ReConnect calls skip that sequence; Disconnect clears it.
     */
    private boolean mConnectedToReader = false;

    /**
     * Unbounded queue of host events; each entry is a one-entry map from event code to payload,
     * filled by mHostcallback and drained by queueEvents.
     */
    public BlockingQueue<HashMap<Integer, String>> hostEventQueue = new LinkedBlockingQueue<HashMap<Integer, String>>();
    private HashMap<Integer, String> hostEvents;
    /**
     * Runs on a binder thread, and a fresh map is built for each event, so an entry that is
     * already queued is never changed by a later event.
     */
    public final IRFIDHostCallBack.Stub mHostcallback = new IRFIDHostCallBack.Stub () {

        public void postHostEvent(int i, String s) throws RemoteException {
            LOGGER.log(Level.INFO,"postHostEvent: i = " + i);
            LOGGER.log(Level.INFO,"postHostEvent: s = " + s);
            hostEvents = new HashMap<Integer, String>();
            hostEvents.put(i,s);
            hostEventQueue.add(hostEvents);

            LOGGER.log(Level.INFO,"postHostEvent: queue = " + hostEventQueue.size());
        }

    };

    /**
     * Used as the monitor for waitUntilConnected.
     */
    private NGELock ngelock = new NGELock(false);

    private class NGELock {
        private Boolean holdLock = false;

        public NGELock(boolean holdLock) {
            this.holdLock = holdLock;
        }
        public void setHoldLock(Boolean hold) {
            holdLock = hold;
        }
        public Boolean getHoldLock() {
            return holdLock;
        }
    }

    /**
     * The service flag is computed before the binds are requested, so it only reflects services
     * that were already bound; the listener callbacks update it once binding finishes.
     */
    public TransportNGE()
    {
        if (mRfidHost == null)
            mRfidHost = new RfidHost(contextGlobal,this);
        if (mRFSerial == null)
            mRFSerial = new RfidSerial(contextGlobal, this);

        LOGGER.log(Level.INFO,"Binding to RFID services..");
        mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
        if (mRFSerial.isConnected() == false)
            mRFSerial.bindSerialService();
        if (mRfidHost.isConnected() ==  false)
            mRfidHost.bindHostService();
        LOGGER.log(Level.INFO,"Binding status to RFID services: " + mConnectedToServices);
    }
    @Override
    public void Connect(String hostName, int port, String password) {

    }

    public ArrayList<String> GetAvailableCOMPorts(List<String> protocols, Context context, int baudrate, ENUM_TRANSPORT transport) {
        return null;
    }

    /**
     * Result needs both services bound, the service flag set and the port opened by ReConnect; for
     * example a host state key of 3 (standby) sends reader action 0x01, but the call still returns
     * false if the port could not be opened.
     */
    public boolean Connect(String comport)
    {
        String states;
        String STATE_DISCONNECTED = "0";
        String STATE_STANDBY = "3";

        LOGGER.log(Level.INFO,"connection to services status: " + mConnectedToServices);

        ReConnect();

        if (mRfidHost.isConnected()) {
            states = String.valueOf(mRfidHost.getRfidState().getKey());
            LOGGER.log(Level.INFO,"getRfidState = : " + states);
            // A state key of "0" returns false at once, without checking the serial side.
            if (states.equalsIgnoreCase(STATE_DISCONNECTED)== true) {
                return false;
            } else if (states.equalsIgnoreCase(STATE_STANDBY)== true) {
                mRfidHost.performReaderAction(0x01);
            }
        }

        return mRFSerial.isConnected() && mRfidHost.isConnected() && mConnectedToServices && mConnectedToReader;
    }

    /**
     * The port is closed before the serial service is unbound, and a failure to close is only
     * logged, so the unbinding still goes ahead.
     */
    public void Disconnect() {

        try {
            if (iPort != null)
                iPort.closePort();
        } catch (Exception e) {
            LOGGER.log(Level.INFO,"Serial port close failed with exception - " + e.getMessage());
        }
        iPort = null;
        mRFSerial.unbindSerialService();
        LOGGER.log(Level.INFO,"Unbound from serial service");

        // Pauses 250 ms between the serial teardown and sending action 0x00 to the reader, and the
        // host is unbound only if it is still bound.
        SystemClock.sleep(250);
        if (mRfidHost.isConnected()) {
            mRfidHost.performReaderAction(0x00);
            mRfidHost.unbindHostService();
            LOGGER.log(Level.INFO, "Unbound from host service");
        }

        mConnectedToReader = mConnectedToServices = false;
    }

    /**
     * Recomputes the service flag by calling the two connection callbacks directly, which also
     * registers the host event callback again if the host is bound.
     */
    public void SecureConnection(boolean secure) {
        onSerialConnected();
        onHostConnected();
    }

    /**
     * Does not look at mConnectedToReader, so this can be true before any port has been opened.
     */
    public boolean isConnected() {
        if((mRFSerial.isConnected() && mRfidHost.isConnected() && mConnectedToServices) == true) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void DeInit() {

    }
    public String getTransportType() {
        return "RE_SERIAL";
    }

    @Override
    public int ReadData(byte[] buffer, int bufferSize) {
        try {
            int bytesRead = 0;
            if(iPort != null)
                bytesRead = iPort.readData(buffer, bufferSize);
            return bytesRead;
        } catch (RemoteException e) {
            return 0;
        }
    }

    @Override
    public String ReadData() {
        return null;
    }
    @Override
    public boolean writeData(byte[] data) {
        try {
            if(iPort == null)
                return false;
            else
                return iPort.writeData(data);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void WriteData(String Buffer) throws IOException {

    }

    @Override
    public void WriteData(JSONObject serializeData) {

    }

    @Override
    public void SetQueue(BlockingQueue<String> btData) {

    }

    @Override
    public void switchMode() {

    }
    @Override
    public boolean ReConnect() {
        performBind();
        if (!((mRFSerial.isConnected() == true) && (mRfidHost.isConnected() == true) && (mConnectedToServices == true)))
        {
            try {
                Thread.sleep(CONNECTION_TIMEOUT);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // The power-up sequence runs only once per connection, guarded by mConnectedToReader, and
        // the 100 ms sleep gives the reader time after the two host actions before the port is
        // opened.
        if (mRFSerial.isConnected() && !mConnectedToReader) {
            mRfidHost.performReaderAction(0x01);//Connect Reader
            mRfidHost.performReaderAction(0x03);//Make sure to be in Ready state

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }

            LOGGER.log(Level.INFO,"rfidserial connected ");
            String[] portNames = mRFSerial.getRFIDPortNames();
            // Keeps the last name in the array; an empty array leaves portname at its earlier
            // value, which is null on the first connect.
            for(String s: portNames) {
                portname = s;
            }
            LOGGER.log(Level.INFO,"getRFIDPortNames = " + portname);
            try {
                iPort = mRFSerial.openPort(portname);
                if(iPort == null)
                    return false;
                // The first two arguments are 921600 baud and 8 data bits; the other values are
                // passed as shown, and ProgramBaudRate repeats them.
                if(iPort.configure(921600, 8, 0, 1, 0) == false)
                    return false;
            } catch (Exception e) {
                LOGGER.log(Level.INFO,"Serial port creation failed with exception - " + e.getMessage());
                return false;
            }
            mConnectedToReader = true;
        }
        return true;
    }

    /**
     * Opens and configures the port like ReConnect, but sends no reader actions and does not set
     * mConnectedToReader; it catches only RemoteException.
     */
    public boolean openPort() {
        try {
            if (mRFSerial.isConnected() == false)
                return false;

            String[] portNames = mRFSerial.getRFIDPortNames();
            for(String s: portNames) {
                portname = s;
            }
            iPort = mRFSerial.openPort(portname);
            if(iPort == null)
                return false;
            if(iPort.configure(921600, 8, 0, 1, 0) == false)
                return false;
        } catch (RemoteException e) {
            LOGGER.log(Level.INFO,"Serial port creation failed with exception - " + e.getMessage());
            return false;
        }
        return true;
    }

    public ArrayList<String> GetAvailableReaders() {
        ArrayList<String> listOfConnectedReaders = new ArrayList<String>();
        // Only these device models report the single reader "RE40"; on any other model the list is
        // empty and no bind is attempted.
        if(Build.MODEL.equals("TC53E") || Build.MODEL.startsWith("EM45") || Build.MODEL.equals("ET65") || Build.MODEL.equals("ET60")) {
            mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
            performBind();
            Collections.addAll(listOfConnectedReaders, new String[]{"RE40"});
            LOGGER.log(Level.INFO,"GetAvailableReaders " + listOfConnectedReaders);
        }
        return  listOfConnectedReaders;
    }

    public String GetAvailableReader(Context m_scontext) {
        return "";
    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {
        // Writes "ON" or "OFF" to host service configuration key 5.
        if (enable)
            setServiceConfig(String.valueOf(5), "ON");
        else
            setServiceConfig(String.valueOf(5), "OFF");
    }

    @Override
    public void LedBlink() {

    }

    @Override
    public void LedBlink(int onTime, int offTime, int tagID, int longRange) {
        if(mRfidHost.isConnected()) {
            mRfidHost.ledBlink(onTime, offTime, tagID, longRange);
        }
    }

    @Override
    public void beep(int beepCount, int beeptimeout, int beepFreq) {
        if(mRfidHost.isConnected()) {
            mRfidHost.beep(beepCount, beeptimeout, beepFreq);
        }
    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }

    @Override
    public void setRfidPowerEnable(int status) {

    }

    @Override
    public boolean doFirmwareUpdate(String updateFile, boolean isBase) {
        return false;
    }

    @Override
    public String getServiceConfig(String params) {
        // The host is queried whether or not it is bound; params must be a decimal integer,
        // otherwise Integer.parseInt throws NumberFormatException.
        if(mRfidHost.isConnected()) {
            return mRfidHost.getServiceConfig(Integer.parseInt(params));
        }
        return mRfidHost.getServiceConfig(Integer.parseInt(params));
    }

    @Override
    public boolean setServiceConfig(String params, String data) {
        if(mRfidHost.isConnected()) {
            return mRfidHost.setServiceConfig(Integer.parseInt(params), data);
        }
        return mRfidHost.setServiceConfig(Integer.parseInt(params), data);
    }

    @Override
    public String fetchRegulatoryRecord(int type) {
        // Returns null when the host service is not bound.
        if(mRfidHost.isConnected()) {
            return mRfidHost.fetchRegulatoryRecord(type);
        }
        return null;
    }

    @Override
    public boolean performReaderAction(int action) {
        // Actions 5, 6 and 7 are sent as an operation status and every other value as a reader
        // action; the result is always true, even when the host is unbound and nothing is sent.
        if(mRfidHost.isConnected()) {
            switch (action) {
                case 5:
                    mRfidHost.setRFIDOperationStatus(action);
                    break;
                case 6:
                    mRfidHost.setRFIDOperationStatus(action);
                    break;
                case 7:
                    mRfidHost.setRFIDOperationStatus(action);
                    break;
                default:
                    mRfidHost.performReaderAction(action);
            }
        }
        return true;
    }

    @Override
    public String getBatteryStatus() {
        if(mRfidHost.isConnected()) {
            return mRfidHost.getBatteryStatus();
        }
        return null;
    }

    @Override
    public HashMap<Integer, String> queueEvents() {
        try {
            return hostEventQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean wakeUp() {
        // Sends action 0x03, the same value ReConnect uses to put the reader in the ready state,
        // without checking whether the host is bound.
        mRfidHost.performReaderAction(0x03);
        return true;
    }

    @Override
    public boolean ProgramBaudRate(int baudRate) {
        try {
            if(iPort != null)
                return iPort.configure(baudRate, 8, 0, 1, 0);
            else
                return false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onServiceConnected() {
        onSerialConnected();
        onHostConnected();
    }

    @Override
    public void onHostConnected() {
        // The event callback can only be registered once the host is bound, and each call
        // registers it again.
        if(mRfidHost.isConnected())  {
                LOGGER.log(Level.INFO, "rfidHost connected ");
                mRfidHost.addDataListener(mHostcallback);
            }

        mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
    }

    @Override
    public void onSerialConnected() {
        LOGGER.log(Level.INFO,"onServiceConnected " + mRfidHost.isConnected() + " - " + mRFSerial.isConnected());
        mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
    }

    @Override
    public void onServiceDisconnected() {
        LOGGER.log(Level.INFO,"onServiceDisconnected ");
    }

    /**
     * Each bind runs on its own thread and this method returns true at once, so callers cannot
     * rely on the services being bound when it returns.
     */
    private boolean performBind() {
       // Bind the reader services on background threads
       new Thread(new Runnable() {
            public void run() {
                if(mRFSerial != null && mRFSerial.isConnected() == false)
                    mRFSerial.bindSerialService();
            }
        }).start();

        new Thread(new Runnable() {
            public void run() {
                if(mRfidHost != null && mRfidHost.isConnected() == false)
                    mRfidHost.bindHostService();
            }
        }).start();

        return true;

    }

    /**
     * Returns at once if both services are already bound; otherwise it blocks on ngelock until
     * another thread notifies that monitor or CONNECTION_TIMEOUT passes, and it wraps an interrupt
     * in a RuntimeException.
     */
    public void waitUntilConnected() {
        if (mConnectedToServices)
            return;
        synchronized (ngelock) {
            try {
                ngelock.setHoldLock(true);
                ngelock.wait(CONNECTION_TIMEOUT);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
