// Stand-in for the usb-serial-for-android library's UsbSerialPort (an outside library not on
// Maven Central): one serial port of a USB device, with only the calls this project makes.
package com.zebra.rfid.api3;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

interface UsbSerialPort
{
	/** Claims the port's interfaces on an opened connection. */
	void open(UsbDeviceConnection connection) throws IOException;

	void close() throws IOException;

	/** Reads into dest, waiting until data comes (timeout 0) or at most timeoutMillis. Returns the byte count, 0 when none came. */
	int read(byte[] dest, int timeoutMillis) throws IOException;

	/** Writes src; returns the byte count written. */
	int write(byte[] src, int timeoutMillis) throws IOException;
}
