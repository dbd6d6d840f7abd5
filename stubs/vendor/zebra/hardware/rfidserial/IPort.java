/*
 * Stand-in for the handheld's serial port HAL interface (vendor.zebra.hardware.rfidserial.IPort)
 * that connects the built-in RFID radio. Only the calls the library makes are declared. The port
 * objects come from RfidSerial.openPort; behind them sits the simulated built-in reader
 * (standin.reader.SimulatedNgeReader).
 */
package vendor.zebra.hardware.rfidserial;

import android.os.RemoteException;

public interface IPort {

    /** Sets baud rate, data bits, parity, stop bits and flow control; false for a bad setting. */
    boolean configure(int baudRate, int dataBits, int parity, int stopBits, int flowControl) throws RemoteException;

    /**
     * Reads the bytes the radio sent, at most size (all that fit in data when size is negative).
     * Waits a short time for data and returns 0 when none came, -1 once the port is closed.
     */
    int readData(byte[] data, int size) throws RemoteException;

    /** Sends the bytes to the radio; false when the port is closed. */
    boolean writeData(byte[] data) throws RemoteException;

    void closeFileDesc() throws RemoteException;

    void closePort() throws RemoteException;
}
