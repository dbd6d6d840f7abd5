package com.zebra.rfid.api3;

/**
 * Link profiles a regulatory plan allows: the default profile index and a bit mask of the
 * allowed profiles (bit n allows profile n).
 */
public class REGULATORY_LINKPROFILE_DATA {
    public byte defaultLinkProfile;
    /**
     * A long has 64 bits, so profiles 0 to 63; mask 0x5 allows profiles 0 and 2.
     */
    public long linkProfileMask;

    public REGULATORY_LINKPROFILE_DATA(byte defaultLinkProfile, long linkProfileMask) {
        this.defaultLinkProfile = defaultLinkProfile;
        this.linkProfileMask = linkProfileMask;
    }
}
