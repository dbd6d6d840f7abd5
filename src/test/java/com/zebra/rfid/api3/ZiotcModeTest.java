/*
 * Checks how a ZIOTC reader's operating mode is built and sent, using ZiotcReaderFixture. Each
 * test's setUp starts and connects the fixture, and tearDown disconnects and stops it. Mode state
 * is read back through getMode. What the reader actually received is read from the fixture's sim
 * as a list of SetMode bodies.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zebra.rfid.api3.support.ZiotcReaderFixture;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Operating mode of a ZIOTC reader. The mode setters only fill the protocol's mode cache;
 * the reader gets the mode with the next SetMode (here the inventory's). The IoT endpoint calls
 * are not supported by this protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class ZiotcModeTest {

    private ZiotcReaderFixture fixture;
    private RFIDReader reader;

    @Before
    public void setUp() throws Exception {
        fixture = ZiotcReaderFixture.start();
        reader = fixture.connect();
    }

    @After
    public void tearDown() throws Exception {
        reader.disconnect();
        fixture.stop();
    }

    @Test
    public void inventoryModeReachesTheReaderWithTheNextSetMode() throws Exception {
        reader.Config.setOperatingMode(ENUM_OPERATING_MODE.INVENTORY_MODE);
        reader.Config.setInventoryModeSettings("seconds", 5);

        JSONObject cached = reader.Config.getMode();
        assertEquals("INVENTORY", cached.getString("type"));
        // The cached mode lists all four antennas of the simulated reader.
        assertEquals(4, cached.getJSONArray("antennas").length());
        assertEquals(5, cached.getJSONObject("modeSpecificSettings").getJSONObject("interval").getInt("value"));
        // The count is taken after the settings, so only SetModes caused by the inventory are
        // compared.
        int modesBefore = fixture.sim.getModes().size();

        reader.Actions.Inventory.perform();
        reader.Actions.Inventory.stop();

        List<JSONObject> modes = fixture.sim.getModes();
        // One perform and stop adds exactly one SetMode, and it carries the cached interval unit.
        assertEquals(modesBefore + 1, modes.size());
        JSONObject sent = modes.get(modes.size() - 1);
        assertEquals("INVENTORY", sent.getString("type"));
        assertEquals("seconds", sent.getJSONObject("modeSpecificSettings").getJSONObject("interval").getString("unit"));
    }

    @Test
    public void aSecondPreFilterJoinsTheAntennasFirst() throws Exception {
        for (String hex : new String[] {"3008", "E280"}) {
            PreFilters.PreFilter filter = reader.Actions.PreFilters.new PreFilter();
            filter.setAntennaID((short) 1);
            filter.setTagPattern(hex);
            filter.setTagPatternBitCount(16);
            filter.setFilterAction(FILTER_ACTION.FILTER_ACTION_STATE_AWARE);
            reader.Actions.PreFilters.add(filter);
        }
        // getPreFilter(1) returns the second filter added, and its index must be 1.
        assertEquals(1, reader.Actions.PreFilters.getPreFilter(1).getFilterIndex());
        // Both filters end up as two entries in the first select group of the mode, rather than in
        // separate groups.
        assertEquals(2, reader.Config.getMode().getJSONArray("selects").getJSONArray(0).length());
    }

    @Test
    public void endpointConfigurationIsUnsupported() throws Exception {
        try {
            // The endpoint call must fail with RFID_READER_FUNCTION_UNSUPPORTED instead of
            // returning names.
            reader.Config.getEndpointNames();
            fail("endpoint names on this build");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        }
    }
}
