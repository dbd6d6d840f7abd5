package com.zebra.rfid.api3;

/**
 * Holds WifiConnection details
 *
 */

public class RFIDWifi {


    /**
     * Plain holder for reader Wi-Fi details; no checks are made, and every field is null until
     * set.
     */
    private ENUM_WIFI_STATE Wifi_state;
    private ENUM_WIFI_STATUS Wifi_status;

    /**
     * Wifi State
     *
     */
    
    public ENUM_WIFI_STATE getWifiState() {
        return Wifi_state;
    }
    
    public void  setWifiState(ENUM_WIFI_STATE value) {
    	Wifi_state=value;
    }

    /**
     * Wifi Status
     *
     * <br><br> Wifi Status return the wifi status.
     *
     */
    public ENUM_WIFI_STATUS getWifiStatus() {
        return Wifi_status;
    }
    
    public void  setWifiStatus(ENUM_WIFI_STATUS value) {
    	Wifi_status=value;
    }

    /**
     * SSID Name 
     *
     * <br><br> SSID Name return the conncted SSID Name
     *
     */
    
    String Ssid_name;

    /**
     * mac 
     *
     * <br><br> mac return the conncted reader mac
     *
     */
    
    String Wifi_mac;

    /**
     * Key Management 
     *
     * <br><br> Key Management return the conncted SSID keymgmt
     *
     */
    
    String Key_mgmt;
    
    /**
     * Secure config 
     *
     * <br><br> Secure config return the conncted SSID secure files
     *
     */
 
    WifiSecureConfig wifiSecureConfig;
    
    public String getssid() {
		return Ssid_name;
	}
	
	public void  setssid(String value) {
		Ssid_name=value;
		
	}
    
    public String getWifimac() {
		return Wifi_mac;
	}
	
	public void  setWifimac(String value) {
		Wifi_mac=value;
		
	}

    public String getKeyMgmt() {
		return Key_mgmt;
	}
	
	public void  setKeyMgmt(String value) {
		Key_mgmt=value;
		
	}

	public  WifiSecureConfig getsecureconfig() {
		return wifiSecureConfig;
	}
	
	/**
	 * Pairs with getsecureconfig(); the setter name differs from the getter.
	 */
	public void  setconfig(WifiSecureConfig secureconfig) {
		wifiSecureConfig=secureconfig;
	}
	
}
