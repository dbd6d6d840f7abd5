package com.zebra.rfid.api3.support;

import com.zebra.rfid.sim.ZiotcFixedReaderSim;

import java.net.InetAddress;

import static org.junit.Assert.assertNotNull;

/**
 * The ZIOTC fixed reader stand-in for a test. The library refuses loopback addresses for the
 * login, so the stand-in listens on the address of the tests' network namespace (.ci/run; system
 * property "ziotc.sim.host" names another); its web socket needs port 443 there.
 */
public final class ZiotcReaderFixture {

    public static final String PASSWORD = "change";

    public final ZiotcFixedReaderSim sim;

    private ZiotcReaderFixture(ZiotcFixedReaderSim sim) {
        this.sim = sim;
    }

    public static ZiotcReaderFixture start() throws Exception {
        InetAddress address = ZiotcFixedReaderSim.hostAddress();
        // Fails at once with a readable message when no address outside loopback exists, rather
        // than later at login.
        assertNotNull("no address for the stand-in reader outside loopback (the tests' network namespace)", address);
        ZiotcFixedReaderSim sim = new ZiotcFixedReaderSim(address, PASSWORD);
        sim.start();
        return new ZiotcReaderFixture(sim);
    }

    public com.zebra.rfid.api3.RFIDReader connect() throws Exception {
        com.zebra.rfid.api3.RFIDReader reader = new com.zebra.rfid.api3.RFIDReader(sim.getHost(), sim.getRestPort(), 0, "ZIOTC", "ZIOTC");
        reader.setPassword(PASSWORD);
        reader.connect();
        return reader;
    }

    public void stop() throws Exception {
        // This does not disconnect readers; ZiotcModeTest disconnects its reader before stopping.
        sim.stop();
    }
}
