/*
 * Drives SDKHandler the way an app does, against simulated scanners on Robolectric's Bluetooth and
 * USB shadows. setUp registers a delegate that turns session and barcode callbacks into strings on
 * two bounded queues. The tests then poll those queues with timeouts to check session start,
 * decode events and session end. Bluetooth scanners are paired with pairScanner and wired by
 * serving the simulator on the shadow RFCOMM socket, while USB CDC scanners are attached with
 * plugInUsbScanner. listedId ties each test to the scanner id the SDK assigns. Two nested shadows
 * change Bluetooth behaviour for single tests: one lets closing a server socket end a waiting
 * accept, and one makes socket creation fail.
 */
package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import com.zebra.commoniolib.usbiomgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadows.ShadowBluetoothSocket;

import standin.scanner.SimulatedScanner;

/**
 * As an app does, a paired Bluetooth SPP scanner and an attached USB CDC scanner are listed,
 * a session is opened on each, gives its identity and a decode event, and is ended; a scanner
 * connecting in gets a session while the app accepts incoming connections.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ScanConnectTest {

    /**
     * Filled with String.format and the scanner id; it is used as the argument of trigger-style
     * opcodes that need nothing besides the id.
     */
    private static final String PULL_TRIGGER_XML = "<inArgs><scannerID>%d</scannerID></inArgs>";
    /**
     * Takes the scanner id and then an action code, both as %d.
     */
    private static final String ACTION_XML = "<inArgs><scannerID>%d</scannerID><cmdArgs><arg-int>%d</arg-int></cmdArgs></inArgs>";

    private Application app;
    private SDKHandler sdk;
    /**
     * Bounded to four entries each. ArrayBlockingQueue.add throws once the queue is full, so a
     * flood of unexpected callbacks fails inside the delegate instead of growing without limit.
     */
    private final BlockingQueue<String> barcodes = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<String> sessions = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        sdk = new SDKHandler(app);
        // The delegate runs on SDK threads, and the tests read its output only through the
        // blocking queues with poll timeouts. A missing callback therefore shows up as a null
        // compared against the expected string.
        sdk.dcssdkSetDelegate(new IDcsSdkApiDelegate() {
            public void dcssdkEventCommunicationSessionEstablished(FasterFirmwareFlags scanner) {
                // Records "up:" plus id, name and serial joined by colons, which is the exact form
                // the tests compare against.
                sessions.add("up:" + scanner.getScannerID() + ":" + scanner.getScannerName() + ":" + scanner.getSerialNumber());
            }
            public void dcssdkEventCommunicationSessionTerminated(int scannerID) {
                sessions.add("down:" + scannerID);
            }
            public void dcssdkEventBarcode(byte[] data, int type, int scannerID) {
                // Records id, barcode type and data, so one string checks all three. For example,
                // id 1, type 3 and "4006381333931" give "1:3:4006381333931".
                barcodes.add(scannerID + ":" + type + ":" + new String(data));
            }
            public void dcssdkEventImage(byte[] imageData, int scannerID) { }
        });
    }

    /** Pairs a Bluetooth scanner (uncategorized device class) named "RS5100 LR". */
    static BluetoothDevice pairScanner(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("RS5100 LR");
        shadowOf(device).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.Major.UNCATEGORIZED));
        // Replaces the whole bonded set with this one device, so a later call drops any earlier
        // pairing. This lets listedId find exactly one Bluetooth scanner.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** The id of the one listed scanner of this kind. */
    static int listedId(SDKHandler sdk, Class<? extends FasterFirmwareFlags> kind) {
        ArrayList<FasterFirmwareFlags> available = new ArrayList<>();
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkGetAvailableScannersList(available));
        // Keeps only scanners of the requested class, so a USB scanner and a Bluetooth scanner
        // listed together can each be picked out. Exactly one must remain, or the assertion fails.
        available.removeIf(scanner -> !kind.isInstance(scanner));
        assertEquals(1, available.size());
        return available.get(0).getScannerID();
    }

    @Test
    public void bluetoothScannerDecodes() throws Exception {
        BluetoothDevice device = pairScanner("00:11:22:33:44:55");
        SimulatedScanner scanner = new SimulatedScanner("RS5100-LR", "S19350523");
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        // Served before the session is opened, on the socket the shadows hand to every RFCOMM
        // request, so the SDK's connect reaches this simulator.
        scanner.serve(socket.getOutputStreamSink(), socket.getInputStreamFeeder());

        int id = listedId(sdk, BluetoothScanner.class);
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));
        assertEquals("up:" + id + ":RS5100 LR:S19350523", sessions.poll(5, TimeUnit.SECONDS));

        // The barcode is only staged here; it is sent to the SDK when the opcode 2011 command
        // below goes out, and the delegate receives it afterwards.
        scanner.presentBarcode(3, "4006381333931");
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS,
                sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2011, String.format(PULL_TRIGGER_XML, id), null, id));
        assertEquals(id + ":3:4006381333931", barcodes.poll(5, TimeUnit.SECONDS));
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkTerminateCommunicationSession(id));
        assertEquals("down:" + id, sessions.poll(5, TimeUnit.SECONDS));
    }

    /** A server socket whose close ends a waiting accept, as a device's does; ACCEPTING holds each one waited on. */
    @Implements(BluetoothServerSocket.class)
    public static class ClosingServerSocket extends ShadowBluetoothServerSocket {
        /**
         * Static and shared across instances, because the test thread needs the server socket the
         * SDK's own thread is waiting on. Each accept call adds its socket once, in the order the
         * SDK starts waiting.
         */
        static final BlockingQueue<BluetoothServerSocket> ACCEPTING = new LinkedBlockingQueue<>();
        @RealObject
        private BluetoothServerSocket realSocket;
        /**
         * Volatile, because close is called on a different thread from the one looping in accept.
         */
        private volatile boolean closed;

        @Implementation
        @Override
        protected BluetoothSocket accept(int timeout) throws IOException {
            ACCEPTING.add(realSocket);
            // Polls the base accept in 100 ms slices and checks the closed flag between them, so a
            // close ends the wait within about one slice. Without the loop, a blocking accept
            // would not notice the close.
            while (!closed) {
                try {
                    BluetoothSocket socket = super.accept(100);
                    // A connection that arrives just as the socket closes is dropped, so a closed
                    // socket never hands out a link.
                    if (!closed) {
                        return socket;
                    }
                } catch (IOException e) {
                    // no connection yet
                }
            }
            throw new IOException("Socket closed");
        }

        @Implementation
        @Override
        protected void close() throws IOException {
            // The flag is set before the base close, so the accept loop sees it on its next check.
            closed = true;
            super.close();
        }
    }

    @Test
    @Config(shadows = ClosingServerSocket.class)
    public void scannerConnectsInWhileSwitchedOn() throws Exception {
        BluetoothDevice device = pairScanner("00:11:22:33:44:88");
        SimulatedScanner scanner = new SimulatedScanner("RS5100-LR", "S19350524");
        sdk.dcssdkSetAcceptIncomingConnections(true);
        // Waits for the first server socket the SDK listens on, then connects the paired device to
        // it. deviceConnected returns the socket whose streams the simulator is served on.
        BluetoothSocket socket = shadowOf(ClosingServerSocket.ACCEPTING.poll(5, TimeUnit.SECONDS)).deviceConnected(device);
        scanner.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        int id = listedId(sdk, BluetoothScanner.class);
        // No establish call is made: the incoming connection alone has to produce the session-up
        // callback.
        assertEquals("up:" + id + ":RS5100 LR:S19350524", sessions.poll(5, TimeUnit.SECONDS));

        // the session starts with scanning disabled; the app enables it and pulls the trigger
        scanner.presentBarcode(3, "4006381333931");
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS,
                sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2014, String.format(PULL_TRIGGER_XML, id), null, id));
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS,
                sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2011, String.format(PULL_TRIGGER_XML, id), null, id));
        assertEquals(id + ":3:4006381333931", barcodes.poll(5, TimeUnit.SECONDS));

        // the host waits on a new server socket during the session and another after it; switched
        // off, it stops waiting
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkTerminateCommunicationSession(id));
        assertEquals("down:" + id, sessions.poll(5, TimeUnit.SECONDS));
        // This poll discards the server socket the host waits on during the session. The one it
        // waits on after the session ends is the one kept next.
        ClosingServerSocket.ACCEPTING.poll(5, TimeUnit.SECONDS);
        BluetoothServerSocket listening = ClosingServerSocket.ACCEPTING.poll(5, TimeUnit.SECONDS);
        // Incoming connections are turned off before a device connects to that last server socket.
        // The simulator served there must then produce no session within two seconds.
        sdk.dcssdkSetAcceptIncomingConnections(false);
        socket = shadowOf(listening).deviceConnected(device);
        new SimulatedScanner("RS5100-LR", "S19350524").serve(shadowOf(socket).getOutputStreamSink(),
                shadowOf(socket).getInputStreamFeeder());
        assertNull(sessions.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void bluetoothScannerNotBondedIsNotConnected() {
        pairScanner("00:11:22:33:44:66");
        int id = listedId(sdk, BluetoothScanner.class);
        // The scanner is listed while bonded and then unbonded before the session is opened, so
        // establish has to notice the missing bond at connect time.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE, sdk.dcssdkEstablishCommunicationSession(id));
    }

    /** Attaches a USB CDC scanner whose far end is the given simulated scanner. */
    private UsbDevice plugInUsbScanner(SimulatedScanner scanner) {
        // A communications-class interface with two bulk endpoints of 64 bytes: address 0x81 has
        // the IN direction bit set, and 0x01 is OUT.
        UsbInterface cdc = new UsbInterface(0, 0, "CDC", UsbConstants.USB_CLASS_COMM, 2, 1);
        cdc.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0x80, 250);
        configuration.setInterfaces(new Parcelable[]{cdc});
        // The serial reader returns the same serial the simulated scanner is created with in the
        // tests that call this helper.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x05E0, 0x1900, 0, 0, 0, "maker",
                "DS8178", "1.0", new UsbConfiguration[]{configuration}, "", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "21182523";
                    }
                });
        // The true flag registers the device with permission already granted, so the SDK can open
        // it without a permission prompt.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        // Connects the simulated scanner as the far end of the USB link, after the device is
        // visible to UsbManager.
        usbiomgr.plugIn(scanner);
        return device;
    }

    @Test
    public void usbCdcScannerDecodes() throws Exception {
        SimulatedScanner scanner = new SimulatedScanner("DS8178-SR7U2100SGW", "21182523");
        plugInUsbScanner(scanner);
        // A Bluetooth scanner is paired too, so the list holds one scanner of each kind. This
        // checks that the class filter and the ids keep them apart.
        pairScanner("00:11:22:33:44:77");

        // listed beside a paired Bluetooth scanner, each with its own id
        int id = listedId(sdk, USBCDCScanner.class);
        assertNotEquals(listedId(sdk, BluetoothScanner.class), id);
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));
        assertEquals("up:" + id + ":DS8178:21182523:21182523", sessions.poll(5, TimeUnit.SECONDS));

        scanner.presentBarcode(8, "ZEBRA-128");
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS,
                sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2011, String.format(PULL_TRIGGER_XML, id), null, id));
        assertEquals(id + ":8:ZEBRA-128", barcodes.poll(5, TimeUnit.SECONDS));
        // an action the scanner takes (a beep) succeeds, one it refuses (no beep or LED code) fails
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(6000,
                String.format(ACTION_XML, id, RMDAttributes.RMD_ATTR_VALUE_ACTION_HIGH_SHORT_BEEP_1), null, id));
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(6000,
                String.format(ACTION_XML, id, 44), null, id));
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkTerminateCommunicationSession(id));
        assertEquals("down:" + id, sessions.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void usbCdcScannerUnpluggedEndsSession() throws Exception {
        UsbDevice device = plugInUsbScanner(new SimulatedScanner("DS8178-SR7U2100SGW", "21182523"));
        int id = listedId(sdk, USBCDCScanner.class);
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));
        assertEquals("up:" + id + ":DS8178:21182523:21182523", sessions.poll(5, TimeUnit.SECONDS));

        // Only the shadow UsbManager entry is removed. The scanner list call that follows is what
        // must notice the removal and report the session down.
        shadowOf(app.getSystemService(UsbManager.class)).removeUsbDevice(device);
        sdk.dcssdkGetAvailableScannersList(new ArrayList<>());
        assertEquals("down:" + id, sessions.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void usbCdcScannerDecodesMultipacketBarcode() throws Exception {
        plugInUsbScanner(new SimulatedScanner("DS8178-SR7U2100SGW", "21182523"));
        int id = listedId(sdk, USBCDCScanner.class);
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));

        // one multipacket frame (0x73): packet 0, decode data (0xF3), size 9, barcode type 8, barcode
        byte[] frame = Arrays.copyOf(new byte[]{20, 0x73, 0, 0, 0, (byte) 0xF3, 0, 0, 0, 9, 8}, 22);
        System.arraycopy("ZEBRA-128".getBytes(), 0, frame, 11, 9);
        int sum = 0;
        // The checksum is the 16-bit two's complement of the sum of bytes 0 to 19, stored high
        // byte first. Here the header bytes add up to 395 and "ZEBRA-128" to 572, giving 967, so
        // -967 is stored as 0xFC and 0x39.
        for (int i = 0; i < 20; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[20] = (byte) (-sum >> 8);
        frame[21] = (byte) -sum;
        // The broadcast is limited to this app's package and carries the raw frame in the
        // "response" extra. This skips the simulator and feeds the frame straight to the USB CDC
        // response path.
        app.sendBroadcast(new Intent(USBCDCScanner.USB_CDC_RESPONSE_ACTION)
                .setPackage(app.getPackageName()).putExtra("response", frame));
        assertEquals(id + ":8:ZEBRA-128", barcodes.poll(5, TimeUnit.SECONDS));
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS, sdk.dcssdkTerminateCommunicationSession(id));
    }

    /** A device whose RFCOMM socket cannot be created, as when the adapter is going off. */
    @Implements(BluetoothDevice.class)
    public static class NoSocketDevice extends ShadowBluetoothDevice {
        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // Every RFCOMM socket request under this shadow throws, so establishing a Bluetooth
            // session cannot get a socket.
            throw new IOException("socket not created");
        }
    }

    @Test
    @Config(shadows = NoSocketDevice.class)
    public void bluetoothSocketNotCreatedFailsConnect() throws Exception {
        pairScanner("00:11:22:33:44:99");
        int id = listedId(sdk, BluetoothScanner.class);
        // Run on its own thread with a ten-second bound on the result, so a connect that hangs on
        // the missing socket fails the test instead of blocking it.
        Future<DCSSDKDefs.DCSSDK_RESULT> result = Executors.newSingleThreadExecutor()
                .submit(() -> sdk.dcssdkEstablishCommunicationSession(id));
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE, result.get(10, TimeUnit.SECONDS));
    }
}
