package com.zebra.rfid.ZIOTC_SDK;

/**
 * Which configuration a query asks for. The ZIOTC commands name no constant of it yet.
 */
public enum CONFIG_TYPE
{
}
