package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import standin.reader.SimulatedNgeReader;

/** The short-range NGE radio on the USB port (RE_USB: USB CDC, vendor 0x05E0, product 0x1702). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NgeUsbReaderTest.ShadowRadioLink.class)
public class NgeUsbReaderTest {
    private static final String SERIAL = "22118520100888";
    private SimulatedNgeReader device;
    private UsbManager usbManager;
    private UsbDevice radio;
    private RFIDReader reader;

    @Before
    public void radioOnUsb() {
        device = new SimulatedNgeReader("RE40", SERIAL);
        device.addTag("E28068940000501EC0B8C28F", -48);
        device.addTag("E28068940000401EC0B8C29A", -55);
        // The host service powers the radio; the radio itself answers on the USB link.
        SimulatedNgeReader.install(device);
        // Robolectric creates the shadow itself, so it gets the radio through this static field.
        // The field must be set before any connect claims the interface.
        ShadowRadioLink.radio = device;
        IReaders.getInstance(RuntimeEnvironment.getApplication());
        usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        radio = radio();
        // The second argument grants the USB permission, so connect is not stopped by a missing
        // permission.
        shadowOf(usbManager).addOrUpdateUsbDevice(radio, true);
    }

    @After
    public void disconnect() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
        // This undoes the setup's add.
        shadowOf(usbManager).removeUsbDevice(radio);
    }

    /**
     * Without the radio on the USB port the connect fails; once it is plugged in the
     * connect succeeds and an inventory reports the tags of the field as read events.
     */
    @Test
    public void connectsOverUsbAndReadsTheTagsInTheField() throws Exception {
        // With the device removed the connect has to fail. It is added back before the second
        // connect.
        shadowOf(usbManager).removeUsbDevice(radio);
        reader = new RFIDReader("rfid", 921600, "RE_USB");
        try {
            reader.connect();
            fail("connect without the radio on USB");
        } catch (OperationFailureException expected) {
            assertFalse(reader.isConnected());
        }

        shadowOf(usbManager).addOrUpdateUsbDevice(radio, true);
        // A new RFIDReader is used after the failed connect.
        reader = new RFIDReader("rfid", 921600, "RE_USB");
        reader.connect();
        assertTrue(reader.isConnected());

        Set<String> epcs = NgeReaderTest.inventoryEpcs(reader);
        Set<String> field = new HashSet<>();
        field.add("E28068940000501EC0B8C28F");
        field.add("E28068940000401EC0B8C29A");
        assertEquals(field, epcs);

        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    /** The ten accesses in a row of the serial test each give their own result over USB too. */
    @Test
    public void accessesInARowEachGiveTheirOwnResult() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_USB");
        reader.connect();
        NgeReaderTest.accessesInARow(reader, device);
    }

    /**
     * Robolectric's USB connection hands bulk IN data only to a queued UsbRequest; a read with a
     * timeout is a bulk transfer, so this link gives the radio's answers to those, waiting at most
     * the timeout. The radio starts serving when the host claims its data interface.
     */
    @Implements(UsbDeviceConnection.class)
    public static class ShadowRadioLink extends ShadowUsbDeviceConnection {
        static SimulatedNgeReader radio;
        private final ByteArrayOutputStream fromRadio = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            super.claimInterface(intf, force);
            // The radio reads what the host sends from the outgoing stream, and writes its answers
            // into fromRadio.
            radio.serve(getOutgoingDataStream(), new OutputStream() {
                @Override
                public void write(int b) {
                    // Single bytes go through the array write, so they also take the lock and wake
                    // waiting reads.
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    // This is the same monitor that bulkTransfer waits on with synchronized
                    // (this).
                    synchronized (ShadowRadioLink.this) {
                        fromRadio.write(b, off, len);
                        ShadowRadioLink.this.notifyAll();
                    }
                }
            });
            // The result is true whatever the base claim returned.
            return true;
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // OUT transfers go to the base shadow, which records them in the outgoing stream the
            // radio reads.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                return super.bulkTransfer(endpoint, buffer, length, timeout);
            }
            synchronized (this) {
                // The deadline is fixed once, so wake-ups with no data never stretch the total
                // wait past the timeout.
                long end = System.currentTimeMillis() + timeout;
                while (fromRadio.size() == 0) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        // -1 reports a timeout or an interrupt, as a failed bulk transfer returns
                        // a negative count.
                        return -1;
                    }
                    try {
                        wait(left);
                    } catch (InterruptedException e) {
                        return -1;
                    }
                }
                byte[] all = fromRadio.toByteArray();
                // At most length bytes are handed over and the rest is kept for the next read. For
                // example, 100 buffered bytes with length 64 return 64 and keep 36.
                int n = Math.min(length, all.length);
                System.arraycopy(all, 0, buffer, 0, n);
                fromRadio.reset();
                fromRadio.write(all, n, all.length - n);
                return n;
            }
        }
    }

    /** A CDC data interface with a bulk IN and a bulk OUT endpoint, named as the radio names itself. */
    private static UsbDevice radio() {
        // The product id 0x1702 and the serial match the class description and the simulated
        // radio.
        return TransUsbReaderTest.cdcDevice("/dev/bus/usb/001/003", 0x1702, "Zebra RFID", 64, SERIAL);
    }
}
