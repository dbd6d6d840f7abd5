package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

/** A reader sled on the USB port (SERVICE_USB: USB CDC ACM, vendor 0x05E0, product 0x1701). */
@RunWith(RobolectricTestRunner.class)
public class TransUsbReaderTest {
    /**
     * The serial the device reports. The listed name is the product name followed by it: "RFD4031"
     * + "S20345520100077".
     */
    private static final String SERIAL = "S20345520100077";
    private static final String EPC1 = "E28011606000020D6B3E1A2B";
    private static final String EPC2 = "300833B2DDD9014000000001";

    /**
     * Discover and connect the sled, run an inventory, press and release the device's trigger
     * key, then see the sled go and come back.
     */
    @Test
    public void discoverConnectInventoryAndAttachEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbDevice sled = readerSled();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // true grants USB permission, so listing can open the port without a permission request.
        shadowOf(usbManager).addOrUpdateUsbDevice(sled, true);

        Readers readers = new Readers(app, ENUM_TRANSPORT.SERVICE_USB);
        BlockingQueue<String> appeared = new LinkedBlockingQueue<>();
        // Appear and disappear notices queue in order, so each poll below takes the next one.
        Readers.attach(new Readers.RFIDReaderEventHandler() {
            @Override
            public void RFIDReaderAppeared(ReaderDevice device) {
                appeared.add("appeared " + device.getName());
            }

            @Override
            public void RFIDReaderDisappeared(ReaderDevice device) {
                appeared.add("disappeared " + device.getName());
            }
        });
        ArrayList<ReaderDevice> list = readers.GetAvailableRFIDReaderList();
        assertEquals(1, list.size());
        assertEquals("RFD4031" + SERIAL, list.get(0).getName());

        // Listing the reader opened its USB serial port; the simulated sled sits at its far end.
        SimulatedAsciiReader sim = new SimulatedAsciiReader("RFD4031", SERIAL);
        sim.addTag(EPC1, "E2801160200074CF085609FD", "0011223344556677");
        sim.addTag(EPC2, "E2003412013AF00000000001", "0000000000000000");
        // The port object exists only after listing opened it, so this lookup has to follow
        // GetAvailableRFIDReaderList.
        Object port = ReflectionHelpers.getField(RfidUsbMgr.getInstance("longRange"), "usbSerialPort");
        ShadowUsbDeviceConnection link = shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(port, "mConnection"));
        // The simulator reads its input from what the host writes to the port. Its replies are
        // written back as incoming data, so the host reads them from the same connection.
        sim.serve(link.getOutgoingDataStream(), new OutputStream() {
            @Override
            public void write(int b) {
                // A single byte is passed on as a one-byte array.
                link.writeIncomingData(new byte[]{(byte) b});
            }

            @Override
            public void write(byte[] b, int off, int len) {
                // Only the off..off+len slice is passed on, because writeIncomingData takes a
                // whole array.
                link.writeIncomingData(Arrays.copyOfRange(b, off, off + len));
            }
        });

        RFIDReader reader = list.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals(SERIAL, reader.ReaderCapabilities.getSerialNumber());

        // Ten seconds for both tags to be read over the serial link.
        TransServiceReaderTest.inventoryAndTriggerKey(reader, 10, "com.symbol.button.L1", KeyEvent.KEYCODE_BUTTON_L1);
        reader.disconnect();

        // Unplugging and plugging the sled back in is reported to the app.
        shadowOf(usbManager).removeUsbDevice(sled);
        // Removing the device sends no intent, so the detach broadcast is sent here and delivered
        // by idling the looper.
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("disappeared RFD4031" + SERIAL, appeared.poll(5, TimeUnit.SECONDS));
        // Same for reattaching: add the device, then send the attach intent.
        shadowOf(usbManager).addOrUpdateUsbDevice(sled, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("appeared RFD4031" + SERIAL, appeared.poll(5, TimeUnit.SECONDS));
        // The USB service keeps the first context it was given, so the sled is unplugged again
        // for the tests that follow in this process.
        shadowOf(usbManager).removeUsbDevice(sled);
    }

    /** After a disconnect, reConnect opens the sled's port again. */
    @Test
    public void reConnectAfterDisconnectOpensThePort() {
        Application app = RuntimeEnvironment.getApplication();
        UsbDevice sled = readerSled();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(sled, true);
        RfidUsbMgr usbMgr = RfidUsbMgr.getInstance("longRange");
        assertTrue(usbMgr.UsbSerialConnect(app));
        // Disconnected first, so reConnect has to open the port again.
        usbMgr.Disconnect();

        assertTrue(usbMgr.reConnect(app));
        assertTrue(usbMgr.isConnected());
        usbMgr.Disconnect();
        // Unplugged at the end, as in the test above, so later tests sharing the USB service do
        // not see the sled.
        shadowOf(usbManager).removeUsbDevice(sled);
    }

    /** A CDC ACM data interface with a bulk IN endpoint of one-byte packets and a bulk OUT. */
    private static UsbDevice readerSled() {
        return cdcDevice("/dev/bus/usb/001/002", 0x1701, "RFD4031", 1, SERIAL);
    }

    /** A Zebra USB device with one CDC data interface: a bulk IN endpoint of the given packet size and a bulk OUT. */
    static UsbDevice cdcDevice(String path, int productId, String productName, int inPacketSize, String serial) {
        // 0x81 has the direction bit set and so is the IN endpoint; 0x02 is OUT, with 64-byte
        // packets.
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, inPacketSize, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        // Only a CDC data interface, number 1, is described; there is no control interface.
        UsbInterface data = new UsbInterface(1, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "RFID", 0, 250);
        configuration.setInterfaces(new Parcelable[]{data});
        // Vendor 0x05E0, as named for the sled in the class comment.
        return new UsbDevice.Builder(path, 0x05E0, productId, 0, 0, 0, "Zebra Technologies",
                productName, "1.00", new UsbConfiguration[]{configuration}, serial,
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        // The same serial is returned whatever package asks.
                        return serial;
                    }
                });
    }
}
