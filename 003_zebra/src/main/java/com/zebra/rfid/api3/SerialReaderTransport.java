/*
 * Adapts a Transport backend to the ReaderTransport contract. The constructor picks
 * DeviceTransport when API3Utils reports an RFID device, otherwise API3Service, and registers
 * itself as that backend's data handler. Outgoing commands are logged and written as bytes;
 * incoming strings arrive through dataReceivedFromPort and go onto the queue passed to
 * setReceiveQueue, so that queue must be set before data arrives.
 */
package com.zebra.rfid.api3;

import android.os.Debug;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class contains definitions for serial communication platform
 */

class SerialReaderTransport extends ReaderTransport implements API3Service.SerialDataHandler {

	/**
	 * Backend chosen once in the constructor; the transport operations here delegate to it.
	 */
	private Transport service;
	public static final Logger log = RFIDReader.logger;
	private BlockingQueue<String> receiveQueue;

	public SerialReaderTransport() {
		try {
			if (API3Utils.isDeviceRFID()) {
				service = new DeviceTransport();
			} else {
				service = new API3Service();
			}
		} catch (InvalidUsageException e) {
			e.printStackTrace();
		}
		// Registers this object so that data from the backend reaches dataReceivedFromPort and
		// then the receive queue.
		service.setDataHandler(this);
	}

	private void report(String event, String info) {
		TransportEvents.notifyEvent(event, info);
	}

	@Override
	public boolean connect(String hostName) {
		return service.Connect(hostName);
	}

	@Override
	public void disconnect() {
		service.Disconnect();
		// The disconnection is reported to TransportEvents only after the backend call returns,
		// with the Transport default value as its info.
		report("disconnected", Transport.defaultValue);
	}

	@Override
	public void sendData(String data) throws IOException {
		if (Debug.isDebuggerConnected())
			Log.d("RFIDAPI3", "data sending to reader :  " + data);
		log.log(Level.INFO, "Data >> " + data);
		// getBytes encodes with the platform default charset.
		service.write(data.getBytes());
	}

	@Override
	public void setReceiveQueue(BlockingQueue<String> queue) {
		receiveQueue = queue;
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public ArrayList<String> getReceivedData() {
		return service.listDevices();
	}

	@Override
	public void reset() {
		service.startTransport();
	}

	@Override
	public void setLedBlinkEnable(boolean enable)
	{
		service.SetLedBlinkEnable(enable);
	}

	@Override
	public void startReading() {
		service.closeTransport();
	}

	@Override
	public void dataReceivedFromPort(String rdata) {
		if (Debug.isDebuggerConnected())
			Log.d("RFIDAPI3", "Data from Reader : " + rdata);
		try {
			// put blocks until the queue has room; if the thread is interrupted, the string is not
			// queued and only the stack trace is printed, but the log line below still runs.
			receiveQueue.put(rdata);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		log.log(Level.INFO, "Data << " + rdata);
	}
}
