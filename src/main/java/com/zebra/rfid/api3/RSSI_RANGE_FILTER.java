package com.zebra.rfid.api3;

/**
 * RSSI range of the native filter structures; nothing fills or reads it.
 */
class RSSI_RANGE_FILTER {
}
