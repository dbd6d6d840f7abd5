package com.zebra.rfid.api3.accessOp;

/**
 * Impinj QT access step: read (0) or write (1), persistence and the QT control word.
 */
public class ImpinjQts {
    /**
     * Only 0 (read) and 1 (write) have a meaning; nothing in this class rejects other values.
     */
    public byte readWrite;
    public byte persistence;
    public short qtControl;
}
