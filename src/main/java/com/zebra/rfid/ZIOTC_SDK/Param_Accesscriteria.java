package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First filter of an access criteria: the data and mask compared in a bank from a word pointer.
 * Data and mask hold one hex digit per byte (see ZIOTCUtil); the match length is in words.
 */
public class Param_Accesscriteria
{
    private byte[] filter1data;
    private byte[] filter1mask;
    private boolean filter1domatch;
    private ENUM_MEMORY_BANK filter1maskbank;
    private short filter1maskstartpos;
    private short filter1matchlength;

    public void setfilter1data(byte[] filter1data) { this.filter1data = filter1data; }
    public void setfilter1mask(byte[] filter1mask) { this.filter1mask = filter1mask; }

    /**
     * True selects the tags that match; false the tags that do not.
     */
    public void setfilter1domatch(boolean filter1domatch) { this.filter1domatch = filter1domatch; }
    public void setfilter1maskbank(ENUM_MEMORY_BANK filter1maskbank) { this.filter1maskbank = filter1maskbank; }

    /**
     * Word pointer into the bank.
     */
    public void setfilter1maskstartpos(short filter1maskstartpos) { this.filter1maskstartpos = filter1maskstartpos; }
    /**
     * In words.
     */
    public void setfilter1matchlength(short filter1matchlength) { this.filter1matchlength = filter1matchlength; }

    /**
     * The bank is left out when unset. Pointer, length and match are always written, with defaults
     * 0, 0 and false.
     */
    JSONObject toJson() throws JSONException
    {
        JSONObject filter = new JSONObject();
        if (filter1maskbank != null)
            filter.put("bank", filter1maskbank.getEnumValue());
        // Both are in words: pointer 2 with length 4 covers words 2 to 5 of the bank.
        filter.put("pointer", filter1maskstartpos);
        filter.put("length", filter1matchlength);
        // Data and mask go as hex text. If a conversion yields null, putOpt leaves that key out.
        filter.putOpt("data", ZIOTCUtil.ConvertArrayToString(filter1data, "byteArray", "HEX"));
        filter.putOpt("mask", ZIOTCUtil.ConvertArrayToString(filter1mask, "byteArray", "HEX"));
        // False, which is also the default, selects the tags that do not match.
        filter.put("match", filter1domatch);
        return filter;
    }
}
