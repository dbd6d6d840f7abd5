package com.zebra.rfid.api3;

/**
 * 
 * Class used to return results of advanced tag access operations 
 *
 */
public class AccessOperationResult
{
	/**
	 * Result of Impinj QT tag operation
	 */
	public com.zebra.rfid.api3.ImpinjQTData ImpinjQTData;
	/**
	 * Result of NXP tag change config operation performed
	 */
	public com.zebra.rfid.api3.NXPChangeConfigResult NXPChangeConfigResult;
	
	/**
	 * Package-private: only code inside the SDK builds results, and fields stay null unless that
	 * operation ran.
	 */
	AccessOperationResult()
	{
		ImpinjQTData = null;
		NXPChangeConfigResult = null;
	}

}
