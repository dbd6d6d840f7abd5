package com.zebra.rfid.api3;

/**
 * LLRP Connection Class for LLRPConnect Operations
 */
public class LLRPConnection {
    /**
     * Handle used for every LLRP call; it is set by the package.
     */
    int m_hReaderManagementHandle;
    private LLRPConnectionConfig config;

    /**
     * config is always null at this point, so a default config is always created.
     */
    LLRPConnection() {
        if(config==null){
            config = new LLRPConnectionConfig();
        }
    }

    /**
     * This method will be used Get LLRPConnectionConfig.
     * @return LLRPConnectionConfig Object  containing the IP , Host and SecureMode  Details
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */
    public LLRPConnectionConfig getLLRPConnectionConfig ()throws InvalidUsageException , OperationFailureException{
        // The native call fills the cached config object in place, and the same instance is
        // returned on every call.
        RFIDResults result = API3Wrapper.GetLLRPConnectionConfig(m_hReaderManagementHandle, config);
        if(RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Config",result,true);
        return config;
    }

    /**
     * This method will be used Set LLRPConnectionConfig to the connected reader.
     * @param config  LLRPConnectionConfig to be set to the reader
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */
    public void setLLRPConnectionConfig(LLRPConnectionConfig config) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetLLRPConnectionConfig(m_hReaderManagementHandle,config);
        if(RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Config",result,true);
        // The caller's object is cached only after a successful call.
        this.config = config;
    }

    /**
     * This method will be used  to initiate host  connection from reader.
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */

    public void initiateFromReader() throws InvalidUsageException, OperationFailureException {
        // A null argument array is passed, so the native defaults apply.
        RFIDResults result = API3Wrapper.InitiateLLRPConnectionFromReader(m_hReaderManagementHandle, (int[]) null);
        if (RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "LLRPConnection.InitiateFromReader", result, true);
    }

    /**
     * This method will be used  to disconnect host  connection from reader.
     * @throws InvalidUsageException  thrown by application programming error, such as invalid parameter.
     * @throws OperationFailureException thrown from result of RFID operation.
     */

    public void disconnectFromReader() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.DisconnectLLRPConnectionFromReader(m_hReaderManagementHandle);
        if (RFIDResults.RFID_API_SUCCESS != result)
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "LLRPConnection.InitiateFromReader", result, true);
    }
}
