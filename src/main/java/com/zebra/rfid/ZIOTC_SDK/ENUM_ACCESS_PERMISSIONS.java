package com.zebra.rfid.ZIOTC_SDK;

/**
 * Lock permission of one memory field. The JSON value is the constant's name.
 */
public enum ENUM_ACCESS_PERMISSIONS {
    /**
     * Since the JSON value is the name, renaming a constant changes what is sent.
     */
    ACCESSIBLE,
    PERM_ACCESSIBLE,
    SECURED_ACCESSIBLE,
    ALWAYS_NOT_ACCESSIBLE;
}
