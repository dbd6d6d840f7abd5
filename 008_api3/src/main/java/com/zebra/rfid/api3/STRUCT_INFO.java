package com.zebra.rfid.api3;

public class STRUCT_INFO {
}
