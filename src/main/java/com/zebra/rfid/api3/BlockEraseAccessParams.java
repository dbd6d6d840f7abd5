package com.zebra.rfid.api3;

/**
 * Stores the offset and count in bytes. getCount/getOffset and setCount/setOffset work in 16-bit
 * words instead.
 */
public class BlockEraseAccessParams {
	/**
	 * Default constructor
	 */
	public BlockEraseAccessParams(){
		// By default this targets the USER bank at offset 0, with count 0 and access password 0.
		this.m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_USER;
		this.m_nAccessPassword = 0;
		this.m_nByteCount = 0;
		this.m_nByteOffset = 0;
	}
	
		/**
	 * 
	 * @param memoryBank memory bank to erase {@link MEMORY_BANK}
	 * @param byteOffset offset to the memory bank specified
	 * @param byteCount  size of the block to erase
	 * @param accessPassword password to execute command on the tag
	 */
	   public BlockEraseAccessParams(MEMORY_BANK memoryBank, int byteOffset, int byteCount, long accessPassword)
	    {
		   this.m_eMemoryBank = memoryBank;
		   this.m_nByteOffset = byteOffset;
		   this.m_nByteCount = byteCount;
		   this.m_nAccessPassword  = accessPassword;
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

	
	public int getCount() {
		// Integer division drops a trailing odd byte. For example, a byte count of 5 gives 2
		// words.
		return m_nByteCount/2;
	}

	public void setCount(int nWByteCount) {
		// Words are converted to bytes, so 3 gives 6. A very large value overflows int.
		this.m_nByteCount = nWByteCount * 2;
	}

	public int getOffset() {
		// Integer division drops a trailing odd byte, so a byte offset of 7 gives word 3.
		return m_nByteOffset/2;
	}

	public void setOffset(int nWOffset) {
		this.m_nByteOffset = nWOffset * 2;
	}

	public int getByteCount() {
		return this.m_nByteCount;
	}

	public void setByteCount(int nByteCount) {
		this.m_nByteCount = nByteCount;
	}

	public int getByteOffset() {
		return this.m_nByteOffset;
	}

	public void setByteOffset(int nByteOffset) {
		this.m_nByteOffset = nByteOffset;
	}

	private MEMORY_BANK m_eMemoryBank;
	        private int m_nByteCount;
	        private int m_nByteOffset;
	        private long m_nAccessPassword;

}
