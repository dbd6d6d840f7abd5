package com.zebra.rfid.api3;

public class LOCK_ACCESS_PARAMS {
}
