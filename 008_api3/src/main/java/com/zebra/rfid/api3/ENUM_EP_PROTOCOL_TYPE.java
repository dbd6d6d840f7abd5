package com.zebra.rfid.api3;

public class ENUM_EP_PROTOCOL_TYPE {
}
