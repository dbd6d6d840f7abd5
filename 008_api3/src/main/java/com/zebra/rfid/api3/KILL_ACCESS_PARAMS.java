package com.zebra.rfid.api3;

public class KILL_ACCESS_PARAMS {
}
