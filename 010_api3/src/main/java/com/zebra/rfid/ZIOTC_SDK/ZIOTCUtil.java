package com.zebra.rfid.ZIOTC_SDK;

/**
 * Conversions between byte arrays and the hex text the reader's JSON carries.
 */
public class ZIOTCUtil
{
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Only "byteArray" in hex format gives text (upper case); every other combination, or a null
     * array, gives null.
     */
    public static Object ConvertArrayToString(Object arrValue, String datatype, String format)
    {
        if (arrValue == null || format == null || !format.equalsIgnoreCase("HEX") || !"byteArray".equals(datatype))
            return null;
        byte[] bytes = (byte[]) arrValue;
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return text.toString();
    }

    /**
     * Reverse of ConvertArrayToString. An odd last digit is read as the high nibble of a last
     * byte; a null text gives null.
     */
    public static Object ParseArrayFromString(String arrValue, String datatype, String format)
    {
        if (arrValue == null || format == null || !format.equalsIgnoreCase("HEX") || !"byteArray".equals(datatype))
            return null;
        byte[] bytes = new byte[(arrValue.length() + 1) / 2];
        for (int i = 0; i < arrValue.length(); i++) {
            int nibble = Character.digit(arrValue.charAt(i), 16);
            bytes[i / 2] |= (i % 2 == 0) ? (nibble << 4) : nibble;
        }
        return bytes;
    }
}
