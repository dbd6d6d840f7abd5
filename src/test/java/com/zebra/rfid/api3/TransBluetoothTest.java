/*
 * Tests the Bluetooth transport against Robolectric's shadow adapter, device and socket. Setup
 * grants the connect permission, enables the adapter, bonds one named device and keeps the RFCOMM
 * socket the shadow hands out, so each test can feed that socket's input and read what the
 * transport wrote to its output. The tests cover a full round trip of a command and its reply
 * lines, and a Connect that returns false on a closed socket or an unbonded device. The last test
 * covers a reader that answers before Connect begins to wait.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TransBluetoothTest {
    /**
     * Connect is given this name, and the bonded device below carries the same name.
     */
    private static final String READER = "RFD4031-G10B700-US";
    private BluetoothDevice device;
    private BluetoothSocket socket;

    @Before
    public void pairReader() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName(READER);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded set holds only this device; the unbonded test changes its bond state rather
        // than removing it from the set.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The shadow hands every RFCOMM request the same socket, so this is the transport's socket.
        socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** Connect, send a command line to the reader, and receive its reply lines on the queue. */
    @Test
    public void connectWriteAndReceiveLines() throws Exception {
        TransportBT transport = new TransportBT();
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        // The queue is set before Connect so that lines received once connected have somewhere to
        // go.
        transport.SetQueue(queue);

        assertTrue(transport.Connect(READER));

        transport.WriteData("getversion\n");
        // readLine stops after the newline and keeps it, so the compared string includes the "\n"
        // that was sent.
        assertEquals("getversion\n", readLine(shadowOf(socket).getOutputStreamSink()));

        // A reply split over two socket reads still comes out as whole lines; the empty line that
        // ends a response comes out as "".
        shadowOf(socket).getInputStreamFeeder().write("Command:getversion,Sta".getBytes(StandardCharsets.UTF_8));
        shadowOf(socket).getInputStreamFeeder().write("tus:OK\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        // Each poll waits at most 5 seconds, so a missing line fails the assertion with null
        // instead of hanging the test.
        assertEquals("Command:getversion,Status:OK", queue.poll(5, TimeUnit.SECONDS));
        assertEquals("", queue.poll(5, TimeUnit.SECONDS));

        transport.Disconnect();
        try {
            // After Disconnect a write must throw IOException; the empty catch is the passing
            // path.
            transport.WriteData("abort\n");
            fail("a disconnected transport must refuse writes");
        } catch (IOException expected) {
        }
    }

    @Test
    public void failedSocketConnectReturnsFalse() throws Exception {
        // A closed socket refuses to connect.
        socket.close();
        // Connect reports the failure as false rather than throwing.
        assertFalse(new TransportBT().Connect(READER));
    }

    @Test
    public void readerThatIsNotBondedIsNotConnected() throws Exception {
        // The device is still in the bonded set but no longer bonded, and that alone makes Connect
        // return false.
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        assertFalse(new TransportBT().Connect(READER));
    }

    /** A reader that answers before Connect starts to wait still wakes Connect. */
    @Test
    public void connectAnsweredAtOnceReturnsTrue() throws Exception {
        TransportBT transport = new TransportBT();
        // The replacement connect sends message 12 with the device name in its bundle, then waits
        // until the handler has run it, so the answer is already handled when Connect starts to
        // wait.
        transport.bluetoothService = new BluetoothService(null, transport.mHandler) {
            @Override
            synchronized void connect(BluetoothDevice reader) {
                Message msg = transport.mHandler.obtainMessage(12);
                Bundle bundle = new Bundle();
                bundle.putString("device_name", reader.getName());
                msg.setData(bundle);
                transport.mHandler.sendMessage(msg);
                // The handler has taken the answer before connect returns.
                CountDownLatch handled = new CountDownLatch(1);
                // A countdown posted after the message runs only once the handler has taken the
                // message, and awaiting it holds connect back until then.
                transport.mHandler.post(handled::countDown);
                try {
                    handled.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        };
        // Connect runs on its own daemon thread so a Connect that never wakes makes get time out
        // after 10 seconds instead of blocking the test, and the stuck thread does not keep the
        // JVM alive.
        FutureTask<Boolean> connect = new FutureTask<>(() -> transport.Connect(READER));
        Thread caller = new Thread(connect);
        caller.setDaemon(true);
        caller.start();
        assertTrue(connect.get(10, TimeUnit.SECONDS));
    }

    /**
     * Reads one byte at a time and casts each to char, stopping after '\n' or at end of stream; an
     * empty string means the stream ended before any byte.
     */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            sb.append((char) c);
            if (c == '\n')
                break;
        }
        return sb.toString();
    }
}
