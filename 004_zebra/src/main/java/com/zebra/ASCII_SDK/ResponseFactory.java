package com.zebra.ASCII_SDK;

class ResponseFactory {
	/**
	 * The parser is chosen by the metadata's reported type, so metaData must come from the same
	 * command as responseString. Null metaData throws; a type with no case returns null.
	 */
	public static ResponseMsg createResponse(String responseString, MetaData metaData)
	{
		ResponseMsg response = null;
		switch(metaData.getResponseType())
		{
			case TAGDATA:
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
		}
		return response;
	}

}
