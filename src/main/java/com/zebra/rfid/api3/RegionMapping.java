/*
 * Provides a static lookup table from short region keys to strings of the form country,profile,
 * filled once by the static initializer when the class loads. Keys are held in a TreeMap, so
 * iteration runs in ascending String order rather than insertion order. Each value holds exactly
 * one comma, so splitting on it yields the display country and the regulatory profile name. An
 * instance form pairing one key with one mapped string also exists, but its constructor is
 * private.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class RegionMapping {

    /**
     * Public, static and mutable: any caller can add, replace or remove entries, and the change is
     * seen by every other user of the table.
     */
    public static TreeMap<String,String> regionMap = new TreeMap<>();


    /**
     * keyCountry is the lookup key and country_mapping the matching country,profile string; both
     * are fixed at construction.
     */
    public final String keyCountry;
    private final String country_mapping;

    static {

        // Keys are mostly three letters but not all: IS and LI have two, while HKGA, HKGB, JPNB,
        // NZLA and NZLB have four. Every key is unique, so no put here replaces an earlier one.
        regionMap.put("UAE","UAE,NewETSI_Generic");
        regionMap.put("ARG","Argentina,FCC_Generic");
        regionMap.put("AUS","Australia,Australia");
        regionMap.put("BAL","Bangladesh,Bangladesh");
        regionMap.put("BOL","Bolivia,FCC_Generic");
        regionMap.put("BIH","Bosnia & Herzegovina,NewETSI_Generic");
        regionMap.put("BRA","Brazil,Brazil");
        regionMap.put("CAN","Canada,FCC_Generic");
        regionMap.put("CHL","Chile,Chile");
        regionMap.put("COL","Colombia,COLOMBIA_FCC_15");
        regionMap.put("CHN","China,CHINA_FHSS");
        regionMap.put("CRI","Costa Rica,Costa_Rica");
        regionMap.put("ECU","Ecuador,FCC_Generic");
        regionMap.put("SLV","El Salvador,FCC_Generic");
        regionMap.put("GUM","Guam,FCC_Generic");
        regionMap.put("GTM","Guatemala,FCC_Generic");
        // Some countries appear under several keys: Hong Kong has A and B keys with different
        // profiles, JPN and JPNB map to the same value, and New Zealand has NZLA and NZLB with
        // different profiles.
        regionMap.put("HKGA","Hong Kong,Hong_Kong1");
        regionMap.put("HKGB","Hong Kong,Hong_Kong2");
        // Iceland appears twice with different profiles: IS maps to the three-channel ETSI profile
        // and ISL to NewETSI_Generic.
        regionMap.put("IS","Iceland,ETSI_EU_800M_900M_3_Channels");
        regionMap.put("IND","India,NewETSI_Generic");
        regionMap.put("IDN","Indonesia,Indonesia");
        regionMap.put("JPN","Japan,Japan_Generic");
        regionMap.put("JPNB","Japan,Japan_Generic");
        regionMap.put("KOR","South Korea,Korea_FHSS");
        regionMap.put("LKA","Sri Lanka,SriLanka");
        regionMap.put("LI","Liechtenstein,ETSI_EU_800M_900M_2_Channels");
        regionMap.put("MEX","Mexico,FCC_Generic");
        regionMap.put("MYS","Malaysia,Malaysia");
        regionMap.put("MNE","Montenegro,NewETSI_Generic");
        regionMap.put("MKD","Macedonia,NewETSI_Generic");
        regionMap.put("NZLB","New Zealand,Newzealand2");
        regionMap.put("NZLA","New Zealand,NewETSI_Generic");
        regionMap.put("NOR","Norway,ETSI_EU_800M_900M_4_Channels");
        regionMap.put("PER","Peru,Peru");
        regionMap.put("PHL","Philippines,Philippines");
        regionMap.put("PUE","Puerto Rico,FCC_Generic");
        regionMap.put("RUS","Russia,ETSI_RUSSIA_800M_900M_3_CHANNEL");
        regionMap.put("SAU","Saudi Arabia,NewETSI_Generic");
        // Profile names are shared across countries, so a profile does not identify a country:
        // Hong_Kong2 serves Hong Kong, Singapore and Thailand, and Taiwan serves Taiwan and
        // Venezuela.
        regionMap.put("SGP","Singapore,Hong_Kong2");
        regionMap.put("ICE","Switzerland,NewETSI_Generic");
        regionMap.put("TWN","Taiwan,Taiwan");
        regionMap.put("THA","Thailand,Hong_Kong2");
        regionMap.put("TUR","Turkey,NewETSI_Generic");
        // The USA entry names United States/Canada with FCC_Generic, the same profile as the
        // separate CAN entry.
        regionMap.put("USA","United States/Canada,FCC_Generic");
        regionMap.put("VEN","Venezuela,Taiwan");
        regionMap.put("VNM","Vietnam,Vietnam");
        regionMap.put("ZAF","South Africa,NewETSI_Generic");
        regionMap.put("AUT","Austria,NewETSI_Generic");
        regionMap.put("BEL","Belgium,NewETSI_Generic");
        regionMap.put("BGR","Bulgaria,NewETSI_Generic");
        regionMap.put("CZE","Czech Republic,NewETSI_Generic");
        regionMap.put("HRV","Croatia,NewETSI_Generic");
        regionMap.put("CYP","Cyprus,NewETSI_Generic");
        regionMap.put("DNK","Denmark,NewETSI_Generic");
        regionMap.put("EST","Estonia,NewETSI_Generic");
        regionMap.put("HUN","Hungary,NewETSI_Generic");
        regionMap.put("ISL","Iceland,NewETSI_Generic");
        regionMap.put("IRL","Ireland,NewETSI_Generic");
        regionMap.put("LUX","Luxembourg,NewETSI_Generic");
        regionMap.put("MLT","Malta,NewETSI_Generic");
        regionMap.put("SVK","Slovakia,NewETSI_Generic");
        regionMap.put("SVN","Slovenia,NewETSI_Generic");
        regionMap.put("GBR","United Kingdom,NewETSI_Generic");
        regionMap.put("FIN","Finland,NewETSI_Generic");
        regionMap.put("DEU","Germany,NewETSI_Generic");
        regionMap.put("GRC","Greece,NewETSI_Generic");
        regionMap.put("FRA","France,NewETSI_Generic");
        regionMap.put("LVA","Latvia,NewETSI_Generic");
        regionMap.put("LTU","Lithuania,NewETSI_Generic");
        // MTL and MLT map to the identical Malta value.
        regionMap.put("MTL","Malta,NewETSI_Generic");
        regionMap.put("NET","Netherlands,NewETSI_Generic");
        regionMap.put("POL","Poland,NewETSI_Generic");
        regionMap.put("PRT","Portugal,NewETSI_Generic");
        regionMap.put("ROU","Romania,NewETSI_Generic");
        regionMap.put("ESP","Spain,NewETSI_Generic");
        regionMap.put("SWE","Sweden,NewETSI_Generic");
        regionMap.put("ITA","Italy,NewETSI_Generic");
        regionMap.put("VIR","American Virgin Islands,FCC_Generic");
    }

    private RegionMapping(String my_key, String my_val) {
        this.keyCountry = my_key;
        this.country_mapping = my_val;
    }

    public boolean equals (String key) {
        if (key == this.keyCountry) return true;
        return false;
    }

    /**
     * getValue and toString both return the whole country,profile string, not the key.
     */
    public String getValue() {
        return (country_mapping);
    }

    @Override
    public String toString() {
        return country_mapping;
    }
}
