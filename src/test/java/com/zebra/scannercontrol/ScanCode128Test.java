package com.zebra.scannercontrol;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The pairing barcode's Code 128 symbols decode back to the pairing string. */
public class ScanCode128Test {

    // Standard Code 128 bar/space widths of the symbols this test reads.
    private static final Map<String, Integer> SYMBOLS = new HashMap<>();
    static {
        SYMBOLS.put("211214", 104); // Start B
        SYMBOLS.put("111323", 33);  // A
        SYMBOLS.put("131123", 34);  // B
        SYMBOLS.put("123221", 17);  // 1
        SYMBOLS.put("411131", 102); // FNC1
        SYMBOLS.put("231131", 50);  // check value of "AB1"
        SYMBOLS.put("121421", 66);  // check value of FNC1 + "A"
    }

    private static String widths(int pattern, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(((pattern >> (2 * i)) & 3) + 1);
        }
        return text.toString();
    }

    /** Decodes the symbols between start and stop; the check symbol must be the mod-103 sum. */
    private static String decode(int[] encoded) {
        assertEquals("211214", widths(encoded[0], 6));
        assertEquals("2331112", widths(encoded[encoded.length - 1], 7));
        int sum = 104;
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < encoded.length - 2; i++) {
            int value = SYMBOLS.get(widths(encoded[i], 6));
            sum += i * value;
            text.append(value == 102 ? '\u0001' : (char) (value + 32));
        }
        assertEquals(sum % 103, (int) SYMBOLS.get(widths(encoded[encoded.length - 2], 6)));
        return text.toString();
    }

    @Test
    public void pairingStringRoundTrips() {
        Code128Encoder encoder = new Code128Encoder("AB1");
        assertEquals(6, encoder.getEncoded().length);
        assertEquals("AB1", decode(encoder.getEncoded()));
        // Total width in modules: start 11, three characters and the check symbol 11 each, stop 13.
        assertEquals(11 + 3 * 11 + 11 + 13, encoder.getChecksum());
    }

    @Test
    public void controlCodeOneIsFnc1() {
        assertEquals("\u0001A", decode(new Code128Encoder("\u0001A").getEncoded()));
    }

    @Test
    public void characterOutsideTheCodeSetGivesNoBarcode() {
        assertEquals(0, new Code128Encoder("A\u00e9").getEncoded().length);
        assertEquals(0, new Code128Encoder("A\n").getEncoded().length);
    }
}
