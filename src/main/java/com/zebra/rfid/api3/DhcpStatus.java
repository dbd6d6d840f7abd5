package com.zebra.rfid.api3;

/**
 * Whether the reader's network takes its address by DHCP; the protocol fills it.
 */
public class DhcpStatus {
    /**
     * False by default, so false also stands for a value never set.
     */
    public boolean dhcpstatus;
}
