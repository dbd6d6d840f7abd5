/*
 * Connects the reader API to an RFID reader through two bound Android services: a host service for
 * reader state, configuration, LED, beep, battery and event callbacks, and a serial service that
 * supplies an IPort for raw byte reads and writes. Almost every operational method first checks
 * that the device matches one of four Build prefixes, and otherwise returns a neutral value. The
 * constructor and performBind start binding, and the connection callbacks recompute
 * mConnectedToServices. Connect then runs ReConnect, which opens and configures the serial port.
 * Host events are queued for queueEvents, and Disconnect closes the port before unbinding.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RFIDHostEventAndReason;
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

class TransportNGE extends TransportAbstract
        implements RfidHost.ConnectionListener, RfidSerial.ConnectionListener {
    /**
     * Logger shared by every method here; state codes, port names and callback payloads are all
     * logged at INFO level.
     */
    public IRFIDLogger LOGGER = IRFIDLogger.getLogger(TransportNGE.class.getSimpleName());
    /**
     * Wait in milliseconds, used both by the post-bind sleep in ReConnect and by the timed wait in
     * waitUntilConnected.
     */
    private final long CONNECTION_TIMEOUT = 1000;
    public RfidSerial mRFSerial;
    public RfidHost mRfidHost;
    /**
     * Serial port handle set by ReConnect or openPort and cleared by Disconnect; ReadData,
     * writeData and ProgramBaudRate do nothing useful while it is null.
     */
    public IPort iPort;
    protected String transport;
    protected Context contextGlobal = IReaders.getContext();
    /**
     * True only when both services reported connected at the last recomputation; the constructor,
     * both connection callbacks and GetAvailableReaders refresh it, and Disconnect resets it.
     */
    private boolean mConnectedToServices = false;
    private NGELock ngelock = new NGELock(false);
    /**
     * Holds the last name returned by getRFIDPortNames; if a later call returns an empty array,
     * the previous value, or null, is kept and passed to openPort.
     */
    private String portname;
    /**
     * Set only after ReConnect has opened and configured the port; while it stays true, ReConnect
     * skips the whole port-opening sequence.
     */
    private boolean mConnectedToReader = false;

    /**
     * Creates an instance of transport interface class.
     */
    public TransportNGE() {
        // On devices that match none of the four checks, no service objects are created, so
        // methods that call mRfidHost or mRFSerial directly would hit null fields.
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            if (mRfidHost == null) {
                // Passing this as the listener routes the service connection events to
                // onHostConnected, onSerialConnected and onServiceConnected below.
                mRfidHost = new RfidHost(contextGlobal, this);
            }
            if (mRFSerial == null) {
                mRFSerial = new RfidSerial(contextGlobal, this);
            }

            LOGGER.log(Level.INFO, "Binding to RFID services..");
            // The flag is captured before the bind calls, so a fresh bind leaves it false until
            // the connection callbacks recompute it.
            mConnectedToServices = mRFSerial.isConnected() && mRfidHost.isConnected();

            if (!mRFSerial.isConnected()) {
                mRFSerial.bindSerialService();
            }
            if (!mRfidHost.isConnected()) {
                mRfidHost.bindHostService();
            }
        }
        LOGGER.log(Level.INFO, "Binding status to RFID services: " + mConnectedToServices);
    }

    /**
     * Not valid for NGE
     */
    @Override
    public ArrayList<String> GetAvailableCOMPorts(List<String> ports,
            Context context, int BaudRate, ENUM_TRANSPORT transport) {
        // Not a valid implementation for NGE
        return null;
    }

    /**
     * Connects to a fixed com port.
     *
     * @param param
     * @return true if the services and the reader are connected
     */
    @Override
    public boolean Connect(String param) {
        LOGGER.log(Level.INFO, "connection to services status: " + mConnectedToServices);
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            // The return value of ReConnect is ignored; the result comes from the four-flag
            // conjunction at the end of this method.
            ReConnect();
            if (mRfidHost.isConnected()) {
                // Registers the event callback again even if onHostConnected already did so, so
                // events reach hostEventQueue whichever path connected the host.
                mRfidHost.addDataListener(mHostcallback);
                RFIDHostEventAndReason rfidState = mRfidHost.getRfidState();
                LOGGER.log(Level.INFO, "getRfidState = : " + rfidState.getKey());
                // State key 0 passes the state's text to the protocol wrapper as an error and
                // fails the connect. Key 3 sends reader action 1 and clears the logged error by
                // passing null.
                if (0 == rfidState.getKey()) {
                    API3ProtocolWrapper.LogErrorFromTransport(rfidState.getValue());
                    return false;
                } else if (3 == rfidState.getKey()) {
                    mRfidHost.performReaderAction(1);
                    API3ProtocolWrapper.LogErrorFromTransport(null);
                }
            }
        } else {
            return false;
        }
        // For example, with both services bound but the port never opened, mConnectedToReader is
        // false and Connect returns false.
        return mRFSerial.isConnected() && mRfidHost.isConnected() && mConnectedToServices
                && mConnectedToReader;
    }

    /**
     * Disconnects from the selected COM port.
     */
    @Override
    public void Disconnect() {
        // Need to close the port before unbinding service
        try {
            if (iPort != null) {
                iPort.closePort();
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO,
                    "Serial port close failed with exception - " + e.getMessage());
        }
        iPort = null;
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            mRFSerial.unbindSerialService();
            LOGGER.log(Level.INFO, "Unbound from serial service");
            // The 250 ms pause separates unbinding the serial service from the host action and
            // unbind that follow.
            SystemClock.sleep(250); /** need a delay */
            if (mRfidHost.isConnected()) {
                // Reader action 0 is sent while the host binding still exists, because it is only
                // reachable through mRfidHost before unbinding.
                mRfidHost.performReaderAction(0);
                mRfidHost.unbindHostService();
                LOGGER.log(Level.INFO, "Unbound from host service");
            }
        }
        // Clearing both flags makes the next Connect go through the full ReConnect sequence and
        // reopen the port.
        mConnectedToReader = false;
        mConnectedToServices = false;
    }

    /**
     * Starts each bind on its own short-lived thread so the caller is not blocked. It returns true
     * whether or not binding succeeds, and skips any service already connected.
     */
    private boolean performBind() {
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mRFSerial != null && !mRFSerial.isConnected()) {
                        mRFSerial.bindSerialService();
                    }
                }
            }).start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mRfidHost != null && !mRfidHost.isConnected()) {
                        mRfidHost.bindHostService();
                    }
                }
            }).start();
        }
        return true;
    }

    @Override
    public void onHostConnected() {
        // Recomputing the flag in both connection callbacks means whichever service connects last
        // sets mConnectedToServices to true.
        if (mRfidHost.isConnected()) {
            LOGGER.log(Level.INFO, "rfidHost connected ");
            mRfidHost.addDataListener(mHostcallback);
        }
        mConnectedToServices = mRFSerial.isConnected() && mRfidHost.isConnected();
    }

    @Override
    public void onSerialConnected() {
        LOGGER.log(Level.INFO, "onServiceConnected " + mRfidHost.isConnected() + " - "
                + mRFSerial.isConnected());
        mConnectedToServices = mRFSerial.isConnected() && mRfidHost.isConnected();
    }

    /**
     * Not valid for NGE
     */
    @Override
    public String ReadData() {
        // Not a valid implementation for NGE
        return null;
    }

    /**
     * Not valid for NGE
     */
    @Override
    public void WriteData(String Buffer) throws IOException {
        // Not a valid implementation for NGE
    }

    /**
     * Not valid for NGE
     */
    @Override
    public void SetQueue(BlockingQueue<String> btData) {
        // Not a valid implementation for NGE
    }

    /**
     * Method reconnects the transport when the transport is not connected
     *
     * @return true on success, false on failure.
     */

    public boolean ReConnect() {
        // Sleeps for CONNECTION_TIMEOUT only when something is still unbound, which gives the
        // asynchronous binds started by performBind time to complete.
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            performBind();
            if (!mRFSerial.isConnected() || !mRfidHost.isConnected() || !mConnectedToServices) {
                try {
                    Thread.sleep(CONNECTION_TIMEOUT);
                } catch (InterruptedException e) {
                    return false;
                }
            }

            if (mRFSerial.isConnected() && mRfidHost.isConnected()) {
                if (!mConnectedToReader) {
                    RFIDHostEventAndReason rfidState = mRfidHost.getRfidState();
                    // A state key of 0 stops here without touching the port. Any other key sends
                    // reader actions 1 and 3, then waits 100 ms before the port is opened.
                    if (0 == rfidState.getKey()) {
                        LOGGER.log(Level.INFO, "getRfidState = : " + rfidState.getKey() + " " + rfidState.getValue());
                        return false;
                    } else {
                        mRfidHost.performReaderAction(1);
                        mRfidHost.performReaderAction(3);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            return false;
                        }
                        LOGGER.log(Level.INFO, "rfidserial connected ");
                        String[] ports = mRFSerial.getRFIDPortNames();
                        // The loop leaves portname holding the last element, so with several ports
                        // only the final one is opened.
                        for (String port : ports) {
                            portname = port;
                        }
                        LOGGER.log(Level.INFO, "getRFIDPortNames = " + portname);
                        try {
                            iPort = mRFSerial.openPort(portname);
                            if (iPort == null) {
                                return false;
                            }
                            // configure(baudrate, data bits, parity, stop bits, flow control)
                            boolean isConfigured = iPort.configure(921600, 8, 0, 1, 0);
                            if (!isConfigured) {
                                return false;
                            }
                        } catch (Exception e) {
                            LOGGER.log(Level.INFO,
                                    "Serial port creation failed with exception - " + e.getMessage());
                            return false;
                        }
                        mConnectedToReader = true;
                        return true;
                    }
                } else {
                    return true;
                }

            }
            // Also reached when the services are still unbound after the wait; callers needing a
            // real connection must check the flags, as Connect does.
            return true;
        }
        return false;
    }

    @Override
    public boolean openPort() {
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            try {
                if (mRFSerial.isConnected()) {
                    String[] ports = mRFSerial.getRFIDPortNames();
                    for (String port : ports) {
                        portname = port;
                    }
                    iPort = mRFSerial.openPort(portname);
                    if (iPort == null) {
                        return false;
                    }
                    // configure(baudrate, data bits, parity, stop bits, flow control)
                    boolean isConfigured = iPort.configure(921600, 8, 0, 1, 0);
                    return isConfigured;
                }
            } catch (RemoteException e) {
                LOGGER.log(Level.INFO, "Serial port creation failed with exception - " + e.getMessage());
                return false;
            }
        }
        return false;
    }

    @Override
    public String getFrequencyBand() {
        return null;
    }

    /**
     * Method gets available readers and returns them as array list.
     *
     * @return ArrayList<String> - list of reader names.
     */
    @Override
    public ArrayList<String> GetAvailableReaders() {
        // Unsupported devices get an empty list.
        ArrayList<String> availableReader = new ArrayList<String>();
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            mConnectedToServices = mRFSerial.isConnected() && mRfidHost.isConnected();
            // Only starts binding and does not wait for it, so the single fixed reader name is
            // returned even if no service has connected yet.
            performBind();
            Collections.addAll(availableReader, new String[]{"RE40"});
            LOGGER.log(Level.INFO, "GetAvailableReaders "+availableReader);
            return availableReader;
        }
        return availableReader;
    }

    /**
     * This device check and the three below it compare prefixes of Build.PRODUCT or Build.MODEL;
     * their OR gates almost every method in this class.
     */
    private boolean isThunderboltDevice() {
        if (Build.PRODUCT.startsWith("TC53E")) {
            return true;
        }
        return false;
    }

    private boolean isPantherDevice() {
        if (Build.MODEL.startsWith("EM45")) {
            return true;
        }
        return false;
    }

    private boolean isSRVDevice() {
        if (Build.MODEL.startsWith("ET65") || Build.MODEL.startsWith("ET60")) {
            return true;
        }
        return false;
    }

    private boolean isHelixDevice() {
        if (Build.MODEL.startsWith("WS501")) {
            return true;
        }
        return false;
    }

    /**
     * Not valid for NGE
     *
     * @return empty string
     */
    @Override
    public String GetAvailableReader(Context m_scontext) {
        return "";
    }

    /**
     * Not needed in newwave
     */

    @Override
    public void DeInit() {

    }

    /**
     * Enables or disables LED blinking through the service configuration.
     */
    @Override
    public void SetLedBlinkEnable(boolean isledblink) {
        // Configuration key 5 is written through setServiceConfig with the literal value ON or
        // OFF.
        if (isledblink) {
            setServiceConfig(String.valueOf(5), "ON");
        } else {
            setServiceConfig(String.valueOf(5), "OFF");
        }
    }

    @Override
    public void LedBlink() {

    }

    @Override
    public void LedBlink(int on, int off, int color, int repeat) {
        // Each host call below is skipped when the host service is unbound; getter variants return
        // null in that case.
        if (mRfidHost.isConnected()) {
            mRfidHost.ledBlink(on, off, color, repeat);
        }
    }

    /**
     * Beeps the reader for the number of times requested.
     *
     * @param on     - beep duration
     * @param off    - time between successive beeps
     * @param repeat - number of times to repeat the beep.
     */
    @Override
    public void beep(int on, int off, int repeat) {
        if (mRfidHost.isConnected()) {
            mRfidHost.beep(on, off, repeat);
        }
    }

    /**
     * Returns the serial num of the connected reader.
     *
     * @return - String serial number if host is connected, else null
     */
    @Override
    public String getSerialNo(String readername) {
        // The readername argument is ignored; the serial number always comes from the single bound
        // host.
        if (mRfidHost.isConnected()) {
            return mRfidHost.getSerialNo();
        }
        return null;
    }

    @Override
    public boolean doFirmwareUpdate(String filePath, boolean isBatchMode) {
        return false;
    }

    @Override
    public void setRfidPowerEnable(int pwrstate) {

    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }

    /**
     * Fetches the configuration specified by param
     *
     * @param param - Name of the configuration
     * @return - String value of the configuration
     */
    @Override
    public String getServiceConfig(String param) {
        if (mRfidHost.isConnected()) {
        }
        // The configuration name must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise. The call reaches the host whether or not it is
        // connected.
        return mRfidHost.getServiceConfig(Integer.parseInt(param));
    }

    /**
     * Sets the configuration specified by param to provided value.
     *
     * @param param - Name of the configuration
     * @return - result reported by the host service
     */
    @Override
    public boolean setServiceConfig(String param, String value) {
        if (mRfidHost.isConnected()) {
        }
        // As in getServiceConfig, the name is parsed as an int key before being sent with the
        // value.
        return mRfidHost.setServiceConfig(Integer.parseInt(param), value);
    }

    /**
     * Method fetches regulatory information from the newave reader.
     *
     * @param recordIndex - index of the record
     * @return - String json format country code and channels
     */
    @Override
    public String fetchRegulatoryRecord(int recordIndex) {
        if (mRfidHost.isConnected()) {
            return mRfidHost.fetchRegulatoryRecord(recordIndex);
        }
        return null;
    }

    /**
     * Methods to start, stop and abort the rfid operation on the reader
     *
     * @param stateCode - State code
     * @return boolean - always true
     */
    @Override
    public boolean performReaderAction(int stateCode) {
        if (mRfidHost.isConnected()) {
            // Codes 5, 6 and 7 are sent as an operation status; every other code, such as 3 from
            // wakeUp, goes through performReaderAction on the host. True is returned even when the
            // host is unbound and nothing is sent.
            switch (stateCode) {
            case 5:
                mRfidHost.setRFIDOperationStatus(stateCode);
                break;
            case 6:
                mRfidHost.setRFIDOperationStatus(stateCode);
                break;
            case 7:
                mRfidHost.setRFIDOperationStatus(stateCode);
                break;
            default:
                mRfidHost.performReaderAction(stateCode);
            }
        }
        return true;
    }

    /**
     * getBatteryStatus() - gets current battery state of newwave reader
     *
     * @return String - battery status if host is connected, else null
     */
    @Override
    public String getBatteryStatus() {
        if (mRfidHost.isConnected()) {
            return mRfidHost.getBatteryStatus();
        }
        return null;
    }

    /**
     * Not valid for NGE
     */
    @Override
    public void switchMode() {
    }

    /**
     * Not valid for NGE
     */
    @Override
    public void Connect(String HostName, int port, String readerName) {
        // Not a valid implementation for NGE
    }

    /**
     * Not valid for NGE
     */
    @Override
    public void WriteData(JSONObject serializeData) {
        // Not a valid implementation for NGE
    }

    @Override
    public String getTransportType() {
        return "RE_SERIAL";
    }

    @Override
    public void SecureConnection(boolean memoryProtection) {
        // Re-running both connection callbacks refreshes mConnectedToServices and re-registers the
        // host callback; the memoryProtection argument is not used.
        onSerialConnected();
        onHostConnected();
    }

    @Override
    public boolean isConnected() {
        // Reports service binding only; it can be true before the serial port has been opened,
        // because mConnectedToReader is not checked.
        return mRFSerial.isConnected() && mRfidHost.isConnected() && mConnectedToServices;
    }

    @Override
    public int ReadData(byte[] readData, int length) {
        // Returns 0 on unsupported devices, with no open port, or when the read throws
        // RemoteException; otherwise it returns the count reported by the port.
        int len = 0;
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            try {
                if (iPort != null) {
                    len = iPort.readData(readData, length);
                }
            } catch (RemoteException e) {
                len = 0;
            }
        }
        return len;
    }

    @Override
    public boolean writeData(byte[] data) {
        if (isThunderboltDevice() || isPantherDevice() || isSRVDevice() || isHelixDevice()) {
            try {
                // The state is queried on every write, so each write costs an extra service call
                // before the bytes are sent.
                RFIDHostEventAndReason rfidState = mRfidHost.getRfidState();
                int currentRFIDState = rfidState.getKey();
                // wake the reader up before writing if it is asleep
                if (1 == currentRFIDState) {
                    wakeUp();
                    // The 50 ms pause after waking gives the reader time before the bytes arrive;
                    // without a wake-up the write goes straight to the port.
                    SystemClock.sleep(50);
                }
                if (iPort != null) {
                    return iPort.writeData(data);
                }
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Unbounded queue filled by the host callback thread and drained by queueEvents, so events
     * build up if nobody consumes them.
     */
    public BlockingQueue<HashMap<Integer, String>> hostEventQueue = new LinkedBlockingQueue<HashMap<Integer, String>>();
    private HashMap<Integer, String> hostEvents;
    public final IRFIDHostCallBack.Stub mHostcallback = new IRFIDHostCallBack.Stub() {
        @Override
        public void postHostEvent(int i, String s) throws RemoteException {
            LOGGER.log(Level.INFO, "postHostEvent: i = " + i);
            LOGGER.log(Level.INFO, "postHostEvent: s = " + s);
            // Key 0 events also have their text passed to the protocol wrapper as a transport
            // error before they are queued.
            if (0 == i) {
                API3ProtocolWrapper.LogErrorFromTransport(s);
            }
            // Each event is wrapped in a new single-entry map, so a consumer of queueEvents sees
            // exactly one key and value per take.
            hostEvents = new HashMap<>();
            hostEvents.put(i, s);
            hostEventQueue.add(hostEvents);
            LOGGER.log(Level.INFO, "postHostEvent: queue = " + hostEventQueue.size());
        }
    };

    public HashMap<Integer, String> queueEvents() {
        try {
            // Blocks until an event arrives and returns null if the waiting thread is interrupted.
            return hostEventQueue.take();
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public boolean wakeUp() {
        // Sends reader action 3, the same action ReConnect issues before opening the port, and
        // reports true without checking the host state.
        mRfidHost.performReaderAction(3);
        return true;
    }

    @Override
    public boolean ProgramBaudRate(int programmedbaudRate) {
        boolean isConfigured = false;
        try {
            if (iPort != null) {
                // Only the baud changes; data bits, parity, stop bits and flow control match the
                // ReConnect setup. The method returns false with no port or on RemoteException.
                isConfigured = iPort.configure(programmedbaudRate, 8, 0, 1, 0);
            }
        } catch (RemoteException e) {
        }
        return isConfigured;
    }

    @Override
    public void onServiceConnected() {
        // Both callbacks run so the combined flag is recomputed and the host event listener is
        // registered.
        onSerialConnected();
        onHostConnected();
    }

    @Override
    public void onServiceDisconnected() {
        LOGGER.log(Level.INFO, "onServiceDisconnected ");
    }

    public void waitUntilConnected() {
        // Returns at once if the services are already bound. Otherwise it waits on the ngelock
        // monitor for at most CONNECTION_TIMEOUT milliseconds and rethrows an interrupt as
        // RuntimeException.
        if (!mConnectedToServices) {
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

    /**
     * Object used as the monitor in waitUntilConnected; its holdLock flag is set there but not
     * read by any method here.
     */
    private class NGELock {

        private Boolean holdLock = false;

        public NGELock(boolean hold) {
            holdLock = hold;
        }

        public void setHoldLock(Boolean holdLock) {
            this.holdLock = holdLock;
        }

        public Boolean getHoldLock() {
            return holdLock;
        }

    }

}
