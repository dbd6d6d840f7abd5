// Stand-in for the usb-serial-for-android library's CdcAcmSerialDriver (an outside library not on
// Maven Central): a USB CDC ACM device with one serial port, carried by bulk transfers on the
// data interface's endpoints over android.hardware.usb.
package com.zebra.rfid.api3;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

class CdcAcmSerialDriver implements UsbSerialDriver
{
	private final UsbDevice mDevice;
	private final UsbSerialPort mPort;

	public CdcAcmSerialDriver(UsbDevice device)
	{
		mDevice = device;
		mPort = new CdcAcmSerialPort();
	}

	@Override
	public UsbDevice getDevice()
	{
		return mDevice;
	}

	@Override
	public List<UsbSerialPort> getPorts()
	{
		return Collections.singletonList(mPort);
	}

	private class CdcAcmSerialPort implements UsbSerialPort
	{
		private UsbDeviceConnection mConnection;
		private UsbInterface mDataInterface;
		private UsbEndpoint mReadEndpoint;
		private UsbEndpoint mWriteEndpoint;
		private UsbRequest mReadRequest;

		@Override
		public void open(UsbDeviceConnection connection) throws IOException
		{
			if (mConnection != null)
				throw new IOException("Already open");
			// The data interface is the one with a bulk IN and a bulk OUT endpoint; a device
			// with a single interface carries both on it.
			for (int i = 0; i < mDevice.getInterfaceCount() && mReadEndpoint == null; i++) {
				UsbInterface usbInterface = mDevice.getInterface(i);
				UsbEndpoint in = null, out = null;
				for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
					UsbEndpoint ep = usbInterface.getEndpoint(j);
					if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
						continue;
					if (ep.getDirection() == UsbConstants.USB_DIR_IN)
						in = ep;
					else
						out = ep;
				}
				if (in != null && out != null) {
					mDataInterface = usbInterface;
					mReadEndpoint = in;
					mWriteEndpoint = out;
				}
			}
			if (mDataInterface == null)
				throw new IOException("No CDC data interface with bulk endpoints");
			// Only the data interface is claimed. The library's CDC ACM port also claims the
			// control interface, which it uses to set line coding and the DTR/RTS lines.
			if (!connection.claimInterface(mDataInterface, true))
				throw new IOException("Could not claim data interface");
			mReadRequest = new UsbRequest();
			mReadRequest.initialize(connection, mReadEndpoint);
			mConnection = connection;
		}

		@Override
		public void close() throws IOException
		{
			if (mConnection == null)
				throw new IOException("Already closed");
			mReadRequest.close();
			mReadRequest = null;
			mConnection.releaseInterface(mDataInterface);
			mConnection.close();
			mConnection = null;
			mDataInterface = null;
			mReadEndpoint = null;
			mWriteEndpoint = null;
		}

		@Override
		public int read(byte[] dest, int timeoutMillis) throws IOException
		{
			if (mConnection == null)
				throw new IOException("Connection closed");
			// With a timeout the read is one bulk transfer that waits at most that long and gives
			// 0 bytes when nothing came.
			if (timeoutMillis != 0)
				return Math.max(mConnection.bulkTransfer(mReadEndpoint, dest, dest.length, timeoutMillis), 0);
			// Timeout 0 waits without limit: the port's IN request is queued for at most one
			// packet and ended by requestWait.
			ByteBuffer buf = ByteBuffer.wrap(dest, 0, Math.min(dest.length, mReadEndpoint.getMaxPacketSize()));
			if (!mReadRequest.queue(buf, buf.remaining()))
				throw new IOException("Queueing USB request failed");
			if (mConnection.requestWait() == null)
				throw new IOException("Waiting for USB request failed");
			return buf.position();
		}

		@Override
		public int write(byte[] src, int timeoutMillis) throws IOException
		{
			if (mConnection == null)
				throw new IOException("Connection closed");
			int len = mConnection.bulkTransfer(mWriteEndpoint, src, src.length, timeoutMillis);
			if (len < 0)
				throw new IOException("Error writing " + src.length + " bytes");
			return len;
		}
	}
}
