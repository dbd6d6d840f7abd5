package com.zebra.rfid.api3.communication;

/**
 * A communication link to the radio.
 */
public interface ICommunication {
}
