package com.zebra.rfid.api3;

/**
 * Lock parameters of the native operation-code structure; nothing fills or reads them.
 */
class LOCK_ACCESS_PARAMS {
}
