package com.zebra.rfid.api3;

/**
 * RF configuration of one antenna as the protocols exchange it with the reader; the public
 * Antennas.AntennaRfConfig is filled from it.
 */
public class ANTENNA_RF_CONFIG {
    public int receiveSensitivityIndex;
    public int transmitPowerIndex;
    public int transmitFrequencyIndex;
    public long rfModeTableIndex;
    public long tari;
    public int transmitPort;
    public int receivePort;
    /**
     * FromJson always sets this.
     */
    public ANTENNA_STOP_TRIGGER antennaStopTrigger;
    /**
     * FromJson sets this only for AUTO_DETECT; otherwise it stays null.
     */
    public ENVIRONMENT_MODE environment_mode;
}
