/*
 * Two range settings with codes 0 and 1 that can be looked up by code or by a short word. The name
 * argument is not stored, and without a toString override, printing a constant shows the default
 * Object form.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class UNTRACEABLE_RANGE {
	public static final UNTRACEABLE_RANGE TOGGLE_RANGE= new UNTRACEABLE_RANGE("TOGGLE_RANGE",0);
	public static final UNTRACEABLE_RANGE REDUCE_RANGE= new UNTRACEABLE_RANGE("REDUCE_RANGE",1);

	private static TreeMap valueMap = new TreeMap();
	static
	{
	valueMap.put(new Integer(TOGGLE_RANGE.ordinal), TOGGLE_RANGE);
	valueMap.put(new Integer(REDUCE_RANGE.ordinal), REDUCE_RANGE);
	}
	public final int ordinal;
	private UNTRACEABLE_RANGE(String name, int ordinal)	{
		this.ordinal = ordinal;
	}

	/**
	 * The string is lowercased first, so "Toggle" maps to TOGGLE_RANGE; "range" maps to
	 * REDUCE_RANGE; other words give null. It needs a non-null string.
	 */
	public static UNTRACEABLE_RANGE GetUntraceableRangeValue(String untraceableRangeStr) {
		switch (untraceableRangeStr.toLowerCase()) {
			case "toggle":
				return (UNTRACEABLE_RANGE) valueMap.get(new Integer(0));
			case "range":
				return (UNTRACEABLE_RANGE) valueMap.get(new Integer(1));
		}
		return null;
	}
	public static UNTRACEABLE_RANGE GetUntraceableRangeValue(int untraceableRange) {
		return (UNTRACEABLE_RANGE) valueMap.get(new Integer(untraceableRange));
	}
}
