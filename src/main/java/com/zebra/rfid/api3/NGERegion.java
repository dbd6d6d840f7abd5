package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * A region of RegionConfig.NGERegionInfo and the communication standards offered in it.
 */
public class NGERegion {
    public REGION_CODE RegionCode;
    public String RegionName;
    public List<CommunicationStandard> StandardLists = new ArrayList<>();

    public NGERegion(REGION_CODE regionCode, String regionName) {
        this.RegionCode = regionCode;
        this.RegionName = regionName;
    }
}
