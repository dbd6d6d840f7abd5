/*
 * Mutable bean for an IP address, netmask, DNS, gateway, MAC address and NETWORK_CONFIG type.
 * Setters store values without any checking, and each getter returns null until its setter has
 * run.
 */
package com.zebra.rfid.api3;

public class Network_IPConfig {

	private String ipaddress;
	private String netmask;
	private String dns;
	private String gateway;
	private String macAddress;
	/**
	 * Kept as the NETWORK_CONFIG object itself, unlike the other fields, which are plain strings.
	 */
	private NETWORK_CONFIG type;

	public Network_IPConfig() {
	}

	public String getipaddress() {
		return ipaddress;
	}

	public void setipaddress(String _ipaddress) {
		this.ipaddress = _ipaddress;
	}

	public String getnetmask() {
		return netmask;
	}

	public void setnetmask(String _netmask) {
		this.netmask = _netmask;
	}

	public String getdns() {
		return dns;
	}

	public void setdns(String _dns) {
		this.dns = _dns;
	}

	public String getgateway() {
		return gateway;
	}

	public void setgateway(String _gateway) {
		this.gateway = _gateway;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public NETWORK_CONFIG getType() {
		return type;
	}

	public void setType(NETWORK_CONFIG type) {
		this.type = type;
	}
}
