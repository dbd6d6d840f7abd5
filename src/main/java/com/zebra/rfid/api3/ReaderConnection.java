/*
 * Declares the link contract a reader transport must meet: open and close from a config string,
 * write raw bytes, pass incoming serial data to a handler, list ports, and control LED blinking,
 * RFID power, firmware updates and named service settings.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

interface ReaderConnection {
    String NO_VALUE = null;

    void setSerialDataHandler(API3Service.SerialDataHandler dataHandler);

    boolean Connect(String config);

    void Disconnect();

    void write(byte[] data);

    ArrayList<String> getAvailablePorts();

    void release();

    void SetLedBlinkEnable(boolean enable);

    void initialize();

    boolean doFirmwareUpdate(String storageLocation, boolean safe);

    void setRfidPowerEnable(int enable);

    int getRfidPowerEnable();

    String getServiceConfig(String tag);

    boolean setServiceConfig(String tag, String value);
}
