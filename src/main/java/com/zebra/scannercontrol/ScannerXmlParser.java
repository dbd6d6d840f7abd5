/*
 * Reads the XML arguments of scanner commands with Android's pull parser. Every method walks the
 * events in the same way: rawText keeps the last text event seen, and an end tag's name decides
 * what to do with that text. An element with no text of its own therefore sees whatever text came
 * before it. Parse errors are caught and printed, and each method returns what it collected up to
 * that point.
 */
package com.zebra.scannercontrol;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class ScannerXmlParser {
    /**
     * Adds the IDs in the comma-separated attrib_list text to attrList. It returns the scannerID
     * value, -1 when none is seen, or 0 when attrib_list is missing or an ID repeats. xml must be
     * non-null, because it is trimmed outside the try block.
     */
    public static int parseAttribList(String xml, ArrayList<Integer> attrList) {
        int scannerID = -1;
        xml = xml.trim();
        List<String> attribs = null;

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(xml));
            int eventType = xmlParser.getEventType();
            String tagName;
            String rawText = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlParser.getName();
                switch (eventType) {
                    case XmlPullParser.TEXT:
                        rawText = xmlParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("attrib_list")) {
                            // Text "1,2" gives "1" and "2", and a still-null rawText gives an
                            // empty list. Blank text gives one blank entry, which then fails in
                            // parseInt and ends in the catch block.
                            attribs = Arrays.asList((rawText != null) ? rawText.split(",") : new String[0]);
                        } else if (tagName.equals("scannerID")) {
                            // With no text seen, parseInt(null) throws, and the catch block skips
                            // all remaining parsing.
                            scannerID = Integer.parseInt((rawText != null) ? rawText.trim() : null);
                        }
                        break;
                }

                eventType = xmlParser.next();
            }

            // IDs are converted only after the whole document is read, so scannerID may come
            // before or after attrib_list.
            if (attribs == null)
                return 0;

            if (attribs.size() <= 0)
                return scannerID;

            for (String attrib : attribs) {
                int attribute = Integer.parseInt(attrib.trim());
                boolean found = false;

                // The check also covers IDs already in the caller's list, and IDs added before a
                // repeat stay there. Example: "1,2,1" adds 1 and 2, then returns 0.
                for (int attr : attrList) {
                    if (attribute == attr) {
                        found = true;
                        break;
                    }
                }

                // A duplicate attribute aborts the whole list
                if (found)
                    return 0;

                attrList.add(attribute);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return scannerID;
    }

    /**
     * Rebuilds attrList from attribute elements, in document order. Each attribute takes its id,
     * datatype and value children, and only those with a converted value are added.
     */
    static void parseAttributes(String xml, ArrayList<ScannerAttribute> attrList) {
        int attrID = 0;
        ArrayList<Byte> byteList;
        Object value = null;
        char format = 0;
        attrList.clear();
        xml = xml.trim();

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(xml));
            int eventType = xmlParser.getEventType();
            String tagName;
            String rawText = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlParser.getName();
                switch (eventType) {
                    // Each start tag resets its own field, so the previous attribute's id, format
                    // or value is not reused once that child element begins.
                    case XmlPullParser.START_TAG:
                        if (tagName.equals("id")) {
                            attrID = 0;
                        } else if (tagName.equals("datatype")) {
                            format = 0;
                        } else if (tagName.equals("value")) {
                            value = null;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        rawText = xmlParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("id")) {
                            // The id text is not trimmed, so any surrounding whitespace makes
                            // parseInt throw and stops the parse.
                            attrID = Integer.parseInt(rawText);
                        } else if (tagName.equals("datatype")) {
                            // The format is the first non-blank character of the datatype text.
                            // datatype must close before value, because the value is converted
                            // with the current format.
                            format = rawText.trim().charAt(0);
                        } else if (tagName.equals("value")) {
                            switch (format) {
                                case 'F':
                                    // "1" and "0" map to true and false; other text goes through
                                    // Boolean.valueOf, which is true only for "true" in any case.
                                    value = rawText.trim().equals("1") ? true : (rawText.trim().equals("0") ? false : Boolean.valueOf(rawText.trim()));
                                    break;
                                case 'A':
                                    byteList = new ArrayList<>();
                                    value = byteList;
                                    // Tokens are split on single spaces. Each drops its first two
                                    // characters and is read as hex, keeping the low 8 bits, so
                                    // "0x1F 0xFF" gives 31 and -1.
                                    String[] uStrVals = rawText.trim().split(" ");

                                    for (int j = 0; j < uStrVals.length; j++) {
                                        uStrVals[j] = uStrVals[j].substring(2);
                                        Integer uVal = Integer.valueOf(uStrVals[j], 16);
                                        byteList.add((byte) uVal.intValue());
                                    }

                                    break;
                                case 'I':
                                case 'B':
                                case 'X':
                                    value = Short.valueOf(rawText.trim());
                                    break;
                                case 'L':
                                case 'W':
                                    value = Integer.valueOf(rawText.trim());
                                    break;
                                case 'D':
                                    value = Long.valueOf(rawText.trim()).longValue();
                                    break;
                                case 'C':
                                    value = rawText.trim().charAt(0);
                                    break;
                                case 'S':
                                    // Only strings keep their surrounding whitespace; every other
                                    // type is trimmed.
                                    value = rawText;
                                    break;
                            }
                        } else if (tagName.equals("attribute")) {
                            // A datatype without a case leaves value null after its value start
                            // tag, so that attribute is dropped.
                            if (value != null)
                                attrList.add(new ScannerAttribute(attrID, format, value, (byte) 0));
                        }

                        break;
                }

                eventType = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the last scannerID read before any error. It returns -1 for null xml, for no such
     * element, or for an error before any value.
     */
    static int parseScannerId(String xml) {
        int scannerId = -1;

        if (xml != null) {
            try {
                XmlPullParser xmlParser = Xml.newPullParser();
                xmlParser.setInput(new StringReader(xml));
                int eventType = xmlParser.getEventType();
                String tagName;
                String rawText = null;

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    tagName = xmlParser.getName();
                    switch (eventType) {
                        case XmlPullParser.TEXT:
                            rawText = xmlParser.getText();
                            break;
                        case XmlPullParser.END_TAG:
                            if (tagName.equals("scannerID") & (rawText != null)) {
                                scannerId = Integer.parseInt(rawText.trim());
                            }
                            break;
                    }

                    eventType = xmlParser.next();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return scannerId;
    }

    /**
     * Turns each arg-int element into a ScannerAttribute with ID 6000 and type 'X', keeping the
     * trimmed text as a String rather than a number. intList is cleared first, and the scannerID
     * value or -1 is returned.
     */
    public static int parseIntArgs(String xml, ArrayList<ScannerAttribute> intList) {
        int scannerID = -1;
        int id = 6000;
        xml = xml.trim();
        intList.clear();

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(xml));
            int eventType = xmlParser.getEventType();
            String tagName;
            String rawText = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlParser.getName();
                switch (eventType) {
                    case XmlPullParser.TEXT:
                        rawText = xmlParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("arg-int")) {
                            intList.add(new ScannerAttribute(id, 'X', (rawText != null) ? rawText.trim() : null, (byte) 0));
                        } else if (tagName.equals("scannerID")) {
                            scannerID = Integer.parseInt((rawText != null) ? rawText.trim() : null);
                        }

                        break;
                }

                eventType = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return scannerID;
    }

    /**
     * Returns trimmed text, an empty string when no arg-string element closes, or null when one
     * closes before any text is seen.
     */
    public static String parseStringArg(String xml) {
        XmlPullParser xmlParser;
        int eventType;
        String tagName;
        String rawText;
        String value = "";

        try {
            xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(xml));
            eventType = xmlParser.getEventType();
            rawText = null;

            // The last "arg-string" element wins
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlParser.getName();
                switch (eventType) {
                    case XmlPullParser.TEXT:
                        rawText = xmlParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("arg-string")) {
                            value = (rawText != null) ? rawText.trim() : null;
                        }
                        break;
                }

                eventType = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return value;
    }
}
