// Stand-in for the usb-serial-for-android library's UsbSerialProber (an outside library not on
// Maven Central): builds the driver that the probe table names for a device.
package com.zebra.rfid.api3;

import android.hardware.usb.UsbDevice;

class UsbSerialProber
{
	private final ProbeTable mProbeTable;

	UsbSerialProber(ProbeTable probeTable)
	{
		mProbeTable = probeTable;
	}

	/** Returns null when the table has no driver for the device's vendor/product id. */
	UsbSerialDriver probeDevice(UsbDevice usbDevice)
	{
		Class<? extends UsbSerialDriver> driverClass = mProbeTable.findDriver(usbDevice.getVendorId(), usbDevice.getProductId());
		if (driverClass == null)
			return null;
		try {
			return driverClass.getConstructor(UsbDevice.class).newInstance(usbDevice);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
