/*
 * Parses one comma-separated tag data header into field positions. fromString splits the text on
 * commas and records where each known label token sits, takes the Gen2v2 command from the first
 * field, and collects the per-operation status fields into two parallel arrays. The resulting
 * object holds only positions and names, not tag values.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Note that the many Indices Indicate Indeces into the ResponseArray such
 * that the the value of EPCId is found at MetaData.ResponseArray[epcIdIndex] </p>
 */
class TagDataMetaData extends MetaData
{
    /**
     * Each index is the position of its exact label token in the split header, or -1 when that
     * label is absent.
     */
    public int epcIdIndex=-1;
    public int firstSeenTimeIndex=-1;
    public int lastSeenTimeIndex=-1;
    public int pcIndex=-1;
    public int rssiIndex=-1;
    public int phaseIndex=-1;
    public int channelIndexIndex=-1;
    public int tagSeenCountIndex=-1;
    /**
     * Parallel arrays: statusNames[k] describes the status field found at position
     * statusIndices[k].
     */
    public String[] statusNames;
    public Integer[] statusIndices;
    public int responseIndex=-1;
    public int resultIndex=-1;
    public int brandIdStatusIndex=-1;
    // Gen2v2 command the header answers ("authenticate", "readbuffer", "untraceable", "crypto"),
    // null for the other commands.
    public String g2v2Operation;



    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.TAGDATA;
    }

    public static TagDataMetaData fromString(String response) {
        TagDataMetaData metaData = new TagDataMetaData();
        String[] responseArray = response.split(",");
        List<String> responseList = Arrays.asList(responseArray);

        // contains only gates the lookup; indexOf needs an exact token, so " EPCId:" with a space
        // still leaves -1, and a repeated label gives its first position.
        if(response.contains("EPCId:")) metaData.epcIdIndex = responseList.indexOf("EPCId:");
        if(response.contains("Firstseentime:")) metaData.firstSeenTimeIndex = responseList.indexOf("Firstseentime:");
        if(response.contains("Lastseentime:")) metaData.lastSeenTimeIndex = responseList.indexOf("Lastseentime:");
        if(response.contains("PC:")) metaData.pcIndex = responseList.indexOf("PC:");
        if(response.contains("RSSI:")) metaData.rssiIndex= responseList.indexOf("RSSI:");
        if(response.contains("Phase:")) metaData.phaseIndex = responseList.indexOf("Phase:");
        if(response.contains("ChannelIndex:")) metaData.channelIndexIndex = responseList.indexOf("ChannelIndex:");
        if(response.contains("TagSeenCount:")) metaData.tagSeenCountIndex = responseList.indexOf("TagSeenCount:");
        if(response.contains("response:")) metaData.responseIndex= responseList.indexOf("response:");
        if(response.contains("result:")) metaData.resultIndex= responseList.indexOf("result:");
        if(response.contains("BrandIdStatus:")) metaData.brandIdStatusIndex= responseList.indexOf("BrandIdStatus:");

        // The command is the text after "Command:" in the first field.
        switch(responseArray[0].substring(responseArray[0].indexOf(":") + 1).trim())
        {
            // The text after the first colon is trimmed, and a field with no colon is used whole.
            // Any command other than these four leaves g2v2Operation null.
            case "authenticate":
                metaData.g2v2Operation = "authenticate";
                break;
            case "readbuffer":
                metaData.g2v2Operation = "readbuffer";
                break;
            case "untraceable":
                metaData.g2v2Operation = "untraceable";
                break;
            case "crypto":
                metaData.g2v2Operation = "crypto";
                break;
        }


        List<Integer> statusIndices = new ArrayList<Integer>();
        List<String> statusNames = new ArrayList<String>();
        for(int i=0; i<responseArray.length;i++)
        {
            // BrandIdStatus: also contains "Status:" but matches no case below, so it never enters
            // the status arrays.
            if(responseArray[i].contains("Status:"))
            {
                switch(responseArray[i])
                {
                    // Joins the prefix with the next field, so tokens "readStatus:", "X" give
                    // "read:X"; readStatus: must not be the last field, or i+1 is out of bounds.
                    case "readStatus:":
                        statusIndices.add(i);
                        statusNames.add(responseArray[i].substring(0,responseArray[i].length()-"Status:".length())+":"+responseArray[i+1]);
                        break;
                    // Drops the 7-character "Status:" suffix, e.g. "blockEraseStatus:" gives
                    // "blockErase".
                    case "writeStatus:":
                    case "lockStatus:":
                    case "killStatus:":
                    case "blockEraseStatus:":
                    case "blockPermaLockStatus:":
                        statusIndices.add(i);
                        statusNames.add(responseArray[i].substring(0,responseArray[i].length()-7));
                        break;
                }
            }
        }

        // Both lists grow together in the loop, so the arrays keep the same length and order.
        metaData.statusNames = statusNames.toArray(new String[statusNames.size()]);
        metaData.statusIndices = statusIndices.toArray(new Integer[statusIndices.size()]);

        return metaData;
    }
}
