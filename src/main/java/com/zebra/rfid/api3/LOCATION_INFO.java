package com.zebra.rfid.api3;

/**
 * Locate result of the native tag report structure; allocated with it, not read.
 */
class LOCATION_INFO {
}
