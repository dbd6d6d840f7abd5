package com.zebra.rfid.api3;

/**
 * Duty cycle table of the native capabilities structure; nothing fills or reads it.
 */
class DUTY_CYCLE_TABLE {
}
