/*
 * Groups inventory settings for one antenna id with nested state; no behavior.
 */
package com.zebra.rfid.api3;

class InventoryParams {
	public short antennaId;
	public SESSION session;
	public short maxRounds;
	public short inventoryCount;
	public InventoryState state;
}
