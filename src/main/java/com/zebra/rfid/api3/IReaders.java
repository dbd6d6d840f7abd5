/*
 * Keeps one IReaders object and a static Context that each getInstance(Context) call replaces,
 * even when the object already exists. The notification methods forward each device name to the
 * IReaders given to setreaderinterface, so that must be set before any of them run. Without it,
 * mReader is null and a forwarded call throws NullPointerException.
 */
package com.zebra.rfid.api3;

import android.content.Context;

public class IReaders
{
	private static IReaders mIreader = null;
	private static Context mContext = null;
	private IReaders mReader;

	/**
	 * Replaces the stored context before returning the shared instance.
	 */
	static IReaders	getInstance(Context context) {

		mContext = context;

		if(mIreader == null) {
			mIreader = new IReaders();
		}

		return mIreader;
	}

	static IReaders	getInstance() {

		if(mIreader == null) {
			mIreader = new IReaders();
		}

		return mIreader;
	}

	public void setreaderinterface(IReaders reader){
		this.mReader = reader;
	}

	static Context getContext() {
		return mContext;
	}

	/**
	 * Forwards to mReader; needs setreaderinterface to have been called first.
	 */
	public void readerAvailable(String deviceName)
	{
		mReader.readerAvailable(deviceName);
	}
	public void readerDisappeared(String deviceName)
	{
		mReader.readerDisappeared(deviceName);
	}

	public void USBDeviceAttached(String deviceName)
	{
		mReader.USBDeviceAttached(deviceName);
	}

	public void USBDeviceDeAttached(String deviceName)
	{
		mReader.USBDeviceDeAttached(deviceName);
	}

	public void NGEDeviceAttached(String s) {
		mReader.NGEDeviceAttached(s);
	}

	public void NGEDeviceDeAttached(String s) {
		mReader.NGEDeviceDeAttached(s);
	}

}
