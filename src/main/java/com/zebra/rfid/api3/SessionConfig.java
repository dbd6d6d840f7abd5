/*
 * Holds a session id, SESSION value, search flags, tag population and InventoryParams.
 */
package com.zebra.rfid.api3;

class SessionConfig
{
	public short id;
	public SESSION session;
	public short searchFlags;
	public short tagPopulation;
	public InventoryParams inventory;
}
