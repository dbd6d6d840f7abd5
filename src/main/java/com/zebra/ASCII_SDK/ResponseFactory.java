/*
 * Builds the parsed response object for a reader reply, using metadata that MetaDataFactory has
 * already made from the same command's header. The metadata's reported RESPONSE_TYPE chooses which
 * Response_ class's static FromString runs. The metadata is also passed into that parser, so it
 * can find fields by the positions the metadata recorded, such as the TagDataMetaData indices,
 * where -1 means absent. The class keeps no state.
 */
package com.zebra.ASCII_SDK;

class ResponseFactory {
	/**
	 * The parser is chosen by the metadata's reported type, so metaData must come from the same
	 * command as responseString. Null metaData throws; a type with no case returns null.
	 */
	public static ResponseMsg createResponse(String responseString, MetaData metaData)
	{
		ResponseMsg response = null;
		// The switch is on an enum, so if getResponseType returns null it throws
		// NullPointerException, the same as a null metaData does.
		switch(metaData.getResponseType())
		{
			case TAGDATA:
				// This one case handles every tag-access command that MetaDataFactory maps to
				// TagDataMetaData, from inventory to crypto.
				response = Response_TagData.FromString(responseString, metaData);
				break;
			case SUPPORTEDREGIONS:
				response = Response_SupportedRegions.FromString(responseString, metaData);
				break;
			case REGULATORYCONFIG:
				response = Response_RegulatoryConfig.FromString(responseString, metaData);
				break;
			case SUPPORTEDLINKPROFILES:
				response = Response_SupportedLinkProfiles.FromString(responseString, metaData);
				break;
			case VERSIONINFO:
				response = Response_VersionInfo.FromString(responseString, metaData);
				break;
			case TAGPROXIMITYPERCENT:
				response = Response_TagProximityPercent.FromString(responseString, metaData);
				break;
			case CAPABILITIES:
				response = Response_Capabilities.FromString(responseString, metaData);
				break;
			case ATTRIBUTEINFO:
				response = Response_AttributeInfo.FromString(responseString, metaData);
				break;
			case LISTCONNECTIONSRESPONSE:
				response = Response_ListConnectionsResponse.FromString(responseString, metaData);
				break;
			case WIFICONFIG:
				response = Response_WifiConfig.FromString(responseString, metaData);
				break;
			case CHARGETERMINAL:
				response = Response_ChargeTerminal.FromString(responseString, metaData);
				break;
			case READERFRIENDLYNAME:
				response = Response_ReaderFriendlyName.FromString(responseString, metaData);
				break;
			case CRADLESTATUS:
				response = Response_CradleStatus.FromString(responseString, metaData);
				break;
			case READERPOWERSTATE:
				response = Response_ReaderPowerState.FromString(responseString, metaData);
				break;
			case READERBATTERYHEALTH:
				response = Response_ReaderBatteryHealth.FromString(responseString, metaData);
				break;
			case WPACONFIG_BSSLIST:
				response = Response_WPAListBSS.FromString(responseString, metaData);
				break;
			case WPACONFIG_SCAN:
				response = Response_WPAScan.FromString(responseString, metaData);
				break;
			case WPACONFIG_STATUS:
				response = Response_WPAStatus.FromString(responseString, metaData);
				break;
			case NETWORKSTATUS:
				response = Response_NetworkStatus.FromString(responseString, metaData);
				break;
			case BATTERYSTATS:
				response = Response_BatteryStats.FromString(responseString, metaData);
				break;
		}
		// A new response type needs a case both here and in MetaDataFactory; with only one of
		// them, the call returns null here or there.
		return response;
	}

}
