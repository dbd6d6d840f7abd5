/*
 * Read-only snapshot of per-operation counters, each of the twelve int fields paired with one
 * public getter. The fields and constructor are package-private, so only code in
 * com.zebra.rfid.api3 can create an instance and fill in the counts.
 */
package com.zebra.rfid.api3;

/**
 * <h3>Overview</h3>
 * <para>Holds success and failure counts of NXP operations, with a single get
 * method for each parameter.</para>
 */
public class NXPStats
{
  public int getCalibrateFailureCount()
  {
    return calibrateFailureCount;
  }
  
  public int getCalibrateSuccessCount()
  {
    return calibrateSuccessCount;
  }
  
  public int getChangeEASFailureCount()
  {
    return changeEASFailureCount;
  }
  
  public int getChangeEASSuccessCount()
  {
    return changeEASSuccessCount;
  }
  
  public int getEASAlarmFailureCount()
  {
    return easAlarmFailureCount;
  }
  
  public int getEASAlarmSuccessCount()
  {
    return easAlarmSuccessCount;
  }
  
  public int getReadProtectFailureCount()
  {
    return readProtectFailureCount;
  }
  
  public int getReadProtectSuccessCount()
  {
    return readProtectSuccessCount;
  }
  
  public int getResetReadProtectFailureCount()
  {
    return resetReadProtectFailureCount;
  }
  
  public int getResetReadProtectSuccessCount()
  {
    return resetReadProtectSuccessCount;
  }
  
  public int getChangeConfigFailureCount() {
	  return changeConfigFailureCount;
  }
  
  public int getChangeConfigSuccessCount() {
	 return changeConfigSuccessCount;
  }
  	/**
  	 * Declared as success/failure pairs per operation kind; all start at zero because the empty
  	 * constructor assigns nothing.
  	 */
  	int changeEASSuccessCount;
	int changeEASFailureCount;
	int easAlarmSuccessCount;
	int easAlarmFailureCount;
	int readProtectSuccessCount;
	int readProtectFailureCount;
	int resetReadProtectSuccessCount;
	int resetReadProtectFailureCount;
	int calibrateSuccessCount;
	int calibrateFailureCount;
	int changeConfigSuccessCount;
	int changeConfigFailureCount;
  /**
   * Package-private, so applications receive instances rather than building them.
   */
  NXPStats()
  {
  }
}
