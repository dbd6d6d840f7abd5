package com.zebra.rfid.api3;

/**
 * Header of the native structures (tag report, access request); allocated with them, not read.
 */
class STRUCT_INFO {
}
