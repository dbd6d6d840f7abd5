/*
 * Checks the reader's Wi-Fi and IP configuration through reader.Config on the connected reader
 * from HandheldConfigBase. The first test walks the Wi-Fi module through power, profiles, roaming
 * and named connections, then deletion, reading each state back from the reader. The second sets a
 * static address, reads it back and then switches to DHCP.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The reader's Wi-Fi module, its profiles and connection, and its IP settings. */
@RunWith(RobolectricTestRunner.class)
public class HandheldConfigWifiTest extends HandheldConfigBase {

    @Test
    public void wifiProfileAndConnectionComeBackFromTheReader() throws Exception {
        // Power is turned off and then on, and the state is read after each change. The module is
        // then enabled for the profile calls below.
        reader.Config.wifi_poweron(false);
        assertEquals(ENUM_WIFI_STATE.STATE_OFF, reader.Config.getWifiState());
        reader.Config.wifi_poweron(true);
        assertEquals(ENUM_WIFI_STATE.STATE_ON, reader.Config.getWifiState());
        reader.Config.wifiEnable();

        WifiProfile profile = new WifiProfile();
        profile.setssid("Warehouse");
        profile.setpassword("s3cret-key");
        reader.Config.wifiAddProfile(profile, false);
        WifiProfile office = new WifiProfile();
        office.setssid("Office");
        office.setpassword("0ffice-key");
        // Office is added with the flag true and Warehouse with false. The status read after
        // roaming names Office.
        reader.Config.wifiAddProfile(office, true);
        // Roaming joins the preferred profile.
        reader.Config.wifiConnectRoaming();
        // wifiStatusMap fills and returns the map passed in, keyed by status names such as ssid
        // and wpa_state.
        HashMap<String, String> status = reader.Config.wifiStatusMap(new HashMap<>());
        assertEquals("Office", status.get("ssid"));
        assertEquals("COMPLETED", status.get("wpa_state"));

        // Joining Warehouse by name moves the connection. The profile list then shows Office
        // disconnected and Warehouse connected, in that order.
        reader.Config.wifiConnectNonRoaming("Warehouse");
        ArrayList<WifiProfile> profiles = reader.Config.wifiListProfile();
        assertEquals(2, profiles.size());
        assertEquals("Office", profiles.get(0).getssid());
        assertEquals(ENUM_WIFI_STATE.STATE_DISCONNECTED, profiles.get(0).getstate());
        assertEquals("Warehouse", profiles.get(1).getssid());
        assertEquals(ENUM_WIFI_STATE.STATE_CONNECTED, profiles.get(1).getstate());

        // After the disconnect and the deletion of Warehouse, one profile is left. Joining
        // Warehouse then fails with the reader's Profile Not Found message.
        reader.Config.wifiDisconnect();
        reader.Config.wifiDeleteProfile("Warehouse");
        assertEquals(1, reader.Config.wifiListProfile().size());
        try {
            reader.Config.wifiConnectNonRoaming("Warehouse");
            fail("a network without a profile cannot be joined");
        } catch (OperationFailureException e) {
            assertEquals("Profile Not Found", e.getVendorMessage());
        }
    }

    @Test
    public void staticAddressAndDhcpComeBackFromTheReader() throws Exception {
        Network_IPConfig ip = new Network_IPConfig();
        ip.setipaddress("10.0.7.20");
        ip.setnetmask("255.255.255.0");
        ip.setgateway("10.0.7.1");
        ip.setdns("10.0.7.2");
        // Each address field is read back through a separate Network_IPConfig that
        // Nw_getNetworkStatus fills. With a static address set, DHCP reports off.
        reader.Config.Nw_setStaticIP(ip);
        Network_IPConfig read = new Network_IPConfig();
        reader.Config.Nw_getNetworkStatus(read);
        assertEquals("10.0.7.20", read.getipaddress());
        assertEquals("255.255.255.0", read.getnetmask());
        assertEquals("10.0.7.1", read.getgateway());
        assertEquals("10.0.7.2", read.getdns());
        assertFalse(reader.Config.Nw_getDhcpStatus());

        // Enabling DHCP turns the status read back to true.
        reader.Config.Nw_setDhcpEnable();
        assertTrue(reader.Config.Nw_getDhcpStatus());
    }
}
