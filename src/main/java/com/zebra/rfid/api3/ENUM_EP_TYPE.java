package com.zebra.rfid.api3;

/**
 * Type of an IoT endpoint. The protocols report endpoint configuration as unsupported, so no value is defined yet.
 */
public class ENUM_EP_TYPE {
}
