package com.zebra.rfid.api3;

/**
 * <h1>UpdateStatus</h1>
 * <p>
 * UpdateStatus provides the Reader firmware update status
 *
 */
public class UpdateStatus {

	/**
	 * progress information of the firmware update process
	 */
	String m_sUpdateInfo;
	/**
	 * progress percentage of the firmware update process
	 */
	int m_nPercentage;
	
	/**
	 * Get the percentage update value
	 * @return update percentage
	 */
	public int getPercentage() {
		return m_nPercentage;
	}
	/**
	 * Get the firmware update process information
	 * @return update information
	 */
	public String getUpdateInfo() {
		return m_sUpdateInfo;
	}
	UpdateStatus()
	{
		// The info starts empty and the percentage starts at 0. Both fields are package-private,
		// so only code in this package updates them.
		m_sUpdateInfo = "";
		m_nPercentage = 0;
	}

}
