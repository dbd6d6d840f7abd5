/*
 * Holds three trigger-and-value pairs, each TAG_EVENT_REPORT_TRIGGER followed by its short value.
 */
package com.zebra.rfid.api3;

class TagEventReportTriggers
{
	public TAG_EVENT_REPORT_TRIGGER firstTrigger;
	public short firstValue;
	public TAG_EVENT_REPORT_TRIGGER secondTrigger;
	public short secondValue;
	public TAG_EVENT_REPORT_TRIGGER thirdTrigger;
	public short thirdValue;
}
