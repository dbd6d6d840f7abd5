/*
 * Builds the body of a PUT that drives one GPO port, from a port number and level stored by the
 * setters; ToJsonString writes {"port":n,"state":"HIGH"|"LOW"}.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives one GPO port high or low.
 */
public class Command_SetGpoState extends Command
{
    private int port;
    private boolean gpoState;

    public void setPort(int port)
    {
        this.port = port;
    }

    public void setGpo_state(boolean gpoState)
    {
        this.gpoState = gpoState;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETGPOSTATE;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/gpo";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject gpo = new JSONObject();
        try {
            gpo.put("port", port);
            // True maps to "HIGH" and false to "LOW"; a state never set is false and goes out as
            // LOW, and a port never set goes out as 0.
            gpo.put("state", gpoState ? "HIGH" : "LOW");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return gpo.toString();
    }
}
