package com.zebra.rfid.api3;

/**
 * Reader availability callbacks that Readers receives from the RFID service and the USB service
 * (through IReaders): a reader appeared or disappeared.
 */
interface IReaderStatus {
    void readerAvailable(String readerName);

    void readerDisappeared(String readerName);

    /**
     * The USB callbacks carry a device name; the other two carry a reader name.
     */
    void USBDeviceAttached(String deviceName);

    void USBDeviceDeAttached(String deviceName);
}
