/*
 * Holds enabled flag, bank, pointer, length, mask bytes, action and password.
 */
package com.zebra.rfid.api3;

class TagMask {
    public boolean enabled;
    public MEMORY_BANK bank;
    public short pointer;
    public short length;
    public byte[] mask;
    public short action;
    public long password;
}
