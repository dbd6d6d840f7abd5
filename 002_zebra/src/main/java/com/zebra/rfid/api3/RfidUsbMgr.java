/*
 * Singleton that links a USB-attached RFID reader to the rest of the SDK, either as a USB serial
 * port or as a HID interface. UsbSerialConnect finds the device, opens the chosen port and starts
 * a SerialInputOutputManager thread with this object as its listener, so incoming chunks arrive in
 * onNewData, which rebuilds CRLF-terminated lines and puts them on the RFIDCommMgr response queue.
 * Commands from write go to RFIDCommMgr.StreamWrite, while send queues raw bytes on the IO
 * manager. NotifyConnection and NotifyDisconnection track the attached state in the static
 * readerState and report changes to the registered API3UsbService listener. The connecting,
 * probing, powerState and emmSessionActive flags decide which connect or probe attempts may start,
 * and the HID methods need HidDevice to have opened usbConnection first.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

public class RfidUsbMgr implements SerialInputOutputManager.Listener {

    /**
     * Shared instance, created on the first getInstance call and returned by every later one.
     */
    private static RfidUsbMgr instance = null;
    public static String supportedRegions;
    public static String installedVersion;
    /**
     * Holds either MESSAGE_DEVICE_CONNECTED or MESSAGE_DEVICE_DISCONNECTED; NotifyConnection and
     * NotifyDisconnection read it to skip reporting a state that is already current.
     */
    private static String readerState = Constants.MESSAGE_DEVICE_DISCONNECTED;
    /**
     * Starts as NODEVICE and is set by UsbSerialConnect to the product name followed by the serial
     * number, or to a fixed HID name; it goes out with each status change.
     */
    public static String ReaderName = "NODEVICE";
    public boolean UIdebugEnablelogs = true;

    /**
     * Indexes into the driver's port list and are chosen through setPortNum; UsbSerialConnect
     * fails when the driver has no port at the chosen index.
     */
    public static final int PORT_ZETI = 0;
    public static final int PORT_SSI = 1;
    /**
     * Power state
     */
    public int powerState = 1;
    /**
     * Reset in progress flag
     */
    public boolean resetInProgress = false;
    public int rxTimeout = 2000;
    public boolean mInventorySessionState = false;
    /**
     * Listener that receives reader data and status
     */
    private API3UsbService dataListener = null;
    /**
     * The core service instance
     */
    private RfidUsbCoreService coreService = RfidUsbCoreService.getRfidUsbCoreService(this);
    // EMM Session flag
    private boolean emmSessionActive = false;
    /**
     * The Reader serial number
     */
    public static String ReaderSerialNumber;
    /**
     * The Protected logger.
     */
    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
    /**
     * The Pending data
     */
    private static String pendingData = null;
    /**
     * The Test mode
     */
    public boolean testMode = false;
    /**
     * Set before the background connect task is queued and cleared when it ends or on
     * disconnection; while set, write drops commands and Connect, NotifyConnection and probeReader
     * return early. It is volatile so the clear made on the pool thread is seen by callers on
     * other threads.
     */
    private volatile boolean connecting = false;
    /**
     * Lets only one keepalive probe run at a time; the probe task clears it on both of its exit
     * paths.
     */
    private boolean probing = false;
    /**
     * Only BATTERY_SHUTDOWN has an effect in this class: Connect refuses to connect while it is
     * set.
     */
    private ENUM_SERVICE_BATTERY batteryStatus = ENUM_SERVICE_BATTERY.BATTERY_OK;
    /**
     * Thread running the SerialInputOutputManager, started at maximum priority when the serial
     * port opens.
     */
    private Thread ioThread = null;

    /**
     * Sends a 1024-byte feature report with report ID 1 whose first three bytes are set and the
     * rest are zero; the whole buffer length is passed as the transfer length. HidDevice must
     * already have opened usbConnection and claimed hidInterface.
     */
    public void switchMode() {
        byte[] buff = new byte[1024];
        byte[] bytes = buff;
        int reportId = 1;
        bytes[0] = 0x08;
        bytes[1] = 0x04;
        bytes[2] = 0x00;
        sendFeatureReport(reportId, buff, buff.length);
    }

    /**
     * Tracks the USB permission request; UsbSerialConnect asks for permission only while the state
     * is Unknown and then moves it to Requested, so later attempts do not ask again.
     */
    private enum PermissionState {
        Unknown, Requested, Granted, Denied
    }

    /**
     * Battery levels, reported by getValue as their ordinal, from BATTERY_OK = 0 to
     * BATTERY_SHUTDOWN = 3.
     */
    public enum ENUM_SERVICE_BATTERY {
        BATTERY_OK,
        BATTERY_LOW,
        BATTERY_CRITICAL,
        BATTERY_SHUTDOWN;

        public int getValue() {
            return this.ordinal();
        }
    }

    /**
     * Returns the shared instance, creating it on first use and binding the core service to that
     * instance.
     */
    public static RfidUsbMgr getInstance(Context context) {
        if (instance == null) {
            instance = new RfidUsbMgr();
            instance.coreService = RfidUsbCoreService.getRfidUsbCoreService(instance);
        }
        return instance;
    }

    /**
     * Same lazy creation as the Context overload, for callers that have no Context.
     */
    public static RfidUsbMgr getInstance() {
        if (instance == null) {
            instance = new RfidUsbMgr();
            instance.coreService = RfidUsbCoreService.getRfidUsbCoreService(instance);
        }
        return instance;
    }

    /**
     * Status strings; the two device strings are the values readerState takes.
     */
    public class Constants {
        public static final String MESSAGE_BATTERY_CRITICAL = "Battery level critical";
        public static final String MESSAGE_BATTERY_LOW = "Battery level low";
        public static final String MESSAGE_AMBIENT_TEMPERATURE_CRITICAL = "Ambient Temperature critical";
        public static final String MESSAGE_AMBIENT_TEMPERATURE_HIGH = "Ambient Temperature High";
        public static final String MESSAGE_PA_TEMPERATURE_CRITICAL = "PA Temperature critical";
        public static final String MESSAGE_PA_TEMPERATURE_HIGH = "PA Temperature High";
        public static final String MESSAGE_DEVICE_CONNECTED = "READY";
        public static final String MESSAGE_DEVICE_DISCONNECTED = "OFF";
    }

    /**
     * HID class request codes: GET_REPORT is 1 and SET_REPORT is 9 in the USB HID class
     * definition.
     */
    public static final int REQUEST_GET_REPORT = 1;
    public static final int REQUEST_SET_REPORT = 9;

    /**
     * The report type sits in the high byte of the control transfer's value field, so a feature
     * report with ID 1 is sent with value 0x0301.
     */
    public static final int REPORT_TYPE_INPUT = 1 << 8;
    public static final int REPORT_TYPE_OUTPUT = 2 << 8;
    public static final int REPORT_TYPE_FEATURE = 3 << 8;

    /**
     * Called by the IO manager thread with each chunk read from the serial port. Chunks ending in
     * neither \r\n nor \n are appended to pendingData and held; the next terminated chunk is
     * prefixed with them and split into lines for the RFIDCommMgr response queue.
     */
    @Override
    public void onNewData(byte[] data) {
        String strData = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            strData = new String(data, StandardCharsets.UTF_8);
        {
            LOGGER.log(Level.INFO, "<<<<<< APP-DATA-RAW = " + strData);

            // Chunks of three or more characters are split into lines; shorter ones take the else
            // branch below. Example: "abc" is held in pendingData, then "def\r\n" arrives and
            // becomes "abcdef\r\n", queued as one line.
            if (strData.length() > 2) {
                if (!strData.endsWith("\r\n")) {
                    LOGGER.log(Level.INFO, " Data pkt incomplete <<< APP-DATA = " + strData.length() + " " + strData);
                    if (!strData.endsWith("\n")) {
                        if (pendingData == null)
                            pendingData = strData;
                        else pendingData += strData;
                        return;
                    } else {
                        LOGGER.log(Level.INFO, " Data pkt incomplete with just new line <<< APP-DATA = " + strData.length() + " " + strData);
                        // responses terminated only with \n are normalized to \r\n
                        strData = strData.replaceAll("\n", "\r\n");
                        // Held partial data is prefixed only after the newline rewrite, so its own
                        // content is not rewritten.
                        if (pendingData != null)
                            strData = pendingData + strData;
                        pendingData = null;
                    }
                } else {
                    if (pendingData != null)
                        strData = pendingData + strData;
                    pendingData = null;
                }
                LOGGER.log(Level.INFO, "<<<<<< APP-DATA-SDK = " + strData);
                // Each non-empty piece between \r\n separators is queued with \r\n put back, so
                // blank lines are dropped: "OK\r\n\r\nDONE\r\n" splits into "OK", "" and "DONE"
                // and queues "OK\r\n" and "DONE\r\n".
                for (int i = 0, s = strData.split("\r\n").length; i < s; i++) {
                    try {
                        if (!strData.split("\r\n")[i].isEmpty()) {
                            LOGGER.log(Level.INFO, "<<<<<< APP-DATA-SDK0 = " + strData.split("\r\n")[i] + "\r\n");
                            RFIDCommMgr.getInstance().responseQueue.put(strData.split("\r\n")[i] + "\r\n");
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Chunks of at most two characters, such as a bare \r\n, first flush any held
                // partial data as a complete line and are then queued unchanged.
                try {
                    if (pendingData != null) {
                        LOGGER.log(Level.INFO, "<<<<<< APP-DATA->SDK1 = " + pendingData + "\r\n");
                        RFIDCommMgr.getInstance().responseQueue.put(pendingData+"\r\n");
                        pendingData = null;
                    }
                    LOGGER.log(Level.INFO, "<<<<<< APP-DATA->SDK2 = " + strData);
                    RFIDCommMgr.getInstance().responseQueue.put(strData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * WRITE
     * Writes command to the reader
     *
     * @param message the message to be sent to the device
     */
    public void write(String message) {
        // While a connection attempt runs, commands are dropped with only a log entry; otherwise
        // they go to RFIDCommMgr.StreamWrite with its flag set to false.
        if (!isFirmwareInstallationInProgress() && !connecting) {
            RFIDCommMgr.getInstance().StreamWrite(message, false);
        } else
            LOGGER.log(Level.INFO, "Command dropped -> [" + Binder.getCallingPid() + "] " + message);
    }

    /**
     * Forwards one reader response to the listener. A two-character string is passed through
     * unchanged and followed by an empty string; a longer one has every CR and LF removed and is
     * passed on only if text remains, so "OK\r\n" arrives as "OK". Both return paths give true,
     * including when no listener is registered.
     */
    public boolean sendDataforApp(String data) {
        if (dataListener != null) {
            if (data.length() == 2) {
                LOGGER.log(Level.INFO, data);
                try {
                    dataListener.onDataReceived(data);
                    dataListener.onDataReceived("");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return true;
            }
            data = data.replaceAll("\n", "");
            data = data.replaceAll("\r", "");
            if (data.length() > 0) {
                try {
                    dataListener.onDataReceived(data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Chooses which driver port UsbSerialConnect opens, normally PORT_ZETI or PORT_SSI; it takes
     * effect on the next connect.
     */
    public void setPortNum(int zetiPort) {
        portIndex = zetiPort;
    }

    /**
     * Receives errors from the IO manager and from send; the body is empty, so such errors lead to
     * no action here.
     */
    @Override
    public void onRunError(Exception e) {

    }

    public String GetAvailableReader() {
        LOGGER.log(Level.INFO, "GetAvailableReader = " + ReaderName);
        return ReaderName;
    }

    public void ledBlink() {

    }

    public void SetLedBlinkEnable(boolean flag) {
    }

    /**
     * Adds the data listener.
     *
     * @param listener the listener
     */
    public void addDataListener(API3UsbService listener) {
        // Replaces any earlier listener, so one listener at a time receives data and status.
        dataListener = listener;
    }

    public boolean isUsbSerialPortOpen() {
        return serialOpen;
    }

    /**
     * Returns false here, so the firmware checks in write and Connect never block.
     */
    public boolean isFirmwareInstallationInProgress() {
        return false;
    }

    /**
     * Returns early when readerState already shows disconnected; otherwise marks the reader
     * disconnected, clears connecting so a new connect can start, and reports READER_DETACHED. A
     * listener must be registered before this runs.
     */
    public void NotifyDisconnection() {
        if (readerState == Constants.MESSAGE_DEVICE_DISCONNECTED)
            return;
        LOGGER.log(Level.INFO, "NotifyDisconnection = " + ENUM_SERVICE_STATUS.READER_DETACHED.name());
        readerState = Constants.MESSAGE_DEVICE_DISCONNECTED;
        connecting = false;
        try {
            dataListener.onStatusChanged(ENUM_SERVICE_STATUS.READER_DETACHED.ordinal(), ReaderName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a keepalive command on a pool thread to check the reader link; if the reply contains
     * "ASCII Connection not present", it starts NotifyConnection with no delay. Skipped while a
     * probe or a connect attempt is already running.
     */
    public void probeReader() {
        if(probing || connecting)
            return;
        probing = true;
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    RFIDCommMgr.CommandData cdata=null;
                    cdata = new RFIDCommMgr.CommandData(Binder.getCallingPid(), "keepalive\r\n",true);
                    RFIDCommMgr.getInstance()
                            .StreamWrite(cdata);
                    if(cdata.getResponse().contains("ASCII Connection not present")){
                        NotifyConnection(0);
                    }
                } catch (Throwable trd) {
                    probing = false;
                    return null;
                }
                probing = false;
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Passes the current ReaderName to the connection manager.
     */
    public  void fetchReaderInformation(){
        RFIDConnectionMgr.getRfidConnectionMgr().setReaderName(RfidUsbMgr.ReaderName);
    }

    /**
     * Runs the connect sequence on a pool thread after delayMs milliseconds. Does nothing when
     * power is off, a connect is already running, the reader is already marked connected or an EMM
     * session is active. On success it loads reader information, marks the reader connected and
     * reports READER_ATTACHED; on failure it only logs.
     */
    public void NotifyConnection(int delayMs) {
        LOGGER.log(Level.INFO, "NotifyConnection");
        if (powerState == 0 || connecting || readerState == Constants.MESSAGE_DEVICE_CONNECTED || emmSessionActive)
            return;
        // Set on the calling thread before the task is queued, so a second call made in the
        // meantime returns at the guard above.
        connecting = true;
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            @SuppressLint("StaticFieldLeak")
            protected Boolean doInBackground(Void... voids) {
                try {
                    // An interrupted delay is logged and the connect goes ahead anyway.
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr:NotifyConnection Thread sleep exception", Log.getStackTraceString(e));
                }

                if (!coreService.ConnectOperation()) {
                    LOGGER.log(Level.WARNING, "NotifyConnection, Failed to connect");
                } else {
                    coreService.getReaderInformation();
                    LOGGER.log(Level.INFO, "NotifyConnection = " + ENUM_SERVICE_STATUS.READER_ATTACHED.name());
                    readerState = Constants.MESSAGE_DEVICE_CONNECTED;
                    try {
                        if (dataListener != null)
                            dataListener.onStatusChanged(ENUM_SERVICE_STATUS.READER_ATTACHED.ordinal(), ReaderName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared on both success and failure so the next attempt is not blocked.
                connecting = false;
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //---------------------------------------------------------------------
    public void UsbDisconnect() {
        UsbSerialDisconnect();
    }

    //------------------------------
    public boolean Disconnect() {
        // Same teardown as UsbDisconnect, returning true for callers that expect a result.
        UsbSerialDisconnect();
        return true;
    }

    //--------------------------------------------------------------------------
    public boolean Connect(String clientName) throws RemoteException {
        // Refuses a client connection with false while a connect, reset, firmware update, battery
        // shutdown, power-off or EMM session is in effect; the log names the first cause found,
        // checked in that order.
        LOGGER.log(Level.INFO, "Connect: Attempting to connect, Client Name: " + clientName + ", Client PID: " + Binder.getCallingPid());
        if (batteryStatus == ENUM_SERVICE_BATTERY.BATTERY_SHUTDOWN || isFirmwareInstallationInProgress() || connecting ||
                resetInProgress || powerState == 0 || emmSessionActive) {
            if (connecting)
                LOGGER.log(Level.WARNING, "Connection Failure - Connection in Progress");
            else if (resetInProgress)
                LOGGER.log(Level.WARNING, "Connection Failure - Reset in Progress");
            else if (isFirmwareInstallationInProgress())
                LOGGER.log(Level.WARNING, "Connection Failure - FW update in Progress");
            else if (batteryStatus == ENUM_SERVICE_BATTERY.BATTERY_SHUTDOWN) {
                LOGGER.log(Level.WARNING, "Connection Failure - Battery shutdown");
            } else if (powerState == 0) {
                LOGGER.log(Level.WARNING, "Connection Failure - Reader powered off");
            } else if (emmSessionActive) {
                LOGGER.log(Level.WARNING, "Connection Failure - EMM session in Progress");
            }
            return false;
        }

        // Sets the connection manager's owner PID to 0 and reads it back; the check only adds a
        // log line, and true is returned either way.
        RFIDConnectionMgr.getRfidConnectionMgr().setOwnerPid(0);
        if (RFIDConnectionMgr.getRfidConnectionMgr().getOwnerPid() != -1) {
            LOGGER.log(Level.INFO, "CLIENT CONNECTED -Posting Device attached  " + readerState);

        }

        return true;
    }

//============================ HID Specific Functions ==============================================

    public void HidDevice(Context context, UsbDevice device) throws IOException {
        // Scans interfaces until the first one of USB class 3, the HID class; within it, the last
        // interrupt IN endpoint found is kept. The scan is skipped when hidInterface is already
        // set from an earlier call. Throws IllegalArgumentException when no HID interface or no
        // interrupt IN endpoint exists, and IOException when the interface cannot be claimed.
        for (int i = 0; (hidInterface == null) && (i < device.getInterfaceCount()); i++) {
            if (device.getInterface(i).getInterfaceClass() == 3) {
                hidInterface = device.getInterface(i);
                for (int j = 0; j < hidInterface.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = hidInterface.getEndpoint(j);
                    if ((endpoint.getDirection() == UsbConstants.USB_DIR_IN) && (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT)) {
                        inEndpoint = endpoint;
                    }
                }
            }
        }

        if (hidInterface != null) {
            if (inEndpoint != null) {
                usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                usbConnection = usbManager.openDevice(device);
                // Passing true lets Android detach a kernel driver from the interface so this
                // connection can claim it.
                if (usbConnection.claimInterface(hidInterface, true)) {

                } else {
                    throw new IOException("Failed to claim HID interface");
                }
            } else {
                throw new IllegalArgumentException("Device has no INTERRUPT IN endpoint (type USB_ENDPOINT_XFER_INT, direction USB_DIR_IN");
            }
        } else {
            throw new IllegalArgumentException("Device has no HID interface");
        }
    }

    private UsbInterface hidInterface = null;
    private UsbEndpoint inEndpoint = null;
    private UsbManager usbManager = null;
    private UsbDeviceConnection usbConnection = null;

    /**
     * Reads a feature report into data, with index used as the transfer length; the result is the
     * byte count, or negative on failure, and timeout 0 waits without limit. Report IDs wider than
     * 8 bits, such as 0x100, are rejected because the ID shares the value field with the report
     * type.
     */
    public int getFeatureReport(int reportId, byte[] data, int index) {
        if ((reportId & 0xff) != reportId)
            throw new IllegalArgumentException("reportId may only set the lowest 8 bits");
        return usbConnection.controlTransfer(
                UsbConstants.USB_DIR_IN | UsbConstants.USB_TYPE_CLASS | UsbConstants.USB_RECIP_INTERFACE,
                REQUEST_GET_REPORT,
                reportId | REPORT_TYPE_FEATURE,
                hidInterface.getId(),
                data, index, 0);
    }

    /**
     * Reads from the interrupt IN endpoint found by HidDevice, with index used as the length and
     * timeout 0.
     */
    public int read(byte[] data, int index) {
        return usbConnection.bulkTransfer(inEndpoint, data, index, 0);
    }

    /**
     * Writes a feature report to the claimed interface with a host-to-device class request; same
     * report ID rule, value layout and use of index as length as getFeatureReport.
     */
    public int sendFeatureReport(int reportId, byte[] data, int index) {
        if ((reportId & 0xff) != reportId) {
            throw new IllegalArgumentException("reportId may only set the lowest 8 bits");
        }
        return usbConnection.controlTransfer(
                UsbConstants.USB_DIR_OUT | UsbConstants.USB_TYPE_CLASS | UsbConstants.USB_RECIP_INTERFACE,
                REQUEST_SET_REPORT,
                reportId | REPORT_TYPE_FEATURE,
                hidInterface.getId(),
                data, index, 0);
    }


    //==================================================================================================

    /**
     * Usb serial connect
     *
     * @param context Application context
     */
    public boolean UsbSerialConnect(Context context) {
        // Returns at once if the port is already open. Otherwise it looks for the reader's vendor
        // and product IDs, or for a second product ID that sends it down the HID path and returns.
        // For the serial device it probes a driver, opens the chosen port, requests USB permission
        // on the first failed open and starts the IO manager thread; each failure returns false.
        if (serialOpen) {
            LOGGER.log(Level.INFO, "UsbSerialConnect connected ");
            return true;
        }
        UsbDevice device = null;
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (final UsbDevice usbDevice : usbManager.getDeviceList().values()) {

            LOGGER.log(Level.INFO, "device ID = " + usbDevice.getDeviceId() + " vId " + usbDevice.getVendorId() + "pId  " + usbDevice.getProductId());
            if ((usbDevice.getVendorId() == vendorId) && (usbDevice.getProductId() == productId)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LOGGER.log(Level.INFO, "device Name = " + usbDevice.getDeviceName() + " product Name " + usbDevice.getProductName() + "serial no =  " + usbDevice.getSerialNumber());
                    // On API 21 and later, a matching device whose product name lacks both
                    // accepted prefixes ends the search with false rather than trying the
                    // remaining devices.
                    if (!usbDevice.getProductName().startsWith("RFD40") && !usbDevice.getProductName().startsWith("RFD90")) {
                        return false;
                    }
                    ReaderName = usbDevice.getProductName() + usbDevice.getSerialNumber();
                    ReaderSerialNumber = usbDevice.getSerialNumber();
                }
                device = usbDevice;
            } else if ((usbDevice.getVendorId() == vendorId) && (usbDevice.getProductId() == 0x1200)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    UsbDevice hidDevice = usbDevice;
                    LOGGER.log(Level.INFO, "device Name = " + usbDevice.getDeviceName() + " product Name " + usbDevice.getProductName() + "serial no =  " + usbDevice.getSerialNumber());
                    ReaderName = "RFD40-HID";
                    ReaderSerialNumber = hidDevice.getSerialNumber();
                    try {
                        HidDevice(context, hidDevice);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return true;
            }
        }
        if (device == null) {
            LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: device not found");
            return false;
        }
        UsbSerialDriver driver = UsbDeviceProber.getProber().probeDevice(device);
        if (driver == null) {
            LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: no driver for device");
            return false;
        }
        // The port index must exist on the driver: with one port, portIndex 0 works and PORT_SSI
        // fails because 1 <= 1.
        if (driver.getPorts().size() <= portIndex) {
            LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: not enough ports at device");
            return false;
        }
        serialPort = (UsbSerialPort) driver.getPorts().get(portIndex);
        UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());
        // The first open that fails without permission starts the system permission request and
        // returns false, so the caller must connect again after the user answers.
        if (usbConnection == null && permissionState == PermissionState.Unknown && !usbManager.hasPermission(driver.getDevice())) {
            permissionState = PermissionState.Requested;
            PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.zebra.rfid.api3.GRANT_USB"), 0);
            usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
            return false;
        }
        // Later failures only log whether permission is missing or the open itself failed.
        if (usbConnection == null) {
            if (!usbManager.hasPermission(driver.getDevice()))
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: permission denied");
            else
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: open failed");
            return false;
        }
        try {
            serialPort.open(usbConnection);
            // With the IO manager on, incoming data reaches onNewData on its own thread;
            // serialOpen is set only after the port and thread start, so send and read stay
            // disabled until then.
            if (useIoManager) {
                ioManager = new SerialInputOutputManager(serialPort, this);
                ioThread = new Thread(ioManager);
                ioThread.setPriority(Thread.MAX_PRIORITY);
                ioThread.start();
            }
            serialOpen = true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: " + e.getMessage());
            UsbSerialDisconnect();
            return false;
        }
        return true;
    }

    public void Unbind() {

    }

    /**
     * Clears serialOpen first so send and read stop at their guard, then stops the IO manager and
     * closes the port; a close error is ignored and both references are cleared, so a second call
     * finds nothing to close.
     */
    public void UsbSerialDisconnect() {
        serialOpen = false;
        if (ioManager != null) {
            ioManager.stop();
        }
        ioManager = null;
        try {
            if (serialPort != null)
                serialPort.close();
        } catch (IOException ignored) {
        }
        serialPort = null;
    }

    /**
     * Queues the string's bytes, in the platform default charset, on the IO manager; exceptions go
     * to onRunError. When the port is not open it only logs.
     */
    public void send(String str) {
        if (!serialOpen) {
            LOGGER.log(Level.INFO, "RfidUsbMgr: not connected");
            return;
        }
        try {
            byte[] data = str.getBytes();
            LOGGER.log(Level.INFO, ">>>>>> APP-DATA " + str);
            ioManager.writeAsync(data);
        } catch (Exception e) {
            onRunError(e);
        }
    }

    /**
     * Reads once into a local 8 KB buffer with timeout argument 0; an IOException is taken as a
     * lost connection and closes the port.
     */
    public void read() {
        if (!serialOpen) {
            LOGGER.log(Level.INFO, "RfidUsbMgr: not connected");
            return;
        }
        try {
            byte[] mReadBuffer = new byte[8 * 1024];
            serialPort.read(mReadBuffer, 0);
            LOGGER.log(Level.INFO, "<<< sendDataForApp-usb-read = " + mReadBuffer.toString());
        } catch (IOException e) {
            LOGGER.log(Level.INFO, "RfidUsbMgr: connection lost while reading: ");
            UsbSerialDisconnect();
        }
    }

    /**
     * IDs that UsbSerialConnect matches: these select the serial reader, while a second product ID
     * inside that method selects the HID reader.
     */
    private int vendorId = 0x05E0;
    private int productId = 0x1701;
    private int portIndex = 0;
    private SerialInputOutputManager ioManager;
    private UsbSerialPort serialPort;
    private PermissionState permissionState = PermissionState.Unknown;
    /**
     * When true, opening the port also starts the IO manager thread, which send writes through.
     */
    private boolean useIoManager = true;
    /**
     * True only between a successful UsbSerialConnect and the next UsbSerialDisconnect; reported
     * by isUsbSerialPortOpen.
     */
    private boolean serialOpen = false;

}
