package com.zebra.rfid.api3;

/**
 * Reader service whose health is asked for. The protocols report health status as unsupported, so no value is defined yet.
 */
public class SERVICE_ID {
}
