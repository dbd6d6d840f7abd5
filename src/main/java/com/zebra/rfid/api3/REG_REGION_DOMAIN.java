/*
 * Defines a fixed set of regulatory region domains as constants of a class with a private
 * constructor, each pairing a name with an integer code from 0x00 to 0x03; toString gives the name
 * and getValue the code.
 */
package com.zebra.rfid.api3;

public class REG_REGION_DOMAIN {

    private final String name;
    public final int ordinal;

    private REG_REGION_DOMAIN (String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }
    public final static REG_REGION_DOMAIN REG_REGION_NONE = new REG_REGION_DOMAIN("REG_REGION_NONE", 0x00);
    public final static REG_REGION_DOMAIN REG_REGION_US_FCC_Part_15_STD = new REG_REGION_DOMAIN("REG_REGION_US_FCC_Part_15_STD", 0x01);
    public final static REG_REGION_DOMAIN REG_REGION_ETSI_302_208_STD = new REG_REGION_DOMAIN("REG_REGION_ETSI_302_208_STD", 0x02);
    public final static REG_REGION_DOMAIN REG_REGION_JAPAN = new REG_REGION_DOMAIN("REG_REGION_JAPAN", 0x03);


    /**
     * Matches against a raw int code, not against another instance; e.g.
     * REG_REGION_JAPAN.equals(3) is true.
     */
    public boolean equals (int val) {
        if (val == this.ordinal) return true;
        return false;
    }

    public int getValue() {
        return (ordinal);
    }

    @Override
    public String toString() {
        return name;
    }


}
