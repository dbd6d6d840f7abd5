/*
 * Parses a comma-separated header and records where the proximity percent label sits.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class TagProximityMetaData extends MetaData
{

    /**
     * Position of the exact "Proximitypercent:" token, or -1 when it is absent.
     */
    public int proximityPercentIndex=-1;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGPROXIMITYPERCENT;
    }


    public static TagProximityMetaData fromString(String response) {
        TagProximityMetaData metaData = new TagProximityMetaData();
        String[] responseArray = response.split(",");
        List<String> responseList = Arrays.asList(responseArray);

        if(response.contains("Proximitypercent:")) metaData.proximityPercentIndex = responseList.indexOf("Proximitypercent:");
        return metaData;
    }

}
