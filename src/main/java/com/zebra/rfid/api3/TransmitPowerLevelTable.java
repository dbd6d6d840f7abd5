package com.zebra.rfid.api3;

/**
 * Transmit power levels the radio supports.
 */
public class TransmitPowerLevelTable {

}
