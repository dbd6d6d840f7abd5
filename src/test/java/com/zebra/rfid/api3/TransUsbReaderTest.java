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
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

/** A reader sled on the USB port (SERVICE_USB: USB CDC ACM, vendor 0x05E0, product 0x1701). */
@RunWith(RobolectricTestRunner.class)
public class TransUsbReaderTest {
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
        shadowOf(usbManager).addOrUpdateUsbDevice(sled, true);

        Readers readers = new Readers(app, ENUM_TRANSPORT.SERVICE_USB);
        BlockingQueue<String> appeared = new LinkedBlockingQueue<>();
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
        Object port = ReflectionHelpers.getField(RfidUsbMgr.getInstance("longRange"), "usbSerialPort");
        ShadowUsbDeviceConnection link = shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(port, "mConnection"));
        sim.serve(link.getOutgoingDataStream(), new OutputStream() {
            @Override
            public void write(int b) {
                link.writeIncomingData(new byte[]{(byte) b});
            }

            @Override
            public void write(byte[] b, int off, int len) {
                link.writeIncomingData(Arrays.copyOfRange(b, off, off + len));
            }
        });

        RFIDReader reader = list.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals(SERIAL, reader.ReaderCapabilities.getSerialNumber());

        Set<String> seen = ConcurrentHashMap.newKeySet();
        CountDownLatch bothSeen = new CountDownLatch(2);
        BlockingQueue<HANDHELD_TRIGGER_EVENT_TYPE> triggers = new LinkedBlockingQueue<>();
        reader.Events.setTagReadEvent(true);
        reader.Events.setAttachTagDataWithReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                TagData tag = e.getReadEventData().tagData;
                if (tag != null && seen.add(tag.getTagID()))
                    bothSeen.countDown();
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
                    triggers.add(e.StatusEventData.HandheldTriggerEventData.getHandheldEvent());
            }
        });
        reader.Actions.Inventory.perform();
        assertTrue(bothSeen.await(10, TimeUnit.SECONDS));
        reader.Actions.Inventory.stop();

        reader.Events.setHandheldEvent(true);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent key = new Intent("com.symbol.button.L1");
            key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_BUTTON_L1));
            app.sendBroadcast(key);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(action == KeyEvent.ACTION_DOWN ? HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED
                    : HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED, triggers.poll(5, TimeUnit.SECONDS));
        }
        reader.disconnect();

        // Unplugging and plugging the sled back in is reported to the app.
        shadowOf(usbManager).removeUsbDevice(sled);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("disappeared RFD4031" + SERIAL, appeared.poll(5, TimeUnit.SECONDS));
        shadowOf(usbManager).addOrUpdateUsbDevice(sled, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("appeared RFD4031" + SERIAL, appeared.poll(5, TimeUnit.SECONDS));
        // The USB service keeps the first context it was given, so the sled is unplugged again
        // for the tests that follow in this process.
        shadowOf(usbManager).removeUsbDevice(sled);
    }

    /** A CDC ACM data interface with a bulk IN endpoint of one-byte packets and a bulk OUT. */
    private static UsbDevice readerSled() {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface data = new UsbInterface(1, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "RFID", 0, 250);
        configuration.setInterfaces(new Parcelable[]{data});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x05E0, 0x1701, 0, 0, 0, "Zebra Technologies",
                "RFD4031", "1.00", new UsbConfiguration[]{configuration}, SERIAL,
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return SERIAL;
                    }
                });
    }
}
