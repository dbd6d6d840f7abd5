package com.zebra.rfid.ZIOTC_SDK;

/**
 * Base of every command. getCommand gives the REST call as "METHOD:path" (the transport splits
 * it at the colon); ToJsonString gives the JSON body, or "" for a call without a body. Commands
 * that only describe a part of the reader mode give that part as JSON, to be merged into a
 * SetMode.
 */
public abstract class Command implements IMsg
{
    public abstract COMMAND_TYPE getCommandType();

    /**
     * Only the first colon splits method from path, so a path may hold an encoded query.
     */
    public abstract String getCommand();

    public abstract String ToJsonString();
}
