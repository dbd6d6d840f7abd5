package com.zebra.rfid.api3;

public class SERVICE_ID {
}
