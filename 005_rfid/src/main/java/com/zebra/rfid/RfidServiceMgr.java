/*
 * Wraps a remote IRFIDDeviceInterface so callers can discover and connect to a reader, write data,
 * register a data callback, drive the LED, configure the serial port and power, update firmware
 * and read or write service configuration. Each public method makes exactly one call on the
 * interface passed to the constructor and hands back its result. A RemoteException from the remote
 * side therefore reaches the caller unchanged. No state is kept beyond the two stored references.
 */
package com.zebra.rfid;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.zebra.rfid.api3.IRFIDDeviceDataCallBack;
import com.zebra.rfid.api3.IRFIDDeviceInterface;

public class RfidServiceMgr {
	Context context;
	IRFIDDeviceInterface service;
	/**
	 * The interface must be non-null, because every method calls through it without a check.
	 */
	public RfidServiceMgr(Context m_scontext, IRFIDDeviceInterface service) {
		Log.i("RfidServiceManager", "Constructor of RfidServiceManager");
		this.service=service;
		context=m_scontext;

	}

	public String GetAvailableReader() throws RemoteException {
		return service.GetAvailableReader();
	}
	/**
	 * Any outcome the service reports is ignored, and true is returned whenever the remote call
	 * completes without throwing.
	 */
	public boolean Connect(String readerName) throws RemoteException {
		service.Connect(readerName);
		return true;
	}
	public void Disconnect() throws RemoteException {
		service.Disconnect();
		return;
	}
	public void Write(String data) throws RemoteException {
		service.Write(data);
		return;
	}
	public void addDataListener(IRFIDDeviceDataCallBack deviceDataCallBack) throws RemoteException {
		service.addDataListener(deviceDataCallBack);
		return;
	}
	public void Unbind() throws RemoteException {
		service.Unbind();
		return;
	}
	public void ledBlink() throws RemoteException{
		service.ledBlink();
	}
	public void SetLedBlinkEnable(boolean blinkEnable) throws RemoteException{
		service.SetLedBlinkEnable(blinkEnable);
	}
	public boolean doFirmwareUpdate(String uri,boolean recovery) throws RemoteException{
		return service.doFirmwareUpdate(uri,recovery);
	}
	public void localZetiCmndWrite(String data) throws RemoteException {
		service.localZetiCmndWrite(data);
		return;
	}
	public void LocalConfigureComport(int baudrate, boolean flowcontrol) throws RemoteException {
		service.LocalConfigureComport(baudrate, flowcontrol);
		return;
	}
	public void onInit() throws RemoteException {
		service.onInit();
		return;
	}
	/**
	 * The power state is passed through as a plain int, and getRfidPowerEnable below returns
	 * whatever value the service reports.
	 */
	public void setRfidPowerEnable(int mPowerState) throws RemoteException {
		service.setRfidPowerEnable(mPowerState);
		return;
	}

	public int getRfidPowerEnable() throws RemoteException{
		return service.getRfidPowerEnable();
	}

	/**
	 * Get rfid service specific configurations
	 * @param configKey [in] configuration name
	 * @return value of the requested configuration
	 * @throws RemoteException
	 */
	public String getServiceConfig(String configKey) throws RemoteException {
		return service.getServiceConfig(configKey);
	}

	/**
	 * Set a configuration of the rfid service
	 * @param configKey [in] configuration name
	 * @param configValue [in] configuration value (string formatted)
	 * @return result reported by the service
	 * @throws RemoteException
	 */
	public boolean setServiceConfig(String configKey, String configValue) throws RemoteException {
		return service.setServiceConfig(configKey, configValue);
	}
	
}
