package com.zebra.rfid.api3;

/**
 * Device properties read and written by Config.getDeviceProperty/setDeviceProperty.
 * IDLE_POWER_OFF_TIMEOUT is reader attribute 1765.
 */
public enum ENUM_DEVICE_PROPERTY {
    /**
     * The only property; its attribute number, 1765, is not held here.
     */
    IDLE_POWER_OFF_TIMEOUT
}
