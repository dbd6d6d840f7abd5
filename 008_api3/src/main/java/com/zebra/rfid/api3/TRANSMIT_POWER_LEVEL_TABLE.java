package com.zebra.rfid.api3;

public class TRANSMIT_POWER_LEVEL_TABLE {
}
