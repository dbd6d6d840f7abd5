/*
 * Carries one temperature alarm as three independent fields, each written by its own setter and
 * returned unchanged by its getter; no setter checks its argument or ties the fields together.
 */
package com.zebra.rfid.api3.common;

import com.zebra.rfid.api3.ALARM_LEVEL;

/**
 * Temperature alarm of the NGE radio: the sensor, the alarm level and the temperature it read.
 */
public class TemperatureAlarmData {
    /**
     * sourceName and alarmLevel stay null, and currentTemperature stays 0, until their setters
     * run.
     */
    private TEMPERATURE_SOURCE sourceName;
    private ALARM_LEVEL alarmLevel;
    private short currentTemperature;

    public TEMPERATURE_SOURCE getSourceName() {
        return sourceName;
    }

    public void setSourceName(TEMPERATURE_SOURCE sourceName) {
        this.sourceName = sourceName;
    }

    public ALARM_LEVEL getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(ALARM_LEVEL alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public short getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(short currentTemperature) {
        this.currentTemperature = currentTemperature;
    }
}
