/*
 * Describes one Gen2v2 operation: a code plus four optional parameter objects.
 */
package com.zebra.rfid.api3;

class Gen2v2Operation {

	public GEN2V2_OPERATION_CODE operationCode;
	public Gen2v2.AuthenticateParams authenticateParams;
	public Gen2v2.ReadBufferParams readBufferParams;
	public Gen2v2.UntraceableParams untraceableParams;
	public Gen2v2.CryptoParams cryptoParams;
	
	/**
	 * Sets all five fields to null, the same as Java's defaults.
	 */
	public Gen2v2Operation()
	{
		operationCode = null;
		authenticateParams = null;
		readBufferParams = null;
		untraceableParams = null;
		cryptoParams = null;
	}

}
