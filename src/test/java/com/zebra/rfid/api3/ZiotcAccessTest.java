/*
 * Tests single-tag reads and writes, block permalock and access sequences against a simulated
 * fixed reader. Each test gets a freshly started fixture and a connected reader from setUp, and
 * tearDown disconnects before it stops the fixture. The checks compare data returned through the
 * API with the simulated tag's user memory (tag.user), and with the list of modes the simulator
 * recorded. Tag 0 is used as a tag without a password and tag 1 as one guarded by a password.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zebra.rfid.api3.support.ZiotcReaderFixture;
import com.zebra.rfid.sim.ZiotcFixedReaderSim;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Single-tag read and write on a ZIOTC fixed reader (filter, set-mode, start, wait); an access sequence. */
@RunWith(RobolectricTestRunner.class)
public class ZiotcAccessTest {

    private ZiotcReaderFixture fixture;
    private RFIDReader reader;

    @Before
    public void setUp() throws Exception {
        fixture = ZiotcReaderFixture.start();
        reader = fixture.connect();
    }

    @After
    public void tearDown() throws Exception {
        reader.disconnect();
        fixture.stop();
    }

    /**
     * Reads two words of USER memory from offset 0 with no access filter; two words are eight hex
     * digits, so a user bank of "0123456789ABCDEF" reads back as "01234567".
     */
    private TagData readUser(String epc) throws Exception {
        TagAccess.ReadAccessParams read = reader.Actions.TagAccess.new ReadAccessParams();
        read.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        read.setOffset(0);
        read.setCount(2);
        return reader.Actions.TagAccess.readWait(epc, read, null);
    }

    @Test
    public void writesAndReadsBackUserMemory() throws Exception {
        ZiotcFixedReaderSim.Tag tag = fixture.sim.getTags().get(0);
        assertEquals("01234567", readUser(tag.epc).getMemoryBankData());

        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setOffset(0);
        write.setWriteData("BEEF");
        // A length of one word covers the four hex digits of "BEEF", so only the first word
        // changes: "0123456789ABCDEF" becomes "BEEF456789ABCDEF".
        write.setWriteDataLength(1);
        reader.Actions.TagAccess.writeWait(tag.epc, write, null, null);

        assertEquals("BEEF456789ABCDEF", tag.user);
        assertEquals("BEEF4567", readUser(tag.epc).getMemoryBankData());
    }

    /** The access sets HIGH_INTERFERENCE for itself; the mode put back afterwards has the environment of before. */
    @Test
    public void accessPutsTheEnvironmentBack() throws Exception {
        readUser(fixture.sim.getTags().get(0).epc);
        java.util.List<org.json.JSONObject> modes = fixture.sim.getModes();
        // The last mode recorded is the one put back after the access, and its environment must be
        // AUTO_DETECT again.
        assertEquals("AUTO_DETECT", modes.get(modes.size() - 1).getString("environment"));
    }

    /** While an inventory runs the reader refuses the sequence's mode: the sequence fails. */
    @Test
    public void sequenceRefusedByTheReaderFails() throws Exception {
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        TagAccess.Sequence.Operation read = sequence.new Operation();
        read.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        read.ReadAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        read.ReadAccessParams.setCount(2);
        sequence.add(read);
        // The inventory is started first so that the reader refuses the sequence's mode; the
        // failure must surface as RFID_API_UNKNOWN_ERROR.
        reader.Actions.Inventory.perform();
        try {
            sequence.performSequence();
            fail("a sequence whose mode the reader refused");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getResults());
        }
    }

    @Test
    public void sequenceWritesThenReadsAfterADelete() throws Exception {
        ZiotcFixedReaderSim.Tag tag = fixture.sim.getTags().get(0);
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        TagAccess.Sequence.Operation write = sequence.new Operation();
        write.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        write.WriteAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.WriteAccessParams.setOffset(0);
        write.WriteAccessParams.setWriteData("1234");
        // One word, "1234", written at offset 0.
        write.WriteAccessParams.setWriteDataLength(1);
        sequence.add(write);
        // An operation added and deleted again leaves the others in the sequence.
        TagAccess.Sequence.Operation dropped = sequence.new Operation();
        dropped.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        sequence.add(dropped);
        TagAccess.Sequence.Operation read = sequence.new Operation();
        read.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        read.ReadAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        read.ReadAccessParams.setCount(2);
        sequence.add(read);
        // Deleting the middle operation leaves the write and then the read.
        sequence.delete(dropped);

        sequence.performSequence();
        TagData readBack = null;
        // Polls every 50 ms for up to 5 seconds, taking up to 100 tags at a time, and accepts only
        // a READ result for this tag's EPC.
        for (long end = System.currentTimeMillis() + 5000; readBack == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            TagData[] tags = reader.Actions.getReadTags(100);
            for (int i = 0; tags != null && i < tags.length; i++)
                if (tags[i].getTagID().equals(tag.epc) && tags[i].getOpCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
                    readBack = tags[i];
        }
        sequence.stopSequence();

        // The read sees the write: "1234" followed by the unchanged "4567".
        assertEquals("12344567", readBack.getMemoryBankData());
        assertEquals("1234456789ABCDEF", tag.user);
    }

    /** Block permalock locks USER block 0 of the tag without a password; the tag with one refuses. */
    @Test
    public void blockPermalockChecksThePasswordAndLocksTheBlock() throws Exception {
        ZiotcFixedReaderSim.Tag open = fixture.sim.getTags().get(0);
        ZiotcFixedReaderSim.Tag guarded = fixture.sim.getTags().get(1);
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        TagAccess.Sequence.Operation permalock = sequence.new Operation();
        permalock.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK);
        permalock.BlockPermaLockAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        permalock.BlockPermaLockAccessParams.setReadLock(true);
        permalock.BlockPermaLockAccessParams.setCount(1);
        // Two mask bytes with only the highest bit set; the test then expects a write at offset 0
        // of the open tag to fail.
        permalock.BlockPermaLockAccessParams.setMask(new byte[]{(byte) 0x80, 0x00});
        permalock.BlockPermaLockAccessParams.setMaskLength(2);
        sequence.add(permalock);

        sequence.performSequence();
        java.util.Map<String, ACCESS_OPERATION_STATUS> status = new java.util.HashMap<>();
        // Loops until both EPCs have a permalock status or 5 seconds pass, keeping the latest
        // status seen for each tag.
        for (long end = System.currentTimeMillis() + 5000; !(status.containsKey(open.epc) && status.containsKey(guarded.epc)) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            TagData[] tags = reader.Actions.getReadTags(100);
            for (int i = 0; tags != null && i < tags.length; i++)
                if (tags[i].getOpCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
                    status.put(tags[i].getTagID(), tags[i].getOpStatus());
        }
        sequence.stopSequence();

        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS, status.get(open.epc));
        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_TAG_PASSWORD_ERROR, status.get(guarded.epc));
        // The write leaves the offset unset and targets the block just locked, so it must fail
        // with RFID_ACCESS_TAG_WRITE_FAILED and leave the open tag's memory unchanged.
        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setWriteData("BEEF");
        write.setWriteDataLength(1);
        try {
            reader.Actions.TagAccess.writeWait(open.epc, write, null, null);
            fail("write into a permalocked block");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, e.getResults());
        }
        assertEquals("0123456789ABCDEF", open.user);
    }

    @Test
    public void writeWithWrongAccessPasswordFails() throws Exception {
        ZiotcFixedReaderSim.Tag tag = fixture.sim.getTags().get(1);
        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        write.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.setOffset(0);
        // The wrong password must fail the write and leave tag 1's twenty zero digits untouched.
        write.setAccessPassword(0x99999999L);
        write.setWriteData("BEEF");
        write.setWriteDataLength(1);
        try {
            reader.Actions.TagAccess.writeWait(tag.epc, write, null, null);
            fail("write with a wrong password");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, e.getResults());
        }
        assertEquals("00000000000000000000", tag.user);
    }
}
