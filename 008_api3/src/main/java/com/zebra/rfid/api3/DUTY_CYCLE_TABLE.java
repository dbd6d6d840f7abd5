package com.zebra.rfid.api3;

public class DUTY_CYCLE_TABLE {
}
