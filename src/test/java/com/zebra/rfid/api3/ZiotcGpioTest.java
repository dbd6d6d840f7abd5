/*
 * Checks the general-purpose inputs and outputs of a simulated ZIOTC reader through the library's
 * Config.GPI and Config.GPO. Port states are set or read on the simulator side and compared with
 * what the library reports, in both directions. A second test checks that enabling an input port
 * is refused.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.api3.support.ZiotcReaderFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GPI and GPO ports of a ZIOTC fixed reader, read and driven over REST. */
@RunWith(RobolectricTestRunner.class)
public class ZiotcGpioTest {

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
    public void readsGpiAndDrivesGpo() throws Exception {
        // The port counts come from the simulator: two inputs and four outputs.
        assertEquals(2, reader.Config.GPI.getLength());
        assertEquals(4, reader.Config.GPO.getLength());

        // Inputs are set on the simulator first, so the reads below have to fetch the live state
        // over REST. Ports are numbered from 1, up to getLength().
        fixture.sim.setGpi(1, true);
        fixture.sim.setGpi(2, false);
        assertEquals(GPI_PORT_STATE.GPI_PORT_STATE_HIGH, reader.Config.GPI.getPortState(1));
        assertEquals(GPI_PORT_STATE.GPI_PORT_STATE_LOW, reader.Config.GPI.getPortState(2));

        // Drives output 3 through the library, checks it on the simulator, then reads it back
        // through the library.
        reader.Config.GPO.setPortState(3, GPO_PORT_STATE.TRUE);
        assertTrue(fixture.sim.getGpo(3));
        assertEquals(GPO_PORT_STATE.TRUE, reader.Config.GPO.getPortState(3));
    }

    @Test
    public void enablingAGpiPortIsUnsupported() throws Exception {
        // enablePort has to throw; if the call returns, fail ends the test. The exception must
        // carry RFID_READER_FUNCTION_UNSUPPORTED.
        try {
            reader.Config.GPI.enablePort(1, true);
            fail("enablePort on a ZIOTC reader");
        } catch (OperationFailureException e) {
            assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        }
    }
}
