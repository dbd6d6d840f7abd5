package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * What a serial-style transport (TransportSerial, TransportUsbSerial) drives: the RFID manager
 * service (API3Service, API3SystemService) or the USB reader service (API3UsbService). Received
 * data comes back through the SerialDataHandler given to setgeneric.
 */
interface IService
{
	/**
	 * Returns whether the connect succeeded.
	 */
	boolean Connect(String name);

	void Disconnect();

	void write(byte[] data);

	ArrayList<String> GetAvailableReaders();

	void DeInit();

	void SetLedBlinkEnable(boolean state);

	void ledblink();

	boolean doFirmwareUpdate(String filePath, boolean sync);

	int getRfidPowerEnable();

	void setRfidPowerEnable(int pwrstate);

	String getServiceConfig(String configName);

	boolean setServiceConfig(String configName, String configData);

	/**
	 * Overloaded by handler type, so passing a bare null does not compile without a cast to one of
	 * the two.
	 */
	void setgeneric(API3Service.SerialDataHandler genericval);

	void setgeneric(API3UsbService.SerialDataHandler genericval);
}
