/*
 * Mutable holder whose arrays start null and whose numbers and flags start at zero or false. Each
 * length is its own field, not derived from the matching array.
 */
package com.zebra.rfid.api3;

class TagReadData
{
	public boolean useHandle = false;

	public boolean lockFlag = false;

	public int pointer = 0;

	public byte[] data = null;

	public int dataLen = 0;

	public byte[] mask = null;

	public int maskLen = 0;

	public byte[] pattern = null;

	public int patternLen = 0;

	public byte[] extra = null;

	public long timeout = 0;

	public int[] indexes = null;

	public TagReadData() { }
}
