/*
 * Holds an antenna ID, a short event field and an ANTENNA_EVENT_TYPE value.
 */
package com.zebra.rfid.api3;

class ANTENNA_EVENT_DATA {
	
	short antennaID;
	short enumAntennaEvent;
	ANTENNA_EVENT_TYPE antennaEvent;
}
