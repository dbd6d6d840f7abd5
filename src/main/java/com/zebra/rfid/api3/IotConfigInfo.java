package com.zebra.rfid.api3;

/**
 * Active IoT endpoints of a reader. The protocols report endpoint configuration as unsupported, so nothing is filled yet.
 */
public class IotConfigInfo {
}
