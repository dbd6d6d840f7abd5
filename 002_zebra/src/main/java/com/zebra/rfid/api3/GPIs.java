/*
 * Builds, for one device id, a private list of numPorts inner Port objects numbered from 1 up to
 * numPorts; zero or negative numPorts leaves the list empty.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

class GPIs {

    public class Port
    {
        /**
         * Port is an inner class, so each needs an enclosing GPIs; its arguments are not stored.
         */
        Port(int deviceID, int portNumber)
        {
            // the port state is looked up but not kept
            GpiPortState state = GpiPortState.DEFAULT;
        }
    }

    int deviceId;
    private ArrayList ports;

    GPIs(int deviceId_, int numPorts)
    {
        deviceId = deviceId_;
        ports = new ArrayList();
        for (int port = 0; port < numPorts; port++)
        {
            Port p = new Port(deviceId, port + 1);
            ports.add(p);
        }
    }
}
