package com.zebra.rfid.api3;

/**
 * Recommission parameters of the native operation-code structure; nothing fills or reads them.
 */
class RECOMMISSION_ACCESS_PARAMS {
}
