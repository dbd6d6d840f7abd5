package com.zebra.scannercontrol;

import android.content.Context;

/**
 * What every scanner of the SDK has, whatever carries its bytes (USB CDC or Bluetooth): its
 * identity, the SDKHandler its events go to, and the command entry the transport implements.
 * The two static flags tell whether the faster firmware update (a second, bulk Bluetooth
 * channel) is supported and whether its thread has been started.
 */
public abstract class FasterFirmwareFlags {

    /**
     * Static: one value shared by every scanner object in the process.
     */
    static boolean FASTER_FIRMWARE_SUPPORTED = false;
    static boolean FASTER_FIRMWARE_THREAD_STARTED = false;

    protected Context context;
    private SDKHandler sdkHandler;
    private int scannerId;
    private String scannerName;
    private String scannerModel;
    private String serialNumber;
    private String scannerHWSerialNumber;
    private boolean sdkCallInProgress;
    /**
     * Fixed at ASCII, so getDecodeDataFormat always returns FORMAT_ASCII.
     */
    private final int decodeDataFormat = DecodeDataProcessor.FORMAT_ASCII;

    FasterFirmwareFlags(Context context) {
        this.context = context;
    }

    /** A scanner object taking over the identity and SDK of another one. */
    FasterFirmwareFlags(FasterFirmwareFlags scanner) {
        // Copies identity and handler but not sdkCallInProgress, so the new object starts not
        // busy.
        this.context = scanner.context;
        this.sdkHandler = scanner.sdkHandler;
        this.scannerId = scanner.scannerId;
        this.scannerName = scanner.scannerName;
        this.scannerModel = scanner.scannerModel;
        this.serialNumber = scanner.serialNumber;
        this.scannerHWSerialNumber = scanner.scannerHWSerialNumber;
    }

    /**
     * Runs one command on the scanner and, for management commands, puts the scanner's reply into
     * commandResponse.
     */
    abstract DCSSDKDefs.DCSSDK_RESULT processInterfaceCommand(CommandRequest commandRequest,
            CommandResponse commandResponse, boolean isBulkFirmwareUpdateInProgress);

    /** A transport that takes replies outside processInterfaceCommand handles them here. */
    DCSSDKDefs.DCSSDK_RESULT processInterfaceResponse(byte[] responsePayload, boolean isBulkFirmwareUpdateInProgress) {
        // The default for transports that don't override it: always failure.
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
    }

    /** True while a command is waiting for the scanner's answer. */
    abstract boolean isBusy();

    /** Releases what the transport holds once the session is over. */
    public abstract void cleanUp();

    void barcodeEvent(byte[] barcodeData, int barcodeType) {
        // Barcode events are dropped while no handler is set.
        if (sdkHandler != null) {
            sdkHandler.dataBarcodeEvent(barcodeData, barcodeType, scannerId);
        }
    }

    void imageEvent(byte[] imageData) {
        if (sdkHandler != null) {
            sdkHandler.dataImageEvent(imageData, scannerId);
        }
    }

    int getDecodeDataFormat() {
        return decodeDataFormat;
    }

    void setSdkHandler(SDKHandler sdkHandler) {
        this.sdkHandler = sdkHandler;
    }

    void setSdkCallInProgress(boolean sdkCallInProgress) {
        this.sdkCallInProgress = sdkCallInProgress;
    }

    boolean isSdkCallInProgress() {
        return sdkCallInProgress;
    }

    public int getScannerID() {
        return scannerId;
    }

    void setScannerId(String scannerId) {
        // Throws NumberFormatException unless the text is a decimal int.
        this.scannerId = Integer.parseInt(scannerId);
    }

    public String getScannerName() {
        return scannerName;
    }

    void setScannerName(String scannerName) {
        this.scannerName = scannerName;
    }

    public String getScannerModel() {
        return scannerModel;
    }

    void setScannerModel(String scannerModel) {
        this.scannerModel = scannerModel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /** The serial number a USB scanner reports in its device descriptor. */
    void setUsbSerial(String serialNumber) {
        // Writes the same field as setSerialNumber, so whichever is called last wins.
        setSerialNumber(serialNumber);
    }

    /** For a Bluetooth scanner, its Bluetooth address. */
    public String getScannerHWSerialNumber() {
        return scannerHWSerialNumber;
    }

    void setScannerHWSerialNumber(String scannerHWSerialNumber) {
        this.scannerHWSerialNumber = scannerHWSerialNumber;
    }
}
