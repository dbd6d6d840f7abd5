package com.zebra.rfid.api3.accessOp;

import java.util.List;

/**
 * One access step of the NGE radio (parameters 0x300..0x340): its kind, the access criteria it
 * applies to, how many times it runs, and the settings of each kind of operation. Only the
 * settings of AccessOpType are read by the radio.
 */
public class AccessOperations {
    public int Enabled;
    /**
     * Selects which of the structs below the radio reads; the others may hold leftover values and
     * are ignored.
     */
    public int AccessOpType;
    public byte AccessCriteriaIdx;
    public short AccessStopCount;
    /**
     * Every struct is created up front so any AccessOpType finds its settings non-null; the Lists
     * inside them (data, mask) start null.
     */
    public ReadOp ReadStruct = new ReadOp();
    public WriteOp writeStruct = new WriteOp();
    public KillOp killStruct = new KillOp();
    public LockOp lockStruct = new LockOp();
    public AccessOp accessStruct = new AccessOp();
    public BlockWriteOp blockWriteStruct = new BlockWriteOp();
    /**
     * A multi-word write uses the same layout as a block write.
     */
    public BlockWriteOp multiWordWriteStruct = new BlockWriteOp();
    public BlockEraseOp blockEraseStruct = new BlockEraseOp();
    public BlockPermaLockOp blockPermaLockStruct = new BlockPermaLockOp();
    public ImpinjQts ImpinjQTStruct = new ImpinjQts();

    /** Reads wordCount words of membank from wordPointer. */
    public static class ReadOp {
        public byte membank;
        public short wordPointer;
        /**
         * Java bytes are signed, so a count above 127 wraps: 200 is stored as -56; read it back
         * with & 0xFF.
         */
        public byte wordCount;
        public byte wordCountExpected;
    }

    /** Writes into membank. */
    public static class WriteOp {
        public byte membank;
    }

    /** Kills the tag with its kill password; recom selects recommissioning. */
    public static class KillOp {
        /**
         * A long, so a 32-bit password above 0x7FFFFFFF stays positive.
         */
        public long password;
        public byte recom;
    }

    /** Lock payload: the Gen2 mask and action bits. */
    public static class LockOp {
        public int maskAction;
    }

    /** Access password sent before the operations that need one. */
    public static class AccessOp {
        public long password;
    }

    /** Writes data (words) into membank from wordPointer. */
    public static class BlockWriteOp {
        public byte membank;
        public short wordPointer;
        public byte wordCount;
        public List<Short> data;
    }

    /** Erases wordCount words of membank from wordPointer. */
    public static class BlockEraseOp {
        public byte membank;
        public short wordPointer;
        public byte wordCount;
    }

    /** Reads or sets the permalock bits of blockRange blocks from blockPointer. */
    public static class BlockPermaLockOp {
        public byte membank;
        public byte readLock;
        public short blockPointer;
        public byte blockRange;
        public List<Short> mask;
    }
}
