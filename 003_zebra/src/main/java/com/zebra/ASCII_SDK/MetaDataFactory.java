/*
 * Parses the XML text of a reader response into metadata, choosing the parser by command name
 * after trimming surrounding whitespace. Inventory, read, tag-access, buffer, crypto, tag listing
 * and brand-check commands all use TagDataMeta's parser. Region, link-profile, version, locate,
 * capability, attribute and connection-list queries each use their own Meta class.
 */
package com.zebra.ASCII_SDK;

class MetaDataFactory
{
    public static MetaData createMetaData(String cmd,String xmlText)
    {
        MetaData result = null;
        // The match is exact and case-sensitive after trim, so " read " matches but "Read" does
        // not and leaves the result null; a null cmd throws NullPointerException at trim.
        switch(cmd.trim())
        {
            case "simulateinventory":
            case "inventory":
            // For example, "inventory" falls through to this line, so its XML is parsed with
            // TagDataMeta.parseIndexes.
            case "read": result = TagDataMeta.parseIndexes(xmlText); break;
            case "write":
            case "lock":
            case "kill": result = TagDataMeta.parseIndexes(xmlText); break;
            case "blockerase":
            case "blockpermalock": result = TagDataMeta.parseIndexes(xmlText); break;
            case "execaccesssequence": result = TagDataMeta.parseIndexes(xmlText); break;
            case "authenticate": result = TagDataMeta.parseIndexes(xmlText); break;
            case "readbuffer": result = TagDataMeta.parseIndexes(xmlText); break;
            case "untraceable": result = TagDataMeta.parseIndexes(xmlText); break;
            case "crypto": result = TagDataMeta.parseIndexes(xmlText); break;
            case "gettags": result = TagDataMeta.parseIndexes(xmlText); break;
            case "brandcheck": result = TagDataMeta.parseIndexes(xmlText); break;
            case "getallsupportedregions": result = SupportedRegionsMeta.parseIndexes(xmlText); break;
            case "getregion": result = RegulatoryConfigMeta.parseIndexes(xmlText); break;
            case "getsupportedlinkprofiles": result = SupportedLinkProfilesMeta.parseIndexes(xmlText); break;
            case "getversion": result = VersionInfoMeta.parseIndexes(xmlText); break;
            case "locatetag": result = TagProximityPercentMeta.parseIndexes(xmlText); break;
            case "getcapabilities": result = CapabilitiesMeta.parseIndexes(xmlText); break;
            case "getattrinfo": result = AttributeInfoMeta.parseIndexes(xmlText); break;
            case "admlistconnections":  result = ListConnectionsMeta.parseIndexes(xmlText); break;
        }
        // Null whenever no case matched, so callers must handle an unknown command.
        return result;
    }
}
