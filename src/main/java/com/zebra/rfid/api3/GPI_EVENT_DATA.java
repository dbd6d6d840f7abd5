package com.zebra.rfid.api3;

/**
 * RFID GPI event data structure.
 *
 */
class GPI_EVENT_DATA
{
	 /**
	  * Plain data holder. Its fields are public and have no accessors.
	  */
	 public short port;
     public boolean eventInfo;
}
