/*
 * Keeps a process-wide list of reader event handlers, a shared transport choice and a shared
 * context, builds ReaderDevice lists on request and turns system and service callbacks into
 * appeared or disappeared notifications. GetAvailableRFIDReaderList gathers bonded Bluetooth
 * devices, then the serial service reader, then the USB reader, and the static transport filters
 * each source. The context constructor stores the context, registers two broadcast receivers and
 * hands this object to the IReaders instance. USB and reader callbacks each move to a new thread
 * and go out to every attached handler. Dispose clears the handlers, deinitializes the transport
 * wrapper, unregisters the receivers and drops the context, after which the serial and USB scans
 * throw when their transport is selected.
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
 * Discovers RFID readers over Bluetooth, serial and USB transports and notifies
 * registered handlers when readers appear or disappear.
 */
public class Readers extends IReaders implements IReaderStatus {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
    /**
     * Set to the most recently built context instance; the no-argument constructor leaves it
     * untouched.
     */
    public static Readers mReaders = null;
    /**
     * Marker searched for in the text after devicestr; from its first occurrence onward the text
     * is dropped from the serial number.
     */
    private static final String SERIALNO_SIFFIX = "XXXXXXXXXXXXXXXXXX:E";
    /**
     * Separator between host name and serial number in names from the transport wrapper;
     * String.split treats it as a regular expression, and it has no special characters.
     */
    private static final String devicestr = "::EA";
    protected static String mScannerStatus;
    /**
     * Set true by the result receiver once an enable or disable reply arrives, whether that reply
     * reports success or failure.
     */
    protected static boolean mScannerStatusReceived;
    /**
     * Lock shared by all instances; Dispose and the serial and USB scans hold it, so a scan cannot
     * run while the context is being torn down.
     */
    protected static final Object syncObject = new Object();
    /**
     * Static, so every instance and callback reads the context given to the latest context
     * constructor; null before that and after Dispose.
     */
    protected static Context m_scontext;
    /**
     * Process-wide and shared by all instances, so a handler attached once receives events from
     * every source.
     */
    private static ArrayList<RFIDReaderEventHandler> rfidReaderEventHandlers = new ArrayList<>();
    /**
     * Selects which scans and Bluetooth events are acted on; ALL enables every branch.
     */
    protected static ENUM_TRANSPORT m_senum_transport;
    private boolean disposed = false;
    private String TAG = "RFIDAPI3";
    /**
     * Created only when a context exists; Dispose unregisters it only while m_scontext is
     * non-null.
     */
    private ReultIntentReceiver receiver;

    /**
     * Registers two receivers on the stored context, one for scanner command results and one for
     * Bluetooth adapter, bond and link events; does nothing without a context.
     */
    private void initBroadCastReceiver() {
        if (null != m_scontext) {
            String RESULT_ACTION = "com.symbol.datawedge.api.RESULT_ACTION";
            String ACTION = "com.symbol.datawedge.api.ACTION";
            receiver = new ReultIntentReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(RESULT_ACTION);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // From Android 13 a receiver must declare whether other apps may send to it; the
            // result receiver is exported because its replies come from another app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                m_scontext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            }else {
                m_scontext.registerReceiver(receiver, filter);
            }
            IntentFilter filterBT = new IntentFilter();
            filterBT.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filterBT.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filterBT.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            // The Bluetooth receiver is not exported, and system broadcasts still reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                m_scontext.registerReceiver(BTIntentReceiver, filterBT, Context.RECEIVER_NOT_EXPORTED);
            }else {
                m_scontext.registerReceiver(BTIntentReceiver, filterBT);
            }
        }
    }

    /**
     * Constructor
     */
    public Readers() {

        // Defaults the shared transport only when no earlier instance or setTransport call has
        // chosen one.
        if (null == m_senum_transport)
            m_senum_transport = ENUM_TRANSPORT.BLUETOOTH;
    }

    /**
     * Constructor with context
     *
     * @param context - Application context calling APIs
     */
    public Readers(Context context, ENUM_TRANSPORT transport) {
        // Overwrites the static context and transport, so every existing instance is affected too.
        m_scontext = context;
        m_senum_transport = transport;
        mReaders = this;
        // The receivers registered here stay registered until Dispose unregisters them.
        initBroadCastReceiver();
        IReaders ireaders = IReaders.getInstance(context);
        ireaders.setreaderinterface(this);
    }

    /**
     * Changes the static transport for all instances; it takes effect at the next scan or
     * Bluetooth event.
     */
    public void setTransport(ENUM_TRANSPORT transport) {
        m_senum_transport = transport;
    }

    /**
     * Implemented by callers to learn about readers coming and going.
     */
    public interface RFIDReaderEventHandler {
        void RFIDReaderAppeared(ReaderDevice readerDevice);

        void RFIDReaderDisappeared(ReaderDevice readerDevice);
    }

    /**
     * contains compares with equals, so attaching the same handler twice keeps a single entry.
     */
    public static void attach(RFIDReaderEventHandler rfidReaderEventHandler) {
        if (!rfidReaderEventHandlers.contains(rfidReaderEventHandler))
            rfidReaderEventHandlers.add(rfidReaderEventHandler);
    }

    /**
     * Removing a handler that was never attached has no effect.
     */
    public static void deattach(RFIDReaderEventHandler rfidReaderEventHandler) {
        rfidReaderEventHandlers.remove(rfidReaderEventHandler);
    }

    /**
     * Holds syncObject so that no serial or USB scan is mid-way when the context is dropped.
     */
    public void Dispose() {
        synchronized (syncObject) {
            LOGGER.log(Level.INFO, "Dispose " + syncObject);
            rfidReaderEventHandlers.clear();
            API3TransportWrapper.DeInit();
            try {
                if (null != m_scontext) {
                    // Android throws IllegalArgumentException for a receiver that is not
                    // registered; if the first call throws, the second is not attempted.
                    m_scontext.unregisterReceiver(receiver);
                    m_scontext.unregisterReceiver(BTIntentReceiver);
                }

            } catch (IllegalArgumentException ex) {
                LOGGER.log(Level.INFO, "Invalid context : IllegalArgumentException");
            }
            // With the context gone, later serial or USB scans for a selected transport throw
            // InvalidUsageException.
            m_scontext = null;
        }
    }

    /**
     * API for Get List of Available readers list
     *
     * @return list of available reader devices
     */
    public ArrayList<ReaderDevice> GetAvailableRFIDReaderList() throws InvalidUsageException {
        // Results are ordered Bluetooth, then serial, then USB, and each loader adds nothing when
        // the transport excludes it; transport BLUETOOTH, for example, yields only bonded readers.
        ArrayList<ReaderDevice> readerlist = new ArrayList<>();
        ArrayList<ReaderDevice> readerlistBT = new ArrayList<>();
        ArrayList<ReaderDevice> readerlistCOM = new ArrayList<>();
        ArrayList<ReaderDevice> readerlistUSB = new ArrayList<>();

        loadPairedDevices(readerlistBT);

        // A serial failure, such as the service package missing, is only logged, so Bluetooth and
        // USB results are still returned.
        try {
            loadSerialDevices(readerlistCOM);
        } catch (InvalidUsageException e) {
            LOGGER.log(Level.INFO, " Serial devices not found");
        }
        try {
            loadUsbDevices(readerlistUSB);
        } catch (InvalidUsageException e) {
            LOGGER.log(Level.INFO, " USB devices not found");
            // A USB failure, thrown only when the context is null, aborts the whole call and
            // discards the other lists.
            throw e;
        }
        readerlist.addAll(readerlistBT);
        readerlist.addAll(readerlistCOM);
        readerlist.addAll(readerlistUSB);
        return readerlist;
    }

    /**
     * Utility function called when device attached
     *
     * @param deviceName deviceName
     */
    @Override
    public void USBDeviceAttached(final String deviceName) {
        // Work moves to a new thread so the caller returns at once; the target method is
        // synchronized, so concurrent callbacks on one instance run one at a time.
        Thread t = new Thread(new Runnable() {
            public void run() {
                UsbDeviceattached(deviceName);
            }
        });
        t.start();
    }

    /**
     * Utility function called when device detached
     * @param deviceName deviceName
     */
    @Override
    public void USBDeviceDeAttached(final String deviceName) {
        // Runs on its own thread, as USBDeviceAttached does.
        Thread t = new Thread(new Runnable() {
            public void run() {
                UsbDeviceDeattached(deviceName);
            }
        });
        t.start();
    }

    /**
     * Utility function called when device is ready
     * @param readerName
     */
    @Override
    public void readerAvailable(final String readerName) {
        // Moved to a new thread; DeviceAttached is synchronized, so notifications are serialized
        // per instance.
        Thread t = new Thread(new Runnable() {
            public void run() {
                DeviceAttached(readerName);
            }
        });
        t.start();
    }

    /**
     * Utility function called when device is removed
     * @param readerName
     */
    @Override
    public void readerDisappeared(final String readerName) {
        // Moved to a new thread, with the same serialization as readerAvailable.
        Thread t = new Thread(new Runnable() {
            public void run() {
                DeviceDeattached(readerName);
            }
        });
        t.start();
    }

    /**
     * Bond changes to BOND_BONDED count as appearances and to BOND_NONE as disappearances;
     * intermediate states such as bonding are ignored. Each ACL connection also counts as an
     * appearance, so a reader is announced again every time it links.
     */
    private final BroadcastReceiver BTIntentReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Adapter on and off changes are received but not acted on.
                case "android.bluetooth.adapter.action.STATE_CHANGED": {
                    break;
                }
                case "android.bluetooth.device.action.BOND_STATE_CHANGED": {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // -1 is returned when the extra is absent, and it matches neither branch.
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    {
                        if (device != null)
                            if (bondState == BluetoothDevice.BOND_BONDED)
                                bluetoothDevicePaired(device);
                            else if (bondState == BluetoothDevice.BOND_NONE)
                                bluetoothDeviceUnPaired(device);
                    }
                    break;
                }
                case BluetoothDevice.ACTION_ACL_CONNECTED: {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    bluetoothDevicePaired(device);
                    break;
                }
                case "available": {
                    String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
                    DeviceAttached(device);
                    break;
                }
                case "disappeared": {
                    String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
                    DeviceDeattached(device);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Utility function called when USB device is ready
     * @param device device
     */
    private synchronized void UsbDeviceattached(String device) {
        LOGGER.log(Level.INFO, "DeviceAttached to " + device);
        if (device != "NODEVICE")
            return;

        {
            // A placeholder named by the incoming string is built first, then renamed from the
            // wrapper's first reported name when one exists.
            ReaderDevice readerDevice = new ReaderDevice(device, "USB_PORT", new RFIDReader(device, 0, 0, "ASCII", "SERVICE_USB"));

            ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();

            if (readersNameList.size() > 0) {
                device = readersNameList.get(0);
                readerDevice.setName(device);
            }

            // Example: "RDR::EAS123" splits into host name "RDR" and serial "S123"; a name without
            // the separator stays whole as the host name, and no serial is set.
            String[] names = device.split(devicestr);
            readerDevice.setName(names[0]);
            readerDevice.getRFIDReader().setHostName(names[0]);
            if (names.length > 1) {
                String serialNum = names[1];
                // If SERIALNO_SIFFIX appears in the tail, only the text before it is kept as the
                // serial number.
                int index = names[1].indexOf(SERIALNO_SIFFIX);
                if (index >= 0)
                    serialNum = names[1].substring(0, index);
                readerDevice.setSerialNumber(serialNum);
            }

            // The same ReaderDevice object is passed to every handler.
            for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
                LOGGER.log(Level.INFO, "UsbDeviceattached: RFIDReaderAppeared " + device);
                handler.RFIDReaderAppeared(readerDevice);
            }
        }
    }

    /**
     * Utility function called when device removed
     * @param device device
     */
    private synchronized void UsbDeviceDeattached(String device) {
        // A fresh ReaderDevice with no RFIDReader is built for each handler, carrying the name
        // and, when present, the unparsed tail as serial number.
        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO, "UsbDeviceDeattached: RFIDReaderDisappeared " + device);
            API3TransportWrapper.DeInit();
            ReaderDevice readerDevice = new ReaderDevice(device, "USB_PORT", null);

            String[] names = device.split(devicestr);
            readerDevice.setName(names[0]);

            if (names.length > 1)
                readerDevice.setSerialNumber(names[1]);

            handler.RFIDReaderDisappeared(readerDevice);
        }
    }

    /**
     * Utility function called when device attached
     *
     * @param device
     */
    private synchronized void DeviceAttached(String device) {
        // Each handler receives its own ReaderDevice with a new serial-service RFIDReader whose
        // host name is the reported name; with no handlers attached nothing is created.
        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO, "DeviceAttached:RFIDReaderAppeared " + device);
            ReaderDevice readerDevice = new ReaderDevice(device, "COM_PORT", new RFIDReader(device, 0, 0, "ASCII", "SERVICE_SERIAL"));

            readerDevice.getRFIDReader().setHostName(device);
            handler.RFIDReaderAppeared(readerDevice);
        }
    }

    /**
     * Utility function called when device is removed
     *
     * @param device
     */
    private synchronized void DeviceDeattached(String device) {
        // The disappearance carries only the name and the COM_PORT label; the reader reference is
        // null.
        for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
            LOGGER.log(Level.INFO, "DeviceDeattached :RFIDReaderDisappeared " + device);
            handler.RFIDReaderDisappeared(new ReaderDevice(device, "COM_PORT", null));
        }
    }

    private void EnableAutomaticReconnection(boolean enable) {
    }

    /**
     * Ignored unless the transport is BLUETOOTH or ALL and the name passes isRFIDReader; the MAC
     * address is used as the device address, and each handler gets its own ReaderDevice.
     */
    private void bluetoothDevicePaired(BluetoothDevice device) {
        if ((m_senum_transport == ENUM_TRANSPORT.BLUETOOTH || m_senum_transport == ENUM_TRANSPORT.ALL) && isRFIDReader(device)) {
            for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
                LOGGER.log(Level.INFO, "RFIDReaderAppeared " + device.getName());
                ReaderDevice readerDevice = new ReaderDevice(device.getName(), device.getAddress(), new RFIDReader(device.getName(), 0, 0, "ASCII", "BLUETOOTH"));
                readerDevice.getRFIDReader().setHostName(device.getName());
                handler.RFIDReaderAppeared(readerDevice);
            }
        }
    }

    /**
     * Mirrors bluetoothDevicePaired, but the ReaderDevice it sends has no RFIDReader.
     */
    private void bluetoothDeviceUnPaired(BluetoothDevice device) {
        if ((m_senum_transport == ENUM_TRANSPORT.BLUETOOTH || m_senum_transport == ENUM_TRANSPORT.ALL) && isRFIDReader(device)) {
            for (RFIDReaderEventHandler handler : rfidReaderEventHandlers) {
                LOGGER.log(Level.INFO, "RFIDReaderDisappeared " + device.getName());
                handler.RFIDReaderDisappeared(new ReaderDevice(device.getName(), device.getAddress(), null));
            }
        }
    }

    /**
     * Acts only for SERVICE_USB or ALL, and adds at most one reader, taken from the first name the
     * transport wrapper reports.
     */
    private void loadUsbDevices(ArrayList<ReaderDevice> readerlistUSB) throws InvalidUsageException {
        if (m_senum_transport == ENUM_TRANSPORT.SERVICE_USB || m_senum_transport == ENUM_TRANSPORT.ALL) {
            synchronized (syncObject) {
                if (null != m_scontext) {
                    // Placeholder name, replaced when the wrapper returns a usable name.
                    String readerName = "NGRFDXX";
                    ReaderDevice readerDevice = new ReaderDevice(readerName, "USB_PORT", new RFIDReader(readerName, 0, 0, "ASCII", "SERVICE_USB"));

                    ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
                    if (null != readersNameList && readersNameList.size() != 0) {
                        readerName = readersNameList.get(0);
                        // "NODEVICE" from the wrapper means no USB reader, so nothing is added.
                        if (!readerName.equals("NODEVICE")) {
                            String[] names = readerName.split(devicestr);
                            readerDevice.setName(names[0]);
                            readerDevice.getRFIDReader().setHostName(names[0]);
                            if (names.length > 1) {
                                String serialNum = names[1];
                                int index = names[1].indexOf(SERIALNO_SIFFIX);
                                if (index >= 0)
                                    serialNum = names[1].substring(0, index);
                                readerDevice.setSerialNumber(serialNum);
                            }
                            readerDevice.setTransport("SERVICE_USB");
                            readerlistUSB.add(readerDevice);
                        }
                    } else {
                        // With no names at all, the placeholder reader is disposed; any exception
                        // from that is logged, not rethrown.
                        try {
                            readerDevice.getRFIDReader().Dispose();
                            readerDevice = null;
                        } catch (Exception e) {
                            if (null != e)
                                LOGGER.log(Level.INFO, e.getMessage());
                        }
                    }
                } else {
                    // Reaches GetAvailableRFIDReaderList, which rethrows USB failures to its
                    // caller.
                    throw new InvalidUsageException("RFID service context is null", "Application context is null");
                }
            }
        }
    }

    /**
     * Acts only for SERVICE_SERIAL or ALL; the lint suppression covers the raw constant values
     * used in this method.
     */
    @SuppressLint("WrongConstant")
    private void loadSerialDevices(ArrayList<ReaderDevice> readersList) throws InvalidUsageException {
        if (m_senum_transport == ENUM_TRANSPORT.SERVICE_SERIAL || m_senum_transport == ENUM_TRANSPORT.ALL) {
            synchronized (syncObject) {
                Object rfidService = null;
                String packagename = "com.zebra.rfid.rfidmanager";
                String classname = "com.zebra.rfid.rfidmanager.RFIDService";
                ComponentName component = new ComponentName(packagename, classname);

                if (null != m_scontext) {
                    try {
                        // Above Android 9 the service is looked up through RfidServiceMgr, where
                        // an IllegalStateException means it is unavailable; older versions ask the
                        // context for the "rfid" system service.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            try {
                                rfidService = RfidServiceMgr.getInstance();
                            } catch (IllegalStateException se) {
                                LOGGER.log(Level.INFO, "rfid service null");
                                rfidService = null;
                            }
                        } else
                            rfidService = (Object) m_scontext.getSystemService("rfid");
                        // Throws NameNotFoundException when the RFID service package is not installed
                        if (null == rfidService)
                            m_scontext.getPackageManager().getServiceInfo(component, 65536);

                        // Placeholder name; only the wrapper's first reported name is used, and if
                        // the wrapper reports none, nothing is added.
                        String readerName = "Trapper";
                        ReaderDevice readerDevice = new ReaderDevice(readerName, "COM_PORT", new RFIDReader(readerName, 0, 0, "ASCII", "SERVICE_SERIAL"));

                        ArrayList<String> readersNameList = API3TransportWrapper.GetAvailableReader();
                        if (null != readersNameList && readersNameList.size() != 0) {
                            readerName = readersNameList.get(0);
                            readerDevice.setName(readerName);
                            readerDevice.getRFIDReader().setHostName(readerName);
                            readerDevice.setTransport("SERVICE_SERIAL");
                            // The serial number is copied only when the capabilities are already
                            // populated; otherwise the device has none.
                            if (null != readerDevice.getRFIDReader().ReaderCapabilities)
                                readerDevice.setSerialNumber(readerDevice.getRFIDReader().ReaderCapabilities.m_sSerialNumber);
                            readersList.add(readerDevice);
                        } else {
                            readerDevice = null;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing service package becomes InvalidUsageException, which
                        // GetAvailableRFIDReaderList logs and swallows.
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
     * Adds nothing while Bluetooth is off; for each bonded device that passes isRFIDReader, the
     * MAC address serves as both address and serial number.
     */
    private void loadPairedDevices(ArrayList<ReaderDevice> readersList) {

        if ((m_senum_transport == ENUM_TRANSPORT.BLUETOOTH || m_senum_transport == ENUM_TRANSPORT.ALL) && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                if (isRFIDReader(device)) {
                    LOGGER.log(Level.INFO, "loadPairedDevices " + device.getName());
                    ReaderDevice readerDevice = new ReaderDevice(device.getName(), device.getAddress(), new RFIDReader(device.getName(), 0, 0, "ASCII", "BLUETOOTH"));
                    readerDevice.getRFIDReader().setHostName(device.getName());
                    readerDevice.setTransport("BLUETOOTH");
                    readerDevice.setSerialNumber(device.getAddress());
                    readersList.add(readerDevice);
                }
            }
        }
    }

    /**
     * A device counts as a reader only when it has a name that starts with one of three fixed
     * prefixes, so unnamed devices are rejected.
     */
    private boolean isRFIDReader(BluetoothDevice device) {
        if ((null != device.getName()) && (device.getName().startsWith("RFD8500") || device.getName().startsWith("RFD40") || device.getName().startsWith("RFD90")))
            return true;
        return false;
    }

    /**
     * Class implementation to receive Intent
     */
    class ReultIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only replies to the scanner input plugin command that carry both an identifier and a
            // result are handled; all other intents are ignored.
            String command = intent.getStringExtra("COMMAND");
            String commandidentifier = intent.getStringExtra("COMMAND_IDENTIFIER");
            String result = intent.getStringExtra("RESULT");
            try {
                // Result of enabling or disabling the scanner input plugin
                if (null != command && command.equals("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN")) {
                    if (null != commandidentifier && null != result) {
                        if (commandidentifier.equals("RFIDAPI3_ENABLE_SCANNER")) {
                            // RESULT_INFO entries are joined as "key: value" lines, so two entries
                            // give two lines, and they are logged only when the result is not
                            // SUCCESS.
                            Bundle noOfscanners = new Bundle();
                            String info = "";
                            if (intent.hasExtra("RESULT_INFO")) {
                                noOfscanners = intent.getBundleExtra("RESULT_INFO");
                                Set<String> keys = noOfscanners.keySet();
                                for (String key : keys) {
                                    info += key + ": " + noOfscanners.getString(key) + "\n";
                                }
                            }

                            if (result.equals("SUCCESS"))
                                LOGGER.log(Level.INFO, "Scanner Enabled...");
                            else
                                LOGGER.log(Level.INFO, "Failed to Enable scanner ..." + info);

                            // Also set on failure, so it signals that a reply arrived, not that
                            // the scanner is enabled.
                            mScannerStatusReceived=true;

                        } else if (commandidentifier.equals("RFIDAPI3_DISABLE_SCANNER")) {
                            Bundle noOfscanners = new Bundle();
                            String info = "";
                            if (intent.hasExtra("RESULT_INFO")) {
                                noOfscanners = intent.getBundleExtra("RESULT_INFO");
                                Set<String> keys = noOfscanners.keySet();
                                for (String key : keys) {
                                    info += key + ": " + noOfscanners.getString(key) + "\n";
                                }
                            }

                            if (result.equals("SUCCESS"))
                                LOGGER.log(Level.INFO, "Scanner Disabled...");
                            else
                                LOGGER.log(Level.INFO, "Failed to Disable scanner ..." + info);

                            // As with enabling, this is set whatever the result.
                            mScannerStatusReceived=true;

                        }
                    }
                }
            } catch (NullPointerException ne) {
                // A missing extra that surfaces as a NullPointerException is logged instead of
                // escaping the receiver.
                Log.e(TAG, "  DW API result not expected ");

            }
        }
    }

}
