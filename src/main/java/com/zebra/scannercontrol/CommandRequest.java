package com.zebra.scannercontrol;

import java.util.ArrayList;
import java.util.List;

/**
 * A command for a scanner transport: the opcode, the RSM payload of management commands (null
 * for the others), the parameters of the command (the action of opcode 6000), and, for flash
 * records, whether to wait for the reply and for how long (ms).
 */
class CommandRequest {
    private final short commandType;
    private final byte[] payload;
    private final List<ScannerAttribute> parameters;
    private final boolean waitForResults;
    private final int timeout;

    /**
     * References are stored as given; payload and parameters are neither copied nor checked.
     * BluetoothScanner reads timeout only for opcode 100 with waitForResults set.
     */
    CommandRequest(short commandType, byte[] payload, ArrayList<ScannerAttribute> parameters,
                   boolean waitForResults, int timeout) {
        this.commandType = commandType;
        this.payload = payload;
        this.parameters = parameters;
        this.waitForResults = waitForResults;
        this.timeout = timeout;
    }

    short getCommandType() {
        return commandType;
    }

    byte[] getPayload() {
        return payload;
    }

    List<ScannerAttribute> getParameters() {
        return parameters;
    }

    boolean isWaitForResults() {
        return waitForResults;
    }

    int getTimeout() {
        return timeout;
    }
}
