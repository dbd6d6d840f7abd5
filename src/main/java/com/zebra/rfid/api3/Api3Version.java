/*
 * Type-safe enumeration of three API versions, valued 0, 1 and 2 in declaration order.
 */
package com.zebra.rfid.api3;

class Api3Version
{
    public static final Api3Version RFID_API3_5_0 = new Api3Version("RFID_API3_5_0", 0);
    public static final Api3Version RFID_API3_5_1 = new Api3Version("RFID_API3_5_1", 1);
    public static final Api3Version RFID_API3_5_5 = new Api3Version("RFID_API3_5_5", 2);
    
    public final int value;
    private final String label;
    
    /**
     * Being private, this constructor limits instances to these three, so == comparison works.
     */
    private Api3Version(String l, int v){
        label = l;
        value = v;
    }
    
    public String toString(){
        return label;
    }    
}
