package com.zebra.rfid.api3;

/**
 * Plain holder for a power event. The units of voltage, current and power are not set here, and
 * all values default to zero.
 */
public class POWER_EVENT
{
  private String cause;
  private float voltage;
  private float current;
  private float power;

  /**
   * Get cause
   * @return String
   */
  public String getCause()
  {
    return cause;
  }
  /**
   * Set cause 
   * @param cause the cause to set
   */
  public void setCause(String cause)
  {
    this.cause = cause;
  }

  /**
   * Get voltage 
   * @return float
   */
  public float getVoltage()
  {
    return voltage;
  }
  /**
   * Set voltage 
   * @param voltage the voltage to set
   */
  public void setVoltage(float voltage)
  {
    this.voltage = voltage;
  }

  /**
   * Get current 
   * @return float
   */
  public float getCurrent()
  {
    return current;
  }
  /**
   * Set current 
   * @param current the current to set
   */
  public void setCurrent(float current)
  {
    this.current = current;
  }

  /**
   * Get power 
   * @return float
   */
  public float getPower()
  {
    return power;
  }
  /**
   * Set power 
   * @param power the power to set
   */
  public void setPower(float power)
  {
    this.power = power;
  }
}
