/*
 * Base for the handheld tests. Before each test it builds a simulated ASCII reader holding two
 * tags, pairs it over simulated Bluetooth, lists it through Readers and connects the first listed
 * reader, as an app would. After each test it disconnects if still connected and disposes Readers.
 * Subclasses change and inspect tag state through tag1 and tag2, drive the reader through reader,
 * and use filter() for access filters and readEvents() for a queue of tag data from read events.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertTrue;

import com.zebra.rfid.api3.support.SimBluetoothReader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import standin.reader.SimulatedAsciiReader;

/** A handheld reader with two tags, paired over Bluetooth and connected as an app does it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HandheldTest {
    static final String EPC1 = "E28011606000020D6B3E1A2B";
    static final String TID1 = "E2801160200074CF085609FD";
    /**
     * Eight user words, so word n is hex digits 4n to 4n+3.
     */
    static final String USER1 = "00112233445566778899AABBCCDDEEFF";
    static final String EPC2 = "300833B2DDD9014000000001";
    SimulatedAsciiReader sim;
    SimulatedAsciiReader.Tag tag1;
    SimulatedAsciiReader.Tag tag2;
    Readers readers;
    RFIDReader reader;

    @Before
    public void pairAndConnect() throws Exception {
        sim = new SimulatedAsciiReader("RFD4031-G10B700-US", "20345520100011");
        tag1 = sim.addTag(EPC1, TID1, USER1);
        // Tag2 has a fixed TID and an all-zero user bank.
        tag2 = sim.addTag(EPC2, "E2003412013AF00000000001", "0000000000000000");
        SimBluetoothReader.pair(sim, "00:11:22:33:44:55");
        readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        // Only one reader is paired, so the first in the list is the simulated one.
        reader = readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
        reader.Events.setReaderDisconnectEvent(true);
    }

    @After
    public void disconnect() throws Exception {
        // Disconnect only if still connected; Readers is disposed either way.
        if (reader.isConnected())
            reader.disconnect();
        readers.Dispose();
    }

    /** An access filter selecting the tag whose EPC is given. */
    static AccessFilter filter(String epc) {
        AccessFilter filter = new AccessFilter();
        filter.TagPatternA.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
        filter.TagPatternA.setTagPattern(epc);
        filter.TagPatternA.setTagPatternBitCount(epc.length() * 4);
        // An all-ones mask as long as the EPC, so every bit of the pattern must match; it allows
        // EPCs of up to 24 hex digits.
        filter.TagPatternA.setTagMask("FFFFFFFFFFFFFFFFFFFFFFFF".substring(0, epc.length()));
        filter.TagPatternA.setTagMaskBitCount(epc.length() * 4);
        // In the Gen2 EPC bank the EPC starts at bit 32, after the CRC and PC words.
        filter.TagPatternA.setBitOffset(32);
        filter.setAccessFilterMatchPattern(FILTER_MATCH_PATTERN.A);
        return filter;
    }

    /** The tag data of the read events from now on. */
    BlockingQueue<TagData> readEvents() throws Exception {
        // Each call registers one more listener that feeds its own queue from the data attached to
        // each read event.
        BlockingQueue<TagData> tags = new LinkedBlockingQueue<>();
        reader.Events.setTagReadEvent(true);
        reader.Events.setAttachTagDataWithReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                TagData tag = e.getReadEventData().tagData;
                // Read events that carry no tag data are skipped.
                if (tag != null)
                    tags.add(tag);
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
            }
        });
        return tags;
    }
}
