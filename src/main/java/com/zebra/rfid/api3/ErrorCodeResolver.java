/*
 * Maps error token strings to message text. A static initializer fills a private map once when the
 * class loads, and lookupMessage reads from it. No shown code writes to the map afterward, so each
 * lookup sees the same fixed table. Callers pass the exact token name and get the message text, or
 * null when the token has no entry.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

class ErrorCodeResolver
{
	/**
	 * Raw TreeMap keyed by token name, with message text as values. Because it is raw, get returns
	 * Object, which lookupMessage casts back to String. Keys sort alphabetically, but lookups
	 * depend only on an exact string match.
	 */
	private static TreeMap MESSAGES;
		
	/**
	 * Runs once during class initialization, before the first lookupMessage call can read the map,
	 * so every entry is present on any lookup. Adding a token means adding a put here. A repeated
	 * key would replace the earlier message, since TreeMap keeps one value per key.
	 */
	static
	{
		MESSAGES = new TreeMap();
		MESSAGES.put("ERROR_ADDPREFILTER_FAIL", "Failure in adding pre-filter");
		MESSAGES.put("ERROR_ADDTOSEQUENCE_FAIL", "Failure in adding operation to sequence");
		MESSAGES.put("ERROR_BLOCKERASE_FAIL", "Failure in erasing block from tag");
		MESSAGES.put("ERROR_BLOCKWRITE_FAIL", "Failure in writing block to tag");
		MESSAGES.put("ERROR_CONNECTION_NOT_IDLE", "Cannot connect again. Try Reconnect()");
		MESSAGES.put("ERROR_DEINIT_OPERATIONSEQUENCE_FAIL", "Failure in de-initializing the operation sequence");
		MESSAGES.put("ERROR_DELETEALLFROMSEQUENCE_FAIL", "Failure in deleting all operations from sequence");
		MESSAGES.put("ERROR_DELETEFROMSEQUENCE_FAIL", "Failure in deleting operation from sequence");
		MESSAGES.put("ERROR_DELETEPREFILTER_FAIL", "Failure in deleting pre-filter");
		MESSAGES.put("ERROR_DISCONNECT_FAIL", "Failure in disconnecting from the reader");
		MESSAGES.put("ERROR_DISPOSEDOBJECTACCESS", "Trying to access a disposed object");
		MESSAGES.put("ERROR_GETCONFIG_FAIL", "Failure in getting configuration");
		MESSAGES.put("ERROR_GETREADERCAPS_FAIL", "Failure in getting reader capabilities");
		MESSAGES.put("ERROR_GETVERSION_FAIL", "Failure in getting version information");
		MESSAGES.put("ERROR_INDEXOUTOFRANGE", "Index specified is out of the range");
		MESSAGES.put("ERROR_INIT_OPERATIONSEQUENCE_FAIL", "Failure in initializing the operation sequence");
		MESSAGES.put("ERROR_KILL_FAIL", "Failure in killing tag");
		MESSAGES.put("ERROR_LOCK_FAIL", "Failure in locking tag");
		MESSAGES.put("ERROR_PARAMETER_EMPTY", "Empty Parameter");
		MESSAGES.put("ERROR_PARAMETER_LENGTH_INVALID", "Parameter Length is Invalid");
		MESSAGES.put("ERROR_PARAMETER_NULL", "Null Parameter");
		MESSAGES.put("ERROR_PARAMS_OUT_OF_RANGE", "Failure in using parameter which is out of range");
		MESSAGES.put("ERROR_PERFORMINVENTORY_FAIL", "Failure in performing inventory");
		MESSAGES.put("ERROR_PERFORMSEQUENCE_FAIL", "Failure in performing operation sequence");
		MESSAGES.put("ERROR_READ_FAIL", "Failure in reading tag");
		MESSAGES.put("ERROR_READER_NOTCONNECTED", "Reader is not connected");
		MESSAGES.put("ERROR_READERMGMT_DOWNLOADCONFIGFILE_FAIL", "Failure in downloading config file");
		MESSAGES.put("ERROR_READERMGMT_GETANTENNAMODE_FAIL", "Failure in getting antenna mode");
		MESSAGES.put("ERROR_READERMGMT_GETRADIOPOWERSTATE_FAIL", "Failure in getting radio power state");
		MESSAGES.put("ERROR_READERMGMT_GETREADPOINTSTATUS_FAIL", "Failure in getting readpoint status");
		MESSAGES.put("ERROR_READERMGMT_GETSOFTWAREUPDATESTATUS_FAIL", "Failure in getting software update status");
		MESSAGES.put("ERROR_READERMGMT_GETSYSTEMINFO_FAIL", "Failure in getting system info");
		MESSAGES.put("ERROR_READERMGMT_LOGIN_FAIL", "Failure in logging in to reader");
		MESSAGES.put("ERROR_READERMGMT_LOGOUT_FAIL", "Failure in logging out of the reader");
		MESSAGES.put("ERROR_READERMGMT_NOTLOGGEDIN", "Not logged in to reader");
		MESSAGES.put("ERROR_READERMGMT_RESTART_FAIL", "Failure in restarting the reader");
		MESSAGES.put("ERROR_READERMGMT_SETANTENNAMODE_FAIL", "Failure in setting antenna mode");
		MESSAGES.put("ERROR_READERMGMT_SETRADIOPOWERSTATE_FAIL", "Failure in setting radio power state");
		MESSAGES.put("ERROR_READERMGMT_SETREADPOINTSTATUS_FAIL", "Failure in setting readpoint status");
		MESSAGES.put("ERROR_READERMGMT_UPDATERADIOFIRMWARE_FAIL", "Failure in updating radio firmware");
		MESSAGES.put("ERROR_READERMGMT_UPDATESOFTWARE_FAIL", "Failure in updating software");
		MESSAGES.put("ERROR_READERMGMT_UPLOADCONFIGFILE_FAIL", "Failure in uploading config file");
		MESSAGES.put("ERROR_RECONNECTION_STATE_DISCONNECTED", "Cannot Reconnect after calling Disconnect().");
		MESSAGES.put("ERROR_RECONNECTION_STATE_IDLE", "Cannot Reconnect unless connected once. Call Connect().");
		MESSAGES.put("ERROR_REGISTER_FAIL", "Failure in registering event notification");
		MESSAGES.put("ERROR_RESET_TO_FACTORY_DEFAULTS_FAIL", "Failure in resetting to factory defaults");
		MESSAGES.put("ERROR_SETCONFIG_FAIL", "Failure in setting configuration");
		MESSAGES.put("ERROR_STOPINVENTORY_FAIL", "Failure in stopping inventory");
		MESSAGES.put("ERROR_STOPSEQUENCE_FAIL", "Failure in stopping operation sequence");
		MESSAGES.put("ERROR_UNREGISTER_FAIL", "Failure in deregistering event notification");
		MESSAGES.put("ERROR_WRITE_FAIL", "Failure in writing to tag");
	};
	
	/**
	 * Returns the message for a token, matching case and spelling exactly. For example,
	 * lookupMessage("ERROR_KILL_FAIL") returns "Failure in killing tag". Both "error_kill_fail"
	 * and any token not put in the static block return null, so callers must handle a null result.
	 */
	public static String lookupMessage(String token)
	{
		// Copying the token with new String gives an equal string, so the result matches passing
		// token directly; a null token throws NullPointerException here.
		return (String) MESSAGES.get(new String(token));
	}
}
