/*
 * Bundles a reader event's code, message, description, timestamp and result into one plain record.
 */
package com.zebra.rfid.api3;

class ReaderEvent
{
	public int eventCode;
	public String message;
	public String description;
	public SYSTEMTIME timestamp;
	public RFIDResults result;
}
