/*
 * Holds the one static transport, which initTransport creates as a TransportBT only when
 * java.vendor is exactly "The Android Project". Every other method forwards to it and needs that
 * call to have run first, or the null field throws NullPointerException.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

class TransportHolder  {
    private static TransportAbstract transport;

    /**
     * ReaderFacade.initAndroid calls this with its commandQueue.
     */
    public static void setQueue(BlockingQueue<String> queue){transport.SetQueue(queue);};
    public static boolean reconnect(){return  transport.ReConnect();};

    protected static void initTransport(){
        if(System.getProperty("java.vendor").compareTo("The Android Project") == 0)//if Android
        {
            transport = new TransportBT();
        }
    }

    protected static boolean connect(String path){
        return transport.Connect( path);
    }

    protected static void disconnect(){
        transport.Disconnect();
    }
    protected static boolean writeData(String commandString) throws IOException {
        transport.WriteData(commandString);
        // always false
        return Boolean.parseBoolean(null);
    }
}
