package com.zebra.rfid.api3.common;

/**
 * Direction mask of the radio GPIOs (parameter 0xD001).
 */
public class GpioDir {
    /**
     * A signed byte: with the top bit set it reads negative, so mask with 0xFF before widening.
     */
    public byte gpioDir;
    public byte GpioRdWrt;
}
