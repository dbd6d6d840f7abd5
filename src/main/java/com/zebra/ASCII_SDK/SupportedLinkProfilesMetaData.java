/*
 * Finds, in a comma-separated line of link-profile field labels, the token position of each of
 * eleven labels, so that Response_SupportedLinkProfiles can read a value line at the same
 * positions. Each position starts at -1 and only an exact token match changes it, so a missing
 * label leaves its response field at its default.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class SupportedLinkProfilesMetaData extends MetaData {
    public int rfModeIndexPos = -1;
    public int divideRatioPos = -1;
    public int bdrPos = -1;
    public int mPos = -1;
    public int flmPos = -1;
    public int piePos = -1;
    public int minTariPos = -1;
    public int maxTariPos = -1;
    public int stepTariPos = -1;
    public int spectralMaskIndicatorPos = -1;
    public int epchagtcConformancePos = -1;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.SUPPORTEDLINKPROFILES;
    }

    public static SupportedLinkProfilesMetaData fromString(String respStr) {
        SupportedLinkProfilesMetaData supportedLinkProfilesMetaData = new SupportedLinkProfilesMetaData();
        // Split without a limit drops trailing empty tokens, which cannot hold a label anyway, so
        // the positions are unaffected.
        List<String> myResponseValues = Arrays.asList(respStr.split(","));

        //..get indices of each item which is interested in
        if (respStr.contains("RFModeIndex:"))
            supportedLinkProfilesMetaData.rfModeIndexPos = myResponseValues.indexOf("RFModeIndex:");
        if (respStr.contains("DivideRatio:"))
            supportedLinkProfilesMetaData.divideRatioPos = myResponseValues.indexOf("DivideRatio:");
        if (respStr.contains("BDR:"))
            supportedLinkProfilesMetaData.bdrPos = myResponseValues.indexOf("BDR:");
        // contains("M:") is true whenever any token ends in M before its colon, but mPos comes
        // from indexOf, which needs a token equal to "M:"; "BDR:,M:" gives mPos 1.
        if (respStr.contains("M:"))
            supportedLinkProfilesMetaData.mPos = myResponseValues.indexOf("M:");
        if (respStr.contains("FLM:"))
            supportedLinkProfilesMetaData.flmPos = myResponseValues.indexOf("FLM:");
        if (respStr.contains("PIE:"))
            supportedLinkProfilesMetaData.piePos = myResponseValues.indexOf("PIE:");
        if (respStr.contains("MinTari:"))
            supportedLinkProfilesMetaData.minTariPos = myResponseValues.indexOf("MinTari:");
        if (respStr.contains("MaxTari:"))
            supportedLinkProfilesMetaData.maxTariPos = myResponseValues.indexOf("MaxTari:");
        if (respStr.contains("StepTari:"))
            supportedLinkProfilesMetaData.stepTariPos = myResponseValues.indexOf("StepTari:");
        if (respStr.contains("SpectralMaskIndicator:"))
            supportedLinkProfilesMetaData.spectralMaskIndicatorPos = myResponseValues.indexOf("SpectralMaskIndicator:");
        if (respStr.contains("EPCHAGTCConformance:"))
            supportedLinkProfilesMetaData.epchagtcConformancePos = myResponseValues.indexOf("EPCHAGTCConformance:");

        // For "RFModeIndex:,BDR:,M:" this returns rfModeIndexPos 0, bdrPos 1, mPos 2 and -1 for
        // the rest.
        return supportedLinkProfilesMetaData;

    }
}
