/*
 * Package-private holder for write data, its length, an access password and reserved words.
 */
package com.zebra.rfid.api3;

class WRITE_SPECIFIC_FIELD_ACCESS_PARAMS {
	
    byte[] 			writeData;
	long				    accessPassword;
	short 				                writeDataLength;
	int[] reserved;
}
