/*
 * Three TID visibility settings with codes 0 to 2, looked up by code or by a keyword; the name
 * argument is not stored.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class UNTRACEABLE_TID {
	public static final UNTRACEABLE_TID SHOW_TID= new UNTRACEABLE_TID("SHOW_TID",0);
	public static final UNTRACEABLE_TID HIDE_SOME_TID= new UNTRACEABLE_TID("HIDE_SOME_TID",1);
	public static final UNTRACEABLE_TID HIDE_ALL_TID= new UNTRACEABLE_TID("HIDE_ALL_TID",2);

	private static TreeMap valueMap = new TreeMap();
	static
	{
	valueMap.put(new Integer(SHOW_TID.ordinal), SHOW_TID);
	valueMap.put(new Integer(HIDE_SOME_TID.ordinal), HIDE_SOME_TID);
	valueMap.put(new Integer(HIDE_ALL_TID.ordinal), HIDE_ALL_TID);
	}
	public final int ordinal;
	private UNTRACEABLE_TID(String name, int ordinal)	{
		this.ordinal = ordinal;
	}

	/**
	 * Lowercases before matching, so "HideSome" becomes "hidesome" and returns HIDE_SOME_TID (code
	 * 1); any other word gives null.
	 */
	public static UNTRACEABLE_TID GetUntraceableTidValue(String untraceableTidStr) {
		switch (untraceableTidStr.toLowerCase()) {
			case "show":
				return (UNTRACEABLE_TID) valueMap.get(new Integer(0));

			case "hidesome":
				return (UNTRACEABLE_TID) valueMap.get(new Integer(1));
			case "hideall":
				return (UNTRACEABLE_TID) valueMap.get(new Integer(2));
		}
		return null;
	}
	/**
	 * Any code outside 0 to 2 has no map entry and gives null.
	 */
	public static UNTRACEABLE_TID GetUntraceableTidValue(int untraceableTid) {
		return (UNTRACEABLE_TID) valueMap.get(new Integer(untraceableTid));
	}
}
