/*
 * Periodic trigger settings: a period plus a start time, which the constructor always creates
 * non-null.
 */
package com.zebra.rfid.api3;

public class PeriodicTrigger
{ 
 public SYSTEMTIME StartTime;
 private int period;
 public int getPeriod() {
  return period;
}
public void setPeriod(int period) {
  this.period = period;
}
PeriodicTrigger()
 {
  StartTime = new SYSTEMTIME();
 }
}
