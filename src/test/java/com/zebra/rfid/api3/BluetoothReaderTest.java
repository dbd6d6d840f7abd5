/*
 * Drives a connected reader end to end over a simulated Bluetooth link: inventory with read
 * events, tag reads and writes with access passwords, status events, failed connects, a dropout
 * with reconnect, and pair and unpair announcements. Before each test a simulated reader holding
 * two tags is paired, found through Readers and connected. After each test it is disconnected if
 * still connected, and Readers is disposed. Events are observed through listeners that count down
 * latches or fill a blocking queue. Each wait is bounded at five seconds, so a missing event fails
 * the test instead of hanging it.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.zebra.rfid.api3.support.SimBluetoothReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.reader.SimulatedAsciiReader;

@RunWith(RobolectricTestRunner.class)
public class BluetoothReaderTest {
    /**
     * These are the EPC, TID and user memory of the first simulated tag. The second tag is known
     * only by EPC2; its other banks are given inline in the setup.
     */
    private static final String EPC1 = "E28011606000020D6B3E1A2B";
    private static final String TID1 = "E2801160200074CF085609FD";
    private static final String USER1 = "00112233445566778899AABBCCDDEEFF";
    private static final String EPC2 = "300833B2DDD9014000000001";
    /**
     * These fields are set afresh by pairAndConnect before each test, then read by the tests and
     * by disconnect.
     */
    private SimulatedAsciiReader sim;
    private BluetoothDevice device;
    private Readers readers;
    private RFIDReader reader;

    @Before
    public void pairAndConnect() throws Exception {
        // The second argument is the reader's serial number, which inventoryAndReadOverBluetooth
        // expects back from the capabilities.
        sim = new SimulatedAsciiReader("RFD4031-G10B700-US", "20345520100011");
        sim.addTag(EPC1, TID1, USER1);
        sim.addTag(EPC2, "E2003412013AF00000000001", "0000000000000000");
        // Pairing returns the bonded device. It is kept so that readerSwitchedOffAndBackReconnects
        // can switch that device off and on.
        device = SimBluetoothReader.pair(sim, "00:11:22:33:44:55");

        readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        ArrayList<ReaderDevice> list = readers.GetAvailableRFIDReaderList();
        // The test relies on the one paired device being the only reader listed.
        assertEquals(1, list.size());
        reader = list.get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        // Like an app, listen for events: the event threads also end each access as soon as the
        // reader reports the end of the operation.
        reader.Events.setReaderDisconnectEvent(true);
    }

    @After
    public void disconnect() throws Exception {
        // A test may already have disconnected or lost the link, so disconnect is called only
        // while the reader is still connected.
        if (reader.isConnected())
            reader.disconnect();
        readers.Dispose();
    }

    /** Capabilities and versions, inventory with read events, a TID read of one tag, then disconnect. */
    @Test
    public void inventoryAndReadOverBluetooth() throws Exception {
        assertEquals("20345520100011", reader.ReaderCapabilities.getSerialNumber());
        HashMap<String, String> versions = new HashMap<>();
        // getDeviceVersionInfo fills the map passed in, keyed by component name.
        reader.Config.getDeviceVersionInfo(versions);
        assertEquals("3.2.10", versions.get("NGE"));

        // A concurrent set is used because read events arrive on the library's event threads. add
        // returns true only for a new tag ID, so the latch of 2 counts each tag once, however
        // often it is read.
        Set<String> seen = ConcurrentHashMap.newKeySet();
        CountDownLatch bothSeen = new CountDownLatch(2);
        reader.Events.setTagReadEvent(true);
        // Attaching tag data makes read events carry tagData. The listener still skips events
        // whose tagData is null.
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
        // perform starts the inventory and returns. The latch wait gives up after 5 seconds, which
        // fails the test if either tag was never seen.
        reader.Actions.Inventory.perform();
        assertTrue(bothSeen.await(5, TimeUnit.SECONDS));
        reader.Actions.Inventory.stop();
        assertTrue(seen.contains(EPC1) && seen.contains(EPC2));

        // ReadAccessParams is an inner class, so it is created through the TagAccess instance.
        TagAccess.ReadAccessParams params = reader.Actions.TagAccess.new ReadAccessParams();
        params.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        params.setOffset(0);
        // A count of 0 is passed, and the whole TID bank comes back as one hex string equal to
        // TID1.
        params.setCount(0);
        TagData tid = reader.Actions.TagAccess.readWait(EPC1, params, null);
        assertEquals(TID1, tid.getMemoryBankData());

        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    /** Without tag data in the events, the app fetches the tags read; a purge drops the rest. */
    @Test
    public void readTagsAreFetchedUntilPurged() throws Exception {
        // Four read events are awaited. These events carry no tag data, so only their count
        // matters.
        CountDownLatch twoRounds = new CountDownLatch(4);
        reader.Events.setTagReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                twoRounds.countDown();
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
            }
        });
        reader.Actions.Inventory.perform();
        assertTrue(twoRounds.await(5, TimeUnit.SECONDS));
        reader.Actions.Inventory.stop();

        // getReadTags(2) returns up to two stored tags, here in the order EPC1, EPC2. After
        // purgeTags the store is empty, and even a request for 100 returns null rather than an
        // empty array.
        TagData[] first = reader.Actions.getReadTags(2);
        assertEquals(EPC1, first[0].getTagID());
        assertEquals(EPC2, first[1].getTagID());
        assertTrue(reader.Actions.purgeTags());
        assertEquals(null, reader.Actions.getReadTags(100));
    }

    /** Once the tag has an access password, a write with a wrong one is refused by the tag. */
    @Test
    public void wrongAccessPasswordFailsTheWrite() throws Exception {
        // The first write puts 12345678, two 16-bit words, at word offset 2 of the reserved bank.
        // In EPC Gen2 that is where the access password is kept, so from then on the tag demands
        // it.
        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
        write.setOffset(2);
        write.setWriteData("12345678");
        write.setWriteDataLength(2);
        reader.Actions.TagAccess.writeWait(EPC1, write, null, new TagData());

        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setOffset(0);
        write.setWriteData("CAFE");
        write.setWriteDataLength(1);
        // 0x11111111 differs from the 0x12345678 just stored, so the tag refuses the write. The
        // refusal surfaces as OperationFailureException carrying the write-failed result and the
        // reader's message.
        write.setAccessPassword(0x11111111L);
        try {
            reader.Actions.TagAccess.writeWait(EPC1, write, null, new TagData());
            fail("the tag must refuse a write with a wrong access password");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, e.getResults());
            assertEquals("access tag password error", e.getVendorMessage());
        }
        // The tag's user memory is unchanged.
        TagAccess.ReadAccessParams read = reader.Actions.TagAccess.new ReadAccessParams();
        read.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        // Offset and count are left unset here, and the full user bank comes back equal to USER1.
        assertEquals(USER1, reader.Actions.TagAccess.readWait(EPC1, read, null).getMemoryBankData());

        // With the right password the same write goes through.
        write.setAccessPassword(0x12345678L);
        reader.Actions.TagAccess.writeWait(EPC1, write, null, new TagData());
        // One word, four hex digits, written at offset 0 replaces the first four digits of USER1.
        // The rest of the bank is untouched, hence substring(4).
        assertEquals("CAFE" + USER1.substring(4), reader.Actions.TagAccess.readWait(EPC1, read, null).getMemoryBankData());
    }

    /** The reader's battery and trigger notifications reach the app as status events. */
    @Test
    public void batteryAndTriggerStatusEvents() throws Exception {
        // Battery and handheld events are switched on before the simulator raises them. The queue
        // receives status events only.
        reader.Events.setBatteryEvent(true);
        reader.Events.setHandheldEvent(true);
        BlockingQueue<IEvents.StatusEventData> events = statusEvents();

        // Level 15 with false as the second argument is reported with the cause Low. Each poll
        // waits up to 5 seconds and returns null on timeout, which would make the next line throw
        // a NullPointerException.
        sim.setBattery(15, false);
        IEvents.StatusEventData battery = events.poll(5, TimeUnit.SECONDS);
        assertEquals(STATUS_EVENT_TYPE.BATTERY_EVENT, battery.getStatusEventType());
        assertEquals(15, battery.BatteryData.getLevel());
        assertEquals("Low", battery.BatteryData.getCause());

        sim.setTrigger(true);
        IEvents.StatusEventData trigger = events.poll(5, TimeUnit.SECONDS);
        assertEquals(STATUS_EVENT_TYPE.HANDHELD_TRIGGER_EVENT, trigger.getStatusEventType());
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED, trigger.HandheldTriggerEventData.getHandheldEvent());

        // Asked for, the reader reports its battery and temperatures the same way.
        reader.Events.setTemperatureAlarmEvent(true);
        // getDeviceStatus asks the reader for a report. The battery answer and the temperature
        // answer come back through the same queue, battery first, as the two polls expect.
        reader.Config.getDeviceStatus(true, false, true);
        IEvents.StatusEventData asked = events.poll(5, TimeUnit.SECONDS);
        assertEquals(STATUS_EVENT_TYPE.BATTERY_EVENT, asked.getStatusEventType());
        assertEquals(15, asked.BatteryData.getLevel());
        IEvents.StatusEventData temperature = events.poll(5, TimeUnit.SECONDS);
        assertEquals(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT, temperature.getStatusEventType());
        assertEquals(35, temperature.TemperatureAlarmData.getPATemp());
    }

    /** Connecting to a reader name the phone is not paired with fails with the library's own error. */
    @Test
    public void connectingToAnUnpairedReaderFails() throws Exception {
        // This reader object is built directly with a name that no paired device has, bypassing
        // Readers discovery.
        RFIDReader stranger = new RFIDReader("RFD4031-G10B700-XX", 0, 0, "ASCII", "BLUETOOTH");
        try {
            // Calling reconnect before any connect is refused up front with InvalidUsageException.
            stranger.reconnect();
            fail("a reader never connected cannot be reconnected");
        } catch (InvalidUsageException e) {
            assertEquals("Reconnect :  Cannot Reconnect unless connected once. Call Connect().", e.getInfo());
        }
        try {
            // connect then fails while opening the link, reported as RFID_COMM_OPEN_ERROR, and the
            // reader stays disconnected.
            stranger.connect();
            fail("a reader that is not paired cannot be connected");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_COMM_OPEN_ERROR, e.getResults());
        }
        assertFalse(stranger.isConnected());
    }

    /** A reader that goes away is reported as a disconnection; once back, the app reconnects. */
    @Test
    public void readerSwitchedOffAndBackReconnects() throws Exception {
        // The listener is registered before the switch-off, so the disconnection event is not
        // missed.
        BlockingQueue<IEvents.StatusEventData> events = statusEvents();
        SimBluetoothReader.switchOff(device);
        IEvents.StatusEventData lost = events.poll(5, TimeUnit.SECONDS);
        assertEquals(STATUS_EVENT_TYPE.DISCONNECTION_EVENT, lost.getStatusEventType());
        assertEquals(DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION, lost.DisconnectionEventData.getDisconnectionEvent());
        assertFalse(reader.isConnected());

        // Back in range, the app reconnects and reads on.
        SimBluetoothReader.switchOn(sim, device);
        // reconnect is allowed here because the reader was connected once during setup.
        reader.reconnect();
        assertTrue(reader.isConnected());
        TagAccess.ReadAccessParams read = reader.Actions.TagAccess.new ReadAccessParams();
        read.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        assertEquals(TID1, reader.Actions.TagAccess.readWait(EPC1, read, null).getMemoryBankData());
    }

    /** A reader the user pairs or unpairs while the app runs appears or disappears. */
    @Test
    public void pairingAndUnpairingAReaderIsAnnounced() throws Exception {
        // The checks run only after the main looper is idled, which is where Robolectric delivers
        // the broadcasts.
        List<String> appeared = new ArrayList<>();
        List<String> disappeared = new ArrayList<>();
        Readers.RFIDReaderEventHandler handler = new Readers.RFIDReaderEventHandler() {
            @Override
            public void RFIDReaderAppeared(ReaderDevice device) {
                appeared.add(device.getName());
            }

            @Override
            public void RFIDReaderDisappeared(ReaderDevice device) {
                disappeared.add(device.getName());
            }
        };
        // attach registers the handler on the Readers class itself. The finally block detaches it,
        // so it does not outlive this test.
        Readers.attach(handler);
        try {
            BluetoothDevice sled = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
            shadowOf(sled).setName("RFD9030-G10B700-WR");
            BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
            shadowOf(headset).setName("Headset");
            // What the system broadcasts when the user pairs or unpairs a device.
            for (BluetoothDevice device : new BluetoothDevice[]{sled, headset})
                bondStateChanged(device, BluetoothDevice.BOND_BONDED);
            bondStateChanged(sled, BluetoothDevice.BOND_NONE);
            // The broadcasts are queued on the main looper, and idling it runs them before the
            // assertions.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(Collections.singletonList("RFD9030-G10B700-WR"), appeared);
            assertEquals(Collections.singletonList("RFD9030-G10B700-WR"), disappeared);
        } finally {
            Readers.deattach(handler);
        }
    }

    /**
     * Registers a listener that queues every status event, so a test can poll them one at a time
     * in arrival order. It must be called before the action that raises the events.
     */
    private BlockingQueue<IEvents.StatusEventData> statusEvents() throws Exception {
        BlockingQueue<IEvents.StatusEventData> events = new LinkedBlockingQueue<>();
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                events.add(e.StatusEventData);
            }
        });
        return events;
    }

    /**
     * Sends the bond-state broadcast with the device and its new state as extras, the same intent
     * the system sends when pairing changes.
     */
    private static void bondStateChanged(BluetoothDevice device, int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
    }
}
