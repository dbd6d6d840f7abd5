/*
 * Turns a result code into an exception. Parameter errors and out-of-range values raise
 * InvalidUsageException, and any other code raises OperationFailureException. Every call throws,
 * even for a success code.
 */
package com.zebra.rfid.api3;

class ResultChecker
{
	static void checkResult ( int readerId, String methodName, RFIDResults apiResult, boolean checkValue )
		throws InvalidUsageException,
		       OperationFailureException
	{
		if ( apiResult == RFIDResults.RFID_API_PARAM_ERROR || apiResult == RFIDResults.RFID_API_PARAM_OUT_OF_RANGE )
		{
			throw new InvalidUsageException(readerId, methodName, apiResult);
		}

		throw new OperationFailureException(readerId, methodName, apiResult, checkValue);
	}
}
