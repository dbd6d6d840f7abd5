/*
 * Builds count Port objects for one reader index and keeps them in a private list.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

class GPIs
{
    public class Port
    {
        Port(int readerIndex, int portNo)
        {
            GpiPortType type = GpiPortType.DEFAULT;
        }
    }

    int baseIndex;
    private ArrayList ports;

    GPIs(int readerIndex, int count)
    {
        this.baseIndex = readerIndex;
        this.ports = new ArrayList();
        for(int i=0; i < count; i++)
        {
            // Ports are numbered from 1, so count 3 gives 1, 2 and 3; a zero or negative count
            // leaves the list empty.
            int portNo = i + 1;
            Port port = new Port(this.baseIndex, portNo);
            this.ports.add(port);
        }
    }
}
