package com.zebra.rfid.api3;

import java.util.Vector;

/**
 *          <b>TagStorageSettings</b> class provides the settings configured by the application for the storage of the tags read by the reader
 */

public class TagStorageSettings
{
	
	/**
	 *          Maximum allowed tag count by the SDK implementation
	 */
	private final int MAX_TAG_COUNT = 4096 ;
	
	/**
	 *          Maximum allowed memory bank buffer size by the SDK implementation
	 */	
	private final int MAX_SIZE_MEMORY_BANK = 64 ;
	
	/**
	 *          Maximum allowed tag ID size by the SDK implementation
	 */	
	private final int MAX_TAGID_LENGTH = 64 ;
	
	/**
	 *          Maximum allowed number of tags SDK must store in its internal storage structure
	 */		
	private int m_nMaxTagCount ;
	
	/**
	 *          Maximum size of the memory bank buffer to be stored in the internal storage structured maintained within SDK
	 */	
	private int m_nMaxMemoryBankByteCount ;
	
	/**
	 *          Maximum tag ID size in bytes to be stored in the internal storage structured maintained within SDK.
	 */		
	private int m_nMaxTagIDByteCount ;
			
	/**
	 *          Fields of the tag to be reported to the application
	 */		
	private Vector m_nTagFields = new Vector() ;
	
	/**
	 *          A boolean to decide whether to enable access report fields or not
	 */		
	private boolean m_bEnableAccessReports ;
	
	/**
	 *          discard tags on inventory STOP
	 */		
	private boolean m_bDiscardTagsOnInventoryStop;
	
	/**
	 *            default  Tag storage settings constructor sets maximum number of tags to 4096, three memory bank data size limit to 64 bytes and tag ID size limit to 64 bytes
	 */
	public TagStorageSettings()
	{
		//set the default values of max tag counts so we can store 4096 tags at max and set the size can be 64 bytes
		m_nMaxTagCount = MAX_TAG_COUNT;
		m_nMaxMemoryBankByteCount = MAX_SIZE_MEMORY_BANK ;
		m_nMaxTagIDByteCount = MAX_TAGID_LENGTH;
		// The access-report flag and the discard flag both start false; all tag fields are
		// reported by default.
		m_nTagFields.add(TAG_FIELD.ALL_TAG_FIELDS);
		m_bEnableAccessReports = false;
	}

	/**
	 * 	TagStorageSettings Constructor Sets tag counts, memory bank byte counts and tag ID size
	 * @param maxTagCount is the maximum number of tags Reader stores internally
	 * @param maxSizeMemoryBank it the maximum size of the memory bank data Reader stores for each tag
	 * @param maxTagIDByteCount is the maximum size of the tag ID it stores for each tag
	 */
	
	public TagStorageSettings(int maxTagCount, int maxSizeMemoryBank, int maxTagIDByteCount) 
	{
		//set the speciifc values of max tag counts and set the size
		m_nMaxTagCount = maxTagCount;
		// These values are stored without being compared to the 4096/64/64 defaults, so larger,
		// zero or negative limits pass through.
		m_nMaxMemoryBankByteCount = maxSizeMemoryBank ;
		m_nMaxTagIDByteCount = maxTagIDByteCount;
		m_nTagFields.add(TAG_FIELD.ALL_TAG_FIELDS);
	}
	
	/**
	 * 	TagStorageSettings Constructor Sets tag counts, memory bank byte count and tag ID size also enable/disable the EPC related to access operation
	 * @param maxTagCount is the maximum number of tags Reader stores internally
	 * @param maxMemoryBankByteCount it the maximum size of the memory bank data Reader stores for each tag
	 * @param maxTagIDByteCount is the maximum size of the tag ID it stores for each tag
	 * @param tagFields is the tagField instance which need to be set to read with inventory
	 * @param enableAccessReports enable or disable the tag condition which set during access operation
	 */
	public TagStorageSettings(int maxTagCount, int maxMemoryBankByteCount, int maxTagIDByteCount, TAG_FIELD tagFields, boolean enableAccessReports) 
	{
		//set the speciifc values of max tag counts and set the size
		m_nMaxTagCount = maxTagCount;
		m_nMaxMemoryBankByteCount = maxMemoryBankByteCount ;
		m_nMaxTagIDByteCount = maxTagIDByteCount;
		// Only one field is stored here. A null tagFields is added as a null element and later
		// comes back as a null array entry.
		m_nTagFields.add(tagFields) ;
		m_bEnableAccessReports = enableAccessReports ;
	}
	
	/**
	 * 	Gets the maximum number of tags internal storage set for app
	 *  @return No of maximum supported tags to be read by the Reader. Default size is 4096 tags
	 */
	public int getMaxTagCount()
	{
		return m_nMaxTagCount;
	}
	
	/**
	 * 	Sets the maximum number of tags internal storage set for app
	 * @param maxTagCount is the maximum number of tags Reader stores internally
	 */
	public void setMaxTagCount(int maxTagCount)
	{
		// This setter, like the other limit setters, applies no range check.
		m_nMaxTagCount = maxTagCount;
	}
	
	/**
	 * 	Gets the maximum size of the memory bank set for app
	 * @return Size of the memory bank data Reader stores for each tag . Default size is 64 bytes
	 */
	public int getMaxMemoryBankByteCount()
	{
		return m_nMaxMemoryBankByteCount;
	}
	
	/**
	 * 	Sets the maximum size of the memory bank set for app
	 * @param maxMemoryBankByteCount is the maximum size of the memory bank
	 */
	public void setMaxMemoryBankByteCount(int maxMemoryBankByteCount)
	{
		m_nMaxMemoryBankByteCount = maxMemoryBankByteCount ;
	}
	
	/**
	 * 	Gets the maximum size of the tag ID the SDK stores for each tag.
	 * @return Size of the tag ID. Default size is 64 bytes
	 */
	public int getMaxTagIDLength()
	{
		return m_nMaxTagIDByteCount;
	}
	
	/**
	 * 	Sets the maximum size of the tag ID the SDK stores for each tag.
	 * @param maxTagIDByteCount is the maximum size of the tagID
	 */
	public void setMaxTagIDLength(int maxTagIDByteCount)
	{
		m_nMaxTagIDByteCount = maxTagIDByteCount ;
	}
	
				
	/**
	 * 	Gets the tag fields the SDK stores for each tag.
	 * @return tagFields is the instance of tag fields supported by SDK internal storage (Reader).
	 */
	public TAG_FIELD[] getTagFields()
	{
		// A new array is built on each call, so changing it does not change the stored list. An
		// empty list gives a zero-length array.
		TAG_FIELD tagField[] = new TAG_FIELD[m_nTagFields.size()];
		for (int i=0; i<m_nTagFields.size(); i++) {
			// The cast is needed because the Vector is raw; it holds only values added through the
			// constructor or the setters.
			tagField[i] = (TAG_FIELD) m_nTagFields.get(i);
		}
		return tagField;

	}

	/**
	 * The stored tag fields as one TAG_FIELD whose value is the OR of their bits; null when no
	 * field is stored.
	 */
	TAG_FIELD getTag_field()
	{
		if (m_nTagFields.isEmpty())
			return null;
		int fields = 0;
		for (int i=0; i<m_nTagFields.size(); i++) {
			fields |= ((TAG_FIELD) m_nTagFields.get(i)).getValue();
		}
		return TAG_FIELD.getTagField(fields);
	}
	
	/**
	 * 	Sets the tag fields the SDK stores for each tag.
	 * @param arrTagFields the instance of tag fields supported by SDK internal storage (Reader).
	 */
	public void setTagFields(TAG_FIELD arrTagFields[])
	{
		//clear the vector
		m_nTagFields.clear();
		// Replaces the whole list, keeping array order and any duplicates. A null array throws
		// NullPointerException after the list has already been cleared.
		for (int i=0; i<arrTagFields.length; i++) {
			m_nTagFields.add(arrTagFields[i]) ;
		}
	}
	
	/**
	 * Replaces any earlier fields with this single value.
	 */
	public void setTagFields(TAG_FIELD tagField)
	{
		//clear the vector
		m_nTagFields.clear();
		m_nTagFields.add(tagField);
	}
	

	/**
	 * 	Gets the enabling or disabling of the tag condition when tag is sighted during the access operation.
	 * @return boolean true if enabled and false for disabled
	 */
	public boolean isAccessReportsEnabled()
	{
		return m_bEnableAccessReports ;
	}
	
	/**
	 * 	Enable the tag condition fields during access operation.
	 * @param enableAccessReports is the boolean flag to set the enabling of the access operation fields
	 */
	
	public void enableAccessReports(boolean enableAccessReports)
	{
		 m_bEnableAccessReports = enableAccessReports ;
	}

	/**
	 * Determine if tags are discarded on inventory stop.
	 *
	 * @return true if stop inv cmd discards tags.
	 */
	public boolean isTagsOnInventoryStopDiscarded() {
		return m_bDiscardTagsOnInventoryStop;
	}

	/**
	 * When this is true, isTagsOnInventoryStopDiscarded reports that stopping inventory discards
	 * the stored tags.
	 */
	public void discardTagsOnInventoryStop (boolean discardTags) {
		m_bDiscardTagsOnInventoryStop = discardTags;
	}

}
