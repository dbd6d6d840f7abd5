/*
 * Twelve int counters for NXP operations, kept as success and failure pairs and read through
 * public getters. There are no setters, so only code in the same package can change the counts.
 * Every counter starts at zero by Java's field default, and the empty constructor leaves it there.
 */
package com.zebra.rfid.api3;

class NXPStats {
	
	/**
	 * Pairs cover six operation kinds: change EAS, EAS alarm, read protect, reset read protect,
	 * calibrate and change config.
	 */
	int m_ChangeEASSuccessCount ;
	int m_ChangeEASFailureCount ;
	int m_EASAlarmSuccessCount ;
	int m_EASAlarmFailureCount ;
	int m_ReadProtectSuccessCount ;
	int m_ReadProtectFailureCount ;
	int m_ResetReadProtectSuccessCount ;
	int m_ResetReadProtectFailureCount ;
	int m_CalibrateSuccessCount ;
	int m_CalibrateFailureCount ;	
	int m_ChangeConfigSuccessCount ;
	int m_ChangeConfigFailureCount ;
	
	NXPStats()
	{
		
	}
	
	public int getCalibrateFailureCount() {
		return m_CalibrateFailureCount;
	}
	
	public int getCalibrateSuccessCount() {
		return m_CalibrateSuccessCount;
	}
	
	public int getChangeEASFailureCount() {
		return m_ChangeEASFailureCount;
	}
	
	public int getChangeEASSuccessCount() {
		return m_ChangeEASSuccessCount;
	}
	
	public int getEASAlarmFailureCount() {
		return m_EASAlarmFailureCount;
	}
	
	public int getEASAlarmSuccessCount() {
		return m_EASAlarmSuccessCount;
	}
	
	public int getReadProtectFailureCount() {
		return m_ReadProtectFailureCount;
	}
	
	public int getReadProtectSuccessCount() {
		return m_ReadProtectSuccessCount;
	}
	
	public int getResetReadProtectFailureCount() {
		return m_ResetReadProtectFailureCount;
	}
	
	public int getResetReadProtectSuccessCount() {
		return m_ResetReadProtectSuccessCount;
	}
	
	public int getChangeConfigFailureCount() {
		return m_ChangeConfigFailureCount;
	}
	
	public int getChangeConfigSuccessCount() {
		return m_ChangeConfigSuccessCount;
	}
}
