/*
 * Runs inventories against the simulated ZIOTC reader and checks the tags that arrive as read
 * events. Read events make the listener pull tags with getReadTags, and stop events come as
 * INVENTORY_STOP_EVENT status events. Latches let the test thread wait for each with a ten-second
 * bound. The first test starts an open-ended inventory, checks that a second perform is refused,
 * and stops it by hand. The second test runs two whole connect, one-round, disconnect cycles and
 * counts how often each tag is read.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.api3.support.ZiotcReaderFixture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inventory on a ZIOTC fixed reader, tags arriving as read events over the web socket. */
@RunWith(RobolectricTestRunner.class)
public class ZiotcInventoryTest {

    private ZiotcReaderFixture fixture;

    @Before
    public void setUp() throws Exception {
        // Only the simulator is started here, because each test makes its own connections; the
        // second test connects twice.
        fixture = ZiotcReaderFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    @Test
    public void inventoryReportsTheReadersTags() throws Exception {
        RFIDReader reader = fixture.connect();
        final Set<String> seen = new HashSet<>();
        final CountDownLatch allTags = new CountDownLatch(1);
        final CountDownLatch stopped = new CountDownLatch(1);
        final RFIDReader events = reader;
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                // Each read event drains up to 100 buffered tags. A null result is allowed, and
                // the loop guard skips it.
                TagData[] tags = events.Actions.getReadTags(100);
                for (int i = 0; tags != null && i < tags.length; i++) {
                    // Guarded because the listener runs on the library's event thread while the
                    // test thread reads the set at the end.
                    synchronized (seen) {
                        seen.add(tags[i].getTagID());
                        // Counts down on reaching three distinct EPCs, so repeated reads of the
                        // same tag do not release the latch early. The final equality check then
                        // confirms that the simulator's tag set matches.
                        if (seen.size() == 3)
                            allTags.countDown();
                    }
                }
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
                if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT)
                    stopped.countDown();
            }
        });
        reader.Events.setTagReadEvent(true);
        reader.Events.setInventoryStopEvent(true);

        reader.Actions.Inventory.perform();
        assertTrue("all tags read", allTags.await(10, TimeUnit.SECONDS));
        // A perform while an inventory is running must throw with RFID_API_UNKNOWN_ERROR. If it
        // returns, fail ends the test before the stop.
        try {
            reader.Actions.Inventory.perform();
            fail("a second perform while the inventory runs");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getResults());
        }
        // Stopping is the only way this inventory ends, because no stop trigger is set in this
        // test.
        reader.Actions.Inventory.stop();
        assertTrue("stop event", stopped.await(10, TimeUnit.SECONDS));

        Set<String> expected = new HashSet<>();
        for (com.zebra.rfid.sim.ZiotcFixedReaderSim.Tag tag : fixture.sim.getTags())
            expected.add(tag.epc);
        assertEquals(expected, seen);
        // The request log confirms the inventory was started over REST.
        assertTrue(fixture.sim.getRequests().contains("PUT /cloud/start"));
        reader.disconnect();
    }

    /** Connect, inventory of one round, disconnect, twice: each session reads each tag once. */
    @Test
    public void secondSessionReadsEachTagOncePerRound() throws Exception {
        for (int session = 1; session <= 2; session++) {
            final RFIDReader reader = fixture.connect();
            StopTrigger oneRound = new StopTrigger();
            // A stop trigger of one attempt, so the inventory ends on its own after a single round
            // and sends the stop event without an explicit stop.
            oneRound.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
            oneRound.NumAttempts.setN((short) 1);
            reader.Config.setStopTrigger(oneRound);
            Map<String, Integer> expected = new HashMap<>();
            for (com.zebra.rfid.sim.ZiotcFixedReaderSim.Tag tag : fixture.sim.getTags())
                expected.put(tag.epc, 1);
            final Map<String, Integer> reads = new HashMap<>();
            // Counts every read, not every distinct tag. With three tags, three reads release it
            // even if one tag were read twice; the map comparison below catches that case.
            final CountDownLatch allReads = new CountDownLatch(expected.size());
            final CountDownLatch stopped = new CountDownLatch(1);
            // A new listener goes on each new reader, so counts from the first session cannot leak
            // into the second.
            reader.Events.addEventsListener(new RfidEventsListener() {
                @Override
                public void eventReadNotify(RfidReadEvents e) {
                    TagData[] tags = reader.Actions.getReadTags(100);
                    for (int i = 0; tags != null && i < tags.length; i++) {
                        synchronized (reads) {
                            reads.merge(tags[i].getTagID(), 1, Integer::sum);
                        }
                        allReads.countDown();
                    }
                }

                @Override
                public void eventStatusNotify(RfidStatusEvents e) {
                    if (e.StatusEventData.getStatusEventType() == STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT)
                        stopped.countDown();
                }
            });
            reader.Events.setTagReadEvent(true);
            reader.Events.setInventoryStopEvent(true);

            reader.Actions.Inventory.perform();
            assertTrue("round read", allReads.await(10, TimeUnit.SECONDS));
            // Waits for the stop event as well, so no reads of this round can still arrive after
            // the comparison.
            assertTrue("stop event", stopped.await(10, TimeUnit.SECONDS));
            // Locks the map the event thread writes to before comparing. Every tag must appear
            // exactly once in both sessions.
            synchronized (reads) {
                assertEquals("session " + session, expected, reads);
            }
            reader.disconnect();
        }
    }
}
