package com.zebra.scannercontrol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE.TYPE_DEBUG;

/**
 * The scanner SDK's gateway: it lists the available scanners, opens and ends their sessions,
 * keeps the scanners that have a session, relays their events to the application's delegate,
 * and runs the application's opcode + XML commands on them.
 */
public class SDKHandler {

    private static final String TAG = "SDKHandler";

    /** While set, BluetoothManager accepts sessions that scanners open (scan-to-connect). */
    static boolean acceptIncomingConnections = false;

    private final Context context;
    private final BluetoothManager bluetoothManager;
    private USBCDCScanner usbScanner;
    private IDcsSdkApiDelegate delegate;
    /**
     * Holds only scanners with an open session, keyed by scanner id, and is guarded by this
     * object's lock.
     */
    private final Map<Integer, FasterFirmwareFlags> activeScanners = new HashMap<>();
    /**
     * Keyed by hardware serial number; bluetoothDeviceAppeared and makeInactive use the Bluetooth
     * address as that key.
     */
    private final Map<String, BluetoothScanner> bluetoothScanners = new HashMap<>();
    // 1 is the USB CDC scanner's id
    private int nextBluetoothScannerId = 2;

    public SDKHandler(Context context) {
        this.context = context;
        bluetoothManager = new BluetoothManager(context);
        bluetoothManager.setSdkHandler(this);
    }

    public void dcssdkSetDelegate(IDcsSdkApiDelegate delegate) {
        this.delegate = delegate;
    }

    /** Switches on or off the sessions that scanners open to this host (scan-to-connect). */
    public void dcssdkSetAcceptIncomingConnections(boolean accept) {
        acceptIncomingConnections = accept;
        if (accept) {
            bluetoothManager.startListeningOnly();
        } else {
            bluetoothManager.stopAccepting();
        }
    }

    /**
     * Adds the scanners the application can open a session with: the paired Bluetooth scanners
     * and the USB CDC scanner (id 1) when one is attached. A scanner keeps its id.
     */
    public synchronized DCSSDKDefs.DCSSDK_RESULT dcssdkGetAvailableScannersList(ArrayList<FasterFirmwareFlags> scannersList) {
        Set<BluetoothScanner> paired = new HashSet<>();
        bluetoothManager.getAvailableScanners(paired);
        for (BluetoothScanner listed : paired) {
            // The stored object is reused, so a scanner keeps the id it was first given. Ids are
            // never reused.
            BluetoothScanner scanner = bluetoothScanners.get(listed.getScannerHWSerialNumber());
            if (scanner == null) {
                scanner = listed;
                scanner.setScannerId(String.valueOf(nextBluetoothScannerId++));
                bluetoothScanners.put(scanner.getScannerHWSerialNumber(), scanner);
            }
            // Appends only; the caller's list is not cleared first, so passing the same list twice
            // lists scanners twice.
            scannersList.add(scanner);
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Collection<UsbDevice> attached = usbManager.getDeviceList().values();
        // A USB scanner that is no longer attached has its session ended, and the delegate is
        // told, before it is forgotten. If it had no session, the terminate call just returns
        // FAILURE, which is ignored.
        if (usbScanner != null && !attached.contains(usbScanner.getUsbDevice())) {
            dcssdkTerminateCommunicationSession(usbScanner.getScannerID());
            usbScanner = null;
        }
        // Any attached device is tried, but only the first one that initializes becomes the USB
        // scanner. Later devices are skipped once one is set.
        for (UsbDevice device : attached) {
            if (usbScanner == null) {
                USBCDCScanner scanner = new USBCDCScanner(context);
                scanner.setUsbDevice(device);
                scanner.setUsbManager(usbManager);
                usbScanner = scanner.initialize(this) ? scanner : null;
            }
        }
        if (usbScanner != null) {
            scannersList.add(usbScanner);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /** Opens a session with the listed scanner of this id; the delegate hears of it. */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerID) {
        // Id 1 means USB. Bluetooth ids start at 2, so the loop below never replaces a USB match.
        FasterFirmwareFlags scanner = (scannerID == 1) ? usbScanner : null;
        synchronized (this) {
            for (BluetoothScanner bluetoothScanner : bluetoothScanners.values()) {
                if (bluetoothScanner.getScannerID() == scannerID) {
                    scanner = bluetoothScanner;
                }
            }
        }
        // The connect runs outside the lock, so other callers are not held up while it is slow.
        boolean connected;
        if (scanner instanceof USBCDCScanner) {
            // USB counts as connected only if the port opens and host init returns 1.
            connected = ((USBCDCScanner) scanner).connect() && ((USBCDCScanner) scanner).sendHostInit() == 1;
        } else {
            // An unknown id leaves scanner null, which fails here without a connect attempt.
            connected = scanner != null && bluetoothManager.connect2((BluetoothScanner) scanner);
        }
        if (!connected) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        notifyScannerConnected(scanner);
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /** Ends the session with the scanner of this id; the delegate hears of it. */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerID) {
        FasterFirmwareFlags scanner;
        synchronized (this) {
            // Removing under the lock means that of two terminates for one id, only one finds the
            // scanner. The other returns FAILURE, and the delegate hears of the end once.
            scanner = activeScanners.remove(scannerID);
        }
        if (scanner == null) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        if (scanner instanceof USBCDCScanner) {
            ((USBCDCScanner) scanner).disconnect();
        } else {
            bluetoothManager.disconnect((BluetoothScanner) scanner);
        }
        scanner.cleanUp();
        if (delegate != null) {
            delegate.dcssdkEventCommunicationSessionTerminated(scannerID);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /** The scanner behind a Bluetooth device that opened a session, known from now on. */
    synchronized BluetoothScanner bluetoothDeviceAppeared(BluetoothDevice device) {
        BluetoothScanner scanner = bluetoothScanners.get(device.getAddress());
        if (scanner == null) {
            // A device with no name gets "Unknown". The third initialize argument is the name up
            // to its first space, e.g. "AB12 X" gives "AB12".
            String name = (device.getName() != null) ? device.getName() : "Unknown";
            scanner = new BluetoothScanner(context).initialize(device.getAddress(), name,
                    name.contains(" ") ? name.substring(0, name.indexOf(" ")) : name, this);
            scanner.setScannerId(String.valueOf(nextBluetoothScannerId++));
            bluetoothScanners.put(device.getAddress(), scanner);
        }
        DebugConfig.log(TYPE_DEBUG, TAG, "bluetoothDeviceAppeared " + device.getAddress() + " id " + scanner.getScannerID());
        return scanner;
    }

    /**
     * A scanner got its session: its model and serial number are read from it, then the
     * application hears of it.
     */
    void notifyScannerConnected(FasterFirmwareFlags scanner) {
        synchronized (this) {
            // The scanner is registered before its identity is read, so commands and terminate can
            // reach it while the reads run.
            activeScanners.put(scanner.getScannerID(), scanner);
        }
        ArrayList<ScannerAttribute> identity = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(RMDAttributes.RMD_ATTR_MODEL_NUMBER);
        ids.add(RMDAttributes.RMD_ATTR_SERIAL_NUMBER);
        // If the identity read fails, the delegate is still told, with model and serial number
        // left unset.
        if (getAttributes(scanner, ids, identity) == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            for (ScannerAttribute attribute : identity) {
                if (attribute.getId() == RMDAttributes.RMD_ATTR_MODEL_NUMBER) {
                    scanner.setScannerModel(((String) attribute.getValue()).trim());
                } else if (attribute.getId() == RMDAttributes.RMD_ATTR_SERIAL_NUMBER) {
                    scanner.setSerialNumber(((String) attribute.getValue()).trim());
                }
            }
            if (scanner instanceof USBCDCScanner) {
                ((USBCDCScanner) scanner).updateScannerName();
            }
        }
        if (delegate != null) {
            delegate.dcssdkEventCommunicationSessionEstablished(scanner);
        }
    }

    /** The session of the scanner at this Bluetooth device ends; notify tells the application. */
    void makeInactive(BluetoothDevice device, boolean notify) {
        FasterFirmwareFlags ended = null;
        synchronized (this) {
            // A copy is iterated because entries are removed inside the loop. A null device ends
            // nothing.
            for (FasterFirmwareFlags scanner : new ArrayList<>(activeScanners.values())) {
                if (device != null && device.getAddress().equals(scanner.getScannerHWSerialNumber())) {
                    ended = activeScanners.remove(scanner.getScannerID());
                }
            }
        }
        if (ended != null) {
            ended.cleanUp();
            if (notify && delegate != null) {
                delegate.dcssdkEventCommunicationSessionTerminated(ended.getScannerID());
            }
        }
    }

    void dataBarcodeEvent(byte[] barcodeData, int barcodeType, int scannerId) {
        if (delegate != null) {
            delegate.dcssdkEventBarcode(barcodeData, barcodeType, scannerId);
        }
    }

    void dataImageEvent(byte[] imageData, int scannerId) {
        if (delegate != null) {
            delegate.dcssdkEventImage(imageData, scannerId);
        }
    }

    /**
     * Runs the command opcode on the scanner with the given id, its arguments in inXML. Opcodes
     * below 2000 are management (RSM) commands: 2 gets the listed attributes and writes them to
     * outXML, 5 sets and 6 stores attributes. 6000 performs the beeper/LED action given as
     * arg-int; the others (aim, trigger, scan enable/disable, image capture) take no arguments.
     */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(int opcode, String inXML,
            StringBuilder outXML, int scannerID) {
        FasterFirmwareFlags scanner;
        synchronized (this) {
            scanner = activeScanners.get(scannerID);
        }
        // A busy scanner fails at once; the call does not wait for it.
        if (scanner == null || scanner.isBusy()) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }
        ScannerCommand command = new ScannerCommand((short) opcode, inXML);
        if (opcode == 2) {
            ArrayList<ScannerAttribute> attributes = new ArrayList<>();
            DCSSDKDefs.DCSSDK_RESULT result = getAttributes(scanner, command.getAttribList(), attributes);
            // With a null outXML the attributes are still read, and only the result is returned.
            if (result == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS && outXML != null) {
                outXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><outArgs><scannerID>").append(scannerID)
                        .append("</scannerID><arg-xml><response><opcode>").append(opcode)
                        .append("</opcode><attrib_list>");
                for (ScannerAttribute attribute : attributes) {
                    outXML.append(attribute.toXml());
                }
                outXML.append("</attrib_list></response></arg-xml></outArgs>");
            }
            return result;
        }
        if (opcode == 5 || opcode == 6) {
            // The payload for set and store is the attribute records laid out by
            // ScannerAttribute.writeTo.
            ByteArrayOutputStream records = new ByteArrayOutputStream();
            for (Object attribute : command.getAttribList()) {
                ((ScannerAttribute) attribute).writeTo(records);
            }
            command.addBytes(records.toByteArray());
        } else if (opcode == 100) {
            // getBytes() without a charset uses the platform default.
            command.addBytes(command.getMessage().getBytes());
        }
        CommandResponse response = new CommandResponse();
        return run(scanner, command, response);
    }

    /** Reads the attributes with the given ids (an RSM get) from the scanner. */
    private DCSSDKDefs.DCSSDK_RESULT getAttributes(FasterFirmwareFlags scanner, ArrayList<Integer> ids,
            ArrayList<ScannerAttribute> attributes) {
        // The ids are copied into the command's own list.
        ScannerCommand command = new ScannerCommand((short) 2, new ArrayList<>(ids));
        for (Object attribute : command.getAttribList()) {
            int id = (Integer) attribute;
            // Each id goes as two bytes, high first: id 533 becomes 0x02 0x15.
            command.addByte((byte) (id >> 8));
            command.addByte((byte) id);
        }
        CommandResponse response = new CommandResponse();
        DCSSDKDefs.DCSSDK_RESULT result = run(scanner, command, response);
        if (result == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS) {
            try {
                // Offset 4 skips the RSM header. Any RuntimeException from a malformed reply,
                // including an index out of bounds, becomes FAILURE.
                ScannerAttribute.readAll(response.getPayload(), 4, attributes);
            } catch (RuntimeException e) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "bad attribute reply " + e.getMessage());
                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
            }
        }
        return result;
    }

    /**
     * Sends the command: a management command goes as an RSM message, its payload behind the
     * 4-byte header (length of the whole message, high byte first; opcode; status 0). The reply
     * of a management command must be an RSM message of the same opcode with status 0, and that
     * of an action (6000, sent as an attribute set) one of opcode 5 with status 0. A management
     * opcode that ScannerCommand does not know has no payload and fails.
     */
    private DCSSDKDefs.DCSSDK_RESULT run(FasterFirmwareFlags scanner, ScannerCommand command, CommandResponse response) {
        int opcode = command.getOpcode();
        byte[] payload = null;
        if (opcode < 2000) {
            if (!command.hasPayload()) {
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
            }
            // The length counts the 4 header bytes too: three ids make a 6-byte payload, so the
            // length is 10, sent as 0x00 0x0A.
            int length = command.getPayloadSize() + 4;
            // Inserting at 0, 1, 2 and 3 in this order leaves the header in front of the payload.
            command.insertByte(0, (byte) (length >> 8));
            command.insertByte(1, (byte) length);
            command.insertByte(2, (byte) opcode);
            command.insertByte(3, (byte) 0);
            payload = command.toByteArray();
        }
        CommandRequest request = new CommandRequest(command.getOpcode(), payload, command.getAttribList(), true, 5000);
        // The finally block clears the flag even if processInterfaceCommand throws.
        scanner.setSdkCallInProgress(true);
        DCSSDKDefs.DCSSDK_RESULT result;
        try {
            result = scanner.processInterfaceCommand(request, response, false);
        } finally {
            scanner.setSdkCallInProgress(false);
        }
        // Replies to commands sent without an RSM payload, other than 6000, are not checked here.
        if (result == DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS && (payload != null || opcode == 6000)) {
            byte[] reply = response.getPayload();
            // Only the low byte is compared, because that is all the header at index 2 carries.
            int replyOpcode = (opcode == 6000) ? 5 : opcode & 0xFF;
            if (reply == null || reply.length < 4 || (reply[2] & 0xFF) != replyOpcode || reply[3] != 0) {
                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
            }
        }
        return result;
    }
}
