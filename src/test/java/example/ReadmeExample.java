/*
 * Runs the RFID library's app-side calls against a simulated sled in one Robolectric test. The
 * sled is filled with two tags and paired before the Readers object is built, so the library's
 * reader list can find it. Read and status events are switched on and a listener is added before
 * the inventory starts. The main thread sleeps while tags are reported, and the TID read and the
 * disconnect come only after the inventory is stopped.
 */
package example;

import com.zebra.rfid.api3.ENUM_TRANSPORT;
import com.zebra.rfid.api3.MEMORY_BANK;
import com.zebra.rfid.api3.RFIDReader;
import com.zebra.rfid.api3.ReaderDevice;
import com.zebra.rfid.api3.Readers;
import com.zebra.rfid.api3.RfidEventsListener;
import com.zebra.rfid.api3.RfidReadEvents;
import com.zebra.rfid.api3.RfidStatusEvents;
import com.zebra.rfid.api3.TagAccess;
import com.zebra.rfid.api3.TagData;
import com.zebra.rfid.api3.support.SimBluetoothReader;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.reader.SimulatedAsciiReader;

/**
 * The app's part, run under Robolectric against a simulated RFD40 sled paired over Bluetooth:
 * discover, connect, inventory with read events, read one tag's TID, disconnect.
 * Run: mvn -q test -Dtest=ReadmeExample
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void run() throws Exception {
        // The device: a sled holding two tags, bonded with the phone.
        SimulatedAsciiReader sled = new SimulatedAsciiReader("RFD4031-G10B700-US", "20345520100011");
        sled.addTag("E28011606000020D6B3E1A2B", "E2801160200074CF085609FD", "00112233445566778899AABBCCDDEEFF");
        sled.addTag("300833B2DDD9014000000001", "E2003412013AF00000000001", "0000000000000000");
        SimBluetoothReader.pair(sled, "00:11:22:33:44:55");

        // The app.
        Readers readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        // get(0) takes the first listed reader; with no reader listed it throws
        // IndexOutOfBoundsException.
        ReaderDevice device = readers.GetAvailableRFIDReaderList().get(0);
        System.out.println("found " + device.getName() + " (" + device.getAddress() + ")");
        RFIDReader reader = device.getRFIDReader();
        reader.connect();
        System.out.println("connected: " + reader.isConnected());

        Set<String> seen = new HashSet<>();
        reader.Events.setTagReadEvent(true);
        reader.Events.setInventoryStartEvent(true);
        reader.Events.setInventoryStopEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                // Fetches up to 100 buffered tags; a null result is skipped by the loop test.
                TagData[] tags = reader.Actions.getReadTags(100);
                for (int i = 0; tags != null && i < tags.length; i++) {
                    // Set.add returns false for an ID already seen, so each tag is printed once
                    // however often it is reported.
                    if (seen.add(tags[i].getTagID()))
                        System.out.println("tag read: " + tags[i].getTagID());
                }
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                System.out.println("status event: " + e.StatusEventData.getStatusEventType());
            }
        });
        reader.Actions.Inventory.perform();
        // The inventory runs for this half second, and the listener gets its read events
        // meanwhile.
        Thread.sleep(500);
        reader.Actions.Inventory.stop();

        // ReadAccessParams is an inner class of TagAccess, so it is built from the reader's
        // TagAccess instance with .new.
        TagAccess.ReadAccessParams tid = reader.Actions.TagAccess.new ReadAccessParams();
        tid.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        TagData tag = reader.Actions.TagAccess.readWait("E28011606000020D6B3E1A2B", tid, null);
        System.out.println("TID of " + tag.getTagID() + ": " + tag.getMemoryBankData());

        reader.disconnect();
        System.out.println("connected: " + reader.isConnected());
        readers.Dispose();
    }
}
