/*
 * Period in milliseconds together with a SYSTEMTIME start time.
 */
package com.zebra.rfid.api3;

class PERIODIC_TRIGGER {

	public int periodMilliseconds;
	public SYSTEMTIME startTime;
}
