/*
 * Tests a simulated handheld reader: device settings must round-trip through the reader, an
 * overlong friendly name must be refused, GPIO must be absent, logger toggles must reach the
 * simulator, and cradle status must be read from a split reply. The `reader` and `sim` fields are
 * inherited from the base class. The docked test swaps simulators by disconnecting, switching on a
 * new simulator at a Bluetooth address, then reconnecting.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.bluetooth.BluetoothAdapter;

import com.zebra.rfid.api3.support.SimBluetoothReader;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.reader.SimulatedAsciiReader;

/** GPIO, device settings and logging on a handheld reader. */
@RunWith(RobolectricTestRunner.class)
public class HandheldConfigDeviceTest extends HandheldConfigBase {

    /** Each setting goes to the reader and a get reads it back from the reader. */
    @Test
    public void deviceSettingsComeBackFromTheReader() throws Exception {
        reader.Config.setBeeperVolume(BEEPER_VOLUME.LOW_BEEP);
        assertEquals(BEEPER_VOLUME.LOW_BEEP, reader.Config.getBeeperVolume());
        reader.Config.setBatchMode(BATCH_MODE.AUTO);
        assertEquals(BATCH_MODE.AUTO, reader.Config.getBatchModeConfig());

        // Unique tag report starts disabled before any set, and the boolean setter maps true to
        // ENABLE and false to DISABLE.
        assertEquals(UNIQUE_TAG_REPORT_SETTING.DISABLE, reader.Config.getUniqueTagReport());
        reader.Config.setUniqueTagReport(true);
        assertEquals(UNIQUE_TAG_REPORT_SETTING.ENABLE, reader.Config.getUniqueTagReport());
        reader.Config.setUniqueTagReport(false);
        assertEquals(UNIQUE_TAG_REPORT_SETTING.DISABLE, reader.Config.getUniqueTagReport());

        // This is the name the simulated model reports before any change.
        assertEquals("RFD4031-G10B700-US", reader.Config.getFriendlyName());
        reader.Config.setFriendlyName("Dock7");
        assertEquals("Dock7", reader.Config.getFriendlyName());

        assertEquals(READER_POWER_STATE.POWER_STATE_ACTIVE, reader.Config.getReaderPowerState());
        reader.Config.setReaderPowerState(READER_POWER_STATE.POWER_STATE_STANDBY);
        assertEquals(READER_POWER_STATE.POWER_STATE_STANDBY, reader.Config.getReaderPowerState());
    }

    /** A friendly name longer than the reader takes is refused before it is sent. */
    @Test
    public void aTooLongFriendlyNameIsRefused() throws Exception {
        try {
            // The name has 19 characters, over the 17-character limit the failure message states.
            reader.Config.setFriendlyName("ThisNameIsTooLong18");
            fail("names longer than 17 characters are refused");
        } catch (InvalidUsageException expected) {
        }
        // The unchanged name shows the refused value was never applied.
        assertEquals("RFD4031-G10B700-US", reader.Config.getFriendlyName());
    }

    /** A handheld reader reports no GPIO ports, so every port index is out of range. */
    @Test
    public void aHandheldReaderHasNoGpio() throws Exception {
        assertEquals(0, reader.Config.GPI.getLength());
        assertEquals(0, reader.Config.GPO.getLength());
        try {
            // With zero ports, index 1 is out of range and must throw InvalidUsageException.
            reader.Config.GPO.setPortState(1, GPO_PORT_STATE.TRUE);
            fail("a handheld reader has no GPO port 1");
        } catch (InvalidUsageException expected) {
        }
    }

    /** The reader's loggers switch on and off. */
    @Test
    public void readerLoggersSwitchOnAndOff() throws Exception {
        reader.Config.setreaderlog("DEBUGLOGGER_STATE", true);
        // The asserts expect "2" for a logger once it is switched on and "0" once it is off; the
        // debug logger is read at index 3 and the realtime logger at index 1.
        assertEquals("2", sim.getLoggerTarget(3));
        reader.Config.setreaderlog("REALTIMELOGGER_STATE", true);
        assertEquals("2", sim.getLoggerTarget(1));
        reader.Config.setreaderlog("DEBUGLOGGER_STATE", false);
        assertEquals("0", sim.getLoggerTarget(3));
    }

    /** A reader that sits on its cradle reports it. */
    @Test
    public void aDockedReaderReportsItsCradle() throws Exception {
        // Disconnecting first makes the later connect attach to the docked simulator.
        reader.disconnect();
        SimulatedAsciiReader docked = new SimulatedAsciiReader(model(), "20345520100011") {
            private Consumer<String> host;

            @Override
            public synchronized void setHost(Consumer<String> host) {
                // Keeping the host lets receive answer directly, while delegating keeps the base
                // wiring.
                this.host = host;
                super.setHost(host);
            }

            @Override
            public void receive(String text) {
                // Every other command goes to the standard simulator, so the connect exchange
                // still works.
                if (!text.startsWith("getcradlestatus")) {
                    super.receive(text);
                    return;
                }
                // The reply spans three host lines, with the value on its own line and a trailing
                // empty line; getCradleStatus must still yield true.
                host.accept("Command:getcradlestatus,Status:OK,cradleStatus:");
                host.accept(",,true");
                host.accept("");
            }
        };
        // Registers the docked simulator under this device address so the reconnect reaches it.
        SimBluetoothReader.switchOn(docked, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        reader.connect();
        assertTrue(reader.Config.getCradleStatus());
    }
}
