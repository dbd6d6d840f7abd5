/*
 * Holder pairing a reserved string with an operation result value.
 */
package com.zebra.rfid.api3;

class ACCESS_OPERATION_RESULT  {
	public String reserved;
	public ACCESS_OPERATION_RESULT_VALUE value;
}//end of ACCESS_OPERATION_RESULT
