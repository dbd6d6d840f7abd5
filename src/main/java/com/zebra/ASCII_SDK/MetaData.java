package com.zebra.ASCII_SDK;

/**
 * Header of a response: the column positions of its data lines. getResponseType tells
 * ResponseFactory which response parses those lines.
 */
public abstract class MetaData implements IMsg
{
    /**
     * Must name the response type that parses the data lines following this header.
     */
    public abstract RESPONSE_TYPE getResponseType();

    @Override
    public MSG_TYPE getMsgType()
    {
        return MSG_TYPE.METADATA;
    }
}
