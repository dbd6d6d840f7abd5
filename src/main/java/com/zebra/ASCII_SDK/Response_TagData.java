/*
 * Builds one tag report from a comma-separated value line, using field positions that a
 * TagDataMetaData recorded from the label line. Plain fields are copied as text when their
 * position is set and in range, and the Gen2v2 operation name is taken straight from the metadata.
 * Access-operation results are then read in the metadata's order, each from its status field and,
 * for some operations, the field after it, stopping at the first failed operation.
 */
package com.zebra.ASCII_SDK;

import java.util.ArrayList;
import java.util.List;

public class Response_TagData extends ResponseMsg{
	
	// contains set of access operations
	public AcessOperation[] tagAcessOprations;
	
	/**
	 * These fields keep the raw text of their value-line column, with no conversion, and stay null
	 * when the metadata has no usable position for them.
	 */
	public String PC;
	
	public String EPCId;
	
	public String TagSeenCount;
	
	public String RSSI;
	
	public String Phase;
	
	public String ChannelIndex;
	
	public String Firstseentime;
	
	public String Lastseentime;
	
	public String result;
	
	public String response;
	
	// "true" when the tag carries the brand identifier of a brandcheck
	public String BrandIdStatus;
	
	// Gen2v2 operation this tag data answers, e.g. "untraceable"; null for other commands
	public String g2v2Accessoperation;
	
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.TAGDATA;
	}

	// parse response string to Tag data
	public static Response_TagData FromString(String responseBody, MetaData mData){
		// The cast requires the tag-data metadata; any other MetaData subclass throws
		// ClassCastException.
		TagDataMetaData tagDataMetaData = (TagDataMetaData)mData;
		Response_TagData tagData = new Response_TagData();

		// split each value
		String[] attValues = responseBody.split(",", -1);

		if(-1 != tagDataMetaData.epcIdIndex && tagDataMetaData.epcIdIndex < attValues.length){
			String att = attValues[tagDataMetaData.epcIdIndex];
			if(null != att)
			tagData.EPCId = att;
		}

		if(-1 != tagDataMetaData.firstSeenTimeIndex && tagDataMetaData.firstSeenTimeIndex < attValues.length){
			String att = attValues[tagDataMetaData.firstSeenTimeIndex];
			if(null != att)
				tagData.Firstseentime = att;
		}

		if(-1 != tagDataMetaData.lastSeenTimeIndex && tagDataMetaData.lastSeenTimeIndex < attValues.length){
			String att = attValues[tagDataMetaData.lastSeenTimeIndex];
			if(null != att)
			tagData.Lastseentime = att;
		}

		if(-1 != tagDataMetaData.pcIndex && tagDataMetaData.pcIndex < attValues.length){
			String att = attValues[tagDataMetaData.pcIndex];
			if(null != att)
				tagData.PC = att;
		}

		if(-1 != tagDataMetaData.rssiIndex && tagDataMetaData.rssiIndex < attValues.length){
			String att = attValues[tagDataMetaData.rssiIndex];
			if(null != att)
				tagData.RSSI = att;
		}

		if(-1 != tagDataMetaData.phaseIndex && tagDataMetaData.phaseIndex < attValues.length){
			String att = attValues[tagDataMetaData.phaseIndex];
			if(null != att)
				tagData.Phase = att;
		}

		if(-1 != tagDataMetaData.channelIndexIndex && tagDataMetaData.channelIndexIndex < attValues.length){
			String att = attValues[tagDataMetaData.channelIndexIndex];
			if(null != att)
				tagData.ChannelIndex = att;
		}

		if(-1 != tagDataMetaData.tagSeenCountIndex && tagDataMetaData.tagSeenCountIndex < attValues.length){
			String att = attValues[tagDataMetaData.tagSeenCountIndex];
			if(null != att)
				tagData.TagSeenCount = att;
		}

		if(-1 != tagDataMetaData.responseIndex && tagDataMetaData.responseIndex < attValues.length){
			String att = attValues[tagDataMetaData.responseIndex];
			if(null != att)
				tagData.response = att;
		}

		if(-1 != tagDataMetaData.resultIndex && tagDataMetaData.resultIndex < attValues.length){
			String att = attValues[tagDataMetaData.resultIndex];
			if(null != att)
				tagData.result = att;
		}

		if(-1 != tagDataMetaData.brandIdStatusIndex && tagDataMetaData.brandIdStatusIndex < attValues.length){
			String att = attValues[tagDataMetaData.brandIdStatusIndex];
			if(null != att)
				tagData.BrandIdStatus = att;
		}

		// Copied from the metadata rather than the value line, so every tag parsed with the same
		// metadata gets the same value.
		tagData.g2v2Accessoperation = tagDataMetaData.g2v2Operation;

		// Acess Opration list
		List<AcessOperation> tagAcessOprs = new ArrayList<AcessOperation>();
		// statusIndices and statusNames are read in step, so one i gives one operation's column
		// and its name.
		for(int i=0; i< tagDataMetaData.statusIndices.length; i++)
		{
			// Processing stops at the first operation whose status column lies past the end of the
			// line; later operations are not read.
			if(tagDataMetaData.statusIndices[i] >= attValues.length)
				break;
			// get each access operation
			AcessOperation tagAcessOpr = new AcessOperation();
			// A name such as "write:USER" splits into operation "write" and memory bank "USER"; a
			// name with no colon sets only the operation.
			String[] splitarr = tagDataMetaData.statusNames[i].split(":"); 
			if(splitarr.length > 1)
			{
				tagAcessOpr.opration = splitarr[0];
				tagAcessOpr.memoryBank = splitarr[1];
			}
			else
			{
				tagAcessOpr.opration = splitarr[0];
			}

			String opstatus = attValues[tagDataMetaData.statusIndices[i]];
			
			// An empty status field means the operation succeeded, and it is recorded as "ok".
			if(opstatus.length() == 0){
				
				tagAcessOpr.operationStatus = "ok";
				
				// For a read, the field right after the status holds the memory bank data, when
				// that field exists.
				if(tagAcessOpr.opration.equals("read") && attValues.length > tagDataMetaData.statusIndices[i]+1){
					tagAcessOpr.memoryBankData = attValues[tagDataMetaData.statusIndices[i] + 1];
				}
				else if((tagAcessOpr.opration.equals("blockErase")
						|| tagAcessOpr.opration.equals("write")) && attValues.length > tagDataMetaData.statusIndices[i]+1){
					// For blockErase or write, the following field is parsed as a short count of
					// words that succeeded.
					short numberofwords = (short) ASCIIUtil.ParseValueTypeFromString(attValues[tagDataMetaData.statusIndices[i] + 1], "short");
					tagAcessOpr.wordsOperationSucceeded = numberofwords;					
				}
				else if(tagAcessOpr.opration.equals("blockPermaLock")){
					// The blockPermaLock result text is taken from the following field when one
					// exists.
					if(attValues.length > tagDataMetaData.statusIndices[i]+1)
						tagAcessOpr.BlockPermaLocakResult = (String) ASCIIUtil.ParseValueTypeFromString(attValues[tagDataMetaData.statusIndices[i]+1], "String");
				}
				tagAcessOprs.add(tagAcessOpr);
			}
			else
			{
				// Even on a non-empty status, write and blockErase still parse the following field
				// as the word count.
				if(tagAcessOpr.opration.equals("blockErase")
					|| tagAcessOpr.opration.equals("write")){
					short numberofwords = (short) ASCIIUtil.ParseValueTypeFromString(attValues[tagDataMetaData.statusIndices[i] + 1], "short");
					tagAcessOpr.wordsOperationSucceeded = numberofwords;					
				}

				tagAcessOpr.operationStatus = opstatus;
				tagAcessOprs.add(tagAcessOpr);
				// A non-empty status ends the loop, so operations after the first failure are not
				// reported.
				break;
			}
		}
		
		// With no operations collected, tagAcessOprations stays null rather than becoming an empty
		// array.
		if(tagAcessOprs.size() > 0)
			tagData.tagAcessOprations = tagAcessOprs.toArray(new AcessOperation[tagAcessOprs.size()]);

		return tagData;
	}
}
