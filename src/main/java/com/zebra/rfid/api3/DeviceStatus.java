package com.zebra.rfid.api3;

import java.util.HashMap;

/**
 * Status of a fixed reader as its status query reports it; values are kept as the reader's text.
 * antennaStatus maps each 1-based antenna id to its state.
 */
public class DeviceStatus {

    public int numOfAntennas;
    /**
     * The map starts empty, and its size is not tied to numOfAntennas, which is set separately.
     */
    public HashMap<Integer, String> antennaStatus = new HashMap<Integer, String>();
    public String radioActivity;
    public String temperature;
    public String powerNegotiation;
    public String powerSource;
    public String radioConnection;
    public String systemTime;
    public String uptime;

    public DeviceStatus() {
    }
}
