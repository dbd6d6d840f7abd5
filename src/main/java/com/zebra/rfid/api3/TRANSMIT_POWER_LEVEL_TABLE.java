package com.zebra.rfid.api3;

/**
 * Transmit power table of the native capabilities structure; nothing fills or reads it.
 */
class TRANSMIT_POWER_LEVEL_TABLE {
}
