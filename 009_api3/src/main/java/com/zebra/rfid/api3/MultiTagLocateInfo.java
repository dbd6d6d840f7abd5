/*
 * Turns a tag's peak RSSI into a relative distance score from 0 to 100, measured against an RSSI
 * limit that is parsed from a string. The constructor keeps a reference to the tag data, so the
 * score follows the tag's current peak RSSI each time it is asked for.
 */
package com.zebra.rfid.api3;

public class MultiTagLocateInfo {
    private TagData tagData;
    private short rssiValueLimit;

    MultiTagLocateInfo(TagData tagData) {
        this.tagData = tagData;
    }

    public short getRelativeDistance() {
        short relativeDistance = 0;
        short rssiDelta;
        // A peak of 0 means no signal and scores 0. A peak at or above the limit scores 100, the
        // closest reading.
        if (tagData.peakRssi == 0)
            relativeDistance = 0;
        else if (tagData.peakRssi >= this.rssiValueLimit)
            relativeDistance = 100;
        else {
            // The difference in dB below the limit. For example, limit -33 and peak -45 give 45 -
            // 33 = 12.
            rssiDelta = (short) (tagData.peakRssi * -1 - this.rssiValueLimit * -1);
            // Weaker limits use a steeper slope: 2 points per dB at -40 and above, 3 points from
            // -41 to -50, and 4 points below -50. With limit -33 and delta 12, the score is 100 -
            // 24 = 76.
            if (this.rssiValueLimit >= -40)
                relativeDistance = (short) (100 - rssiDelta * 2);
            else if ((this.rssiValueLimit < -40) && (this.rssiValueLimit >= -50))
                relativeDistance = (short) (100 - rssiDelta * 3);
            else
                relativeDistance = (short) (100 - rssiDelta * 4);
            // A tag that is still being read never falls to 0, because 0 is kept for no signal.
            // For example, limit -55 and peak -80 give delta 25, so 100 - 100 = 0, which is raised
            // to 1.
            if (relativeDistance <= 0)
                relativeDistance = 1;
        }
        return relativeDistance;
    }

    public short getRssiValueLimit() { return this.rssiValueLimit; }

    /**
     * A null, empty or non-numeric string sets the limit to -33. A number outside the short range
     * also fails to parse and falls back the same way.
     */
    public void setRssiValueLimit(String rssiValue) {
        if(rssiValue != null && !rssiValue.isEmpty()) {
            try {
                this.rssiValueLimit = Short.parseShort(rssiValue);
            }
            catch (NumberFormatException e) {
                this.rssiValueLimit = -33;
            }
        }
        else this.rssiValueLimit = -33;
    }
}
