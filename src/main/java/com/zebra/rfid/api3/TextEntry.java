/*
 * Holds a short code, a short length and a text string.
 */
package com.zebra.rfid.api3;

class TextEntry
{
	public short code;
	public short length;
	public String text;
}
