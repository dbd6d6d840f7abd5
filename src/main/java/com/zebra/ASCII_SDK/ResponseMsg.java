package com.zebra.ASCII_SDK;

/**
 * Base of the responses: a status line or one data line of a response.
 */
public abstract class ResponseMsg implements IMsg
{
    /**
     * Tells the caller which response class this is, so it can cast to it.
     */
    public abstract RESPONSE_TYPE getResponseType();

    @Override
    public MSG_TYPE getMsgType()
    {
        return MSG_TYPE.RESPONSE_MSG;
    }
}
