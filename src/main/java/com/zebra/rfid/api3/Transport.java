/*
 * Operations a transport provides: connect, write, list devices, start, close and LED blinking;
 * defaultValue is implicitly static final.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

interface Transport {
   String defaultValue = null;

   void setDataHandler(API3Service.SerialDataHandler handler);

   boolean Connect(String address);

   void Disconnect();

   void write(byte[] data);

   ArrayList<String> listDevices();

   void startTransport();

   void SetLedBlinkEnable(boolean enable);

   void closeTransport();
}
