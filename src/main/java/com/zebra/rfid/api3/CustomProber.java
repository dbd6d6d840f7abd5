package com.zebra.rfid.api3;

/**
 * Helper class for probing devices with non-standard / custom USB VID/PIDs.
 */
class CustomProber {

    /**
     * Use this helper method to obtain a properly-configured
     * {@link UsbSerialProber}. Add custom devices you'd like to support using
     * the {@code addProduct} lines below.
     *
     * @return a new UsbSerialProber instance.
     */
    static UsbSerialProber getCustomProber() {
        // Maps USB vendor/product pairs, given in decimal, to the CDC ACM driver.
        ProbeTable customTable = new ProbeTable();

        customTable.addProduct(5840,2174,CdcAcmSerialDriver.class);
        // 1504/5889 is 0x05E0/0x1701, the same pair API3UsbService uses to detect a reader attach.
        customTable.addProduct(1504,5889,CdcAcmSerialDriver.class);
        // 1504/5890 is 0x05E0/0x1702, the short-range NGE radio RfidUsbMgr accepts for RE_USB.
        customTable.addProduct(1504,5890,CdcAcmSerialDriver.class);
        customTable.addProduct(1504,6400,CdcAcmSerialDriver.class);
        customTable.addProduct(1504,4608,CdcAcmSerialDriver.class);
        return new UsbSerialProber(customTable);
    }
}
