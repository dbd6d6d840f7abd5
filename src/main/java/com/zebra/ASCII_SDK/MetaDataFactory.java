/*
 * Turns the header line a reader sends for a command into a MetaData object, by dispatching on the
 * command name to the matching metadata class's static fromString. The MetaData it returns reports
 * a RESPONSE_TYPE, and ResponseFactory.createResponse switches on that type to choose the parser
 * for the response. So this call must come first, and its result goes with the response string
 * into ResponseFactory. The class keeps no state.
 */
package com.zebra.ASCII_SDK;

class MetaDataFactory {
	/**
	 * The command is trimmed but not lowercased, so matching is case-sensitive and an unlisted
	 * command returns null. All tag access commands share TagDataMetaData, which reports TAGDATA,
	 * so ResponseFactory parses them as tag data.
	 */
	public static MetaData createMetaData(String command, String response)
	{
		MetaData metaData = null;
		// A null command throws NullPointerException here, before any case is tried.
		switch(command.trim())
		{
			case "simulateinventory":
			case "inventory":
			case "read":
			case "write":
			case "lock":
			case "kill":
			case "blockerase":
			case "blockpermalock":
			case "execaccesssequence":
			case "authenticate":
			case "readbuffer":
			case "untraceable":
			case "crypto":
			case "gettags":
				// TagDataMetaData reads the command again from the response's first field, so
				// g2v2Operation follows the response text, not this command argument.
				metaData = TagDataMetaData.fromString(response);
				break;
			case "getallsupportedregions":
				metaData = SupportedRegionsMetaData.fromString(response);
				break;
			case "getregion":
				metaData = RegulatoryConfigMetaData.fromString(response);
				break;
			case "getsupportedlinkprofiles":
				metaData = SupportedLinkProfilesMetaData.fromString(response);
				break;
			case "getversion":
				metaData = VersionInfoMetaData.fromString(response);
				break;
			case "locatetag":
				metaData = TagProximityMetaData.fromString(response);
				break;
			case "getcapabilities":
				metaData = CapabilitiesMetaData.fromString(response);
				break;
			case "getattrinfo":
				metaData = AttributeInfoMetaData.fromString(response);
				break;
			case "admlistconnections":
				metaData = ListConnectionsMetaData.fromString(response);
				break;
			case "wificonfig":
				// ColumnsMetaData serves several commands, so the explicit RESPONSE_TYPE is all
				// that tells them apart here. Each one pairs with a case in ResponseFactory, for
				// example WIFICONFIG with Response_WifiConfig.
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.WIFICONFIG, response);
				break;
			case "chargeterminal":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.CHARGETERMINAL, response);
				break;
			case "cmfriendlyname":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.READERFRIENDLYNAME, response);
				break;
			case "getcradlestatus":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.CRADLESTATUS, response);
				break;
			case "getpowerstate":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.READERPOWERSTATE, response);
				break;
			case "getbatteryhealth":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.READERBATTERYHEALTH, response);
				break;
			case "wpalistbss":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.WPACONFIG_BSSLIST, response);
				break;
			case "wpascan":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.WPACONFIG_SCAN, response);
				break;
			case "wpagetstatus":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.WPACONFIG_STATUS, response);
				break;
			case "network":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.NETWORKSTATUS, response);
				break;
			case "getgiftedbattattributes":
				metaData = ColumnsMetaData.fromString(RESPONSE_TYPE.BATTERYSTATS, response);
				break;
		}
		// A null result must not reach ResponseFactory.createResponse, which calls getResponseType
		// on it and throws.
		return metaData;
	}
}
