/*
 * Fixed set of five match-pattern constants with codes 0 to 4, each created once through the
 * private constructor and identified by its name and code.
 */
package com.zebra.rfid.api3;

/** @exclude */
public class FILTER_MATCH_PATTERN {


    public static final FILTER_MATCH_PATTERN A_AND_B = new FILTER_MATCH_PATTERN("A_AND_B", 0);
    public static final FILTER_MATCH_PATTERN NOTA_AND_B = new FILTER_MATCH_PATTERN("NOTA_AND_B", 1);
    public static final FILTER_MATCH_PATTERN NOTA_AND_NOTB = new FILTER_MATCH_PATTERN("NOTA_AND_NOTB", 2);
    public static final FILTER_MATCH_PATTERN A_AND_NOTB = new FILTER_MATCH_PATTERN("A_AND_NOTB", 3);
    public static final FILTER_MATCH_PATTERN A = new FILTER_MATCH_PATTERN("A", 4);
    public final int ordinal;

    private final String name;

    private FILTER_MATCH_PATTERN(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Takes an int, not an Object, so it overloads Object.equals; A.equals(4) is true and
     * A.equals(3) is false.
     */
    public boolean equals(int val) {

        if (val == ordinal)
            return true;
        else
            return false;
    }

    /**
     * Returns the same code as the public ordinal field.
     */
    public int getValue() {

        return ordinal;
    }

    public String toString() {

        return name;
    }
}
