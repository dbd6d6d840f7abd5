package com.zebra.rfid.ZIOTC_SDK;

/**
 * Relative distance (percent, as text) of a located tag.
 */
public class Response_TagProximityPercent extends ResponseMsg
{
    /**
     * Held as text; null until assigned.
     */
    public String Proximitypercent;
}
