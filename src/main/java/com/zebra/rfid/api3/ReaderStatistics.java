/*
 * Carries one snapshot of a reader's tag operation counters: success/failure pairs for identify,
 * read, write, kill, lock and block operations, plus nested NXP and Impinj vendor counters.
 * ReaderManagement.getReaderStatistics builds it with the package-private constructor, copies each
 * value from the native statistics struct into the package-private fields, and returns it. Callers
 * outside the package can only read it through the getters.
 */
package com.zebra.rfid.api3;

public class ReaderStatistics
{
    // Tag Identification counters
    int identifiedSuccessCount;
    int identifiedFailureCount;

    // Tag Read counters
    int readSuccessCount;
    int readFailureCount;

    // Tag Writeoperation counters
    int writeSuccessCount;
    int writeFailureCount;

    // Kill and Lock counters
    int killSuccessCount;
    /**
     * Filled from the same native kill/lock failure counter as lockFailureCount, so the two always
     * match when set by getReaderStatistics.
     */
    int killFailureCount;
    int lockSuccessCount;
    int lockFailureCount;

    // Block write, erase and permalock counters
    int blockWriteSuccessCount;
    int blockWriteFailureCount;
    int blockEraseSuccessCount;
    int blockEraseFailureCount;
    int blockPermalockSuccessCount;
    int blockPermalockFailureCount;

    // Nested Structs for Vendor specific capabilities

    // NXP tag operation counters
    NXPStats nxpStats;

    // Impinj tag operation counters
    ImpinjStats impinjStats;

    /**
     * Creates the nested vendor counter objects up front because getReaderStatistics writes into
     * their fields directly and would fail on null.
     */
    ReaderStatistics()
    {
        if (null == nxpStats)
        {
            nxpStats = new NXPStats();
        }
        if (null == impinjStats)
        {
            impinjStats = new ImpinjStats();
        }
    }

    public int getBlockEraseFailureCount()
    {
        return blockEraseFailureCount;
    }
    public int getBlockEraseSuccessCount()
    {
        return blockEraseSuccessCount;
    }
    public int getBlockPermalockFailureCount()
    {
        return blockPermalockFailureCount;
    }
    public int getBlockPermalockSuccessCount()
    {
        return blockPermalockSuccessCount;
    }
    public int getBlockWriteFailureCount()
    {
        return blockWriteFailureCount;
    }
    public int getBlockWriteSuccessCount()
    {
        return blockWriteSuccessCount;
    }
    public int getIdentifiedFailureCount()
    {
        return identifiedFailureCount;
    }
    public int getIdentifiedSuccessCount()
    {
        return identifiedSuccessCount;
    }
    public int getKillFailureCount()
    {
        return killFailureCount;
    }
    public int getKillSuccessCount()
    {
        return killSuccessCount;
    }
    public int getLockFailureCount()
    {
        return lockFailureCount;
    }
    public int getLockSuccessCount()
    {
        return lockSuccessCount;
    }
    /**
     * Returns the nested object itself, not a copy, so changes made through it show through this
     * statistics object.
     */
    public NXPStats getM_NXPStats()
    {
        return nxpStats;
    }

    public ImpinjStats getImpinjStats()
    {
        return impinjStats;
    }

    public int getReadFailureCount()
    {
        return readFailureCount;
    }

    public int getReadSuccessCount()
    {
        return readSuccessCount;
    }

    public int getWriteFailureCount()
    {
        return writeFailureCount;
    }

    public int getWriteSuccessCount()
    {
        return writeSuccessCount;
    }

}
