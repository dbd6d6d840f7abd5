package com.zebra.rfid.api3;

/**
 * Kill parameters of the native operation-code structure; nothing fills or reads them.
 */
class KILL_ACCESS_PARAMS {
}
