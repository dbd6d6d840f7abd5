/*
 * Holds an int code from a package-private constructor, returned unchanged by getCode; three byte
 * constants, 0 to 2, are declared alongside.
 */
package com.zebra.rfid.api3;

public class EC1G2ForwardLinkModulation {

    private int levelCode;
    EC1G2ForwardLinkModulation(int levelCode) {
        this.levelCode = levelCode;
    }
    public static final byte C1G2ForwardLinkModulation_PR_ASK = 0, C1G2ForwardLinkModulation_SSB_ASK= 1, C1G2ForwardLinkModulation_DSB_ASK= 2;
    public int getCode() { return (int) levelCode; }
}
