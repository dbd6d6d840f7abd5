package com.zebra.rfid.api3;

public class IotConfigInfo {
}
