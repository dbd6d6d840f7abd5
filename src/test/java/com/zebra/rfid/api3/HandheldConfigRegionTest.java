/*
 * Checks region handling on the connected reader from HandheldConfigBase. It covers the supported
 * regions and their channels, a regulatory change that reads back, and an unknown region that is
 * refused while the current region stays USA.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's regions, its regulatory configuration set and read back. */
@RunWith(RobolectricTestRunner.class)
public class HandheldConfigRegionTest extends HandheldConfigBase {

    @Test
    public void regulatoryConfigComesBackFromTheReader() throws Exception {
        RegulatoryConfig regulatory = reader.Config.getRegulatoryConfig();
        assertEquals("USA", regulatory.getRegion());

        // Index 0 of the supported regions is EU here. Its channels come from a separate Config
        // query on that RegionInfo.
        RegionInfo eu = reader.ReaderCapabilities.SupportedRegions.getRegionInfo(0);
        assertEquals("EU", eu.getRegionCode());
        assertArrayEquals(new String[]{"865700", "866300", "866900", "867500"},
                reader.Config.getRegionInfo(eu).getSupportedChannels());

        regulatory.setRegion("EU");
        regulatory.setIsHoppingOn(false);
        // Two of the four supported channels are enabled with hopping off. The read-back returns
        // just those two, in the same order.
        regulatory.setEnabledChannels(new String[]{"865700", "866900"});
        reader.Config.setRegulatoryConfig(regulatory);
        regulatory = reader.Config.getRegulatoryConfig();
        assertEquals("EU", regulatory.getRegion());
        assertFalse(regulatory.isHoppingon());
        assertArrayEquals(new String[]{"865700", "866900"}, regulatory.getEnabledchannels());
    }

    @Test
    public void aRegionTheReaderDoesNotSupportIsRefused() throws Exception {
        RegulatoryConfig regulatory = reader.Config.getRegulatoryConfig();
        regulatory.setRegion("XYZ");
        try {
            reader.Config.setRegulatoryConfig(regulatory);
            fail("the reader must refuse an unknown region");
        } catch (OperationFailureException e) {
            assertEquals("Region Not Supported", e.getVendorMessage());
        }
        // The reader still reports USA after the refused set, so a failed set leaves the stored
        // configuration unchanged.
        assertEquals("USA", reader.Config.getRegulatoryConfig().getRegion());
    }
}
