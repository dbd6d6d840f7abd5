package com.zebra.rfid.api3;

public class SECURE_MODE {
}
