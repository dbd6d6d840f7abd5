/*
 * Carries connection login settings: host name, user name, password, secure mode and a force-login
 * flag. They are set through a constructor or the setters and read back through plain getters,
 * with no checking or conversion of any value.
 */
package com.zebra.rfid.api3;

/**
 * Class to hold all information required for secure connections. It is used
 * to hold host name, user name, password and secure mode information.
 */
public class LoginInfo
{
	private String m_sHostName;
	private String m_sUserName;
	private String m_sPassword;
	private SECURE_MODE m_eSecureMode;
	private boolean m_bForceLogin;

	/**
	 * The text fields start empty rather than null and force login is off, but the secure mode
	 * stays null because it is not assigned here.
	 */
	public LoginInfo()
	{
		m_sHostName = new String("");
		m_sUserName = new String("");
		m_sPassword = new String("");
		m_bForceLogin = false;
	}
	
	/**
	 * Same as the five-argument form with force login set to false.
	 */
	public LoginInfo(String hostName, String userName, String password, SECURE_MODE secureMode)
	{
		m_sHostName = hostName;
		m_sUserName = userName;
		m_sPassword = password;
		m_eSecureMode= secureMode;
		m_bForceLogin = false;
	}
	
	public LoginInfo(String hostName, String userName, String password, SECURE_MODE secureMode, boolean forceLogin)
	{
		m_sHostName = hostName;
		m_sUserName = userName;
		m_sPassword = password;
		m_eSecureMode= secureMode;
		m_bForceLogin = forceLogin;
	}

	public boolean getForceLogin() {return m_bForceLogin;}
	public void setForceLogin( boolean value) {this.m_bForceLogin = value;}
		
	public SECURE_MODE getSecureMode() { return m_eSecureMode; } 
	public void setSecureMode( SECURE_MODE value) { this.m_eSecureMode = value; }
	
	public String getHostName() { return m_sHostName; }
	public void setHostName( String value) { this.m_sHostName = value; }
	
	public String getPassword() { return m_sPassword; } 
	public void setPassword( String value) { this.m_sPassword = value; }
	
	public String getUserName() { return m_sUserName; } 
	public void setUserName( String value) { this.m_sUserName = value; }
}
