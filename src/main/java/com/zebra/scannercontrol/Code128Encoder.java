/*
 * Turns a string into the Code 128 code set B symbol sequence. The constructor runs encode once.
 * It looks up each character in codePatterns, adds a weighted modulo-103 check symbol from
 * checkPatterns, and wraps the result in the start and stop patterns. Each symbol is packed into
 * an int with two bits per bar or space width, and the total width in modules is summed into
 * checksum. A character above 127, or one without a pattern, leaves an empty encoded array.
 */
package com.zebra.scannercontrol;

import java.util.ArrayList;
import java.util.List;

class Code128Encoder {

    /**
     * Each digit helper returns one decimal digit of nin minus one, so a width of 1 to 4 modules
     * becomes 0 to 3 and fits in two bits. Every pattern in the tables uses only digits 1 to 4.
     * Example: getUnitsDigit(211214) is 4 - 1 = 3.
     */
    private static int getUnitsDigit(int nin) {
        return ((nin % 10) - 1);
    }

    private static int getTensDigit(int nin) {
        return (((nin / 10) % 10) - 1);
    }

    private static int getHundredsDigit(int nin) {
        return (((nin / 100) % 10) - 1);
    }

    private static int getThousandsDigit(int nin) {
        return (((nin / 1000) % 10) - 1);
    }

    private static int getTenThousandsDigit(int nin) {
        return (((nin / 10000) % 10) - 1);
    }

    private static int getHundredThousandsDigit(int nin) {
        return (((nin / 100000) % 10) - 1);
    }

    private static int getMillionsDigit(int nin) {
        return (((nin / 1000000) % 10) - 1);
    }

    /**
     * encodePattern(211214) takes the digits 2,1,1,2,1,4, lowers each to 1,0,0,1,0,3 and packs
     * them leftmost-first from bit 0, giving 1 + 1*64 + 3*1024 = 3137. Its widths sum to 11
     * modules.
     */
    private static final int startPattern = encodePattern(211214);

    /**
     * The stop pattern has seven widths, one more than encodePattern takes, so it is packed inline
     * into 14 bits with the leftmost digit in bits 0-1. For 2331112 the lowered digits
     * 1,2,2,0,0,0,1 give 1 + 2*4 + 2*16 + 1*4096 = 4137, and its 13 modules are why encode adds 13
     * at the end.
     */
    private static final int stopPattern = (
            (getUnitsDigit(2331112) * 4096) | (getTensDigit(2331112) * 1024) | (getHundredsDigit(2331112) * 256) |
            (getThousandsDigit(2331112) * 64) | (getTenThousandsDigit(2331112) * 16) |
            (getHundredThousandsDigit(2331112) * 4) | (getMillionsDigit(2331112)));


    // Packs the six digits of a width pattern into two-bit groups
    private static int encodePattern(int nin) {
        // The leftmost width lands in bits 0-1 and the units digit in bits 10-11, so reading two
        // bits at a time from the low end yields the widths in written order.
        int val = (getHundredThousandsDigit(nin) | (getTenThousandsDigit(nin) * 4) |
                (getThousandsDigit(nin) * 16) | (getHundredsDigit(nin) * 64) |
                (getTensDigit(nin) * 256) | (getUnitsDigit(nin) * 1024));
        return val;
    }

    // Code 128 symbols as bar/space widths: codePatterns by character (set B, with 1-4 as
    // FNC1, FNC2, FNC3, FNC4), checkPatterns by symbol value 0-102; each symbol is 11 modules
    private final static int[] codePatterns = {
            0, encodePattern(411131), encodePattern(411113), encodePattern(114311),
            encodePattern(114131), 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            encodePattern(212222), encodePattern(222122), encodePattern(222221), encodePattern(121223),
            encodePattern(121322), encodePattern(131222), encodePattern(122213), encodePattern(122312),
            encodePattern(132212), encodePattern(221213), encodePattern(221312), encodePattern(231212),
            encodePattern(112232), encodePattern(122132), encodePattern(122231), encodePattern(113222),
            encodePattern(123122), encodePattern(123221), encodePattern(223211), encodePattern(221132),
            encodePattern(221231), encodePattern(213212), encodePattern(223112), encodePattern(312131),
            encodePattern(311222), encodePattern(321122), encodePattern(321221), encodePattern(312212),
            encodePattern(322112), encodePattern(322211), encodePattern(212123), encodePattern(212321),
            encodePattern(232121), encodePattern(111323), encodePattern(131123), encodePattern(131321),
            encodePattern(112313), encodePattern(132113), encodePattern(132311), encodePattern(211313),
            encodePattern(231113), encodePattern(231311), encodePattern(112133), encodePattern(112331),
            encodePattern(132131), encodePattern(113123), encodePattern(113321), encodePattern(133121),
            encodePattern(313121), encodePattern(211331), encodePattern(231131), encodePattern(213113),
            encodePattern(213311), encodePattern(213131), encodePattern(311123), encodePattern(311321),
            encodePattern(331121), encodePattern(312113), encodePattern(312311), encodePattern(332111),
            encodePattern(314111), encodePattern(221411), encodePattern(431111), encodePattern(111224),
            encodePattern(111422), encodePattern(121124), encodePattern(121421), encodePattern(141122),
            encodePattern(141221), encodePattern(112214), encodePattern(112412), encodePattern(122114),
            encodePattern(122411), encodePattern(142112), encodePattern(142211), encodePattern(241211),
            encodePattern(221114), encodePattern(413111), encodePattern(241112), encodePattern(134111),
            encodePattern(111242), encodePattern(121142), encodePattern(121241), encodePattern(114212),
            encodePattern(124112), encodePattern(124211), encodePattern(411212), encodePattern(421112),
            encodePattern(421211), encodePattern(212141), encodePattern(214121), encodePattern(412121),
            encodePattern(111143), encodePattern(111341), encodePattern(131141), encodePattern(114113)
    };

    /**
     * Module width of each character's symbol, indexed like codePatterns: 11 where a pattern
     * exists and 0 where codePatterns holds 0.
     */
    private final static char[] codeWidths = {
            0, 11, 11, 11, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11
    };

    private final static int[] checkPatterns = {
            encodePattern(212222), encodePattern(222122), encodePattern(222221), encodePattern(121223),
            encodePattern(121322), encodePattern(131222), encodePattern(122213), encodePattern(122312),
            encodePattern(132212), encodePattern(221213), encodePattern(221312), encodePattern(231212),
            encodePattern(112232), encodePattern(122132), encodePattern(122231), encodePattern(113222),
            encodePattern(123122), encodePattern(123221), encodePattern(223211), encodePattern(221132),
            encodePattern(221231), encodePattern(213212), encodePattern(223112), encodePattern(312131),
            encodePattern(311222), encodePattern(321122), encodePattern(321221), encodePattern(312212),
            encodePattern(322112), encodePattern(322211), encodePattern(212123), encodePattern(212321),
            encodePattern(232121), encodePattern(111323), encodePattern(131123), encodePattern(131321),
            encodePattern(112313), encodePattern(132113), encodePattern(132311), encodePattern(211313),
            encodePattern(231113), encodePattern(231311), encodePattern(112133), encodePattern(112331),
            encodePattern(132131), encodePattern(113123), encodePattern(113321), encodePattern(133121),
            encodePattern(313121), encodePattern(211331), encodePattern(231131), encodePattern(213113),
            encodePattern(213311), encodePattern(213131), encodePattern(311123), encodePattern(311321),
            encodePattern(331121), encodePattern(312113), encodePattern(312311), encodePattern(332111),
            encodePattern(314111), encodePattern(221411), encodePattern(431111), encodePattern(111224),
            encodePattern(111422), encodePattern(121124), encodePattern(121421), encodePattern(141122),
            encodePattern(141221), encodePattern(112214), encodePattern(112412), encodePattern(122114),
            encodePattern(122411), encodePattern(142112), encodePattern(142211), encodePattern(241211),
            encodePattern(221114), encodePattern(413111), encodePattern(241112), encodePattern(134111),
            encodePattern(111242), encodePattern(121142), encodePattern(121241), encodePattern(114212),
            encodePattern(124112), encodePattern(124211), encodePattern(411212), encodePattern(421112),
            encodePattern(421211), encodePattern(212141), encodePattern(214121), encodePattern(412121),
            encodePattern(111143), encodePattern(111341), encodePattern(131141), encodePattern(114113),
            encodePattern(114311), encodePattern(411113), encodePattern(411311), encodePattern(113141),
            encodePattern(114131), encodePattern(311141), encodePattern(411131)
    };

    private final static char[] checkWidths = {
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11,
            11, 11, 11, 11, 11, 11, 11
    };

    /**
     * Packed symbols in order: start, each data character, check, stop. The array is empty when
     * the string was rejected.
     */
    private int[] encoded;
    private String data;
    /**
     * Total symbol width in modules, not the Code 128 check value; that value is the local
     * checkSum inside encode.
     */
    private int checksum;

    /**
     * Encodes at once, so strInData must be non-null for data.length() to work.
     */
    public Code128Encoder(String strInData) {
        data = strInData;
        encode();
    }

    private void encode() {
        int chPattern;
        checksum = 0;
        // The check value starts at 104, the value of Start Code B in the Code 128 standard.
        int checkSum = 104;
        List<Integer> patterns = new ArrayList<>();
        patterns.add(startPattern);
        checksum = 11;

        for (int i = 0; i < data.length(); i++) {
            int ch = (int) data.charAt(i);

            // Codes above 127 would index past codePatterns, so the whole string is rejected with
            // an empty array instead.
            if (ch > 127) {
                encoded = new int[0];
                return;
            }

            chPattern = codePatterns[ch];

            checksum += codeWidths[ch];

            // A 0 entry marks a code with no set B symbol here (0 and 5-31), and the string is
            // rejected as a whole.
            if (chPattern == 0) {
                encoded = new int[0];
                return;
            }

            // Symbol values: codes 1-4 map to 102, 97, 96 and 100, and printable codes map to ch -
            // 32. The weight patterns.size() is the character's 1-based position, because the
            // start pattern is already in the list and this character is appended only afterwards.
            // Example "AB": 104 + 1*33 + 2*34 = 205.
            switch (ch) {
                case 1:
                    checkSum += (patterns.size() * 102);
                    break;
                case 2:
                    checkSum += (patterns.size() * 97);
                    break;
                case 3:
                    checkSum += (patterns.size() * 96);
                    break;
                case 4:
                    checkSum += (patterns.size() * 100);
                    break;
                default:
                    checkSum += (patterns.size() * (ch - 32));
                    break;
            }

            patterns.add(chPattern);
        }

        // Continuing "AB": 205 % 103 = 102 picks checkPatterns[102]. An empty string gives 104 %
        // 103 = 1.
        int checkCode = checkSum % 103;
        patterns.add(checkPatterns[checkCode]);
        checksum += checkWidths[checkCode];
        // The stop pattern is 13 modules wide, two more than any other symbol. "AB" totals 11 + 11
        // + 11 + 11 + 13 = 57.
        patterns.add(stopPattern);
        checksum += 13;
        encoded = new int[patterns.size()];
        int i = 0;

        for (int p : patterns)
            encoded[i++] = p;
    }

    /**
     * Module total after encoding, for example 35 for an empty string (start, check, stop).
     */
    public int getChecksum() {
        return checksum;
    }

    /**
     * Returns the array held by this encoder itself, so a caller's changes are seen by later
     * calls.
     */
    public int[] getEncoded() {
        return encoded;
    }
}
