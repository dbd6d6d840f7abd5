package com.zebra.rfid.api3;

/**
 * Renders NGE packets for the log.
 */
public class NGEFrameViewer {

    /**
     * An ASCII packet is shown as its text; any other packet as its code and payload bytes in hex.
     */
    public static String decodeNgePacket(NGE_packet_s packet) {
        int code = packet.type & Packets.PACKET_CODE_MASK;
        StringBuilder sb = new StringBuilder();
        if (code == RespPackets.BIN_RESP_ASCII_PACKET) {
            for (int b : packet.payload) {
                // Each payload value is shown as one character.
                sb.append((char) b);
            }
            return sb.toString();
        }
        // Code in three hex digits, each byte in two, e.g. "type 0x0A1 len 2: 01 FF".
        sb.append(String.format("type 0x%03X len %d:", code, packet.length));
        for (int b : packet.payload) {
            sb.append(String.format(" %02X", b));
        }
        return sb.toString();
    }
}
