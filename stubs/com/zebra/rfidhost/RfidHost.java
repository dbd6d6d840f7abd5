/*
 * Stand-in for the handheld's RFID host service client (com.zebra.rfidhost.RfidHost): it powers
 * and wakes the built-in RFID radio, reports its state, battery, serial number, regulatory
 * records and service settings, drives the LED and beeper, and posts host events to the
 * registered callback. Binding is immediate; the service itself is the simulated built-in reader
 * (standin.reader.SimulatedNgeReader), absent when none is installed.
 */
package com.zebra.rfidhost;

import android.content.Context;

import standin.reader.SimulatedNgeReader;

public class RfidHost {

    /** Told when the binding to the host service is made or lost. */
    public interface ConnectionListener {
        void onHostConnected();

        void onServiceConnected();

        void onServiceDisconnected();
    }

    private final ConnectionListener listener;
    private SimulatedNgeReader reader;
    private IRFIDHostCallBack callback;

    public RfidHost(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return reader != null;
    }

    public void bindHostService() {
        SimulatedNgeReader found = SimulatedNgeReader.current();
        if (found == null || reader != null) {
            return;
        }
        reader = found;
        listener.onServiceConnected();
    }

    public void unbindHostService() {
        if (reader == null) {
            return;
        }
        if (callback != null) {
            reader.removeHostListener(callback);
            callback = null;
        }
        reader = null;
        listener.onServiceDisconnected();
    }

    public void addDataListener(IRFIDHostCallBack callback) {
        if (reader == null) {
            return;
        }
        if (this.callback != null) {
            reader.removeHostListener(this.callback);
        }
        this.callback = callback;
        reader.addHostListener(callback);
    }

    public RFIDHostEventAndReason getRfidState() {
        if (reader == null) {
            return new RFIDHostEventAndReason(SimulatedNgeReader.STATE_UNAVAILABLE, "host service not bound");
        }
        return new RFIDHostEventAndReason(reader.getHostState(), reader.getHostStateReason());
    }

    public void performReaderAction(int action) {
        if (reader != null) {
            reader.performReaderAction(action);
        }
    }

    public void setRFIDOperationStatus(int status) {
        if (reader != null) {
            reader.setOperationStatus(status);
        }
    }

    public void ledBlink(int on, int off, int color, int repeat) {
        if (reader != null) {
            reader.ledBlink(on, off, color, repeat);
        }
    }

    public void beep(int on, int off, int repeat) {
        if (reader != null) {
            reader.beep(on, off, repeat);
        }
    }

    public String getSerialNo() {
        return reader == null ? null : reader.getSerialNumber();
    }

    public String getServiceConfig(int key) {
        return reader == null ? null : reader.getServiceConfig(key);
    }

    public boolean setServiceConfig(int key, String value) {
        return reader != null && reader.setServiceConfig(key, value);
    }

    public String fetchRegulatoryRecord(int index) {
        return reader == null ? null : reader.getRegulatoryRecord(index);
    }

    public String getBatteryStatus() {
        return reader == null ? null : reader.getBatteryStatus();
    }
}
