/*
 * Holds one reading of battery values. Public getters expose them, while the package-private
 * setters mean only code in this package can fill an instance in. Nothing is computed or checked:
 * each setter stores its argument as given, and the matching getter returns it unchanged.
 */
package com.zebra.rfid.api3;

/**
 * Battery of the reader (or of the device that powers it) as last read: charge, health, temperature and identity.
 */
public class BatteryStatistics {

    /**
     * Numeric readings are plain ints that read as 0 until their setters run, so a caller cannot
     * tell an unset value from a reported zero.
     */
    private int percentage;
    private int voltage;
    private int temperature;
    /**
     * Text fields stay null until set, so callers of their getters must allow for null.
     */
    private String currentState;
    private String healthState;
    private int criticalLevel;
    private int fullChargeCapacity;
    private String powerSourceType;
    private String modelNumber;
    private String manufactureDate;

    /**
     * Leaves every field at its Java default until the setters run.
     */
    public BatteryStatistics() {
    }

    public int getPercentage() {
        return percentage;
    }

    void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getVoltage() {
        return voltage;
    }

    void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getTemperature() {
        return temperature;
    }

    void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getCurrentState() {
        return currentState;
    }

    void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getHealthState() {
        return healthState;
    }

    void setHealthState(String healthState) {
        this.healthState = healthState;
    }

    public int getCriticalLevel() {
        return criticalLevel;
    }

    void setCriticalLevel(int criticalLevel) {
        this.criticalLevel = criticalLevel;
    }

    public int getFullChargeCapacity() {
        return fullChargeCapacity;
    }

    void setFullChargeCapacity(int fullChargeCapacity) {
        this.fullChargeCapacity = fullChargeCapacity;
    }

    public String getPowerSourceType() {
        return powerSourceType;
    }

    void setPowerSourceType(String powerSourceType) {
        this.powerSourceType = powerSourceType;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }
}
