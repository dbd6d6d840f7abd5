package com.zebra.rfid.api3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Rules of the core types: hex tag patterns of an access filter, and the tag-field bit set the NGE
 * protocol reads from TagStorageSettings.
 */
public class Api1TagPatternTest {

    @Test
    public void accessFilterPatternFromHexTextPacksTwoDigitsPerByte() {
        AccessFilter filter = new AccessFilter();
        // Lowercase hex is accepted and read back as uppercase.
        filter.TagPatternA.setTagPattern("30008e");
        filter.TagPatternA.setTagMask("ABC");

        assertArrayEquals(new byte[]{0x30, 0x00, (byte) 0x8E}, filter.TagPatternA.getTagPattern());
        assertEquals("30008E", filter.TagPatternA.getStringTagPattern());
        // An odd number of digits is padded with a trailing 0.
        assertArrayEquals(new byte[]{(byte) 0xAB, (byte) 0xC0}, filter.TagPatternA.getTagMask());
    }

    @Test
    public void tagStorageFieldsCombineIntoOneBitSet() {
        // By default every field is reported; the NGE reset then clears phase info, as
        // NGEAdapter does right after creating the settings.
        TagStorageSettings settings = new TagStorageSettings();
        assertSame(TAG_FIELD.ALL_TAG_FIELDS, settings.getTag_field());
        // A field is removed by clearing its bit, then the value is mapped back to a constant
        // through getTagField.
        settings.setTagFields(TAG_FIELD.getTagField(settings.getTag_field().getValue() & ~TAG_FIELD.PHASE_INFO.getValue()));
        assertEquals(0, settings.getTag_field().getValue() & TAG_FIELD.PHASE_INFO.getValue());
        assertEquals(TAG_FIELD.PEAK_RSSI.getValue(), settings.getTag_field().getValue() & TAG_FIELD.PEAK_RSSI.getValue());

        settings.setTagFields(new TAG_FIELD[]{TAG_FIELD.PC, TAG_FIELD.PEAK_RSSI});
        assertEquals(TAG_FIELD.PC.getValue() | TAG_FIELD.PEAK_RSSI.getValue(), settings.getTag_field().getValue());

        // A single field comes back as the constant itself, so == comparisons in the protocols hold.
        settings.setTagFields(TAG_FIELD.ANTENNA_ID);
        assertSame(TAG_FIELD.ANTENNA_ID, settings.getTag_field());

        // No fields give null, not a constant with value 0.
        settings.setTagFields(new TAG_FIELD[0]);
        assertNull(settings.getTag_field());
    }
}
