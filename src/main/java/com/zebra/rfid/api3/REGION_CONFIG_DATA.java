package com.zebra.rfid.api3;

/**
 * One row of RegionConfig.RegionConfiguration: a communication standard with its region,
 * country, short code, name, regulatory channel plan and the SKU it needs.
 */
public class REGION_CONFIG_DATA {
    public REGION_CODE regionCode;
    public COUNTRY_CODE countryCode;
    public COMMUNICATION_STANDARDS commStnds;
    public String shortCode;
    public String name;
    public NGE_REGULATORY_CODE ngeRegulatoryCode;
    public RFID_SKU sku;

    /**
     * Stores every argument as given with no checks. The fields stay public and mutable, so anyone
     * holding a row can change it.
     */
    public REGION_CONFIG_DATA(REGION_CODE regionCode, COUNTRY_CODE countryCode, COMMUNICATION_STANDARDS commStnds,
                              String shortCode, String name, NGE_REGULATORY_CODE ngeRegulatoryCode, RFID_SKU sku) {
        this.regionCode = regionCode;
        this.countryCode = countryCode;
        this.commStnds = commStnds;
        this.shortCode = shortCode;
        this.name = name;
        this.ngeRegulatoryCode = ngeRegulatoryCode;
        this.sku = sku;
    }
}
