/*
 * Drives the public reader API on a built-in NGE reader whose host side is a SimulatedNgeReader
 * with two tags, and checks both what the app receives and what the device records. Each test has
 * the device set up before the reader stack is initialised. It then either discovers the reader
 * through Readers on RE_SERIAL or builds an RFIDReader directly, and connects it. Events reach the
 * tests through listeners that count down latches, each awaited for at most five seconds. The
 * static helpers inventoryEpcs and accessesInARow take a connected reader as a parameter, and the
 * reader field lets teardown disconnect whatever a test left connected.
 */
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

    @Before
    public void builtInReader() {
        // Tests that discover the reader also set the model EM45, and the name discovery reports
        // is that model prefixed with RFID.
        ShadowBuild.setProduct("TC53E_US");
        // The serial given here is the one discovery must report.
        device = new SimulatedNgeReader("RE40", "22118520100777");
        device.addTag("E28068940000501EC0B8C28F", -48);
        device.addTag("E28068940000401EC0B8C29A", -55);
        // Installed before IReaders.getInstance, so the device is in place when the reader stack
        // is set up.
        SimulatedNgeReader.install(device);
        IReaders.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void disconnect() throws Exception {
        // The reader is null in tests that never build one and stays disconnected when connect
        // fails, so disconnect is only called on a live connection.
        if (reader != null && reader.isConnected()) {
            reader.disconnect();
        }
    }

    /** The built-in reader is discovered on RE_SERIAL, connects and disconnects. */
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
        // The device's host state follows the connection: ON after connect, and OFF again after
        // disconnect.
        assertEquals(SimulatedNgeReader.STATE_ON, device.getHostState());

        reader.disconnect();
        assertFalse(reader.isConnected());
        assertEquals(SimulatedNgeReader.STATE_OFF, device.getHostState());
    }

    /** The host's reader-unavailable and reader-available events reach the app's handler. */
    @Test
    public void hostReportsTheReaderLeavingAndComingBack() throws Exception {
        ShadowBuild.setModel("EM45");
        final CountDownLatch gone = new CountDownLatch(1);
        final CountDownLatch back = new CountDownLatch(1);
        // A one-element array lets the anonymous handler hand the reader name back, since captured
        // locals must be effectively final.
        final String[] name = new String[1];
        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        // The handler is attached before the reader connects and before availability changes
        // below, so it sees both transitions.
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

        // Turning availability off and then on must give one disappeared and one appeared
        // callback, each within five seconds.
        device.setAvailable(false);
        assertTrue(gone.await(5, TimeUnit.SECONDS));
        device.setAvailable(true);
        assertTrue(back.await(5, TimeUnit.SECONDS));
        assertEquals("RFIDEM45", name[0]);
    }

    /** Readers disposed under a connected reader close its port: the packet reader then waits between reads. */
    @Test
    public void packetReaderDoesNotSpinOnAClosedPort() throws Exception {
        ShadowBuild.setModel("EM45");
        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        reader = readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
        reader.connect();
        // Dispose runs while the reader is still connected, which closes its port underneath the
        // packet reader thread.
        readers.Dispose();
        long cpu = packetReaderCpuNanos();
        Thread.sleep(1000);
        // Over one second of wall time the packet thread may use less than 200,000,000 ns, that is
        // 0.2 s of CPU; a loop spinning on the closed port would exceed it.
        assertTrue(packetReaderCpuNanos() - cpu < 200_000_000L);
    }

    /**
     * Sums the CPU time of every live thread named NGE packets. ThreadMXBean returns -1 for a
     * thread that has ended or when CPU timing is off, and Math.max turns that into 0. With no
     * such thread the sum is 0.
     */
    private static long packetReaderCpuNanos() {
        long sum = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("NGE packets")) {
                sum += Math.max(0, java.lang.management.ManagementFactory.getThreadMXBean().getThreadCpuTime(t.getId()));
            }
        }
        return sum;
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

    /** An inventory reports the tags of the field as read events until it is stopped. */
    @Test
    public void inventoryReadsTheTagsInTheField() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        Set<String> epcs = inventoryEpcs(reader);
        Set<String> field = new HashSet<>();
        field.add("E28068940000501EC0B8C28F");
        field.add("E28068940000401EC0B8C29A");
        // The set must equal both EPCs in the field, no more and no fewer.
        assertEquals(field, epcs);
    }

    /** Runs an inventory until a tag is read, stops it and gives the EPCs the reader reported. */
    static Set<String> inventoryEpcs(final RFIDReader reader) throws Exception {
        // The reads latch only waits for the first read. The pause after it gives the other tag
        // time to be reported before the inventory is stopped.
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
        // Waiting for the stop event makes sure the inventory has ended before the buffered tags
        // are fetched.
        assertTrue(stopped.await(5, TimeUnit.SECONDS));

        Set<String> epcs = new HashSet<>();
        // Up to 100 tags are taken from the read buffer, and the set drops repeated reads of the
        // same tag.
        for (TagData tag : reader.Actions.getReadTags(100)) {
            epcs.add(tag.getTagID());
        }
        return epcs;
    }

    /** A trigger press posted by the host service reaches the app as a handheld event. */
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
                // Only a HANDHELD_TRIGGER_EVENT whose data says PRESSED counts; other status
                // events are ignored.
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

    /** The battery state comes from the host service, as a battery status event and as statistics. */
    @Test
    public void deviceStatusReportsTheBatteryOfTheHost() throws Exception {
        // The battery state is set on the host before connecting. Both the event and the
        // statistics must report 42 % and charging.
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

        // Only the first of the three flags is true. The BATTERY_EVENT it produces carries the
        // level and charging state checked below.
        reader.Config.getDeviceStatus(true, false, false);
        assertTrue(battery.await(5, TimeUnit.SECONDS));
        assertEquals(42, level[0]);
        assertTrue(charging[0]);

        BatteryStatistics stats = reader.Config.getBatteryStats();
        assertEquals(42, stats.getPercentage());
        // The host's charging flag appears as the state charging. Voltage, temperature and
        // capacity are only required to be positive.
        assertEquals("charging", stats.getCurrentState());
        assertEquals("Good", stats.getHealthState());
        assertTrue(stats.getVoltage() > 0 && stats.getTemperature() > 0 && stats.getFullChargeCapacity() > 0);
    }

    /** A region of the reader's SKU is stored in the radio's NVM. */
    @Test
    public void regionOfTheSkuIsStored() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();

        RegulatoryConfig canada = new RegulatoryConfig();
        canada.setRegion("Canada");
        canada.setStandardName("Canada");
        canada.setIsHoppingOn(true);
        canada.setEnabledChannels(new String[]{"902750", "915750"});
        reader.Config.setRegulatoryConfig(canada);
        // The region code sits in the top byte of the word the device keeps. The unsigned shift by
        // 24 extracts it, and Canada must give 3.
        assertEquals(3, device.getUserRegionWord() >>> 24);
        assertEquals("Canada", reader.Config.getRegulatoryConfig().getRegion());
    }

    /** The region manager of the service app accepts a region by its code and activates it. */
    @Test
    public void managerAcceptsARegionOfTheSku() throws Exception {
        ShadowBuild.setModel("EM45");
        RFIDManagerAPI manager = RFIDManagerAPI.getRFIDManagerAPI();
        manager.initialize(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.RE_SERIAL);
        manager.Connect("app");
        // Canada is named here by its code CAN and must leave the same top byte, 3, in the
        // device's region word as regionOfTheSkuIsStored does.
        assertEquals(RFIDManagerAPI.SUCCESS, manager.configureActiveRegionAndFrequencies("CAN", true, new String[]{"1", "3"}));
        assertEquals(3, device.getUserRegionWord() >>> 24);
        manager.Disconnect();
    }

    /**
     * Ten accesses in a row each give their own result. Words written to a tag's
     * memory are read back from that tag only; a lock makes its USER memory writable only with
     * the access password; a killed tag no longer answers.
     */
    @Test
    public void accessesInARowEachGiveTheirOwnResult() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        accessesInARow(reader, device);
    }

    /** Runs the ten accesses of accessesInARowEachGiveTheirOwnResult on a connected reader. */
    static void accessesInARow(RFIDReader reader, SimulatedNgeReader device) throws Exception {
        // epc is the tag that is written, locked and killed. other is never written and shows what
        // the accesses must not touch.
        String epc = "E28068940000401EC0B8C29A";
        String other = "E28068940000501EC0B8C28F";
        TagAccess access = reader.Actions.TagAccess;

        write(access, epc, MEMORY_BANK.MEMORY_BANK_USER, "CAFE1234", 0);
        // Bank 3 is the Gen2 USER bank. Its first 16 hex digits are words 0 to 3: words 2 and 3
        // now hold CAFE1234, and words 0 and 1 stay zero.
        assertEquals("00000000CAFE1234", device.readBank(epc, 3).substring(0, 16));
        assertTrue(device.readBank(other, 3).startsWith("0000000000000000"));
        assertEquals("CAFE1234", read(access, epc, MEMORY_BANK.MEMORY_BANK_USER));
        // Four words at RESERVED 0: words 0 and 1 are the kill password 12345678, and words 2 and
        // 3 are the access password 87654321, which the lock and kill below use.
        write(access, epc, MEMORY_BANK.MEMORY_BANK_RESERVED, "1234567887654321", 0);
        assertEquals("1234567887654321", read(access, epc, MEMORY_BANK.MEMORY_BANK_RESERVED));

        TagAccess.LockAccessParams lock = access.new LockAccessParams();
        lock.setAccessPassword(0x87654321L);
        lock.setLockPrivilege(LOCK_DATA_FIELD.LOCK_USER_MEMORY, LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE);
        // From here on, USER writes need the access password. The next write, with password 0,
        // must fail as locked, and the one with 0x87654321 must succeed.
        access.lockWait(epc, lock, null);
        try {
            write(access, epc, MEMORY_BANK.MEMORY_BANK_USER, "0BAD0BAD", 0);
            fail("write to locked memory without the access password");
        } catch (OperationFailureException expected) {
            assertEquals(RFIDResults.RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR, expected.getResults());
        }
        write(access, epc, MEMORY_BANK.MEMORY_BANK_USER, "5A5A5A5A", 0x87654321L);
        assertEquals("5A5A5A5A", read(access, epc, MEMORY_BANK.MEMORY_BANK_USER));

        // The kill password matches RESERVED words 0 and 1 written above. Afterwards only other
        // answers a read or an inventory.
        access.killWait(epc, access.new KillAccessParams(0x12345678L), null);
        assertEquals("00000000", read(access, other, MEMORY_BANK.MEMORY_BANK_USER));
        // inventoryEpcs stops the inventory itself and returns every EPC reported, so the killed
        // tag must be absent.
        assertEquals(java.util.Collections.singleton(other), inventoryEpcs(reader));
    }

    /**
     * An access sequence (a two-word write, a read, then a lock) gives each tag one result per
     * operation and round, with the operation's own code, although the write reports every word.
     */
    @Test
    public void sequenceGivesOneResultPerOperation() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        TagAccess.Sequence.Operation write = sequence.new Operation();
        write.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        write.WriteAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.WriteAccessParams.setOffset(2);
        write.WriteAccessParams.setWriteData("CAFE1234");
        write.WriteAccessParams.setWriteDataLength(4);
        sequence.add(write);
        TagAccess.Sequence.Operation read = sequence.new Operation();
        read.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        read.ReadAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        read.ReadAccessParams.setOffset(2);
        read.ReadAccessParams.setCount(2);
        sequence.add(read);
        TagAccess.Sequence.Operation lock = sequence.new Operation();
        lock.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK);
        lock.LockAccessParams.setLockPrivilege(LOCK_DATA_FIELD.LOCK_USER_MEMORY, LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE);
        sequence.add(lock);

        // The assertions below need at least two rounds on each tag within this half second before
        // the sequence is stopped.
        sequence.performSequence();
        Thread.sleep(500);
        sequence.stopSequence();
        java.util.Map<String, String> results = new java.util.TreeMap<>();
        // Drains the read buffer in batches of up to 100 until it returns null or an empty batch.
        // Each result's operation name and a space are appended to its tag's string.
        for (TagData[] tags; (tags = reader.Actions.getReadTags(100)) != null && tags.length > 0; ) {
            for (TagData tag : tags) {
                results.merge(tag.getTagID(), tag.getOpCode().toString().replace("ACCESS_OPERATION_", "") + " ", String::concat);
            }
        }
        // A passing string for each of the two tags is, for example, WRITE READ LOCK WRITE READ
        // LOCK; a write reported once per word would put WRITE WRITE in it.
        assertEquals(2, results.size());
        for (String ops : results.values()) {
            assertTrue(ops, ops.startsWith("WRITE READ LOCK WRITE READ "));
            assertFalse(ops, ops.contains("WRITE WRITE"));
        }
    }

    /** A QT control word written to a tag is read back as written. */
    @Test
    public void qtReadGivesTheWrittenControlWord() throws Exception {
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
        Impinj qt = reader.Actions.TagAccess.Impinj;
        Impinj.QTWriteAccessParams write = qt.new QTWriteAccessParams();
        write.setQTControlData((short) 0x4001);
        qt.QTWriteWait("E28068940000401EC0B8C29A", write, null);
        // 0x4001 fits in a positive short, so comparing it as an int with the read-back control
        // word is exact.
        assertEquals(0x4001, qt.QTReadWait("E28068940000401EC0B8C29A", qt.new QTReadAccessParams(), null).AccessOperationResult.ImpinjQTData.getQTControlData());
    }

    /** Writes at word offset 2, or at 0 in RESERVED (both passwords). */
    private static void write(TagAccess access, String epc, MEMORY_BANK bank, String data, long password) throws Exception {
        TagAccess.WriteAccessParams write = access.new WriteAccessParams();
        write.setMemoryBank(bank);
        // Offsets are in words. RESERVED writes start at 0 to cover both passwords, and other
        // banks start at 2.
        write.setOffset(bank == MEMORY_BANK.MEMORY_BANK_RESERVED ? 0 : 2);
        write.setWriteData(data);
        // Four hex digits make one 16-bit word, so CAFE1234 is 2 words and 1234567887654321 is 4.
        write.setWriteDataLength(data.length() / 4);
        write.setAccessPassword(password);
        access.writeWait(epc, write, null, new TagData());
    }

    /** Reads two words at word offset 2, or both passwords in RESERVED. */
    private static String read(TagAccess access, String epc, MEMORY_BANK bank) throws Exception {
        TagAccess.ReadAccessParams read = access.new ReadAccessParams();
        read.setMemoryBank(bank);
        read.setOffset(bank == MEMORY_BANK.MEMORY_BANK_RESERVED ? 0 : 2);
        // RESERVED reads 4 words, both passwords. Other banks read the 2 words the write helper
        // puts at offset 2.
        read.setCount(bank == MEMORY_BANK.MEMORY_BANK_RESERVED ? 4 : 2);
        TagData tag = access.readWait(epc, read, null);
        // The answer must come from the tag asked for, not from the other tag in the field.
        assertEquals(epc, tag.getTagID());
        return tag.getMemoryBankData();
    }
}
