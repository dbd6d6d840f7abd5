/*
 * Finds where the RFID and SSI scanner serial-port labels sit in a comma-separated label line, so
 * that Response_ListConnectionsResponse can read the matching value line by position.
 */
package com.zebra.ASCII_SDK;

import java.util.Arrays;
import java.util.List;

class ListConnectionsMetaData extends MetaData {
    public int rfidSerialPortIndex = -1;
    public int ssiScannerSerialPortIndex = -1;

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.LISTCONNECTIONSRESPONSE;
    }

    public static ListConnectionsMetaData fromString(String respStr) {
        ListConnectionsMetaData listCmBnMetaData = new ListConnectionsMetaData();
        // An index stays -1 unless a token equals its label exactly;
        // "RFIDSerialPort:,SSIScannerSerialPort:" gives 0 and 1.
        List<String> myResponseValues = Arrays.asList(respStr.split(","));

        //..get indices of each item which is interested in
        if (respStr.contains("RFIDSerialPort:"))
            listCmBnMetaData.rfidSerialPortIndex = myResponseValues.indexOf("RFIDSerialPort:");
        if (respStr.contains("SSIScannerSerialPort:"))
            listCmBnMetaData.ssiScannerSerialPortIndex = myResponseValues.indexOf("SSIScannerSerialPort:");

        return listCmBnMetaData;
    }

}
