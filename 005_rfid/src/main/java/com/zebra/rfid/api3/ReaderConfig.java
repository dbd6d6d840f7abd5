/*
 * Flat holder of reader configuration: counts, feature flags, timeouts, sub-bands, port map,
 * identity, model details and link settings; every field starts at zero, false or null.
 */
package com.zebra.rfid.api3;

class ReaderConfig {
    public short antennaCount;
    public AntennaSetting antennaSetting;
    public short mode;
    public boolean rfidEnabled;
    public boolean inventoryEnabled;
    public boolean accessEnabled;
    public boolean startEnabled;
    public boolean stopEnabled;
    public boolean tagEnabled;
    public boolean filterEnabled;
    public short timeout;
    public short retries;
    public SubBandArray subBands;
    public ShortAndIntArray portMap;
    public ReaderIdInfo idInfo;
    public String model;
    public String serialNumber;
    /**
     * Counts like this one are stored apart from the arrays they describe, so nothing here keeps
     * them in step.
     */
    public short portCount;
    public short gpiCount;
    public boolean usbEnabled;
    public SubBandConfig subBandConfig;
    public boolean persistent;
    public ProtocolConfig protocolConfig;
    public boolean locked;
    public ShortList shortList;
    public boolean valid;
    public boolean dataEnabled;
    public boolean optionEnabled;
    public int baudRate;
    public COMMUNICATION_STANDARD communicationStandard;
}
