package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * SDK's transport abstraction over serial reader connections.
 * 
 *
 */
abstract interface SerialTransport {

    /**
     * Fields in an interface are implicitly public, static and final, so defaultName is a constant
     * null that nothing can reassign.
     */
    public static String defaultName = null;
    
    /**
     * Returns a list of available readers for connection
     *
     * @return list of readers connection names
     */
    public abstract ArrayList<String> getAvailableReaders();
    
    /**
     * Set data handler used for notifications of data system level events
     *
     * @param dataHandler handler where notifications should be gone
     */
    public abstract void setDataHandler(API3Service.SerialDataHandler dataHandler);
    
    /**
     * Connects to an available reader device specified by name passed.
     *
     * @param readerName name of the connection
     * @return 'true' if successful; 'false' otherwise
     */
    public abstract boolean connect(String readerName);
    
    /**
     * Disconnects from the reader
     *
     * @return void
     */
    public abstract void disconnect();
    
    public abstract void release();
    
    /**
     * Send array of bytes through to the transport driver to be written out
     */
    public abstract void sendBytes(byte[] buffer);
    
    public abstract void setLedBlinkEnable(boolean enable);
    public abstract void blinkLed();
}
