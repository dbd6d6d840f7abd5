package com.zebra.rfid.api3;

/**
 * <p>
 * This class holds the information about an array of antenna ids and their corresponding Operation Qualifiers. <br>
 * It is used in antenna configuration and acquiring.<br>
 * </p>
 */
public class AntennaInfo
{
	/**
	 * The two arrays are parallel: qualifier i applies to antenna i, and this class does not check
	 * that their lengths match.
	 */
	private short[] m_nAntennaID;
	private OPERATION_QUALIFIER[] m_nAntennaOperationQualifier;

	/**
	 * <p>
	 * Default Constructor of the Class.<br>
	 * Antenna array and their corresponding operation qualifiers are set to "NULL".<br>
	 * </p>
	 */
	public AntennaInfo()
	{
		// Both arrays start null, so a caller must set them before anyone reads them.
		m_nAntennaID = null;
		m_nAntennaOperationQualifier = null;
	}

	/**
	 * <p>Parameterized Constructor for the class AntennaInfo.<br>
	 * Operation qualifiers are by default set to NULL.<br>
	 * </p>
	 * 
	 * @param antennaID array containing ids of physical antennas.<br>
	 */
	public AntennaInfo(short[] antennaID)
	{
		// Stores the array reference without copying it, so later changes made by the caller show
		// up here.
		m_nAntennaID = antennaID;
		m_nAntennaOperationQualifier = null;
	}

	/**
	 * <p>Parameterized Constructor for the class AntennaInfo.</p>
	 * 
	 * @param antennaID array containing ids of physical antennas.<br>
	 * @param antennaOper {@link OPERATION_QUALIFIER} array containing operation qualifiers associated with respective antenna. <br>
	 * First operation qualifier is associated with the first antenna in the array and so on.
	 */
	public AntennaInfo( short[] antennaID, OPERATION_QUALIFIER[] antennaOper)
	{
		// Both arrays are kept by reference and no length check is made; unequal lengths leave
		// some antennas without a matching qualifier.
		m_nAntennaOperationQualifier = antennaOper;
		m_nAntennaID = antennaID;
	}

	/**
	 * <p>Accessor method for returning an array of physical antenna ids.<br>
	 * Each entry in the array identifies antenna id to return configuration for.</p>
	 * 
	 * @return short [] - array of physical antenna ids
	 */
	public short[] getAntennaID()
	{
		// Returns the internal array itself, so changing its contents changes this object.
		return m_nAntennaID;
	}

	/**
	 * <p>Mutator method for specifying physical antenna ids.<br>
	 * Each entry in the array identifies antenna id to return configuration for.</p>
	 * 
	 * @param antennaID				Antenna ids
	 */
	public void setAntennaID(short[] antennaID)
	{
		m_nAntennaID = antennaID;
	}

	/**
	 * <p>Accessor method for specified operation qualifiers.<br>
	 * Each entry in the operation qualifiers  array identifies antenna operation qualifiers associated respectively with the antennas.<br></p>
	 * 
	 * @return OPERATION_QUALIFIER [] - An array of Operation qualifiers
	 */

	public OPERATION_QUALIFIER[] getAntennaOperationQualifier()
	{
		// May return null when only antenna ids were supplied.
		return m_nAntennaOperationQualifier;
	}

	/**
	 * <p>Mutator method for specifying operation qualifiers array.<br>
	 * Each entry in the array identifies antenna operation qualifiers associated respectively with the antennas.</p>
	 * 
	 * @param antennaOperationQualifier			Array containing Operation qualifiers
	 */
	public void setAntennaOperationQualifier(OPERATION_QUALIFIER antennaOperationQualifier[])
	{
		m_nAntennaOperationQualifier = antennaOperationQualifier;
	}
}
