package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.rfidmanager.RFIDService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

/** A handheld with a built-in reader behind the RFID manager service (SERVICE_SERIAL). */
@RunWith(RobolectricTestRunner.class)
public class TransServiceReaderTest {
    private static final String EPC1 = "E28011606000020D6B3E1A2B";
    private static final String EPC2 = "300833B2DDD9014000000001";
    private String vendor;

    @Before
    public void androidVendor() {
        // The library picks its Android layer from the VM vendor an Android device reports.
        vendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", "The Android Project");
    }

    @After
    public void restoreVendor() {
        System.setProperty("java.vendor", vendor);
    }

    /** Discover the service's reader, connect, run an inventory with read events, disconnect. */
    @Test
    public void discoverConnectAndInventory() throws Exception {
        SimulatedAsciiReader sim = new SimulatedAsciiReader("MC3390R-SIM", "20345520100042");
        sim.addTag(EPC1, "E2801160200074CF085609FD", "0011223344556677");
        sim.addTag(EPC2, "E2003412013AF00000000001", "0000000000000000");
        ShadowServiceManager.addBinderService(RFIDService.SERVICE_NAME, IRFIDDeviceInterface.class, new RFIDService(sim));
        ShadowServiceManager.setServiceAvailability(RFIDService.SERVICE_NAME, true);

        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.SERVICE_SERIAL);
        ArrayList<ReaderDevice> list = readers.GetAvailableRFIDReaderList();
        assertEquals(1, list.size());
        assertEquals("MC3390R-SIM", list.get(0).getName());
        RFIDReader reader = list.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals("20345520100042", reader.ReaderCapabilities.getSerialNumber());

        Set<String> seen = ConcurrentHashMap.newKeySet();
        CountDownLatch bothSeen = new CountDownLatch(2);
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
            }
        });
        reader.Actions.Inventory.perform();
        assertTrue(bothSeen.await(5, TimeUnit.SECONDS));
        reader.Actions.Inventory.stop();
        assertTrue(seen.contains(EPC1) && seen.contains(EPC2));

        reader.disconnect();
        assertFalse(reader.isConnected());
    }
}
