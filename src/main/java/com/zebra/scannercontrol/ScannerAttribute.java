/*
 * Encodes scanner attributes into RSM records, decodes the attribute list of an RSM reply, and
 * renders each attribute as XML. SDKHandler calls writeTo to build the records of set and store
 * commands, calls readAll on a get reply from offset 4 (after the RSM header), and calls toXml to
 * build the outXML of opcode 2. A value read by readAll has the Java type that writeTo and toXml
 * expect for its type letter.
 */
package com.zebra.scannercontrol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One scanner attribute: its id, its data type letter, its value and its property (permission)
 * byte. In an RSM message an attribute is written as id (2 bytes, high first), type letter,
 * value and property byte. Value sizes by type: F, B, C, X one byte; I, W two bytes; L, D four
 * bytes; S and A a two-byte length followed by that many bytes.
 */
class ScannerAttribute {
    private final int id;
    private final char format;
    private final Object value;
    private final byte property;

    ScannerAttribute(int id, char format, Object value, byte property) {
        this.id = id;
        this.format = format;
        this.value = value;
        this.property = property;
    }

    int getId() {
        return id;
    }

    Object getValue() {
        return value;
    }

    void writeTo(ByteArrayOutputStream out) {
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so id >> 8 then id give the
        // high and low byte; id 533 (0x0215) writes 0x02, 0x15.
        out.write(id >> 8);
        out.write(id);
        out.write(format);
        // A type letter outside these cases writes no value, only id, letter and property.
        switch (format) {
            case 'F':
                out.write(((Boolean) value) ? 1 : 0);
                break;
            case 'C':
                out.write((Character) value);
                break;
            case 'B':
            case 'X':
                // Only the low byte is written, so a B value of "300" goes out as 44.
                out.write(number(value));
                break;
            case 'I':
            case 'W':
                out.write(number(value) >> 8);
                out.write(number(value));
                break;
            case 'L':
            case 'D': {
                // A Long keeps all its bits before shifting; other values go through number as an
                // int. Shifts 24, 16, 8, 0 write 0x01020304 as 01 02 03 04.
                long v = (value instanceof Long) ? (Long) value : number(value);
                for (int shift = 24; shift >= 0; shift -= 8) {
                    out.write((int) (v >> shift));
                }
                break;
            }
            case 'S':
            case 'A': {
                // S strings are encoded as ISO-8859-1, one byte per char; A values must be a List
                // of Byte.
                byte[] bytes = bytesOf(value);
                out.write(bytes.length >> 8);
                out.write(bytes.length);
                out.write(bytes, 0, bytes.length);
                break;
            }
        }
        out.write(property);
    }

    /**
     * Reads the attributes that follow offset in an RSM message into attributes. An unknown type
     * letter or a record cut short throws.
     */
    static void readAll(byte[] message, int offset, List<ScannerAttribute> attributes) {
        // Each case below leaves i on the record's property byte.
        int i = offset;
        // The loop ends only when i lands exactly on the end; a header cut short throws
        // ArrayIndexOutOfBoundsException, a RuntimeException that getAttributes catches.
        while (i < message.length) {
            int id = word(message, i);
            char format = (char) message[i + 2];
            i += 3;
            Object value;
            switch (format) {
                case 'F':
                    value = message[i++] != 0;
                    break;
                case 'C':
                    value = (char) (message[i++] & 0xFF);
                    break;
                case 'B':
                case 'X':
                    // Read unsigned, so 0xFF becomes 255, boxed as a Short.
                    value = (short) (message[i++] & 0xFF);
                    break;
                case 'I':
                    value = (short) word(message, i);
                    i += 2;
                    break;
                case 'W':
                    value = word(message, i);
                    i += 2;
                    break;
                case 'L':
                    // Two words joined into an int, so a high word of 0x8000 or more gives a
                    // negative value; D widens to long first, so 0xFFFFFFFF gives 4294967295.
                    value = (word(message, i) << 16) | word(message, i + 2);
                    i += 4;
                    break;
                case 'D':
                    value = ((long) word(message, i) << 16) | word(message, i + 2);
                    i += 4;
                    break;
                case 'S':
                case 'A': {
                    int length = word(message, i);
                    i += 2;
                    // Checked before reading so that new String and the byte loop stay inside the
                    // array.
                    if (i + length > message.length) {
                        throw new IllegalArgumentException("attribute " + id + " cut short");
                    }
                    if (format == 'S') {
                        value = new String(message, i, length, StandardCharsets.ISO_8859_1);
                    } else {
                        ArrayList<Byte> bytes = new ArrayList<>();
                        for (int j = 0; j < length; j++) {
                            bytes.add(message[i + j]);
                        }
                        value = bytes;
                    }
                    i += length;
                    break;
                }
                default:
                    throw new IllegalArgumentException("attribute " + id + " has unknown type " + format);
            }
            // The property byte must follow the value; a record whose value ends the message
            // throws.
            if (i >= message.length) {
                throw new IllegalArgumentException("attribute " + id + " cut short");
            }
            attributes.add(new ScannerAttribute(id, format, value, message[i++]));
        }
    }

    /** The attribute as an XML element, the form ScannerXmlParser.parseAttributes reads. */
    String toXml() {
        StringBuilder text = new StringBuilder();
        // A values print as hex, e.g. "0x0A 0x0B" after trim; other values use their toString, so
        // a Boolean gives "true".
        if (format == 'A') {
            for (Object b : (List<?>) value) {
                text.append(String.format("0x%02X ", (Byte) b));
            }
        } else {
            text.append(value);
        }
        // property & 0xFF prints the byte unsigned: 0x87 appears as 135.
        return "<attribute><id>" + id + "</id><datatype>" + format + "</datatype><permission>"
                + (property & 0xFF) + "</permission><value>" + escape(text.toString().trim())
                + "</value></attribute>";
    }

    private static String escape(String text) {
        // & is replaced first so that the entities added by the later replaces are not escaped
        // again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int word(byte[] message, int i) {
        // Unsigned big-endian 16-bit: {0x01, 0x02} gives 258.
        return ((message[i] & 0xFF) << 8) | (message[i + 1] & 0xFF);
    }

    private static int number(Object value) {
        // String values come from XML text; they are trimmed, and a non-numeric one throws
        // NumberFormatException.
        return (value instanceof String) ? Integer.parseInt(((String) value).trim()) : ((Number) value).intValue();
    }

    private static byte[] bytesOf(Object value) {
        if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.ISO_8859_1);
        }
        List<?> list = (List<?>) value;
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (Byte) list.get(i);
        }
        return bytes;
    }
}
