/*
 * Enum-style type whose exposed constant, FALSE, prints its name through toString; the private
 * constructor means no instances can be made outside the class.
 */
package com.zebra.rfid.api3;

/**
 * This class represents the boolean types.
 */
class BooleanValue {
    private final String name ;
    public static final BooleanValue FALSE = new BooleanValue("FALSE",0);
    static {
        new BooleanValue("TRUE",1);
    }
    private BooleanValue(String name, int i){
        this.name=name;
    }
    @Override
    public String toString(){
        return name;
    }
}
