/*
 * Links a USB-attached RFID reader to the API3 layer by driving an RfidUsbMgr named "longRange"
 * and sending what comes back to a SerialDataHandler. Broadcast receivers watch the L1/R1 trigger
 * buttons and USB attach/detach, and the reader's USB permission is requested when it is missing.
 * Connect binds the manager, asks it to connect, then opens the serial link through
 * connectService. Detach and status 0 clear the connection state and tell IReaders the reader is
 * gone. setgeneric should be called before data arrives, because onData calls the handler without
 * a null check.
 */
package com.zebra.rfid.api3;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.logging.Level;

class API3UsbService implements IService{
    /**
     * Actions broadcast by the L1 and R1 hardware buttons; both are handled the same way, as the
     * RFID trigger.
     */
    private final static String ACTION_BUTTON_L1 ="com.symbol.button.L1";
    private final static String ACTION_BUTTON_R1 ="com.symbol.button.R1";
    /**
     * Trigger events go to the handler only when one is set and m_bConnected is true; otherwise
     * the button press is dropped after logging.
     */
    public BroadcastReceiver API3ServiceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();

            switch (action)
            {
                case ACTION_BUTTON_L1:
                case ACTION_BUTTON_R1:
                    LOGGER.log(Level.INFO, "API3UsbService: broadcast: TRIGGERS"+action);
                    if(generic != null)
                    {
                        if(m_bConnected)
                        {
                            // The handler call runs on an AsyncTask thread, so any parsing it does
                            // stays off the receiver's main thread; the Boolean result is not
                            // used.
                            new AsyncTask<Void, Void, Boolean>() {

                                @Override
                                protected Boolean doInBackground(Void... params) {
                                    String notifiation = "Notification"+":"+"TriggerEvent"+","+"TriggerValue"+":";
                                    KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                                    // Key down is reported as TriggerValue 0 and any other action
                                    // as 1, both as the RFID trigger. A press gives
                                    // "Notification:TriggerEvent,TriggerValue:0,TriggerType:0".
                                    if(event.getAction() == KeyEvent.ACTION_DOWN)
                                    {
                                        notifiation = notifiation+"0";
                                    }
                                    else
                                    {
                                        notifiation = notifiation+"1";
                                    }
                                    // TriggerType is 0 for both buttons, so the handler cannot
                                    // tell L1 from R1.
                                    generic.dataReceivedFromPort(notifiation + ",TriggerType:0");
                                    return null;
                                }
                            }.execute();
                        }
                    }
                    break;
                default:
                    LOGGER.log(Level.INFO, "API3UsbService:default broadcast: "+ action);
                    break;
            }
        }
    };

    private static final String TAG = "RFIDUsbService";
    String m_ConnectedReaderName;
    RfidUsbMgr mIRemoteService;
    /**
     * Tri-state flag read by doWait: null means "not yet decided", and doWait keeps waiting while
     * it stays null; Disconnect sets it to false.
     */
    private Boolean readyObject = null;
    /**
     * Lock object shared by doWait and doNotify.
     */
    private final Monitor monitorObj = new Monitor();
    /**
     * Becomes true only from the manager's Connect result or a successful UsbSerialConnect;
     * Disconnect, detach and status 0 set it back to false.
     */
    private boolean m_bConnected = false;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    /**
     * Cached instance handed out by getInstance; it is created lazily on the first call.
     */
    private static API3UsbService mAPI3UsbService = null;
    /**
     * This vendor/product pair (1504/5889 in decimal) is the only device the attach receiver
     * reacts to; CustomProber also registers it.
     */
    private final int vendorId = 0x05E0;
    private final int productId = 0x1701;
    private IReaders mReaders = IReaders.getInstance();
    private SerialDataHandler generic;
    /**
     * Read once when the class is initialised, so it holds whatever context IReaders had at that
     * moment.
     */
    protected static Context m_scontext = IReaders.getContext();

    /**
     * App-private action carried by the permission PendingIntent; setPackage restricts delivery to
     * this app.
     */
    private static final String INTENT_ACTION_GRANT_USB ="com.zebra.rfid.USB_PERMISSION";
    /**
     * Getting instance of RFIDUsbService
     *
     * @return created instance of RFIDUsbService
     */
    public static API3UsbService getInstance() {
        if (mAPI3UsbService == null) {
            mAPI3UsbService = new API3UsbService();
        }
        return mAPI3UsbService;
    }

    /**
     * Static, so the receivers are registered once per process even if several instances are
     * constructed.
     */
    private static boolean m_bReceiverRegistered = false;
    public API3UsbService()
    {
        //Constructor
        usbregisterReceiver();
    }

    /**
     * On attach, scans all USB devices and acts on the first one matching vendorId/productId.
     * Without permission it registers usbReceiver, requests permission and returns, leaving the
     * attach report to usbReceiver. With permission it reports the reader to IReaders at once.
     */
    BroadcastReceiver mUsbAttachReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
               LOGGER.log(Level.INFO,"API3UsbService: USB Device attach detected");
               if(m_scontext != null) {
                   UsbManager usbManager = (UsbManager) m_scontext.getSystemService(Context.USB_SERVICE);
                   for (UsbDevice device : usbManager.getDeviceList().values()) {
                       if ((device.getVendorId() == vendorId) && (device.getProductId() == productId)) {
                           if (!usbManager.hasPermission(device)) {
                               Intent permissionIntent = new Intent(INTENT_ACTION_GRANT_USB);
                               permissionIntent.setPackage(m_scontext.getPackageName());
                               PendingIntent pendingIntent;
                                // From Android 12 a mutability flag is required; FLAG_MUTABLE lets
                                // the system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to the
                                // returned intent.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                {
                                    pendingIntent = PendingIntent.getBroadcast(m_scontext, 0, permissionIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                }
                                else
                                {
                                    pendingIntent = PendingIntent.getBroadcast(m_scontext, 0, permissionIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                                }

                               IntentFilter intent_filter = new IntentFilter(INTENT_ACTION_GRANT_USB);

                               // From Android 13 an export flag is required; NOT_EXPORTED works
                               // here because the result arrives through this app's own
                               // PendingIntent.
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                               {
                                   m_scontext.registerReceiver(usbReceiver, intent_filter, Context.RECEIVER_NOT_EXPORTED);
                               } else
                               {
                                   m_scontext.registerReceiver(usbReceiver, intent_filter);
                               }
                               usbManager.requestPermission(device, pendingIntent);
                               return;
                           }
                           mReaders.USBDeviceAttached(RfidUsbMgr.ReaderName);
                           break;
                       }
                   }
               }
           } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
               LOGGER.log(Level.INFO,"API3UsbService: USB Device dettach");
           }
       }
    };

    /**
     * One-shot receiver for the permission result: whether permission is granted or denied, it
     * unregisters itself at the end, so each attach that needs permission registers it again.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (INTENT_ACTION_GRANT_USB.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A missing extra counts as denied, because the default passed is false.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            if (m_scontext != null) {
                                mReaders.USBDeviceAttached(RfidUsbMgr.ReaderName);
                            }
                        }
                    } else {
                        LOGGER.log(Level.INFO, "USB permission denied for device " + usbDevice);
                    }
                }
            }
            m_scontext.unregisterReceiver(usbReceiver);
       }
    };

    /**
     * Runs the detach teardown for any detached USB device; it does not check vendor or product
     * IDs.
     */
    BroadcastReceiver mUsbDetachReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {

                LOGGER.log(Level.INFO,"USB Device dettach");
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Code to handle USB device detach event
                UsbReaderDettached(RfidUsbMgr.ReaderName);
            }
        }
    };

    /**
     * The 100 ms sleep happens on the broadcast thread before the link is torn down. Afterwards
     * the manager's ReaderName is "NODEVICE" and IReaders is told the reader has left.
     */
    private void UsbReaderDettached(String ReaderName)
    {
        //wait for 100 milliseconds to flush the existing stuff
        // then disconnect.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
        }
        LOGGER.log(Level.INFO,"API3UsbService: UsbReaderDettached: "+ReaderName);
        // Fetches the manager by name instead of through mIRemoteService, so the disconnect still
        // reaches it after mIRemoteService has been cleared.
        RfidUsbMgr.getInstance("longRange").UsbDisconnect();
        m_ConnectedReaderName = null;
        m_bConnected=false;
        mIRemoteService = null;
        RfidUsbMgr.getInstance("longRange").ReaderName = "NODEVICE";
        mReaders.USBDeviceDeAttached(ReaderName);
    }

    /**
     * The attach and detach broadcasts come from the system, so on Android 13+ these receivers are
     * registered as exported. Calling this method a second time registers them again.
     */
    public void registerUSBEventReceiver() {
        LOGGER.log(Level.INFO,"registerUSBEventReceiver registered ");
        IntentFilter usbAttachfilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            m_scontext.registerReceiver(mUsbAttachReceiver, usbAttachfilter, Context.RECEIVER_EXPORTED);
        }else {
            m_scontext.registerReceiver(mUsbAttachReceiver, usbAttachfilter);
        }

        IntentFilter usbDetachfilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            m_scontext.registerReceiver(mUsbDetachReceiver, usbDetachfilter, Context.RECEIVER_EXPORTED);
        }else {
            m_scontext.registerReceiver(mUsbDetachReceiver, usbDetachfilter);
        }
    }

    /**
     * Empty class whose only use is as a lock and wait/notify target.
     */
    private class Monitor {
    }

    /**
     * Creates the manager if needed, registers this as its data listener, then tries the serial
     * link. A failed attempt leaves m_bConnected as it was.
     */
    private void connectService()
    {
        LOGGER.log(Level.INFO,"API3UsbService connectservice");

        if(mIRemoteService == null) {
            mIRemoteService = RfidUsbMgr.getInstance("longRange");
        }
        mIRemoteService.addDataListener(this);
        if (mIRemoteService != null) {
            if(mIRemoteService.UsbSerialConnect(m_scontext))
            {
                mIRemoteService.addDataListener(this);
                m_bConnected = true;
            }
        }
    }

    @Override
    public void   write(byte[] bytes) {
        LOGGER.log(Level.INFO,"API3UsbService write");
        if (mIRemoteService != null) {
            String s = new String(bytes);
            mIRemoteService.write(s);
        }

    }

    /**
     * Passes each string from the manager to the handler unchanged.
     */
    public void onData(String data) throws RemoteException {
        generic.dataReceivedFromPort(data);
    }

    /**
     * Status 0 is handled as reader loss and 1 as a new reader; any other value is only logged.
     */
    public void onStatusChanged(int status , String reader) throws RemoteException {
        LOGGER.log(Level.INFO,"API3UsbService: onStatusChanged:"+status+" Reader: "+reader);
        if (status == 0) // reader disappeared
        {
            ReaderLost(reader);
            m_bConnected=false;
        }
        else if (status == 1) // reader appeared
        {
            m_ConnectedReaderName = reader;
            mReaders.readerAvailable(reader);
        }
    }

    /**
     * If the manager throws while disconnecting, it is dropped and the loss is reported. On a
     * normal disconnect mIRemoteService is kept, so a later Connect reuses it. In both cases the
     * connection flags and name are cleared afterwards.
     */
    @Override
    public void Disconnect()
    {
        LOGGER.log(Level.INFO,"API3UsbService: Disconnect");
        if ((mIRemoteService != null)) {
            try {
                mIRemoteService.Disconnect();
            } catch (Throwable e) {

                LOGGER.log(Level.WARNING,"Disconnect error trying to disconnect on a unbound service ");
                mIRemoteService = null;
                m_bConnected = false;
                readyObject = false;
                if(m_ConnectedReaderName != null)
                    ReaderLost(m_ConnectedReaderName);
            }
        }
        readyObject = false;
        m_bConnected=false;
        m_ConnectedReaderName = null;
        m_bConnected = false;
    }

    public boolean isConnected()
    {
        return m_bConnected;
    }


    /**
     * The "disconnected" notification goes through API3ProtocolWrapper before the 100 ms wait, and
     * IReaders is told only after that wait.
     */
    private void ReaderLost(String readerName) {
        sendNotification("disconnected", readerName);

        //wait for 100 milliseconds to flush the existing stuff
        // then disconnect.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            if (e != null)
                LOGGER.log(Level.INFO, e.getMessage());
        }
        LOGGER.log(Level.INFO,"API3UsbService: ReaderLost: "+readerName);
        m_ConnectedReaderName = null;
        mReaders.readerDisappeared(readerName);
    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {
        if (mIRemoteService != null) {
            mIRemoteService.SetLedBlinkEnable(enable);
        }
    }

    /**
     * Firmware update, service configuration and power control are not supported over USB: these
     * methods return false, null or 0, or do nothing.
     */
    @Override
    public boolean doFirmwareUpdate(String path, boolean full) {
        return false;
    }

    @Override
    public String getServiceConfig(String params) {
        return null;
    }

    @Override
    public boolean setServiceConfig(String objString, String type) {
        return false;
    }

    @Override
    public void setRfidPowerEnable(int state) {

    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }
    @Override
    public void ledblink() {
        if(mIRemoteService != null)
            mIRemoteService.ledBlink();
    }

    /**
     * Stores the handler used by onData and by the trigger receiver.
     */
    @Override
    public void setgeneric(SerialDataHandler generic) {
        this.generic = generic;
    }

    /**
     * This overload ignores its argument, so a handler of the API3Service type never gets data
     * from this class.
     */
    @Override
    public void setgeneric(API3Service.SerialDataHandler generic) {
    }

    /**
     * bindtoService always returns true, so the manager's Connect is always tried. connectService
     * then runs whatever the result was. Example: if Connect returns false but UsbSerialConnect
     * succeeds, the method returns true.
     */
    @Override
    public boolean Connect(String reader) {

        m_bConnected=false;
        if(bindtoService()) {
            try {
                m_bConnected = mIRemoteService.Connect(reader);
                if (m_bConnected)
                {
                    m_ConnectedReaderName = reader;
                }
            } catch (RemoteException e) {
                if (e != null)
                    LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        connectService();
        return m_bConnected;
    }

    /**
     * On first use, creates the manager with the context, registers the listener and fetches
     * reader information. It also makes sure the receivers are registered.
     */
    private boolean bindtoService() {
       LOGGER.log(Level.INFO,"API3UsbService bindtoService "+mIRemoteService);
       if(mIRemoteService == null) {
           mIRemoteService = RfidUsbMgr.getInstance(m_scontext, "longRange");
           mIRemoteService.addDataListener(this);
           mIRemoteService.fetchReaderInformation();
       }
        usbregisterReceiver();
       return true;
       }

    /**
     * Closes the serial link and unbinds, then drops the manager so the next bind creates a new
     * one.
     */
    private void unbindService() {
        LOGGER.log(Level.INFO,"API3UsbService unbindService");
        if (mIRemoteService != null ) {
                mIRemoteService.UsbSerialDisconnect();
                mIRemoteService.Unbind();
                mIRemoteService = null;
         }
    }

    /**
     * Waits on the monitor in 3-second slices until readyObject is set or the thread is
     * interrupted. A notify alone only wakes it to check readyObject again.
     */
    private void doWait() {
        synchronized (monitorObj) {
            while (readyObject == null) {
                try {
                    monitorObj.wait(3000);
                } catch (InterruptedException e) {
                    if (e != null)
                        LOGGER.log(Level.INFO, e.getMessage());
                    break;
                }
            }
        }
    }

    private void doNotify() {
        synchronized (monitorObj) {
            monitorObj.notify();
        }
    }

    /**
     * Opens the serial link and asks the manager for one reader name. The list has at most one
     * entry, and is empty when the name is null. Any name returned is also recorded as the
     * connected reader.
     */
    @Override
    public ArrayList<String> GetAvailableReaders() {
        ArrayList<String> readerNameList = new ArrayList<String>();
        if (bindtoService() && mIRemoteService!=null) {
            connectService();
            String readers =mIRemoteService.GetAvailableReader();
            mIRemoteService.addDataListener(this);
            if (readers != null) {
                readerNameList.add(readers);
                m_ConnectedReaderName = readers;
            }
        }
        return readerNameList;
    }

    /**
     * Unbinds the manager but leaves the broadcast receivers and m_bReceiverRegistered unchanged.
     */
    @Override
    public void DeInit() {
        LOGGER.log(Level.INFO,"API3Service DeInit");
        unbindService();
        if(m_bReceiverRegistered)
        {
        }
    }

    /**
     * Registers the trigger receiver for both button actions, then the USB attach/detach
     * receivers. The flag is set last, so later calls from any instance do nothing.
     */
    private void usbregisterReceiver() {
        if(!m_bReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_BUTTON_R1);
            filter.addAction(ACTION_BUTTON_L1);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter);
            }

            registerUSBEventReceiver();
            m_bReceiverRegistered = true;
        }
    }

    //This function is used prepare notification from the transport.
    private void sendNotification(String notificationName, String addtionalData)
    {
        // Disconnect notices reach the protocol layer this way instead of through the handler.
        API3ProtocolWrapper.NotificationsFromTransport(notificationName, addtionalData);
    }

    /**
     * Gets every string from the serial port and every synthesised trigger notification.
     */
    protected interface SerialDataHandler {
        public void dataReceivedFromPort(String data);
    }

        /**
         * Calls the manager directly, so a manager must already be bound.
         */
        public void switchmode() {
            mIRemoteService.switchMode();
    }
}
