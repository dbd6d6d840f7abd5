/*
 * Keeps one active reader transport for the package, chosen on Android from the requested type;
 * Bluetooth and serial instances are created once and cached in static fields for reuse. The other
 * methods act on activeTransport, so selectTransport must have run on Android first: otherwise
 * connect, disconnect, writeData, setReceiveQueue, isConnected and listDevices throw
 * NullPointerException, while startReading, setEnabled and stopReading do nothing.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

class TransportSelector {

   /**
    * Created on the first Bluetooth or unrecognised-type request, then reused.
    */
   private static TransportBT btTransport;

   private static SerialReaderTransport serialTransport;

   private static ReaderTransport activeTransport;

   // Only selects a transport on Android; any type other than SERVICE_SERIAL uses Bluetooth.
   protected static void selectTransport(String transportType) {
      if(System.getProperty("java.vendor").compareTo("The Android Project") == 0) {
         // A null transportType throws NullPointerException here.
         if(transportType.equals("BLUETOOTH")) {
            if(btTransport == null) {
               btTransport = new TransportBT();
               activeTransport = btTransport;
            } else {
               activeTransport = btTransport;
            }
         } else if(transportType.equals("SERVICE_SERIAL")) {
            if(serialTransport == null) {
               serialTransport = new SerialReaderTransport();
               activeTransport = serialTransport;
            } else {
               activeTransport = serialTransport;
            }
         } else {
            if(btTransport == null) {
               btTransport = new TransportBT();
               activeTransport = btTransport;
            } else {
               activeTransport = btTransport;
            }
         }
      }

   }

   protected static boolean connect(String address) {
      return activeTransport.connect(address);
   }

   protected static void disconnect() {
      activeTransport.disconnect();
   }

   // Sends the data and always reports false.
   protected static boolean writeData(String data) throws IOException {
      activeTransport.sendData(data);
      String result = null;
      return Boolean.parseBoolean(result);
   }

   public static void setReceiveQueue(BlockingQueue<String> queue) {
      activeTransport.setReceiveQueue(queue);
   }

   public static boolean isConnected() {
      return activeTransport.isConnected();
   }

   /**
    * Returns the transport's getReceivedData list.
    */
   public static ArrayList<String> listDevices() {
      return activeTransport.getReceivedData();
   }

   /**
    * Reading the field once into a local means the null check and the call use the same transport;
    * this method calls reset, while stopReading calls startReading.
    */
   public static void startReading() {
      ReaderTransport transport = activeTransport;
      if(transport != null) {
         transport.reset();
      }

   }

   protected static void setEnabled(boolean enabled) {
      ReaderTransport transport = activeTransport;
      if(transport != null) {
         transport.setLedBlinkEnable(enabled);
      }

   }

   public static void stopReading() {
      ReaderTransport transport = activeTransport;
      if(transport != null) {
         transport.startReading();
      }

   }
}
