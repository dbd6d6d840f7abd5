/*
 * Enumerates four LED colours as single instances, from LED_OFF at 0 to LED_YELLOW at 3. getValue
 * and equals(int) work on the ordinal, and toString returns the name.
 */
package com.zebra.rfid.api3;

public class LED_COLOR {

    private final String name;
    private LED_COLOR(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public final int ordinal;
    public static final LED_COLOR LED_OFF = new LED_COLOR("LED_OFF", 0);
    public static final LED_COLOR LED_RED = new LED_COLOR("LED_RED", 1);
    public static final LED_COLOR LED_GREEN = new LED_COLOR("LED_GREEN", 2);
    public static final LED_COLOR LED_YELLOW = new LED_COLOR("LED_YELLOW", 3);

    public boolean equals( int val)    {
        return val == this.ordinal;
    }

    public int getValue(){return this.ordinal;}

    @Override
    public String toString() { return this.name;}

}
