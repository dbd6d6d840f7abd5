/*
 * Builds one supported-link-profile entry from a comma-separated line, filling eleven fields from
 * the column positions held in SupportedLinkProfilesMeta. Numeric columns are parsed through
 * ASCIIUtil.ParseValueTypeFromString and cast to byte or int, and the boolean column is parsed and
 * unboxed. The four enum columns are handed as raw text to each enum's getEnum. Every read first
 * checks that the index is not -1 and lies inside the split line, so a short line leaves the
 * remaining fields at 0, false or null.
 */
package com.zebra.ASCII_SDK;

public class Response_SupportedLinkProfiles extends ResponseMsg 
{
	public byte RFModeIndex;
	public ENUM_DEVIDE_RATIO DivideRatio;
	public int BDR;
	public ENUM_MODULATION M;
	public ENUM_FORWARD_LINK_MODULATION FLM;
	public int PIE;
	public int MinTari;
	public int MaxTari;
	public int StepTari;
	public ENUM_SPECTRAL_MASK_INDICATOR SpectralMaskIndicator;
	public boolean EPCHAGTCConformance;
	
	public static Response_SupportedLinkProfiles FromString(String inputStr, MetaData mData)
	{
		SupportedLinkProfilesMeta meta = (SupportedLinkProfilesMeta)mData;
		String field;
		Response_SupportedLinkProfiles data = new Response_SupportedLinkProfiles();

		// Splitting with a limit of -1 keeps empty trailing columns. A line ending in a comma
		// therefore still has a slot for the last index, which yields an empty string there rather
		// than being dropped.
		String[] parts = inputStr.split(",",-1);

		if (-1 != meta.rfModeIndex && meta.rfModeIndex < parts.length)
		{
			field = parts[meta.rfModeIndex];
			if (null != field)
			{
				data.RFModeIndex = (byte)ASCIIUtil.ParseValueTypeFromString(field, "byte", "");
			}
		}
		if (-1 != meta.divideRatioIndex && meta.divideRatioIndex < parts.length)
		{
			field = parts[meta.divideRatioIndex];
			if (null != field)
			{
				// Enum columns reach getEnum as raw text, with no trimming or number parsing done
				// here.
				data.DivideRatio = ENUM_DEVIDE_RATIO.getEnum(field);
			}
		}
		if (-1 != meta.bdrIndex && meta.bdrIndex < parts.length)
		{
			field = parts[meta.bdrIndex];
			if (null != field)
			{
				data.BDR = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.mIndex && meta.mIndex < parts.length)
		{
			field = parts[meta.mIndex];
			if (null != field)
			{
				data.M = ENUM_MODULATION.getEnum(field);
			}
		}		
		if (-1 != meta.flmIndex && meta.flmIndex < parts.length)
		{
			field = parts[meta.flmIndex];
			if (null != field)
			{
				data.FLM = ENUM_FORWARD_LINK_MODULATION.getEnum(field);
			}
		}
		if (-1 != meta.pieIndex && meta.pieIndex < parts.length)
		{
			field = parts[meta.pieIndex];
			if (null != field)
			{
				data.PIE = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.minTariIndex && meta.minTariIndex < parts.length)
		{
			field = parts[meta.minTariIndex];
			if (null != field)
			{
				data.MinTari = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.maxTariIndex && meta.maxTariIndex < parts.length)
		{
			field = parts[meta.maxTariIndex];
			if (null != field)
			{
				data.MaxTari = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.stepTariIndex && meta.stepTariIndex < parts.length)
		{
			field = parts[meta.stepTariIndex];
			if (null != field)
			{
				data.StepTari = (int)ASCIIUtil.ParseValueTypeFromString(field, "int", "");
			}
		}
		if (-1 != meta.spectralMaskIndicatorIndex && meta.spectralMaskIndicatorIndex < parts.length)
		{
			field = parts[meta.spectralMaskIndicatorIndex];
			if (null != field)
			{
				data.SpectralMaskIndicator = ENUM_SPECTRAL_MASK_INDICATOR.getEnum(field);
			}
		}		
		if (-1 != meta.epcHagtcConformanceIndex && meta.epcHagtcConformanceIndex < parts.length)
		{
			field = parts[meta.epcHagtcConformanceIndex];
			if (null != field)
			{
				data.EPCHAGTCConformance = (boolean)ASCIIUtil.ParseValueTypeFromString(field, "boolean", ""); 
			}
		}

		return data;
	}
	
	@Override
	public RESPONSE_TYPE getResponseType()
	{
		return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
	}
}
