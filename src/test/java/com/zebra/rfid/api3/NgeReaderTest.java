package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedNgeReader;

/** The built-in reader over NGE (RE_SERIAL), from the app's calls down to the simulated radio. */
@RunWith(RobolectricTestRunner.class)
public class NgeReaderTest {
    private SimulatedNgeReader device;
    private RFIDReader reader;
    private String vendor;

    @Before
    public void builtInReader() {
        // The library picks its Android transports only on the Android runtime.
        vendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", "The Android Project");
        ShadowBuild.setProduct("TC53E_US");
        device = new SimulatedNgeReader("RE40", "22118520100777");
        device.addTag("E28068940000501EC0B8C28F", -48);
        device.addTag("E28068940000401EC0B8C29A", -55);
        SimulatedNgeReader.install(device);
        IReaders.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void disconnect() throws Exception {
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
        System.setProperty("java.vendor", vendor);
    }

    /** J1/J2: the built-in reader is discovered on RE_SERIAL, connects and disconnects. */
    @Test
    public void discoversConnectsAndDisconnectsTheBuiltInReader() throws Exception {
        ShadowBuild.setModel("EM45");
        ArrayList<ReaderDevice> found = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL)
                .GetAvailableRFIDReaderList();
        assertEquals(1, found.size());
        assertEquals("RFIDEM45", found.get(0).getName());
        assertEquals("22118520100777", found.get(0).getSerialNumber());

        reader = found.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        assertEquals(SimulatedNgeReader.STATE_ON, device.getHostState());

        reader.disconnect();
        assertFalse(reader.isConnected());
        assertEquals(SimulatedNgeReader.STATE_OFF, device.getHostState());
    }

    /** J1: the host's reader-unavailable and reader-available events reach the app's handler. */
    @Test
    public void hostReportsTheReaderLeavingAndComingBack() throws Exception {
        ShadowBuild.setModel("EM45");
        final CountDownLatch gone = new CountDownLatch(1);
        final CountDownLatch back = new CountDownLatch(1);
        final String[] name = new String[1];
        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        Readers.attach(new Readers.RFIDReaderEventHandler() {
            @Override
            public void RFIDReaderAppeared(ReaderDevice found) {
                name[0] = found.getName();
                back.countDown();
            }

            @Override
            public void RFIDReaderDisappeared(ReaderDevice lost) {
                gone.countDown();
            }
        });
        reader = readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
        reader.connect();

        device.setAvailable(false);
        assertTrue(gone.await(5, TimeUnit.SECONDS));
        device.setAvailable(true);
        assertTrue(back.await(5, TimeUnit.SECONDS));
        assertEquals("RFIDEM45", name[0]);
    }

    /** A radio the host service reports unavailable makes connect fail. */
    @Test
    public void connectFailsWhenTheRadioIsUnavailable() throws Exception {
        device.setAvailable(false);
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        try {
            reader.connect();
            fail("connect to an unavailable radio");
        } catch (OperationFailureException expected) {
            assertFalse(reader.isConnected());
        }
    }

    /** J7: an inventory reports the tags of the field as read events until it is stopped. */
    @Test
    public void inventoryReadsTheTagsInTheField() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        Set<String> epcs = inventoryEpcs(reader);
        Set<String> field = new HashSet<>();
        field.add("E28068940000501EC0B8C28F");
        field.add("E28068940000401EC0B8C29A");
        assertEquals(field, epcs);
        assertTrue(device.getRoundsRun() > 0);
    }

    /** Runs an inventory until a tag is read, stops it and gives the EPCs the reader reported. */
    static Set<String> inventoryEpcs(final RFIDReader reader) throws Exception {
        final CountDownLatch reads = new CountDownLatch(1);
        final CountDownLatch stopped = new CountDownLatch(1);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                reads.countDown();
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    stopped.countDown();
                }
            }
        });
        reader.Events.setTagReadEvent(true);
        reader.Events.setInventoryStopEvent(true);

        reader.Actions.Inventory.perform();
        assertTrue(reads.await(5, TimeUnit.SECONDS));
        Thread.sleep(300);
        reader.Actions.Inventory.stop();
        assertTrue(stopped.await(5, TimeUnit.SECONDS));

        Set<String> epcs = new HashSet<>();
        for (TagData tag : reader.Actions.getReadTags(100)) {
            epcs.add(tag.getTagID());
        }
        return epcs;
    }

    /** J16: a trigger press posted by the host service reaches the app as a handheld event. */
    @Test
    public void triggerPressFromTheHostIsAHandheldEvent() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        final CountDownLatch pressed = new CountDownLatch(1);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT
                        && e.StatusEventData.HandheldTriggerEventData.getHandheldEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
                    pressed.countDown();
                }
            }
        });
        reader.Events.setHandheldEvent(true);

        device.postHostEvent(SimulatedNgeReader.EVENT_TRIGGER_PRESSED, "RFID trigger");
        assertTrue(pressed.await(5, TimeUnit.SECONDS));
    }

    /** J6: the battery state comes from the host service as a battery status event. */
    @Test
    public void deviceStatusReportsTheBatteryOfTheHost() throws Exception {
        device.setBattery(42, true);
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        final CountDownLatch battery = new CountDownLatch(1);
        final int[] level = new int[1];
        final boolean[] charging = new boolean[1];
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.BATTERY_EVENT) {
                    level[0] = e.StatusEventData.BatteryData.getLevel();
                    charging[0] = e.StatusEventData.BatteryData.getCharging();
                    battery.countDown();
                }
            }
        });
        reader.Events.setBatteryEvent(true);

        reader.Config.getDeviceStatus(true, false, false);
        assertTrue(battery.await(5, TimeUnit.SECONDS));
        assertEquals(42, level[0]);
        assertTrue(charging[0]);
    }

    /**
     * J15: a region of the reader's SKU is stored in the radio's NVM; a region of another SKU is
     * not offered and is refused.
     */
    @Test
    public void regionOfTheSkuIsStoredOthersAreRefused() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();

        RegulatoryConfig canada = new RegulatoryConfig();
        canada.setRegion("CAN");
        canada.setStandardName("Canada");
        canada.setIsHoppingOn(true);
        canada.setEnabledChannels(new String[]{"902750", "915750"});
        reader.Config.setRegulatoryConfig(canada);
        assertEquals(3, device.getUserRegionWord() >>> 24);
        assertEquals("CAN", reader.Config.getRegulatoryConfig().getRegion());

        RegulatoryConfig europe = new RegulatoryConfig();
        europe.setRegion("EU");
        europe.setStandardName("Europe");
        europe.setIsHoppingOn(false);
        try {
            reader.Config.setRegulatoryConfig(europe);
            fail("region of another SKU");
        } catch (InvalidUsageException expected) {
            assertEquals(3, device.getUserRegionWord() >>> 24);
        }
    }

    /** J8: words written to a tag's USER memory are read back from that tag only. */
    @Test
    public void writesAndReadsUserMemoryOfOneTag() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        String epc = "E28068940000401EC0B8C29A";

        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setOffset(2);
        write.setWriteData("CAFE1234");
        write.setWriteDataLength(2);
        reader.Actions.TagAccess.writeWait(epc, write, null, new TagData());
        assertEquals("00000000CAFE1234", device.readBank(epc, 3).substring(0, 16));
        assertTrue(device.readBank("E28068940000501EC0B8C28F", 3).startsWith("0000000000000000"));

        TagAccess.ReadAccessParams read = reader.Actions.TagAccess.new ReadAccessParams();
        read.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        read.setOffset(2);
        read.setCount(2);
        TagData tag = reader.Actions.TagAccess.readWait(epc, read, null);
        assertEquals(epc, tag.getTagID());
        assertEquals("CAFE1234", tag.getMemoryBankData());
    }
}
