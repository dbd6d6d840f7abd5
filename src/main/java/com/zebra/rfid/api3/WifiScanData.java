/*
 * Mutable record of one network seen in a Wi-Fi scan: SSID, MAC address, key management, supported
 * protocol types and signal level.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

public class WifiScanData {
	
	private String ssid = null;
	private String macaddress = null;
	/**
	 * Null until setProtocol is called. getProtocol hands back the stored list itself, so a
	 * caller's edits change this object's state.
	 */
	private ArrayList<ENUM_WIFI_PROTOCOL_TYPE> protocol =null;
	/**
	 * Starts at 1 rather than 0 when no level is set.
	 */
	private int level=1;

	public String getssid() {
		return ssid;
	}

	public void setssid(String value) {
		this.ssid = value;
	}

	public String getmacaddress() {
		return macaddress;
	}

	public void setMacaddress(String value) {
		this.macaddress = value;
	}

	// The key management the scanned network announces (ProtocolASCII fills it from the scan
	// reply's key column).
	private String key = null;

	public String getkey() {
		return key;
	}

	public void setkey(String value) {
		this.key = value;
	}
	public ArrayList<ENUM_WIFI_PROTOCOL_TYPE> getProtocol() {
		return this.protocol;
	}

	public void setProtocol(ArrayList<ENUM_WIFI_PROTOCOL_TYPE> value) {
		this.protocol = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
