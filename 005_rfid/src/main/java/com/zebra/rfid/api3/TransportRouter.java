/*
 * Chooses one transport and forwards connection and I/O calls to it. Each transport kind is
 * created once and cached, and selectTransport only changes which cached transport is active.
 * connect, disconnect, sendCommand, setDataQueue, isConnected and getAvailableReaders use the
 * active transport without a null check, so selectTransport must run first. close, setBlinkEnabled
 * and cancel do nothing while no transport is selected.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

class TransportRouter {


     private static Transport transport;
     private static TransportBT bluetoothTransport;
     private static ServiceSerialTransport serialTransport;

    /**
     * "SERVICE_SERIAL" selects the serial-service transport. "BLUETOOTH" and any other address
     * select the Bluetooth transport. When java.vendor is not "The Android Project", nothing
     * changes.
     */
    protected static void selectTransport(String address) {


        String vendor = System.getProperty("java.vendor");
        int j = vendor.compareTo("The Android Project");

        if(j==0) // Android
        {
            if (address.equals("BLUETOOTH")) {
                if (bluetoothTransport == null) {
                    bluetoothTransport = new TransportBT();
                   transport = bluetoothTransport;
                }else{
                    transport = bluetoothTransport;
                }
            } else if (address.equals("SERVICE_SERIAL")) {
                if (serialTransport == null) {
                    serialTransport = new ServiceSerialTransport();
                    transport = serialTransport;
                }else {
                    transport = serialTransport;
                }
            } else {
                if (bluetoothTransport == null) {
                    bluetoothTransport = new TransportBT();
                    transport = bluetoothTransport;
                }else {
                    transport = bluetoothTransport;
                }
            }
        }

    }

    protected static boolean connect(String source) {

        return transport.connect(source);

    }

    protected static void disconnect() {
        transport.disconnect();
    }


    /**
     * Any IOException from the transport propagates to the caller.
     */
    protected static boolean sendCommand(String commandString) throws IOException {
        transport.sendCommand(commandString);
        return false;
    }

    public static void setDataQueue(BlockingQueue<String> dataQueue) {
        transport.setDataQueue(dataQueue);
    }

    public static boolean isConnected() {
        return transport.isConnected();
    }

    public static ArrayList<String> getAvailableReaders() {
        return  transport.getAvailableReaders();
    }

    public static void close() {
        if (transport != null) {
            transport.close();
        }
    }

    protected static void setBlinkEnabled(boolean ledBlinkEnable) {
        if (transport != null) {
            transport.setBlinkEnabled(ledBlinkEnable);
        }
    }

    public static void cancel() {
        if (transport != null) {
            transport.cancel();
        }
    }

}
