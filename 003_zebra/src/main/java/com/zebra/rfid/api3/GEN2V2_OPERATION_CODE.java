/*
 * Closed set of Gen2v2 operation-code constants coded 0 to 3, which can be resolved from a raw
 * integer or from an operation word. Both lookups read the same static map, which the static block
 * at the end fills after the constants and the map itself are initialized.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class GEN2V2_OPERATION_CODE {

	public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_AUTHENTICATE = new GEN2V2_OPERATION_CODE ("G2V2_OPERATION_AUTHENTICATE",0);
	public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_UNTRACEABLE = new GEN2V2_OPERATION_CODE ("G2V2_OPERATION_UNTRACEABLE",1);
	public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_READBUFFER = new GEN2V2_OPERATION_CODE ("G2V2_OPERATION_READBUFFER",2);
	public static final GEN2V2_OPERATION_CODE G2V2_OPERATION_CRYPTO =new GEN2V2_OPERATION_CODE ("G2V2_OPERATION_CRYPTO",3);

	public final int ordinal;
	private static TreeMap lookupMap= new TreeMap();
	private final String name;

	private GEN2V2_OPERATION_CODE(String name,int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * Returns null for any code outside 0 to 3.
	 */
	public static GEN2V2_OPERATION_CODE  GetG2V2OperationCodeValue(int g2v2operation){
		return (GEN2V2_OPERATION_CODE) lookupMap.get(new Integer(g2v2operation));
	}

	/**
	 * Matching ignores case, so "ReadBuffer" yields G2V2_OPERATION_READBUFFER; an unrecognized
	 * word returns null, and a null argument throws NullPointerException at toLowerCase.
	 */
	public static GEN2V2_OPERATION_CODE GetG2V2OperationCodeValue(String g2v2operation) {
		GEN2V2_OPERATION_CODE codeval = null;
		String lowerg2v2=g2v2operation.toLowerCase();
		switch(lowerg2v2)
		{
			case "authenticate":
				// These hard-coded keys must stay in step with the ordinals given to the constants
				// above.
				codeval = (GEN2V2_OPERATION_CODE)lookupMap.get(new Integer(0));
				break;
			case "untraceable":
				codeval = (GEN2V2_OPERATION_CODE)lookupMap.get(new Integer(1));
				break;
			case "readbuffer":
				codeval = (GEN2V2_OPERATION_CODE)lookupMap.get(new Integer(2));
				break;
			case "crypto":
				codeval = (GEN2V2_OPERATION_CODE)lookupMap.get(new Integer(3));
				break;
		}
		return codeval;
	}

	public boolean equals(int val)
	{
		return val == ordinal;
	}

	public int getValue()
	{
		return ordinal;
	}


	public String toString()
	{
		return name;
	}

	/**
	 * Runs after the lookupMap initializer because it follows that field in the source.
	 */
	static
	{
		lookupMap.put(new Integer(G2V2_OPERATION_AUTHENTICATE.ordinal), G2V2_OPERATION_AUTHENTICATE);
		lookupMap.put(new Integer(G2V2_OPERATION_UNTRACEABLE.ordinal), G2V2_OPERATION_UNTRACEABLE);
		lookupMap.put(new Integer(G2V2_OPERATION_READBUFFER.ordinal), G2V2_OPERATION_READBUFFER);
		lookupMap.put(new Integer(G2V2_OPERATION_CRYPTO.ordinal), G2V2_OPERATION_CRYPTO);
	}
}
