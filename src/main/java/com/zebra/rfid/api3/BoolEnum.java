/*
 * Two-instance enumeration: FALSE carries value 0 and TRUE carries 1; toString returns the label.
 */
package com.zebra.rfid.api3;

class BoolEnum
{
    public static final BoolEnum FALSE = new BoolEnum("FALSE", 0);
    public static final BoolEnum TRUE  = new BoolEnum("TRUE", 1);
    public final int value;
    private final String label;
    
    private BoolEnum(String l, int v){
        this.label = l;
        this.value = v;
    }
    
    public String toString(){
        return label;
    }    
}
