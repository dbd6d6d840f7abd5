package com.zebra.scannercontrol;

/**
 * One SSI frame as read from a scanner: length byte (header and payload, without the two
 * checksum bytes), opcode, message source, status flags, payload, and the 16-bit checksum that
 * is the negated sum of all bytes before it. While the frame is parsed, remaining counts that
 * negated sum down and index is the position of the next payload byte.
 */
class SsiPacket {
    private int length;
    private int commandId;
    private int source;
    private int status;
    private int index;
    private int remaining;
    /**
     * For example, frame bytes 0x04 0x01 0x00 0x00 sum to 5, so the checksum is 0xFFFB.
     */
    private int checksum;
    private final char[] data = new char[257];

    /** The first byte of a frame is its length. */
    void setStartByte(char startByte) {
        // The length counts header and payload, without the two checksum bytes.
        length = startByte;
    }

    int getLength() {
        return length;
    }

    int getCommandId() {
        return commandId;
    }

    void setCommandId(char commandId) {
        this.commandId = commandId;
    }

    void setSource(char source) {
        this.source = source;
    }

    void setStatus(char status) {
        this.status = status;
    }

    /** The status byte's flags: bit 0 retransmit, bit 1 continuation. */
    int getFlags() {
        // Returns the whole status byte; callers test the bits.
        return status;
    }

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    int getRemaining() {
        return remaining;
    }

    void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    int getChecksum() {
        return checksum;
    }

    void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    char[] getData() {
        return data;
    }
}
