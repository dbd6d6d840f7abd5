package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

/**
 * Base class for a connection to a reader. Each transport implements connecting, reading and
 * writing data, and reader services behind the same calls.
 */
abstract class TransportAbstract {
    public abstract boolean Connect(String settings);
    public abstract void Disconnect();
    public abstract String ReadData();
    /**
     * WriteData has two forms: this one takes a string and may throw IOException, while the
     * JSONObject form declares no checked exception.
     */
    public abstract void WriteData( String xml ) throws IOException;
    /**
     * The transport is given a queue through which received data can be handed to other threads.
     */
    public abstract void SetQueue(BlockingQueue<String> queue);
    public abstract boolean ReConnect();
    public abstract ArrayList<String> GetAvailableReaders();
    public abstract void DeInit();
    public abstract void SetLedBlinkEnable(boolean enable);
    public abstract void LedBlink();
    public abstract boolean doFirmwareUpdate(String path, boolean forceInstall);
    public abstract void setRfidPowerEnable(int state); 
    public abstract int getRfidPowerEnable();

    public abstract String getServiceConfig(String config_key);
    public abstract boolean setServiceConfig(String config_key, String config_value);
    public abstract void switchMode();
    /**
     * This Connect takes a host, a port and a timeout as a string and returns nothing, unlike
     * Connect(String), which returns a success flag.
     */
    public abstract void Connect(String hostname, int port,String timeout);

    public abstract void WriteData(JSONObject jsonObj);

    public abstract String getTransportType();
    public abstract void SecureConnection(boolean enable);
}
