package com.zebra.rfid.api3.common;

/**
 * Level mask of the radio GPIOs (parameter 0xD002).
 */
public class GpioReadWrite {
    /**
     * Level bits in a signed byte; mask with 0xFF before widening, or the top bit reads negative.
     */
    public byte GpioRdWrt;
}
