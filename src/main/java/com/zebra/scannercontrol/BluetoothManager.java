/*
 * Keeps one Bluetooth RFCOMM session with a paired scanner on Android. A session starts either
 * from an outbound connect2 call or from a connection accepted by AcceptThread. connect2 starts a
 * ConnectThread and blocks on a shared lock until that thread reports success or failure. On
 * success the thread hands its socket to connected(), which starts a ConnectedThread. That thread
 * reassembles length-prefixed packets and passes them to the current scanner. The scanner field,
 * thread references and state are shared between the caller's thread and the worker threads, and
 * most changes to them go through synchronized methods; after the first complete packet a second
 * socket may be opened for bulk firmware traffic.
 */
package com.zebra.scannercontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import static com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE.TYPE_DEBUG;
import static com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE.TYPE_ERROR;

class BluetoothManager {

    private final static String TAG = "BluetoothManager";

    /**
     * Session states: NONE after stop(), LISTEN after start() or a failed connect, CONNECTING
     * while connect2 waits for its ConnectThread, CONNECTED once connected() has started the
     * reader thread.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    /**
     * Monitor used only for the handshake between connect2 and ConnectThread. It is separate from
     * the manager's own monitor, so ConnectThread can notify while connect2 keeps holding the
     * manager.
     */
    private final Object lock;
    private int state;
    /**
     * Service UUIDs; AcceptThread listens on each in turn, while connect2 only ever uses the
     * first.
     */
    private ArrayList<UUID> uuids;
    private Context context;

    private final BluetoothAdapter bluetoothAdapter;
    private AcceptThread acceptThread;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    /**
     * Socket of the bulk firmware channel, assigned by the FasterFirmwareUpdateThread constructor
     * and used by its run().
     */
    private BluetoothSocket bluetoothSocket = null;
    private FasterFirmwareUpdateThread firmwareUpdateThread = null;

    /**
     * The scanner of the current session, or null when none. It is set by connect2 or AcceptThread
     * and cleared by stop() and disconnect(). The reader, accept and firmware threads read it.
     */
    BluetoothScanner scanner;

    /**
     * Static, so one handler set through any instance is used by every instance's AcceptThread and
     * by getAvailableScanners.
     */
    static private SDKHandler sdkHandler;

    /**
     * Blocks the calling thread until the adapter reports enabled, polling once per second. If
     * that thread is interrupted while waiting, the constructor returns at once with the interrupt
     * flag restored, and state, uuids and context keep their default values.
     */
    BluetoothManager(Context context) {

        this.lock = new Object();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (!this.bluetoothAdapter.isEnabled()) {
            DebugConfig.log(TYPE_DEBUG, TAG, "BluetoothManager: Bluetooth not enabled. Enable and wait until it enabled.");
            // enable() only requests the change and returns before the radio is on, hence the
            // polling loop below.
            this.bluetoothAdapter.enable();

            while (!this.bluetoothAdapter.isEnabled()) {
                DebugConfig.log(TYPE_DEBUG, TAG, "BluetoothManager: Bluetooth not enabled. Wait until enable");
                try
                {
                    Thread.sleep(1000);
                }
                catch(InterruptedException e){
                    // this part is executed when an exception (in this example InterruptedException) occurs
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        DebugConfig.log(TYPE_DEBUG, TAG, "BluetoothManager: Bluetooth Enabled. Continue.");

        this.state = STATE_NONE;

        this.uuids = new ArrayList<>();
        ArrayList<UUID> uuidToTry = new ArrayList<>();
        this.uuids.add(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        this.context = context;

        android.bluetooth.BluetoothManager bluetoothManager = (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Synchronized so state changes made from ConnectThread and ConnectedThread are ordered with
     * the manager's synchronized methods; it logs old and new value, e.g. "setState() 2 -> 3".
     */
    private synchronized void setState2(int state) {
        DebugConfig.log(TYPE_DEBUG, TAG, "setState() " + this.state + " -> " + state);
        this.state = state;
    }

    /**
     * Finds the bonded device whose MAC address equals the current scanner's hardware serial
     * number, stopping at the first match. Returns null when there is no adapter, no current
     * scanner or no such bonded device.
     */
    private BluetoothDevice getConnectedBluetoothDevice() {
        BluetoothDevice jd = null;
        DebugConfig.log(TYPE_DEBUG, TAG, "getConnectedBluetoothDevice starting");
        if (this.bluetoothAdapter != null && this.scanner != null) {
            Iterator<BluetoothDevice> iterator = this.bluetoothAdapter.getBondedDevices().iterator();

            while(iterator.hasNext()) {
                BluetoothDevice d = iterator.next();
                if (this.scanner.getScannerHWSerialNumber().equals(d.getAddress())) {
                    jd = d;
                    DebugConfig.log(TYPE_DEBUG, TAG, "getConnectedBluetoothDevice found " + d.getName());
                    break;
                }
            }
        }
        DebugConfig.log(TYPE_DEBUG, TAG, "getConnectedBluetoothDevice completed");
        return jd;
    }

    /**
     * Called by ConnectThread after all connect attempts failed; it changes only the state, not
     * the threads.
     */
    private void enterListenState() {
        this.setState2(STATE_LISTEN);
    }

    /**
     * Called by ConnectedThread when a socket read fails; like enterListenState it changes only
     * the state.
     */
    private void enterListenStateAfterError() {
        this.setState2(STATE_LISTEN);
    }

    public void setSdkHandler(SDKHandler sdkHandler) {
        BluetoothManager.sdkHandler = sdkHandler;
    }

    public synchronized int getState() {
        return this.state;
    }

    /**
     * Cancels any outbound connect and the current reader thread. It then brings the accept thread
     * in line with SDKHandler.acceptIncomingConnections: it starts one when the flag is set and
     * none runs, and cancels a running one when the flag is cleared. The state ends as LISTEN in
     * every case. ConnectThread calls this after a failed connect, and disconnect() calls it after
     * stop().
     */
    public synchronized void start() {
        DebugConfig.log(TYPE_DEBUG, TAG, "start");
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        if (this.acceptThread == null && SDKHandler.acceptIncomingConnections) {
            this.acceptThread = new AcceptThread();
            this.acceptThread.start();
        } else if (this.acceptThread != null && !SDKHandler.acceptIncomingConnections) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }

        this.setState2(STATE_LISTEN);
    }

    /**
     * Same as start() except that a running ConnectedThread is left alone, so an open session
     * survives while the accept thread is brought in line with the flag.
     */
    public synchronized void startListeningOnly() {
        DebugConfig.log(TYPE_DEBUG, TAG, "start");
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        if (this.acceptThread == null && SDKHandler.acceptIncomingConnections) {
            this.acceptThread = new AcceptThread();
            this.acceptThread.start();
        } else if (this.acceptThread != null && !SDKHandler.acceptIncomingConnections) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }

        this.setState2(STATE_LISTEN);
    }

    /**
     * Clears the global flag before closing the server socket, so that AcceptThread's outer loop
     * ends once accept() fails. Nothing happens when no accept thread runs, and then the flag is
     * left as it was.
     */
    public synchronized void stopAccepting() {
        if (this.acceptThread != null) {
            SDKHandler.acceptIncomingConnections = false;
            this.acceptThread.cancel();
            this.acceptThread = null;
        }
    }

    /**
     * Cancels a pending connect (only in CONNECTING) and the reader thread. It then restarts the
     * manager through stop() and start(), so listening resumes according to the accept flag, and
     * clears the current scanner. It returns true on every path.
     */
    public synchronized boolean disconnect(BluetoothScanner slo) {

        DebugConfig.log(TYPE_DEBUG, TAG, "disconnect starting");

        if (this.state == STATE_CONNECTING) {
            DebugConfig.log(TYPE_DEBUG, TAG, "disconnect state is STATE_CONNECTING. Cancel connect thread");
            if (this.connectThread != null) {
                this.connectThread.cancel();
                this.connectThread = null;
            }
        }

        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
            DebugConfig.log(TYPE_DEBUG, TAG, "disconnect Cancel connected thread");
        }

        // Direction 1 is set by AcceptThread for incoming sessions; here the bonded device is only
        // looked up and logged.
        if (this.scanner != null && 1 == this.scanner.getConnectionDirection()) {
            DebugConfig.log(TYPE_DEBUG, TAG, "disconnect ConnectionDirection is 1");
            BluetoothDevice jd = this.getConnectedBluetoothDevice();
            if (jd != null) {
                DebugConfig.log(TYPE_DEBUG, TAG, "disconnect un-pair device; " + jd.getName());
            }
        }

        DebugConfig.log(TYPE_DEBUG, TAG, "Restart Bluetooth Manager");
        // stop() cancels the accept thread when the state is LISTEN, and start() then creates a
        // fresh one if the accept flag allows it.
        this.stop();
        this.start();
        this.scanner =null;
        return true;
    }

	/**
	 * Connects to the bonded device whose MAC address equals slo's hardware serial number, and
	 * returns false when no such device is bonded. It drops any pending connect and the current
	 * session, asks sdkHandler to make the old scanner inactive, then starts a ConnectThread and
	 * waits for its verdict. It returns true only after the socket has connected, with slo stored
	 * as the current scanner and marked as outbound.
	 */
	public synchronized boolean connect2(BluetoothScanner slo) {

        BluetoothDevice bd = null;
        DebugConfig.log(TYPE_DEBUG, TAG, "connect to: " + slo.getScannerHWSerialNumber());
        if (this.bluetoothAdapter != null) {
            Iterator<BluetoothDevice> iterator = this.bluetoothAdapter.getBondedDevices().iterator();

            // There is no break, so if several bonded entries match, the last one iterated is
            // used.
            while(iterator.hasNext()) {
                BluetoothDevice d = iterator.next();
                if (slo.getScannerHWSerialNumber().equals(d.getAddress())) {
                    bd = d;
                }
            }
        }

        if (bd == null) {
            return false;
        } else {
            // Closing the old ConnectThread's socket makes its pending connect() fail, ending that
            // attempt.
            if (this.state == STATE_CONNECTING && this.connectThread != null) {
                this.connectThread.cancel();
                this.connectThread = null;
            }
            if (this.scanner != null) {
                DebugConfig.log(TYPE_DEBUG, TAG, "connect " + this.scanner.getScannerName()
                        + " is already connected");
                if (1 == this.scanner.getConnectionDirection()) {
                    DebugConfig.log(TYPE_DEBUG, TAG, "connect ConnectionDirection is 1");
                    BluetoothDevice jd = this.getConnectedBluetoothDevice();
                    if (jd != null) {
                        DebugConfig.log(TYPE_DEBUG, TAG, "connect un-pair device; " + jd.getName());
                    }
                }
            }

            if (this.connectedThread != null) {
                this.connectedThread.cancel();
                this.connectedThread = null;
            }

            // The device passed to makeInactive is looked up from the old scanner and is null when
            // that scanner has no bonded match.
            if (this.scanner != null) {
                DebugConfig.log(TYPE_DEBUG, TAG, "  Manually call makeInactive for currently connected Scanner : " + this.scanner.getScannerName());
                BluetoothDevice device = this.getConnectedBluetoothDevice();
                sdkHandler.makeInactive(device, true);
            }

            DebugConfig.log(TYPE_DEBUG, TAG, "connect:Enter synchronized");
            // wait() releases only this lock's monitor. The manager's own monitor, held by this
            // synchronized method, stays held while waiting. The thread is started while the lock
            // is held, so its notify cannot come before the wait.
            synchronized (this.lock) {
            try {
                connectThread = new ConnectThread(bd, this.uuids.get(0), this.lock);
                this.connectThread.start();
                this.setState2(STATE_CONNECTING);
            } catch (Exception e) {
            }
                try {
                    DebugConfig.log(TYPE_DEBUG, TAG, "connect:wait until mConnectThread notifies ");
                    // ConnectThread notifies exactly once, after its retry loop, on both success
                    // and failure. Its connected flag is read only after this wake-up.
                    this.lock.wait();
                    DebugConfig.log(TYPE_DEBUG, TAG, "connect:wait completed ");
                    if (!this.connectThread.connected) {
                        DebugConfig.log(TYPE_DEBUG, TAG, "connect:Connection not successful");
                        return false;
                    }
                } catch (InterruptedException e) {
                    DebugConfig.log(TYPE_DEBUG, TAG, "connect:Exception during waiting ");
                    return false;
                }
            }
            // Direction 0 marks an outbound session, as opposed to the 1 that AcceptThread sets
            // for incoming ones.
            slo.setConnectionDirection(0);
            this.scanner = slo;
            return true;
        }
    }

    /**
     * Starts the reader for an open socket. The ConnectedThread constructor hands the socket's
     * output stream to the current scanner, so scanner must be set before this runs. On the
     * connect2 path, this method being synchronized makes ConnectThread's call wait until connect2
     * has stored slo and returned.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        DebugConfig.log(TYPE_DEBUG, TAG, "connected");

        this.connectedThread = new ConnectedThread(socket);
        this.connectedThread.start();
        this.setState2(STATE_CONNECTED);
    }

    /**
     * Only in CONNECTED are all three worker threads cancelled. In LISTEN only the accept thread
     * is cancelled, and in other states the threads are left running. The scanner is cleared and
     * the state set to NONE in every case.
     */
    public synchronized void stop() {
        DebugConfig.log(TYPE_DEBUG, TAG, "stop");
        if (this.getState() == STATE_CONNECTED) {
            if (this.connectThread != null) {
                this.connectThread.cancel();
                this.connectThread = null;
            }

            if (this.connectedThread != null) {
                this.connectedThread.cancel();
                this.connectedThread = null;
            }

            if (this.acceptThread != null) {
                this.acceptThread.cancel();
                this.acceptThread = null;
            }
        }

        if (this.getState() == STATE_LISTEN && this.acceptThread != null) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }

        this.scanner = null;
        this.setState2(STATE_NONE);
    }

    /**
     * Starts bonding by calling the device's createBond method through reflection. Any failure,
     * including a missing method, is only logged, and the call's result is not read.
     */
    void pairDevice (BluetoothDevice device)
    {
        try {
            Method m = device.getClass()
                    .getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        }
        catch (Exception e) {
            Log.e(TAG, "**************************************** pairDevice Exception occurred");
        }
    }

    public void setDeviceDetection(boolean enable) {
    }

    /**
     * Only logs the requested setting.
     */
    public void configureDeviceDetection(boolean enable) {
        DebugConfig.log(TYPE_DEBUG, TAG, "configureDeviceDetection " + enable);
    }

    /**
     * Adds one BluetoothScanner to the caller's set for every bonded device whose major class is
     * in the accepted group. Devices with a null class are skipped. The set is not cleared first,
     * so entries already in it remain, and whether repeated calls add duplicates depends on
     * BluetoothScanner's equality.
     */
    public void getAvailableScanners(Set<BluetoothScanner> scannersList) {
        DebugConfig.log(TYPE_DEBUG, TAG, "getAvailableScannersList() Started");
        if (this.bluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = this.bluetoothAdapter.getBondedDevices();
            DebugConfig.log(TYPE_DEBUG, TAG, "getAvailableScannersList() System has " + pairedDevices.size() + " paired devices");
            // put them in our scanners list
            Iterator<BluetoothDevice> iterator = pairedDevices.iterator();

            while(iterator.hasNext()) {
                BluetoothDevice tmpPairedDevice = iterator.next();
                BluetoothClass bc = tmpPairedDevice.getBluetoothClass();
                if (bc != null) {
                    // only devices of these major classes are treated as scanners
                    if (bc.getMajorDeviceClass() != 0 && bc.getMajorDeviceClass() != 7936 && bc.getMajorDeviceClass() != 1536 && bc.getMajorDeviceClass() != 1280 && bc.getMajorDeviceClass() != 1792) {
                        DebugConfig.log(TYPE_DEBUG, TAG, "getAvailableScannersList() Paired device Name = " + tmpPairedDevice.getName() + " class = " + bc.getMajorDeviceClass() + ". Ignore that device");
                    } else {
                        BluetoothScanner mScanner = new BluetoothScanner(this.context);
                        // The manufacturer name is the device name up to its first space, e.g.
                        // "Acme X1 Pro" gives "Acme". It is the whole name when there is no space,
                        // and null when the name is null.
                        String mfrname = tmpPairedDevice.getName();
                        if (tmpPairedDevice.getName() != null && tmpPairedDevice.getName().contains(" ")) {
                            mfrname = tmpPairedDevice.getName().substring(0, tmpPairedDevice.getName().indexOf(" "));
                        }

                        // A null device name becomes "Unknown" as the scanner name, while the
                        // manufacturer name stays null.
                        BluetoothScanner s = tmpPairedDevice.getName() != null ? mScanner.initialize(tmpPairedDevice.getAddress(), tmpPairedDevice.getName(), mfrname, sdkHandler) : mScanner.initialize(tmpPairedDevice.getAddress(), "Unknown", mfrname, sdkHandler);
                        scannersList.add(s);
                        DebugConfig.log(TYPE_DEBUG, TAG, "Paired devices Address = " + tmpPairedDevice.getAddress() + ". Name = " + tmpPairedDevice.getName() + " added into the scannersList");
                    }
                }
            }
        }
        DebugConfig.log(TYPE_DEBUG, TAG, "getAvailableScannersList() Completed and found " + scannersList.size() + " Bluetooth Scanners");
    }

    /**
     * Starts an asynchronous inquiry for nearby devices; it does nothing without an adapter.
     */
    public void startDiscovery() {
        if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter.startDiscovery();
        }
    }

    public void stopDiscovery() {
        if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter.cancelDiscovery();
        }
    }

    public boolean isDiscovering() {
        return this.bluetoothAdapter.isDiscovering();
    }

    /**
     * True when any bonded device's MAC address equals the hardware serial number of the given
     * object; false for null or no match.
     */
    public boolean isScannerPaired(FasterFirmwareFlags device) {

        if (device == null) {
            return false;
        }

        Iterator<BluetoothDevice> iterator = this.bluetoothAdapter.getBondedDevices().iterator();

        while(iterator.hasNext()) {
            BluetoothDevice d = iterator.next();
            if (d.getAddress().equals(device.getScannerHWSerialNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Server side: for each UUID it opens a listening socket, blocks in accept(), and either
     * rejects the caller or makes it the current scanner. It repeats while
     * SDKHandler.acceptIncomingConnections stays set.
     */
    private class AcceptThread extends Thread {
        BluetoothServerSocket mmServerSocket =  null;
        BluetoothSocket socket =  null;

        public AcceptThread() { }

        @Override
        public void run() {
            DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread BEGIN mAcceptThread" + this);
            this.setName("AcceptThread");
            try {
                while(SDKHandler.acceptIncomingConnections) {
                    for (int i = 0; i < uuids.size(); i++) {
                        // A fresh server socket is opened for each UUID on each pass; it is closed
                        // again after a connection is handled.
                        this.mmServerSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord("ZebraScannerSDK", (UUID) uuids.get(i));
                        DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread waiting for connections");
                        // Discovery is restarted before every wait for an incoming connection.
                        bluetoothAdapter.startDiscovery();
                        // Blocks until a peer connects. cancel() closing mmServerSocket makes this
                        // throw IOException, which ends the thread through the outer catch.
                        socket = this.mmServerSocket.accept();
                        DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread connection is established" + this);
                        if (socket != null) {
                            BluetoothClass bc = socket.getRemoteDevice().getBluetoothClass();
                            BluetoothDevice bd;
                            if (bc != null) {
                                // Same major-class filter as getAvailableScanners; a device
                                // outside it is disconnected straight away.
                                if (bc.getMajorDeviceClass() != 0 && bc.getMajorDeviceClass() != 7936 && bc.getMajorDeviceClass() != 1280 && bc.getMajorDeviceClass() != 1536 && bc.getMajorDeviceClass() != 1792) {
                                    DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread Device Name = " + socket.getRemoteDevice().getName() + " Class = " + bc.getMajorDeviceClass() + ". Ignore it.");
                                    this.socket.close();
                                    this.socket = null;
                                } else {
                                    // Only one session at a time: while a scanner is current, a
                                    // new connection is closed and the loop moves on to the next
                                    // UUID.
                                    if (scanner != null && socket != null) {
                                        socket.close();
                                        socket = null;
                                        DebugConfig.log(TYPE_DEBUG, TAG, "Reject new connection. Other Scanner already connected!");
                                        continue;
                                    }
                                    String d = socket.getRemoteDevice().getAddress();
                                    if (scanner != null) {
                                        DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread there is a already connected scanner. Check it is same as new one.");
                                        if (d.equals(scanner.getScannerHWSerialNumber())) {
                                            DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread Already connected scanner is same as new one. Ignore.");
                                            break;
                                        }
                                        DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread there is a already connected scanner set its auto session re-establishment to false");
                                        BluetoothManager.this.scanner.setAutoSessionReestablishment(false);
                                    }
                                    // Any leftover reader is stopped before connected() creates
                                    // the reader for the new socket.
                                    if (connectedThread != null) {
                                        connectedThread.cancel();
                                        connectedThread = null;
                                    }
                                    if (scanner != null && 1 == scanner.getConnectionDirection()) {
                                        DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread ConnectionDirection is 1");
                                        bd = getConnectedBluetoothDevice();

                                        if (bd != null) {
                                            DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread un-pair device; " + bd.getName());
                                        }
                                    }

                                    String btM = socket.getRemoteDevice().getAddress();
                                    bd = socket.getRemoteDevice();
                                    if (bd != null && BluetoothManager.sdkHandler != null) {
                                        DebugConfig.log(TYPE_DEBUG, TAG, "Calling bluetoothDeviceAppeared for " + bd.getName());
                                        // The SDK handler builds the scanner object for the new
                                        // device. It is stored as current and marked as incoming
                                        // (direction 1) before connected() runs, because the
                                        // reader's constructor hands the output stream to it.
                                        BluetoothManager.this.scanner = BluetoothManager.sdkHandler.bluetoothDeviceAppeared(bd);
                                        scanner.setConnectionDirection(1);
                                        connected(socket, socket.getRemoteDevice());
                                        scanner.disable();
                                        sdkHandler.notifyScannerConnected(scanner);
                                    }
                                }
                            } else {
                                DebugConfig.log(TYPE_DEBUG, TAG, "AcceptThread Device class is null. Ignore it.");
                                this.socket.close();
                                this.socket = null;
                            }
                            // Closing the server socket after each accepted connection means the
                            // next UUID or pass listens on a new one.
                            mmServerSocket.close();
                        }
                    }
                }
            } catch (IOException e) {
                DebugConfig.log(TYPE_ERROR, TAG, "accept() failed" + e);
            }

            DebugConfig.log(TYPE_DEBUG, TAG, "END mAcceptThread");
            return;
        }

        /**
         * Closing the server socket is what unblocks a pending accept().
         */
        public void cancel() {
            DebugConfig.log(TYPE_DEBUG, TAG, "cancel " + this);
            try {
                if (mmServerSocket != null)
                    mmServerSocket.close();
            } catch (IOException e) {
                DebugConfig.log(TYPE_ERROR, TAG, "close() of server failed" + e);
            }
        }
    }

    /**
     * Client side of connect2: it tries up to three times to connect the socket created in the
     * constructor, then wakes connect2 through the shared lock. If socket creation failed, the
     * socket is null, the retry loop is skipped and failure is reported.
     */
    private class ConnectThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;
        private final Object lock;
        public boolean connected = false;

        public ConnectThread(BluetoothDevice device, UUID uuid, Object lock) {
            this.device = device;
            BluetoothSocket temp = null;

            try {
                temp = device.createRfcommSocketToServiceRecord(uuid);
            } catch (IOException e) {
                Log.e(BluetoothManager.TAG, "create() failed", e);
            }

            this.socket = temp;
            this.lock = lock;
        }

        @Override
        public void run() {
            Log.i(BluetoothManager.TAG, "BEGIN mConnectThread");
            this.setName("ConnectThread");
            // Discovery is cancelled first because an active inquiry slows down connect().
            bluetoothAdapter.cancelDiscovery();
            // The counter runs 1, 2, 3 while below 4, so there are at most three connect()
            // attempts.
            int retryCount = 1;

            while(this.socket != null && !this.connected && retryCount < 4) {
                Log.i(BluetoothManager.TAG, "Trying to connect to socket. Attempt = " + retryCount);
                ++retryCount;

                try {
                    this.socket.connect();
                    this.connected = true;
                    Log.i(BluetoothManager.TAG, "Connection successful ");
                } catch (IOException e) {
                    Log.e(BluetoothManager.TAG, "Unable to connect() socket ", e);
                }
            }

            // Failure path: the notify lets connect2 see connected == false and return.
            // enterListenState and start() are synchronized, so they only proceed after connect2
            // has released the manager. The socket is then closed, and start() resumes listening.
            if (!this.connected) {
                synchronized(this.lock) {
                    Log.e(BluetoothManager.TAG, "ConnectThread notify");
                    this.lock.notify();
                    Log.e(BluetoothManager.TAG, "ConnectThread notify completed");
                }
                enterListenState();

                try {
                    Log.i(BluetoothManager.TAG, "ConnectThread close()");
                    if (this.socket != null)
                        this.socket.close();
                } catch (IOException e) {
                    Log.i(BluetoothManager.TAG, "unable to close() socket during connection failure", e);
                }
                BluetoothManager.this.start();
                Log.e(BluetoothManager.TAG, "ConnectThread return");
            } else {
                // Success path: notify first so connect2 can wake, store the scanner and return.
                // Clearing connectThread under the manager's monitor waits for that return, so
                // connected() finds the scanner set.
                synchronized(this.lock) {
                    Log.i(BluetoothManager.TAG, "ConnectThread notify");
                    this.lock.notify();
                    Log.i(BluetoothManager.TAG, "ConnectThread notify completed");
                }
                synchronized(BluetoothManager.this) {
                    connectThread = null;
                }
                connected(this.socket, this.device);
            }
        }

        /**
         * Closing the socket aborts a blocking connect() in run().
         */
        public void cancel() {
            try {
                if (this.socket != null)
                    this.socket.close();
            } catch (IOException e) {
                Log.e(BluetoothManager.TAG, "close() of connect socket failed", e);
            }
        }
    }


    /**
     * Reader for an open session. It polls the socket without blocking, gathers chunks into one
     * packet using the length byte at its start, and hands each complete packet to the current
     * scanner. Partial data older than one second is dropped.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        /**
         * Used only for text line reads while no scanner is current. It stays null if getting the
         * input stream failed, and run() then only sleeps.
         */
        private BufferedReader mmInStream;

        public ConnectedThread(BluetoothSocket socket) {
            Log.d(TAG, "create ConnectedThread");
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                mmInStream = new BufferedReader(new InputStreamReader(tmpIn));
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(BluetoothManager.TAG, "temp sockets not created", e);
            }

            // The scanner writes its commands to this stream; it is null if getOutputStream
            // failed.
            BluetoothManager.this.scanner.setOutputStream(tmpOut);
        }
        /**
         * Formats every byte, e.g. {0x0A, (byte) 0xFF} gives "0x0A 0xFF ".
         */
        public String bytesToHex(byte[] b) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                result.append("0x");
                result.append(String.format("%02X", b[i]));
                result.append(" ");
            }
            return result.toString();
        }
        /**
         * Same format for the first length bytes only; length must not exceed b.length.
         */
        public String bytesToHexUpTo(byte[] b, int length) {

            StringBuilder result = new StringBuilder();
            for (int i = 0; i < length; i++) {
                result.append("0x");
                result.append(String.format("%02X", b[i]));
                result.append(" ");
            }
            return result.toString();
        }
        @Override
        public void run() {
            Log.i(BluetoothManager.TAG, "BEGIN mConnectedThread" + this.getName());
            // Default size 257: the largest value of the length byte is 255, plus the two trailing
            // bytes of a packet.
            byte[] tmpBuffer = new byte[257];
            int bytesRead = 0;
            int packetLength = 0;
            // 1 while the next chunk starts a new packet; 0 while a packet is being gathered.
            int newPacket = 1;
            // Time of the last accepted chunk, for the one-second gap check.
            long t0 = System.nanoTime();

            // cancel() interrupts this thread. An interrupt that lands during sleep is caught
            // below and the flag is cleared, so the loop then ends through the IOException from
            // the socket that cancel() closes.
            while(!Thread.interrupted()) {
                try {
                    readChunk:
                    {
                        if (this.mmInStream == null) {
                            break readChunk;
                        }

                        // available() lets the loop poll without blocking in read().
                        if (this.socket.getInputStream().available() > 0) {
                            // With no current scanner, incoming data is consumed as a text line
                            // and only logged.
                            if (BluetoothManager.this.scanner == null) {
                                String myReadData = this.mmInStream.readLine();
                                DebugConfig.log(TYPE_DEBUG, "DATA FROM BT", myReadData);
                                break readChunk;
                            }

                            byte[] buffer = new byte[this.socket.getInputStream().available()];
                            int bytes;
                            if ((bytes = this.socket.getInputStream().read(buffer)) <= 0) {
                                break readChunk;
                            }

                            // The first chunk fixes the expected size: a first byte of 0x10 gives
                            // packetLength 16, so the packet is complete after 18 bytes.
                            if (newPacket == 1) {
                                // the first byte of a packet holds its length without the two trailing bytes
                                packetLength = buffer[0] & 0xff;
                                DebugConfig.log(TYPE_DEBUG, TAG, "First Packet Received. Packet Length = " + String.valueOf(packetLength) + ". Buffer Length =" + buffer.length  + ". Set t0 to = " + t0);
                                newPacket = 0;
                                // A first chunk larger than the default buffer gets a buffer of
                                // its own size.
                                if ((buffer.length) > 257) {
                                    tmpBuffer = new byte[(buffer.length)];
                                }
                                System.arraycopy(buffer, 0, tmpBuffer, 0, (buffer.length));
                                bytesRead += (buffer.length);
                                t0 = System.nanoTime();
                            } else if (System.nanoTime() - t0 > 1000000000L) {
                                DebugConfig.log(TYPE_DEBUG, TAG, "Time Elapse between two packets are greater than 1s. Reset buffers ");
                                DebugConfig.log(TYPE_DEBUG, "tmpBuffer rcv'd:", bytesToHex(tmpBuffer));
                                tmpBuffer = new byte[257];
                                bytesRead = 0;
                                packetLength = 0;
                                newPacket = 1;
                            } else {
                                // The buffer grows to the exact size needed to append this chunk.
                                if (bytesRead + buffer.length > tmpBuffer.length) {
                                    tmpBuffer = Arrays.copyOf(tmpBuffer, bytesRead + buffer.length);
                                }
                                System.arraycopy(buffer, 0, tmpBuffer, bytesRead, buffer.length);
                                bytesRead += buffer.length;
                                t0 = System.nanoTime();
                                DebugConfig.log(TYPE_DEBUG, TAG, "Current Length = " + String.valueOf(bytesRead) + " out of " + String.valueOf(packetLength + 2) + " set t0 to = " + t0);
                            }
                            // Complete once the count reaches length plus two; e.g. a length byte
                            // of 4 needs 6 bytes, so chunks of 2 and then 4 bytes trigger delivery
                            // after the second.
                            if (bytesRead >= packetLength + 2 ) {
                                Log.i(TAG, String.valueOf(bytesRead) + " SSI bytes rcv'd: " + bytesToHexUpTo(tmpBuffer,bytesRead));
                                BluetoothManager.this.scanner.handleReceivedData(tmpBuffer, bytesRead);

                                // The bulk firmware thread is started once, after the first
                                // complete packet, only when the feature is supported; the global
                                // flag stops later packets from starting another.
                                if (FasterFirmwareFlags.FASTER_FIRMWARE_SUPPORTED && !FasterFirmwareFlags.FASTER_FIRMWARE_THREAD_STARTED){
                                    BluetoothManager.this.startFasterFirmwareUpdate(this.socket.getRemoteDevice());
                                    DebugConfig.log(TYPE_DEBUG, TAG, "Faster Firmware Thread started");
                                    FasterFirmwareFlags.FASTER_FIRMWARE_THREAD_STARTED = true;
                                }

                                // A new array is allocated for the next packet, so the array just
                                // passed to handleReceivedData is not written again.
                                newPacket = 1;
                                bytesRead = 0;
                                packetLength = 0;
                                tmpBuffer = new byte[257];
                            }
                        } else if (System.nanoTime() - t0 > 1000000000L & bytesRead > 0) {
                            DebugConfig.log(TYPE_DEBUG, TAG, "Time Elapse between two packets are greater than 1s and scanner buffer doesn't contain an data. Reset buffers ");
                            DebugConfig.log(TYPE_DEBUG, "tmpBuffer rcv'd:", bytesToHex(tmpBuffer));
                            tmpBuffer = new byte[257];
                            bytesRead = 0;
                            packetLength = 0;
                            newPacket = 1;
                        }
                    }

                    // On API levels above KitKat each poll waits 50 ms; on KitKat and below the
                    // loop polls without pausing.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        Thread.sleep(50);
                    }
                } catch (IOException e) {
                    DebugConfig.log(TYPE_ERROR, TAG, "disconnected" + e);
                    e.printStackTrace();
                    // A read error ends the reader; the manager moves to LISTEN, and the threads
                    // and scanner are left for stop() or disconnect().
                    if (BluetoothManager.this.state != 4) {
                        BluetoothManager.this.enterListenStateAfterError();
                    }

                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Interrupts the loop, waits 100 ms, then closes the socket. The close makes any further
         * stream call in run() throw IOException, so run() returns.
         */
        public void cancel() {
            try {
                this.interrupt();
                Thread.sleep(100);
                DebugConfig.log(TYPE_ERROR, TAG, "Closing mmSocket");
                this.socket.close();
            } catch (IOException | InterruptedException e) {
                Log.e(BluetoothManager.TAG, "close() of connect socket failed", e);
            }

        }
    }

    /**
     * Second, insecure RFCOMM socket for bulk firmware data. The constructor creates it by
     * reflection through createInsecureRfcommSocket with argument 1 and stores it in the manager's
     * bluetoothSocket. connected is true only when that call succeeded.
     */
    public class FasterFirmwareUpdateThread extends Thread{
        private OutputStream output = null;
        private InputStream input = null;
        private boolean connected = false;
        FasterFirmwareUpdateThread(BluetoothDevice committer){
            super();
            try {
                bluetoothSocket = (BluetoothSocket) committer.getClass()
                        .getMethod("createInsecureRfcommSocket", new Class[]{Integer.TYPE})
                        .invoke(committer, new Object[]{Integer.valueOf(1)});
                connected = true;
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        /**
         * Connects the bulk socket, gives its output stream to the current scanner as the bulk
         * stream, then drains and discards incoming bytes, logging their count. Any exception ends
         * the thread and clears connected.
         */
        @Override
        public void run(){
            try {
                bluetoothSocket.connect();
                output = bluetoothSocket.getOutputStream();
                input = bluetoothSocket.getInputStream();
                scanner.setBulkOutputStream(output);
                byte[] buffer;
                int myByteRead;
                while (connected){
                    if (input != null){

                        int rcvBytes = input.available();
                        if (rcvBytes != 0){
                            buffer = new byte[rcvBytes];
                            myByteRead = input.read(buffer);
                            if (myByteRead != -1){
                                Log.i(TAG, "BT bulk: read out " + myByteRead);
                            }
                            // After data is read, the loop polls again at once, skipping the 5 ms
                            // sleep, so a burst is drained quickly.
                            continue;
                        }
                        Thread.sleep(5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                connected = false;
            }
        }
    }
    /**
     * Each call creates and starts a new thread and replaces the stored reference. A null device
     * is only logged.
     */
    public void startFasterFirmwareUpdate(BluetoothDevice committer){
        if (committer != null){
            firmwareUpdateThread = new FasterFirmwareUpdateThread(committer);
            firmwareUpdateThread.start();
        }else{
            Log.e(TAG, "Target bluetooth device is not initialized.");
        }
    }

}
