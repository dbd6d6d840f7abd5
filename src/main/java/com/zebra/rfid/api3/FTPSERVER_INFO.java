package com.zebra.rfid.api3;

/**
 * FTP server connection details
 *
 */
class FTPSERVER_INFO
{
    /**
     * Package-private fields that classes in this package set and read directly.
     */
    String hostName;
    String userName;
    String password;
    int[] reserved;
}
