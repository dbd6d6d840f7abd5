/*
 * Wraps one public, mutable String value that starts null.
 */
package com.zebra.rfid.api3;

class StringHolder 
{
	public String value;
}
