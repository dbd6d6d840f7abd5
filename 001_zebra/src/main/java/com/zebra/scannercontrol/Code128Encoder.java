package com.zebra.scannercontrol;

import java.util.ArrayList;
import java.util.List;

class Code128Encoder {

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

    private static final int startPattern = encodePattern(211214);

    private static final int stopPattern = (
            (getUnitsDigit(2331112) * 4096) | (getTensDigit(2331112) * 1024) | (getHundredsDigit(2331112) * 256) |
            (getThousandsDigit(2331112) * 64) | (getTenThousandsDigit(2331112) * 16) |
            (getHundredThousandsDigit(2331112) * 4) | (getMillionsDigit(2331112)));


    // Packs the six digits of a width pattern into two-bit groups
    private static int encodePattern(int nin) {
        int val = (getHundredThousandsDigit(nin) | (getTenThousandsDigit(nin) * 4) |
                (getThousandsDigit(nin) * 16) | (getHundredsDigit(nin) * 64) |
                (getTensDigit(nin) * 256) | (getUnitsDigit(nin) * 1024));
        return val;
    }

    private final static int[] codePatterns = {};

    private final static char[] codeWidths = {};

    private final static int[] checkPatterns = {};

    private final static char[] checkWidths = {};

    private int[] encoded;
    private String data;
    private int checksum;

    public Code128Encoder(String strInData) {
        data = strInData;
        encode();
    }

    private void encode() {
        int chPattern;
        checksum = 0;
        int checkSum = 104;
        List<Integer> patterns = new ArrayList<>();
        patterns.add(startPattern);
        checksum = 13;

        for (int i = 0; i < data.length(); i++) {
            int ch = (int) data.charAt(i);

            if (ch > 127) {
                encoded = new int[0];
                return;
            }

            chPattern = codePatterns[ch];

            checksum += codeWidths[ch];

            if (chPattern == 0) {
                encoded = new int[0];
                return;
            }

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

        int checkCode = checkSum % 103;
        patterns.add(checkPatterns[checkCode]);
        checksum += checkWidths[checkCode];
        patterns.add(stopPattern);
        checksum += 13;
        encoded = new int[patterns.size()];
        int i = 0;

        for (int p : patterns)
            encoded[i++] = p;
    }

    public int getChecksum() {
        return checksum;
    }

    public int[] getEncoded() {
        return encoded;
    }
}
