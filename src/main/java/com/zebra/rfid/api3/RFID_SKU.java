package com.zebra.rfid.api3;

/**
 * Hardware SKU (frequency band) a region needs.
 */
public enum RFID_SKU {
    /**
     * ordinal() follows declaration order; INVALID_SKU is 0.
     */
    INVALID_SKU,
    ETSI_SKU,
    FCC_SKU,
    JAPAN_250MW_SKU,
    ETSI_800MHZ_900MHZ_SKU
}
