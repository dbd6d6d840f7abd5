package com.zebra.rfid.ZIOTC_SDK;

/**
 * The radio started (type START).
 */
public class Notification_StartOperation extends Notification
{
}
