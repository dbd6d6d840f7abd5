/*
 * Turns a radio communication standard into the channel plan a reader should use, and builds, per
 * instance, the menu of regions and the standards each one offers. GetRegulatoryConfig makes two
 * hops, standard to a RegionConfiguration row and then that row's regulatory code to a
 * RegulatoryConfiguration entry, and the first match wins at each hop. Every standard the
 * constructor places in NGERegionInfo has a RegionConfiguration row whose regulatory code has an
 * entry, so each of those standards resolves to a non-null plan. The two arrays are static and
 * shared by every caller, while NGERegionInfo belongs to one instance; the static lookup needs no
 * instance and no particular call order.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookup tables for radio regions. RegionConfiguration maps each communication standard to its
 * region, country, short code, name, regulatory code and SKU. RegulatoryConfiguration maps each
 * regulatory code to its channel plan. GetRegulatoryConfig joins the two tables. Each instance
 * also builds NGERegionInfo, the list of regions with the standards each one offers.
 */
public class RegionConfig {
    /**
     * There is one row per communication standard, but the region code is not unique. Hong Kong,
     * New Zealand and Vietnam each have an A row and a B row with different standards and
     * regulatory codes. Look rows up by commStnds, as GetRegulatoryConfig does; a search by region
     * code finds only the A row, because A always comes first. Many rows share one regulatory code
     * (ETSI_EU, FCC_USA and others), so this is a many-to-one map. Every regulatory code used here
     * has an entry in RegulatoryConfiguration. A new row needs one as well, or GetRegulatoryConfig
     * returns null for its standard. The short code strings vary in length, from "IS" to
     * "HONDURAS", so nothing may assume a fixed width. The array is public, static and not final,
     * so a write to it changes what later lookups see for every caller.
     */
    public static REGION_CONFIG_DATA[] RegionConfiguration = {
            new REGION_CONFIG_DATA(REGION_CODE.NO_REGION_SET, COUNTRY_CODE.COUNTRY_CODE_UNSPECIFIED, COMMUNICATION_STANDARDS.CommStandard_Unspecified, "NA", "Country Not Set", NGE_REGULATORY_CODE.NO_REGULATORY_SET, RFID_SKU.INVALID_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.UNITED_ARAB_EMIRATES, COUNTRY_CODE.COUNTRY_UNITED_ARAB_EMIRATES, COMMUNICATION_STANDARDS.CommunicationsStandard_UNITED_ARAB_EMIRATES, "ARE", "UAE", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ALBANIA, COUNTRY_CODE.COUNTRY_ALBANIA, COMMUNICATION_STANDARDS.CommunicationsStandard_ALBANIA, "ALB", "Albania", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ARGENTINA, COUNTRY_CODE.COUNTRY_AREGNTINA, COMMUNICATION_STANDARDS.CommunicationsStandard_ARGENTINA, "ARG", "Argentina", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.AUSTRALIA, COUNTRY_CODE.COUNTRY_AUSTRALIA, COMMUNICATION_STANDARDS.CommunicationsStandard_AUSTRALIA, "AUS", "Australia", NGE_REGULATORY_CODE.AUSTRALIA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.BANGLADESH, COUNTRY_CODE.COUNTRY_BANGLADESH, COMMUNICATION_STANDARDS.CommunicationsStandard_BANGLADESH, "BAL", "Bangladesh", NGE_REGULATORY_CODE.BANGLADESH_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.BOLIVIA, COUNTRY_CODE.COUNTRY_BOLIVIA, COMMUNICATION_STANDARDS.CommunicationsStandard_BOLIVIA, "BOL", "Bolivia", NGE_REGULATORY_CODE.URUGUAY_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.BOSNIA_HERZENGOVINA, COUNTRY_CODE.COUNTRY_BOSNIA, COMMUNICATION_STANDARDS.CommunicationsStandard_BOSNIA, "BIH", "Bosnia", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.BRAZIL, COUNTRY_CODE.COUNTRY_BRAZIL, COMMUNICATION_STANDARDS.CommunicationsStandard_BRAZIL, "BRA", "Brazil", NGE_REGULATORY_CODE.BRAZIL_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.CANADA, COUNTRY_CODE.COUNTRY_CANADA, COMMUNICATION_STANDARDS.CommunicationsStandard_CANADA, "CAN", "Canada", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.CHILE, COUNTRY_CODE.COUNTRY_CHILE, COMMUNICATION_STANDARDS.CommunicationsStandard_CHILE, "CHL", "Chile", NGE_REGULATORY_CODE.CHILE_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.CHINA, COUNTRY_CODE.COUNTRY_CHINA, COMMUNICATION_STANDARDS.CommunicationsStandard_CHINA, "CHN", "China", NGE_REGULATORY_CODE.CHINA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.COLOMBIA, COUNTRY_CODE.COUNTRY_COLOMBIA, COMMUNICATION_STANDARDS.CommunicationsStandard_COLOMBIA, "COL", "Colombia", NGE_REGULATORY_CODE.COLOMBIA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.COSTA_RICA, COUNTRY_CODE.COUNTRY_COSTARICA, COMMUNICATION_STANDARDS.CommunicationsStandard_COSTA_RICA, "COS", "Costa Rica", NGE_REGULATORY_CODE.COSTARICA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.DOMINICAN_REPUBLIC, COUNTRY_CODE.COUNTRY_DOMINICAN_REPUBLIC, COMMUNICATION_STANDARDS.CommunicationsStandard_DOMINICAN_REPUBLIC, "DOM", "Dominican Republic", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ECUADOR, COUNTRY_CODE.COUNTRY_ECUADOR, COMMUNICATION_STANDARDS.CommunicationsStandard_ECUADOR, "ECU", "Ecuador", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.EL_SALVADOR, COUNTRY_CODE.COUNTRY_EL_SALVADOR, COMMUNICATION_STANDARDS.CommunicationsStandard_EL_SALVADOR, "SLV", "El Salvador", NGE_REGULATORY_CODE.COLOMBIA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.GEORGIA, COUNTRY_CODE.COUNTRY_GEORGIA, COMMUNICATION_STANDARDS.CommunicationsStandard_GEORGIA, "GEO", "Georgia", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.INVALID_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.GUATEMALA, COUNTRY_CODE.COUNTRY_GUATEMALA, COMMUNICATION_STANDARDS.CommunicationsStandard_GUATEMALA, "GTM", "Guatemala", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.HONG_KONG, COUNTRY_CODE.COUNTRY_HONG_KONG, COMMUNICATION_STANDARDS.CommunicationsStandard_HONG_KONG_A, "HKGA", "Hong Kong-A", NGE_REGULATORY_CODE.HONGKONG_ETSI, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.HONG_KONG, COUNTRY_CODE.COUNTRY_HONG_KONG, COMMUNICATION_STANDARDS.CommunicationsStandard_HONG_KONG_B, "HKGB", "Hong Kong-B", NGE_REGULATORY_CODE.HONGKONG_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.HONDURAS, COUNTRY_CODE.COUNTRY_HONDURAS, COMMUNICATION_STANDARDS.CommunicationsStandard_HONDURAS, "HONDURAS", "Honduras", NGE_REGULATORY_CODE.HONDURAS_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ICELAND, COUNTRY_CODE.COUNTRY_ICELAND, COMMUNICATION_STANDARDS.CommunicationsStandard_ICELAND, "IS", "Iceland", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.INDIA, COUNTRY_CODE.COUNTRY_INDIA, COMMUNICATION_STANDARDS.CommunicationsStandard_INDIA, "IND", "India", NGE_REGULATORY_CODE.INDIA_ETSI, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.INDONESIA, COUNTRY_CODE.COUNTRY_INDONESIA, COMMUNICATION_STANDARDS.CommunicationsStandard_INDONESIA, "IDN", "Indonesia", NGE_REGULATORY_CODE.INDONESIA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.JAPAN, COUNTRY_CODE.COUNTRY_JAPAN, COMMUNICATION_STANDARDS.CommunicationsStandard_JAPAN, "JPN", "Japan", NGE_REGULATORY_CODE.JAPAN_FCC_250MW, RFID_SKU.JAPAN_250MW_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.KOREA, COUNTRY_CODE.COUNTRY_KOREA, COMMUNICATION_STANDARDS.CommunicationsStandard_KOREA, "KOR", "South Korea", NGE_REGULATORY_CODE.SOUTHKOREA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.LIECHTENSTEIN, COUNTRY_CODE.COUNTRY_LIECHTENSTEIN, COMMUNICATION_STANDARDS.CommunicationsStandard_LIECHTENSTEIN, "LI", "Liechtenstein", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_2_CHANNEL, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.MEXICO, COUNTRY_CODE.COUNTRY_MEXICO, COMMUNICATION_STANDARDS.CommunicationsStandard_MEXICO, "MEX", "Mexico", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.MALAYSIA, COUNTRY_CODE.COUNTRY_MALAYSIA, COMMUNICATION_STANDARDS.CommunicationsStandard_MALAYSIA, "MYS", "Malaysia", NGE_REGULATORY_CODE.MALAYSIA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.NICARAGUA, COUNTRY_CODE.COUNTRY_NICARAGUA, COMMUNICATION_STANDARDS.CommunicationsStandard_NICARAGUA, "NIC", "Nicaragua", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.NEW_ZEALAND, COUNTRY_CODE.COUNTRY_NEW_ZEALAND, COMMUNICATION_STANDARDS.CommunicationsStandard_NEW_ZEALAND_A, "NZLA", "New Zealand-A", NGE_REGULATORY_CODE.NEWZEALAND_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.NEW_ZEALAND, COUNTRY_CODE.COUNTRY_NEW_ZEALAND, COMMUNICATION_STANDARDS.CommunicationsStandard_NEW_ZEALAND_B, "NZLB", "New Zealand-B", NGE_REGULATORY_CODE.NEWZEALAND_ETSI, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.NORWAY, COUNTRY_CODE.COUNTRY_NORWAY, COMMUNICATION_STANDARDS.CommunicationsStandard_NORWAY, "NO", "Norway", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.PERU, COUNTRY_CODE.COUNTRY_PERU, COMMUNICATION_STANDARDS.CommunicationsStandard_PERU, "PER", "Peru", NGE_REGULATORY_CODE.PERU_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.PHILIPPINES, COUNTRY_CODE.COUNTRY_PHILIPPINES, COMMUNICATION_STANDARDS.CommunicationsStandard_PHILIPPINES, "PHL", "Philippines", NGE_REGULATORY_CODE.PHILIPPINES_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.PUERTO_RICO, COUNTRY_CODE.COUNTRY_PUERTO_RICO, COMMUNICATION_STANDARDS.CommunicationsStandard_PUERTO_RICO, "PRI", "Puerto Rico", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.RUSSIA, COUNTRY_CODE.COUNTRY_RUSSIA, COMMUNICATION_STANDARDS.CommunicationsStandard_RUSSIA, "RUS", "Russia", NGE_REGULATORY_CODE.RUSSIA_ETSI_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SAUDI_ARABIA, COUNTRY_CODE.COUNTRY_SAUDI_ARABIA, COMMUNICATION_STANDARDS.CommunicationsStandard_SAUDI_ARABIA, "SAU", "Saudi Arabia", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SINGAPORE, COUNTRY_CODE.COUNTRY_SINGAPORE, COMMUNICATION_STANDARDS.CommunicationsStandard_SINGAPORE, "SGP", "Singapore", NGE_REGULATORY_CODE.SINGAPORE_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SWITZERLAND, COUNTRY_CODE.COUNTRY_SWITZERLAND, COMMUNICATION_STANDARDS.CommunicationsStandard_SWITZERLAND, "ICE", "Switzerland", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_2_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.TAIWAN, COUNTRY_CODE.COUNTRY_TAIWAN, COMMUNICATION_STANDARDS.CommunicationsStandard_TAIWAN, "TWN", "Taiwan", NGE_REGULATORY_CODE.TAIWAN_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.THAILAND, COUNTRY_CODE.COUNTRY_THAILAND, COMMUNICATION_STANDARDS.CommunicationsStandard_THAILAND, "THA", "Thailand", NGE_REGULATORY_CODE.HONGKONG_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.TURKEY, COUNTRY_CODE.COUNTRY_TURKEY, COMMUNICATION_STANDARDS.CommunicationsStandard_TURKEY, "TUR", "Turkey", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.UNITED_STATES, COUNTRY_CODE.COUNTRY_UNITED_STATES, COMMUNICATION_STANDARDS.CommunicationsStandard_UNITED_STATES, "USA", "United States", NGE_REGULATORY_CODE.FCC_USA, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.URUGUAY, COUNTRY_CODE.COUNTRY_URUGUAY, COMMUNICATION_STANDARDS.CommunicationsStandard_URUGUAY, "URY", "Uruguay", NGE_REGULATORY_CODE.URUGUAY_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.VENEZUELA, COUNTRY_CODE.COUNTRY_VENEZUELA, COMMUNICATION_STANDARDS.CommunicationsStandard_VENEZUELA, "VEN", "Venezuela", NGE_REGULATORY_CODE.VENEZUELA_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.VIETNAM, COUNTRY_CODE.COUNTRY_VIETNAM, COMMUNICATION_STANDARDS.CommunicationsStandard_VIETNAM_A, "VNMA", "Vietnam-A", NGE_REGULATORY_CODE.VIETNAM_FCC, RFID_SKU.FCC_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.VIETNAM, COUNTRY_CODE.COUNTRY_VIETNAM, COMMUNICATION_STANDARDS.CommunicationsStandard_VIETNAM_B, "VNM", "Vietnam-B", NGE_REGULATORY_CODE.VIETNAM_ETSI, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SOUTH_AFRICA, COUNTRY_CODE.COUNTRY_SOUTH_AFRICA, COMMUNICATION_STANDARDS.CommunicationsStandard_SOUTH_AFRICA, "ZAF", "South Africa", NGE_REGULATORY_CODE.ETSI_EU,RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.AUSTRIA, COUNTRY_CODE.COUNTRY_AUSTRIA, COMMUNICATION_STANDARDS.CommunicationsStandard_AUSTRIA, "AUT", "Austria", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.BELGIUM, COUNTRY_CODE.COUNTRY_BELGIUM, COMMUNICATION_STANDARDS.CommunicationsStandard_BELGIUM, "BEL", "Belgium", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.BULGARIA, COUNTRY_CODE.COUNTRY_BULGARIA, COMMUNICATION_STANDARDS.CommunicationsStandard_BULGARIA, "BGR", "Bulgaria", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.CZECH_REPUBLIC, COUNTRY_CODE.COUNTRY_CZECH_REPUBLIC, COMMUNICATION_STANDARDS.CommunicationsStandard_CZECH_REPUBLIC, "CZE", "Czech Republic", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.CROATIA, COUNTRY_CODE.COUNTRY_CROATIA, COMMUNICATION_STANDARDS.CommunicationsStandard_CROATIA, "HRV", "Croatia", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL,RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.CYPRUS, COUNTRY_CODE.COUNTRY_CYPRUS, COMMUNICATION_STANDARDS.CommunicationsStandard_CYPRUS, "CYP", "Cyprus", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL,RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.DENMARK, COUNTRY_CODE.COUNTRY_DENMARK, COMMUNICATION_STANDARDS.CommunicationsStandard_DENMARK, "DNK", "Denmark", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ESTONIA, COUNTRY_CODE.COUNTRY_ESTONIA, COMMUNICATION_STANDARDS.CommunicationsStandard_ESTONIA, "EST", "Estonia", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL,RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.HUNGARY, COUNTRY_CODE.COUNTRY_HUNGARY, COMMUNICATION_STANDARDS.CommunicationsStandard_HUNGARY, "HUN", "Hungary", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.IRELAND, COUNTRY_CODE.COUNTRY_IRELAND, COMMUNICATION_STANDARDS.CommunicationsStandard_IRELAND, "IRL", "Ireland", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL,RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.LUXEMBOURG, COUNTRY_CODE.COUNTRY_LUXEMBOURG, COMMUNICATION_STANDARDS.CommunicationsStandard_LUXEMBOURG, "LUX", "Luxembourg", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.MOLDOVA, COUNTRY_CODE.COUNTRY_MOLDOVA, COMMUNICATION_STANDARDS.CommunicationsStandard_MOLDOVA, "MOL", "Moldova", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL,RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SLOVAKIA, COUNTRY_CODE.COUNTRY_SLOVAKIA, COMMUNICATION_STANDARDS.CommunicationsStandard_SLOVAKIA, "SVK", "Slovakia", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SLOVENIA, COUNTRY_CODE.COUNTRY_SLOVENIA, COMMUNICATION_STANDARDS.CommunicationsStandard_SLOVENIA, "SVN", "Slovenia", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.UNITED_KINGDOM, COUNTRY_CODE.COUNTRY_GREAT_BRITAIN, COMMUNICATION_STANDARDS.CommunicationsStandard_UNITED_KINGDOM, "GBR", "United Kingdom", NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL, RFID_SKU.ETSI_800MHZ_900MHZ_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.FINLAND, COUNTRY_CODE.COUNTRY_FINLAND, COMMUNICATION_STANDARDS.CommunicationsStandard_FINLAND, "FIN", "Finaland", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.GERMANY, COUNTRY_CODE.COUNTRY_GERMANY, COMMUNICATION_STANDARDS.CommunicationsStandard_GERMANY, "DEU", "Germany", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.GREECE, COUNTRY_CODE.COUNTRY_GREECE, COMMUNICATION_STANDARDS.CommunicationsStandard_GREECE, "GRE", "Greece", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.FRANCE, COUNTRY_CODE.COUNTRY_FRANCE, COMMUNICATION_STANDARDS.CommunicationsStandard_FRANCE, "FRA", "France", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.LATVIA, COUNTRY_CODE.COUNTRY_LATVIA, COMMUNICATION_STANDARDS.CommunicationsStandard_LATVIA, "LVA", "Latvia", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.LITHUANIA, COUNTRY_CODE.COUNTRY_LITHUANIA, COMMUNICATION_STANDARDS.CommunicationsStandard_LITHUANIA, "LTU", "Lithuania", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.MALTA, COUNTRY_CODE.COUNTRY_MALTA, COMMUNICATION_STANDARDS.CommunicationsStandard_MALTA, "MTL", "Malta", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.NETHERLANDS, COUNTRY_CODE.COUNTRY_NETHERLANDS, COMMUNICATION_STANDARDS.CommunicationsStandard_NETHERLANDS, "NET", "Netherlands", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.POLAND, COUNTRY_CODE.COUNTRY_POLAND, COMMUNICATION_STANDARDS.CommunicationsStandard_POLAND, "POL", "Poland", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.PORTUGAL, COUNTRY_CODE.COUNTRY_PORTUGAL, COMMUNICATION_STANDARDS.CommunicationsStandard_PORTUGAL, "PRT", "Portugal", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ROMANIA, COUNTRY_CODE.COUNTRY_ROMANIA, COMMUNICATION_STANDARDS.CommunicationsStandard_ROMANIA, "ROU", "Romania", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SPAIN, COUNTRY_CODE.COUNTRY_SPAIN, COMMUNICATION_STANDARDS.CommunicationsStandard_SPAIN, "ESP", "Spain", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.SWEDEN, COUNTRY_CODE.COUNTRY_SWEDEN, COMMUNICATION_STANDARDS.CommunicationsStandard_SWEDEN, "SWE", "Sweden", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.ITALY, COUNTRY_CODE.COUNTRY_ITALY, COMMUNICATION_STANDARDS.CommunicationsStandard_ITALY, "ITA", "Italy", NGE_REGULATORY_CODE.ETSI_EU, RFID_SKU.ETSI_SKU),
            new REGION_CONFIG_DATA(REGION_CODE.VIRGIN_ISLANDS, COUNTRY_CODE.COUNTRY_VIRGIN_ISLANDS, COMMUNICATION_STANDARDS.CommunicationsStandard_VIRGIN_ISLANDS, "VIR", "Virgin Islands", NGE_REGULATORY_CODE.VENEZUELA_FCC, RFID_SKU.FCC_SKU)
    };

    /**
     * This is a per-instance list, filled by the constructor. Each new RegionConfig builds its own
     * 81 NGERegion objects and their standard lists. Its order is mostly by region name and does
     * not follow RegionConfiguration, so an index into one list must never be used on the other.
     */
    public List<NGERegion> NGERegionInfo = new ArrayList<>();

    /**
     * The constructor works in two passes. The first adds every region; the second walks the
     * finished list and gives each region its standards.
     */
    public RegionConfig() {
        // NO_REGION_SET stays first and MAX_REGION last. Between them is one entry per row of
        // RegionConfiguration, 80 in all.
        NGERegionInfo.add(new NGERegion(REGION_CODE.NO_REGION_SET, "NO REGION SET"));
        // Index 1 holds the UAE in both this list and RegionConfiguration, and indexes 2 to 4
        // (Albania, Argentina, Australia) agree as well; the Austria line is where the two orders
        // first part.
        NGERegionInfo.add(new NGERegion(REGION_CODE.UNITED_ARAB_EMIRATES, "UAE"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ALBANIA, "Albania"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ARGENTINA, "Argentina"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.AUSTRALIA, "Australia"));
        // Austria sits at index 5 here, while index 5 of RegionConfiguration is Bangladesh and
        // Austria's row is at index 50 in the later European block. From this entry on, the same
        // index names different regions in the two lists.
        NGERegionInfo.add(new NGERegion(REGION_CODE.AUSTRIA, "Austria"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.BANGLADESH, "Bangladesh"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.BELGIUM, "Belgium"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.BOLIVIA, "Bolivia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.BOSNIA_HERZENGOVINA, "Bosnia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.BRAZIL, "Brazil"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.BULGARIA, "Bulgaria"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.CANADA, "Canada"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.CHILE, "Chile"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.CHINA, "China"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.COLOMBIA, "Colombia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.COSTA_RICA, "Costa Rica"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.CROATIA, "Croatia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.CYPRUS, "Cyprus"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.CZECH_REPUBLIC, "Czech Republic"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.DENMARK, "Denmark"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.DOMINICAN_REPUBLIC, "Dominican Republic"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ECUADOR, "Ecuador"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.EL_SALVADOR, "El Salvador"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ESTONIA, "Estonia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.FINLAND, "Finland"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.FRANCE, "France"));
        // Georgia's row carries RFID_SKU.INVALID_SKU, but this list never looks at SKUs, so
        // Georgia gets an entry and a standard like any other region; GetRegulatoryConfig ignores
        // the SKU too and still returns the ETSI_EU plan for it.
        NGERegionInfo.add(new NGERegion(REGION_CODE.GEORGIA, "Georgia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.GERMANY, "Germany"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.GREECE, "Greece"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.GUATEMALA, "Guatemala"));
        // Hong Kong, New Zealand and Vietnam each get two entries with the same region code, one
        // per named variant. The switch below keys on the region code alone, so both entries
        // receive both the A and the B standard. The name is the only thing that tells the two
        // entries apart.
        NGERegionInfo.add(new NGERegion(REGION_CODE.HONG_KONG, "Hong Kong-A"));
        // Hong Kong-A is at index 31 and Hong Kong-B at index 32, and both carry HONG_KONG, so a
        // search of this list by region code stops at index 31; Hong Kong-B can be reached only by
        // its name or its position.
        NGERegionInfo.add(new NGERegion(REGION_CODE.HONG_KONG, "Hong Kong-B"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.HONDURAS, "Honduras"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.HUNGARY, "Hungary"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ICELAND, "Iceland"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.INDIA, "India"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.INDONESIA, "Indonesia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.IRELAND, "Ireland"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ITALY, "Italy"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.JAPAN, "Japan"));
        // The region is named South Korea here and in its RegionConfiguration row, but the switch
        // below labels its standard "Korea", so code that matches a standard's label against a
        // region name must allow for the difference.
        NGERegionInfo.add(new NGERegion(REGION_CODE.KOREA, "South Korea"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.LATVIA, "Latvia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.LIECHTENSTEIN, "Liechtenstein"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.LITHUANIA, "Lithuania"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.LUXEMBOURG, "Luxembourg"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.MALTA, "Malta"));
        // Mexico comes before Malaysia here, Nicaragua before Netherlands, Switzerland before
        // Sweden, and Virgin Islands before South Africa, so the list is not in strict name order
        // and a binary search by name would miss entries.
        NGERegionInfo.add(new NGERegion(REGION_CODE.MEXICO, "Mexico"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.MALAYSIA, "Malaysia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.MOLDOVA, "Moldova"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.NICARAGUA, "Nicaragua"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.NETHERLANDS, "Netherlands"));
        // This follows the same pattern as Hong Kong: both New Zealand entries end up holding both
        // New Zealand standards.
        NGERegionInfo.add(new NGERegion(REGION_CODE.NEW_ZEALAND, "New Zealand-A"));
        // New Zealand-A at index 52 is found before New Zealand-B at index 53 in any search by
        // region code, the same shadowing as for Hong Kong.
        NGERegionInfo.add(new NGERegion(REGION_CODE.NEW_ZEALAND, "New Zealand-B"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.NORWAY, "Norway"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.PERU, "Peru"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.PHILIPPINES, "Philippines"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.POLAND, "Poland"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.PORTUGAL, "Portugal"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.PUERTO_RICO, "Puerto Rico"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.ROMANIA, "Romania"));
        // Russia's row names RUSSIA_ETSI_800M_900M_3_CHANNEL, not RUSSIA_ETSI, so picking Russia
        // from this list leads to the six-value plan and never to the three-value RUSSIA_ETSI
        // entry.
        NGERegionInfo.add(new NGERegion(REGION_CODE.RUSSIA, "Russia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SAUDI_ARABIA, "Saudi Arabia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SINGAPORE, "Singapore"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SLOVAKIA, "Slovakia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SLOVENIA, "Slovenia"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SPAIN, "Spain"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SWITZERLAND, "Switzerland"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.SWEDEN, "Sweden"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.TAIWAN, "Taiwan"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.THAILAND, "Thailand"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.TURKEY, "Turkey"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.UNITED_KINGDOM, "United Kingdom"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.UNITED_STATES, "United States"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.URUGUAY, "Uruguay"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.VENEZUELA, "Venezuela"));
        // This follows the same pattern as Hong Kong: both Vietnam entries end up holding both
        // Vietnam standards.
        NGERegionInfo.add(new NGERegion(REGION_CODE.VIETNAM, "Vietnam-A"));
        // Vietnam-A at index 76 is found first in a search by region code, so Vietnam-B at index
        // 77 is reached only by name or position.
        NGERegionInfo.add(new NGERegion(REGION_CODE.VIETNAM, "Vietnam-B"));
        NGERegionInfo.add(new NGERegion(REGION_CODE.VIRGIN_ISLANDS, "Virgin Islands"));
        // South Africa's row lies at index 49 of RegionConfiguration, between Vietnam-B and
        // Austria, yet here it is at index 79, just before the MAX_REGION entry at index 80:
        // another case where a position in one list says nothing about the other.
        NGERegionInfo.add(new NGERegion(REGION_CODE.SOUTH_AFRICA, "South Africa"));
        // MAX_REGION has no case in the switch below, so nothing is added to its standard list.
        NGERegionInfo.add(new NGERegion(REGION_CODE.MAX_REGION, "MAX REGION"));

        // This loop runs only after every region has been added. A region with no matching case
        // gains no standard. A region added twice runs its case twice, once for each entry.
        for(NGERegion ngeregion: NGERegionInfo)
        {
            // There is no default branch, so an unmatched region code is passed over without an
            // error.
            switch (ngeregion.RegionCode)
            {
                // The placeholder region gets CommStandard_Unspecified. That standard's row in
                // RegionConfiguration leads to the NO_REGULATORY_SET entry, whose channel data is
                // null.
                case NO_REGION_SET:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommStandard_Unspecified, "CommunicationsStandard Unspecified"));
                    break;
                // GetRegulatoryConfig for this standard stops at RegionConfiguration index 2,
                // reads ETSI_EU and returns RegulatoryConfiguration index 2, a four-value plan
                // from 865700 to 867500 in steps of 600.
                case ALBANIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ALBANIA, "Albania"));
                    break;
                // Argentina's row names FCC_USA, found at RegulatoryConfiguration index 1 with 50
                // values. The same object is returned for Canada, Dominican Republic, Ecuador,
                // Guatemala, Mexico, Nicaragua, Puerto Rico and the United States, nine standards
                // in all, so a change made through one is seen through the others.
                case ARGENTINA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ARGENTINA, "Argentina"));
                    break;
                // This standard resolves to AUSTRALIA_FCC at index 3: ten values from 920250 to
                // 924750, 500 apart and listed in ascending order, unlike the mixed order of the
                // FCC_USA list.
                case AUSTRALIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_AUSTRALIA, "Australia"));
                    break;
                // This standard resolves to BANGLADESH_FCC at index 4: four values from 925250 to
                // 926750 in steps of 500.
                case BANGLADESH:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_BANGLADESH, "Bangladesh"));
                    break;
                // Bolivia's row names URUGUAY_FCC, so the name of a regulatory code need not match
                // the country that uses it. The lookup finds that code at index 27 after 28
                // comparisons and returns the same 24-value object as Uruguay's standard.
                case BOLIVIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_BOLIVIA, "Bolivia"));
                    break;
                // Bosnia resolves to ETSI_EU just as Albania does, so both standards return the
                // very same RegulatoryConfiguration element.
                case BOSNIA_HERZENGOVINA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_BOSNIA, "Bosnia"));
                    break;
                // This standard resolves to BRAZIL_FCC at index 5, whose 38 values lie between
                // 915900 and 927000 in mixed order; the count byte of that entry is 38 to match.
                case BRAZIL:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_BRAZIL, "Brazil"));
                    break;
                // Canada's row shares FCC_USA with the United States, so both get the identical
                // 50-value object from the lookup.
                case CANADA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_CANADA, "Canada"));
                    break;
                // This standard resolves to CHILE_FCC at index 30: four values from 925750 to
                // 927250 in steps of 500.
                case CHILE:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_CHILE, "Chile"));
                    break;
                // This standard resolves to CHINA_FCC at index 6: sixteen values 250 apart from
                // 920625 to 924375, stored out of order.
                case CHINA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_CHINA, "China"));
                    break;
                // COLOMBIA_FCC, at index 34, serves both Colombia and El Salvador. HONDURAS_FCC
                // holds the same 25 values in the same order but is a separate entry whose two
                // short arguments are 236 rather than 270, so Honduras does not share this object.
                case COLOMBIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_COLOMBIA, "Colombia"));
                    break;
                // This standard resolves to COSTARICA_FCC at index 35: fourteen values from 920750
                // to 927250 in steps of 500. Its link profile's second argument is -50331655,
                // where Colombia's entry has -1.
                case COSTA_RICA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_COSTA_RICA, "Costa Rica"));
                    break;
                // The Dominican Republic row names FCC_USA, so this standard gets the same object
                // as the United States; its label here spells "republic" in lower case, unlike the
                // region name.
                case DOMINICAN_REPUBLIC:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_DOMINICAN_REPUBLIC, "Dominican republic"));
                    break;
                // Ecuador's row names FCC_USA as well, so its lookup ends at
                // RegulatoryConfiguration index 1 after two comparisons.
                case ECUADOR:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ECUADOR, "Ecuador"));
                    break;
                // El Salvador's row names COLOMBIA_FCC, so its lookup returns the same 25-value
                // element as Colombia's.
                case EL_SALVADOR:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_EL_SALVADOR, "El Salvador"));
                    break;
                case GEORGIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_GEORGIA, "Georgia"));
                    break;
                // Guatemala's row names FCC_USA, so this standard shares the 50-value object with
                // the other FCC_USA rows.
                case GUATEMALA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_GUATEMALA, "Guatemala"));
                    break;
                // A is added before B, so index 0 holds the A variant and index 1 the B variant in
                // both Hong Kong entries.
                case HONG_KONG:
                    // Hong Kong-A is row 19 of RegionConfiguration and names HONGKONG_ETSI, found
                    // at index 8. Its four values match ETSI_EU's, but it is a separate element,
                    // so a change to one does not touch the other.
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_HONG_KONG_A, "Hong Kong-A"));
                    // Hong Kong-B is row 20 and names HONGKONG_FCC at index 7, eight values from
                    // 920750 to 924250. Thailand's row names the same code, so both standards
                    // return the same object.
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_HONG_KONG_B, "Hong Kong-B"));
                    break;
                // HONDURAS_FCC is the last of the 46 RegulatoryConfiguration entries, so the
                // second scan in GetRegulatoryConfig compares every entry before it finds this
                // one.
                case HONDURAS:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_HONDURAS, "Honduras"));
                    break;
                // Iceland's row names ETSI_EU, so this standard returns the four-value ETSI_EU
                // element at index 2.
                case ICELAND:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ICELAND, "Iceland"));
                    break;
                // This standard resolves to INDIA_ETSI at index 9, whose three values are the
                // first three of ETSI_EU's list: 865700, 866300 and 866900.
                case INDIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_INDIA, "India"));
                    break;
                // MEXICO sits between INDIA and INDONESIA among the case labels; a switch picks
                // its branch by value alone, so label order has no effect on the lists built.
                case MEXICO:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_MEXICO, "Mexico"));
                    break;
                // This standard's row names INDONESIA_FCC. The lookup takes the first entry with
                // that code, at index 10: four values from 923250 to 924750.
                case INDONESIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_INDONESIA, "Indonesia"));
                    break;
                // Japan's row names JAPAN_FCC_250MW, so the lookup returns index 13 with 19
                // values, not the six-value JAPAN_FCC_LBT entry. That entry's link profile value
                // 4563960353L is beyond the int range, so that constructor parameter must take a
                // long.
                case JAPAN:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_JAPAN, "Japan"));
                    break;
                // This standard resolves to SOUTHKOREA_FCC at index 22: six values from 917300 to
                // 920300 in steps of 600.
                case KOREA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_KOREA, "Korea"));
                    break;
                // This standard resolves to MALAYSIA_FCC at index 14: six values between 919750
                // and 922250, 500 apart but stored out of order.
                case MALAYSIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_MALAYSIA, "Malaysia"));
                    break;
                // A is added before B, so index 0 holds the A variant and index 1 the B variant in
                // both New Zealand entries.
                case NEW_ZEALAND:
                    // New Zealand-A names NEWZEALAND_FCC at index 16, twelve values from 921750 to
                    // 927250. Here the A variant is the FCC plan, while for Hong Kong it is the
                    // ETSI one, so the letter does not name a plan family.
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_NEW_ZEALAND_A, "New Zealand-A"));
                    // New Zealand-B names NEWZEALAND_ETSI at index 15, four values equal to
                    // ETSI_EU's but held in a separate element.
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_NEW_ZEALAND_B, "New Zealand-B"));
                    break;
                // Nicaragua's row names FCC_USA, so this standard shares the 50-value element with
                // the United States.
                case NICARAGUA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_NICARAGUA, "Nicaragua"));
                    break;
                // Norway resolves to ETSI_EU_800M_900M_3_CHANNEL at index 24: the four ETSI_EU
                // values followed by 916300, 917500 and 918700, seven in all, with a count byte of
                // 7.
                case NORWAY:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_NORWAY, "Norway"));
                    break;
                // This standard resolves to PERU_FCC at index 17: 22 values 500 apart from 916750
                // to 927250, stored out of order.
                case PERU:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_PERU, "Peru"));
                    break;
                // This standard resolves to PHILIPPINES_FCC at index 18: three values, 918500,
                // 919000 and 919500.
                case PHILIPPINES:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_PHILIPPINES, "Philippines"));
                    break;
                // Puerto Rico's row names FCC_USA, so its lookup returns the same object as the
                // United States' does.
                case PUERTO_RICO:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_PUERTO_RICO, "Puerto Rico"));
                    break;
                // Liechtenstein resolves to ETSI_EU_800M_900M_2_CHANNEL at index 23: the four
                // ETSI_EU values plus 916300 and 917500, six in all.
                case LIECHTENSTEIN:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_LIECHTENSTEIN, "Liechtenstein"));
                    break;
                // Russia resolves to index 21, six values: 866300, 866900 and 867500, then 916300,
                // 917500 and 918700. Unlike the EU three-channel plan, it leaves out 865700.
                case RUSSIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_RUSSIA, "Russia"));
                    break;
                // Saudi Arabia's row names ETSI_EU, so it returns the shared element at index 2.
                case SAUDI_ARABIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SAUDI_ARABIA, "Saudi Arabia"));
                    break;
                // This standard resolves to SINGAPORE_FCC at index 20, whose eight values match
                // HONGKONG_FCC's in the same order. They are separate elements, so a change to one
                // is not seen through the other.
                case SINGAPORE:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SINGAPORE, "Singapore"));
                    break;
                // Switzerland names the same two-channel code as Liechtenstein and gets the same
                // object. Its row's SKU is ETSI_800MHZ_900MHZ_SKU where Liechtenstein's is
                // ETSI_SKU, but the lookup ignores SKUs.
                case SWITZERLAND:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SWITZERLAND, "Switzerland"));
                    break;
                // South Africa's row names ETSI_EU, so this standard resolves to the four-value
                // element at index 2.
                case SOUTH_AFRICA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SOUTH_AFRICA, "South Africa"));
                    break;
                // This standard resolves to TAIWAN_FCC at index 26: sixteen values 500 apart from
                // 920250 to 927750, in four interleaved runs, with 200 in both short arguments
                // where most FCC-domain entries have 270.
                case TAIWAN:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_TAIWAN, "Taiwan"));
                    break;
                // Thailand's row names HONGKONG_FCC, so this standard returns the same eight-value
                // object as Hong Kong-B.
                case THAILAND:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_THAILAND, "Thailand"));
                    break;
                // Turkey's row names ETSI_EU, so it resolves like Albania.
                case TURKEY:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_TURKEY, "Turkey"));
                    break;
                // The UAE is row 1 of RegionConfiguration, so its first scan takes two comparisons
                // before reaching ETSI_EU at index 2.
                case UNITED_ARAB_EMIRATES:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_UNITED_ARAB_EMIRATES, "UAE"));
                    break;
                // The United States is row 44, so the first scan compares 45 rows; FCC_USA is at
                // RegulatoryConfiguration index 1, so the second scan compares two entries.
                case UNITED_STATES:
                    // The label is the standard's own text and need not match the region name;
                    // here it is "USA-FCC" against "United States".
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_UNITED_STATES, "USA-FCC"));
                    break;
                // Uruguay's row names URUGUAY_FCC, the same code as Bolivia's, so both standards
                // return one shared 24-value element.
                case URUGUAY:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_URUGUAY, "Uruguay"));
                    break;
                // This standard resolves to VENEZUELA_FCC at index 31: twelve values from 922250
                // to 927750. The Virgin Islands row names the same code and shares this object.
                case VENEZUELA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_VENEZUELA, "Venezuela"));
                    break;
                // A is added before B, so index 0 holds the A variant and index 1 the B variant in
                // both Vietnam entries.
                case VIETNAM:
                    // Vietnam-A names VIETNAM_FCC at index 28: eight values from 918750 to 922250
                    // in steps of 500, stored out of order.
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_VIETNAM_A, "Vietnam-A"));
                    // Vietnam-B names VIETNAM_ETSI at index 29: three values, 866300, 866900 and
                    // 867500, without ETSI_EU's 865700.
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_VIETNAM_B, "Vietnam-B"));
                    break;
                // Austria's row, at index 50, names ETSI_EU_800M_900M_3_CHANNEL with the 800/900
                // MHz SKU, giving the seven-value plan also used by Norway.
                case AUSTRIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_AUSTRIA, "Austria"));
                    break;
                // Belgium, Bulgaria and the Czech Republic name plain ETSI_EU, while their
                // neighbours in RegionConfiguration, from Croatia to the United Kingdom, name the
                // seven-value three-channel code.
                case BELGIUM:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_BELGIUM, "Belgium"));
                    break;
                case BULGARIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_BULGARIA, "Bulgaria"));
                    break;
                // Croatia, Cyprus, Denmark, Estonia, Hungary, Ireland, Luxembourg, Moldova,
                // Slovakia, Slovenia and the United Kingdom all resolve to the same
                // ETSI_EU_800M_900M_3_CHANNEL element at index 24.
                case CROATIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_CROATIA, "Croatia"));
                    break;
                case CYPRUS:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_CYPRUS, "Cyprus"));
                    break;
                case CZECH_REPUBLIC:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_CZECH_REPUBLIC, "Czech Republic"));
                    break;
                case DENMARK:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_DENMARK, "Denmark"));
                    break;
                case ESTONIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ESTONIA, "Estonia"));
                    break;
                // Finland opens the run of RegionConfiguration rows, up to Italy at index 78, that
                // all name ETSI_EU, so every standard in that run returns the element at index 2.
                case FINLAND:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_FINLAND, "Finland"));
                    break;
                case FRANCE:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_FRANCE, "France"));
                    break;
                case GERMANY:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_GERMANY, "Germany"));
                    break;
                case HUNGARY:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_HUNGARY, "Hungary"));
                    break;
                case IRELAND:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_IRELAND, "Ireland"));
                    break;
                // Italy is row 78, so its first scan compares 79 rows before reaching ETSI_EU.
                case ITALY:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ITALY, "Italy"));
                    break;
                case LATVIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_LATVIA, "Latvia"));
                    break;
                case LITHUANIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_LITHUANIA, "Lithuania"));
                    break;
                case LUXEMBOURG:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_LUXEMBOURG, "Luxembourg"));
                    break;
                case MALTA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_MALTA, "Malta"));
                    break;
                case NETHERLANDS:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_NETHERLANDS, "Netherlands"));
                    break;
                case POLAND:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_POLAND, "Poland"));
                    break;
                case PORTUGAL:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_PORTUGAL, "Portugal"));
                    break;
                case ROMANIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_ROMANIA, "Romania"));
                    break;
                case SLOVAKIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SLOVAKIA, "Slovakia"));
                    break;
                case SPAIN:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SPAIN, "Spain"));
                    break;
                case SWEDEN:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SWEDEN, "Sweden"));
                    break;
                // The United Kingdom is row 64 and names the three-channel code, so it returns the
                // seven-value plan shared with Norway and Austria.
                case UNITED_KINGDOM:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_UNITED_KINGDOM, "United Kingdom"));
                    break;
                case GREECE:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_GREECE, "Greece"));
                    break;
                case MOLDOVA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_MOLDOVA, "Moldova"));
                    break;
                case SLOVENIA:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_SLOVENIA, "Slovenia"));
                    break;
                // Virgin Islands is the last row, index 79, so its first scan compares all 80
                // rows; it then resolves to VENEZUELA_FCC and its twelve values.
                case VIRGIN_ISLANDS:
                    ngeregion.StandardLists.add(new CommunicationStandard(COMMUNICATION_STANDARDS.CommunicationsStandard_VIRGIN_ISLANDS, "Virgin Islands"));
                    break;
            }
        }
    }

    // Returns an empty config when the standard is unknown, and null when its regulatory code has no entry.
    public static REGULATORY_CONFIG_DATA GetRegulatoryConfig(COMMUNICATION_STANDARDS comm_standard)
    {
        // This stays null when no row carries the requested standard.
        REGION_CONFIG_DATA regionInfo = null;
        // Nothing is cached between calls, so each call scans again: for example 45 comparisons
        // for the United States and all 80 for the Virgin Islands. Standards are compared with ==,
        // by reference.
        for(REGION_CONFIG_DATA regionConfig: RegionConfiguration)
        {
            // The scan is linear, and the first row with this exact standard wins. A null argument
            // matches no row, so it ends with the empty default.
            if(regionConfig.commStnds == comm_standard)
            {
                // Only this row's ngeRegulatoryCode is read afterwards; its country, short code,
                // name and SKU play no part in the result.
                regionInfo = regionConfig;
                // No two rows share a standard, so the break only ends the scan early; if two rows
                // did share one, the earlier row would decide the result.
                break;
            }
        }
        // This is the result for an unknown standard: a new object on each call, never one of the
        // table entries.
        REGULATORY_CONFIG_DATA regulatoryInfo = new REGULATORY_CONFIG_DATA();
        // Example: CommStandard_Unspecified matches row 0, whose NO_REGULATORY_SET code matches
        // entry 0. The caller gets a non-null object whose int array and timing are null, and must
        // check those fields, not just the returned reference.
        if(regionInfo != null)
        {
            // The reset to null makes a known standard whose regulatory code has no entry return
            // null instead of the empty default. Callers can then tell an unknown standard apart
            // from an unmapped regulatory code.
            regulatoryInfo = null;
            // This scan covers at most 46 entries; FCC_USA at index 1 is found after two
            // comparisons, ETSI_EU at index 2 after three.
            for(REGULATORY_CONFIG_DATA regulatoryConfig : RegulatoryConfiguration)
            {
                // The first entry with the code wins, so an entry placed after another with the
                // same code is never returned here. Only entries whose code appears in some
                // RegionConfiguration row can be reached at all.
                if(regulatoryConfig.regulatoryCode == regionInfo.ngeRegulatoryCode)
                {
                    // For Albania this is index 2, the ETSI_EU entry, the very object that every
                    // other row naming ETSI_EU also receives.
                    regulatoryInfo = regulatoryConfig;
                    break;
                }
            }
        }
        // A matched result is the shared element of RegulatoryConfiguration itself, not a copy.
        // Any change a caller makes to it is seen by every later lookup.
        return regulatoryInfo;
    }
    /**
     * Each entry gives, in order: regulatory code, display text, region domain, a count byte, the
     * int array, a CHANNEL_TIMING, two shorts, a boolean and a link profile. In every entry the
     * count byte equals the array's length, from 50 for FCC_USA to 1 for UKRAINE_ETSI, and nothing
     * here checks this, so both must change together. Arrays are returned in the order written,
     * often unsorted. Every ETSI-domain entry uses timing (-1, 4000, 2, 100), every FCC-domain
     * entry but JAPAN_FCC_250MW uses (400, 400, 0, 0). GetRegulatoryConfig reads this array when
     * called, after class initialization has built both tables.
     */
    public static REGULATORY_CONFIG_DATA[] RegulatoryConfiguration = {

            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.NO_REGULATORY_SET,"INVALID",REG_REGION_DOMAIN.REG_REGION_NONE, (byte)0 ,null,null,(short)0,(short)0,false,null),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.FCC_USA,"FCC", REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)50,new int[] {925700, 918700, 924700, 927500, 919300, 918100, 924900, 921700, 918500, 922500, 920900, 924100, 924300, 921100, 919500, 927100, 925900, 921500, 926500, 923700, 922700, 921300, 920300, 919700, 920500, 924500, 919100, 920100, 927700, 918300, 926900, 923500, 917900, 922100, 921900, 923900, 925300, 925100, 922900, 923300, 919900, 923100, 918900, 926700, 920700, 925500, 927300, 922300, 926300, 926100},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.ETSI_EU,"ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.AUSTRALIA_FCC,"AUSTRALIA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)10,new int[] {920250, 920750, 921250, 921750, 922250, 922750, 923250, 923750, 924250, 924750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.BANGLADESH_FCC,"BANGLADESH FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)4,new int[] {925250, 925750, 926250, 926750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.BRAZIL_FCC,"BRAZIL FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)38,new int[] {919200, 922500, 926400, 923100, 924000, 927000, 922200, 917100, 915900, 920700, 926100, 917400, 921000, 923400, 918600, 925200, 921900, 916200, 916500, 920400, 925500, 921300, 924600, 920100, 916800, 918300, 923700, 926700, 922800, 917700, 919500, 924900, 919800, 921600, 918000, 925800, 918900, 924300},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.CHINA_FCC,"CHINA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)16,new int[] {923375, 923125, 921375, 922875, 921875, 922375, 924125, 922625, 921625, 922125, 923875, 920875, 924375, 921125, 923625, 920625},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.HONGKONG_FCC,"HONGKONG FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)8,new int[] {921250, 921750, 924250, 923750, 920750, 922250, 923250, 922750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.HONGKONG_ETSI,"HONGKONG_ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.INDIA_ETSI,"INDIA ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)3,new int[] {865700, 866300, 866900},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.INDONESIA_FCC,"INDONESIA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)4,new int[] {923250, 923750, 924250, 924750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.JAPAN_FCC_LBT,"JAPAN FCC LBT",REG_REGION_DOMAIN.REG_REGION_JAPAN,(byte)6,new int[] {916800, 918000, 919200, 920400, 920600, 920800},new CHANNEL_TIMING((short)1050,(short)1000,(short)50,(short)0),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)9,47283967489L)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.INDONESIA_FCC,"INDONESIA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)4,new int[] {923250, 923750, 924250, 924750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.JAPAN_FCC_250MW,"JAPAN 250mW FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)19,new int[] {916800, 918000, 919200, 920400, 920600, 920800, 921000, 921200, 921400, 921600, 921800, 922000, 922200, 922400, 922600, 922800, 923000, 923200, 923400},new CHANNEL_TIMING((short)1050,(short)1000,(short)50,(short)0),(short)240,(short)240,true,new REGULATORY_LINKPROFILE_DATA((byte)15,4563960353L)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.MALAYSIA_FCC,"MALAYSIA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)6,new int[] {920250, 921250, 920750, 921750, 922250, 919750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.NEWZEALAND_ETSI,"NEW ZEALAND ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.NEWZEALAND_FCC,"NEWZEALAND FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)12,new int[] {921750, 922250, 922750, 923250, 923750, 924250, 924750, 925250, 925750, 926250, 926750, 927250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-8388615)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.PERU_FCC,"PERU FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)22,new int[] {926750, 926250, 927250, 920250, 919250, 918750, 917750, 925250, 921750, 922250, 917250, 918250, 924750, 919750, 916750, 923750, 925750, 924250, 921250, 920750, 922750, 923250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.PHILIPPINES_FCC,"PHILIPPINES FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)3,new int[] {918500, 919000, 919500},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.RUSSIA_ETSI,"RUSSIA ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)3,new int[] {866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.SINGAPORE_FCC,"SINGAPORE FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)8,new int[] {921250, 921750, 924250, 923750, 920750, 922250, 923250, 922750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.RUSSIA_ETSI_800M_900M_3_CHANNEL,"RUSSIA ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)6,new int[] {866300, 866900, 867500, 916300, 917500, 918700},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.SOUTHKOREA_FCC,"SOUTHKOREA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)6,new int[] {917300, 917900, 918500, 919100, 919700, 920300},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.ETSI_EU_800M_900M_2_CHANNEL,"EU Plus 900M 2 Channels",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)6,new int[] {865700, 866300, 866900, 867500, 916300, 917500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.ETSI_EU_800M_900M_3_CHANNEL,"EU Plus 900M 3 Channels",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)7,new int[] {865700, 866300, 866900, 867500, 916300, 917500, 918700},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.SRILANKA_FCC,"SRILANKA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)6,new int[] {921250, 921750, 920750, 922250, 923250, 922750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.TAIWAN_FCC,"TAIWAN FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)16,new int[] {920250, 922250, 924250, 926250, 920750, 922750, 924750, 926750, 921250, 923250, 925250, 927250, 921750, 923750, 925750, 927750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)200,(short)200,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.URUGUAY_FCC,"URUGUAY FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)24,new int[] {918750, 924750, 917750, 920250, 915750, 925250, 918250, 920750, 923250, 926250, 919250, 917250, 922750, 921750, 927250, 925750, 923750, 924250, 921250, 919750, 926750, 922250, 916750, 916250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.VIETNAM_FCC,"VIETNAM FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)8,new int[] {920250, 919250, 918750, 921750, 922250, 919750, 921250, 920750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.VIETNAM_ETSI,"VIETNAM ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)3,new int[] {866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.CHILE_FCC,"CHILE FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)4,new int[] {925750, 926250, 926750, 927250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.VENEZUELA_FCC,"VENEZUELA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)12,new int[] {924750, 926750, 927750, 923250, 924250, 925750, 927250, 922250, 923750, 925250, 926250, 922750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.ISRAEL_FCC,"ISRAEL FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)2,new int[] {915750, 916250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.ALGERIA_FCC,"ALGERIA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)14,new int[] {915750, 915250, 920250, 919250, 918750, 917750, 925250, 917250, 918250, 916250, 919750, 916750, 925750, 920750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)200,(short)200,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.COLOMBIA_FCC,"COLOMBIA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)25,new int[] {915750, 915250, 926750, 926250, 927250, 920250, 919250, 918750, 917750, 925250, 921750, 922250, 917250, 918250, 916250, 924750, 919750, 916750, 923750, 925750, 924250, 921250, 920750, 922750, 923250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.COSTARICA_FCC,"COSTA RICA FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)14,new int[] {920750, 921250, 921750, 922250, 922750, 923250, 923750, 924250, 924750, 925250, 925750, 926250, 926750, 927250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.EGYPT_ETSI,"EGYPT FCC",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)200,(short)200,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.KAZAKHSTAN_ETSI,"KAZAKHSTAN ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)262,(short)262,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.KUWAIT_ETSI,"KUWAIT ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)222,(short)222,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.UKRAINE_ETSI,"UKRAINE ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)1,new int[] {868300},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)161,(short)161,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.PAKISTAN_ETSI,"PAKISTAN ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)222,(short)222,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.LAOS_ETSI,"LAOS ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)5,new int[] {866300, 866900, 867500, 868100, 868700},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.LAOS_FCC,"LAOS FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)4,new int[] {923250, 923750, 924250, 924750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.CAMBODIA_ETSI,"CAMBODIA ETSI",REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD,(byte)4,new int[] {865700, 866300, 866900, 867500},new CHANNEL_TIMING((short)-1,(short)4000,(short)2,(short)100),(short)270,(short)270,true,new REGULATORY_LINKPROFILE_DATA((byte)13,-50331655)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.MACAO_FCC,"MACAO FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)8,new int[] {921250, 921750, 924250, 923750, 920750, 922250, 923250, 922750},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)270,(short)270,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1)),
            new REGULATORY_CONFIG_DATA(NGE_REGULATORY_CODE.HONDURAS_FCC,"HONDURAS FCC",REG_REGION_DOMAIN.REG_REGION_US_FCC_Part_15_STD,(byte)25,new int[] {915750, 915250, 926750, 926250, 927250, 920250, 919250, 918750, 917750, 925250, 921750, 922250, 917250, 918250, 916250, 924750, 919750, 916750, 923750, 925750, 924250, 921250, 920750, 922750, 923250},new CHANNEL_TIMING((short)400,(short)400,(short)0,(short)0),(short)236,(short)236,false,new REGULATORY_LINKPROFILE_DATA((byte)13,-1))
    };
}
