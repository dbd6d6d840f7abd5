/*
 * Holds two independent booleans, enabled and active, both defaulting to false.
 */
package com.zebra.rfid.api3;

class FlagPair
{
	public boolean enabled;
	public boolean active;
}
