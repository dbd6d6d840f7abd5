/*
 * Builds the radio start conditions of a reader mode PUT. Setters store the condition type, a GPI
 * list, a delay and two flags. ToJsonString writes them under "radioStartConditions", with "type"
 * and "gpis" only when they were set, and "delay", "repeat" and "handheldTrigger" always.
 */
package com.zebra.rfid.ZIOTC_SDK;

import com.zebra.rfid.api3.GPITrigger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radio start conditions of the reader mode: {"radioStartConditions":{...}} with the
 * condition "type" (e.g. "GPI") and its "gpis", a start "delay", "repeat" and "handheldTrigger".
 */
public class Command_SetStartTrigger extends Command
{
    private String radioStartConditionsType;
    private GPITrigger[] gpi;
    private int startDelay;
    private boolean repeat = false;
    private boolean startOnHandHeldTrigger = false;

    public void setRadioStartConditionsType(String type) { this.radioStartConditionsType = type; }

    /**
     * Takes the GPI ports (and their signals) the start condition waits on.
     */
    public void getGPI(GPITrigger[] gpi) { this.gpi = gpi; }

    public void setStartDelay(int startDelay) { this.startDelay = startDelay; }

    /**
     * Each setter of a pair moves its flag only one way and ignores false, so setRepeat(false)
     * keeps an earlier true and only setNoRepeat(true) clears it; the hand-held pair works the
     * same way.
     */
    public void setRepeat(boolean repeat) { if (repeat) this.repeat = true; }
    public void setNoRepeat(boolean noRepeat) { if (noRepeat) this.repeat = false; }

    public void setStartOnHandHeldTrigger(boolean start) { if (start) startOnHandHeldTrigger = true; }
    public void setIgnoreHandHeldTrigger(boolean ignore) { if (ignore) startOnHandHeldTrigger = false; }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject conditions = new JSONObject();
        try {
            conditions.putOpt("type", radioStartConditionsType);
            if (gpi != null) {
                JSONArray gpis = new JSONArray();
                for (GPITrigger trigger : gpi) {
                    // Each trigger becomes {"port":n,"signal":...}, where a true signal gives
                    // "HIGH"; for example, port 2 with a true signal gives
                    // {"port":2,"signal":"HIGH"}.
                    gpis.put(new JSONObject().put("port", trigger.getPortNumber()).put("signal", trigger.getSinal() ? "HIGH" : "LOW"));
                }
                conditions.put("gpis", gpis);
            }
            // A delay never set goes out as 0, and both flags go out as false unless turned on.
            conditions.put("delay", startDelay);
            conditions.put("repeat", repeat);
            conditions.put("handheldTrigger", startOnHandHeldTrigger);
            return new JSONObject().put("radioStartConditions", conditions).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
