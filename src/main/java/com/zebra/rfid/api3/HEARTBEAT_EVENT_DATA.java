package com.zebra.rfid.api3;

import org.json.JSONObject;

/**
 * The status a fixed reader sends with its heartbeat, as the JSON it sent. The setter is
 * package-private, so only code in this package fills in the event.
 */
public class HEARTBEAT_EVENT_DATA {

    public JSONObject getStatus() {
        return status;
    }

    void setStatus(JSONObject status) {
        this.status = status;
    }

    /**
     * Null until set; getStatus returns the stored object itself.
     */
    private JSONObject status;
}
