/*
 * Runs Gen2v2 access calls on the inherited reader against simulated tags and checks the TagData
 * each call reports on the queue from readEvents. Keys and brand IDs go onto tag1 or tag2 first.
 * Calls filtered to EPC1 reach one tag, and calls with a null filter reach both. Each poll waits
 * at most five seconds.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Gen2v2 security commands and the NXP brand check, as the ASCII protocol does them. */
public class HandheldGen2v2Test extends HandheldTest {
    // FIPS-197 / SP 800-38A AES-128 test vector: the tag's key, a challenge and its cipher text.
    private static final String KEY = "2B7E151628AED2A6ABF7158809CF4F3C";
    private static final String CHALLENGE = "6BC1BEE22E409F96E93D7E117393172A";
    private static final String ENCIPHERED = "3AD77BB40D7A3660A89ECAF32466EF97";

    /** Authenticate stores the tag's response to the challenge, with its length; readBuffer gives it back. */
    @Test
    public void authenticateThenReadBuffer() throws Exception {
        tag1.setKey(0, KEY);
        BlockingQueue<TagData> events = readEvents();
        Gen2v2 gen2v2 = reader.Actions.gen2v2Access;
        // The message is a zero byte plus the 16-byte challenge: 8 + 128 = 136 bits, the second
        // argument.
        Gen2v2.AuthenticateParams authenticate = gen2v2.new AuthenticateParams("00" + CHALLENGE, 136);
        authenticate.setCS((short) 0);
        // 128 bits is one AES block of cipher text. With storing and length both on, the tag keeps
        // the response, and the status asserted below is the stored-with-length one.
        authenticate.setRespLen(128);
        authenticate.setStoreResp(true);
        authenticate.setIncrespLen(true);
        gen2v2.authenticate(authenticate, filter(EPC1), null);
        TagData stored = events.poll(5, TimeUnit.SECONDS);
        assertEquals(EPC1, stored.getTagID());
        assertEquals(GEN2V2_OPERATION_STATUS.ACCESS_SUCCESS_STORED_WITH_LENGTH, stored.getG2v2Status());

        // 64 bits are 16 hex digits, so the buffer gives back only the first half of ENCIPHERED.
        Gen2v2.ReadBufferParams readBuffer = gen2v2.new ReadBufferParams(0L, 0, 64);
        gen2v2.readBuffer(readBuffer, filter(EPC1), null);
        TagData buffer = events.poll(5, TimeUnit.SECONDS);
        assertEquals(GEN2V2_OPERATION_STATUS.ACCESS_SUCCESS, buffer.getG2v2Status());
        assertEquals(ENCIPHERED.substring(0, 16), buffer.getG2v2Response());
    }

    /** A status code resolves to its constant. */
    @Test
    public void statusCodeLookup() {
        assertEquals(GEN2V2_OPERATION_STATUS.ACCESS_SUCCESS, GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(0));
        assertEquals(GEN2V2_OPERATION_STATUS.ACCESS_SUCCESS_SEND_WITH_LENGTH, GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(27));
    }

    /** Crypto enciphers the challenge with the key named; a tag without that key fails. */
    @Test
    public void cryptoWithKeyNumber() throws Exception {
        tag1.setKey(1, KEY);
        BlockingQueue<TagData> events = readEvents();
        // Key number 1 is the slot set on tag1 above; tag2 has no key there, so it reports an
        // error.
        Gen2v2.CryptoParams crypto = reader.Actions.gen2v2Access.new CryptoParams(0L, 1);
        crypto.setChallenge(CHALLENGE);
        // With a null filter both tags answer. Exactly two events are polled and kept by tag ID,
        // because their order is not fixed; a timed-out poll returns null and fails on getTagID.
        reader.Actions.gen2v2Access.crypto(crypto, null, null);
        Map<String, TagData> results = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            TagData tag = events.poll(5, TimeUnit.SECONDS);
            results.put(tag.getTagID(), tag);
        }
        assertEquals(ENCIPHERED, results.get(EPC1).getG2v2Response());
        assertEquals(GEN2V2_OPERATION_STATUS.ACCESS_TAG_UNSPECIFIED_ERROR, results.get(EPC2).getG2v2Status());
    }

    /** Untraceable, with the access password, hides the EPC beyond its first two words. */
    @Test
    public void untraceableHidesTheEpc() throws Exception {
        TagAccess.WriteAccessParams password = reader.Actions.TagAccess.new WriteAccessParams();
        password.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
        password.setOffset(2);
        // Eight hex digits are two 16-bit words, written at word 2 of RESERVED, where Gen2 keeps
        // the access password that untraceable is given below.
        password.setWriteData("12345678");
        password.setWriteDataLength(2);
        reader.Actions.TagAccess.writeWait(EPC1, password, null, new TagData());

        BlockingQueue<TagData> events = readEvents();
        Gen2v2.UntraceableParams untraceable = reader.Actions.gen2v2Access.new UntraceableParams();
        untraceable.setPassword(0x12345678L);
        untraceable.setHideEpc(true);
        // Two words keep 32 bits of the EPC, which is eight hex digits, hence EPC1.substring(0, 8)
        // in both checks.
        untraceable.setEpcLen(2);
        reader.Actions.gen2v2Access.untraceable(untraceable, filter(EPC1), null);
        TagData result = events.poll(5, TimeUnit.SECONDS);
        assertEquals(GEN2V2_OPERATION_STATUS.ACCESS_SUCCESS, result.getG2v2Status());
        assertEquals(EPC1.substring(0, 8), result.getTagID());

        // A later inventory still sees the shortened EPC, so the hiding lasts beyond the access
        // itself.
        reader.Actions.Inventory.perform();
        TagData seen = events.poll(5, TimeUnit.SECONDS);
        reader.Actions.Inventory.stop();
        assertEquals(EPC1.substring(0, 8), seen.getTagID());
    }

    /** After a brand check, an inventory tells which tags carry the brand ID. */
    @Test
    public void brandCheckMarksTheTagsOfTheBrand() throws Exception {
        tag2.setBrandId("1A2B");
        reader.Actions.TagAccess.NXP.performBrandCheck("1A2B", 6);
        BlockingQueue<TagData> events = readEvents();
        reader.Actions.Inventory.perform();
        Map<String, TagData> seen = new HashMap<>();
        // Inventory reports the same tags again and again. The map ignores repeats, so the loop
        // ends once two distinct IDs are seen.
        while (seen.size() < 2) {
            TagData tag = events.poll(5, TimeUnit.SECONDS);
            seen.put(tag.getTagID(), tag);
        }
        reader.Actions.Inventory.stop();
        assertTrue(seen.get(EPC2).getBrandIDStatus());
        assertFalse(seen.get(EPC1).getBrandIDStatus());
    }
}
