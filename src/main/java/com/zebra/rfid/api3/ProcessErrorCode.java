/*
 * Turns a failed reader result into an exception. Parameter errors become InvalidUsageException
 * and anything else becomes OperationFailureException, which alone receives fetchLastError;
 * neither path returns normally.
 */
package com.zebra.rfid.api3;

class ProcessErrorCode {
	static void ThrowException(int readerHandle, String sMessage, RFIDResults result, boolean fetchLastError)
			throws InvalidUsageException, OperationFailureException {
		if (RFIDResults.RFID_API_PARAM_ERROR == result ||
				RFIDResults.RFID_API_PARAM_OUT_OF_RANGE == result) {
			throw new InvalidUsageException(readerHandle, sMessage, result);
		} else {
			throw new OperationFailureException(readerHandle, sMessage, result, fetchLastError);
		}
	}

}
