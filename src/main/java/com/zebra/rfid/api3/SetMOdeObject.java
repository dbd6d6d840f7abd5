package com.zebra.rfid.api3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader-mode settings of one antenna, kept by SetModeCache (one per antenna ID) and merged into
 * the SetMode sent to the reader. The object is live: SetModeCache writes into what
 * getJSONObject returns.
 */
public class SetMOdeObject {

    /**
     * Transmit power an antenna starts with until the reader's own mode replaces it
     * (SetModeCache.updateReaderDefault); the multi-antenna merge needs a value for every antenna.
     */
    private static final int DEFAULT_TRANSMIT_POWER = 30;

    private JSONObject modeObject = new JSONObject();

    /**
     * Starts the settings of antenna antennaID: the antenna list with that antenna and the
     * default transmit power.
     */
    public SetMOdeObject build(int antennaID) {
        try {
            // Replaces the object, so a JSONObject handed out earlier by getJSONObject no longer
            // tracks this antenna.
            modeObject = new JSONObject();
            modeObject.put("antennas", new JSONArray().put(antennaID));
            modeObject.put("transmitPower", DEFAULT_TRANSMIT_POWER);
        } catch (JSONException e) {
            // Not expected with a fixed non-null key and int values; it is rethrown unchecked so
            // build needs no throws clause.
            throw new RuntimeException(e);
        }
        return this;
    }

    public JSONObject getJSONObject() {
        return modeObject;
    }

    /**
     * Keeps the object given, not a copy, so later changes to it show here.
     */
    public void setSetModeObject(JSONObject modeObject) {
        this.modeObject = modeObject;
    }
}
