package com.zebra.rfid.api3;

/**
 * Run status of a user application. The protocols report user apps as unsupported, so no value is defined yet.
 */
public class RUN_STATUS {
}
