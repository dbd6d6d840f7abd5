/*
 * Connects to the simulated fixed reader of ZiotcReaderFixture and checks the connection. It reads
 * the identity and antenna count after connect, checks that process-wide HTTPS defaults are left
 * untouched, and checks that a wrong password is refused. The fixture is started fresh for each
 * test and stopped afterwards, and tests that connect also disconnect.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zebra.rfid.api3.support.ZiotcReaderFixture;
import com.zebra.rfid.sim.ZiotcFixedReaderSim;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connect to a fixed reader over ZIOTC with its password, and disconnect. */
@RunWith(RobolectricTestRunner.class)
public class ZiotcReaderTest {

    private ZiotcReaderFixture fixture;
    private ZiotcFixedReaderSim sim;

    @Before
    public void setUp() throws Exception {
        fixture = ZiotcReaderFixture.start();
        sim = fixture.sim;
    }

    @After
    public void tearDown() throws Exception {
        fixture.stop();
    }

    @Test
    public void connectsWithPasswordAndDisconnects() throws Exception {
        RFIDReader reader = fixture.connect();
        assertTrue(reader.isConnected());
        // Both values are read from the reader after connect: its serial SIM000001 and its four
        // antennas.
        assertEquals("SIM000001", reader.ReaderCapabilities.getSerialNumber());
        assertEquals(4, reader.ReaderCapabilities.getNumAntennaSupported());
        reader.disconnect();
        assertFalse(reader.isConnected());
    }

    @Test
    public void connectLeavesTheProcessHttpsDefaultsAlone() throws Exception {
        // The default factory and verifier are captured before connect. assertSame then requires
        // the very same objects afterwards, not equal replacements.
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        RFIDReader reader = fixture.connect();
        assertTrue(reader.isConnected());
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
        reader.disconnect();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Built by hand instead of through the fixture, so a wrong password can be set before
        // connecting.
        RFIDReader reader = new RFIDReader(sim.getHost(), sim.getRestPort(), 0, "ZIOTC", "ZIOTC");
        reader.setPassword("wrong");
        try {
            reader.connect();
            fail("connect with a wrong password");
        } catch (OperationFailureException e) {
            // A wrong password must surface as RFID_HOST_SECURITY_KEY_ERROR. The reader stays
            // disconnected, so there is nothing to disconnect afterwards.
            assertEquals(RFIDResults.RFID_HOST_SECURITY_KEY_ERROR, e.getResults());
        }
        assertFalse(reader.isConnected());
    }
}
