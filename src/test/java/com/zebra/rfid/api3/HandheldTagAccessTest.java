/*
 * Drives the single-tag access calls of reader.Actions.TagAccess against the two simulated tags:
 * write, block write, block erase, lock, kill, block permalock, a filtered event read and the
 * tag-ID write. Most tests check the outcome twice, once through the API result and once in the
 * simulated tag's memory via tag1 or tag2. The helpers write() and readUser() build the params the
 * tests share, and the lock and kill tests first write passwords into the reserved bank so the
 * later call has something to match.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Single-tag memory access on the handheld reader, through reader.Actions.TagAccess. */
public class HandheldTagAccessTest extends HandheldTest {

    /**
     * Data length is given in 16-bit words, one per four hex digits: "CAFE" is 1 word, "BEEF0102"
     * is 2.
     */
    private TagAccess.WriteAccessParams write(MEMORY_BANK bank, int offset, String data) {
        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        write.setMemoryBank(bank);
        write.setOffset(offset);
        write.setWriteData(data);
        write.setWriteDataLength(data.length() / 4);
        return write;
    }

    /**
     * Only the bank is set; the test expects this read to return the whole 8-word user bank of
     * tag1.
     */
    private String readUser() throws Exception {
        TagAccess.ReadAccessParams read = reader.Actions.TagAccess.new ReadAccessParams();
        read.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        return reader.Actions.TagAccess.readWait(EPC1, read, null).getMemoryBankData();
    }

    /** Write, block write and block erase change the tag's user memory; a read gives it back. */
    @Test
    public void writeBlockWriteAndEraseUserMemory() throws Exception {
        TagData written = new TagData();
        reader.Actions.TagAccess.writeWait(EPC1, write(MEMORY_BANK.MEMORY_BANK_USER, 0, "CAFE"), null, written);
        reader.Actions.TagAccess.blockWriteWait(EPC1, write(MEMORY_BANK.MEMORY_BANK_USER, 2, "BEEF0102"), null, new TagData());
        TagAccess.BlockEraseAccessParams erase = reader.Actions.TagAccess.new BlockEraseAccessParams();
        erase.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        erase.setOffset(6);
        erase.setCount(2);
        reader.Actions.TagAccess.blockEraseWait(EPC1, erase, null, new TagData());

        // Word 0 is written as CAFE, word 1 keeps 2233, words 2 and 3 are block-written to BEEF
        // 0102, words 4 and 5 keep 8899 AABB, and the erase at offset 6 with count 2 zeroes words
        // 6 and 7.
        String expected = "CAFE" + "2233" + "BEEF0102" + "8899AABB" + "00000000";
        assertEquals(expected, tag1.getUser());
        assertEquals(expected, readUser());
        // The calls were addressed to EPC1 only, so tag2's bank is untouched.
        assertEquals("0000000000000000", tag2.getUser());
    }

    /** Params built with the full constructor write as they are: one attempt is the default. */
    @Test
    public void writeWithConstructedParams() throws Exception {
        // The two bytes CA and FE form the single word CAFE at offset 0.
        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams(
                MEMORY_BANK.MEMORY_BANK_USER, 0, 1, 0, new byte[]{(byte) 0xCA, (byte) 0xFE});
        reader.Actions.TagAccess.writeWait(EPC1, write, null, new TagData());
        assertTrue(tag1.getUser().startsWith("CAFE"));
    }

    /** Write params without data are a usage error, not a crash. */
    @Test(expected = InvalidUsageException.class)
    public void writeWithoutDataIsAUsageError() throws Exception {
        TagAccess.WriteAccessParams write = reader.Actions.TagAccess.new WriteAccessParams();
        // A length with no data must be refused as an InvalidUsageException before anything
        // reaches the tag.
        write.setWriteDataLength(1);
        reader.Actions.TagAccess.writeWait(EPC1, write, null, new TagData());
    }

    /** Lock needs the access password: a wrong one fails, the right one locks. */
    @Test
    public void lockWithAccessPassword() throws Exception {
        // Words 2 and 3 of the reserved bank hold the Gen2 access password, here set to
        // 0x12345678.
        reader.Actions.TagAccess.writeWait(EPC1, write(MEMORY_BANK.MEMORY_BANK_RESERVED, 2, "12345678"), null, new TagData());
        TagAccess.LockAccessParams lock = reader.Actions.TagAccess.new LockAccessParams();
        lock.setLockPrivilege(LOCK_DATA_FIELD.LOCK_USER_MEMORY, LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK);
        // A password that does not match what was written makes the lock fail with a lock error
        // and the reader's own message.
        lock.setAccessPassword(0x11111111L);
        try {
            reader.Actions.TagAccess.lockWait(EPC1, lock, null);
            fail("a lock with a wrong access password must fail");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, e.getResults());
            assertEquals("Tag Password Error", e.getVendorMessage());
        }
        lock.setAccessPassword(0x12345678L);
        reader.Actions.TagAccess.lockWait(EPC1, lock, null);
    }

    /** A tag killed with its kill password no longer answers an inventory. */
    @Test
    public void killWithKillPassword() throws Exception {
        // Words 0 and 1 of the reserved bank hold the kill password, so 0000ABCD matches the
        // 0xABCD given to the kill.
        reader.Actions.TagAccess.writeWait(EPC1, write(MEMORY_BANK.MEMORY_BANK_RESERVED, 0, "0000ABCD"), null, new TagData());
        TagAccess.KillAccessParams kill = reader.Actions.TagAccess.new KillAccessParams();
        kill.setKillPassword(0xABCDL);
        reader.Actions.TagAccess.killWait(EPC1, kill, null);
        assertTrue(tag1.isKilled());

        BlockingQueue<TagData> tags = readEvents();
        reader.Actions.Inventory.perform();
        // The first tag the inventory reports must be tag2, since tag1 no longer answers.
        TagData seen = tags.poll(5, TimeUnit.SECONDS);
        reader.Actions.Inventory.stop();
        assertEquals(EPC2, seen.getTagID());
    }

    /** Block permalock locks the user blocks its mask names (blocks 0 and 1); a query reports them. */
    @Test
    public void blockPermalockUserBlocks() throws Exception {
        TagAccess.BlockPermalockAccessParams permalock = reader.Actions.TagAccess.new BlockPermalockAccessParams();
        permalock.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        permalock.setReadLock(true);
        permalock.setOffset(0);
        permalock.setCount(1);
        // The two top bits of the first mask byte are set, which names user blocks 0 and 1.
        permalock.setMask(new byte[]{(byte) 0xC0, 0x00});
        permalock.setMaskLength(2);
        TagData result = reader.Actions.TagAccess.blockPermalockWait(EPC1, permalock, null);
        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS, result.getOpStatus());

        // With the read lock off the same params act as a query, and the lock state comes back as
        // the hex mask C000.
        permalock.setReadLock(false);
        assertEquals("C000", reader.Actions.TagAccess.blockPermalockWait(EPC1, permalock, null).getPermaLockData());
    }

    /** The event forms act on every tag the access filter selects and report through read events. */
    @Test
    public void readEventReportsEachSelectedTag() throws Exception {
        BlockingQueue<TagData> tags = readEvents();
        TagAccess.ReadAccessParams read = reader.Actions.TagAccess.new ReadAccessParams();
        read.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        // No EPC is passed; the access filter picks tag2 and its TID arrives through the
        // read-event queue.
        reader.Actions.TagAccess.readEvent(read, filter(EPC2), null);
        TagData tag = tags.poll(5, TimeUnit.SECONDS);
        assertEquals(EPC2, tag.getTagID());
        assertEquals("E2003412013AF00000000001", tag.getMemoryBankData());
    }

    /** The ASCII protocol has no specific-field write: writeTagIDWait reports it unsupported. */
    @Test
    public void writeTagIdIsUnsupported() throws Exception {
        TagAccess.WriteSpecificFieldAccessParams id = reader.Actions.TagAccess.new WriteSpecificFieldAccessParams();
        id.setWriteData("300833B2DDD9014000000002");
        // Six words for the 24 hex digits of the new EPC; the call is refused before any of it is
        // sent.
        id.setWriteDataLength(6);
        try {
            reader.Actions.TagAccess.writeTagIDWait(EPC2, id, null);
            fail("writeTagIDWait must be refused");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        }
    }
}
