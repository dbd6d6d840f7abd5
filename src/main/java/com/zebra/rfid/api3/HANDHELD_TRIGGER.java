package com.zebra.rfid.api3;

/**
 * Plain public fields: handheldEvent starts null and timeoutMilliseconds starts 0.
 */
class HANDHELD_TRIGGER {
	/// <summary>
	/// Handheld triger event type e.g. Pressed or release
	/// </summary>
	public HANDHELD_TRIGGER_EVENT_TYPE handheldEvent;
	/// <summary>
	/// Handheld trigger completion timeout value in msec
	/// </summary>
	public int timeoutMilliseconds;	
}
