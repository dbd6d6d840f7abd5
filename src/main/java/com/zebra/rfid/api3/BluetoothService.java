package com.zebra.rfid.api3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

/**
 * The RFCOMM (serial port profile) link to a paired reader. connect runs on a connect thread and
 * reports to the handler: message 12 with the device name once connected, 15 with the device when
 * the connection fails. A connected thread then reads the socket, cuts the bytes into lines and
 * hands each line, without its line end, to the data handler; an empty reader line is handed on
 * as "". When the link ends without disconnect being called, the handler gets 14 (the reader
 * closed the link) or 16 (the link was lost). Every state change is also sent as message 11 with
 * the new state in arg1; disconnect ends in state 4.
 */
class BluetoothService
{
	protected interface BluetoothDataHandler
	{
		void dataReceivedFromBluetooth(String data);
	}

	public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");
	/**
	 * The well-known Serial Port Profile UUID; the RFCOMM socket to it reaches the reader's serial
	 * service.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final String DEVICE_NAME = "device_name";
	private static final String DATA_BLUETOOTH_DEVICE = "com.rfid.data.bluetooth.device";

	/**
	 * These codes are what the handler switches on, so changing one means changing the handler as
	 * well.
	 */
	private static final int MESSAGE_STATE_CHANGE = 11;
	private static final int MESSAGE_DEVICE_CONNECTED = 12;
	private static final int MESSAGE_DEVICE_DISCONNECTED = 14;
	private static final int MESSAGE_CONNECTION_FAILED = 15;
	private static final int MESSAGE_CONNECTION_LOST = 16;

	private static final int STATE_NONE = 0;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED = 3;
	private static final int STATE_DISCONNECTED = 4;

	private final Handler mHandler;
	private BluetoothDataHandler mGenericReader;
	private ConnectThread mConnectThread;
	private ConnectedThread mConnectedThread;
	private BluetoothDevice mDevice;
	/**
	 * Read and written only while holding this object's lock.
	 */
	private int mState = STATE_NONE;

	/**
	 * @param context not needed: the default adapter is used
	 * @param handler receives the connection messages
	 */
	BluetoothService(Context context, Handler handler)
	{
		mHandler = handler;
	}

	void setGenericReader(BluetoothDataHandler genericReader)
	{
		mGenericReader = genericReader;
	}

	/** Adds the paired devices of the default adapter to the set. */
	void getAvailableDevices(Set<BluetoothDevice> devices)
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null && adapter.getBondedDevices() != null)
			devices.addAll(adapter.getBondedDevices());
	}

	synchronized void connect(BluetoothDevice device)
	{
		// Cancelling the running threads sets their flags, so they end without sending failed or
		// lost messages for the old link.
		stopThreads();
		mDevice = device;
		mConnectThread = new ConnectThread(device);
		mConnectThread.start();
		// connect holds the lock, and the new thread needs it to report connected or failed, so
		// state 2 is always sent before either.
		setState(STATE_CONNECTING);
	}

	synchronized void disconnect()
	{
		// Threads are stopped first so their cancel flags keep them from sending 14, 15 or 16; the
		// only report is state 4.
		stopThreads();
		setState(STATE_DISCONNECTED);
	}

	/** Writes to the connected reader; nothing is written when no link is up. */
	void write(byte[] data)
	{
		ConnectedThread connectedThread;
		synchronized (this) {
			if (mState != STATE_CONNECTED)
				return;
			// The thread is taken under the lock but written to outside it, so a slow write does
			// not block connect or disconnect; a write that races a disconnect only logs the
			// IOException.
			connectedThread = mConnectedThread;
		}
		connectedThread.write(data);
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device)
	{
		// The connect thread ends by itself after this call, so it is dropped without being
		// cancelled.
		mConnectThread = null;
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();

		Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_CONNECTED);
		Bundle bundle = new Bundle();
		bundle.putString(DEVICE_NAME, device.getName());
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		setState(STATE_CONNECTED);
	}

	/**
	 * Callers must hold the lock; connect and disconnect both do.
	 */
	private void stopThreads()
	{
		if (mConnectThread != null) {
			mConnectThread.cancel();
			mConnectThread = null;
		}
		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
	}

	private synchronized void setState(int state)
	{
		mState = state;
		Message msg = mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1);
		Bundle bundle = new Bundle();
		// mDevice is null before the first connect, so the bundle can carry null.
		bundle.putParcelable(DATA_BLUETOOTH_DEVICE, mDevice);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	private void sendDeviceMessage(int what, BluetoothDevice device)
	{
		Message msg = mHandler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putParcelable(DATA_BLUETOOTH_DEVICE, device);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	private class ConnectThread extends Thread
	{
		private final BluetoothDevice mmDevice;
		private BluetoothSocket mmSocket;
		private volatile boolean mmCanceled = false;

		ConnectThread(BluetoothDevice device)
		{
			super("BTConnectThread");
			mmDevice = device;
		}

		public void run()
		{
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			try {
				// A running discovery slows the RFCOMM connect, so it is stopped first.
				if (adapter != null)
					adapter.cancelDiscovery();
				mmSocket = mmDevice.createRfcommSocketToServiceRecord(SPP_UUID);
				// Blocks until connected or failed; cancel closes the socket to unblock it.
				mmSocket.connect();
			} catch (IOException | SecurityException e) {
				LOGGER.log(Level.INFO, "BluetoothService: connect failed " + e.getMessage());
				closeSocket(mmSocket);
				// Once cancelled, a newer connect or disconnect owns the state, and a report here
				// would overwrite it.
				if (!mmCanceled) {
					synchronized (BluetoothService.this) {
						mConnectThread = null;
						setState(STATE_NONE);
					}
					sendDeviceMessage(MESSAGE_CONNECTION_FAILED, mmDevice);
				}
				return;
			}
			synchronized (BluetoothService.this) {
				// Checked under the lock because cancel runs under it too; a cancel between
				// connect returning and this point closes the socket instead of making it the live
				// link.
				if (mmCanceled) {
					closeSocket(mmSocket);
					return;
				}
				connected(mmSocket, mmDevice);
			}
		}

		void cancel()
		{
			mmCanceled = true;
			closeSocket(mmSocket);
		}
	}

	private class ConnectedThread extends Thread
	{
		private final BluetoothSocket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;
		private final ProtocolBuffer mmBuffer = new ProtocolBuffer("text");
		private volatile boolean mmCanceled = false;

		ConnectedThread(BluetoothSocket socket)
		{
			super("BTConnectedThread");
			mmSocket = socket;
			InputStream in = null;
			OutputStream out = null;
			try {
				in = socket.getInputStream();
				out = socket.getOutputStream();
			} catch (IOException e) {
				LOGGER.log(Level.INFO, "BluetoothService: socket streams " + e.getMessage());
			}
			mmInStream = in;
			mmOutStream = out;
			mmBuffer.setDelimiter("\n");
		}

		public void run()
		{
			byte[] buffer = new byte[1024];
			int what = MESSAGE_DEVICE_DISCONNECTED;
			try {
				int len;
				while ((len = mmInStream.read(buffer)) >= 0) {
					byte[] data = new byte[len];
					// read can return fewer bytes than the buffer holds, so only len bytes are
					// passed on.
					System.arraycopy(buffer, 0, data, 0, len);
					mmBuffer.appendData(data);
					while (mmBuffer.hasMoreCommands()) {
						// Every \n and \r is removed, not only the trailing ones, so a CRLF line
						// arrives bare.
						String line = mmBuffer.nextTextCommand().replace("\n", "").replace("\r", "");
						// Lines that arrive before setGenericReader is called are dropped.
						if (mGenericReader != null)
							mGenericReader.dataReceivedFromBluetooth(line);
					}
				}
			} catch (IOException | NullPointerException e) {
				// A null input stream from a failed getInputStream also ends here and is reported
				// as 16.
				what = MESSAGE_CONNECTION_LOST;
			}
			// When cancelled, the state change belongs to disconnect or connect.
			if (!mmCanceled) {
				closeSocket(mmSocket);
				synchronized (BluetoothService.this) {
					mConnectedThread = null;
					setState(STATE_NONE);
				}
				sendDeviceMessage(what, mDevice);
			}
		}

		void write(byte[] data)
		{
			try {
				mmOutStream.write(data);
				mmOutStream.flush();
			} catch (IOException e) {
				LOGGER.log(Level.INFO, "BluetoothService: write failed " + e.getMessage());
			}
		}

		void cancel()
		{
			mmCanceled = true;
			closeSocket(mmSocket);
		}
	}

	private static void closeSocket(BluetoothSocket socket)
	{
		if (socket == null)
			return;
		try {
			socket.close();
		} catch (IOException e) {
			LOGGER.log(Level.INFO, "BluetoothService: close " + e.getMessage());
		}
	}
}
