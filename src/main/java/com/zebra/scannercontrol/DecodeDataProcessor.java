package com.zebra.scannercontrol;

import java.io.ByteArrayOutputStream;

/**
 * Turns the collected decode data of one barcode into the bytes of the barcode event. SSI+
 * decode data is a list of tagged records; in ASCII format only the barcode text records are
 * kept, otherwise the data goes out as received.
 */
class DecodeDataProcessor {
    static final int FORMAT_ASCII = 0;

    static byte[] getDecodeDataForBarcodeEvent(ByteArrayOutputStream decodeData, boolean ssiPlus, int format) {
        // Only SSI+ data in ASCII format is filtered; any other case returns a copy of all the
        // collected bytes.
        if (ssiPlus && format == FORMAT_ASCII) {
            return USBCDCScanner.SSIDecodeDataPlus.getASCIIDataFromRawData(decodeData).toByteArray();
        }
        return decodeData.toByteArray();
    }
}
