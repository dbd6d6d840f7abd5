/*
 * Maps a comma-separated link-profile header to the zero-based token position of each of its
 * eleven labels, leaving -1 for any label not present as a whole token. parseIndexes makes a new
 * instance for each header.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

/** 
* @class SupportedLinkProfilesMeta 
* @brief Supported Link Profiles Meta 
*/
class SupportedLinkProfilesMeta extends MetaData{

	/** 
	* @brief RFModeIndex
	*/	
	public int  rfModeIndex = -1 ;
	/** 
	* @brief DivideRatio
	*/	
	public int  divideRatioIndex = -1 ;
	/** 
	* @brief BDR
	*/	
	public int  bdrIndex = -1 ;
	/** 
	* @brief M
	*/	
	public int  mIndex = -1 ;
	/** 
	* @brief FLM
	*/	
	public int  flmIndex = -1 ;
	/** 
	* @brief PIE
	*/	
	public int  pieIndex = -1 ;
	/** 
	* @brief MinTari
	*/	
	public int  minTariIndex = -1 ;
	/** 
	* @brief MaxTari
	*/	
	public int  maxTariIndex = -1 ;
	/** 
	* @brief StepTari
	*/	
	public int  stepTariIndex = -1 ;
	/** 
	* @brief SpectralMaskIndicator
	*/	
	public int  spectralMaskIndicatorIndex = -1 ;
	/** 
	* @brief EPCHAGTCConformance
	*/	
	public int  epcHagtcConformanceIndex = -1;

	/** 
	* @brief parseIndexes
	* @param indexString string contains Indexes
	* @return SupportedLinkProfilesMeta
	*/	
	public static SupportedLinkProfilesMeta parseIndexes(String indexString) 
	{
		SupportedLinkProfilesMeta capabilitiesMeta = new SupportedLinkProfilesMeta();
		// Splitting without a limit drops trailing empty tokens only; the positions of the
		// remaining labels do not change.
		String[] indexes = indexString.split(",");
		List<String> indexesList = Arrays.asList(indexes);

		if (indexString.contains("RFModeIndex:")) capabilitiesMeta.rfModeIndex = indexesList.indexOf("RFModeIndex:");
		if (indexString.contains("DivideRatio:")) capabilitiesMeta.divideRatioIndex = indexesList.indexOf("DivideRatio:");
		if (indexString.contains("BDR:")) capabilitiesMeta.bdrIndex = indexesList.indexOf("BDR:");
		// "M:" also occurs inside "FLM:", so contains can be true when no M: column exists.
		// indexOf then returns -1. For example, the header "FLM:,PIE:" gives mIndex -1, flmIndex 0
		// and pieIndex 1.
		if (indexString.contains("M:")) capabilitiesMeta.mIndex = indexesList.indexOf("M:");
		if (indexString.contains("FLM:")) capabilitiesMeta.flmIndex = indexesList.indexOf("FLM:");
		if (indexString.contains("PIE:")) capabilitiesMeta.pieIndex = indexesList.indexOf("PIE:");
		// MinTari:, MaxTari: and StepTari: are separate whole tokens, so each gets its own
		// position.
		if (indexString.contains("MinTari:")) capabilitiesMeta.minTariIndex = indexesList.indexOf("MinTari:");
		if (indexString.contains("MaxTari:")) capabilitiesMeta.maxTariIndex = indexesList.indexOf("MaxTari:");
		if (indexString.contains("StepTari:")) capabilitiesMeta.stepTariIndex = indexesList.indexOf("StepTari:");
		if (indexString.contains("SpectralMaskIndicator:")) capabilitiesMeta.spectralMaskIndicatorIndex = indexesList.indexOf("SpectralMaskIndicator:");
		if (indexString.contains("EPCHAGTCConformance:")) capabilitiesMeta.epcHagtcConformanceIndex = indexesList.indexOf("EPCHAGTCConformance:");
			
		return capabilitiesMeta;
	}
    @Override
    public RESPONSE_TYPE getResponseType() { return RESPONSE_TYPE.SUPPORTEDLINKPROFILES; }
}
