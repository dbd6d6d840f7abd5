/*
 * Converts a reader result code into a thrown exception.
 */
package com.zebra.rfid.api3;

class ResultChecker
{
    /**
     * Always throws: the two parameter errors raise InvalidUsageException, and any other result,
     * even success, raises OperationFailureException with delayedResult.
     */
    static void throwIfFailed( int readerID, String invokingMethodName, RFIDResults result, boolean delayedResult)
    throws InvalidUsageException, OperationFailureException
    {
        if ( ((result == RFIDResults.RFID_API_PARAM_ERROR)) || (result == RFIDResults.RFID_API_PARAM_OUT_OF_RANGE))
            throw new InvalidUsageException(readerID, invokingMethodName, result);
        else throw new OperationFailureException(readerID, invokingMethodName, result, delayedResult);
    }
}
