package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import com.zebra.commoniolib.usbiomgr;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothSocket;

import standin.scanner.SimulatedScanner;

/** J25: a scanner over Bluetooth SPP and over USB CDC gives its identity and a decode event. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ScanConnectTest {

    private static final String PULL_TRIGGER_XML = "<inArgs><scannerID>%d</scannerID></inArgs>";

    private Application app;
    private SDKHandler sdk;
    private final BlockingQueue<String> barcodes = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        sdk = new SDKHandler(app);
        sdk.dcssdkSetDelegate(new IDcsSdkApiDelegate() {
            public void dcssdkEventCommunicationSessionEstablished(FasterFirmwareFlags scanner) { }
            public void dcssdkEventCommunicationSessionTerminated(int scannerID) { }
            public void dcssdkEventBarcode(byte[] data, int type, int scannerID) {
                barcodes.add(scannerID + ":" + type + ":" + new String(data));
            }
            public void dcssdkEventImage(byte[] imageData, int scannerID) { }
        });
    }

    @Test
    public void bluetoothScannerDecodes() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        SimulatedScanner scanner = new SimulatedScanner("RS5100-LR", "S19350523");
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        scanner.serve(socket.getOutputStreamSink(), socket.getInputStreamFeeder());

        BluetoothManager manager = new BluetoothManager(app);
        manager.setSdkHandler(sdk);
        BluetoothScanner bt = new BluetoothScanner(app).initialize(device.getAddress(), "RS5100 LR", "RS5100", sdk);
        bt.setScannerId("2");
        assertTrue(manager.connect2(bt));
        sdk.notifyScannerConnected(bt);
        assertEquals("RS5100-LR", bt.getScannerModel());
        assertEquals("S19350523", bt.getSerialNumber());

        scanner.presentBarcode(3, "4006381333931");
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS,
                sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2011, String.format(PULL_TRIGGER_XML, 2), null, 2));
        assertEquals("2:3:4006381333931", barcodes.poll(5, TimeUnit.SECONDS));
        manager.disconnect(bt);
    }

    @Test
    public void bluetoothScannerNotBondedIsNotConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothManager manager = new BluetoothManager(app);
        BluetoothScanner bt = new BluetoothScanner(app).initialize("00:11:22:33:44:66", "RS5100", "RS5100", sdk);
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        assertFalse(manager.connect2(bt));
    }

    @Test
    public void usbCdcScannerDecodes() throws Exception {
        UsbInterface cdc = new UsbInterface(0, 0, "CDC", UsbConstants.USB_CLASS_COMM, 2, 1);
        cdc.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0x80, 250);
        configuration.setInterfaces(new Parcelable[]{cdc});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x05E0, 0x1900, 0, 0, 0, "maker",
                "DS8178", "1.0", new UsbConfiguration[]{configuration}, "", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "21182523";
                    }
                });
        UsbManager usbManager = app.getSystemService(UsbManager.class);
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
        SimulatedScanner scanner = new SimulatedScanner("DS8178-SR7U2100SGW", "21182523");
        usbiomgr.plugIn(scanner);

        USBCDCScanner usb = new USBCDCScanner(app);
        usb.setUsbDevice(device);
        usb.setUsbManager(usbManager);
        assertTrue(usb.initialize(sdk));
        assertTrue(usb.connect());
        assertEquals(1, usb.sendHostInit());
        sdk.notifyScannerConnected(usb);
        assertEquals("DS8178:21182523", usb.getScannerName());

        scanner.presentBarcode(8, "ZEBRA-128");
        assertEquals(DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS,
                sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2011, String.format(PULL_TRIGGER_XML, 1), null, 1));
        assertEquals("1:8:ZEBRA-128", barcodes.poll(5, TimeUnit.SECONDS));
        usb.disconnect();
    }
}
