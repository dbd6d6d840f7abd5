package com.zebra.rfid.api3;

/**
 * Turns one report packet type of the radio on or off (parameter 4).
 */
public class PACKET_TYPE_ENABLE_s {
    public byte enable;
    public short packetRespType;
}
