/*
 * Finds the token positions of the region code, hopping flag and supported-channel labels in a
 * comma-separated label line; Response_RegulatoryConfig then reads a value line at those
 * positions.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class RegulatoryConfigMetaData extends MetaData {
    public int regionCodeIndex = -1;
    public int hoppingConfigurableIndex = -1;
    public int supportedChannelsIndex = -1;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.REGULATORYCONFIG;
    }

    public static RegulatoryConfigMetaData fromString(String respStr) {
        RegulatoryConfigMetaData regConfigMetaData = new RegulatoryConfigMetaData();
        // Only exact token matches set an index, so a label missing from the line, or joined to
        // other text, leaves -1 and the response field unset.
        List<String> myResponseValues = Arrays.asList(respStr.split(","));

        //..get indices of each item which is interested in
        if (respStr.contains("RegionCode:"))
            regConfigMetaData.regionCodeIndex = myResponseValues.indexOf("RegionCode:");
        if (respStr.contains("HoppingConfigurable:"))
            regConfigMetaData.hoppingConfigurableIndex = myResponseValues.indexOf("HoppingConfigurable:");
        if (respStr.contains("SupportedChannels:"))
            regConfigMetaData.supportedChannelsIndex = myResponseValues.indexOf("SupportedChannels:");
        return regConfigMetaData;
    }
}
