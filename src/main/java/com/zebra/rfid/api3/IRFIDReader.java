/*
 * Gets the shared logger at construction; every reader holds the same instance.
 */
package com.zebra.rfid.api3;

public class IRFIDReader {

	IRFIDLogger LOGGER;

	public IRFIDReader()
	{
		LOGGER = IRFIDLogger.getLogger("RFIDAPI3");
	}

}
