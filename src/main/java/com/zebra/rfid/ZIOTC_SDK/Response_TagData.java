/*
 * Converts a parsed tag-report message into fields in a single pass: each member of "data" is read
 * by key, and the "accessResults" entries are turned one by one into TagAccessOperation objects
 * kept in array order. No state is shared between calls, and every call returns a new object.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tag report pushed on the web socket ({"data":{...}}). Values the reader left out stay null
 * (antennaId 0); access results are present only when the reader mode ran accesses.
 */
public class Response_TagData extends ResponseMsg
{
    /**
     * Result of one access the reader ran on the tag, in the order of the mode's accesses.
     */
    public static class TagAccessOperation
    {
        public String opration;
        public String operationStatus;
        public String memoryBank;
        public String memoryBankData;
        public int wordsOperationSucceeded;
        public String BlockPermaLocakResult;
    }

    public String EPCId;
    public String PC;
    public String CRC;
    public int antennaId;
    public String RSSI;
    public String Phase;
    public String Channel;
    public String TagSeenCount;
    public String Firstseentime;
    public String Lastseentime;
    public String TID;
    public String USER;
    public String BrandIdStatus;
    public String g2v2Accessoperation;
    public String response;
    public String result;
    public TagAccessOperation[] tagAcessOprations;

    public static Response_TagData FromJson(JSONObject respJSON)
    {
        Response_TagData tagData = new Response_TagData();
        JSONObject data = respJSON.optJSONObject("data");
        // Without a data object, the report comes back with every field at its default rather than
        // null, so callers cannot tell it from an empty report.
        if (data == null)
            return tagData;
        // optString with a null fallback keeps absent keys and JSON nulls as null, and it turns
        // other values into their text; for example, a numeric peakRssi of -52 becomes "-52".
        tagData.EPCId = data.optString("idHex", null);
        tagData.PC = data.optString("pc", null);
        tagData.CRC = data.optString("crc", null);
        // A missing or non-numeric antenna gives 0 through optInt.
        tagData.antennaId = data.optInt("antenna");
        tagData.RSSI = data.optString("peakRssi", null);
        tagData.Phase = data.optString("phase", null);
        tagData.Channel = data.optString("channel", null);
        tagData.TagSeenCount = data.optString("seenCount", null);
        tagData.Firstseentime = data.optString("firstSeen", null);
        tagData.Lastseentime = data.optString("lastSeen", null);
        tagData.TID = data.optString("TID", null);
        tagData.USER = data.optString("USER", null);
        tagData.BrandIdStatus = data.optString("brandIdStatus", null);
        tagData.g2v2Accessoperation = data.optString("g2v2Accessoperation", null);
        tagData.response = data.optString("response", null);
        tagData.result = data.optString("result", null);
        JSONArray accessResults = data.optJSONArray("accessResults");
        // When accessResults is absent or not an array, tagAcessOprations stays null instead of an
        // empty array, while an empty JSON array gives a zero-length result.
        if (accessResults != null) {
            tagData.tagAcessOprations = new TagAccessOperation[accessResults.length()];
            for (int i = 0; i < accessResults.length(); i++) {
                JSONObject accessResult = accessResults.optJSONObject(i);
                TagAccessOperation operation = new TagAccessOperation();
                operation.opration = accessResult.optString("operation", null);
                operation.operationStatus = accessResult.optString("status", null);
                operation.memoryBank = accessResult.optString("memoryBank", null);
                operation.memoryBankData = accessResult.optString("data", null);
                // wordsSucceeded falls back to 0 when absent, the same value as zero words done.
                operation.wordsOperationSucceeded = accessResult.optInt("wordsSucceeded");
                operation.BlockPermaLocakResult = accessResult.optString("permaLockResult", null);
                tagData.tagAcessOprations[i] = operation;
            }
        }
        return tagData;
    }
}
