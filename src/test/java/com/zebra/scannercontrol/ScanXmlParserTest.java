/*
 * Checks how ScannerXmlParser.parseAttributes turns a scanner reply into typed attribute values,
 * chosen by each attribute's datatype code, and that parsing a broken reply into the same list
 * leaves only the attributes read before the value that fails.
 */
package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ScannerXmlParser reads scanner XML. */
@RunWith(RobolectricTestRunner.class)
public class ScanXmlParserTest {

    @Test
    public void parserReadsSeveralAttributesAndStopsAtMalformedReply() {
        String reply = "<outArgs><arg-xml><attrib_list>"
                + "<attribute><id>1</id><datatype>F</datatype><value>1</value></attribute>"
                + "<attribute><id>20</id><datatype>A</datatype><value>0x41 0xFF</value></attribute>"
                + "<attribute><id>30</id><datatype>D</datatype><value>4000000000</value></attribute>"
                + "</attrib_list></arg-xml></outArgs>";
        ArrayList<ScannerAttribute> attributes = new ArrayList<>();
        ScannerXmlParser.parseAttributes(reply, attributes);
        assertEquals(3, attributes.size());
        assertEquals(true, attributes.get(0).getValue());
        // Datatype A yields a list of bytes: "0x41 0xFF" gives 65 and -1, because 0xFF does not
        // fit a signed byte.
        assertEquals(new ArrayList<>(Arrays.asList((byte) 0x41, (byte) -1)), attributes.get(1).getValue());
        assertEquals(4000000000L, attributes.get(2).getValue());

        String malformed = "<outArgs><attrib_list><attribute><id>1</id><datatype>I</datatype><value>7</value>"
                + "</attribute><attribute><id>2</id><datatype>I</datatype><value>seven</value></attribute>";
        ScannerXmlParser.parseAttributes(malformed, attributes);
        // One, not four: the three earlier attributes are gone, and parsing stops at the value
        // "seven".
        assertEquals(1, attributes.size());
        assertEquals((short) 7, attributes.get(0).getValue());
    }
}
