/*
 * Carries an exception event's type, its message and a package-private numeric code.
 */
package com.zebra.rfid.api3;

class ReaderExceptionEvent {
	short code;
	public READER_EXCEPTION_EVENT_TYPE eventType;
	public String message;
}
