package com.zebra.rfid.api3;

/**
 * Operation of an IoT endpoint configuration. The protocols report endpoint configuration as unsupported, so no value is defined yet.
 */
public class ENUM_EP_OPERATION {
}
