/*
 * Reads the proximity-percent value out of one comma-separated data line, at the column a
 * TagProximityPercentMeta found for the Proximitypercent: label.
 */
package com.zebra.ASCII_SDK;

/** 
* @class Response_TagProximityPercent 
* @brief Tag proximity percent 
*/
public class Response_TagProximityPercent extends ResponseMsg { 

	/** 
	* @brief Tag proximity percent 
	*/		
	public String Proximitypercent;
	/** 
	* @brief get response type
	* @return RESPONSE_TYPE
	*/	
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.TAGPROXIMITYPERCENT; }
    
    public static Response_TagProximityPercent FromString(String responseString, MetaData metaData)
    {
    	TagProximityPercentMeta tagProximityPercentMeta= (TagProximityPercentMeta) metaData;
    	Response_TagProximityPercent tagProximityPercent= new Response_TagProximityPercent();
    	// The -1 limit keeps empty trailing columns, so a line ending in "," still has that empty
    	// last token.
    	String[] response = responseString .split(",",-1);
    	String responseToken;
		// Proximitypercent stays null when the header lacked the label or the line is shorter than
		// the column index; with index 2, "a,b" leaves it null.
		if(tagProximityPercentMeta.proximityPercentIndex  != -1 && tagProximityPercentMeta.proximityPercentIndex < response.length)
		{
			if((responseToken = response[tagProximityPercentMeta.proximityPercentIndex]) != null)
			{
				tagProximityPercent.Proximitypercent = responseToken;
			}

		}

    	return tagProximityPercent;
    }
}
