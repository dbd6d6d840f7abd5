/*
 * Sets the Robolectric build product and installs a simulated NGE reader, then connects an
 * RFIDReader built for the RE_SERIAL port, as the built-in reader. Each test uses a fresh
 * ReaderManagement with no login. The first checks that a listed region can be set, that a region
 * the reader's SKU does not list and a software update before login are usage errors, and that
 * login is unsupported. The second reads back the standard of the region just set.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.reader.SimulatedNgeReader;

/** Reader management of the built-in reader (NGE): region setup works, login does not. */
@RunWith(RobolectricTestRunner.class)
public class MgmtReaderManagementTest {
    private RFIDReader reader;

    @Before
    public void builtInReader() throws Exception {
        // The product name and the installed simulator are both in place before IReaders and the
        // reader are created and connected.
        ShadowBuild.setProduct("TC53E_US");
        SimulatedNgeReader.install(new SimulatedNgeReader("RE40", "22118520100777"));
        IReaders.getInstance(RuntimeEnvironment.getApplication());
        reader = new RFIDReader("rfid", 921600, "RE_SERIAL");
        reader.connect();
    }

    @After
    public void disconnect() throws Exception {
        if (reader.isConnected()) {
            reader.disconnect();
        }
    }

    @Test
    public void regionIsSetWithoutLoginAndLoginIsUnsupported() throws Exception {
        // Built without arguments or login; region calls still go to the connected reader.
        ReaderManagement management = new ReaderManagement();
        management.setActiveRegion("United States/Canada", "United States");
        try {
            // a region the reader's SKU does not list
            management.setActiveRegion("Germany", "Europe");
            fail("region of another SKU set");
        } catch (InvalidUsageException expected) {
        }

        try {
            // With no login there is no software update to hand out, so this is a usage error.
            management.getSoftwareUpdate();
            fail("software update handed out before login");
        } catch (InvalidUsageException expected) {
        }
        try {
            // Login fails as unsupported, and isLoggedIn stays false afterwards.
            management.login(new LoginInfo(), READER_TYPE.FX);
            fail("login on the built-in reader");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        }
        assertFalse(management.isLoggedIn());
    }

    /** The standard of the region set is read back, with its channels. */
    @Test
    public void activeRegionStandardIsReadBack() throws Exception {
        ReaderManagement management = new ReaderManagement();
        management.setActiveRegion("United States/Canada", "United States");
        CommunicationStandardInfo standard = management.getActiveRegionStandardInfo();
        assertEquals("FCC", standard.getStandardName());
        // The standard and its three channel values must come back exactly as the simulated reader
        // holds them for this region.
        assertArrayEquals(new int[]{902750, 915250, 927250}, standard.getChannelFrequencyValueList());
    }
}
