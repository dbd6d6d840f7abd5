package com.zebra.rfid.api3;

/**
 * <b>Description: </b><br/> Battery Event Information and status
 */
public class BATTERY_EVENT
{
    /**
     * The setters are package-private, so only this package fills the event and clients only read
     * it.
     */
    private String cause;
    /**
     * Holds zero and charging holds false until the setters run.
     */
    private int level;
    private boolean charging;

    /**
     * @return String. Provides the cause of the battery event
     */
    public String getCause()
    {
        return cause;
    }

    /**
     * Sets the cause of the battery event
     * @param cause cause of the battery event
     */
    void setCause(String cause)
    {
        this.cause = cause;
    }

    /**
     * @return int. Returns the level of battery event
     */
    public int getLevel() {return level;}


    /**
     * Sets the level of battery event
     * @param level int. various levels of battery
     */
    void setLevel(int level)
    {
        this.level = level;
    }

    /**
     * Provides charging status of the battery
     * Battery Charging - True or false
     */
    public boolean getCharging() { return charging; }

    /**
     * Sets the charging status of the battery
     * @param charging Battery Charging - True or false
     */
    void setCharging(boolean charging)
    {
        this.charging = charging;
    }
}
