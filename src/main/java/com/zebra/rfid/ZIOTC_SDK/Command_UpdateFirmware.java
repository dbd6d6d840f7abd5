package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the reader update its firmware from the given path on the given server; progress comes
 * back as firmware update notifications.
 */
public class Command_UpdateFirmware extends Command
{
    private String path;
    private String ip;

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_UPDATEFIRMWARE;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/updateFirmware";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject update = new JSONObject();
        try {
            // putOpt drops nulls, so an unset path or ip is left out, and a command with neither
            // sends {}.
            update.putOpt("path", path);
            update.putOpt("ip", ip);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return update.toString();
    }
}
