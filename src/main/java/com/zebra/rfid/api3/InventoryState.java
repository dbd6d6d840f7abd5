/*
 * Per-antenna inventory state: enabled flag, state value, rounds and SL flag.
 */
package com.zebra.rfid.api3;

class InventoryState {
	public boolean enabled;
	public short antennaId;
	public INVENTORY_STATE inventoryState;
	public short rounds;
	public SL_FLAG slFlag;
}
