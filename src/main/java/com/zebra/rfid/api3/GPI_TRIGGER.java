/*
 * Plain mutable record of a GPI trigger's port number, event flag and timeout in milliseconds.
 */
package com.zebra.rfid.api3;

class GPI_TRIGGER
{
	 public short portNumber;
     public boolean 	eventInfo;
     public int timeoutMilliseconds; 
	
}
