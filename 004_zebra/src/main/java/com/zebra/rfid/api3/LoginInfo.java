package com.zebra.rfid.api3;

/**
 * LoginInfo provides information related for secure connections.
 *
 * <br>
 * hostName = IP Address of the host
 * userName = Login identifier for the connection
 * password - Password for the secure connection
 * secureMode - The level of secure connection
 * forceLogin - true to force the login to the reader
 */
public class LoginInfo {

    /**
     * The password is held as a plain String and returned as is by getPassword.
     */
    private String hostName;
    private String userName;
    private String password;
    private SECURE_MODE secureMode;
    private boolean forceLogin;

    /**
     * The no-argument constructor leaves secureMode null while the strings start empty; set the
     * mode before use.
     */
    public LoginInfo() { hostName = ""; userName = ""; password=""; forceLogin = false;}

    /**
     * Creates an instance of the <code>LoginInfo</code> with specified hostName, userName, password and secureMode.
     * <br>
     * @param hostName IP Address of the host<br>
     * @param userName Login identifier for the connection<br>
     * @param password Password for the secure connection<br>
     * @param secureMode The level of secure connection<br>
     * Note: forceLogin default is false
     */
    public LoginInfo(String hostName, String userName, String password, SECURE_MODE secureMode) {
        // The arguments are stored without null checks; forceLogin is always false with this
        // constructor.
        this.hostName = hostName;
        this.userName = userName;
        this.password = password;
        this.secureMode = secureMode;
        this.forceLogin = false;
    }

    /**
     * Creates an instance of the <code>LoginInfo</code> with specified hostName, userName, password, secureMode and forceLogin.
     * <br>
     * @param hostName IP Address of the host<br>
     * @param userName Login identifier for the connection<br>
     * @param password Password for the secure connection<br>
     * @param secureMode The level of secure connection<br>
     * @param forceLogin true to force the login to the reader<br>
     */
    public LoginInfo(String hostName, String userName, String password, SECURE_MODE secureMode, boolean forceLogin) {
        // Same as the four-argument constructor, but the caller chooses forceLogin.
        this.hostName = hostName;
        this.userName = userName;
        this.password = password;
        this.secureMode = secureMode;
        this.forceLogin = forceLogin;
    }

    /**
     * Get the force login boolean that will force login to the reader<br>
     * @return boolean true to force the login to the reader
     */
    public boolean getForceLogin() { return forceLogin; }

    /**
     * Set the force login boolean that will force login to the reader<br>
     * @param forceLogin boolean true to force the login to the reader
     */
    public void setForceLogin(boolean forceLogin) { this.forceLogin = forceLogin; }

    /**
     * Get the secure connection mode<br>
     * @return {@link com.zebra.rfid.api3.SECURE_MODE} secure mode for the connection<br>
     */
    public SECURE_MODE getSecureMode() {
        return secureMode;
    }

    /**
     * Set the secure connection mode<br>
     * @param m_eSecureMode {@link com.zebra.rfid.api3.SECURE_MODE} secure mode for the connection<br>
     */
    public void setSecureMode(SECURE_MODE m_eSecureMode) {
        this.secureMode = m_eSecureMode;
    }

    /**
     * Get the IP address of host to connect<br>
     * @return String IP address of host<br>
     */
    public String getHostName() {

        return hostName;
    }

    /**
     * Set the IP address of host to connect<br>
     * @param hostName String IP address of host<br>
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Get the password required<br>
     * @return String password for the secure connection<br>
     */
    public String getPassword() {
        return password;
    }

    /**
     * Set the password required<br>
     * @param password String password for the secure connection<br>
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Get the user name for secure connection<br>
     * @return String user name for secure connection<br>
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Set the user name for secure connection<br>
     * @param userName String user name for secure connection<br>
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
