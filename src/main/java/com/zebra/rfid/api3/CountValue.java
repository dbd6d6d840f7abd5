/*
 * Pairs a short code with an int value; StopParams holds two of these.
 */
package com.zebra.rfid.api3;

class CountValue 
{
	public short code;
	public int value;
}
