package com.zebra.rfid.api3;


/**
 * TagPatternBase class represents tag pattern used to perform tag selection during RFID operations 
 */
public class TagPatternBase {
	/**
	 * @param memoryBank The memory bank whose value is to determine whether a tag is selected. 
	 */
	private MEMORY_BANK memoryBank;
	/**
	 * @param tagPattern This is a series of bytes to be matched at the given bitOffset in the given memoryBank for this tag to be selected.
	 */
	private byte[] tagPattern;
	/**
	 * @param tagPatternBitCount number of bits of the tag pattern. 
	 */
	private int tagPatternBitCount;
	/**
	 * @param tagMask mask to match only certain bits in Tag pattern; it's size should match tagPattern
	 * 		  0 means do not match, 1 means match.
	 */
	private byte[] tagMask;
	/**
	 * Defaults to 0 and has no Javadoc; it should go with tagMask the same way tagPatternBitCount
	 * goes with tagPattern.
	 */
	private int tagMaskBitCount;
	/**
	 * @param bitOffset bit offset in member bank from where the pattern is to be matched.
	 */
	private int bitOffset;

	/**
	 * The default selects the EPC bank at offset 0 with no pattern or mask; the caller must set
	 * these before use.
	 */
	public TagPatternBase() {
		this.tagPattern = null;
		this.tagPatternBitCount = 0;
		this.memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
		this.bitOffset = 0;
		this.tagMaskBitCount = 0;
		this.tagMask = null;
	}
	/**
	 * Getter for memory bank member.
	 * @return memoryBank member
	 */
	public MEMORY_BANK getMemoryBank() {
		return memoryBank;
	}
	/**
	 * Setter for memory bank member. memoryBank is a required field containing the memory bank whose value is to be queried on tag for Match. 
	 * @param memoryBank memory bank to be set
	 */
	public void setMemoryBank(MEMORY_BANK memoryBank) {
		this.memoryBank = memoryBank;
	}
	/**
	 * Getter for tag pattern member as byte array
	 * @return tagPattern member
	 */
	public byte[] getTagPattern() {
		return tagPattern;
	}
	/**
	 * Setter for tag pattern member. tagPattern is a required field containing the nibbles to be Match at BitOffset of MemoryBank at the time of query, as a string and packed into Bytes.
	 * @param tagPattern tagPattern to be set
	 */
	public void setTagPattern(byte[] tagPattern) {
		// The array is stored as given, so later changes by the caller show through.
		this.tagPattern = tagPattern;
	}
	/**
	 * Setter for tag pattern member using Hex String. tagPattern is a required field containing the nibbles to be Match at BitOffset of MemoryBank at the time of query, as a string and packed into Bytes.
	 * @param tagPatternStr tagPattern to be set
	 */
	public void setTagPattern(String tagPatternStr) {

		// Parses hex two characters per byte; for example "3000" gives two bytes, 0x30 and 0x00.
		this.tagPattern = (byte[]) Util.ParseArrayFromString(tagPatternStr, "byteArrayTwoNibble", "HEX");
	
	}
	
	public String getStringTagPattern(){
		// Fails if no pattern was set, because the array is still null after construction.
		return (Util.ConvertArrayToString(tagPattern,"byteArrayTwoNibble","HEX")).toString();
	}
	/**
	 * Getter for tag pattern bit count member
	 * @return tagPatternBitCount member
	 */
	public int getTagPatternBitCount() {
		return tagPatternBitCount;
	}
	/**
	 * Setter for tag pattern bit count member. tagPatternBitCount is a required field containing the number of bits of tag pattern to be Match.
	 * @param tagPatternBitCount tagPatternBitCount to set.
	 */
	public void setTagPatternBitCount(int tagPatternBitCount) {
		// Not checked against the pattern length; one byte holds 8 bits.
		this.tagPatternBitCount = tagPatternBitCount;
	}
	/**
	 * Getter for tag mask member.
	 * @return tagMask member
	 */
	public byte[] getTagMask() {
		return tagMask;
	}
	/**
	 * Setter for tag mask member. tagMask is a required field containing the mask to be Match at BitOffset of MemoryBank at the time to query.
	 * @param tagMask tagMask to be set as byte array
	 */
	public void setTagMask(byte[] tagMask) {
		this.tagMask = tagMask;
	}
	/**
	 * Setter for tag mask member using hex string . tagMask is a required field containing the mask to be Match at BitOffset of MemoryBank at the time to query.
	 * @param tagMaskStr tagMask to be set
	 */
	public void setTagMask(String tagMaskStr) {
		
		this.tagMask = (byte[]) Util.ParseArrayFromString(tagMaskStr, "byteArrayTwoNibble", "HEX");
		
	}
	public String getStringTagMask(){
		// Fails if no mask was set, because the array is still null after construction.
		return (Util.ConvertArrayToString(tagMask,"byteArrayTwoNibble","HEX")).toString();
	}
	/**
	 * Getter for tag mask bit count member.
	 * @return tagMaskBitCount member
	 */
	public int getTagMaskBitCount() {
		return tagMaskBitCount;
	}
	/**
	 * Setter for tag mask bit count member. tagMaskBitCount is a required field containing the number of bits of tag mask to be Match.
	 * @param tagMaskBitCount tagMaskBitCount to set
	 */
	public void setTagMaskBitCount(int tagMaskBitCount) {
		this.tagMaskBitCount = tagMaskBitCount;
	}
	/**
	 * Getter for bit offset member.
	 * @return bitOffset member
	 */
	public int getBitOffset() {
		return bitOffset;
	}
	/**
	 * Setter for bit offset member. bitOffset is a required field containing offset of field in the memoryBank.
	 * @param bitOffset bitOffset to set
	 */
	public void setBitOffset(int bitOffset) {
		this.bitOffset = bitOffset;
	}

}
