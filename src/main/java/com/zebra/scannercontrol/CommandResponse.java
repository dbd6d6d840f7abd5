package com.zebra.scannercontrol;

/**
 * What a transport got back for a CommandRequest: the opcode it answers and the RSM reply.
 */
class CommandResponse {
    private short commandType;
    private byte[] payload;

    short getCommandType() {
        return commandType;
    }

    void setCommandType(short commandType) {
        this.commandType = commandType;
    }

    byte[] getPayload() {
        return payload;
    }

    /**
     * Both fields stay null or 0 until a transport fills them; BluetoothScanner does so only on
     * success.
     */
    void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
