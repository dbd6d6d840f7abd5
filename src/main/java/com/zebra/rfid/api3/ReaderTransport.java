package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

/**
 * Abstract class for common functions for Reader communication over transports
 */
abstract class ReaderTransport {
    /**
     * Connect with specified reader through specified transport/port
     *
     * @return true if device successfully connected
     */
    public abstract boolean connect(String hostName);

    /**
     * Disconnect connection from device
     */
    public abstract void disconnect();

    /**
     * Give a Low level command to Reader
     *
     * @param data command
     */
    public abstract void sendData(String data) throws IOException;

    /**
     * Sets the queue for received data
     *
     * @param queue BlockingQueue
     */
    public abstract void setReceiveQueue(BlockingQueue<String> queue);



    /**
     * Check if reader is connected or not
     *
     * @return true if device is connected else false
     */
    public abstract boolean isConnected();

    /**
     * Returns a list of strings from the transport
     *
     * @return list of strings
     */
    public abstract ArrayList<String> getReceivedData();

    /**
     * Meaning is left to each transport; the serial transport restarts its underlying service
     * here.
     */
    public abstract void reset();
    
    /**
     * @param enable true to enable LED blinking
     */
    public abstract void setLedBlinkEnable(boolean enable);
    
    /**
     * Also defined per transport; the serial transport calls closeTransport on its underlying
     * service here.
     */
    public abstract void startReading();

}
