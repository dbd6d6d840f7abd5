package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The select records of a reader mode. A merged mode of several antennas holds one selects list
 * per antenna; the records are then read from the first antenna's list, since pre-filters are
 * set on every antenna alike.
 */
public class Response_SelectRecords extends ResponseMsg
{
    /**
     * Null when the mode has no selects.
     */
    public Param_SelectRecord[] SelectRecord;

    public static Response_SelectRecords FromJson(JSONObject mode)
    {
        Response_SelectRecords response = new Response_SelectRecords();
        JSONArray selects = mode == null ? null : mode.optJSONArray("selects");
        if (selects == null)
            return response;
        // A first entry that is itself an array marks the per-antenna layout; only that first list
        // is read.
        if (selects.length() > 0 && selects.optJSONArray(0) != null)
            selects = selects.optJSONArray(0);
        // An empty selects list gives a zero-length array, not null.
        response.SelectRecord = new Param_SelectRecord[selects.length()];
        for (int i = 0; i < selects.length(); i++) {
            JSONObject select = selects.optJSONObject(i);
            // An entry that is not an object leaves a null slot, so the array can hold nulls.
            if (select != null)
                response.SelectRecord[i] = Param_SelectRecord.fromJson(select);
        }
        return response;
    }
}
