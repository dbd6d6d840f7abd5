package com.zebra.rfid.api3;

import java.util.List;

/**
 * One Gen2 Select step (pre-filter): target, action, bank, pointer, mask and truncation.
 */
public class SelectOPs {
    /**
     * Plain public fields that nothing here checks; Mask starts null.
     */
    public int Enable;
    public byte Target;
    public byte Action;
    public byte Membank;
    public int Pointer;
    public byte Length;
    public List<Byte> Mask;
    public short Truncate;
}
