package com.zebra.rfid.api3;

/**
 * List of supported regions.
 */
public enum REGION_CODE {
    NO_REGION_SET(0x00),
    UNITED_ARAB_EMIRATES(0x01),
    ALBANIA(0x02),
    ARGENTINA(0x03),
    AUSTRALIA(0x04),
    AUSTRIA(0x05),
    BANGLADESH(0x06),
    BELGIUM(0x07),
    BOLIVIA(0x08),
    BOSNIA_HERZENGOVINA(0x09),
    BRAZIL(0x0A),
    BULGARIA(0x0B),
    CANADA(0x0C),
    CHILE(0x0D),
    CHINA(0x0E),
    COLOMBIA(0x0F),
    COSTA_RICA(0x10),
    CROATIA(0x11),
    CYPRUS(0x12),
    CZECH_REPUBLIC(0x13),
    DENMARK(0x14),
    DOMINICAN_REPUBLIC(0x15),
    ECUADOR(0x16),
    EL_SALVADOR(0x17),
    ESTONIA(0x18),
    FINLAND(0x19),
    FRANCE(0x1A),
    GEORGIA(0x1B),
    GERMANY(0x1C),
    GREECE(0x1D),
    GUATEMALA(0x1E),
    HONG_KONG(0x1F),
    HONDURAS(0x20),
    HUNGARY(0x21),
    ICELAND(0x22),
    INDIA(0x23),
    INDONESIA(0x24),
    IRELAND(0x25),
    ITALY(0x26),
    JAPAN(0x27),
    KOREA(0x28),
    LATVIA(0x29),
    LIECHTENSTEIN(0x2A),
    LITHUANIA(0x2B),
    LUXEMBOURG(0x2C),
    MALTA(0x2D),
    MEXICO(0x2E),
    MALAYSIA(0x2F),
    MOLDOVA(0x30),
    NICARAGUA(0x31),
    NETHERLANDS(0x32),
    NEW_ZEALAND(0x33),
    NORWAY(0x34),
    PERU(0x35),
    PHILIPPINES(0x36),
    POLAND(0x37),
    PORTUGAL(0x38),
    PUERTO_RICO(0x39),
    ROMANIA(0x3A),
    RUSSIA(0x3B),
    SAUDI_ARABIA(0x3C),
    SINGAPORE(0x3D),
    SLOVAKIA(0x3E),
    SLOVENIA(0x3F),
    SPAIN(0x40),
    SWITZERLAND(0x41),
    SWEDEN(0x42),
    THAILAND(0x43),
    TURKEY(0x44),
    TAIWAN(0x45),
    UNITED_KINGDOM(0x46),
    UNITED_STATES(0x47),
    URUGUAY(0x48),
    VENEZUELA(0x49),
    VIETNAM(0x4A),
    VIRGIN_ISLANDS(0x4B),
    SOUTH_AFRICA(0x4C),
    /**
     * This is a sentinel marking the end of the list, not a real region. Entries for new regions
     * go before it, and its value must be updated to match.
     */
    MAX_REGION(0x4D);

    // Numeric region value
    private int value;

    /**
     * Constructor for the {@link REGION_CODE} enum that sets the corresponding value for different regions.
     * @param region numeric value of the region
     */
    REGION_CODE(int region){
        // The values are contiguous from 0x00 to 0x4D and match ordinal() here, but code should
        // use getValue rather than ordinal.
        this.value = region;
    }

    /**
     * Getter to retrieve the value for the given enum region type.
     * @return value for the given enum region type.
     */
    public int getValue() {
        return value;
    }


}
