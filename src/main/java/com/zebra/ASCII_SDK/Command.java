package com.zebra.ASCII_SDK;

/**
 * Base of every command. ToString gives the command line without its newline (see
 * ASCIIProcessor.getCommandString); FromString reads a settings reply back into the fields.
 */
public abstract class Command implements IMsg
{
    public abstract COMMAND_TYPE getCommandType();

    /**
     * All lowercase except parameter values, which are appended as given.
     */
    public abstract String ToString();

    public abstract void FromString(String str);

    @Override
    public MSG_TYPE getMsgType()
    {
        return MSG_TYPE.COMMAND;
    }
}
