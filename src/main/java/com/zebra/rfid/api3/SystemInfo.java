package com.zebra.rfid.api3;

/**
 * System information of a fixed reader. The protocols report it as unsupported, so nothing is filled yet.
 */
public class SystemInfo {
}
