package com.zebra.rfid.api3;

/**
 * Provides the version information of the reader.
 */
public class VersionInfo {
	/**
	 * Used only to tag the error check when the version request fails.
	 */
	int antennaId;
	private String version=null;
	/**
	 * Retrieve the version information.
	 * @return String Formatted version information
	 * @throws InvalidUsageException if object attributes are invalid.
	 * @throws OperationFailureException if connectivity or operation error.
	 */
	public String getVersion() throws InvalidUsageException,
			OperationFailureException {
		RFIDResults rlt;
		// The version is fetched once and cached; if the request leaves it null, the next call
		// asks the reader again.
		if(version==null){
			VersionHolder holder=new VersionHolder();
			rlt = ReaderApi.sendRequest(holder);
			if (RFIDResults.RFID_API_SUCCESS != rlt){
				ResultChecker.checkResult(antennaId, "Version", rlt, false);
				// checkResult throws for a failed result
				throw null;
			}
			version=holder.version;
		}
        return version;
	}
	/**
	 * Sets method parameters in their initial default state.
	 */
	void reset() {
	}
}
