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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

@RunWith(RobolectricTestRunner.class)
public class TransUsbSerialTest {
    private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> readerEvents = new LinkedBlockingQueue<>();

    /** A reader sled on USB (CDC ACM, 0x05E0:0x1701) is listed, connected and carries lines. */
    @Test
    public void usbReaderIsListedConnectedAndCarriesLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IReaders.getInstance(app).setreaderinterface(new IReaders() {
            @Override
            public void USBDeviceAttached(String name) {
                readerEvents.add("attached " + name);
            }

            @Override
            public void USBDeviceDeAttached(String name) {
                readerEvents.add("detached " + name);
            }
        });
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(readerSled(), true);

        TransportUsbSerial transport = new TransportUsbSerial();
        transport.SetQueue(queue);
        assertEquals(Collections.singletonList("RFD4031S20345520100099"), transport.GetAvailableReaders());
        assertTrue(transport.Connect("RFD4031S20345520100099"));

        // The simulated reader sits at the device end of the opened connection.
        Object port = ReflectionHelpers.getField(RfidUsbMgr.getInstance("longRange"), "usbSerialPort");
        ShadowUsbDeviceConnection device = shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(port, "mConnection"));
        new SimulatedAsciiReader("RFD4031", "S20345520100099").serve(device.getOutgoingDataStream(), new OutputStream() {
            @Override
            public void write(int b) {
                device.writeIncomingData(new byte[]{(byte) b});
            }

            @Override
            public void write(byte[] b, int off, int len) {
                device.writeIncomingData(Arrays.copyOfRange(b, off, off + len));
            }
        });

        transport.WriteData("getversion\n");
        assertEquals("Command:getversion,Status:OK,Device:,Version:", next());
        assertEquals(",,RFID_DEVICE,2.0.0.0", next());

        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("attached RFD4031S20345520100099", readerEvents.poll(5, TimeUnit.SECONDS));
        assertEquals("detached RFD4031S20345520100099", readerEvents.poll(5, TimeUnit.SECONDS));
    }

    private static UsbDevice readerSled() {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface data = new UsbInterface(1, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "RFID", 0, 250);
        configuration.setInterfaces(new Parcelable[]{data});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x05E0, 0x1701, 0, 0, 0, "Zebra Technologies",
                "RFD4031", "1.00", new UsbConfiguration[]{configuration}, "S20345520100099",
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "S20345520100099";
                    }
                });
    }

    private String next() throws InterruptedException {
        return queue.poll(5, TimeUnit.SECONDS);
    }
}
