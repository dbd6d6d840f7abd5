package com.zebra.rfid.api3;

/**
 * Result word of an NXP change-config in the native tag report structure; allocated with it, not read.
 */
class NXP_CHANGE_CONFIG_WORD_RESULT {
}
