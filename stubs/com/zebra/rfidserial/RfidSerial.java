/*
 * Stand-in for the handheld's RFID serial service client (com.zebra.rfidserial.RfidSerial): it
 * names the serial ports of the built-in RFID radio and opens them as IPort objects. Binding is
 * immediate; the ports belong to the simulated built-in reader
 * (standin.reader.SimulatedNgeReader), absent when none is installed.
 */
package com.zebra.rfidserial;

import android.content.Context;
import android.os.RemoteException;

import standin.reader.SimulatedNgeReader;
import vendor.zebra.hardware.rfidserial.IPort;

public class RfidSerial {

    /** Told when the binding to the serial service is made or lost. */
    public interface ConnectionListener {
        void onSerialConnected();

        void onServiceConnected();

        void onServiceDisconnected();
    }

    private final ConnectionListener listener;
    private boolean bound;

    public RfidSerial(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** The service serves the device's built-in reader, whichever is installed now. */
    private SimulatedNgeReader reader() {
        return bound ? SimulatedNgeReader.current() : null;
    }

    public boolean isConnected() {
        return reader() != null;
    }

    public void bindSerialService() {
        if (bound || SimulatedNgeReader.current() == null) {
            return;
        }
        bound = true;
        // The listener is told within this call; an Android service binding reports it later, on
        // the main thread.
        listener.onServiceConnected();
    }

    public void unbindSerialService() {
        bound = false;
    }

    public String[] getRFIDPortNames() {
        SimulatedNgeReader reader = reader();
        return reader == null ? new String[0] : new String[]{reader.getPortName()};
    }

    /** The port of that name, or null when the service has no such port. */
    public IPort openPort(String name) throws RemoteException {
        SimulatedNgeReader reader = reader();
        if (reader == null) {
            throw new RemoteException("serial service not bound");
        }
        return reader.openPort(name);
    }
}
