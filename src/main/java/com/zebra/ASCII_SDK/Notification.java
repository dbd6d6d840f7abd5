package com.zebra.ASCII_SDK;

/**
 * Base of the notifications the reader sends unasked ("Notification:Type,...").
 */
public abstract class Notification implements IMsg
{
    /**
     * Names the notification's kind, so a receiver knows which subclass to cast to.
     */
    public abstract NOTIFICATION_TYPE getNotificationType();

    @Override
    public MSG_TYPE getMsgType()
    {
        return MSG_TYPE.NOTIFICATION;
    }
}
