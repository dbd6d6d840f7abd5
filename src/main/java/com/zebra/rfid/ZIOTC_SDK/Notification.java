package com.zebra.rfid.ZIOTC_SDK;

/**
 * Base of the event messages the reader pushes on its web socket ({"component":...}).
 */
public abstract class Notification implements IMsg
{
}
