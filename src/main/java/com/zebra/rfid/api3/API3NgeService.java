package com.zebra.rfid.api3;

import java.util.logging.Level;

/**
 * Serial access to the NGE radio through the active transport (TransportNGE or TransportUSBNGE
 * behind API3TransportWrapper).
 */
public class API3NgeService {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(API3NgeService.class.getSimpleName());

    /**
     * Writes the first length bytes of data. The transport write is synchronous, so timeout only
     * bounds how long a failed write is retried.
     */
    public NGE_API_STATUS serialWriteData(byte[] data, int length, int timeout) {
        byte[] frame = data;
        // The data is copied only when length is below data.length. length must stay within 0 and
        // data.length, or the copy throws.
        if (length != data.length) {
            frame = new byte[length];
            System.arraycopy(data, 0, frame, 0, length);
        }
        long deadline = System.currentTimeMillis() + timeout;
        // do-while makes at least one attempt, even with a timeout of 0 or less.
        do {
            if (API3TransportWrapper.writeData(frame)) {
                return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
            }
        } while (System.currentTimeMillis() < deadline);
        LOGGER.log(Level.WARNING, "serial write failed, " + length + " bytes");
        return NGE_API_STATUS.NGE_API_STATUS_WRITE_FAILED;
    }

    /**
     * Reads what the port has, up to buffer.length bytes; 0 when nothing arrived.
     */
    public int serialReadData(byte[] buffer) {
        int len = API3TransportWrapper.ReadData(buffer, buffer.length);
        // A negative count from the transport is reported as 0.
        return Math.max(len, 0);
    }

    /**
     * Drops the bytes waiting on the port.
     */
    public void ClearQueue() {
        byte[] buffer = new byte[1024];
        // Keeps reading while bytes keep arriving, and stops at the first empty read.
        while (serialReadData(buffer) > 0) {
            // discard
        }
    }

    public boolean ProgramBaudRate(int baudRate) {
        return API3TransportWrapper.ProgramBaudRate(baudRate);
    }

    public boolean isConnected() {
        return API3TransportWrapper.isConnected();
    }
}
