/*
 * Manages one USB link to a reader. It scans attached devices for a vendor and product ID, then
 * either opens a serial port through a probed driver with a background I/O thread, or claims the
 * HID interface of a second product ID for feature-report transfers. Incoming bytes arrive through
 * the SerialInputOutputManager.Listener callbacks, are split on newlines and queued on
 * RFIDCommMgr's read queue; outgoing text goes through RFIDCommMgr or the I/O manager's async
 * write. Attach and detach events go to one registered API3UsbService, with NotifyConnection
 * running the core service's connect step on a pool thread. Static fields and the instance from
 * getInstance hold state shared by all callers.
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Implements the listener that the connect methods pass to SerialInputOutputManager, so that
 * manager can hand this class received data through onNewData and errors through onRunError.
 */
class RfidUsbMgr implements SerialInputOutputManager.Listener {

    private static final String ASCII_CONNECTION_NOT_PRESENT = "ASCII Connection not present";
    public static final int PORT_ZETI = 0;
    public static final int PORT_SSI = 1;
    private static final int READ_WAIT_MILLIS = 20;
    private static final String TAG = "RFIDSERVICE-RFIDUsbMgr";
    public boolean UIdebugEnablelogs = true;
    /**
     * Set from IReaders.getContext() when the class loads. getInstance(Context) overwrites it only
     * when that call creates the instance, and Connect uses it to open the serial port.
     */
    private static Context mContext = IReaders.getContext();
    public boolean testMode = false;
    /**
     * A value of 0 makes Connect and NotifyConnection refuse; nothing in this class changes it
     * from 1.
     */
    public int powerState = 1;
    /**
     * Read only by Connect, which refuses to connect while it is true.
     */
    public boolean resetInProgress = false;
    public static String installedVersion;
    public int rxTimeout = 2000;
    public boolean mInventorySessionState = false;
    public static String ReaderName = "NODEVICE";
    public static String ReaderSerialNumber;
    public static String supportedRegions;

    private API3UsbService mApi3UsbService = null;
    /**
     * The field initializer already passes this instance; both getInstance overloads assign it
     * again with the same call. NotifyConnection uses it for the connect step and reader
     * information.
     */
    private RfidUsbCoreService mRfidUsbCoreService = RfidUsbCoreService.getRfidUsbCoreService(this);;

    private String currentResponse;
    private PowerManager.WakeLock wakeLock;
    /**
     * Volatile because NotifyConnection's pool thread clears it while caller threads read it in
     * Connect, write, probeReader and NotifyConnection.
     */
    private volatile boolean connectionInProgress = false;
    /**
     * Holds READY after NotifyConnection succeeds and OFF after NotifyDisconnection; both methods
     * check it first, so a repeated attach or detach notice is skipped.
     */
    private static String readerConnect="OFF";
    /**
     * Nothing in this class assigns it, so it stays false; when true it blocks Connect and
     * NotifyConnection.
     */
    private boolean emmSessionInProgress=false;
    /**
     * Keeps probeReader from starting a second keepalive task while one is pending; the task
     * clears it on both its normal and its exception path.
     */
    private boolean  probeReaderInProgress=false;

    /**
     * getValue returns the declaration position, so BATTERY_OK is 0 and BATTERY_SHUTDOWN is 3.
     */
    private enum ENUM_SERVICE_BATTERY {
        BATTERY_OK, BATTERY_LOW, BATTERY_CRITICAL, BATTERY_SHUTDOWN;
        public int getValue() {
            return ordinal();
        }

    }

    /**
     * The two connection strings equal the values that NotifyConnection and NotifyDisconnection
     * store in readerConnect.
     */
    public class Constants {
        public static final String MESSAGE_BATTERY_CRITICAL = "Battery level critical";
        public static final String MESSAGE_BATTERY_LOW = "Battery level low";
        public static final String MESSAGE_AMBIENT_TEMPERATURE_CRITICAL = "Ambient Temperature critical";
        public static final String MESSAGE_AMBIENT_TEMPERATURE_HIGH = "Ambient Temperature High";
        public static final String MESSAGE_PA_TEMPERATURE_CRITICAL = "PA Temperature critical";
        public static final String MESSAGE_PA_TEMPERATURE_HIGH = "PA Temperature High";
        public static final String MESSAGE_DEVICE_CONNECTED="READY";
        public static final String MESSAGE_DEVICE_DISCONNECTED="OFF";
    }
    /**
     * Starts at BATTERY_OK and is not reassigned here; Connect refuses only on BATTERY_SHUTDOWN.
     */
    private ENUM_SERVICE_BATTERY batteryStatus = ENUM_SERVICE_BATTERY.BATTERY_OK;


    private Thread usbioThread = null;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");

    private static String mStringBuffer = null;



    // Sends the mode switch feature report to the HID interface
    public  void switchMode()
    {
        // Only the first three bytes are set and the other 1021 stay zero; the whole 1024-byte
        // buffer goes out as feature report ID 1, so HidDevice must already have set connection
        // and ifHid.
        byte[] reportData = new byte[1024];
        reportData[0] = 0x08;
        reportData[1] = 0x04;
        reportData[2] = 0x00;
        sendFeatureReport(1,reportData,1024);

    }


    /**
     * Only Unknown and Requested are assigned in this class. Once Requested, the connect methods
     * stop asking for permission and log a failed open instead.
     */
    private enum UsbPermission {Unknown, Requested, Granted, Denied}

    /**
     * The instance returned by both getInstance overloads, created on the first call to either.
     */
    private static RfidUsbMgr mRfidUsbMgr = null;
    private int deviceId = 1005;
    /**
     * A serial reader must match this vendor ID together with productId; the HID variant matches
     * the same vendor ID with product ID 0x1200.
     */
    private int vendorId =0x05E0;
    private int productId = 0x1701;
    /**
     * Index into the probed driver's port list; a connect attempt fails when the driver has no
     * port at this index. Starts at PORT_ZETI (0) and changes through setPortNum.
     */
    private int portNum = PORT_ZETI;
    private int baudRate = 921600;
    private UsbManager manager;
    private UsbSerialPort usbSerialPort;
    private UsbPermission usbPermission = UsbPermission.Unknown;
    /**
     * Not reassigned in this class, so every successful serial open also starts or reuses the I/O
     * manager.
     */
    private boolean withIoManager = true;
    private SerialInputOutputManager usbIoManager = null;
    private boolean connected = false;
    boolean rts = false;
    boolean cts = false;
    boolean dtr = false;
    boolean dsr = false;
    boolean cd = false;
    boolean ri = false;
    /**
     * Action of the broadcast PendingIntent sent with a permission request. This class registers
     * no receiver for it, so a granted permission only takes effect on a later connect attempt.
     */
    private static final String INTENT_ACTION_GRANT_USB = "com.zebra.dcs.rfid.GRANT_USB";

    //USB HID messages
    private UsbInterface ifHid = null;
    /**
     * Interrupt IN endpoint of the claimed HID interface; read blocks on it.
     */
    private UsbEndpoint epIn = null;
    /**
     * Opened and claimed by HidDevice; all HID report and read calls go through it, so they cannot
     * work before HidDevice succeeds.
     */
    private UsbDeviceConnection connection;
    private UsbDevice device;
    private Context context;

    /**
     * Takes the first interface of HID class and, within it, the last endpoint that is interrupt
     * IN. Because the loop condition tests ifHid, a later call keeps the interface found earlier
     * and skips the scan. A missing interface or endpoint throws IllegalArgumentException. A
     * refused claim throws IOException after the device is already open. The true flag to
     * claimInterface forces the claim even if a kernel driver holds the interface.
     */
    public void HidDevice(Context context, UsbDevice device) throws IOException {
        this.context = context;
        this.device = device;
        for(int i = 0; i < device.getInterfaceCount() && (ifHid == null); i++)
        {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                ifHid = device.getInterface(i);
                for(int j = 0; j < ifHid.getEndpointCount(); j++)
                {
                    UsbEndpoint ep = ifHid.getEndpoint(j);
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN &&
                            ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT)
                    {
                        epIn = ep;
                    }
                }
            }
        }
        if(ifHid == null) {
            throw new IllegalArgumentException("Device has no HID interface");
        }
        if(epIn == null) {
            throw new IllegalArgumentException("Device has no INTERRUPT IN endpoint (type " +
                    "USB_ENDPOINT_XFER_INT, direction USB_DIR_IN");
        }
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        connection = manager.openDevice(device);
        if(!connection.claimInterface(ifHid, true)) {
            throw new IOException("Failed to claim HID interface");
        }
    }

    /**
     * Standard HID class request codes used as bRequest in the control transfers below.
     */
    public static final int REQUEST_GET_REPORT = 0x01;
    public static final int REQUEST_SET_REPORT = 0x09;

    /**
     * The report type fills the high byte of wValue and the report ID the low byte, so feature
     * report 1 gives 0x300 | 1 = 0x301.
     */
    public static final int REPORT_TYPE_INPUT   = 0x100;
    public static final int REPORT_TYPE_OUTPUT  = 0x200;
    public static final int REPORT_TYPE_FEATURE = 0x300;

    /**
     * Rejects IDs outside 0..255 so the ID cannot spill into the type byte; for 0x1FF, 0x1FF &
     * 0xFF is 0xFF, which differs, so it throws. The request type joins class type, interface
     * recipient (0x01) and device-to-host direction, wIndex carries the interface number, and
     * timeout 0 waits without limit. Returns the transferred byte count, or a negative value on
     * failure.
     */
    public int getFeatureReport(int reportId, byte[] buffer, int length) {
        if((reportId & 0xFF) != reportId) {
            throw new IllegalArgumentException("reportId may only set the lowest 8 bits");
        }
        return connection.controlTransfer(
                UsbConstants.USB_TYPE_CLASS | 0x01 | UsbConstants.USB_DIR_IN ,
                REQUEST_GET_REPORT,
                reportId | REPORT_TYPE_FEATURE,
                ifHid.getId(),
                buffer,
                length,
                0);
    }


    /**
     * Waits with no timeout on the interrupt IN endpoint and returns the byte count, or a negative
     * value on failure.
     */
    public int read(byte[] buffer, int length) {
        return connection.bulkTransfer(epIn, buffer, length, 0);
    }

    /**
     * Same wValue and wIndex layout as getFeatureReport, but host-to-device with SET_REPORT;
     * switchMode calls it in this class.
     */
    public int sendFeatureReport(int reportId, byte[] buffer, int length) {
        if((reportId & 0xFF) != reportId) {
            throw new IllegalArgumentException("reportId may only set the lowest 8 bits");
        }
        return connection.controlTransfer(
                UsbConstants.USB_TYPE_CLASS | 0x01 | UsbConstants.USB_DIR_OUT,
                REQUEST_SET_REPORT,
                reportId | REPORT_TYPE_FEATURE,
                ifHid.getId(),
                buffer,
                length,
                0 );
    }

    /**
     * Probes the serial link by writing CR LF with a 50 ms timeout. A nonzero count from the port
     * means ready; zero or an IOException, which is logged, means not ready.
     */
    public boolean isReady()
    {
        byte[] readBuffer = "\r\n".getBytes();
        try {
            int bufCnt = usbSerialPort.write(readBuffer,50);
            if(bufCnt != 0)
                return true;
            else
                return false;
        } catch (IOException e) {
                if( e != null )
                {
                    LOGGER.log(Level.INFO, e.getMessage());

                }
        }
        return false;
    }


    /**
     * Unlike UsbSerialConnect, this reuses the existing usbIoManager when one is present, and
     * starts a new I/O thread only when none exists.
     */
    public Boolean reConnect(Context mAppContext) {
        // Marks the link down and closes any open port first, so a failed attempt below leaves
        // connected false; close errors are ignored because the port is dropped right after.
        connected=false;
        if ( usbSerialPort!=null) {
            try {
                usbSerialPort.close();
            } catch (IOException e) {
            }
        }
            usbSerialPort = null;
            UsbDevice device = null;
            UsbManager usbManager = (UsbManager) mAppContext.getSystemService(Context.USB_SERVICE);
            // A serial match is stored and the scan goes on, so the last matching serial device is
            // used, unless a device with the HID product ID comes up, which ends the method.
            for (final UsbDevice v : usbManager.getDeviceList().values()) {

                LOGGER.log(Level.INFO,"device ID = "+ v.getDeviceId()+" vId "+v.getVendorId()+"pId  "+v.getProductId());
                if (v.getVendorId()==vendorId&&v.getProductId()==productId)
                {
                    device = v;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        LOGGER.log(Level.INFO,"device Name = "+device.getDeviceName()+ " product Name "+device.getProductName() +"serial no =  "+device.getSerialNumber());
                        // On API 21 and later, a serial match whose product name has neither
                        // accepted prefix ends the attempt with false; below API 21 the name is
                        // never read and no such check happens.
                        if(!device.getProductName().startsWith("RFD40")&&!device.getProductName().startsWith("RFD90"))
                            return false;
                            // The product name followed directly by the serial number, with no
                            // separator; GetAvailableReader returns it.
                            ReaderName = device.getProductName() + device.getSerialNumber();
                            ReaderSerialNumber = device.getSerialNumber();
                    }
                }
                else  if (v.getVendorId()==vendorId&&v.getProductId()==0x1200)
                {
                    // HID variant: sets a fixed reader name, claims the interface through
                    // HidDevice and returns true without opening a serial port or setting
                    // connected. Below API 21 it returns true without claiming anything.
                    device = v;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        LOGGER.log(Level.INFO,"device Name = "+device.getDeviceName()+ " product Name "+device.getProductName() +"serial no =  "+device.getSerialNumber());
                        ReaderName = "RFD40-HID";
                        ReaderSerialNumber = device.getSerialNumber();
                        try {
                            HidDevice(mAppContext,device);
                        } catch (IOException e) {
                            if( e != null )
                            {
                               LOGGER.log(Level.INFO, e.getMessage());
                            }
                            return false;
                        }
                    }
                    return true;
                }
            }

            if (device == null) {
                LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: device not found");
                return false;
            }
            // Asks the custom prober for a serial driver. No driver, or fewer ports than portNum +
            // 1, fails the attempt before anything is opened.
            UsbSerialDriver driver = CustomProber.getCustomProber().probeDevice(device);
            if (driver == null) {
                LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: no driver for device");
                return false;
            }
            if (driver.getPorts().size() <= portNum) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: not enough ports at device");
                return false;
            }
            usbSerialPort = driver.getPorts().get(portNum);
            UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());
            // When opening gave no connection, permission was never requested and is not held, the
            // permission request is sent and the attempt returns false; the caller has to connect
            // again after the user answers.
            if (usbConnection == null && usbPermission == UsbPermission.Unknown && !usbManager.hasPermission(driver.getDevice())) {
                usbPermission = UsbPermission.Requested;
                PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(mAppContext, 0, new Intent(INTENT_ACTION_GRANT_USB), PendingIntent.FLAG_UPDATE_CURRENT);
                usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
                return false;
            }
            // Any other open failure is logged as missing permission or as a plain open failure,
            // and returns false.
            if (usbConnection == null) {
                if (!usbManager.hasPermission(driver.getDevice()))
                {
                    LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: permission denied");
                }
                else
                    LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: open failed");
                    return false;
            }
            try {
                usbSerialPort.open(usbConnection);
                if (withIoManager) {
                    // Keeps a single I/O manager across reconnects: an existing one is pointed at
                    // the new port instead of starting another thread. A new thread runs at
                    // maximum priority.
                    if (usbIoManager == null) {
                        usbIoManager = new SerialInputOutputManager(mAppContext,usbSerialPort, this);
                        usbioThread = new Thread(usbIoManager);
                        usbioThread.setPriority(Thread.MAX_PRIORITY);
                        usbioThread.start();
                    } else {
                        usbIoManager.setUsbSerialPort(usbSerialPort);
                    }
                }
                // Set only after the port opened and the I/O manager was started or updated, so
                // isConnected reports true only for an open serial link.
                connected = true;
            } catch (Exception e) {

                LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: " + e.getMessage());
                // Any failure while opening tears the link down, which also stops and drops the
                // I/O manager.
                UsbSerialDisconnect();
                return false;
            }
            return true;

    }





    /**
     * Synchronized, and returns at once when already connected. Otherwise it runs the same device
     * scan, driver probe, permission and open steps as reConnect, but always creates a new I/O
     * manager and thread. The HID path returns true without setting connected, so each later call
     * scans and claims again.
     */
    public synchronized boolean UsbSerialConnect(Context mAppContext) {
        if (connected)
         {
             LOGGER.log(Level.INFO,"UsbSerialConnect connected ");
             return true;
         }
            UsbDevice device = null;
            UsbManager usbManager = (UsbManager) mAppContext.getSystemService(Context.USB_SERVICE);
            for (final UsbDevice v : usbManager.getDeviceList().values()) {

                                LOGGER.log(Level.INFO,"device ID = "+ v.getDeviceId()+" vId "+v.getVendorId()+"pId  "+v.getProductId());
                if (v.getVendorId()==vendorId&&v.getProductId()==productId)
                {
                    device = v;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                LOGGER.log(Level.INFO,"device Name = "+device.getDeviceName()+ " product Name "+device.getProductName() +"serial no =  "+device.getSerialNumber());
                        if(!device.getProductName().startsWith("RFD40")&&!device.getProductName().startsWith("RFD90"))
                            return false;
                        ReaderName = device.getProductName() + device.getSerialNumber();
                        ReaderSerialNumber = device.getSerialNumber();
                    }
                }
                else  if (v.getVendorId()==vendorId&&v.getProductId()==0x1200)
                {
                    device = v;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                LOGGER.log(Level.INFO,"device Name = "+device.getDeviceName()+ " product Name "+device.getProductName() +"serial no =  "+device.getSerialNumber());
                        ReaderName = "RFD40-HID";
                        ReaderSerialNumber = device.getSerialNumber();
                        try {
                            HidDevice(mAppContext,device);
                        } catch (IOException e) {
                            if( e != null )
                            {
                                                                LOGGER.log(Level.INFO, e.getMessage());
                            }
                            return false;
                        }
                    }
                    return true;
                }
            }

            if (device == null) {
                LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: device not found");
                return false;
            }
            UsbSerialDriver driver = CustomProber.getCustomProber().probeDevice(device);
            if (driver == null) {
                LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: no driver for device");
                return false;
            }
            if (driver.getPorts().size() <= portNum) {
                LOGGER.log(Level.WARNING, "RfidUsbMgr: connection failed: not enough ports at device");
                return false;
            }
            usbSerialPort = driver.getPorts().get(portNum);
            UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());
            if (usbConnection == null && usbPermission == UsbPermission.Unknown && !usbManager.hasPermission(driver.getDevice())) {
                usbPermission = UsbPermission.Requested;
                PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(mAppContext, 0, new Intent(INTENT_ACTION_GRANT_USB), PendingIntent.FLAG_UPDATE_CURRENT);
                usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
                return false;
            }
            if (usbConnection == null) {
                if (!usbManager.hasPermission(driver.getDevice()))
                {
                                        LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: permission denied");
                }
                else
                                        LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: open failed");
                return false;
            }
            try {
                usbSerialPort.open(usbConnection);
                if (withIoManager) {
                    usbIoManager = new SerialInputOutputManager(mAppContext,usbSerialPort, this);
                    usbioThread = new Thread(usbIoManager);
                    usbioThread.setPriority(Thread.MAX_PRIORITY);
                    usbioThread.start();
                }
                // Reached only after the port opened and the I/O thread started.
                connected = true;
            } catch (Exception e) {
                                LOGGER.log(Level.WARNING,"RfidUsbMgr: connection failed: " + e.getMessage());
                UsbSerialDisconnect();
                return false;
            }
            return true;
   }

    /**
     * Returns true in every case, because UsbSerialDisconnect catches close errors itself.
     */
    public boolean Disconnect() {
        UsbSerialDisconnect();
        return true;
    }



       /**
        * First tries to open the serial link with the static context, whose return value does not
        * affect the result, then refuses when any blocking state holds. On success it sets the
        * connection manager's owner PID to 0 and returns true.
        */
       public boolean Connect(String applicationName) throws RemoteException {
        LOGGER.log(Level.INFO,"Connect: Attempting to connect, Client Name: " + applicationName + ", Client PID: " + Binder.getCallingPid() );
           UsbSerialConnect(mContext);

           // Check device state
           if (batteryStatus == ENUM_SERVICE_BATTERY.BATTERY_SHUTDOWN ||
                           isFirmwareInstallationInProgress() ||
                           connectionInProgress ||
                           resetInProgress ||
                           powerState == 0 || emmSessionInProgress) {

               // The log order differs from the test order: an attempt already in progress is
               // reported first, even when battery shutdown also holds.
               if (connectionInProgress) {
                   LOGGER.log(Level.WARNING, "Connection Failure - Connection in Progress");
               } else if (resetInProgress) {
                   LOGGER.log(Level.WARNING, "Connection Failure - Reset in Progress");
               } else if (isFirmwareInstallationInProgress()) {
                   LOGGER.log(Level.WARNING, "Connection Failure - FW update in Progress");
               } else if (batteryStatus == ENUM_SERVICE_BATTERY.BATTERY_SHUTDOWN){
                   LOGGER.log(Level.WARNING, "Connection Failure - Battery shutdown");
               } else if(powerState == 0){
                   LOGGER.log(Level.WARNING, "Connection Failure - Reader powered off");
               }else if(emmSessionInProgress){
                   LOGGER.log(Level.WARNING, "Connection Failure - EMM session in Progress");
               }


               return false;
           }



           RFIDConnectionMgr.getRfidConnectionMgr().setOwnerPid(0);

           // Logs the attach message only when the connection manager reports an owner PID other
           // than -1 after the assignment above.
           if (RFIDConnectionMgr.getRfidConnectionMgr().getOwnerPid() != -1) {
                   LOGGER.log(Level.INFO, "CLIENT CONNECTED -Posting Device attached  "+readerConnect);
               }

               return true;

           }


    /**
     * Get the package name from the PID.
     *
     * @param pid The clients pid.
     * @return The package name of the client application connected to the RFID Service.
     */
    private String getAppNameByPID(Context context, int pid) {
        String processName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        // Walks every running process and keeps the last one whose pid matches. The label lookup
        // throws when the process name is not an installed package; that match is then skipped, so
        // the result can stay an empty string.
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            LOGGER.log(Level.INFO, "RfidUsbMgr: Process", "Id: " + info.pid + " ProcessName: " + info.processName);
            try {
                if (info.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    String packageName = info.processName;
                    processName = packageName;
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
     * Only the call that creates the instance stores the context; later calls return the existing
     * instance and ignore the argument.
     */
    public static RfidUsbMgr getInstance(Context m_scontext) {
        if (mRfidUsbMgr==null) {
            mRfidUsbMgr = new RfidUsbMgr();
            mContext=m_scontext;
            mRfidUsbMgr.mRfidUsbCoreService = RfidUsbCoreService.getRfidUsbCoreService(mRfidUsbMgr);
        }
        return mRfidUsbMgr;
    }
    /**
     * Leaves mContext as the static initializer or an earlier getInstance(Context) call set it.
     */
    public static RfidUsbMgr getInstance() {
        if (mRfidUsbMgr==null) {
            mRfidUsbMgr = new RfidUsbMgr();
            mRfidUsbMgr.mRfidUsbCoreService = RfidUsbCoreService.getRfidUsbCoreService(mRfidUsbMgr);
        }
        return mRfidUsbMgr;
    }

    /**
     * Listener method; true only while a serial port is open, never for the HID path.
     */
    @Override
    public Boolean isConnected() {
        return this.connected;
    }

    /**
     * Takes effect on the next connect attempt, which indexes the driver's port list with it.
     */
    public void setPortNum(int mPortType) {
        portNum = mPortType;
    }

    /**
     * Routes text through RFIDCommMgr, not the local I/O manager. While a connection attempt runs,
     * the command is dropped and logged with the calling PID.
     */
    public void write(String writeData) {
        if (!isFirmwareInstallationInProgress() && !connectionInProgress) {
            RFIDCommMgr.getRfidCommMgr().StreamWrite(writeData, false);
            return;
        }
        LOGGER.log(Level.INFO, "Command dropped -> [" + Binder.getCallingPid() + "] " + writeData);
    }

    private void AbortOperation() {

    }

    /**
     * Forwards reader text to the registered service. With no listener it does nothing; every path
     * returns true.
     */
    public boolean sendDataforApp(String strData) {
        if (mApi3UsbService != null) {
            // a bare line ending is forwarded as empty data
            if (strData.length() == 2) {
                LOGGER.log(Level.INFO, strData);
                try {
                    mApi3UsbService.onData("");
                } catch (RemoteException e) {
                    if( e != null )
                    {
                        LOGGER.log(Level.INFO, e.getMessage());
                    }
                }
                return true;
            }
            // Otherwise every CR and LF anywhere in the text is removed, so "OK\r\n" becomes "OK".
            // If nothing is left, nothing is sent.
            strData = strData.replaceAll("\n", "");
            strData = strData.replaceAll("\r", "");
            if (strData.length() > 0) {
                try {
                    mApi3UsbService.onData(strData);
                } catch (RemoteException e) {
                    if( e != null )
                    {
                        LOGGER.log(Level.INFO, e.getMessage());
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sends a keepalive on a pool thread and, when the response contains the no-connection text,
     * starts NotifyConnection with no delay. Skipped while a probe or a connection attempt is
     * already running.
     */
    public void probeReader() {
        if(!probeReaderInProgress&& !connectionInProgress ) {
            probeReaderInProgress=true;

            AsyncTask<Void, Void, Boolean> objReadersSerialConnections = new AsyncTask<Void, Void, Boolean>() {


                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        // On a pool thread no binder call is in progress, so getCallingPid returns
                        // this process's own PID.
                        RFIDCommMgr.CommandData cd = new RFIDCommMgr.CommandData(Binder.getCallingPid(), "keepalive\r\n", true);
                        RFIDCommMgr.getRfidCommMgr().StreamWrite(cd);
                        if (cd.getResponse().contains(ASCII_CONNECTION_NOT_PRESENT)) {
                            NotifyConnection(0);
                        }
                    } catch (Throwable th) {
                        probeReaderInProgress = false;
                        return null;
                    }
                    probeReaderInProgress = false;
                    return null;
                }
            };
            objReadersSerialConnections.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
            return;
    }

    public void fetchReaderInformation( )
    {
    }

    /**
     * After sleeping bWaitTime milliseconds on a pool thread, runs the core service's connect
     * step. Returns at once when powered off, already attempting, already READY or in an EMM
     * session. The flag is set before the task starts, so write and Connect see the attempt
     * immediately.
     */
    public void NotifyConnection(int bWaitTime) {

        LOGGER.log(Level.INFO,"NotifyConnection");
        if( powerState == 0 || connectionInProgress || readerConnect=="READY" || emmSessionInProgress)
        {
                return;
        }

        connectionInProgress =true;
        AsyncTask<Void, Void, Boolean> objReadersSerialConnections = new AsyncTask<Void, Void, Boolean>() {


            @SuppressLint("StaticFieldLeak")
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    Thread.sleep(bWaitTime);

                } catch (InterruptedException e) {
                    LOGGER.log(Level.WARNING, "RfidUsbMgr:NotifyConnection Thread sleep exception", Log.getStackTraceString(e));
                }

                // On success the reader information is fetched before readerConnect becomes READY
                // and the listener hears READER_ATTACHED with the reader name. On failure
                // readerConnect keeps its value, so a later call can try again.
                if(!mRfidUsbCoreService.ConnectOperation())
                    LOGGER.log(Level.WARNING, "NotifyConnection, Failed to connect");
                else {
                    mRfidUsbCoreService.getReaderInformation();
                    LOGGER.log(Level.INFO, "NotifyConnection = "+ENUM_SERVICE_STATUS.READER_ATTACHED.name());
                    readerConnect = "READY";
                    try {
                        // Skipped if no data listener was added.
                        if (mApi3UsbService != null)
                            mApi3UsbService.onStatusChanged(ENUM_SERVICE_STATUS.READER_ATTACHED.ordinal(), ReaderName);
                    } catch (RemoteException e) {
                        if( e != null )
                        {
                            LOGGER.log(Level.INFO, e.getMessage());
                        }
                    }
                }
                // Cleared after both outcomes so a later probe or notification can start a new
                // attempt.
                connectionInProgress =false;
                return null;
            }
        };
        objReadersSerialConnections.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Returns when already OFF; otherwise it marks OFF, clears connectionInProgress so
     * NotifyConnection can run again, and sends READER_DETACHED. It calls mApi3UsbService with no
     * null check, so a listener must have been added first.
     */
    public void NotifyDisconnection()
    {
        if( readerConnect == "OFF")
            return;
        LOGGER.log(Level.INFO, "NotifyDisconnection = "+ENUM_SERVICE_STATUS.READER_DETACHED.name());
        readerConnect = "OFF";
        connectionInProgress =false;
        try {
            mApi3UsbService.onStatusChanged(ENUM_SERVICE_STATUS.READER_DETACHED.ordinal(), ReaderName);
        } catch (RemoteException e) {
            if( e != null )
            {
                LOGGER.log(Level.INFO, e.getMessage());
            }
        }
     }


    /**
     * Replaces any earlier listener; one service receives all data and status changes.
     */
    public void addDataListener(final API3UsbService api3UsbService) {
        mApi3UsbService = api3UsbService;
    }

    /**
     * Always false here, so the firmware checks in Connect, write and NotifyConnection never
     * block.
     */
    public boolean isFirmwareInstallationInProgress(){
        return false;
    }

    public boolean isUsbSerialPortOpen() {return connected;}

    /**
     * Clears connected first so send refuses new writes during teardown, then stops and drops the
     * I/O manager and closes the port, ignoring close errors.
     */
    public void UsbSerialDisconnect() {

        connected = false;

        if (usbIoManager != null) {
            usbIoManager.stop();
        }

        // The manager is dropped here, so a later reConnect starts a new one.
        usbIoManager = null;

        try {
            if ( usbSerialPort!=null) {
                usbSerialPort.close();
            }
        } catch (IOException ignored) {

        }

        usbSerialPort = null;

    }

    /**
     * Returns the name set by the last device match, or NODEVICE if none matched yet; the
     * disconnect methods here do not reset it.
     */
    public String GetAvailableReader() {

        LOGGER.log(Level.INFO, "GetAvailableReader = "+ReaderName);
        String mReader = null;
        mReader = ReaderName;
        return mReader;
    }


    public void ledBlink() {

    }

    public void SetLedBlinkEnable(boolean mLedBlinkEnable) {

    }


    public void Unbind() {

    }


    /**
     * Writes raw bytes through the I/O manager, so only the serial path supports it. getBytes uses
     * the platform default charset, which is UTF-8 on Android. Failures go to onRunError.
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



    private void receive(byte[] data) {
        SpannableStringBuilder spn = new SpannableStringBuilder();
        spn.append("receive " + data.length + " bytes\n");
        if (data.length > 0) {
            LOGGER.log(Level.INFO,"RfidUsbMgr: receive data = " +new String(data, StandardCharsets.UTF_8));
        }
    }

    /**
     * Shared across onNewData calls: bytes are appended to it, and complete newline-delimited
     * commands are taken out in a loop.
     */
    ProtocolBuffer buffer = new ProtocolBuffer("text");

    /**
     * The delimiter is set to newline on every call before appending. The UTF-8 decode only feeds
     * the log line and is skipped below API 19, leaving strData null.
     */
    @Override
    public void onNewData(final byte[] data) {

        String strData=null;


        buffer.setDelimiter("\n");
        buffer.appendData(data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            strData = new String(data, StandardCharsets.UTF_8);
        }
        LOGGER.log(Level.INFO,"<<<<<< APP-DATA-RAW = "+strData);

        // Each complete command is put on RFIDCommMgr's read queue, waiting while the queue has no
        // room. An interrupt drops that command after logging, and the loop goes on.
        while (buffer.hasMoreCommands()) {

            String textCommand = buffer.nextTextCommand();
            try {
               RFIDCommMgr.getRfidCommMgr().mReadDataQueue.put(textCommand);
            } catch (InterruptedException e) {
                if( e != null )
                {
                    LOGGER.log(Level.INFO, e.getMessage());
                }
            }

        }

    }



    /**
     * Only logs the message; connected and the listener are left unchanged.
     */
    @Override
    public void onRunError(Exception e) {
        LOGGER.log(Level.INFO,"APP-DATA "+ " onRunError"+ e.getMessage());
    }
 }
