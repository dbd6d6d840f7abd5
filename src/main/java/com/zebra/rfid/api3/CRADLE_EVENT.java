package com.zebra.rfid.api3;

/**
 * A reader put on or taken off its cradle. Setters are package-private, so only code in this
 * package fills in the event.
 */
public class CRADLE_EVENT {

    public String getCause() {
        return cause;
    }

    void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isOnCradle() {
        return onCradle;
    }

    void setOnCradle(boolean onCradle) {
        this.onCradle = onCradle;
    }

    /**
     * Until set, cause is null and onCradle is false.
     */
    private String cause;
    private boolean onCradle;
}
