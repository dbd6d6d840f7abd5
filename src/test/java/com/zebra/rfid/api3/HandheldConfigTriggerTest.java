/*
 * Checks trigger configuration on a reader paired under a different model string from the base
 * default. Start and stop triggers are written and read back. The trigger mode is checked twice:
 * once as a reader attribute, and once as the last broadcast intent the app sends.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Start and stop triggers set on the reader and read back; the trigger mode of an RFD8500. */
@RunWith(RobolectricTestRunner.class)
public class HandheldConfigTriggerTest extends HandheldConfigBase {

    /**
     * Overrides the model used by the base setup, so every test in this class runs against a
     * reader with this name.
     */
    @Override
    protected String model() {
        return "RFD8500-1000100";
    }

    @Test
    public void startAndStopTriggersComeBackFromTheReader() throws Exception {
        StartTrigger start = reader.Config.getStartTrigger();
        start.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
        start.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
        reader.Config.setStartTrigger(start);
        StopTrigger stop = reader.Config.getStopTrigger();
        stop.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        // The stop trigger is given an observation count of 5 and a timeout of 3000, and both
        // values are checked after the read-back.
        stop.TagObservation.setN((short) 5);
        stop.TagObservation.setTimeout(3000);
        reader.Config.setStopTrigger(stop);

        start = reader.Config.getStartTrigger();
        assertEquals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD, start.getTriggerType());
        assertEquals(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED, start.Handheld.getHandheldTriggerEvent());
        stop = reader.Config.getStopTrigger();
        assertEquals(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT, stop.getTriggerType());
        assertEquals(5, stop.TagObservation.getN());
        assertEquals(3000, stop.TagObservation.getTimeout());
    }

    /** Barcode mode sets the reader's trigger attribute and asks DataWedge to enable its scanner plugin. */
    @Test
    public void triggerModeGoesToTheReaderAndToDataWedge() throws Exception {
        // setTriggerMode returns true on success. Attribute 1664 is then read into a fresh
        // AttributeInfo; it reads "1" in barcode mode and "0" in RFID mode.
        assertTrue(reader.Config.setTriggerMode(ENUM_TRIGGER_MODE.BARCODE_MODE, true));
        assertEquals("1", reader.Config.getAttribute(1664, new AttributeInfo()).getValue());
        // The last broadcast recorded for the application is taken as the one sent by
        // setTriggerMode.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent dataWedge = sent.get(sent.size() - 1);
        assertEquals("com.symbol.datawedge.api.ACTION", dataWedge.getAction());
        assertEquals("ENABLE_PLUGIN", dataWedge.getStringExtra("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN"));

        // Switching back to RFID mode with false returns the attribute to "0". Neither the return
        // value nor any broadcast is checked here.
        reader.Config.setTriggerMode(ENUM_TRIGGER_MODE.RFID_MODE, false);
        assertEquals("0", reader.Config.getAttribute(1664, new AttributeInfo()).getValue());
    }
}
