package com.zebra.ASCII_SDK;

/**
 * Every message ASCIIProcessor.getReplyMsg returns: a command (settings reply), a response, a
 * notification or the metadata of a response.
 */
public interface IMsg
{
    /**
     * Lets a receiver route a message before casting it to its class.
     */
    MSG_TYPE getMsgType();
}
