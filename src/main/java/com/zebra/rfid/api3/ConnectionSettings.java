/*
 * Holds connection options; both strings start empty and both flags start false.
 */
package com.zebra.rfid.api3;

class ConnectionSettings
{
	public  String host="";
	public boolean secure = false;
	public boolean verbose = false;
	public String path = "";

	public ConnectionSettings() { }
}
