package com.zebra.rfid.api3;

import java.util.List;

/**
 * Checksum of a firmware .dat file's content.
 */
public class DatFileUtils {

    /**
     * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF) over the content bytes, the value
     * stored big-endian after the last record of the file.
     */
    public int ComputeCRC(List<Byte> content) {
        int crc = 0xFFFF;
        for (Byte b : content) {
            // The byte is masked to 0 to 255 so a negative Byte does not set bits above bit 15.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = ((crc & 0x8000) != 0) ? ((crc << 1) ^ 0x1021) : (crc << 1);
                crc &= 0xFFFF;
            }
        }
        // An empty list returns 0xFFFF; the ASCII bytes of "123456789" give 0x29B1.
        return crc;
    }
}
