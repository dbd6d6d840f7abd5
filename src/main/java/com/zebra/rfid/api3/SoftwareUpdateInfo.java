package com.zebra.rfid.api3;

/**
 * <h1>SoftwareUpdateInfo</h1>
 * <p>
 * SoftwareUpdateInfo object specifies software update details used in the firmware upgrade
 */
public class SoftwareUpdateInfo {
    /**
     *  user name to access the FTP serverinformation
     */
    private String  m_sUserName;
    /**
     * password to access the FTP server
     */
    private String  m_sPassword;
    /**
     * FTP server URI where the update image is located
     */
    private String  m_sHostName;
    /**
     *  Constructor of the class
     */

    public  SoftwareUpdateInfo()
    {
        //initialize all the members with empty string
        m_sHostName = "";
        // The default constructor leaves all three fields empty rather than null, so the getters
        // return "" until a setter is called.
        m_sUserName = "";
        m_sPassword = "";

    }
    /**
     *  Constructor of the class
     * @param hostName FTP server URI where the update image is located
     * @param userName user name to access the FTP serverinformation
     * @param password password to access the FTP server
     */
    public  SoftwareUpdateInfo(String hostName,String userName, String password )
    {
        // The values are stored as given with no null or format check, so a null argument comes
        // back from the getter as null.
        m_sHostName = hostName;
        m_sUserName = userName;
        m_sPassword = password;
    }
    /**
     *  Constructor of the class
     * @param hostName path or FTP server URI where the update image is located
     * @param userName user name to access the FTP server
     * @param password password to access the FTP server
     * @param resetFactoryDefaults whether the reader is reset to factory defaults with the update
     */
    public  SoftwareUpdateInfo(String hostName,String userName, String password, boolean resetFactoryDefaults )
    {
        this(hostName, userName, password);
        m_bResetFactoryDefaults = resetFactoryDefaults;
    }
    private boolean m_bResetFactoryDefaults;


    /**
     *
     * @return  Return the password of the FTP server to access the update image
     */
    public String getPassword() {
        return m_sPassword;
    }

    /**
     * Set the FTP server's password
     * @param sPassword FTP server's password
     */
    public void setPassword(String sPassword) {
        // The password is kept in a plain String field and returned unchanged by getPassword.
        this.m_sPassword = sPassword;
    }

    /**
     *
     * @return  Return the user name of the FTP server used to access the update image
     */

    public String getUserName() {
        return m_sUserName;
    }

    /**
     * Set the user name of the FTP server used to access the update image
     * @param sUserName FTP server's user name
     */
    public void setUserName(String sUserName) {
        this.m_sUserName = sUserName;
    }

    /**
     *
     *  Get FTP server's host name inforamtion
     * @return The FTP server's URI where update image is available
     */
    public String getHostName() {
        return m_sHostName;
    }

    /**
     * Set the FTP server's host name
     * @param hostName FTP server's host name
     */
    public void setHostName(String hostName) {
        // No check is made that the value is a valid host or URI; the stored text is returned by
        // getHostName as is.
        m_sHostName = hostName;
    }


}
