package com.zebra.rfid.ZIOTC_SDK;

/**
 * Every message of the ZIOTC layer: a command for the reader's REST interface, a response to one,
 * or a notification pushed on the reader's web socket.
 */
public interface IMsg
{
}
