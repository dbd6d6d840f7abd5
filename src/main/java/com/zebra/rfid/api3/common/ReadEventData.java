package com.zebra.rfid.api3.common;

/**
 * Data of a tag read notification; the tags themselves are taken from the tag queue.
 */
public class ReadEventData {
}
