/*
 * Holds package-private bytes, a short length and a long timestamp.
 */
package com.zebra.rfid.api3;

class TimedData
{
	byte[] data;
	short length;
	long timestamp;
}
