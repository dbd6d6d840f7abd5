package com.zebra.rfid.api3;

/**
 * The offset is always stored in bytes, and the word accessors convert by a factor of 2.
 */
public class WriteAccessParams {
    private MEMORY_BANK m_eMemoryBank;
	private int m_nByteOffset;
	private int m_nWriteDataLength;
	private long m_nAccessPassword;
	private byte[] m_WriteData;
	private int m_nRetries;

	/**
	 * Retries stay at 0 with this constructor, whereas the no-argument constructor sets 1.
	 */
	public WriteAccessParams(MEMORY_BANK eMemoryBank, int nByteOffset, int nWriteDataLength, long nAccessPassword, byte[] WriteData)
	{
		m_eMemoryBank = eMemoryBank;
		m_nByteOffset = nByteOffset;
		m_nWriteDataLength = nWriteDataLength;
		m_nAccessPassword = nAccessPassword;
		m_WriteData = WriteData;
	}

	/**
	 * Defaults are the EPC bank, zero offset and length, no data and one retry.
	 */
	public WriteAccessParams() {
		m_WriteData = null;
		m_nByteOffset = 0;
		m_nWriteDataLength = 0;
		m_nAccessPassword = 0;
		m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
		m_nRetries = 1;
	}
	
	public byte[] getWriteData() {		
		return m_WriteData;
	}

    /**
     * Sets the data to be written from a hex string.
     * @param writeDataInStringFormat write data as hex string
     */
	public void setWriteData(String writeDataInStringFormat) {
        // Parses the hex text through the two-nibble path. m_nWriteDataLength is left unchanged
        // and must be set separately.
        byte[] writDataInBytesFormat = (byte[]) Util.ParseArrayFromString(writeDataInStringFormat, "byteArrayTwoNibble", "HEX");
		m_WriteData = writDataInBytesFormat;
	}

    /**
     *
     * @return String m_WriteData in String Format
     */
	public String getStringWriteData(){

        // Uses the same two-nibble hex form as setWriteData(String), so the two round-trip.
        return Util.ConvertArrayToString(m_WriteData, "byteArrayTwoNibble", "HEX").toString();
	}

	/**
	 * Stores the array reference as given, and the write length is not updated.
	 */
	public void setWriteData(byte[] writeData) {
		this.m_WriteData = writeData;
	}

	public MEMORY_BANK getMemoryBank() {
		return m_eMemoryBank;
	}

	public void setMemoryBank(MEMORY_BANK memoryBank) {
		this.m_eMemoryBank = memoryBank;
	}

	public long getAccessPassword() {
		return m_nAccessPassword;
	}

	public void setAccessPassword(long accessPassword) {
		this.m_nAccessPassword = accessPassword;
	}

	/**
	 * Returns the offset, in words, from the beginning of the specified memory bank at which the write operation will begin.
	 * @return return offset in words
	 */
	public int getOffset() {
		// Integer division, so an odd byte offset of 5 reads back as word offset 2.
		return this.m_nByteOffset/2;
	}

	/**
	 * Sets the offset, in words, from the beginning of the specified memory bank at which the write operation will begin.
	 * @param Offset in words
	 */
	public void setOffset(int Offset) {
		// Word offset 3 is stored as byte offset 6.
		this.m_nByteOffset = Offset*2;
	}

	/**
	 * Returns the offset, in Bytes, from the beginning of the specified memory bank at which the write operation will begin.
	 * @return return offset in Bytes
	 */
	public int getByteOffset() {
		return m_nByteOffset;
	}

	/**
	 * Sets the offset, in Bytes, from the beginning of the specified memory bank at which the write operation will begin.
	 * @param byteOffset in Bytes
	 */
	public void setByteOffset(int byteOffset) {
		this.m_nByteOffset = byteOffset;
	}

    /**
     * Returns the length, in Bytes, of the data to be written by the access operation.
     * @return return Write Data Length in Bytes
     */
    public int getWriteDataLength() {
		return m_nWriteDataLength;
	}

    /**
     * Sets the length, in Bytes, of the data to be written by the access operation.
     * @param writeDataLength in Bytes
     */
	public void setWriteDataLength(int writeDataLength) {
		// Kept apart from the data array, so callers must keep the two consistent.
		this.m_nWriteDataLength = writeDataLength;
	}

	/**
	 * Returns the number of retries the Access operation will attempt
	 * @return return number of retries
	 */
	public int getWriteRetries() {
		return m_nRetries;
	}

	/**
	 * Sets the number of retries the Access operation will attempt.
	 * @param writeRetries number of retries the Access operation will attempt
	 */
	public void setWriteRetries(int writeRetries) {
		// Stored as given with no range check, and 0 or negative values are accepted.
		this.m_nRetries = writeRetries;
	}
}
