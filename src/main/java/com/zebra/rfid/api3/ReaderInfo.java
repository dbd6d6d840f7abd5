/*
 * Plain data holder for one reader's details, connection state, transport, antenna and region
 * settings, feature flags and power range. All fields are public except none; they are set and
 * read directly, with no methods or checks.
 */
package com.zebra.rfid.api3;

class ReaderInfo {
   public ReaderDetailsData details;
   public boolean connected;
   public String name;
   public String address;
   public TransportInfoData transportInfo;
   public AntennaConfigData antennaConfig;
   public boolean hasBattery;
   public boolean hasGpio;
   public boolean hasLed;
   public boolean hasBuzzer;
   public boolean hasTemperature;
   public boolean hasFilter;
   public boolean hasRegionSupport;
   public short maxAntennas;
   public short maxPower;
   public short minPower;
   public short stepSize;
   public short maxSingulation;
   public RegionSettingsData regionSettings;
   public short maxTagsPerRead;
   public int baudRate;
   public COMMUNICATION_STANDARD communicationStandard;
   public RadioStateData radioState;
   public boolean isSecure;
   public SelectCriteria gpioState;
   public ShortIntArrayParams ledState;
   public boolean batteryEnabled;
   public boolean tempEnabled;
   public boolean filterEnabled;
   public boolean sessionActive;
}
