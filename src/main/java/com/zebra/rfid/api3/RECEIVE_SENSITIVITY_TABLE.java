package com.zebra.rfid.api3;

/**
 * Receive sensitivity table of the native capabilities structure; nothing fills or reads it.
 */
class RECEIVE_SENSITIVITY_TABLE {
}
