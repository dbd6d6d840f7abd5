/*
 * Acts as a hand-written enum of tag access operation codes: each constant is a fixed instance
 * holding a display name and a numeric code. A static TreeMap, keyed by code and filled in the
 * static block, serves both lookups, one by number and one by a lowercase operation word. Static
 * fields initialize in textual order, so the constants exist before the map is created and filled.
 * A new constant must also be added to the static block, or lookup by code returns null for it.
 * Codes are not contiguous: 0 to 10, then 20 to 22, then 255.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

// Supported access (tag) operation codes
public class ACCESS_OPERATION_CODE {

    /**
     * Returns the constant registered under the code, or null if none; for example 22 gives
     * ACCESS_OPERATION_NXP_CHANGE_CONFIG and 11 gives null. The cast is needed because the map is
     * raw.
     */
    public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(int value)
    {
        return (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(value));
    }
    /**
     * The input is lowercased with the default locale, then only six words are recognised;
     * "BlockErase" becomes "blockerase" and maps to code 5. Any other word returns null, and a
     * null argument throws NullPointerException.
     */
    public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(String opration)
    {
        ACCESS_OPERATION_CODE result=null;
        switch(opration.toLowerCase())
        {
            case "read": result = (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(0)); break;
            case "write": result = (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(1)); break;
            case "lock": result = (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(2)); break;
            case "kill": result = (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(3)); break;
            case "blockerase": result = (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(5)); break;
            case "blockpermalock": result = (ACCESS_OPERATION_CODE) codesByValue.get(new Integer(7)); break;
        }
        return result;
    }

    /**
     * This overloads rather than overrides Object.equals, so collections comparing objects do not
     * use it; it only tests the numeric code.
     */
    public boolean equals(int val) {
        return val == ordinal;
    }

    public int getValue() {
        // Same value as the public ordinal field.
        return ordinal;
    }

    @Override
    public String toString() {
        // Returns the constant's name, for example "ACCESS_OPERATION_KILL" for code 3.
        return name;
    }

    // Read operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_READ", 0);

    // Write operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_WRITE", 1);

    // Lock operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_LOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_LOCK", 2);

    // Kill operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_KILL = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_KILL", 3);

    // Block write operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_WRITE", 4);

    // Block erase operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_ERASE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_ERASE", 5);

    // Recommission operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_RECOMMISSION = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_RECOMMISSION", 6);

    // Block permalock operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_PERMALOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_PERMALOCK", 7);

    // NXP Set EAS operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_SET_EAS = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_SET_EAS", 8);

    // NXP Read protect operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_READ_PROTECT", 9);

    // NXP Reset read protect operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_RESET_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_RESET_READ_PROTECT", 10);

    // NXP Change configuration operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_CHANGE_CONFIG = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_CHANGE_CONFIG", 22);

    // Impinj QT control write operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_WRITE", 20);

    // Impinj QT control read operation code
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_READ", 21);

    // No operation
    public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NONE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NONE", 255);

    private final String name;
    /**
     * Holds the numeric code, not the declaration position: NXP_CHANGE_CONFIG is declared before
     * IMPINJ_QT_WRITE yet has 22 against 20.
     */
    public final int ordinal;

    /**
     * Raw map from Integer code to constant, shared by both lookup methods.
     */
    static private TreeMap codesByValue = new TreeMap();

    /**
     * Private, so the constants above are the only instances; the constructor does not register
     * itself in the map.
     */
    private ACCESS_OPERATION_CODE(String name, int ordinal) {
        this.name = name;
        this.ordinal  = ordinal;
    }

    static {
        // Each key is the constant's own code, so two constants sharing a code would leave only
        // the later one reachable by lookup.
        codesByValue.put( new Integer( ACCESS_OPERATION_READ.ordinal ), ACCESS_OPERATION_READ);
        codesByValue.put( new Integer( ACCESS_OPERATION_WRITE.ordinal ), ACCESS_OPERATION_WRITE );
        codesByValue.put( new Integer( ACCESS_OPERATION_LOCK.ordinal ), ACCESS_OPERATION_LOCK );
        codesByValue.put( new Integer( ACCESS_OPERATION_KILL.ordinal ), ACCESS_OPERATION_KILL );
        codesByValue.put( new Integer( ACCESS_OPERATION_BLOCK_WRITE.ordinal ), ACCESS_OPERATION_BLOCK_WRITE );
        codesByValue.put( new Integer( ACCESS_OPERATION_BLOCK_ERASE.ordinal ), ACCESS_OPERATION_BLOCK_ERASE );
        codesByValue.put( new Integer( ACCESS_OPERATION_RECOMMISSION.ordinal ), ACCESS_OPERATION_RECOMMISSION );
        codesByValue.put( new Integer( ACCESS_OPERATION_BLOCK_PERMALOCK.ordinal ), ACCESS_OPERATION_BLOCK_PERMALOCK );
        codesByValue.put( new Integer( ACCESS_OPERATION_NXP_SET_EAS.ordinal ), ACCESS_OPERATION_NXP_SET_EAS );
        codesByValue.put( new Integer( ACCESS_OPERATION_NXP_READ_PROTECT.ordinal ), ACCESS_OPERATION_NXP_READ_PROTECT );
        codesByValue.put( new Integer( ACCESS_OPERATION_NXP_RESET_READ_PROTECT.ordinal ), ACCESS_OPERATION_NXP_RESET_READ_PROTECT );
        codesByValue.put( new Integer( ACCESS_OPERATION_NXP_CHANGE_CONFIG.ordinal ), ACCESS_OPERATION_NXP_CHANGE_CONFIG  );

        // Insertion order has no effect, since the TreeMap sorts entries by key.
        codesByValue.put( new Integer( ACCESS_OPERATION_IMPINJ_QT_READ.ordinal ), ACCESS_OPERATION_IMPINJ_QT_READ );
        codesByValue.put( new Integer( ACCESS_OPERATION_IMPINJ_QT_WRITE.ordinal ), ACCESS_OPERATION_IMPINJ_QT_WRITE );
        codesByValue.put( new Integer( ACCESS_OPERATION_NONE.ordinal ), ACCESS_OPERATION_NONE );
    }
}
