package com.zebra.rfid.api3;

/**
 * GPIO start trigger (parameter 0xD003): the port mask and hold times.
 */
public class GpioStart {
    public byte GpioBitMask;
    /**
     * There are hold times only for GPIO 1 and 2; both default to 0.
     */
    public short Gpio1HoldTime;
    public short Gpio2HoldTime;
}
