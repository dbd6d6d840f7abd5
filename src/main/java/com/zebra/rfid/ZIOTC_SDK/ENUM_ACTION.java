package com.zebra.rfid.ZIOTC_SDK;

/**
 * Action of a select record on matching / non-matching tags. The JSON value is the constant's
 * name.
 */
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

    /**
     * Each number is fixed in its constant, 0 to 7, so reordering the constants does not change
     * it, unlike ordinal().
     */
    public int getEnumValue(){
        return value;
    }
}
