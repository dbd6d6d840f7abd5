/*
 * Defines a fixed set of access operation codes as singleton constants, each pairing a display
 * name with a numeric code. Codes are resolved back to constants either from an integer, through a
 * TreeMap filled once at class load, or from a short operation word. The static block fills the
 * map after all constants exist, and both lookups read only from it. A constant declared but never
 * put into the map cannot be found by either method.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

public class ACCESS_OPERATION_CODE {
	/**
	 * Codes run 0x00 to 0x0a in order, then jump to 0x14 through 0x16 and 255, so they are not
	 * contiguous and are looked up through the map rather than by position.
	 */
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_READ", 0x00);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_WRITE", 0x01);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_LOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_LOCK", 0x02);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_KILL = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_KILL", 0x03);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_WRITE", 0x04);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_ERASE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_ERASE", 0x05);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_RECOMMISSION = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_RECOMMISSION", 0x06);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_PERMALOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_PERMALOCK", 0x07);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_SET_EAS = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_SET_EAS", 0x08);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_READ_PROTECT", 0x09 );
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_RESET_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_RESET_READ_PROTECT", 0x0a );
	/**
	 * Declared before the two QT constants yet carries the higher code 0x16, so declaration order
	 * does not follow code order.
	 */
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_CHANGE_CONFIG = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_CHANGE_CONFIG", 0x16 );
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_READ", 0x15);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_WRITE", 0x14);
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NONE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NONE", 255 );

	/**
	 * The numeric code returned by getValue and used as the map key; unrelated to declaration
	 * position, since this is a plain class and not a Java enum.
	 */
	public final int ordinal;
	private final String name;
	/**
	 * Static fields initialize in textual order, so this map is created only after the constants
	 * above are built; the constructor therefore must not register into it, as it would still be
	 * null then.
	 */
	private static TreeMap accessOperationCodeMap = new TreeMap();
	private ACCESS_OPERATION_CODE(String name,int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	static {
		// Registers each constant under its code; a repeated code would silently replace the
		// earlier entry.
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_READ.ordinal) ,ACCESS_OPERATION_READ );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_WRITE.ordinal) ,ACCESS_OPERATION_WRITE );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_LOCK.ordinal) ,ACCESS_OPERATION_LOCK );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_KILL.ordinal) ,ACCESS_OPERATION_KILL );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_BLOCK_WRITE.ordinal) ,ACCESS_OPERATION_BLOCK_WRITE );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_BLOCK_ERASE.ordinal) ,ACCESS_OPERATION_BLOCK_ERASE );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_RECOMMISSION.ordinal) ,ACCESS_OPERATION_RECOMMISSION );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_BLOCK_PERMALOCK.ordinal) ,ACCESS_OPERATION_BLOCK_PERMALOCK );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_NXP_SET_EAS.ordinal) ,ACCESS_OPERATION_NXP_SET_EAS );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_NXP_READ_PROTECT.ordinal) ,ACCESS_OPERATION_NXP_READ_PROTECT );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_NXP_RESET_READ_PROTECT.ordinal) ,ACCESS_OPERATION_NXP_RESET_READ_PROTECT );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_NXP_CHANGE_CONFIG.ordinal) ,ACCESS_OPERATION_NXP_CHANGE_CONFIG );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_IMPINJ_QT_READ.ordinal) ,ACCESS_OPERATION_IMPINJ_QT_READ );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_IMPINJ_QT_WRITE.ordinal) ,ACCESS_OPERATION_IMPINJ_QT_WRITE );
		accessOperationCodeMap.put( new Integer(ACCESS_OPERATION_NONE.ordinal) ,ACCESS_OPERATION_NONE );

	}
	/**
	 * Returns null for any code not registered, for example 0x0b or 0x13, while 0x16 yields
	 * ACCESS_OPERATION_NXP_CHANGE_CONFIG.
	 */
	public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue ( int value){return (ACCESS_OPERATION_CODE)accessOperationCodeMap.get( new Integer(value));}

	/**
	 * Overloads rather than overrides Object.equals, comparing the stored code with an int;
	 * equals(Object) still compares by identity.
	 */
	public boolean equals(int val) {
		return (val == ordinal) ? true : false;
	}
	public int getValue(){
		return ordinal;
	}

	@Override
	public String toString () {
		return name;
	}


	/**
	 * Lowercases the word and maps only six names, so "BlockErase" becomes "blockerase" and yields
	 * code 0x05. Words such as "blockwrite" or "recommission" match no case, there is no default,
	 * and null is returned; a null argument throws NullPointerException at toLowerCase.
	 */
	public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(String opration){

		ACCESS_OPERATION_CODE accessOperationCode = null;
		switch (opration.toLowerCase()) {

			case "read": {accessOperationCode = (ACCESS_OPERATION_CODE) accessOperationCodeMap.get( new Integer(0x00));}break;
			case "write": {accessOperationCode = (ACCESS_OPERATION_CODE) accessOperationCodeMap.get( new Integer(0x01));}break;
			case "lock": {accessOperationCode = (ACCESS_OPERATION_CODE) accessOperationCodeMap.get( new Integer(0x02));}break;
			case "kill": {accessOperationCode = (ACCESS_OPERATION_CODE) accessOperationCodeMap.get( new Integer(0x03));}break;
			// The cases repeat the numeric codes literally, so changing a constant's code also
			// means changing the matching case here.
			case "blockerase": {accessOperationCode = (ACCESS_OPERATION_CODE) accessOperationCodeMap.get( new Integer(0x05));}break;
			case "blockpermalock": {accessOperationCode = (ACCESS_OPERATION_CODE) accessOperationCodeMap.get( new Integer(0x07));}break;

		}
		return accessOperationCode;
	}

}
