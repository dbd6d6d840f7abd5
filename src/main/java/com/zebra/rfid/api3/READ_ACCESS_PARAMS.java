package com.zebra.rfid.api3;

/**
 * Read parameters of the native operation-code structure; nothing fills or reads them.
 */
class READ_ACCESS_PARAMS {
}
