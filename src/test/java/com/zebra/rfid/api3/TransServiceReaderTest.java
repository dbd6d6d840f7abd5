/*
 * Tests the SERVICE_SERIAL path from start to end. A simulated reader with two tags is registered
 * as the system RFID binder service, Readers discovers it, and its RFIDReader connects, runs an
 * inventory and reports trigger keys. inventoryAndTriggerKey is shared with the USB sled test,
 * which passes its own read time, key action and key code. It adds one listener that records tag
 * IDs and trigger events, then drives the inventory and the key presses in that order.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zebra.rfid.rfidmanager.RFIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

/** A handheld with a built-in reader behind the RFID manager service (SERVICE_SERIAL). */
@RunWith(RobolectricTestRunner.class)
public class TransServiceReaderTest {
    private static final String EPC1 = "E28011606000020D6B3E1A2B";
    private static final String EPC2 = "300833B2DDD9014000000001";

    /**
     * Discover the service's reader, connect, run an inventory with read events, press and
     * release the device's trigger key, disconnect.
     */
    @Test
    public void discoverConnectAndInventory() throws Exception {
        SimulatedAsciiReader sim = new SimulatedAsciiReader("MC3390R-SIM", "20345520100042");
        sim.addTag(EPC1, "E2801160200074CF085609FD", "0011223344556677");
        sim.addTag(EPC2, "E2003412013AF00000000001", "0000000000000000");
        // Registering the binder and marking it available is what makes the reader visible to
        // discovery below.
        ShadowServiceManager.addBinderService(RFIDService.SERVICE_NAME, IRFIDDeviceInterface.class, new RFIDService(sim));
        ShadowServiceManager.setServiceAvailability(RFIDService.SERVICE_NAME, true);

        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.SERVICE_SERIAL);
        ArrayList<ReaderDevice> list = readers.GetAvailableRFIDReaderList();
        // Only the service's reader is listed, under the simulated reader's model name.
        assertEquals(1, list.size());
        assertEquals("MC3390R-SIM", list.get(0).getName());
        RFIDReader reader = list.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        // The serial number reaches the capabilities from the simulated reader during connect.
        assertEquals("20345520100042", reader.ReaderCapabilities.getSerialNumber());

        inventoryAndTriggerKey(reader, 5, "com.symbol.button.R1", KeyEvent.KEYCODE_BUTTON_R1);

        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    /**
     * Runs an inventory with read events until both tags are read, then presses and releases the
     * device's trigger key (the key broadcast keyAction); each reaches the app as a trigger event.
     */
    static void inventoryAndTriggerKey(RFIDReader reader, int readSeconds, String keyAction, int keyCode) throws Exception {
        // A concurrent set, because read events arrive off the test thread; add is true only the
        // first time for each ID, so the latch counts distinct tags, not reads: two tags read a
        // hundred times still count it down just twice.
        Set<String> seen = ConcurrentHashMap.newKeySet();
        CountDownLatch bothSeen = new CountDownLatch(2);
        BlockingQueue<HANDHELD_TRIGGER_EVENT_TYPE> triggers = new LinkedBlockingQueue<>();
        // Read events and attached tag data are switched on before the listener is added and the
        // inventory starts.
        reader.Events.setTagReadEvent(true);
        reader.Events.setAttachTagDataWithReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                TagData tag = e.getReadEventData().tagData;
                // Events without tag data are skipped.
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
        // Fails if both tags are not seen within readSeconds.
        assertTrue(bothSeen.await(readSeconds, TimeUnit.SECONDS));
        reader.Actions.Inventory.stop();
        // The latch only counted two distinct IDs, so this checks that they are the two expected
        // EPCs.
        assertTrue(seen.contains(EPC1) && seen.contains(EPC2));

        // Handheld events are enabled only after the inventory stops.
        reader.Events.setHandheldEvent(true);
        // A press and then a release are sent; after each the main looper is idled so the receiver
        // runs, and the next trigger event must be PRESSED, then RELEASED.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent key = new Intent(keyAction);
            key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            RuntimeEnvironment.getApplication().sendBroadcast(key);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(action == KeyEvent.ACTION_DOWN ? HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED
                    : HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED, triggers.poll(5, TimeUnit.SECONDS));
        }
    }
}
