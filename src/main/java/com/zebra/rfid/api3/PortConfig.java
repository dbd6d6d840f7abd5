/*
 * Port number, enabled flag and int count for one port.
 */
package com.zebra.rfid.api3;

class PortConfig {
	public short port;
	public boolean enabled;	
	public int count;
}
