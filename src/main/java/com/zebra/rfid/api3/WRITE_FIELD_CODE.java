package com.zebra.rfid.api3;

/**
 * Fixed set of three constants with ordinals 0 to 2. The private constructor prevents any other
 * instance.
 */
public class WRITE_FIELD_CODE {

	/**
	 * Target Tag ID/EPC 
	 */
	public static final  WRITE_FIELD_CODE WRITE_FIELD_TAGID = new  WRITE_FIELD_CODE("WRITE_FIELD_TAGID", 0);
	/**
	 * Tag kill password
	 */
	public static final  WRITE_FIELD_CODE WRITE_FIELD_KILLPASSWORD = new  WRITE_FIELD_CODE("WRITE_FIELD_KILLPASSWORD", 1);
	
	/**
	 * Field to be changed is the Tag's access password
	 */
	public static final  WRITE_FIELD_CODE WRITE_FIELD_ACCESSPASSWORD = new  WRITE_FIELD_CODE("WRITE_FIELD_ACCESSPASSWORD", 2);

	public final int ordinal;
	private final String name;
	private WRITE_FIELD_CODE(String name, int ordinal)
	{
		this.name = name;
		this.ordinal = ordinal;
	}

    /**
     * Compares only against a numeric ordinal, not another WRITE_FIELD_CODE.
     */
    public boolean equals(int val) {
    	return val == ordinal;
    }
    
    public int getValue() {
    	return ordinal;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Returns the constant's own name, such as "WRITE_FIELD_TAGID".
        return name;
    }
}
