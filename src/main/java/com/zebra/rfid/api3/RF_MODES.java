package com.zebra.rfid.api3;

/**
 * RF mode tables of the native capabilities structure; nothing fills or reads them.
 */
class RF_MODES {
}
