package com.zebra.rfid.api3.common;

/**
 * Channel hop logic of a region (parameter 0x885).
 */
public class HopLogic {
    /**
     * The radio's hop-logic code is passed through; nothing here decodes it.
     */
    public int hopLogic;
}
