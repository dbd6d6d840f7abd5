/*
 * Builds the radio stop conditions of a reader mode PUT. Each condition has an enable flag and a
 * value. Flags are turned on by the enable setters or by setTriggerType, and the value setters
 * only store numbers. ToJsonString writes just the enabled conditions, plus any GPIs, under
 * "radioStopConditions". A value set while its flag is off is kept but not sent.
 */
package com.zebra.rfid.ZIOTC_SDK;

import com.zebra.rfid.api3.GPITrigger;
import com.zebra.rfid.api3.STOP_TRIGGER_TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radio stop conditions of the reader mode: {"radioStopConditions":{...}}. Each condition is
 * written while it is enabled: "duration" (seconds), "tagCount", "antennaCycles", "accessCount",
 * "handheldTrigger" and "gpis". The trigger type enables the conditions it stands for.
 */
public class Command_SetStopTrigger extends Command
{
    private boolean stopOnHandHeldTrigger = false;
    private boolean stopOnTagCount = false;
    private boolean stopOnTimeout = false;
    private boolean stopOnInventoryCount = false;
    private boolean stopOnAccessCount = false;
    /**
     * These hold their values even while their condition is disabled; they default to 0, so
     * enabling a condition without setting its value sends 0.
     */
    private int stopTagCount;
    private int stopTimeout;
    private int stopInventoryCount;
    private int stopAccessCount;
    private GPITrigger[] gpi;

    public void setStopOnHandHeldTrigger(boolean stopOnHandHeldTrigger) { this.stopOnHandHeldTrigger = stopOnHandHeldTrigger; }

    /**
     * Enable setters only set their flag and disable setters only clear it, so passing false to
     * either leaves the flag as it was.
     */
    public void setEnableStopOntagcount(boolean enable) { if (enable) stopOnTagCount = true; }
    public void setDisableStopOntagcount(boolean disable) { if (disable) stopOnTagCount = false; }
    public void setStopTagCount(int stopTagCount) { this.stopTagCount = stopTagCount; }

    public void setEnableStopOnTimeout(boolean enable) { if (enable) stopOnTimeout = true; }
    public void setDisableStopOnTimeout(boolean disable) { if (disable) stopOnTimeout = false; }

    /**
     * In seconds.
     */
    public void setStopTimeout(int stopTimeout) { this.stopTimeout = stopTimeout; }

    public void setEnableStopOnInventoryCount(boolean enable) { if (enable) stopOnInventoryCount = true; }
    public void setDisableStoponInventoryCount(boolean disable) { if (disable) stopOnInventoryCount = false; }
    public void setStopInventoryCount(int stopInventoryCount) { this.stopInventoryCount = stopInventoryCount; }

    public void setenableStopOnAccessCount(boolean enable) { if (enable) stopOnAccessCount = true; }
    public void setStopAccessCount(int stopAccessCount) { this.stopAccessCount = stopAccessCount; }

    public void setGPI(GPITrigger[] gpi) { this.gpi = gpi; }

    /**
     * Enables the conditions of the type, each with its timeout: duration alone; tag count,
     * antenna cycles or access count; or the GPIs.
     */
    public void setTriggerType(STOP_TRIGGER_TYPE triggerType)
    {
        // Immediate returns without touching any flag, so conditions enabled earlier still apply.
        if (triggerType == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE)
            return;
        // Every other type turns on the duration and only adds flags, never clearing them. For
        // example, TAG_OBSERVATION_WITH_TIMEOUT with timeout 5 and tag count 100 gives
        // {"radioStopConditions":{"duration":5,"tagCount":100}}. A type not matched below adds
        // duration alone.
        stopOnTimeout = true;
        if (triggerType == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT)
            stopOnTagCount = true;
        else if (triggerType == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT)
            stopOnInventoryCount = true;
        else if (triggerType == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT)
            stopOnAccessCount = true;
        else if (triggerType == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT)
            stopOnHandHeldTrigger = true;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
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
            if (stopOnTimeout)
                conditions.put("duration", stopTimeout);
            if (stopOnTagCount)
                conditions.put("tagCount", stopTagCount);
            if (stopOnInventoryCount)
                conditions.put("antennaCycles", stopInventoryCount);
            if (stopOnAccessCount)
                conditions.put("accessCount", stopAccessCount);
            // The hand-held stop is sent as true, with no value of its own.
            if (stopOnHandHeldTrigger)
                conditions.put("handheldTrigger", true);
            // GPIs are sent whenever the array is set, with no enable flag, using the same port
            // and signal shape as the start trigger.
            if (gpi != null) {
                JSONArray gpis = new JSONArray();
                for (GPITrigger trigger : gpi) {
                    gpis.put(new JSONObject().put("port", trigger.getPortNumber()).put("signal", trigger.getSinal() ? "HIGH" : "LOW"));
                }
                conditions.put("gpis", gpis);
            }
            // With nothing enabled and no GPIs, the result is {"radioStopConditions":{}}.
            return new JSONObject().put("radioStopConditions", conditions).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
