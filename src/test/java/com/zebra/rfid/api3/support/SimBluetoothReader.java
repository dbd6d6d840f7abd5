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
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import standin.reader.SimulatedAsciiReader;

/**
 * Pairs a simulated handheld reader with the phone under Robolectric's Bluetooth shadows: a bonded
 * BluetoothDevice named like the reader model, and the RFCOMM socket the shadows hand out, whose
 * streams carry the app's command text to the reader and the reader's lines back.
 */
public final class SimBluetoothReader {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private SimBluetoothReader() {
    }

    public static BluetoothDevice pair(SimulatedAsciiReader reader, String address) throws IOException {
        // The permission is granted before the device and adapter calls below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        // The device carries the reader's own name, as a real reader announces its model.
        shadowOf(device).setName(reader.getName());
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // setBondedDevices replaces the whole set, so the devices already bonded are copied in to
        // stay paired beside this one.
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        serve(reader, device);
        return device;
    }

    /** The reader comes back on a new link, with its tags and settings as they were. */
    public static void switchOn(SimulatedAsciiReader reader, BluetoothDevice device) throws IOException {
        // The closed socket is spent; the next RFCOMM request gets a new one.
        ShadowBluetoothDevice.reset();
        // After the reset, serving again binds the same reader to the new socket.
        serve(reader, device);
    }

    private static void serve(SimulatedAsciiReader reader, BluetoothDevice device) throws IOException {
        // The shadows give every RFCOMM request of the process the same socket.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        ShadowBluetoothSocket link = shadowOf(socket);
        // The sink holds what the app writes to the socket, and the feeder supplies what the app
        // reads, so the reader answers on the app's input.
        reader.serve(link.getOutputStreamSink(), link.getInputStreamFeeder());
    }

    /** The reader goes away (switched off, out of range): its end of the link closes. */
    public static void switchOff(BluetoothDevice device) throws IOException {
        // Only the reader's side closes: the app's reads reach end of stream, while the reader
        // keeps its tags and settings for switchOn.
        shadowOf(device.createRfcommSocketToServiceRecord(SPP_UUID)).getInputStreamFeeder().close();
    }
}
