/*
 * Parses a comma-separated tag-data header into zero-based column positions for
 * Response_TagData.FromString. Plain labels get one index field each, with -1 when the label is
 * absent. Each recognised "<op>Status:" token adds an entry to two parallel arrays:
 * operationIndexes holds the status column and operationNames holds the name. Both arrays keep
 * header order and always have equal length.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 
* @class TagDataMeta 
* @brief Tag Data Meta 
*/
class TagDataMeta extends MetaData {

	/** 
	* @brief EPCId
	*/	
	public int  epcIdIndex = -1;
	/** 
	* @brief Firstseentime
	*/	
	public int  firstSeenTimeIndex = -1;
	/** 
	* @brief Lastseentime
	*/	
	public int  lastSeenTimeIndex = -1;
	/** 
	* @brief PC
	*/	
	public int  pcIndex = -1;
	/** 
	* @brief RSSI
	*/	
	public int  rssiIndex = -1;
	/** 
	* @brief Phase
	*/	
	public int  phaseIndex = -1;
	/** 
	* @brief ChannelIndex
	*/	
	public int  channelIndexIndex = -1;
	/** 
	* @brief TagSeenCount
	*/	
	public int  tagSeenCountIndex = -1;
	/**
	 * @brief response
	 */
	public int  responseIndex = -1;
	/**
	 * @brief result
	 */
	public int  resultIndex = -1;
	/**
	 * @brief BrandIdStatus
	 */
	public int  brandIdStatusIndex = -1;
	/** 
	* @brief operation Indexes
	*/	
	public Integer[] operationIndexes;
	/** 
	* @brief operation names
	*/	
	public String[] operationNames;
	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return TagDataMeta
	*/	
	public static TagDataMeta parseIndexes(String indexString) 
	{
		TagDataMeta tagDataMeta = new TagDataMeta();
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		if (indexString.contains("EPCId:")) tagDataMeta.epcIdIndex = indexesList.indexOf("EPCId:");
		if (indexString.contains("Firstseentime:")) tagDataMeta.firstSeenTimeIndex = indexesList.indexOf("Firstseentime:");
		if (indexString.contains("Lastseentime:")) tagDataMeta.lastSeenTimeIndex = indexesList.indexOf("Lastseentime:");
		if (indexString.contains("PC:")) tagDataMeta.pcIndex = indexesList.indexOf("PC:");
		if (indexString.contains("RSSI:")) tagDataMeta.rssiIndex = indexesList.indexOf("RSSI:");
		if (indexString.contains("Phase:")) tagDataMeta.phaseIndex = indexesList.indexOf("Phase:");
		if (indexString.contains("ChannelIndex:")) tagDataMeta.channelIndexIndex = indexesList.indexOf("ChannelIndex:");
		if (indexString.contains("TagSeenCount:")) tagDataMeta.tagSeenCountIndex = indexesList.indexOf("TagSeenCount:");
		// The response: and result: labels are matched in lower case, exactly as written.
		if (indexString.contains("response:")) tagDataMeta.responseIndex=indexesList.indexOf("response:");
		if (indexString.contains("result:")) tagDataMeta.resultIndex=indexesList.indexOf("result:");
		if (indexString.contains("BrandIdStatus:")) tagDataMeta.brandIdStatusIndex=indexesList.indexOf("BrandIdStatus:");

		List<Integer> operationIndexesList = new ArrayList<Integer> (); 
		List<String> operationNamesList = new ArrayList<String> ();
		for(int i =0; i< indexes.length; i++)
		{
			// The contains test admits any status-like token, but only the listed cases are kept;
			// "BrandIdStatus:" matches no case and adds no operation.
			if(indexes[i].contains("Status:"))
			{
				String lookAheadToken = indexes[i];
				switch (lookAheadToken){
					case "readStatus:":
						operationIndexesList.add(i);
						// Removing the last seven characters strips "Status:". A read also takes
						// the following header token, so "readStatus:,Data:" gives the name
						// "read:Data:", and FromString splits that into the operation and its
						// bank.
						operationNamesList.add(indexes[i].substring(0,indexes[i].length()-7) + ":" + indexes[i+1]);
						break;
					case "writeStatus:":
					case "lockStatus:":
					case "killStatus:":
					case "blockEraseStatus:":
					case "blockPermaLockStatus:":
						operationIndexesList.add(i);
						// These operations get a bare name, such as "blockEraseStatus:" becoming
						// "blockErase", with no bank.
						operationNamesList.add(indexes[i].substring(0,indexes[i].length()-7));
						break;
				}
			}
		}

		// Both lists are filled in the same loop step, so entry i of each array refers to the same
		// operation.
		tagDataMeta.operationNames= new String[operationNamesList.size()];
		tagDataMeta.operationNames = operationNamesList .toArray(tagDataMeta.operationNames);
		tagDataMeta.operationIndexes= new Integer[operationIndexesList.size()];
		tagDataMeta.operationIndexes = operationIndexesList .toArray(tagDataMeta.operationIndexes);
	
		return tagDataMeta;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.TAGDATA; }
}
