package com.zebra.rfid.api3;

class HANDHELD_TRIGGER_EVENT_DATA {
	/// <summary>
	/// Handheld trigger key press event e.g. Key Press,Key Release
	/// </summary>
	public HANDHELD_TRIGGER_EVENT_TYPE eventInfo;
	/**
	 * Nothing in this class keeps this short in step with eventInfo.
	 */
	short enumEventInfo;
	public int[] reserved;
}
