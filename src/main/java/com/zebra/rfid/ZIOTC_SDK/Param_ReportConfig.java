/*
 * Holds nine on/off choices for the fields a tag report carries, and converts them to and from a
 * JSON array of field names. toJson writes one name per set flag. fromJson starts from a fresh
 * object with every flag false and sets the flag of each name it recognises. As a result, an
 * object survives a round trip through the two unchanged.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;

/**
 * Which fields the reader adds to each tag report. In the reader mode this is the
 * "tagMetaData" list of field names.
 */
public class Param_ReportConfig
{
    /**
     * Every flag starts false, so a new object serialises to an empty array; the rssi flag is
     * written and read under the name PEAK_RSSI.
     */
    private boolean seenCount, rssi, pc, phase, crc, channel, antenna, user, tid;

    public boolean isSeenCount() { return seenCount; }
    public void setSeenCount(boolean seenCount) { this.seenCount = seenCount; }
    public boolean isRSSI() { return rssi; }
    public void setRSSI(boolean rssi) { this.rssi = rssi; }
    public boolean isPC() { return pc; }
    public void setPC(boolean pc) { this.pc = pc; }
    public boolean isPhase() { return phase; }
    public void setPhase(boolean phase) { this.phase = phase; }
    public boolean isCRC() { return crc; }
    public void setCRC(boolean crc) { this.crc = crc; }
    public boolean isChannel() { return channel; }
    public void setChannel(boolean channel) { this.channel = channel; }
    public boolean isAntenna() { return antenna; }
    public void setAntenna(boolean antenna) { this.antenna = antenna; }
    public boolean isUSER() { return user; }
    public void setUSER(boolean user) { this.user = user; }
    public boolean isTID() { return tid; }
    public void setTID(boolean tid) { this.tid = tid; }

    /**
     * Names come out in a fixed order that puts TID before USER; for example, rssi and antenna set
     * give ["PEAK_RSSI","ANTENNA"].
     */
    JSONArray toJson()
    {
        JSONArray fields = new JSONArray();
        if (seenCount) fields.put("SEEN_COUNT");
        if (rssi) fields.put("PEAK_RSSI");
        if (pc) fields.put("PC");
        if (phase) fields.put("PHASE");
        if (crc) fields.put("CRC");
        if (channel) fields.put("CHANNEL");
        if (antenna) fields.put("ANTENNA");
        if (tid) fields.put("TID");
        if (user) fields.put("USER");
        return fields;
    }

    static Param_ReportConfig fromJson(JSONArray fields)
    {
        Param_ReportConfig config = new Param_ReportConfig();
        for (int i = 0; i < fields.length(); i++) {
            // An entry that matches none of the nine names sets nothing, and a repeated name just
            // sets the same flag again.
            switch (fields.optString(i)) {
                case "SEEN_COUNT": config.seenCount = true; break;
                case "PEAK_RSSI": config.rssi = true; break;
                case "PC": config.pc = true; break;
                case "PHASE": config.phase = true; break;
                case "CRC": config.crc = true; break;
                case "CHANNEL": config.channel = true; break;
                case "ANTENNA": config.antenna = true; break;
                case "TID": config.tid = true; break;
                case "USER": config.user = true; break;
            }
        }
        return config;
    }
}
