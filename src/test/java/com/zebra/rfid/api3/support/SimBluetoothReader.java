package com.zebra.rfid.api3.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import standin.reader.SimulatedAsciiReader;

/**
 * Pairs a simulated handheld reader with the phone under Robolectric's Bluetooth shadows: a bonded
 * BluetoothDevice with the reader's model name, and the RFCOMM socket the shadows hand out, whose
 * streams carry the app's command text to the reader and the reader's lines back.
 */
public final class SimBluetoothReader {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    static final boolean TRACE = true;

    private SimBluetoothReader() {
    }

    public static BluetoothDevice pair(SimulatedAsciiReader reader, String address) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(reader.getName());
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        // The shadows give every RFCOMM request of the process the same socket.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        ShadowBluetoothSocket link = shadowOf(socket);
        serve(reader, link.getOutputStreamSink(), link.getInputStreamFeeder());
        return device;
    }

    /**
     * One thread writes every reader line with CR LF, another reads the app's text. The socket's
     * pipes report "Write end dead" or "Pipe broken" while the app thread that wrote last has
     * ended; reading goes on until the app writes again or closes the socket.
     */
    private static void serve(SimulatedAsciiReader reader, InputStream fromApp, OutputStream toApp) {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        reader.setHost(l -> { if (TRACE) System.err.println(System.currentTimeMillis() % 100000 + " < " + l); lines.add(l); });
        Thread writer = new Thread(() -> {
            try {
                while (true) {
                    toApp.write((lines.take() + "\r\n").getBytes(StandardCharsets.UTF_8));
                    toApp.flush();
                }
            } catch (IOException | InterruptedException e) {
                reader.setHost(null);
            }
        }, "SimBluetoothReader-out");
        writer.setDaemon(true);
        writer.start();
        Thread listener = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    int len = fromApp.read(buffer);
                    if (len < 0)
                        return;
                    if (TRACE) System.err.print(System.currentTimeMillis() % 100000 + " > " + new String(buffer, 0, len, StandardCharsets.UTF_8));
                    reader.receive(new String(buffer, 0, len, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    if (!"Write end dead".equals(e.getMessage()) && !"Pipe broken".equals(e.getMessage()))
                        return;
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "SimBluetoothReader-in");
        listener.setDaemon(true);
        listener.start();
    }
}
