package com.zebra.rfid.api3.common;

/**
 * A user word of the radio's NVM (region and frequency configuration).
 */
public class UserNVM {
    /**
     * The whole NVM word as read or written; nothing here splits it into fields.
     */
    public int value;
}
