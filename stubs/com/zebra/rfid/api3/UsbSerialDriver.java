// Stand-in for the usb-serial-for-android library's UsbSerialDriver (an outside library not on
// Maven Central): a driver for one USB device and its serial ports.
package com.zebra.rfid.api3;

import android.hardware.usb.UsbDevice;

import java.util.List;

interface UsbSerialDriver
{
	UsbDevice getDevice();

	List<UsbSerialPort> getPorts();
}
