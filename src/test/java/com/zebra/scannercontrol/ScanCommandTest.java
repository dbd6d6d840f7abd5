/*
 * Runs opcode-plus-XML commands through SDKHandler against a simulated RS5100 scanner paired over
 * Bluetooth, as an app would. Before each test, the scanner is bonded with ScanConnectTest's
 * helper and served on the socket the shadows hand out. A session is then opened on the single
 * listed Bluetooth scanner, and after each test it is closed again. Each test compares the result
 * code of its commands and, where one exists, the XML output or the simulated scanner's own state.
 */
package com.zebra.scannercontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;

import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothSocket;

import standin.scanner.SimulatedScanner;

/** As an app does, opcode + XML commands run on a scanner through SDKHandler. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ScanCommandTest {

    private static final DCSSDKDefs.DCSSDK_RESULT SUCCESS = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    private static final DCSSDKDefs.DCSSDK_RESULT FAILURE = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;

    /**
     * A new simulated scanner for each test instance, so attribute values, LED state and beeps
     * start fresh.
     */
    private final SimulatedScanner scanner = new SimulatedScanner("RS5100-LR", "S19350523");
    private SDKHandler sdk;
    private int id;

    @Before
    public void connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = ScanConnectTest.pairScanner("00:11:22:33:44:55");
        // Under the Bluetooth shadows, this RFCOMM request returns the same socket the SDK later
        // opens, so serving its streams wires the simulator to the SDK's session.
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        // The scanner is served before SDKHandler is created and before the session is opened, so
        // the session's first exchange has a far end to answer it.
        scanner.serve(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        sdk = new SDKHandler(app);
        id = ScanConnectTest.listedId(sdk, BluetoothScanner.class);
        assertEquals(SUCCESS, sdk.dcssdkEstablishCommunicationSession(id));
    }

    @After
    public void disconnect() {
        // Ending the session is checked after every test, so a command that left the link broken
        // shows up as a failure here too.
        assertEquals(SUCCESS, sdk.dcssdkTerminateCommunicationSession(id));
    }

    /**
     * Wraps a command in the inArgs envelope with this session's scanner id. For example, id 1 and
     * "<x/>" give "<inArgs><scannerID>1</scannerID><cmdArgs><x/></cmdArgs></inArgs>".
     */
    private String args(String xml) {
        return "<inArgs><scannerID>" + id + "</scannerID><cmdArgs>" + xml + "</cmdArgs></inArgs>";
    }

    @Test
    public void setThenGetAttributesRoundTrip() {
        String set = args("<arg-xml><attrib_list><attribute><id>140</id><datatype>B</datatype>"
                + "<value>2</value></attribute></attrib_list></arg-xml>");
        // Opcode 5 with a one-byte attribute 140 of value 2. The simulator's stored beeper-volume
        // bytes must then be exactly {2}.
        assertEquals(SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(5, set, null, id));
        assertArrayEquals(new byte[]{2}, scanner.getAttributeValue(RMDAttributes.RMD_ATTR_BEEPER_VOLUME));

        StringBuilder out = new StringBuilder();
        String get = args("<arg-xml><attrib_list>533,140</attrib_list></arg-xml>");
        // Opcode 2 asks for 533 before 140, yet the pattern expects 140 first. The reply lists
        // attributes in ascending id order, with 533 holding the model name.
        assertEquals(SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(2, get, out, id));
        assertTrue(out.toString(), out.toString().matches(".*<attrib_list><attribute><id>140</id>.*<value>2</value>"
                + "</attribute><attribute><id>533</id>.*<value>RS5100-LR</value></attribute></attrib_list>.*"));
    }

    @Test
    public void readOnlyAttributeIsRefused() {
        String set = args("<arg-xml><attrib_list><attribute><id>534</id><datatype>S</datatype>"
                + "<value>X1</value></attribute></attrib_list></arg-xml>");
        // Attribute 534 cannot be written, so the whole opcode 5 command fails.
        assertEquals(FAILURE, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(5, set, null, id));
    }

    @Test
    public void unknownManagementOpcodeFails() {
        // Opcode 3 is not accepted as a management command and yields FAILURE.
        assertEquals(FAILURE, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(3, args(""), null, id));
    }

    @Test
    public void actionCommandDrivesLedAndBeeper() {
        assertEquals(SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(6000,
                args("<arg-int>" + RMDAttributes.RMD_ATTR_VALUE_ACTION_LED_GREEN_ON + "</arg-int>"), null, id));
        assertEquals(SUCCESS, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(6000,
                args("<arg-int>" + RMDAttributes.RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_3 + "</arg-int>"), null, id));
        // an action the scanner refuses (no beep or LED code) fails
        assertEquals(FAILURE, sdk.dcssdkExecuteCommandOpCodeInXMLForScanner(6000, args("<arg-int>44</arg-int>"), null, id));
        assertTrue(scanner.isGreenLedOn());
        // Exactly one beep is recorded: the LED action adds none, and the refused action 44 adds
        // none.
        assertEquals(Collections.singletonList(RMDAttributes.RMD_ATTR_VALUE_ACTION_LOW_SHORT_BEEP_3), scanner.getBeeps());
    }
}
