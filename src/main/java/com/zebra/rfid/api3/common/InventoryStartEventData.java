package com.zebra.rfid.api3.common;

/**
 * Payload slot of a status or read event; the NGE events carry no data in it.
 */
public class InventoryStartEventData {
}
