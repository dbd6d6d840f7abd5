/*
 * Holds two public float temperature readings, PATemperature and AmbientTemperature, readable
 * directly or through the paired getters and setters.
 */
package com.zebra.rfid.api3;

public class TemperatureStatus 
{
	public float PATemperature;
	public float AmbientTemperature;
	public float getAmbientTemperature() {
		return AmbientTemperature;
	}
	public float getPATemperature() {
		return PATemperature;
	}
	
	public void setAmbientTemperature(float ambientTemperature) {
		AmbientTemperature = ambientTemperature;
	}
	
	public void setPATemperature(float paTemperature) {
		PATemperature = paTemperature;
	}
	
	
	
}
