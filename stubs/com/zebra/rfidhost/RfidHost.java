/*
 * Stand-in for the handheld's RFID host service client (com.zebra.rfidhost.RfidHost): it powers
 * and wakes the built-in RFID radio, reports its state, battery, serial number, regulatory
 * records and service settings (its LED and beeper show nothing), and posts host events to the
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
    private boolean bound;
    private SimulatedNgeReader reader;
    private IRFIDHostCallBack callback;

    public RfidHost(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** The service serves the device's built-in reader, whichever is installed now. */
    private SimulatedNgeReader reader() {
        SimulatedNgeReader current = bound ? SimulatedNgeReader.current() : null;
        if (current != reader && callback != null) {
            if (reader != null) {
                reader.removeHostListener(callback);
            }
            if (current != null) {
                current.addHostListener(callback);
            }
        }
        reader = current;
        return reader;
    }

    public boolean isConnected() {
        return reader() != null;
    }

    public void bindHostService() {
        if (bound || SimulatedNgeReader.current() == null) {
            return;
        }
        bound = true;
        listener.onServiceConnected();
    }

    public void unbindHostService() {
        if (!bound) {
            return;
        }
        if (reader != null && callback != null) {
            reader.removeHostListener(callback);
        }
        callback = null;
        bound = false;
        reader = null;
        listener.onServiceDisconnected();
    }

    public void addDataListener(IRFIDHostCallBack callback) {
        SimulatedNgeReader reader = reader();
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
        SimulatedNgeReader reader = reader();
        if (reader == null) {
            return new RFIDHostEventAndReason(SimulatedNgeReader.STATE_UNAVAILABLE, "host service not bound");
        }
        return new RFIDHostEventAndReason(reader.getHostState(), reader.getHostStateReason());
    }

    public void performReaderAction(int action) {
        SimulatedNgeReader reader = reader();
        if (reader != null) {
            reader.performReaderAction(action);
        }
    }

    /** The handheld's status light, LED and beeper are not shown here. */
    public void setRFIDOperationStatus(int status) {
    }

    public void ledBlink(int on, int off, int color, int repeat) {
    }

    public void beep(int on, int off, int repeat) {
    }

    public String getSerialNo() {
        SimulatedNgeReader reader = reader();
        return reader == null ? null : reader.getSerialNumber();
    }

    public String getServiceConfig(int key) {
        SimulatedNgeReader reader = reader();
        return reader == null ? null : reader.getServiceConfig(key);
    }

    public boolean setServiceConfig(int key, String value) {
        SimulatedNgeReader reader = reader();
        return reader != null && reader.setServiceConfig(key, value);
    }

    public String fetchRegulatoryRecord(int index) {
        SimulatedNgeReader reader = reader();
        return reader == null ? null : reader.getRegulatoryRecord(index);
    }

    public String getBatteryStatus() {
        SimulatedNgeReader reader = reader();
        return reader == null ? null : reader.getBatteryStatus();
    }
}
