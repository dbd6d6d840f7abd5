/*
 * Shared setup for the handheld configuration tests. Before each test a simulated reader with one
 * tag is paired over Bluetooth, found through Readers and connected. After each test the reader is
 * disconnected if still connected, and Readers is disposed. Subclasses can override model() to
 * pair a reader with a different name.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertTrue;

import com.zebra.rfid.api3.support.SimBluetoothReader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.reader.SimulatedAsciiReader;

/** A handheld reader paired over Bluetooth and connected, as the HandheldConfig tests start. */
public abstract class HandheldConfigBase {
    protected SimulatedAsciiReader sim;
    protected Readers readers;
    protected RFIDReader reader;

    /** The reader model the simulated reader names itself by. */
    protected String model() {
        return "RFD4031-G10B700-US";
    }

    @Before
    public void pairAndConnect() throws Exception {
        // model() is called here during setup, so a subclass override takes effect before pairing.
        sim = new SimulatedAsciiReader(model(), "20345520100011");
        sim.addTag("E28011606000020D6B3E1A2B", "E2801160200074CF085609FD", "00112233445566778899AABBCCDDEEFF");
        SimBluetoothReader.pair(sim, "00:11:22:33:44:55");
        readers = new Readers(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        // The first listed reader is taken without checking the count, relying on it being the
        // only paired device.
        reader = readers.GetAvailableRFIDReaderList().get(0).getRFIDReader();
        reader.connect();
        assertTrue(reader.isConnected());
    }

    @After
    public void disconnect() throws Exception {
        if (reader.isConnected())
            reader.disconnect();
        readers.Dispose();
    }
}
