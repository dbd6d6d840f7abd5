package com.zebra.rfid.api3;

/**
 * Per-antenna singulation settings kept on the host; readerDefaults is true until the
 * application sets its own.
 */
public class SingulationControlInfo {
    public boolean readerDefaults = true;
    /**
     * Null until assigned, so check readerDefaults before using it.
     */
    public Antennas.SingulationControl singulationControl;
}
