package com.zebra.rfid.api3;

/**
 * One packet of the NGE binary protocol as received from the radio. The type carries the
 * protocol revision bits (Packets.BIN_PROT_REV) above the 10-bit packet code; payload holds the
 * length bytes as unsigned values (0..255).
 */
public class NGE_packet_s {
    public int type;
    public int length;
    public int[] payload;

    public NGE_packet_s(int type, int[] payload) {
        this.type = type;
        this.payload = payload;
        this.length = payload.length;
    }
}
