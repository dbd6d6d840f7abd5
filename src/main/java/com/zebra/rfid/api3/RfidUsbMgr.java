/*
 * Connects this RFID API layer to a reader over USB serial, over USB HID, or, on the two build
 * products named in the code, through bound host and serial services. UsbSerialConnect() and
 * reConnect() scan the attached USB devices by vendor and product id, probe a serial driver, open
 * the port and start a SerialInputOutputManager thread. On the service path, initservices() binds
 * RfidHost, its connection binds RfidSerial, and once both are up UsbCharmanderConnect() opens the
 * port the service provides. Received bytes reach onNewData(), are split into newline-delimited
 * commands and queued to RFIDCommMgr, while host events are queued in hostEventQueue. Attach and
 * detach are reported to the single API3UsbService listener, guarded by connectionInProgress and
 * the shared readerConnect string.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.zebra.rfidhost.IRFIDHostCallBack;
import com.zebra.rfidhost.RFIDHostEventAndReason;
import com.zebra.rfidhost.RfidHost;
import com.zebra.rfidserial.RfidSerial;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import vendor.zebra.hardware.rfidserial.IPort;

/**
 * Acts as the data listener of the serial I/O manager and as the connection listener of both bound
 * services, so all three report back into this one shared instance.
 */
class RfidUsbMgr implements SerialInputOutputManager.Listener, RfidHost.ConnectionListener, RfidSerial.ConnectionListener {
    /**
     * Overwritten by each connect path: with product name plus serial number, with the build
     * product, or with the fixed HID name.
     */
    public static String ReaderName = "NODEVICE";
    public static final int PORT_ZETI = 0;
    public static final int PORT_SSI = 1;
    public static String ReaderSerialNumber;
    private static String range = "longRange";
    public boolean UIdebugEnablelogs = true;
    public boolean testMode = false;
    public static String installedVersion, supportedRegions;
    /**
     * A value of 0 makes both Connect() and NotifyConnection() return early.
     */
    public int powerState = 1;
    public boolean resetInProgress = false;
    public int rxTimeout = 2000;
    public boolean mInventorySessionState = false;
    /**
     * Static and shared; it is replaced only when the first getInstance(Context, String) call
     * creates the instance.
     */
    private static Context mContext = IReaders.getContext();
    private API3UsbService mApi3UsbService = null;
    /**
     * The field initializer already passes this instance; getInstance() assigns it again after
     * construction.
     */
    private RfidUsbCoreService mRfidUsbCoreService = RfidUsbCoreService.getRfidUsbCoreService(this);
    private static final String ASCII_CONNECTION_NOT_PRESENT = "ASCII Connection not present";
    private String currentResponse = null;
    private PowerManager.WakeLock wakeLock;
    /**
     * Volatile because it is set on the calling thread and cleared on an AsyncTask thread; while
     * it is true, write() drops commands and probeReader(), NotifyConnection() and Connect()
     * return early.
     */
    private volatile boolean connectionInProgress = false;
    /**
     * Holds one of the two Constants strings, "OFF" or "READY", and is compared by reference
     * against those same constants.
     */
    private static String readerConnect = "OFF";
    private boolean emmSessionInProgress = false;
    private boolean probeReaderInProgress = false;
    private RfidUsbMgr.ENUM_SERVICE_BATTERY batteryStatus = RfidUsbMgr.ENUM_SERVICE_BATTERY.BATTERY_OK;
    public static RfidHost mRfidHost;
    public static RfidSerial mRFSerial;
    /**
     * True only when both bound services report connected at the same time.
     */
    private static boolean mConnectedToServices = false;
    /**
     * Milliseconds that waitUntilConnected() waits at most.
     */
    private final long CONNECTION_TIMEOUT = 1000;
    private Thread usbioThread = null;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    private static String mStringBuffer = null;
    /**
     * Holds partial input between onNewData() calls until a delimiter completes a command.
     */
    ProtocolBuffer buffer = new ProtocolBuffer("text");
    /**
     * Timeout in milliseconds for the synchronous serial writes in isReady() and send(byte[]).
     */
    private int WRITE_WAIT_MILLIS = 50;
    /**
     * Each entry is a map with a single entry from event type to message; a blocking queue so
     * another thread can take what the binder thread adds.
     */
    public BlockingQueue<HashMap<Integer, String>> hostEventQueue = new LinkedBlockingQueue<>();
    private HashMap<Integer, String> hostEvents;
    private NGELock ngelock = new NGELock(false);
    private boolean mConnectedToReader = false;
    private String portname;
    public IPort iPort;
    /**
     * Runs on a binder thread: event type 0 is also logged as a transport error, and every event,
     * whatever its type, becomes a new map added to hostEventQueue; the hostEvents field only
     * keeps the latest one.
     */
    public final IRFIDHostCallBack.Stub mHostcallback = new IRFIDHostCallBack.Stub() {
        public void postHostEvent(int iEventType, String aError) throws RemoteException {
            LOGGER.log(Level.INFO, "postHostEvent: i = " + iEventType);
            LOGGER.log(Level.INFO, "postHostEvent: s = " + aError);
            if (iEventType == 0)
            {
                API3ProtocolWrapper.LogErrorFromTransport(aError);
            }
            hostEvents = new HashMap<>();
            hostEvents.put(iEventType, aError);
            hostEventQueue.add(hostEvents);
            LOGGER.log(Level.INFO, "postHostEvent: queue = " + hostEventQueue.size());
        }
    };

    /**
     * Set once the host has run its power-up actions and the callback is registered; cleared only
     * by setRfidPowerEnable(2).
     */
    private boolean mReaderOn = false;

    public void switchMode() {
        int reportId = 8;
        byte[] data = new byte[1024];
        // Only the first three bytes are set; the remaining 1021 bytes stay zero, and HidDevice()
        // must have run so that connection and ifHid exist.
        data[0] = 8;
        data[1] = 4;
        data[2] = 0;

        // The mode switch is sent as feature report 0x1 with the full 1024-byte buffer. The reportId
        // local is not passed on.
        sendFeatureReport(0x1, data, data.length);
    }

    /**
     * First stage of the service chain: on the first connected callback with the reader off, it
     * runs the two reader actions, registers mHostcallback, marks the reader on, then creates and
     * binds RfidSerial, whose own connection later arrives at onSerialConnected().
     */
    public synchronized void onHostConnected() {

        if (mRfidHost.isConnected()) {
            LOGGER.log(Level.INFO, "rfidHost connected ");
            if (!mReaderOn) {
                mRfidHost.performReaderAction(1);
                mRfidHost.performReaderAction(3);
                mRfidHost.addDataListener(mHostcallback);
                mReaderOn = true;

                // The serial service object is created once; later host callbacks reuse it.
                if (mRFSerial == null) {
                    mRFSerial = new RfidSerial(mContext, this);
                    if (!mRFSerial.isConnected()) {
                        mRFSerial.bindSerialService();
                    }
                }
            }
        }
        mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
    }

    /**
     * Second stage: it proceeds only when both services are connected, then opens the service port
     * through UsbCharmanderConnect().
     */
    public synchronized void onSerialConnected() {

        if (mRfidHost.isConnected() && mRFSerial.isConnected()) {
            LOGGER.log(Level.INFO, "onServiceConnected " + mRfidHost.isConnected() + " - " + mRFSerial.isConnected());
            mConnectedToServices = (mRFSerial.isConnected() && mRfidHost.isConnected());
            if (mConnectedToServices) {

                UsbCharmanderConnect(mContext);
            }
        }
    }

    /**
     * Both services report through this one callback, and mRFSerial only exists after
     * onHostConnected(), so a non-null mRFSerial means the serial stage. Example: after
     * initservices() mRFSerial is null and the host stage runs; the callback that follows
     * bindSerialService() finds it set and runs the serial stage.
     */
    public synchronized void onServiceConnected() {

        if (mRFSerial != null) {
            onSerialConnected();
        } else if (mRfidHost != null) {
            onHostConnected();
        }
    }

    public void onServiceDisconnected() {
        LOGGER.log(Level.INFO, "onServiceDisconnected ");
    }

    public void unInitServices() {
    }

    /**
     * Blocks the caller for at most CONNECTION_TIMEOUT (1000 ms) while the services are not yet
     * connected, returning early only if the lock is notified; an interrupt is rethrown as a
     * RuntimeException.
     */
    public void waitUntilConnected() {

        if (!mConnectedToServices) {
            synchronized (ngelock) {
                try {
                    ngelock.setHoldLock(true);
                    ngelock.wait(CONNECTION_TIMEOUT);
                } catch (final InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Only the value 2 acts; other values are just logged. It runs reader action 0, unbinds and
     * drops both services and clears mReaderOn, so initservices() must run again to rebind them.
     */
    public void setRfidPowerEnable(int i) {
        LOGGER.log(Level.INFO, "setRfidPowerEnable " + i);
        if (i == 2) {
            if ( (mRfidHost != null) && (mRfidHost.isConnected())) {
                mRfidHost.performReaderAction(0);
                mRfidHost.unbindHostService();
                mRfidHost = null;
                mReaderOn = false;
            }

            if (mRFSerial != null) {
                mRFSerial.unbindSerialService();
                mRFSerial = null;
            }
            mConnectedToServices = false;
        }
    }

    /**
     * Reports 1 while the host power-up actions are in effect and 0 otherwise.
     */
    public int getRfidPowerEnable() {
        if (mReaderOn)
            return 1;
        else
            return 0;
    }

    /**
     * Only Unknown and Requested are used in this class; the value gates the one-time permission
     * request.
     */
    private enum UsbPermission {Unknown, Requested, Granted, Denied}

    private static RfidUsbMgr mRfidUsbMgr = null;
    private int deviceId = 0x3ED;
    /**
     * vendorId and productId are matched against every attached device in the connect scans;
     * vendorId is also paired there with two more literal product ids.
     */
    private int vendorId = 0x5E0;
    private int productId = 0x1701;
    /**
     * Index into the probed driver's port list; connecting fails when the driver has no more than
     * portNum ports.
     */
    private int portNum = 0;
    private int baudRate = 921600;
    private static final String TAG = "RFIDSERVICE-" + "RFIDUsbMgr";
    private UsbSerialPort usbSerialPort;
    private RfidUsbMgr.UsbPermission usbPermission = RfidUsbMgr.UsbPermission.Unknown;
    /**
     * While true, a SerialInputOutputManager thread reads the port and calls onNewData();
     * UsbSerialConnect() can set it to false, and nothing in this class sets it back.
     */
    private boolean withIoManager = true;
    private SerialInputOutputManager usbIoManager = null;
    /**
     * Set by the USB serial and service-port connect paths, and cleared by UsbSerialDisconnect()
     * and reConnect(); send() and isConnected() read it.
     */
    private boolean connected = false;
    boolean rts = false;
    boolean cts = false;
    boolean dtr = false;
    boolean dsr = false;
    boolean cd = false;
    boolean ri = false;
    /**
     * Short read timeout that keeps readData() polling responsive.
     */
    private static final int READ_WAIT_MILLIS = 20;
    private Context context;
    private UsbManager manager;
    private UsbDevice device;
    /**
     * getValue() is the ordinal, so BATTERY_OK is 0 and BATTERY_SHUTDOWN is 3; only
     * BATTERY_SHUTDOWN blocks Connect().
     */
    private enum ENUM_SERVICE_BATTERY {
        BATTERY_OK, BATTERY_LOW, BATTERY_CRITICAL, BATTERY_SHUTDOWN;

        private ENUM_SERVICE_BATTERY() {
        }

        public int getValue() {
            return this.ordinal();
        }
    }

    /**
     * Called on the I/O manager thread for each received chunk: the chunk is appended to buffer,
     * and every command completed by the newline delimiter is put on RFIDCommMgr's read queue,
     * while an incomplete tail stays buffered for the next chunk.
     */
    @Override
    public void onNewData(byte[] data) {
        String strData = null;

        buffer.setDelimiter ("\n");

        buffer.appendData(data);

        // The decoded text is only used for logging; below API 19 it stays null and the log shows
        // "null".
        if (Build.VERSION.SDK_INT >= 19)
            strData = new String(data, StandardCharsets.UTF_8);

        LOGGER.log(Level.INFO,"<<<<<< APP-DATA-RAW = "+strData);

        while (buffer.hasMoreCommands())
        {
            String command = buffer.nextTextCommand();

            try {
                // An interrupt while putting only logs; that command is lost and the loop goes on
                // with the next one.
                RFIDCommMgr.getRfidCommMgr().mReadDataQueue.put(command);
            } catch (InterruptedException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        }
    }

    /**
     * Outgoing commands go through RFIDCommMgr rather than directly to the port, and are dropped
     * and logged with the caller's pid while a connection is being set up.
     */
    public void write(String writeData) {
        if (!isFirmwareInstallationInProgress() && !connectionInProgress) {
            RFIDCommMgr.getRfidCommMgr().StreamWrite(writeData, false);
        } else {
            LOGGER.log(Level.INFO, "Command dropped -> [" + Binder.getCallingPid() + "] " + writeData);
        }
    }

    private void AbortOperation() {
    }

    /**
     * Any two-character string, such as "\r\n", is forwarded as an empty string. Longer strings
     * have CR and LF removed and are sent only if text remains, so "OK\r\n" becomes "OK" and
     * "\r\n\r\n" is dropped. Every path returns true, including when no listener is set.
     */
    public boolean sendDataforApp(String strData) {

        if(mApi3UsbService != null) {
            if (strData.length() == 2) {
                LOGGER.log(Level.INFO, strData);

                try {
                    LOGGER.log(Level.INFO, "<<<<<< APP-DATA ");
                    mApi3UsbService.onData("");

                } catch (RemoteException e) {
                    if (e != null)
                        LOGGER.log(Level.INFO, e.getMessage());
                }
                return true;
            } else {

                strData=strData.replaceAll("\n","");
                strData=strData.replaceAll("\r","");
                if(strData.length()>0) {
                    try {
                        LOGGER.log(Level.INFO, "<<<<<< APP-DATA " + strData);
                        mApi3UsbService.onData(strData);
                    }
                    catch (RemoteException e) {

                        if (e != null)
                            LOGGER.log(Level.INFO, e.getMessage());
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onRunError(Exception e) {
        LOGGER.log(Level.INFO, "APP-DATA  onRunError"+e.getMessage());
    }


    /**
     * Reflects only the connected flag and not the service bindings or readerConnect.
     */
    @Override
    public Boolean isConnected() {
        return connected;
    }

    public void setPortNum(int mPortType) {
        portNum = mPortType;
    }

    /**
     * On the two listed build products this overwrites the name and serial with fixed values;
     * otherwise it returns whatever the last connect stored, "NODEVICE" before any.
     */
    public String GetAvailableReader() {
        LOGGER.log(Level.INFO,"GetAvailableReader = "+ReaderName);
        String mReader = null;
        if (Build.PRODUCT.equals("TC27R") || Build.PRODUCT.equals("TC22R")) {
            ReaderName = Build.PRODUCT;
            ReaderSerialNumber = "12345678";
        }
        return ReaderName;
    }


    public void ledBlink() {
    }


    /**
     * Ignored unless the host service is bound and connected; the same holds for beep().
     */
    public void ledBlink(int on,int off, int color,int repeat) {
        if ( (mRfidHost != null) && (mRfidHost.isConnected()))
            mRfidHost.ledBlink(on, off,color, repeat);

    }
    public void beep(int on,int off, int repeat){
        if ( (mRfidHost != null) && (mRfidHost.isConnected()))
            mRfidHost.beep(on,off, repeat);
    }

    /**
     * Writes "ON" or "OFF" to the service config key parsed from "5".
     */
    public void SetLedBlinkEnable(boolean mLedBlinkEnable) {
        if ( (mRfidHost != null) && (mRfidHost.isConnected())) {
            if (mLedBlinkEnable)
                mRfidHost.setServiceConfig(Integer.parseInt("5"), "ON");
            else
                mRfidHost.setServiceConfig(Integer.parseInt("5"), "OFF");
        }
    }

    /**
     * param must be numeric text, since Integer.parseInt() throws NumberFormatException otherwise;
     * returns null while the host is not connected.
     */
    public String getServiceConfig(String param) {
        if ( (mRfidHost != null) && (mRfidHost.isConnected()))
            return mRfidHost.getServiceConfig(Integer.parseInt(param));
        else
            return null;
    }

    /**
     * Returns false without parsing while the host is not connected; otherwise key must be numeric
     * text.
     */
    public boolean setServiceConfig(String key, String value) {
        if ( (mRfidHost != null) && (mRfidHost.isConnected()))
            return mRfidHost.setServiceConfig(Integer.parseInt(key), value);
        else
            return false;
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    public void addDataListener(API3UsbService mapi3usbservice) {
        mApi3UsbService=mapi3usbservice;
    }

    public boolean isUsbSerialPortOpen() {
        return connected;
    }

    public boolean isFirmwareInstallationInProgress() {
        boolean res = false;
        return res;
    }

    /**
     * Reports a detach only once: readerConnect already set to "OFF" returns here, and because it
     * starts at that same literal, a detach before any successful attach is not reported. Clearing
     * connectionInProgress lets a later NotifyConnection() run.
     */
    public void NotifyDisconnection() {

        if (readerConnect == Constants.MESSAGE_DEVICE_DISCONNECTED)
             return;

        LOGGER.log(Level.INFO,"NotifyDisconnection = "+ENUM_SERVICE_STATUS.READER_DETACHED.name());
        readerConnect = Constants.MESSAGE_DEVICE_DISCONNECTED;

        connectionInProgress = false;

        try {
            mApi3UsbService.onStatusChanged(ENUM_SERVICE_STATUS.READER_DETACHED.ordinal(), ReaderName);
        } catch (RemoteException e) {
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    /**
     * Sends "keepalive" on the thread pool and waits for the reply; a reply containing the
     * no-ASCII-connection text triggers NotifyConnection(0). Overlapping probes and probes during
     * a connection are skipped, and the flag is cleared on both success and exception.
     */
    public void probeReader() {
        if (probeReaderInProgress || connectionInProgress) {
            return;
        }

        probeReaderInProgress = true;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {

                    RFIDCommMgr.CommandData cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(), "keepalive\r\n", true);
                    RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
                    if (cd.getResponse().contains(ASCII_CONNECTION_NOT_PRESENT)) {
                        NotifyConnection(0);
                    }
                } catch (Throwable tr) {
                    probeReaderInProgress = false;
                    return null;
                }

                probeReaderInProgress = false;
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public void fetchReaderInformation() {
    }

    /**
     * connectionInProgress is set before the task starts, so a second call made meanwhile returns
     * at the guard. The task sleeps bWaitTime ms, runs ConnectOperation(), and on success reads
     * reader information, sets readerConnect to "READY" and notifies the listener; on failure
     * readerConnect is left unchanged, and the flag is cleared either way.
     */
    public void NotifyConnection(final int bWaitTime) {
        LOGGER.log(Level.INFO,"NotifyConnection");
        if (this.powerState == 0 || connectionInProgress || readerConnect == Constants.MESSAGE_DEVICE_CONNECTED || this.emmSessionInProgress)
            return;

        this.connectionInProgress = true;

        new AsyncTask<Void, Void, Boolean>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    Thread.sleep(bWaitTime);
                } catch (InterruptedException e) {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr:NotifyConnection Thread sleep exception", Log.getStackTraceString(e));
                }
                if (!mRfidUsbCoreService.ConnectOperation()) {
                    LOGGER.log(Level.WARNING, "NotifyConnection, Failed to connect");
                } else {
                    mRfidUsbCoreService.getReaderInformation();

                    LOGGER.log(Level.INFO,"NotifyConnection = "+ENUM_SERVICE_STATUS.READER_ATTACHED.name());
                    readerConnect = Constants.MESSAGE_DEVICE_CONNECTED;
                    try {
                        // Skipped if no data listener was added.
                        if (mApi3UsbService != null)
                            mApi3UsbService.onStatusChanged(ENUM_SERVICE_STATUS.READER_ATTACHED.ordinal(), ReaderName);
                    } catch (RemoteException e) {

                        if (e != null)
                            LOGGER.log(Level.INFO, e.getMessage());
                    }

                }
                connectionInProgress = false;
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Walks the running processes and returns the name of the one with the given pid, but only
     * when that name resolves as an installed package; otherwise, or when nothing matches, it
     * returns "".
     */
    private String getAppNameByPID(Context context, int pid) {
        String processName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            LOGGER.log(Level.INFO, "RfidUsbMgr: Process", "Id: "+info.pid+" ProcessName: "+info.processName);
            try {
                if (info.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName= info.processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    public void UsbDisconnect() {
        UsbSerialDisconnect();
    }


    /**
     * Lazily creates the shared instance; the context is taken only on creation, while range is
     * overwritten on every call and changes which devices UsbSerialConnect() accepts.
     */
    public static RfidUsbMgr getInstance(Context m_scontext, String rangeType) {
        if (mRfidUsbMgr == null) {
            mRfidUsbMgr = new RfidUsbMgr();
            mContext = m_scontext;
            mRfidUsbMgr.mRfidUsbCoreService = RfidUsbCoreService.getRfidUsbCoreService(mRfidUsbMgr);
        }
        range=rangeType;
        return mRfidUsbMgr;
    }

    /**
     * Without a context, mContext keeps the value taken from IReaders at class load.
     */
    public static RfidUsbMgr getInstance(String rangeType) {
        if (mRfidUsbMgr == null) {
            mRfidUsbMgr = new RfidUsbMgr();
            mRfidUsbMgr.mRfidUsbCoreService = RfidUsbCoreService.getRfidUsbCoreService(mRfidUsbMgr);
        }
        range=rangeType;
        return mRfidUsbMgr;
    }


    /**
     * Starts the service chain by creating and binding the host service once; completion arrives
     * later through onServiceConnected(), so the flag logged here can still be false.
     */
    public synchronized void initservices()
    {
        if (mRfidHost == null) {
            mRfidHost = new RfidHost(mContext, this);
            if (!mRfidHost.isConnected()) {
                mRfidHost.bindHostService();
            }
        }

        LOGGER.log(Level.INFO, "Binding status to RFID services: " + mConnectedToServices);
    }

    public boolean Disconnect() {
        UsbSerialDisconnect();
        return true;
    }

    /**
     * Opens the USB link first and then refuses when any blocking state holds; the port stays open
     * when it refuses. The logged reason is the first true one in the order: connection, reset,
     * firmware update, battery, power, EMM session. On success the owner pid is set to 0.
     */
    public boolean Connect(String aString) throws RemoteException {
        LOGGER.log(Level.INFO,"Connect: Attempting to connect, Client Name: "+aString+", Client PID: "+Binder.getCallingPid());
        boolean connectResult = UsbSerialConnect(mContext);
        if(!connectResult)
            return false;
        if (batteryStatus == ENUM_SERVICE_BATTERY.BATTERY_SHUTDOWN || isFirmwareInstallationInProgress() ||
                connectionInProgress || resetInProgress || powerState == 0 ||
                emmSessionInProgress)
        {
            if (connectionInProgress) {
                LOGGER.log(Level.WARNING, "Connection Failure - Connection in Progress");
            } else if (resetInProgress) {
                LOGGER.log(Level.WARNING, "Connection Failure - Reset in Progress");
            } else if (isFirmwareInstallationInProgress()) {
                LOGGER.log(Level.WARNING, "Connection Failure - FW update in Progress");
            } else if (batteryStatus == ENUM_SERVICE_BATTERY.BATTERY_SHUTDOWN) {
                LOGGER.log(Level.WARNING, "Connection Failure - Battery shutdown");
            } else if (powerState == 0) {
                LOGGER.log(Level.WARNING, "Connection Failure - Reader powered off");
            } else if (emmSessionInProgress) {
                LOGGER.log(Level.WARNING, "Connection Failure - EMM session in Progress");
            }
            return false;
        }
        else
        {
            RFIDConnectionMgr.getRfidConnectionMgr().setOwnerPid(0);
            if(RFIDConnectionMgr.getRfidConnectionMgr().getOwnerPid() != -1)
                LOGGER.log(Level.INFO,"CLIENT CONNECTED -Posting Device attached  " + readerConnect);
            return true;
        }

    }


    /**
     * These three are set by HidDevice() and used by the feature-report and read methods.
     */
    private UsbInterface ifHid = null;
    private UsbEndpoint epIn = null;
    private UsbDeviceConnection connection;

    /**
     * HID class request codes, with the report types already shifted into the high byte of wValue:
     * input 1, output 2, feature 3.
     */
    public static final int REQUEST_GET_REPORT = 0x01;
    public static final int REQUEST_SET_REPORT = 0x09;
    public static final int REPORT_TYPE_INPUT = 0x100;
    public static final int REPORT_TYPE_OUTPUT = 0x200;
    public static final int REPORT_TYPE_FEATURE = 0x300;

    /**
     * Picks the first HID-class interface and an interrupt IN endpoint on it, throwing
     * IllegalArgumentException if either is missing, then opens the device and claims the
     * interface with force set, which detaches any kernel driver. It must succeed before
     * getFeatureReport(), sendFeatureReport() or read().
     */
    public void HidDevice(Context context, UsbDevice device) throws IOException {

        this.context = context;
        this.device = device;

        for (int i = 0; ifHid == null && i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                ifHid = device.getInterface(i);

                for (int j = 0; j < ifHid.getEndpointCount(); j++) {
                    UsbEndpoint ep = ifHid.getEndpoint(0);
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN && ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                        epIn = ep;
                    }
                }
            }
        }

        if (ifHid == null) {
            throw new IllegalArgumentException("Device has no HID interface");
        }

        if (epIn == null) {
            throw new IllegalArgumentException("Device has no INTERRUPT IN endpoint (type USB_ENDPOINT_XFER_INT, direction USB_DIR_IN");
        }

        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        connection = manager.openDevice(device);
        if (!connection.claimInterface(ifHid, true)) {
            throw new IOException("Failed to claim HID interface");
        }
    }

    public int getFeatureReport(int _report, byte[] data, int length) {
        // Rejects ids above one byte: 0x101 & 0xff gives 0x01, which differs from 0x101, so it
        // throws; 0x01 passes.
        if ((_report&0xff) != _report) {
            throw new IllegalArgumentException("reportId may only set the lowest 8 bits");
        }
        // bmRequestType combines a class request, the interface recipient (0x01) and the
        // direction. wValue puts the report type in the high byte and the id in the low byte, for
        // example REPORT_TYPE_FEATURE | 1 = 0x301. A timeout of 0 makes the transfer block with no
        // limit.
        int res = connection.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01 | UsbConstants.USB_DIR_IN, REQUEST_GET_REPORT, REPORT_TYPE_FEATURE | _report, ifHid.getId(), data, length, 0);
        return res;
    }

    /**
     * Blocks with no timeout until the endpoint delivers, and returns the byte count or a negative
     * value on failure.
     */
    public int read(byte[] data, int length) {
        return connection.bulkTransfer(epIn, data, length, 0);
    }

    /**
     * Returns the transferred byte count or a negative value on failure; the id must fit in one
     * byte, as in getFeatureReport().
     */
    public int sendFeatureReport(int _report, byte[] data, int length) {
        if ((_report&0xff) != _report) {
            throw new IllegalArgumentException("reportId may only set the lowest 8 bits");
        }

        // Same layout as getFeatureReport(), but as a host-to-device SET_REPORT.
        int res = connection.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01 | UsbConstants.USB_DIR_OUT, REQUEST_SET_REPORT, REPORT_TYPE_FEATURE | _report, ifHid.getId(), data, length, 0);
        return res;
    }

    /**
     * Writes "\r\n" to whichever transport exists, preferring the USB serial port. A zero-byte
     * write, a false from the service port, or an exception gives false; with no transport at all
     * it returns true.
     */
    public boolean isReady() {
        byte[] writeData = "\r\n".getBytes();
        try {
            if (usbSerialPort != null) {
                if ((usbSerialPort.write(writeData, WRITE_WAIT_MILLIS)) == 0) {
                    return false;
                }
            } else {
                if ((iPort != null) && (iPort.writeData(writeData) == false)) {
                    return false;
                }
            }
        } catch (IOException e) {
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
            return false;
        } catch (RemoteException e) {
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Like UsbSerialConnect(), but it first closes any open port and clears connected, accepts a
     * matching device whatever the range, and points a running I/O manager at the new port instead
     * of starting another.
     */
    public Boolean reConnect(Context mAppContext) {

        connected = false;
        if (Build.PRODUCT.equals("TC27R")|| Build.PRODUCT.equals("TC22R")) {
            ReaderName = Build.PRODUCT;
            ReaderSerialNumber = "12345678";
            UsbCharmanderConnect(mAppContext);
            return true;
        } else {

            try {
                if (usbSerialPort != null) {
                    usbSerialPort.close();
                }
            } catch (IOException e) {
                // Ignore.
            }

            usbSerialPort = null;
            UsbDevice device = null;

            UsbManager usbManager = (UsbManager) mAppContext.getSystemService(Context.USB_SERVICE);
            for (final UsbDevice v : usbManager.getDeviceList().values()) {
                LOGGER.log(Level.INFO,"device ID = " + v.getDeviceId() + " vId " + v.getVendorId() + "pId  " + v.getProductId());

                // The loop does not stop at a serial match, so a later matching device replaces an
                // earlier one; only the HID product id returns from inside the loop.
                if ((v.getVendorId() == vendorId && v.getProductId() == productId) || (v.getVendorId() == vendorId && v.getProductId() == 0x1702)) {
                    device = v;
                    if (Build.VERSION.SDK_INT >= 21) {
                        LOGGER.log(Level.INFO,"device Name = " + device.getDeviceName() + " product Name " + device.getProductName() + "serial no =  " + device.getSerialNumber());

                        // Product name and serial number need API 21, so below that the device is
                        // still used but ReaderName keeps its old value.
                        if ((device.getProductName().startsWith("RFD40") || (device.getProductName().startsWith("RFD90")))  && (v.getProductId() == productId)) {
                            ReaderName = device.getProductName() + device.getSerialNumber();
                            ReaderSerialNumber = device.getSerialNumber();

                        } else if ((v.getProductId() == 0x1702) && (device.getProductName().startsWith("Zebra"))) {

                            ReaderName = device.getProductName() + device.getSerialNumber();
                            ReaderSerialNumber = device.getSerialNumber();
                        }
                    }

                } else if (v.getVendorId() == vendorId && v.getProductId() == 0x1200) {
                    device = v;
                    if (Build.VERSION.SDK_INT >= 21) {
                        LOGGER.log(Level.INFO,"device Name = " + device.getDeviceName() + " product Name " + device.getProductName() + "serial no =  " + device.getSerialNumber());
                        ReaderName = "RFD40-HID";
                        ReaderSerialNumber = device.getSerialNumber();
                        try {
                            HidDevice(mAppContext, device);
                        } catch (IOException e) {
                            if (e != null)
                                LOGGER.log(Level.INFO, e.getMessage());
                            return false;
                        }
                    }

                    // The HID path returns true without probing a serial driver or setting
                    // connected; a HID interface that could not be claimed returns false above.
                    return true;
                }
            }

            if (device == null) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: device not found");
                return false;
            }

            UsbSerialDriver driver = CustomProber.getCustomProber().probeDevice(device);
            if (driver == null) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: no driver for device");
                return false;
            }
            if (driver.getPorts().size() <= portNum) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: not enough ports at device");
                return false;
            }
            usbSerialPort = driver.getPorts().get(portNum);
            UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());

            // Only the first failure without permission asks the user: usbPermission moves from
            // Unknown to Requested and false is returned, so the caller must retry after the grant
            // broadcast. Later failures only log.
            if (usbConnection == null && usbPermission == RfidUsbMgr.UsbPermission.Unknown && !usbManager.hasPermission(driver.getDevice())) {
                usbPermission = RfidUsbMgr.UsbPermission.Requested;
                PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(mAppContext, 0, new Intent(INTENT_ACTION_GRANT_USB), PendingIntent.FLAG_UPDATE_CURRENT);
                usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
                return false;
            }

            if (usbConnection == null) {
                if (!usbManager.hasPermission(driver.getDevice())) {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: permission denied");
                } else {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: open failed");
                }
                return false;
            }

            // Any failure while opening or starting I/O tears everything down through
            // UsbSerialDisconnect() before returning false.
            try {
                usbSerialPort.open(usbConnection);
                if (withIoManager) {
                    // Reuses the running I/O manager by pointing it at the new port. A disconnect
                    // drops the manager, and then a new one is started as in UsbSerialConnect().
                    if (usbIoManager == null) {
                        startUsbIoManager(mAppContext);
                    } else {
                        usbIoManager.setUsbSerialPort(usbSerialPort);
                    }
                }
                connected = true;
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: " + e.getMessage());
                UsbSerialDisconnect();
                return false;
            }

            return true;
        }
    }

    /**
     * Opens the service-provided port and starts a normal-priority I/O manager on it. Every branch
     * returns true, so callers can only see a failure as connected staying false.
     */
    public synchronized boolean UsbCharmanderConnect(Context mAppContext) {

         if (connected) {
            LOGGER.log(Level.INFO,"UsbSerialConnect connected ");
            return true;
        } else if (initservicesport()) {
            // The name comes from the build product and the serial number is a fixed string.
            ReaderName = Build.PRODUCT;
            ReaderSerialNumber = "12345678";
            if (withIoManager) {
                if (usbIoManager == null)
                {
                    usbIoManager = new SerialInputOutputManager(mAppContext, iPort, this);
                    usbioThread = new Thread(usbIoManager);
                    usbioThread.setPriority(Thread.NORM_PRIORITY);
                    usbioThread.start();
                }
            }
            return true;
        } else {
            return true;
        }

    }

    /**
     * Returns true at once while connected. On the two listed build products it takes the
     * service-port path; otherwise a vendor-matching serial device whose name and id do not fit
     * the current range returns false at once, even if a later device would fit. Example: range
     * "shortRange" with a device carrying productId returns false.
     */
    public synchronized boolean UsbSerialConnect(Context mAppContext) {

        if (connected) {
            LOGGER.log(Level.INFO,"UsbSerialConnect connected ");
            return true;
        }

        if (Build.PRODUCT.equals("TC27R") || Build.PRODUCT.equals("TC22R")) {
            ReaderName = Build.PRODUCT;
            ReaderSerialNumber = "12345678";
            UsbCharmanderConnect(mAppContext);
            return true;
        } else {
            UsbDevice device = null;
            UsbManager usbManager = (UsbManager) mAppContext.getSystemService(Context.USB_SERVICE);


            for (final UsbDevice v : usbManager.getDeviceList().values()) {
                LOGGER.log(Level.INFO,"device ID = " + v.getDeviceId() + " vId " + v.getVendorId() + "pId  " + v.getProductId());

                if ((v.getVendorId() == vendorId && v.getProductId() == productId) ||
                        (v.getVendorId() == vendorId && v.getProductId() == 0x1702)) {
                    device = v;

                    if (Build.VERSION.SDK_INT >= 21) {
                        LOGGER.log(Level.INFO,"device Name = " + device.getDeviceName() + " product Name " + device.getProductName() + "serial no =  " + device.getSerialNumber());
                        if ((device.getProductName().startsWith("RFD40") || (device.getProductName().startsWith("RFD90")))  && (v.getProductId() == productId) && (range.equals("longRange"))) {
                            ReaderName = device.getProductName() + device.getSerialNumber();
                            ReaderSerialNumber = device.getSerialNumber();

                        } else if ((v.getProductId() == 0x1702) && (device.getProductName().startsWith("Zebra")) && (range.equals("shortRange"))) {

                            ReaderName = device.getProductName() + device.getSerialNumber();
                            ReaderSerialNumber = device.getSerialNumber();
                        } else
                            return false;
                    }

                } else if (v.getVendorId() == vendorId && v.getProductId() == 0x1200) {
                    device = v;
                    if (Build.VERSION.SDK_INT >= 21) {
                        LOGGER.log(Level.INFO,"device Name = " + device.getDeviceName() + " product Name " + device.getProductName() + "serial no =  " + device.getSerialNumber());
                        ReaderName = "RFD40-HID";
                        ReaderSerialNumber = device.getSerialNumber();
                        try {
                            HidDevice(mAppContext, device);
                        } catch (IOException e) {
                            if (e != null)
                                LOGGER.log(Level.INFO, e.getMessage());
                            return false;
                        }
                    }

                    // The HID path returns without probing a serial driver or setting connected.
                    return true;
                }
            }

            if (device == null) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: device not found");
                return false;
            }
            UsbSerialDriver driver = CustomProber.getCustomProber().probeDevice(device);
            if (driver == null) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: no driver for device");
                return false;
            }
            if (driver.getPorts().size() <= portNum) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: not enough ports at device");
                return false;
            }
            usbSerialPort = driver.getPorts().get(portNum);
            UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());

            if (usbConnection == null && usbPermission == RfidUsbMgr.UsbPermission.Unknown && !usbManager.hasPermission(driver.getDevice())) {
                usbPermission = RfidUsbMgr.UsbPermission.Requested;
                PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(mAppContext, 0, new Intent(INTENT_ACTION_GRANT_USB), PendingIntent.FLAG_UPDATE_CURRENT);
                usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
                return false;
            }

            if (usbConnection == null) {
                if (!usbManager.hasPermission(driver.getDevice())) {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: permission denied");
                } else {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: open failed");
                }
                return false;
            }

            try {
                usbSerialPort.open(usbConnection);
                // For product names with this prefix no I/O manager thread is started, so
                // onNewData() gets nothing from this port and readData() reads it directly.
                if (device.getProductName().startsWith("Zebra"))
                    withIoManager = false;
                if (withIoManager) {
                    startUsbIoManager(mAppContext);
                }
                connected = true;
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: " + e.getMessage());
                UsbSerialDisconnect();
                return false;
            }

            return true;
        }
    }

    /**
     * Returns true without opening anything when the serial service object is absent, or when the
     * port is already open or the serial service is not connected. Returns false when the host
     * reports state key 0, or when openPort() returns null or throws. A successful open sets
     * mConnectedToReader and connected.
     */
    private boolean initservicesport() {
        if (mRFSerial != null)
        {
            if ( (mRfidHost != null) && (mRfidHost.isConnected())) {
                RFIDHostEventAndReason mRfidState = mRfidHost.getRfidState();
                if (0 == mRfidState.getKey()) {
                    LOGGER.log(Level.INFO, "getRfidState = : " + mRfidState.getKey() + " " + mRfidState.getValue());
                    return false;
                }
            }

            // The reader is powered with the same two actions as onHostConnected() if they have
            // not run yet.
            if (!mReaderOn) {
                mRfidHost.performReaderAction(1);
                mRfidHost.performReaderAction(3);
            }

            if (mRFSerial.isConnected() && !mConnectedToReader) {
                LOGGER.log(Level.INFO, "rfidserial connected ");
                String[] ports = mRFSerial.getRFIDPortNames();

                // the last reported port name is used
                for (String port : ports) {
                    // With an empty array portname keeps its previous value, which is null before
                    // the first open.
                    portname = port;
                }

                LOGGER.log(Level.INFO, "getRFIDPortNames = " + portname);

                try {
                    iPort = mRFSerial.openPort(portname);
                    if (iPort == null) {
                        return false;
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.INFO, "Serial port creation failed with exception - " + e.getMessage());
                    return false;
                }

                mConnectedToReader = true;
                connected = true;
                return true;
            } else
                return true;
        }
        else
        {
            return true;
        }

    }

    private String getRange() {
        return range;
    }

    public void Unbind() {
    }

    /**
     * connected is cleared first so send() stops writing, then the I/O thread is stopped before
     * its port is closed. The USB serial port is closed in preference to the service port, whose
     * file descriptor is closed before the port; close errors are ignored. Resetting
     * mConnectedToReader lets initservicesport() open again, and the service bindings stay as they
     * are.
     */
    public synchronized void UsbSerialDisconnect() {
        connected = false;
        if (usbIoManager != null) {
            usbIoManager.stop();
            usbioThread.interrupt();
        }
        usbIoManager = null;

        try {
            if (usbSerialPort != null) {
                usbSerialPort.close();
            } else if (iPort != null) {
                iPort.closeFileDesc();
                iPort.closePort();
            }
        } catch (IOException e) {
            // Ignore.
        } catch (RemoteException e) {

        }
        usbSerialPort = null;
        iPort = null;

        if (mRfidHost != null) {
        }

        if (mRFSerial != null) {
        }

        mConnectedToReader = false;

    }

    /**
     * Queues the bytes through the I/O manager, encoded with the platform default charset, and
     * does not wait for them to be written; any exception is logged through onRunError() rather
     * than thrown.
     */
    public void send(String str) {
        if (!connected) {
            LOGGER.log(Level.INFO,"RfidUsbMgr: not connected");
            return;
        }
        try {
            byte[] data = (str).getBytes();
            LOGGER.log(Level.INFO,">>>>>> APP-DATA-RAW "+str);
            usbIoManager.writeAsync(data);

        } catch (Exception e) {
            onRunError(e);
        }
    }

    /** Starts the I/O manager and its reader thread on the open USB serial port. */
    private void startUsbIoManager(Context mAppContext) {
        usbIoManager = new SerialInputOutputManager(mAppContext, usbSerialPort, this);
        usbioThread = new Thread(usbIoManager);
        // This path uses maximum priority, whereas the service-port thread in
        // UsbCharmanderConnect() runs at normal priority.
        usbioThread.setPriority(Thread.MAX_PRIORITY);
        usbioThread.start();
    }

    /**
     * Writes synchronously to the USB serial port with the 50 ms timeout, bypassing the I/O
     * manager; the service port is not used here.
     */
    public void send(byte[] data) {
        if (!connected) {
            LOGGER.log(Level.INFO,"RfidUsbMgr: not connected");
            return;
        }
        try
        {
            String strData = null;

            if (Build.VERSION.SDK_INT >= 19)
                strData = new String(data, StandardCharsets.UTF_8);

            LOGGER.log(Level.INFO, ">>>>>> APP-DATA-RAW " + strData);

            usbSerialPort.write(data, WRITE_WAIT_MILLIS);

        } catch (Exception e) {
            onRunError(e);
        }
    }

    public int readData(byte[] bytes, int timeout) throws IOException {
        int len;

        if(usbSerialPort != null) {
            // Waits at most READ_WAIT_MILLIS, like the IPort's short wait, so a caller polling for
            // data gets 0 when none came. A negative count from either transport is reported as 0
            // bytes, and so is having no transport at all.
            len = usbSerialPort.read(bytes, READ_WAIT_MILLIS);
            if (len < 0)
                return 0;
        }
        else if(iPort != null)
        {
            try {
                len = iPort.readData(bytes, -1);
            } catch (RemoteException e) {
                return 0;
            }
            if (len < 0)
                return 0;
        }
        else
            return 0;


        return len;
    }

    /**
     * Only logs the chunk as UTF-8 text when it is non-empty; the builder is not passed anywhere.
     */
    private void receive(byte[] data) {
        SpannableStringBuilder spn = new SpannableStringBuilder();
        spn.append("receive " + data.length + " bytes\n");

        if(data.length > 0)
        {
            String strData = new String(data, StandardCharsets.UTF_8);
            LOGGER.log(Level.INFO,"RfidUsbMgr: receive data = " + strData);
        }
    }

    /**
     * The last two are the values readerConnect takes, and it is compared by reference against
     * these constants.
     */
    public class Constants {
        static final public String MESSAGE_BATTERY_CRITICAL = "Battery level critical";
        static final public String MESSAGE_BATTERY_LOW = "Battery level low";
        static final public String MESSAGE_AMBIENT_TEMPERATURE_CRITICAL = "Ambient Temperature critical";
        static final public String MESSAGE_AMBIENT_TEMPERATURE_HIGH = "Ambient Temperature High";
        static final public String MESSAGE_PA_TEMPERATURE_CRITICAL = "PA Temperature critical";
        static final public String MESSAGE_PA_TEMPERATURE_HIGH = "PA Temperature High";
        static final public String MESSAGE_DEVICE_CONNECTED = "READY";
        static final public String MESSAGE_DEVICE_DISCONNECTED = "OFF";
    }

    /**
     * Serves only as the monitor that waitUntilConnected() waits on; the shown code sets holdLock
     * but never reads it.
     */
    private class NGELock {
        private Boolean holdLock = false;

        public NGELock(boolean holdLock) {
            this.holdLock = holdLock;
        }

        public void setHoldLock(Boolean holdLock) {
            this.holdLock = holdLock;
        }

        public Boolean getHoldLock() {
            return this.holdLock;
        }
    }
    /**
     * Action of the broadcast handed to requestPermission(); a receiver for this action gets the
     * user's grant result.
     */
    private static final String INTENT_ACTION_GRANT_USB = "com.zebra.dcs.rfid.GRANT_USB";
}
