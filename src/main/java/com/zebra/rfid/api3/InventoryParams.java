/*
 * Holds a flag, state, count, rounds and enabled value; SessionConfig holds one as inventory.
 */
package com.zebra.rfid.api3;

class InventoryParams
{
	public SL_FLAG slFlag;
	public INVENTORY_STATE state;
	public short count;
	public short rounds;
	public boolean enabled;
}
