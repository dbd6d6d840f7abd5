package com.zebra.rfid.ZIOTC_SDK;

/**
 * Conversions between the byte arrays of the commands and the hex text the reader's JSON
 * carries. As in the API's Util "byteArray" layout, each byte holds one hex digit (a nibble), so
 * a 24-digit EPC is a 24-byte array.
 */
public class ZIOTCUtil
{
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Only "byteArray" in hex format gives text (upper case, one digit per byte); every other
     * combination, or a null array, gives null.
     */
    public static Object ConvertArrayToString(Object arrValue, String datatype, String format)
    {
        // The datatype match is case-sensitive, but the format match is not.
        if (arrValue == null || format == null || !format.equalsIgnoreCase("HEX") || !"byteArray".equals(datatype))
            return null;
        byte[] nibbles = (byte[]) arrValue;
        // One character per byte, so the capacity is exact.
        StringBuilder text = new StringBuilder(nibbles.length);
        for (byte nibble : nibbles) {
            // Only the low nibble is used: 0x1F is written as "F".
            text.append(HEX[nibble & 0x0F]);
        }
        return text.toString();
    }

    /**
     * Reverse of ConvertArrayToString: one byte per hex digit; a null text gives null.
     */
    public static Object ParseArrayFromString(String arrValue, String datatype, String format)
    {
        // The datatype match is case-sensitive, but the format match is not.
        if (arrValue == null || format == null || !format.equalsIgnoreCase("HEX") || !"byteArray".equals(datatype))
            return null;
        // One byte per character, so an odd digit count is kept as is: "ABC" gives three bytes.
        byte[] nibbles = new byte[arrValue.length()];
        for (int i = 0; i < nibbles.length; i++) {
            // Lower case is accepted: "e2" gives {14, 2}. A non-hex character gives -1, which
            // ConvertArrayToString writes back as "F".
            nibbles[i] = (byte) Character.digit(arrValue.charAt(i), 16);
        }
        return nibbles;
    }
}
