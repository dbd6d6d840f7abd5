/*
 * Pairs a simulated handheld over Bluetooth, initializes and connects the RFID manager on that
 * transport, and asks it for a firmware update from an empty temporary file. The call must return
 * false, and ReadData must then report the updatefirmware command with status 1, where a
 * successful update reports status 0.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.api3.support.SimBluetoothReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.reader.SimulatedAsciiReader;

/** A handheld reader over Bluetooth takes no software update from the app. */
@RunWith(RobolectricTestRunner.class)
public class MgmtAsciiUpdateTest {
    /**
     * Taken from the static getRFIDManagerAPI, so the After hook disconnects it after each test.
     */
    private final RFIDManagerAPI manager = RFIDManagerAPI.getRFIDManagerAPI();

    @After
    public void disconnect() {
        manager.Disconnect();
    }

    @Test
    public void firmwareUpdateIsUnsupportedAndReportedAsFailed() throws Exception {
        SimBluetoothReader.pair(new SimulatedAsciiReader("RFD4031-G10B700-US", "20345520100011"), "00:11:22:33:44:55");
        // The file stays empty; the update is refused before its contents matter.
        File image = File.createTempFile("rfd40", ".bin");
        image.deleteOnExit();

        manager.initialize(RuntimeEnvironment.getApplication(), ENUM_TRANSPORT.BLUETOOTH);
        assertTrue(manager.connect());

        // the protocol refuses the update, so the manager reports it as failed
        assertFalse(manager.doFirmwareUpdate(image.getPath(), false, false));
        assertEquals("Command:updatefirmware,Status:1", manager.ReadData());
    }
}
