/*
 * Pairs an int id with a String name; name defaults to null.
 */
package com.zebra.rfid.api3;

class IdNamePair
{
	public int id;
	public String name;
}
