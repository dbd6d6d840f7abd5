package com.zebra.rfid.api3.support;

import com.zebra.rfid.sim.ZiotcFixedReaderSim;

import java.net.InetAddress;

import static org.junit.Assume.assumeNotNull;

/**
 * The ZIOTC fixed reader stand-in for a test, with the platform seen as Android (the library
 * picks its Android layer from java.vendor). The library refuses loopback addresses for the login,
 * so the stand-in listens on the address of the tests' network namespace (.ci/run; system property
 * "ziotc.sim.host" names another); its web socket needs port 443 there.
 */
public final class ZiotcReaderFixture {

    public static final String PASSWORD = "change";

    public final ZiotcFixedReaderSim sim;
    private final String vendor;

    private ZiotcReaderFixture(ZiotcFixedReaderSim sim, String vendor) {
        this.sim = sim;
        this.vendor = vendor;
    }

    public static ZiotcReaderFixture start() throws Exception {
        InetAddress address = ZiotcFixedReaderSim.hostAddress();
        assumeNotNull(address);
        ZiotcFixedReaderSim sim = new ZiotcFixedReaderSim(address, PASSWORD);
        sim.start();
        String vendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", "The Android Project");
        return new ZiotcReaderFixture(sim, vendor);
    }

    public com.zebra.rfid.api3.RFIDReader connect() throws Exception {
        com.zebra.rfid.api3.RFIDReader reader = new com.zebra.rfid.api3.RFIDReader(sim.getHost(), sim.getRestPort(), 0, "ZIOTC", "ZIOTC");
        reader.setPassword(PASSWORD);
        reader.connect();
        return reader;
    }

    public void stop() throws Exception {
        System.setProperty("java.vendor", vendor);
        sim.stop();
    }
}
