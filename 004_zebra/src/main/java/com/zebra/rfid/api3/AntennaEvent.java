package com.zebra.rfid.api3;

/**
 * Package-private fields; only code in this package can set them.
 */
class AntennaEvent 
{ 
	 ANTENNA_EVENT_TYPE eventType;	//enum
     short id;						//short
     short antennaPort;				//short
}
