package com.zebra.rfid.api3;

/**
 * A temperature alarm with the ambient and power-amplifier temperatures it reported. Setters are
 * package-private, so only code in this package fills in the event.
 */
public class TEMPERATURE_ALARM_DATA {

    public String getCause() {
        return cause;
    }

    void setCause(String cause) {
        this.cause = cause;
    }

    public int getAmbientTemp() {
        return ambientTemp;
    }

    void setAmbientTemp(int ambientTemp) {
        this.ambientTemp = ambientTemp;
    }

    public int getPATemp() {
        return paTemp;
    }

    void setPATemp(int paTemp) {
        this.paTemp = paTemp;
    }

    /**
     * Until the setters run, cause is null and both temperatures are 0; no unit conversion is
     * applied here.
     */
    private String cause;
    private int ambientTemp;
    private int paTemp;
}
