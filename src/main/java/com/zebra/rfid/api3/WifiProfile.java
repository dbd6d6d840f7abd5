/*
 * Mutable holder for one Wi-Fi network profile: state, SSID, password, protocol type, security
 * settings and a hidden-network flag. Each is read and written through plain getters and setters
 * with no validation.
 */
package com.zebra.rfid.api3;

public class WifiProfile {

	private ENUM_WIFI_STATE m_state = null;
	private String m_ssid = null;
	private String m_password = null;
	private ENUM_WIFI_PROTOCOL_TYPE m_protocol = null;
	/**
	 * Starts as an empty WifiSecureConfig rather than null, so getconfig returns an object until
	 * setconfig replaces it, possibly with null.
	 */
	private WifiSecureConfig m_secure_config = new WifiSecureConfig();
	/**
	 * Stays false until setHiddenProfile is called.
	 */
	private boolean isHiddenProfile;

	public ENUM_WIFI_STATE getstate()
	{
		return m_state;
	}

	public void setstate(ENUM_WIFI_STATE value)
	{
		m_state = value;
	}
	public String getssid()
	{
		return m_ssid;	
	}
	
	public void setssid(String value)
	{
		m_ssid = value;
	}

	public String getpassword()
	{
		return m_password;
	}


	public void setpassword(String value)
	{
		m_password = value;
	}

	public WifiSecureConfig getconfig() {
		return m_secure_config;
	}
	
	public void setconfig(WifiSecureConfig configmap)
	{
		m_secure_config =configmap;
	}

	public ENUM_WIFI_PROTOCOL_TYPE getprotocol() {
		return m_protocol;
	}

	public void setprotocol(ENUM_WIFI_PROTOCOL_TYPE value)
	{
		m_protocol = value;
	}
	public void setHiddenProfile(boolean isHidden){
		isHiddenProfile =isHidden;
	}
	public boolean getHiddenProfile(){
		return isHiddenProfile;
	}

}
