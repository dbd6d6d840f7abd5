package com.zebra.rfid.api3;

class ResultChecker {

    /**
     * Method to evaluate the result code and throw the required exceptions.
     *
     * @param errorCode     errorCode
     * @param statusMessage statusMessage
     * @param result        result
     * @param isReaderAlive isReaderAlive
     * @throws InvalidUsageException      InvalidUsageException
     * @throws OperationFailureException OperationFailureException
     */
    static void checkResult(int errorCode, String statusMessage, RFIDResults result, boolean isReaderAlive) throws InvalidUsageException, OperationFailureException {
        // Always throws, so call this only after a result is known to be a failure. Only parameter
        // errors become InvalidUsageException. Every other result, success included, becomes
        // OperationFailureException.
        if (result == RFIDResults.RFID_API_PARAM_ERROR || result == RFIDResults.RFID_API_PARAM_OUT_OF_RANGE) {
            throw new InvalidUsageException(errorCode, statusMessage, result);
        } else {
            throw new OperationFailureException(errorCode, statusMessage, result, isReaderAlive);
        }
    }

}
