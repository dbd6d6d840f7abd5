package com.zebra.rfid.api3;

/**
 * A user application on a fixed reader. The protocols report user apps as unsupported, so nothing is filled yet.
 */
public class UserAppInfo {
}
