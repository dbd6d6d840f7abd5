package com.zebra.ASCII_SDK;

/**
 * Kind of a parsed message; IMsg.getMsgType returns it so a receiver can route the message
 * without instanceof checks.
 */
public enum MSG_TYPE
{
    /**
     * COMMAND marks a settings reply parsed back into a command object.
     */
    COMMAND,
    RESPONSE_MSG,
    NOTIFICATION,
    METADATA
}
