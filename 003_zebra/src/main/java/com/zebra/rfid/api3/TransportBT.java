/*
 * Provides a Bluetooth transport that connects to a paired RFID reader by name and blocks the
 * caller until the result is known. The constructor starts a background HandlerThread and builds
 * messageHandler on its Looper. connect() creates a BluetoothService that reports to that handler,
 * picks a bonded device whose name matches, and waits on the lock. The handler sets connected to
 * true or false and wakes the waiter, and it publishes connection events through
 * TransportNotifier. Received text is put on the queue given to setReceiveQueue, which has to be
 * called before data arrives, and send() writes bytes until disconnect() is called.
 */
package com.zebra.rfid.api3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

class TransportBT extends TransportBase implements BluetoothService.BluetoothDataHandler {
    private BlockingQueue<String> receiveQueue;// Data received from the reader is put in this queue.
    private String connectedDeviceName = null;
    // once disconnect() has run, send() throws IOException
    private static boolean disconnected = false;
    /**
     * Only the handler thread sets it to true or false; connect() reads it once
     * waitForConnection() returns.
     */
    private Boolean connected = null; /* null while a connection attempt is pending */


    /**
     * Used only as the monitor shared by waitForConnection() and notifyConnectionResult();
     * ConnectionLock has no members.
     */
    private ConnectionLock lock = new ConnectionLock();
    /**
     * Static name from the last connect() that reached a bonded device, reused by
     * connectToSavedDevice().
     */
    private static String savedDeviceName;
    class ConnectionLock {
    };

    public TransportBT() {
        // The handler runs on this thread, so it can still deliver a connection result while the
        // caller of connect() is blocked waiting.
        HandlerThread handlerThread = new HandlerThread("HandlerThreadBT");
        handlerThread.start();

        // getLooper() blocks until the thread's looper is prepared, so messageHandler exists
        // before the constructor returns.
        Looper messageLooper = handlerThread.getLooper();
        messageHandler = createHandler(messageLooper);
    }

    private void fireEvent(String topic, String info) {
        TransportNotifier.publish(topic, info);
    }

    private Handler createHandler(Looper messageLooper) {
        return new Handler(messageLooper) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 11: // state change
                        Log.d("RFIDAPI3", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                        switch (msg.arg1) {
                            case 4: // disconnected

                                Log.d("RFIDAPI3", "STATE_DISCONNECTED "+connectedDeviceName);

                                break;
                        }
                        break;

                    case 12: // reader connected
                        connectedDeviceName = msg.getData().getString("device_name");
                        // Set before the notify so the woken waiter finds a non-null value and
                        // leaves its loop.
                        connected = true;
                        fireEvent("connected", connectedDeviceName);
                        Log.d("RFIDAPI3", "Connected" + " to " + connectedDeviceName);
                        notifyConnectionResult();
                        break;

                    case 15: // connection failed
                        BluetoothDevice deviceConnectedFailed = msg.getData().getParcelable("com.rfid.data.bluetooth.device");
                        fireEvent("connection.failed", deviceConnectedFailed.getName());
                        connected = false;
                        notifyConnectionResult();
                        Log.d("RFIDAPI3", "ACTION_READER_CONN_FAILED, " + deviceConnectedFailed.getName());

                        break;

                    case 14: // reader disconnected
                    case 16: // connection lost
                        BluetoothDevice deviceDisconnected = msg.getData().getParcelable("com.rfid.data.bluetooth.device");
                        // If the message carries no device, the event falls back to the name saved
                        // when the connection succeeded.
                        if (deviceDisconnected != null)
                            fireEvent("disconnected", deviceDisconnected.getName());
                        else
                            fireEvent("disconnected", connectedDeviceName);

                        Log.d("RFIDAPI3", "Disconnected" + " from " + connectedDeviceName);

                        // Neither disconnect case changes connected or disconnected.
                        break;
                }
            }
        };
    }

    @Override
    public void dataReceivedFromBluetooth(String data) {
        if (Debug.isDebuggerConnected())
            System.out.println("Data from Reader : " + data);
        try {
            // put() blocks while a bounded queue is full; if interrupted, this chunk of data is
            // not queued.
            receiveQueue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected BluetoothService bluetoothService;
    protected Handler messageHandler;

    public void waitForConnection() {
        // connect resets the result before its request, so a result delivered before this wait
        // starts is kept and ends it at once.
        synchronized (lock) {
            // The loop checks the value again after every wakeup, and interrupts are swallowed, so
            // only a result from the handler ends the wait.
            while (connected == null)
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                }

        }
    }

    public void notifyConnectionResult() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public boolean connect(String deviceName) {
        // Blocks until the handler reports the connection result

        if (null == BluetoothAdapter.getDefaultAdapter() || BluetoothAdapter.getDefaultAdapter().isEnabled() == true) {
            if (bluetoothService == null) {
                // Created once; messageHandler is passed so the service's state messages reach the
                // handler above.
                bluetoothService = new BluetoothService(null, messageHandler);
                bluetoothService.setDataHandler(this);
            }
            if (bluetoothService != null) {
                Set<BluetoothDevice> deviceSet = new HashSet<>();
                bluetoothService.collectDevices(deviceSet);
                BluetoothDevice devSelect = null;

                // Takes the first device whose name equals deviceName exactly; HashSet order
                // decides which one if names repeat.
                for (BluetoothDevice device : deviceSet) {
                    if (device.getName().equals(deviceName)) {
                        devSelect = device;
                        break;
                    }
                }
                // Only bonded devices are tried; an unbonded or unmatched name returns false
                // without a connection request.
                if(devSelect != null && BluetoothDevice.BOND_BONDED == devSelect.getBondState()){
                    // Cleared before the request, so waitForConnection() blocks until the handler
                    // stores this attempt's result.
                    connected = null;
                    bluetoothService.connect(devSelect);

                    savedDeviceName = deviceName;
                    disconnected = false;

                    waitForConnection();
                    // Unboxes the value set by the handler: true after message 12, false after
                    // message 15.
                    return connected;
                }
            }
        }
        return false;
    }



    @Override
    public void disconnect() {
        // A second call does not reach the service again.
        if (disconnected == false) // skip if already disconnected
            bluetoothService.disconnect();
        disconnected = true;
    }

    @Override
    public void send(String data) throws IOException {
        if (Debug.isDebuggerConnected()) {
            System.out.println("data sending to reader :  " + data);
        }
        if (disconnected == false) {
            // getBytes() uses the platform default charset.
            bluetoothService.write(data.getBytes());
        } else
            throw new IOException("disconnected");
    }


    /**
     * flush(), setBlocking() and reset() do nothing for this transport.
     */
    @Override
    public void flush() {
    }

    @Override
    public void setBlocking(boolean blocking) {
    }

    @Override
    public void setReceiveQueue(BlockingQueue<String> receiveQueue) {
        this.receiveQueue = receiveQueue;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean connectToSavedDevice() {
        return connect(savedDeviceName);
    }

    @Override
    public ArrayList<String> getReceivedData() {
        // Always null; received data goes to the receive queue instead.
        return null;
    }

    public interface TransportHandler {
        /**
         * Notification from Tranport layer
         *
         * @param topic from which the notification is originated.
         */
        public void NotificationFromTransport(String topic);

        /**
         * Data received from transport and goes to Inbound Data Processor
         *
         * @param data from Transport
         */
        public void dataReceivedFromTransport(String data);
    }
}
