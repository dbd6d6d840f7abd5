package com.zebra.rfid.api3;

/**
 * Fields a tag report carries. Each field is one bit, so a set of fields is the OR of their
 * values; getTagField turns such a value back into a TAG_FIELD.
 */
public class TAG_FIELD
{
	public static final TAG_FIELD ANTENNA_ID            = new TAG_FIELD("ANTENNA_ID", 0x0001);
	public static final TAG_FIELD FIRST_SEEN_TIME_STAMP = new TAG_FIELD("FIRST_SEEN_TIME_STAMP", 0x0002);
	public static final TAG_FIELD LAST_SEEN_TIME_STAMP  = new TAG_FIELD("LAST_SEEN_TIME_STAMP", 0x0004);
	public static final TAG_FIELD PC                    = new TAG_FIELD("PC", 0x0008);
	public static final TAG_FIELD CRC                   = new TAG_FIELD("CRC", 0x0010);
	public static final TAG_FIELD PEAK_RSSI             = new TAG_FIELD("PEAK_RSSI", 0x0020);
	public static final TAG_FIELD TAG_SEEN_COUNT        = new TAG_FIELD("TAG_SEEN_COUNT", 0x0040);
	public static final TAG_FIELD PHASE_INFO            = new TAG_FIELD("PHASE_INFO", 0x0080);
	public static final TAG_FIELD CHANNEL_INDEX         = new TAG_FIELD("CHANNEL_INDEX", 0x0100);
	public static final TAG_FIELD XPC                   = new TAG_FIELD("XPC", 0x0200);
	public static final TAG_FIELD TID                   = new TAG_FIELD("TID", 0x0400);
	public static final TAG_FIELD USER                  = new TAG_FIELD("USER", 0x0800);
	/**
	 * 0x0FFF is the OR of the twelve single bits 0x0001 to 0x0800; a new field needs its own bit
	 * and a wider mask.
	 */
	public static final TAG_FIELD ALL_TAG_FIELDS        = new TAG_FIELD("ALL_TAG_FIELDS", 0x0FFF);

	/**
	 * Search order for getTagField. A constant left out of this list comes back as a new
	 * combination object, not itself.
	 */
	private static final TAG_FIELD[] FIELDS = {ANTENNA_ID, FIRST_SEEN_TIME_STAMP, LAST_SEEN_TIME_STAMP, PC, CRC, PEAK_RSSI,
			TAG_SEEN_COUNT, PHASE_INFO, CHANNEL_INDEX, XPC, TID, USER, ALL_TAG_FIELDS};

	public final int ordinal;
	private final String name;

	private TAG_FIELD(String ordinalName, int _ordinal)
	{
		this.name = ordinalName;
		this.ordinal = _ordinal;
	}

	/**
	 * The constant with exactly this value, else a TAG_FIELD holding the combination of bits.
	 */
	public static TAG_FIELD getTagField(int value)
	{
		for (TAG_FIELD field : FIELDS)
		{
			if (field.ordinal == value)
				return field;
		}
		// A new object on each call, so compare by getValue, not ==. For example, 0x0003
		// (ANTENNA_ID | FIRST_SEEN_TIME_STAMP) gets the name "TAG_FIELD_3".
		return new TAG_FIELD("TAG_FIELD_" + Integer.toHexString(value), value);
	}

	public int getValue()
	{
		return this.ordinal;
	}

	public String toString()
	{
		return this.name;
	}
}
