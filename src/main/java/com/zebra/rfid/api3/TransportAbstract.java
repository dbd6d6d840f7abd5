package com.zebra.rfid.api3;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
     * Connect(String), which returns a success flag. Only network transports connect this way;
     * the others keep this empty default.
     */
    public void Connect(String hostname, int port,String timeout) {
    }

    public abstract void WriteData(JSONObject jsonObj);

    public abstract String getTransportType();
    public abstract void SecureConnection(boolean enable);

    public abstract boolean isConnected();
    /**
     * Byte forms used by the NGE protocol: ReadData fills the buffer and returns the count read,
     * writeData sends the bytes and returns whether they went out.
     */
    public abstract int ReadData(byte[] buffer, int length);
    public abstract boolean writeData(byte[] data);
    public abstract boolean wakeUp();
    public abstract boolean ProgramBaudRate(int baudRate);
    public abstract void LedBlink(int count, int onDuration, int offDuration, int color);
    public abstract void beep(int count, int onDuration, int offDuration);
    public abstract String fetchRegulatoryRecord(int id);
    public abstract boolean performReaderAction(int action);
    public abstract String getBatteryStatus();
    public abstract HashMap<Integer, String> queueEvents();
    public abstract boolean openPort();
    public abstract String getFrequencyBand();

    /**
     * Only the transports that know a serial number, COM ports or a single attached reader
     * override these; the others have none to give.
     */
    public String getSerialNo(String readerName) {
        return null;
    }

    public ArrayList<String> GetAvailableCOMPorts(List<String> ports, Context context, int baudRate, ENUM_TRANSPORT transport) {
        return null;
    }

    public String GetAvailableReader(Context context) {
        return null;
    }
}
