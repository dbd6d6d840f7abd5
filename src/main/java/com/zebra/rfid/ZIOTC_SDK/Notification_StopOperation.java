package com.zebra.rfid.ZIOTC_SDK;

/**
 * The radio stopped (type STOP).
 */
public class Notification_StopOperation extends Notification
{
}
