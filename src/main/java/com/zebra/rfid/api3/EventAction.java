/*
 * Defines three event-action constants with codes 1 to 3 and printable names. There is no
 * code-to-constant map, so a raw code can only be tested with equals(int).
 */
package com.zebra.rfid.api3;

public class EventAction {

    public static final EventAction EVENT_PULSE = new EventAction("EVENT_PULSE",1);
    public static final EventAction EVENT_RESET = new EventAction("EVENT_RESET",2);
    public static final EventAction EVENT_SET = new EventAction("EVENT_SET",3);

    private final String name;
    public final int ordinal;

    private EventAction(String alpha, int val) {
        this.name     = alpha;
        this.ordinal  = val;
    }

    public boolean equals( int val ) {
        return val == this.ordinal;
    }
    public int getValue() {
        return this.ordinal;
    }

    public String toString() {
        return this.name;
    }
}
