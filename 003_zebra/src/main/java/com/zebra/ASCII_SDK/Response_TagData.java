/*
 * Builds a tag-data record from one comma-separated data line, using the column positions a
 * TagDataMeta found in the matching header. Plain columns are copied as strings into the public
 * fields. The access-operation columns are walked in header order into AcessOperation entries, and
 * the walk stops at the first failed operation or at a column past the end of the line.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.List;

/** 
* @class Response_TagData 
* @brief Tag Data 
*/
public class Response_TagData extends ResponseMsg { 

	/** 
	* @brief EPCId
	*/	
	public String EPCId;
	/** 
	* @brief Firstseentime
	*/	
	public String Firstseentime;
	/** 
	* @brief Lastseentime
	*/	
	public String Lastseentime;
	/** 
	* @brief PC
	*/	
	public String PC;
	/** 
	* @brief RSSI
	*/	
	public String RSSI;
	/** 
	* @brief Phase
	*/	
	public String Phase;
	/** 
	* @brief ChannelIndex
	*/	
	public String ChannelIndex;
	/** 
	* @brief TagSeenCount
	*/	
	public String TagSeenCount;
 	/**
	 * @brief response
	 */
		public String response;
		/**
		 * @brief result
		 */
		public String result;
		/**
		 * @brief BrandIdStatus
		 */
		public String BrandIdStatus;
		/**
	* @brief TAG operation collection
	*/	
	public  AcessOperation[] tagAcessOprations;
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.TAGDATA; }
    public static Response_TagData FromString(String responseString, MetaData metaData)  {
    	// The metadata must be a TagDataMeta; any other MetaData subtype fails this cast.
    	TagDataMeta tagDataMeta= (TagDataMeta) metaData;
    	Response_TagData tagData= new Response_TagData();
    	// The -1 limit keeps trailing empty tokens, so an empty last column still has a position.
    	// An empty status column is what marks an operation as successful.
    	String[] response = responseString .split(",",-1);
    	String responseToken;
		// A field is set only when its label was in the header and the line reaches that column;
		// otherwise it stays null.
		if(tagDataMeta.epcIdIndex  != -1 && tagDataMeta.epcIdIndex < response.length)
		{
			if((responseToken = response[tagDataMeta.epcIdIndex]) != null)
			{
				tagData.EPCId = responseToken;
			}

		}
		if(tagDataMeta.firstSeenTimeIndex  != -1 && tagDataMeta.firstSeenTimeIndex  < response.length)
		{
			if((responseToken = response[tagDataMeta.firstSeenTimeIndex]) != null)
				{
					tagData.Firstseentime = responseToken;
				}

		}
		if(tagDataMeta.lastSeenTimeIndex != -1 && tagDataMeta.lastSeenTimeIndex  < response.length)
		{
			if((responseToken = response[tagDataMeta.lastSeenTimeIndex]) != null)
				{
					tagData.Lastseentime = responseToken;
				}
		}
		if(tagDataMeta.pcIndex  != -1 && tagDataMeta.pcIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.pcIndex]) != null)
				{
					tagData.PC = responseToken;
				}

		}
		if(tagDataMeta.rssiIndex  != -1 && tagDataMeta.rssiIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.rssiIndex]) != null)
				{
					tagData.RSSI = responseToken;
				}
		}
		if(tagDataMeta.phaseIndex  != -1 && tagDataMeta.phaseIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.phaseIndex]) != null)
				{
					tagData.Phase = responseToken;
				}
		}
		if(tagDataMeta.channelIndexIndex  != -1 && tagDataMeta.channelIndexIndex < response.length)
		{
			if((responseToken = response[tagDataMeta.channelIndexIndex]) != null)
				{
					tagData.ChannelIndex = responseToken;
				}
		}
		if(tagDataMeta.tagSeenCountIndex  != -1 && tagDataMeta.tagSeenCountIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.tagSeenCountIndex]) != null)
				{
					tagData.TagSeenCount = responseToken;
				}
		}
		if(tagDataMeta.responseIndex  != -1 && tagDataMeta.responseIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.responseIndex]) != null)
				{
					tagData.response = responseToken;
				}
		}
		if(tagDataMeta.resultIndex  != -1 && tagDataMeta.resultIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.resultIndex]) != null)
				{
					tagData.result = responseToken;
				}
		}

		if(tagDataMeta.brandIdStatusIndex  != -1 && tagDataMeta.brandIdStatusIndex< response.length)
		{
			if((responseToken = response[tagDataMeta.brandIdStatusIndex]) != null)
			{
				tagData.BrandIdStatus = responseToken;
			}
		}

		List<AcessOperation>  acessOperations = new ArrayList<AcessOperation>();
    	// Operations are visited in the order their status columns appeared in the header.
    	for (int i=0;i< tagDataMeta.operationIndexes.length;i++)
    	{
			// A status column beyond the line's end ends the walk, and any later operations are
			// not reported.
			if(tagDataMeta.operationIndexes[i] < response.length)
			{
				AcessOperation acessOper = new AcessOperation();
				// Names come from TagDataMeta: "write" has no colon, while a read name such as
				// "read:Data:" splits to "read" plus the bank "Data", because split drops the
				// trailing empty token.
				String [] operationParts= tagDataMeta.operationNames[i].split(":");

				if(operationParts.length >1)
				{
					acessOper.opration = operationParts[0];
					acessOper.memoryBank = operationParts[1];
				}
				else
				{
					acessOper.opration = operationParts[0];
				}


				String operationSatus = response[tagDataMeta.operationIndexes[i]];

				// An empty status token means success and is recorded as "ok". A result value, if
				// present, sits in the column right after the status.
				if(operationSatus.length() == 0)//ok
				{
					acessOper.operationStatus = "ok";

					if(acessOper.opration.equals("read") && response.length>tagDataMeta.operationIndexes[i] + 1)
					{
						// The data column follows the status column; it is left null if the line
						// ends at the status token.
						acessOper.memoryBankData = response[tagDataMeta.operationIndexes[i] + 1];
					}
					else if((acessOper.opration.equals("blockErase") || acessOper.opration.equals("write")) && response.length>tagDataMeta.operationIndexes[i] + 1)
					{
						// The word count after a write or block erase is parsed as a short, for
						// example "4" gives 4.
						acessOper.wordsOperationSucceeded = (Short) ASCIIUtil.ParseValueTypeFromString(response[tagDataMeta.operationIndexes[i] + 1], "short");
					}
					else if (acessOper.opration.equals("blockPermaLock") && response.length>tagDataMeta.operationIndexes[i] + 1)
					{
						// A block perma-lock result stays text and is stored as the next column's
						// string.
						acessOper.BlockPermaLocakResult=(String)ASCIIUtil.ParseValueTypeFromString(response[tagDataMeta.operationIndexes[i] + 1], "String");
					}
					acessOperations.add(acessOper);

				}
				else
				{
					// A non-empty status is the failure text. For write and block erase, the next
					// column is still parsed as the word count.
					if(acessOper.opration.equals("blockErase") || acessOper.opration.equals("write") )
					{
						acessOper.wordsOperationSucceeded = (Short) ASCIIUtil.ParseValueTypeFromString(response[tagDataMeta.operationIndexes[i] + 1], "short");
					}
					acessOper.operationStatus = operationSatus;

					acessOperations.add(acessOper);
					// The walk stops after the first failure, so operations after it in the header
					// are not included.
					break;
				}

			}
			else
			{
				break;
			}
		}

    	// When no operation was recorded, tagAcessOprations stays null rather than becoming an
    	// empty array.
    	if (acessOperations.size() > 0)
    	{
    		tagData.tagAcessOprations = new AcessOperation[acessOperations.size()];			
			tagData.tagAcessOprations = acessOperations.toArray(tagData.tagAcessOprations);
    	}
 
    	return tagData;
    	
    }

}
