package com.zebra.rfid.ZIOTC_SDK;

/**
 * The reader reports batch mode (type BATCH_MODE); it carries no values.
 */
public class Notification_BatchModeEvent extends Notification
{
}
