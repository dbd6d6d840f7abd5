/*
 * Checks that antenna settings written through reader.Config.Antennas are stored by the simulated
 * reader and read back unchanged, using the connected reader from HandheldConfigBase. Each set is
 * followed by a fresh get, so the values checked come from the reader, not from the local object.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Antenna power and link profile, RF mode, singulation and tag storage, set then read back. */
@RunWith(RobolectricTestRunner.class)
public class HandheldConfigAntennaTest extends HandheldConfigBase {

    @Test
    public void antennaRfModeAndSingulationComeBackFromTheReader() throws Exception {
        Antennas antennas = reader.Config.Antennas;
        // Antenna 1 starts at transmit power index 30. It is set to 20 with RF mode index 0, then
        // read back.
        Antennas.AntennaRfConfig rf = antennas.getAntennaRfConfig(1);
        assertEquals(30, rf.getTransmitPowerIndex());
        rf.setTransmitPowerIndex(20);
        rf.setrfModeTableIndex(0);
        antennas.setAntennaRfConfig(1, rf);
        rf = antennas.getAntennaRfConfig(1);
        assertEquals(20, rf.getTransmitPowerIndex());
        assertEquals(0, rf.getrfModeTableIndex());

        // RF mode index 1 is set, and its entry in the first RF mode table is checked for
        // modulation, forward link modulation and spectral mask. The power index of 20 set above
        // must still be in place.
        Antennas.RFMode mode = antennas.getRFMode(1);
        mode.setTableIndex(1);
        antennas.setRFMode(1, mode);
        assertEquals(1, antennas.getRFMode(1).getTableIndex());
        RFModeTableEntry profile = reader.ReaderCapabilities.RFModes.getRFModeTableInfo(0).getRFModeTableEntryInfo(1);
        assertEquals(MODULATION.MV_2, profile.modulation);
        assertEquals(FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK, profile.forwardLinkModulationType);
        assertEquals(SPECTRAL_MASK_INDICATOR.SMI_MI, profile.spectralMaskIndicator);
        assertEquals(20, antennas.getAntennaConfig(1).getTransmitPowerIndex());

        Antennas.SingulationControl s = antennas.getSingulationControl(1);
        s.setSession(SESSION.SESSION_S2);
        s.setTagPopulation((short) 100);
        s.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_B);
        s.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
        antennas.setSingulationControl(1, s);
        s = antennas.getSingulationControl(1);
        assertEquals(SESSION.SESSION_S2, s.getSession());
        assertEquals(100, s.getTagPopulation());
        assertEquals(INVENTORY_STATE.INVENTORY_STATE_B, s.Action.getInventoryState());
        assertEquals(SL_FLAG.SL_FLAG_ASSERTED, s.Action.getSLFlag());
    }

    @Test
    public void tagStorageFieldsComeBackFromTheReader() throws Exception {
        TagStorageSettings storage = reader.Config.getTagStorageSettings();
        // The fields go in as PEAK_RSSI, PC but come back as PC, PEAK_RSSI. The settings hold them
        // as one bit set, so getTagFields lists them in its own order, not in the order given.
        storage.setTagFields(new TAG_FIELD[]{TAG_FIELD.PEAK_RSSI, TAG_FIELD.PC});
        reader.Config.setTagStorageSettings(storage);
        assertArrayEquals(new TAG_FIELD[]{TAG_FIELD.PC, TAG_FIELD.PEAK_RSSI},
                reader.Config.getTagStorageSettings().getTagFields());
    }
}
