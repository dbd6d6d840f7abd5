/*
 * Pairs eight action constants with the integers 0 to 7. getEnumValue gives a constant's integer,
 * and getEnum parses a string as an int and switches on it to pick the constant.
 */
package com.zebra.ASCII_SDK;

/** @cond **/
public enum ENUM_ACTION {
    INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL(0),
    INV_A_OR_ASRT_SL(1),
    NOT_INV_B_OR_NOT_DSRT_SL(2),
    INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL(3),
    INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL(4),
    INV_B_OR_DSRT_SL(5),
    NOT_INV_A_OR_NOT_ASRT_SL(6),
    NOT_INV_A2BB2A_OR_NOT_NEG_SL(7);
    private int value;

    private ENUM_ACTION(int value){
        this.value=value;
    }
    public int getEnumValue(){
        return value;
    }

    public static ENUM_ACTION getEnum(String value){
        // The parsed value is unboxed from Integer, so a null parse result throws
        // NullPointerException here. Numbers outside 0 to 7 fall through to return null.
        switch((Integer)ASCIIUtil.ParseValueTypeFromString(value,"int"))
        {
        case 0:
        	return INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL;
        case 1:
        	return INV_A_OR_ASRT_SL;
        case 2:
        	return NOT_INV_B_OR_NOT_DSRT_SL;
        case 3:
        	return INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL;
        case 4:
        	return INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL;
        case 5:
        	return INV_B_OR_DSRT_SL;
        case 6:
        	return NOT_INV_A_OR_NOT_ASRT_SL;
        case 7:
        	return NOT_INV_A2BB2A_OR_NOT_NEG_SL;
        }
        return null;
    }
}
/** @endcond **/
