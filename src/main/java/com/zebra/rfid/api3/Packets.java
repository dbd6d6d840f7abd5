package com.zebra.rfid.api3;

/**
 * Framing and command codes of the NGE binary protocol.
 *
 * A frame is a 16-bit big-endian type, a 16-bit big-endian payload length and the payload. The
 * low 10 bits of the type are the packet code, the bits above it the protocol revision
 * (BIN_PROT_REV). Host-to-radio codes are the BIN_CMD_* values below; radio-to-host codes are
 * listed in RespPackets.
 */
public class Packets {
    public static final int BIN_PROT_REV = 0x1000;
    public static final int PACKET_CODE_MASK = 0x03FF;
    public static final int HEADER_LENGTH = 4;

    public static final int BIN_CMD_SET_PARAM = 0x002;
    public static final int BIN_CMD_GET_PARAM = 0x003;
    public static final int BIN_CMD_SET_NVM_PARAM = 0x004;
    public static final int BIN_CMD_GET_NVM_PARAM = 0x005;
    public static final int BIN_CMD_START = 0x00A;
    public static final int BIN_CMD_STOP = 0x00B;
    public static final int BIN_CMD_RESET_DB = 0x00C;
    public static final int BIN_CMD_RESET_DEFAULTS = 0x00D;
    public static final int BIN_CMD_SLEEP = 0x00E;
    /** A text command; the radio answers with BIN_RESP_ASCII_PACKET lines and an ACK. */
    public static final int BIN_CMD_ASCII = 0x010;

    /** ACK status byte values. */
    public static final int ACK_STATUS_SUCCESS = 0;
    public static final int ACK_STATUS_UNKNOWN_PARAM = 1;
    public static final int ACK_STATUS_BAD_VALUE = 2;
    public static final int ACK_STATUS_BUSY = 3;

    /** Builds one frame: type with revision, length, payload. */
    public static byte[] frame(int code, byte[] payload) {
        int type = code | BIN_PROT_REV;
        byte[] frame = new byte[HEADER_LENGTH + payload.length];
        frame[0] = (byte) (type >> 8);
        frame[1] = (byte) type;
        frame[2] = (byte) (payload.length >> 8);
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        return frame;
    }
}
