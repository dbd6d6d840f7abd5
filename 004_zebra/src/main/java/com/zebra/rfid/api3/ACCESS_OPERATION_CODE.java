/*
 * Defines a fixed set of access operation codes as constant objects, each pairing a display name
 * with a numeric value (0 to 10, 20 to 22 and 255). The constructor is private, so these fifteen
 * instances are the only ones, and callers can compare them by reference. A static TreeMap is
 * filled once at class load, after the constants exist, and maps each numeric value back to its
 * constant. The int lookup reads that map directly. The string lookup first turns six lower-cased
 * operation words into fixed values and then reads the map; toString and getValue expose the two
 * stored fields.
 */
package com.zebra.rfid.api3;

import java.util.TreeMap;

/**
 <p>Class ACCESS_OPERATION_CODE is an enumeration of values that specifies the access operation code.</p>
 */
public class ACCESS_OPERATION_CODE {
	/**
	 * Tag read operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_READ", 0);

	/**
	 * Tag write operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_WRITE", 1);

	/**
	 * Tag lock operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_LOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_LOCK", 2);

	/**
	 * Tag kill operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_KILL = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_KILL",  3);

	/**
	 * Tag block write operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_WRITE",  4);

	/**
	 *  Tag block erase operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_ERASE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_ERASE",  5);

	/**
	 * Tag recommission operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_RECOMMISSION = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_RECOMMISSION",  6);

	/**
	 *  Tag block permalock operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_BLOCK_PERMALOCK = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_BLOCK_PERMALOCK",  7);

	/**
	 *  Tag set EAS operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_SET_EAS = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_SET_EAS",  8);

	/**
	 *  Tag set read protect operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_READ_PROTECT",  9);

	/**
	 *  Tag reset read protect operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_RESET_READ_PROTECT = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_RESET_READ_PROTECT",  10);

	/**
	 *  Tag change config operation.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NXP_CHANGE_CONFIG = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NXP_CHANGE_CONFIG",  22);

	/**
	 *  Tag Untraceable QT Read
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_READ = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_READ",  21);

	/**
	 *  Tag Untraceable QT Write
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_IMPINJ_QT_WRITE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_IMPINJ_QT_WRITE",  20);

	/**
	 *  None.
	 **/
	public static final ACCESS_OPERATION_CODE ACCESS_OPERATION_NONE = new ACCESS_OPERATION_CODE("ACCESS_OPERATION_NONE",  255);

	/**
	 * The String representation of the ACCESS_OPERATION_CODE
	 **/
	private final String codeName;
	/**
	 * The numerical value of the operation code that corresponds to the RFID tag operation that will occur
	 * in a particular access sequence.
	 **/
	public final int ordinal;

	/**
	 * Private, so no code outside this class can add codes beyond the constants declared above.
	 */
	private ACCESS_OPERATION_CODE(String code, int val) {
		codeName = code;
		ordinal = val;
	}

	/**
	 * Raw map keyed by the boxed ordinal, which is why both lookups cast the result back to
	 * ACCESS_OPERATION_CODE.
	 */
	private static TreeMap codeMap = new TreeMap();
	static {
		// Static initializers run in textual order, so this block sees the constants already
		// built; moved above them, reading .ordinal on a still-null field would throw.
		codeMap.put(new Integer(ACCESS_OPERATION_READ.ordinal), ACCESS_OPERATION_READ);
		codeMap.put(new Integer(ACCESS_OPERATION_WRITE.ordinal), ACCESS_OPERATION_WRITE);
		codeMap.put(new Integer(ACCESS_OPERATION_LOCK.ordinal), ACCESS_OPERATION_LOCK);
		codeMap.put(new Integer(ACCESS_OPERATION_KILL.ordinal), ACCESS_OPERATION_KILL);
		codeMap.put(new Integer(ACCESS_OPERATION_BLOCK_WRITE.ordinal), ACCESS_OPERATION_BLOCK_WRITE);
		codeMap.put(new Integer(ACCESS_OPERATION_BLOCK_ERASE.ordinal), ACCESS_OPERATION_BLOCK_ERASE);
		codeMap.put(new Integer(ACCESS_OPERATION_RECOMMISSION.ordinal), ACCESS_OPERATION_RECOMMISSION);
		codeMap.put(new Integer(ACCESS_OPERATION_BLOCK_PERMALOCK.ordinal), ACCESS_OPERATION_BLOCK_PERMALOCK);
		codeMap.put(new Integer(ACCESS_OPERATION_NXP_SET_EAS.ordinal), ACCESS_OPERATION_NXP_SET_EAS);
		codeMap.put(new Integer(ACCESS_OPERATION_NXP_READ_PROTECT.ordinal), ACCESS_OPERATION_NXP_READ_PROTECT);
		codeMap.put(new Integer(ACCESS_OPERATION_NXP_RESET_READ_PROTECT.ordinal), ACCESS_OPERATION_NXP_RESET_READ_PROTECT);
		codeMap.put(new Integer(ACCESS_OPERATION_NXP_CHANGE_CONFIG.ordinal), ACCESS_OPERATION_NXP_CHANGE_CONFIG);
		codeMap.put(new Integer(ACCESS_OPERATION_IMPINJ_QT_READ.ordinal), ACCESS_OPERATION_IMPINJ_QT_READ);
		codeMap.put(new Integer(ACCESS_OPERATION_IMPINJ_QT_WRITE.ordinal), ACCESS_OPERATION_IMPINJ_QT_WRITE);
		codeMap.put(new Integer(ACCESS_OPERATION_NONE.ordinal), ACCESS_OPERATION_NONE);
	}

	/**
	 * Returns the constant whose ordinal equals i, or null when no constant has that value, e.g.
	 * 22 gives ACCESS_OPERATION_NXP_CHANGE_CONFIG while 11 gives null.
	 */
	public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(int i) {
		return (ACCESS_OPERATION_CODE) codeMap.get(new Integer(i));
	}

	/**
	 * Case-insensitive match on six words: read, write, lock, kill, blockerase and blockpermalock,
	 * mapped to values 0, 1, 2, 3, 5 and 7. Any other word, such as "blockwrite", returns null,
	 * and a null argument throws NullPointerException at toLowerCase.
	 */
	public static ACCESS_OPERATION_CODE GetAccessOperationCodeValue(String code) {
		ACCESS_OPERATION_CODE retCode = null;
		switch(code.toLowerCase())
		{
			case "read":
				retCode = (ACCESS_OPERATION_CODE) codeMap.get(new Integer(0));
				break;
			case "write":
				retCode =  (ACCESS_OPERATION_CODE) codeMap.get(new Integer(1));
				break;
			case "lock":
				retCode =  (ACCESS_OPERATION_CODE) codeMap.get(new Integer(2));
				break;
			case "kill":
				retCode =  (ACCESS_OPERATION_CODE) codeMap.get(new Integer(3));
				break;
			case "blockerase":
				retCode =  (ACCESS_OPERATION_CODE) codeMap.get(new Integer(5));
				break;
			case "blockpermalock":
				retCode =  (ACCESS_OPERATION_CODE) codeMap.get(new Integer(7));
				break;
		}
		return retCode;
	}
	/**
	 * Overloads rather than overrides Object.equals, so equals(Object) still compares identity;
	 * this version is true when i equals the stored numeric value, e.g.
	 * ACCESS_OPERATION_KILL.equals(3).
	 */
	public boolean equals(int i) {
		return (i == ordinal);
	}
	/**
	 * Same number as the public ordinal field.
	 */
	public int getValue(){
		return ordinal;
	}
	@Override
	public String toString(){
		// Returns the constant's declared name, e.g. "ACCESS_OPERATION_KILL", not its number.
		return codeName;
	}
}
