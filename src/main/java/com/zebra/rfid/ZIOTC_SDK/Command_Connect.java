package com.zebra.rfid.ZIOTC_SDK;

/**
 * Login with basic authentication; the reply carries the bearer token of later requests.
 */
public class Command_Connect extends Command
{
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_CONNECT;
    }

    @Override
    public String getCommand()
    {
        // The credentials travel in the basic-auth header, so this GET has no body.
        return "GET:/cloud/localRestLogin";
    }

    /**
     * The request has no body.
     */
    @Override
    public String ToJsonString()
    {
        return "";
    }
}
