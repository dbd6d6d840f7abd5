/*
 * Holds temperature settings, limits and a message. Only the message and the two limits have
 * accessors. The empty constructor leaves every field at its Java default.
 */
package com.zebra.rfid.api3;

class TemperatureInfo 
{    
	 TEMPERATURE_SOURCE source;	//enum
     short interval;			//short
     ALARM_LEVEL alarmLevel; 	//enum
     short threshold;			//short
     short hysteresis;			//short
     int lowLimit;				//int
     int highLimit;				//int
     private String message;
	
	 public TemperatureInfo() { }

	    public String getMessage() {
	        return message;
	    }

	    /**
	     * Setters are package-private while getters are public, so only code in this package can
	     * change message and the limits.
	     */
	    void setMessage(String message) {
	        this.message = message;
	    }

	    public int getLowLimit() {
	        return lowLimit;
	    }

	    void setLowLimit(int lowLimit) {
	        this.lowLimit = lowLimit;
	    }

	    public int getHighLimit() {
	        return highLimit;
	    }

	    void setHighLimit(int highLimit) {
	        this.highLimit = highLimit;
	    }
}
