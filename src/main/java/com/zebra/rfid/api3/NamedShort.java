/*
 * Pairs a String name with a short value; no logic.
 */
package com.zebra.rfid.api3;

class NamedShort {
	public String name;
	public short value;
}
