package com.zebra.rfid.api3;

/**
 * Native-layer structure of one antenna's reader statistics; ReaderManagement reads the
 * statistics through ReaderStatistics.
 */
class READER_STATS {
}
