package com.zebra.rfid.api3;

/**
 *  Contains reader exception event data
 *
 * @exclude
 */

class READER_EXCEPTION_EVENT_DATA
{
	public READER_EXCEPTION_EVENT_TYPE exceptionType;
	/**
	 * Raw int form of exceptionType; nothing here keeps the two in step.
	 */
	short enumExceptionType;
	public String				exceptionInfo;
	public int []				reserved;
}
