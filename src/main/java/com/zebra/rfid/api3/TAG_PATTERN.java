package com.zebra.rfid.api3;

/**
 * Tag pattern of the native filter structures; nothing fills or reads it.
 */
class TAG_PATTERN {
}
