package com.zebra.rfid.api3;

public class RECEIVE_SENSITIVITY_TABLE {
}
