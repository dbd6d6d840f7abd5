/*
 * Holds one supported RF link profile parsed from a comma-separated value line. FromString reads
 * each field at the position a SupportedLinkProfilesMetaData found for its label, converting
 * numbers through ASCIIUtil.ParseValueTypeFromString and enumerated fields through each enum's
 * getEnum. A field whose position is -1 or beyond the line keeps its default: 0, false or null.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedLinkProfiles extends ResponseMsg {
	
	// Index of the RF Mode
	public byte RFModeIndex; 
	
	/**
	 * Enum fields stay null when their column is missing.
	 */
	public ENUM_DEVIDE_RATIO DivideRatio;
	
	// Backscatter data rate
	public int BDR;
	
	// Modulation type M
	public ENUM_MODULATION M;
	
	public ENUM_FORWARD_LINK_MODULATION FLM;
	
	// Reader bit zero modulation	
	public int PIE;
	
	/**
	 * The Tari values are stored as the parsed ints, with no unit conversion here.
	 */
	public int MinTari;
	
	public int MaxTari;
	
	public int StepTari;
	
	public ENUM_SPECTRAL_MASK_INDICATOR SpectralMaskIndicator;
	
	public boolean EPCHAGTCConformance;
	
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
	}
	
	// parse response string to Supported Link profiles
	public static Response_SupportedLinkProfiles FromString(String responseBody, MetaData mData){
		// The cast needs the metadata built for this response type; another MetaData subclass
		// throws ClassCastException.
		SupportedLinkProfilesMetaData linkProfilesMetaData = (SupportedLinkProfilesMetaData)mData;
		// new Supported Link Profile Reponse
		Response_SupportedLinkProfiles supLinkProfileResp = new Response_SupportedLinkProfiles();
		// split each value
		String[] attValues = responseBody.split(",", -1);

		// Every block below repeats one check: the position must be set and less than the number
		// of fields, so with 11 fields position 11 is skipped.
		if(-1 != linkProfilesMetaData.rfModeIndexPos && linkProfilesMetaData.rfModeIndexPos < attValues.length){
			String att = attValues[linkProfilesMetaData.rfModeIndexPos];
			// The byte cast unboxes the helper's result and throws ClassCastException unless it is
			// a Byte.
			if(null != att)
				supLinkProfileResp.RFModeIndex = (byte)ASCIIUtil.ParseValueTypeFromString(att,"byte", "");
		}

		if(-1 != linkProfilesMetaData.divideRatioPos && linkProfilesMetaData.divideRatioPos < attValues.length){
			String att = attValues[linkProfilesMetaData.divideRatioPos];
			// The raw text goes to ENUM_DEVIDE_RATIO.getEnum, and whatever it returns is stored.
			if(null != att)
				supLinkProfileResp.DivideRatio = ENUM_DEVIDE_RATIO.getEnum(att);
		}

		if(-1 != linkProfilesMetaData.bdrPos && linkProfilesMetaData.bdrPos < attValues.length){
			String att = attValues[linkProfilesMetaData.bdrPos];
			if(null != att)
				supLinkProfileResp.BDR = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}

		if(-1 != linkProfilesMetaData.mPos && linkProfilesMetaData.mPos < attValues.length){
			String att = attValues[linkProfilesMetaData.mPos];
			if(null != att)
				supLinkProfileResp.M = ENUM_MODULATION.getEnum(att);
		}

		// M and FLM come from separate label positions, so their columns may appear in either
		// order.
		if(-1 != linkProfilesMetaData.flmPos && linkProfilesMetaData.flmPos < attValues.length){
			String att = attValues[linkProfilesMetaData.flmPos];
			if(null != att)
				supLinkProfileResp.FLM = ENUM_FORWARD_LINK_MODULATION.getEnum(att);
		}

		if(-1 != linkProfilesMetaData.piePos && linkProfilesMetaData.piePos < attValues.length){
			String att = attValues[linkProfilesMetaData.piePos];
			if(null != att)
				supLinkProfileResp.PIE = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}

		// The three Tari columns are each parsed through the same int path as BDR and PIE.
		if(-1 != linkProfilesMetaData.minTariPos && linkProfilesMetaData.minTariPos < attValues.length){
			String att = attValues[linkProfilesMetaData.minTariPos];
			if(null != att)
				supLinkProfileResp.MinTari = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}

		if(-1 != linkProfilesMetaData.maxTariPos && linkProfilesMetaData.maxTariPos < attValues.length){
			String att = attValues[linkProfilesMetaData.maxTariPos];
			if(null != att)
				supLinkProfileResp.MaxTari = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}

		if(-1 != linkProfilesMetaData.stepTariPos && linkProfilesMetaData.stepTariPos < attValues.length){
			String att = attValues[linkProfilesMetaData.stepTariPos];
			if(null != att)
				supLinkProfileResp.StepTari = (int)ASCIIUtil.ParseValueTypeFromString(att,"int", "");
		}

		if(-1 != linkProfilesMetaData.spectralMaskIndicatorPos && linkProfilesMetaData.spectralMaskIndicatorPos < attValues.length){
			String att = attValues[linkProfilesMetaData.spectralMaskIndicatorPos];
			if(null != att)
				supLinkProfileResp.SpectralMaskIndicator = ENUM_SPECTRAL_MASK_INDICATOR.getEnum(att);
		}

		// The flag is unboxed from the helper's result, so a non-Boolean result throws
		// ClassCastException.
		if(-1 != linkProfilesMetaData.epchagtcConformancePos && linkProfilesMetaData.epchagtcConformancePos < attValues.length){
			String att = attValues[linkProfilesMetaData.epchagtcConformancePos];
			if(null != att)
				supLinkProfileResp.EPCHAGTCConformance = (boolean)ASCIIUtil.ParseValueTypeFromString(att,"boolean", "");
		}

		// Fields are filled independently, so a line missing some columns still returns a profile
		// with the rest set.
		return supLinkProfileResp;


	}

}
