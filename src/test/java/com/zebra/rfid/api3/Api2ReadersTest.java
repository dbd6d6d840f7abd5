/*
 * Checks that Bluetooth reader discovery filters the adapter's bonded devices by name. A shadow
 * adapter is enabled and given two bonded devices. The single ReaderDevice that results is then
 * checked for its name, serial number, transport and host name.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class Api2ReadersTest {

    /**
     * Builds a Robolectric shadow device with the given address and name. It counts as bonded only
     * once it is passed to setBondedDevices.
     */
    private static BluetoothDevice bonded(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** Bluetooth discovery lists only the bonded devices named like a reader model. */
    @Test
    public void bluetoothListsBondedReadersOnly() throws Exception {
        // The connect permission is granted before the adapter is read, because bonded-device
        // queries need it on Android 12 and later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(
                bonded("00:11:22:33:44:55", "RFD4031-G10B700-US"),
                bonded("00:11:22:33:44:66", "Headset"))));

        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        ArrayList<ReaderDevice> list = readers.GetAvailableRFIDReaderList();

        // Only the device whose name looks like a reader model is kept, and the headset is
        // dropped. The reader's serial number is its Bluetooth address, and its host name is the
        // device name.
        assertEquals(1, list.size());
        ReaderDevice reader = list.get(0);
        assertEquals("RFD4031-G10B700-US", reader.getName());
        assertEquals("00:11:22:33:44:55", reader.getSerialNumber());
        assertEquals("BLUETOOTH", reader.getTransport());
        assertEquals("RFD4031-G10B700-US", reader.getRFIDReader().getHostName());
    }
}
