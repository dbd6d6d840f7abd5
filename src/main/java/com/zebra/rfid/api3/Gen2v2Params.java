package com.zebra.rfid.api3;

/**
 * One Gen2 v2 operation as Gen2v2 hands it to the protocol: the operation code and the parameters
 * of that operation (the others stay null).
 */
class Gen2v2Params {
    /**
     * The fields are package-private and set directly; nothing checks that the params match the
     * code.
     */
    GEN2V2_OPERATION_CODE m_gen2v2OperationCode;
    Gen2v2.AuthenticateParams m_authenticateParams;
    Gen2v2.ReadBufferParams m_readBufferParams;
    Gen2v2.UntraceableParams m_untraceableParams;
    Gen2v2.CryptoParams m_cryptoParams;
}
