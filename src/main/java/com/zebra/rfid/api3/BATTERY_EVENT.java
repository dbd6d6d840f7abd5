/*
 * Battery event data giving a cause, a level and a charging flag. The setters are package-private,
 * so only this package can fill it. Until set, the level is 0, charging is false and the cause is
 * null.
 */
package com.zebra.rfid.api3;

public class BATTERY_EVENT {

    public String getCause() {
        return cause;
    }

    void setCause(String cause) {
        this.cause = cause;
    }

    public int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }

    public boolean getCharging() {
        return charging;
    }

    void setCharging(boolean charging) {
        this.charging = charging;
    }

    private String cause;
    private int level;
    private boolean charging;
}
