package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zebra.rfid.rfidmanager.RFIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.reader.SimulatedAsciiReader;

/** The RFID manager facade on a handheld whose reader sits behind the RFID service. */
@RunWith(RobolectricTestRunner.class)
public class TransManagerApiTest {
    /**
     * initialize finds no USB or Bluetooth reader and takes the service's one; after the facade's
     * own connect a written antenna command is applied to the reader and its reply read back;
     * a Connect is broadcast.
     */
    @Test
    public void initializeConnectWriteAndRead() throws Exception {
        // With no bonded Bluetooth devices, and no USB reader, initialize can only take the
        // service's reader.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        SimulatedAsciiReader sim = new SimulatedAsciiReader("MC3390R-SIM", "20345520100042");
        // The binder service is registered and made available before initialize looks it up.
        ShadowServiceManager.addBinderService(RFIDService.SERVICE_NAME, IRFIDDeviceInterface.class, new RFIDService(sim));
        ShadowServiceManager.setServiceAvailability(RFIDService.SERVICE_NAME, true);

        List<String> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter("status_ReaderConnected");
        // A connect failure is also received, so it would show up in the list and fail the
        // equality.
        filter.addAction("status_ReaderConnectFail");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);

        RFIDManagerAPI api = RFIDManagerAPI.getRFIDManagerAPI();
        api.initialize(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.SERVICE_SERIAL);
        assertTrue(api.connect());
        api.Write("setantennaconfiguration .power 270 .linkprofileindex 1 .tari 0");
        assertEquals("Command: setantennaconfiguration,Status:OK", api.ReadData());
        // The short keys are taken as well.
        api.Write("setantennaconfiguration .p 200 .lx 1 .ta 0");
        assertEquals("Command: setantennaconfiguration,Status:OK", api.ReadData());
        api.Write("setqueryparams .e 0 .i 1 .j 1");
        assertEquals("Command: setqueryparams,Status:OK", api.ReadData());
        api.Disconnect();

        api.Connect("csp-client");
        // LocalBroadcastManager delivers on the main looper, so it is idled before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds every broadcast since the receiver was registered, so both connect calls
        // together gave exactly one broadcast.
        assertEquals(Collections.singletonList("status_ReaderConnected"), broadcasts);
        api.Disconnect();
    }
}
