/*
 * Finds the token positions of the "RegionCode:" and "Name:" labels in a comma-separated label
 * line, so that Response_SupportedRegions can read region values by position.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class SupportedRegionsMetaData extends MetaData {
    public int regionCodeIndex = -1;
    public int nameIndex = -1;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.SUPPORTEDREGIONS;
    }

    public static SupportedRegionsMetaData fromString(String respStr) {
        SupportedRegionsMetaData supportedRegionsMetaData = new SupportedRegionsMetaData();
        // "RegionCode:,Name:" gives regionCodeIndex 0 and nameIndex 1; an absent label keeps -1.
        List<String> myResponseValues = Arrays.asList(respStr.split(","));

        //..get indices of each item which is interested in
        if (respStr.contains("RegionCode:"))
            supportedRegionsMetaData.regionCodeIndex = myResponseValues.indexOf("RegionCode:");
        if (respStr.contains("Name:"))
            supportedRegionsMetaData.nameIndex = myResponseValues.indexOf("Name:");

        return supportedRegionsMetaData;
    }

}
