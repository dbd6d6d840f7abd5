package com.zebra.rfid.ZIOTC_SDK;

/**
 * Per-access settings of an access command. The accesses the protocol builds use the reader's
 * defaults, so it carries no values of its own.
 */
public class Param_AccessConfig
{
}
