package com.zebra.scannercontrol;

/**
 * What an application implements to hear from the scanner SDK (SDKHandler.dcssdkSetDelegate).
 */
public interface IDcsSdkApiDelegate {

    void dcssdkEventCommunicationSessionEstablished(FasterFirmwareFlags scanner);

    /**
     * Only the id is passed, because the scanner has already left the active set by the time this
     * is called.
     */
    void dcssdkEventCommunicationSessionTerminated(int scannerID);

    void dcssdkEventBarcode(byte[] barcodeData, int barcodeType, int fromScannerID);

    void dcssdkEventImage(byte[] imageData, int fromScannerID);
}
