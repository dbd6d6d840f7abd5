/*
 * Holds a USB operation mode with a short index and an enabled flag.
 */
package com.zebra.rfid.api3;

class USBModeSettings
{
	public USB_OPERATION_MODE mode;
	public short index;
	public boolean enabled;
}
