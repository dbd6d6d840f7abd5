/*
 * Exercises the host-side access sequence on the simulated handheld reader that HandheldTest
 * connects. The first test builds a write-then-read sequence, runs it over both tags and checks
 * each tag's per-operation results, the returned user words and the simulated tag memory. The
 * second adds a write with no data and expects performSequence, not add, to throw. Both take the
 * sequence from reader.Actions.TagAccess.OperationSequence. assertUnsupported wraps the init and
 * de-init calls, which must fail with RFID_READER_FUNCTION_UNSUPPORTED.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** An access sequence (write, then read) run on every tag in the field. */
public class HandheldSequenceTest extends HandheldTest {

    @Test
    public void sequenceReportsEachOperationPerTag() throws Exception {
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        // The ASCII protocol keeps the sequence on the host: there is nothing to set up on the reader.
        assertUnsupported(sequence::initSequence);

        TagAccess.Sequence.Operation write = sequence.new Operation();
        write.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        write.WriteAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.WriteAccessParams.setOffset(0);
        write.WriteAccessParams.setWriteData("1234");
        // Write length counts 16-bit words, so the four hex digits of "1234" are one word, written
        // to user word 0.
        write.WriteAccessParams.setWriteDataLength(1);
        sequence.add(write);
        // An operation added and deleted again leaves the others in the sequence.
        TagAccess.Sequence.Operation dropped = sequence.new Operation();
        dropped.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        sequence.add(dropped);
        TagAccess.Sequence.Operation read = sequence.new Operation();
        read.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        read.ReadAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        // Two words from word 0: the freshly written "1234" and the tag's own word 1.
        read.ReadAccessParams.setCount(2);
        sequence.add(read);
        sequence.delete(dropped);
        // Only the write and the read remain; the read added after the dropped operation keeps its
        // place behind the write.
        assertEquals(2, sequence.getLength());

        // Like an app, fetch the results once the reader reports tags: one TagData per operation.
        Semaphore tagsRead = new Semaphore(0);
        reader.Events.setTagReadEvent(true);
        reader.Events.addEventsListener(new RfidEventsListener() {
            @Override
            public void eventReadNotify(RfidReadEvents e) {
                tagsRead.release();
            }

            @Override
            public void eventStatusNotify(RfidStatusEvents e) {
            }
        });
        sequence.performSequence();
        // Results are fetched only after the first read notification, as an app would.
        assertTrue(tagsRead.tryAcquire(5, TimeUnit.SECONDS));
        Map<String, TagData> reads = new HashMap<>();
        List<TagData> results = new ArrayList<>();
        // Two tags times two operations gives four results; they may arrive over several polls, so
        // getReadTags is retried every 50 ms for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; results.size() < 4 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            TagData[] tags = reader.Actions.getReadTags(100);
            if (tags != null)
                results.addAll(Arrays.asList(tags));
        }
        assertEquals(4, results.size());
        for (TagData result : results) {
            // Every result must succeed; reads are kept per tag ID for the data checks, and
            // anything else must be the write.
            assertEquals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS, result.getOpStatus());
            if (result.getOpCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
                reads.put(result.getTagID(), result);
            else
                assertEquals(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE, result.getOpCode());
        }
        sequence.stopSequence();
        // Stopping the sequence also empties its operation list.
        assertEquals(0, sequence.getLength());

        // Tag1's user bank starts 0011 2233, so after the write word 0 is 1234 and word 1 stays
        // 2233; tag2's all-zero bank gives 1234 0000.
        assertEquals("12342233", reads.get(EPC1).getMemoryBankData());
        assertEquals("12340000", reads.get(EPC2).getMemoryBankData());
        // The simulated tag holds the written word followed by the rest of USER1 from its fifth
        // hex digit on.
        assertEquals("1234" + USER1.substring(4), tag1.getUser());
        assertUnsupported(sequence::deInitSequence);
    }

    /** An operation the reader cannot be given fails the run, though ending the sequence succeeds. */
    @Test
    public void failedAdditionFailsTheSequence() throws Exception {
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        TagAccess.Sequence.Operation write = sequence.new Operation();
        write.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        // Adding succeeds; the missing data only shows when the sequence is sent to the reader.
        sequence.add(write); // no write data
        try {
            sequence.performSequence();
            fail("the write without data was never sent");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED, e.getResults());
        }
    }

    /**
     * Lets method references that throw checked exceptions be passed, which Runnable would not
     * allow.
     */
    private interface Call {
        void run() throws Exception;
    }

    private static void assertUnsupported(Call call) throws Exception {
        try {
            call.run();
            fail("the ASCII protocol has no such reader command");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        }
    }
}
