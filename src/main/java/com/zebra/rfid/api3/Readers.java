/*
 * Finds RFID readers over Bluetooth, the serial RFID service, the RE serial link and USB, and
 * tells registered handlers when readers appear or disappear. The context constructor stores the
 * context and transport filter in static fields. It then registers two broadcast receivers and
 * hands itself to the IReaders singleton as its status interface; Dispose undoes this and nulls
 * the context. GetAvailableRFIDReaderList runs each transport loader, each gated by
 * m_senum_transport, and joins their results. Attach and detach callbacks build ReaderDevice
 * descriptors and send them to the static handler list, with syncObject guarding loaders and
 * Dispose.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.Set;
import java.util.logging.Level;

/**
 * Serves as both the polling front end for reader lists and the IReaderStatus sink that turns
 * transport and Bluetooth events into handler callbacks.
 */
public class Readers extends IReaders implements IReaderStatus{
    /**
     * Shared by every instance; it is null until the context constructor runs and again after
     * Dispose, and the loaders throw InvalidUsageException while it is null.
     */
    protected static Context m_scontext;
    /**
     * Transport filter read by every loader and Bluetooth handler; each one does nothing unless
     * this equals its own transport or ALL.
     */
    protected static ENUM_TRANSPORT m_senum_transport;
    /**
     * Separator that splits a USB reader name into host name and serial, e.g. "abc::EA123" splits
     * into "abc" and "123"; it has no regex metacharacters, so split matches it literally.
     */
    private static final String devicestr = "::EA";
    /**
     * A USB serial part is cut just before the first occurrence of this constant; if the constant
     * is absent, the serial part is kept whole.
     */
    private static final String SERIALNO_SIFFIX = "XXXXXXXXXXXXXXXXXX:E";
    private boolean disposed = false;
    /**
     * Points at the most recent instance built with the context constructor; the no-argument
     * constructor leaves it unchanged.
     */
    public static Readers mReaders = null;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");

    private String serial;
    /**
     * Lock taken by Dispose and the USB, NGE and serial loaders, so discovery cannot run while the
     * transport is being torn down; the event-dispatch methods lock the instance instead.
     */
    protected static final Object syncObject = new Object();

    /**
     * Static, so every instance sends events to the same handlers; it is iterated from spawned
     * threads and from the main thread while attach and deattach modify it.
     */
    private static ArrayList<RFIDReaderEventHandler> rfidReaderEventHandlers = new ArrayList<>();

    private ReultIntentReceiver receiver;

    private  String TAG="RFIDAPI3";
    protected static String mScannerStatus;
    /**
     * Set true by ReultIntentReceiver on any enable or disable reply, whether it succeeded or not,
     * so it only signals that a reply arrived.
     */
    protected static boolean mScannerStatusReceived;
    /**
     * Only defaults the transport filter to BLUETOOTH when none was set before; it keeps any
     * existing static context, registers no receivers and does not hook into IReaders.
     */
    public Readers()
    {
        if(m_senum_transport== null){
            m_senum_transport = ENUM_TRANSPORT.BLUETOOTH;
        }
    }

    /**
     * Registers the DataWedge result receiver and the Bluetooth receiver; it does nothing when no
     * context is set, which leaves Dispose's unregister calls to throw IllegalArgumentException.
     */
    private void initBroadCastReceiver()
    {
        if(null != m_scontext) {
            String RESULT_ACTION = "com.symbol.datawedge.api.RESULT_ACTION";
            String ACTION = "com.symbol.datawedge.api.ACTION";

            receiver = new ReultIntentReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(RESULT_ACTION);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // From API 33 a runtime receiver must declare whether it is exported; exported lets
            // broadcasts sent by other apps, such as DataWedge results, reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                m_scontext.registerReceiver(receiver, filter,Context.RECEIVER_EXPORTED);
            }else{
                m_scontext.registerReceiver(receiver, filter);
            }

            //Register for bluetooth pairing broadcasts
            IntentFilter filterBT = new IntentFilter();
            // STATE_CHANGED has no case in BTIntentReceiver's switch, so those broadcasts are
            // received and ignored.
            filterBT.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filterBT.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            filterBT.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            if (Build.VERSION.SDK_INT >= 33) {
                m_scontext.registerReceiver(BTIntentReceiver, filterBT,Context.RECEIVER_EXPORTED);
            }else{
                m_scontext.registerReceiver(BTIntentReceiver, filterBT);
            }

        }
    }

    /**
     * The static fields are set before initBroadCastReceiver because it reads m_scontext;
     * registering with IReaders last routes transport callbacks to this object.
     */
    public Readers(Context context, ENUM_TRANSPORT enum_transport)
    {
        m_scontext = context;
        m_senum_transport = enum_transport;
        mReaders = this;

        initBroadCastReceiver();
        IReaders iReader = IReaders.getInstance(context);
        iReader.setreaderinterface(this);
    }
    /**
     * Changes the filter for every instance, because the field is static; it affects only later
     * discovery calls and events.
     */
    public void setTransport(ENUM_TRANSPORT type){
        m_senum_transport =type;
    }
    /**
     * contains uses equals, so adding the same handler twice leaves one entry and it is called
     * once per event.
     */
    public static void attach(RFIDReaderEventHandler rfidReaderEventHandler) {
        if(!rfidReaderEventHandlers.contains(rfidReaderEventHandler))
            rfidReaderEventHandlers.add(rfidReaderEventHandler);
    }

    /**
     * Removes the first equal entry; if the handler was never attached, nothing happens.
     */
    public static void deattach(RFIDReaderEventHandler rfidReaderEventHandler) {
        rfidReaderEventHandlers.remove(rfidReaderEventHandler);
    }


    /**
     * Clears all handlers before tearing down, so no appear or disappear events reach callers
     * after this point. It then disconnects and de-initialises the transport and unregisters both
     * receivers.
     */
    public void Dispose() {
        synchronized (syncObject)
        {
            LOGGER.log(Level.INFO, "Dispose " + syncObject);
            rfidReaderEventHandlers.clear();

            API3TransportWrapper.Disconnect();
            API3TransportWrapper.DeInit();
            try {
                if(null != m_scontext) {
                    m_scontext.unregisterReceiver(receiver);
                    m_scontext.unregisterReceiver(BTIntentReceiver);
                }
            } catch(IllegalArgumentException ex){
                LOGGER.log(Level.INFO, "Invalid context : IllegalArgumentException");
            }
            // Once null, later loader calls throw InvalidUsageException until a new context
            // constructor runs.
            m_scontext=null;
        }
    }

    /**
     * Results come back in Bluetooth, serial-service, RE-serial, USB order; serial and NGE readers
     * share one list. InvalidUsageException from those loaders is logged and dropped, but
     * RuntimeExceptions from any loader's Dispose wrapping propagate to the caller.
     */
    public ArrayList<ReaderDevice> GetAvailableRFIDReaderList() throws InvalidUsageException {
        ArrayList<ReaderDevice> readerlist = new ArrayList<>();
        ArrayList<ReaderDevice> readerlistBT = new ArrayList<>();
        ArrayList<ReaderDevice> readerlistCOM = new ArrayList<>();
        ArrayList<ReaderDevice> readerlistUSB = new ArrayList<>();
        loadPairedDevices(readerlistBT);
        try {
            loadSerialDevices(readerlistCOM);
        } catch (InvalidUsageException e) {
            LOGGER.log(Level.INFO," Serial devices not found");
        }
        try {
            loadNGEDevices(readerlistCOM);
        } catch (InvalidUsageException ex) {
            LOGGER.log(Level.INFO," NGGE devices not found");
        }
        try {
            if (readerlistUSB.isEmpty())
                loadUsbDevices(readerlistUSB);
        } catch (InvalidUsageException e) {
            LOGGER.log(Level.INFO," USB devices not found");
        }
        readerlist.addAll(readerlistBT);
        readerlist.addAll(readerlistCOM);
        readerlist.addAll(readerlistUSB);
        return readerlist;
    }

    /**
     * Each status callback starts a new thread, so the transport caller is not blocked by handler
     * code; the synchronized workers then run one at a time per instance.
     */
    @Override
    public void USBDeviceAttached(String deviceName) {
        new Thread(new Runnable() {
            public void run() {
                UsbDeviceattached(deviceName);
            }
        }).start();
    }

    @Override
    public void USBDeviceDeAttached(String deviceName) {
        new Thread(new Runnable() {
            public void run() {
                UsbDeviceDeattached(deviceName);
            }
        }).start();
    }

    public void NGEDeviceDeAttached(String deviceName) {
        new Thread(new Runnable() {
            public void run() {
                NgeDeviceDeattached(deviceName);
            }
        }).start();
    }

    public void NGEDeviceAttached(String deviceName) {
        new Thread(new Runnable() {
            public void run() {
                NgeDeviceattached(deviceName);
            }
        }).start();
    }

    @Override
    public void readerAvailable(String readerName) {
        new Thread(new Runnable() {
            public void run() {
                DeviceAttached(readerName);
            }
        }).start();
    }

    @Override
    public void readerDisappeared(String readerName) {
        new Thread(new Runnable() {
            public void run() {
                DeviceDeattached(readerName);
            }
        }).start();
    }
    /**
     * Runs on the main thread. A bond change to BONDED reports an appearance, a change to NONE
     * reports a disappearance, and BONDING or a missing state (-1) is ignored. ACL_CONNECTED also
     * reports an appearance, so one reader can be announced more than once and handlers must
     * tolerate repeats.
     */
    private final BroadcastReceiver BTIntentReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch(action)
            {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    if (device != null) {
                        if(bondState == BluetoothDevice.BOND_BONDED)
                        {
                            bluetoothDevicePaired(device);
                        }else if (bondState == BluetoothDevice.BOND_NONE ) {
                            bluetoothDeviceUnPaired(device);
                        }
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    bluetoothDevicePaired(device);
                    break;
                // String actions dispatch synchronously on the receiver thread, unlike
                // readerAvailable, which uses a new thread.
                case "available":
                    String device1 = intent.getStringExtra(Constants.EXTRA_DEVICE);
                    DeviceAttached(device1);
                    break;
                case "disappeared":
                    device1 = intent.getStringExtra(Constants.EXTRA_DEVICE);
                    DeviceDeattached(device1);
                    break;
            }
        }
    };

    private synchronized void UsbDeviceattached(String device) {
        LOGGER.log(Level.INFO, "DeviceAttached to " + device);
        if (device != "NODEVICE") {
            return;
        }
        // The placeholder name and device string are replaced by the first entry the transport
        // reports; when the list is empty, no handler is called.
        ReaderDevice readerDevice = new ReaderDevice(device, "USB_PORT", new RFIDReader(device, 0, 0, "ASCII", "SERVICE_USB"));
        ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
        if (!readersNameList.isEmpty()) {
            device = readersNameList.get(0);
            readerDevice.setName(device);
            // E.g. "abc::EA123" sets host name "abc" and serial candidate "123"; a name without
            // the separator yields one part and no serial.
            String[] names = device.split(devicestr);
            readerDevice.setName(names[0]);
            readerDevice.getRFIDReader().setHostName(names[0]);
            if (names.length > 1) {
                String serialNum = names[1];
                int index = names[1].indexOf(SERIALNO_SIFFIX);
                if (index >= 0) {
                    serialNum = names[1].substring(0, index);
                }
                readerDevice.setSerialNumber(serialNum);
            }
            readerDevice.setTransport("SERVICE_USB");
            // All handlers receive the same ReaderDevice object, so a change made by one handler
            // is visible to the next.
            for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
                LOGGER.log(Level.INFO,"UsbDeviceattached: RFIDReaderAppeared " + device);
                handler.RFIDReaderAppeared(readerDevice);
            }
        }
    }

    /**
     * Builds a fresh descriptor per handler with no RFIDReader; the serial part is kept whole
     * here, without the suffix trimming done on attach.
     */
    private synchronized void UsbDeviceDeattached(String device) {

        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO,"UsbDeviceDeattached: RFIDReaderDisappeared " + device);
            API3TransportWrapper.DeInit();
            ReaderDevice readerDevice = new ReaderDevice(device, "USB_PORT", null);
            String[] names = device.split(devicestr);
            readerDevice.setName(names[0]);
            if (names.length > 1) {
                readerDevice.setSerialNumber(names[1]);
            }
            handler.RFIDReaderDisappeared(readerDevice);
        }
    }

    private synchronized void NgeDeviceattached(String device) {
        if (device != "NODEVICE") {
            return;
        }
        // Descriptor is pre-filled with name "RE40" and a "COM_PORT" address, so handlers get that
        // name even when the transport reports no reader.
        ReaderDevice readerDevice = new ReaderDevice("RE40", "COM_PORT", new RFIDReader("rfid", 921600, "RE_SERIAL"));
        ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
        if (!readersNameList.isEmpty()) {
            // On device models starting with these prefixes, the reader is named after the model,
            // e.g. model "ET65x" gives "RFIDET65x"; otherwise the first reported name is used.
            if (Build.MODEL.startsWith("TC53E") || Build.MODEL.startsWith("EM45") || Build.MODEL.startsWith("ET65") || Build.MODEL.startsWith("ET60") || Build.MODEL.startsWith("WS501")) {
                readerDevice.setName("RFID" + Build.MODEL);
                readerDevice.getRFIDReader().setHostName("RFID" + Build.MODEL);
            } else {
                readerDevice.setName(readersNameList.get(0));
            }
        }
        readerDevice.setTransport("RE_SERIAL");
        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO,"NgeDeviceattached: RFIDReaderAppeared " + device);
            handler.RFIDReaderAppeared(readerDevice);
        }
    }

    /**
     * Builds a fresh descriptor per handler; it carries the raw device string except on the listed
     * models, where it gets the same "RFID" plus model name that attach used, so the two can be
     * matched.
     */
    private synchronized void NgeDeviceDeattached(String device) {
        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO,"NGEDeviceDeattached: RFIDReaderDisappeared " + device);
            ReaderDevice readerDevice = new ReaderDevice(device, "COM_PORT", new RFIDReader("rfid", 921600, "RE_SERIAL"));
            if (Build.MODEL.startsWith("TC53E") || Build.MODEL.startsWith("EM45") || Build.MODEL.startsWith("ET65") || Build.MODEL.startsWith("ET60") || Build.MODEL.startsWith("WS501")) {
                readerDevice.setName("RFID" + Build.MODEL);
            }
            handler.RFIDReaderDisappeared(readerDevice);
        }
    }

    /**
     * Reports a reader from the RFID service as a COM_PORT device whose host name equals the
     * reported string; each handler gets its own descriptor.
     */
    private synchronized void DeviceAttached(String device) {
        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO,"DeviceAttached:RFIDReaderAppeared " + device);
            ReaderDevice readerDevice = new ReaderDevice(device, "COM_PORT", new RFIDReader(device, 0, 0, "ASCII", "SERVICE_SERIAL"));
            readerDevice.getRFIDReader().setHostName(device);
            readerDevice.setTransport("SERVICE_SERIAL");
            handler.RFIDReaderAppeared(readerDevice);
        }
    }
    private synchronized void DeviceDeattached(String device) {

        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO,"DeviceDeattached :RFIDReaderDisappeared " + device);
            // The disappearance descriptor carries no RFIDReader, only the name and "COM_PORT".
            handler.RFIDReaderDisappeared(new ReaderDevice(device, "COM_PORT", null));
        }
    }

    private void EnableAutomaticReconnection(boolean enable) {

    }
    /**
     * Acts only for BLUETOOTH or ALL filters and for names isRFIDReader accepts; the Bluetooth MAC
     * address is the ReaderDevice's second field.
     */
    @SuppressLint("MissingPermission")
    private void bluetoothDevicePaired(BluetoothDevice device){
        if (m_senum_transport == ENUM_TRANSPORT.BLUETOOTH || m_senum_transport == ENUM_TRANSPORT.ALL) {
            if(isRFIDReader(device))
            {
                for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
                    LOGGER.log(Level.INFO,"RFIDReaderAppeared " + device.getName());
                    ReaderDevice readerDevice = new ReaderDevice(device.getName(), device.getAddress(), new RFIDReader(device.getName(), 0, 0, "ASCII", "BLUETOOTH"));
                    readerDevice.getRFIDReader().setHostName(device.getName());
                    readerDevice.setTransport("BLUETOOTH");
                    handler.RFIDReaderAppeared(readerDevice);
                }
            }
        }
    }

    /**
     * Mirrors bluetoothDevicePaired with the same filter and name test, but the descriptor carries
     * no RFIDReader.
     */
    @SuppressLint("MissingPermission")
    private void bluetoothDeviceUnPaired(BluetoothDevice device) {
        if (m_senum_transport == ENUM_TRANSPORT.BLUETOOTH || m_senum_transport == ENUM_TRANSPORT.ALL) {
            if(isRFIDReader(device)){
                for(RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
                    LOGGER.log(Level.INFO,"RFIDReaderDisappeared " + device.getName());
                    handler.RFIDReaderDisappeared(new ReaderDevice(device.getName(), device.getAddress(),null));
                }
            }
        }
    }


    /**
     * Looks only at the first name the transport returns. A null or empty list disposes the
     * placeholder's reader and adds nothing; a first name equal to "NODEVICE" also adds nothing.
     */
    private void loadUsbDevices(ArrayList<ReaderDevice> readerlistUSB) throws InvalidUsageException {
        if (m_senum_transport == ENUM_TRANSPORT.ALL || m_senum_transport == ENUM_TRANSPORT.SERVICE_USB) {
            synchronized (syncObject) {
                if (m_scontext == null) {
                    throw new InvalidUsageException("RFID service context is null", "Application context is null");
                }
                String readerName = "NGRFDXX";
                ReaderDevice readerDevice = new ReaderDevice(readerName, "USB_PORT", new RFIDReader(readerName, 0, 0, "ASCII", "SERVICE_USB"));
                ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
                if (readersNameList == null || readersNameList.size() == 0) {
                    try {
                        readerDevice.getRFIDReader().Dispose();
                        readerDevice = null;
                    } catch (Exception e) {
                        if (e != null) {
                            LOGGER.log(Level.INFO,e.getMessage());
                        }
                    }

                } else {
                    readerName = readersNameList.get(0);
                    if (!readerName.equals("NODEVICE")) {

                        String[] names = readerName.split(devicestr);

                        // Same split and suffix trim as UsbDeviceattached, so polled and
                        // event-reported USB readers get matching names and serials.
                        readerDevice.setName(names[0]);
                        readerDevice.getRFIDReader().setHostName(names[0]);
                        if (names.length > 1) {
                            String serialNum = names[1];
                            int index = names[1].indexOf(SERIALNO_SIFFIX);
                            if (index >= 0) {
                                serialNum = names[1].substring(0, index);
                            }
                            readerDevice.setSerialNumber(serialNum);
                        }
                        readerDevice.setTransport("SERVICE_USB");
                        readerlistUSB.add(readerDevice);

                    }
                }
            }
        }

    }

    /**
     * Adds one list entry for each non-null name the transport reports; an empty list instead
     * disposes the placeholder reader with Dispose(true).
     */
    private void loadNGEDevices(ArrayList<ReaderDevice> readersList) throws InvalidUsageException {
        if (m_senum_transport == ENUM_TRANSPORT.RE_SERIAL || m_senum_transport == ENUM_TRANSPORT.ALL) {
            LOGGER.log(Level.INFO,"loadNGESerialDevices");
            synchronized (syncObject) {
                if (m_scontext == null) {
                    throw new InvalidUsageException("RFID service context is null", "Application context is null");
                }
                ReaderDevice readerDevice = new ReaderDevice("RE40", "COM_PORT", new RFIDReader("rfid", 921600, "RE_SERIAL"));
                ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
                if (readersNameList == null || readersNameList.size() <= 0) {
                    try {
                        readerDevice.getRFIDReader().Dispose(true);
                    } catch (OperationFailureException e) {
                        // Wrapping as RuntimeException escapes GetAvailableRFIDReaderList, which
                        // only catches InvalidUsageException around this call.
                        throw new RuntimeException(e);
                    }

                } else {
                    for (int i = 0; i < readersNameList.size(); i++) {
                        if (readersNameList.get(i) != null) {
                            LOGGER.log(Level.INFO,"Reader detected: " + readersNameList.get(i));
                            readerDevice.setName(readersNameList.get(i));
                            // On the listed models the model-based name replaces the reported one,
                            // and the serial is fetched from the transport after a 500 ms pause;
                            // if interrupted, it is logged and the serial stays unset.
                            if (Build.MODEL.startsWith("TC53E") || Build.MODEL.startsWith("EM45") || Build.MODEL.startsWith("ET65") || Build.MODEL.startsWith("ET60") || Build.MODEL.startsWith("WS501")) {
                                readerDevice.setName("RFID" + Build.MODEL);
                                readerDevice.getRFIDReader().setHostName("RFID" + Build.MODEL);
                                try {
                                    Thread.sleep(500);
                                    String serialNum = API3TransportWrapper.getSerialNo(serial);
                                    readerDevice.setSerialNumber(serialNum);
                                } catch (InterruptedException e) {
                                    LOGGER.log(Level.INFO,e.getMessage());

                                }
                            }
                            readerDevice.setTransport("RE_SERIAL");

                            readersList.add(readerDevice);
                        }
                    }

                }
            }
        }
    }


    /**
     * Service lookup depends on API level: above P through RfidServiceMgr, where
     * IllegalStateException leaves it null, otherwise as the "rfid" system service. If no service
     * object is found, the package lookup either throws NameNotFoundException, which becomes
     * InvalidUsageException, or succeeds and discovery goes on.
     */
    @SuppressLint("WrongConstant")
    private void loadSerialDevices(ArrayList<ReaderDevice> readersList) throws InvalidUsageException {

        if (m_senum_transport == ENUM_TRANSPORT.SERVICE_SERIAL || m_senum_transport == ENUM_TRANSPORT.ALL) {
            synchronized (syncObject) {
                final String packagename = "com.zebra.rfid.rfidmanager";
                final String classname = "com.zebra.rfid.rfidmanager.RFIDService";
                ComponentName component = new ComponentName(packagename, classname);

                if (m_scontext != null) {
                    try {
                        Object rfidService = null;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // Get the rfid service through RfidServiceMgr.
                            try {
                                rfidService = RfidServiceMgr.getInstance();
                            } catch (IllegalStateException se) {
                                LOGGER.log(Level.INFO, "rfid service null");
                            }
                        } else {
                            // Get the rfid service as a system service.
                            rfidService = m_scontext.getSystemService("rfid");
                        }

                        // Throws NameNotFoundException when the RFID service package is missing
                        if (rfidService == null) {
                            PackageManager pm = m_scontext.getPackageManager();
                            // Called only to throw when the service package is not installed; its
                            // return value is not needed.
                            pm.getServiceInfo(component, PackageManager.MATCH_DEFAULT_ONLY);
                        }
                        final String readerName = "Trapper";
                        ReaderDevice readerDevice = new ReaderDevice(readerName, "COM_PORT", new RFIDReader(readerName, 0, 0, "ASCII", "SERVICE_SERIAL"));
                        ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
                        if (readersNameList == null || readersNameList.size() == 0) {
                            try {
                                readerDevice.getRFIDReader().Dispose(true);
                            } catch (OperationFailureException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            // Only the first reported name is used; it replaces the placeholder
                            // "Trapper" as both name and host name.
                            String reader = readersNameList.get(0);
                            readerDevice.setName(reader);
                            readerDevice.getRFIDReader().setHostName(reader);
                            readerDevice.setTransport("SERVICE_SERIAL");
                            // The serial is copied only when capabilities are already present on
                            // the reader; otherwise it stays unset.
                            if (readerDevice.getRFIDReader().ReaderCapabilities != null) {
                                readerDevice.setSerialNumber(readerDevice.getRFIDReader().ReaderCapabilities.m_sSerialNumber);
                            }
                            readersList.add(readerDevice);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        if (m_senum_transport == ENUM_TRANSPORT.SERVICE_SERIAL || m_senum_transport == ENUM_TRANSPORT.ALL) {
                            throw new InvalidUsageException("RFID service is not installed or available", "ERROR_PACKAGE_NOT_FOUND");
                        }
                    }
                } else {
                    if (m_senum_transport == ENUM_TRANSPORT.SERVICE_SERIAL || m_senum_transport == ENUM_TRANSPORT.ALL) {
                        throw new InvalidUsageException("RFID service context is null", "Application context is null");
                    }
                }
            }
        }
    }

    /**
     * A descriptor is built for every bonded device before filtering; non-reader devices have
     * their RFIDReader disposed, and a failure there is rethrown unchecked. Kept readers use the
     * MAC address as serial number.
     */
    @SuppressLint("MissingPermission")
    private void loadPairedDevices(ArrayList<ReaderDevice> readersList) {
        if (m_senum_transport == ENUM_TRANSPORT.BLUETOOTH || m_senum_transport == ENUM_TRANSPORT.ALL) {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {

                    ReaderDevice readerDevice = new ReaderDevice(device.getName(), device.getAddress(), new RFIDReader(device.getName(), 0, 0, "ASCII", "BLUETOOTH"));
                    if (isRFIDReader(device)) {
                        LOGGER.log(Level.INFO,"loadPairedDevices " + device.getName());
                        readerDevice.getRFIDReader().setHostName(device.getName());
                        readerDevice.setTransport("BLUETOOTH");
                        readerDevice.setSerialNumber(device.getAddress());
                        readersList.add(readerDevice);

                    } else {
                        try {
                            readerDevice.getRFIDReader().Dispose(true);
                        } catch (OperationFailureException | InvalidUsageException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches by name prefix only, e.g. "RFD40+_1234" passes and "RFD4" or a null name fails; it
     * does not check the device class.
     */
    @SuppressLint("MissingPermission")
    private boolean isRFIDReader(BluetoothDevice device) {

        return device.getName() != null && (device.getName().startsWith("RFD8500") || device.getName().startsWith("RFD40") || device.getName().startsWith("RFD90"));
    }

    /**
     * Handles DataWedge result broadcasts for the scanner-input-plugin command and acts only on
     * the two RFIDAPI3 enable and disable identifiers. It joins the RESULT_INFO bundle into "key:
     * value" lines for the failure log and marks that a reply arrived.
     */
    class ReultIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String command = intent.getStringExtra("COMMAND");
            String commandidentifier = intent.getStringExtra("COMMAND_IDENTIFIER");
            String result = intent.getStringExtra("RESULT");


            try {
                if (null != command) {
                    if (command.equals("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN")) {
                        if (null != commandidentifier && null != result) {
                            if (commandidentifier.equals("RFIDAPI3_ENABLE_SCANNER")) {
                                Bundle bundle = new Bundle();
                                String resultInfo = "";
                                if (intent.hasExtra("RESULT_INFO")) {
                                    // If RESULT_INFO is not a Bundle, getBundleExtra returns null
                                    // and keySet throws; the catch below logs it and
                                    // mScannerStatusReceived stays unchanged.
                                    bundle = intent.getBundleExtra("RESULT_INFO");
                                    Set<String> keys = bundle.keySet();
                                    for (String key : keys) {
                                        resultInfo = resultInfo + key + ": " + bundle.getString(key) + "\n";
                                    }
                                }
                                if (result.equals("SUCCESS")) {
                                    LOGGER.log(Level.INFO,"Scanner Enabled...");

                                } else {
                                    LOGGER.log(Level.INFO,"Failed to Enable scanner ..." + resultInfo);
                                }
                                mScannerStatusReceived = true;
                            } else if (commandidentifier.equals("RFIDAPI3_DISABLE_SCANNER")) {
                                Bundle bundle = new Bundle();
                                String resultInfo = "";
                                if (intent.hasExtra("RESULT_INFO")) {
                                    bundle = intent.getBundleExtra("RESULT_INFO");

                                    // collect all bundle keys and values
                                    Set<String> keys = bundle.keySet();
                                    for (String key : keys) {
                                        resultInfo = resultInfo + key + ": " + bundle.getString(key) + "\n";
                                    }
                                }
                                if (result.equals("SUCCESS")) {
                                    LOGGER.log(Level.INFO,"Scanner Disabled...");

                                } else {
                                    LOGGER.log(Level.INFO,"Failed to Disable scanner ..." + resultInfo);
                                }
                                mScannerStatusReceived = true;
                            }
                        }

                    }
                }
            }catch(NullPointerException ne){
                Log.e(TAG,"  DW API result not expected ");
            }
        }
    }

    /**
     * Bluetooth bond and connect events call these on the main thread, while USB, NGE and service
     * callbacks call them on spawned threads. Disappearance descriptors are often built without an
     * RFIDReader.
     */
    public interface RFIDReaderEventHandler {
        public void RFIDReaderAppeared(ReaderDevice device);
        public void RFIDReaderDisappeared(ReaderDevice reader);
    }
}
