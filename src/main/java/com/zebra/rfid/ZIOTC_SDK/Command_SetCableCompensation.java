/*
 * Builds the body of a PUT to the reader's cable loss compensation resource from an array of
 * per-antenna entries. The caller sets the array first, then ToJsonString turns it into one object
 * keyed by antenna id as text, each key holding that antenna's cable length and loss per hundred
 * feet.
 */
package com.zebra.rfid.ZIOTC_SDK;

import com.zebra.rfid.api3.CableLossCompensation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the cable loss compensation of antennas, keyed by antenna id as text, in the shape
 * Response_GetCableLoss reads back.
 */
public class Command_SetCableCompensation extends Command
{
    private CableLossCompensation[] cableLossCompensation;

    public void setCableLossCompensation(CableLossCompensation[] cableLossCompensation)
    {
        this.cableLossCompensation = cableLossCompensation;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETCABLELOSSCOMPENSATION;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/cableLossCompensation";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject losses = new JSONObject();
        try {
            // A null array is skipped, so the body is "{}".
            if (cableLossCompensation != null) {
                for (CableLossCompensation compensation : cableLossCompensation) {
                    JSONObject loss = new JSONObject();
                    loss.put("cableLength", compensation.getCableLengthInFeet());
                    loss.put("cableLossPerHundredFt", compensation.getCableLossPer100Feet());
                    // The id becomes the key, so antenna 1 is written as "1"; a second entry with
                    // the same id replaces the first, because put overwrites an existing key.
                    losses.put(Integer.toString(compensation.getAntennaID()), loss);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return losses.toString();
    }
}
