package com.zebra.rfid.api3;

/**
 * LedInfo informs on attributes applied to LED on an antenna.
 * <p>
 * {@link com.zebra.rfid.api3.LED_COLOR} LED Color<br>
 * int Duration to blink in seconds<br>
 * boolean Blink True will make the LED blink, false will not blink
 */
public class LedInfo
{
    /**
     * Defaults are null color, 0 seconds and no blink when built with the no-argument constructor.
     */
    private LED_COLOR color;
    private int durationSeconds;
    private boolean blink;

    public LedInfo() {
    }

    /**
     * set LEDInfo attributes<br>
     * @param color {@link com.zebra.rfid.api3.LED_COLOR} LED Color<br>
     * @param durationSeconds int Duration to blink in seconds<br>
     * @param blink boolean True will make the LED blink, false will not blink<br>
     */
    public LedInfo(LED_COLOR color, int durationSeconds, boolean blink) {
        // Stored without validation; a null color or a negative duration passes through.
        this.color = color;
        this.durationSeconds = durationSeconds;
        this.blink = blink;
    }

    /**
     * Get the LED Color<br>
     * @return {@link com.zebra.rfid.api3.LED_COLOR} LED Color<br>
     */
    public LED_COLOR getLEDColor() {
        return color;
    }

    /**
     * Set the LED Color<br>
     * @param ledColor {@link com.zebra.rfid.api3.LED_COLOR} LED Color<br>
     */
    public void setLEDColor(LED_COLOR ledColor) {
        this.color = ledColor;
    }

    /**
     * Get the LED blink flag<br>
     * @return boolean True to make LED blink false to disable blink<br>
     */
    public boolean getBlink() {
        return blink;
    }

    /**
     * Set the LED blink flag<br>
     * @param blink boolean True to make LED blink false to disable blink<br>
     */
    public void setBlink(boolean blink) {
        this.blink = blink;
    }

    /**
     * Get the LED duration in seconds<br>
     * @return int Duration to blink in seconds<br>
     */
    public int getDurationSeconds() {
        return durationSeconds;
    }

    /**
     * Set the LED duration in seconds<br>
     * @param durationSeconds int Duration to blink in seconds<br>
     */
    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }
}
