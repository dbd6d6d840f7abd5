/*
 * Two constants that switch unique tag reporting off (code 0) or on (code 1), with a map from code
 * to constant.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class UNIQUE_TAG_REPORT_SETTING
{
public static final UNIQUE_TAG_REPORT_SETTING DISABLE= new UNIQUE_TAG_REPORT_SETTING("DISABLE",0);
public static final UNIQUE_TAG_REPORT_SETTING ENABLE= new UNIQUE_TAG_REPORT_SETTING("ENABLE",1);

	private static TreeMap valueMap = new TreeMap();
	static
	{
	valueMap.put(new Integer(DISABLE.ordinal), DISABLE);
	valueMap.put(new Integer(ENABLE.ordinal), ENABLE);
	}
	public final int ordinal;
	private final String name;
	private UNIQUE_TAG_REPORT_SETTING(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Returns Object, so callers have to cast; a code other than 0 or 1 gives null.
	 */
	public static Object GetUniqueTagReportSetting(int uniqueTagReportSetting)
	{
		return valueMap.get(new Integer(uniqueTagReportSetting));
	}
	public boolean equals(int i) { return i == ordinal; }
	public int getValue() { return ordinal; }
	@Override
	public String toString() { return name; }
}
