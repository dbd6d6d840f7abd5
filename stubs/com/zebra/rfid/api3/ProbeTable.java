// Stand-in for the usb-serial-for-android library's ProbeTable (an outside library not on Maven
// Central): maps a USB vendor/product id pair to the driver class that serves it.
package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.Map;

class ProbeTable
{
	private final Map<String, Class<? extends UsbSerialDriver>> mProbeTable = new HashMap<>();

	ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass)
	{
		mProbeTable.put(vendorId + ":" + productId, driverClass);
		return this;
	}

	Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId)
	{
		return mProbeTable.get(vendorId + ":" + productId);
	}
}
