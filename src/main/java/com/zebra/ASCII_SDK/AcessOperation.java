package com.zebra.ASCII_SDK;

/**
 * Result of one access operation on a tag, taken from a tag data line by
 * Response_TagData.FromString.
 */
public class AcessOperation
{
    // operation name from the header, e.g. "read", "write", "blockErase"
    public String opration;

    // memory bank of a read ("readStatus:" followed by the bank column), else null
    public String memoryBank;

    // "ok" when the status column was empty, else the reader's error text
    public String operationStatus;

    // data read from the memory bank
    public String memoryBankData;

    // words written or erased before the operation ended
    public short wordsOperationSucceeded;

    // block permalock mask returned by blockPermaLock
    public String BlockPermaLocakResult;
}
