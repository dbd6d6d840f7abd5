/*
 * Creates count Port objects for one reader index, stored in a private list.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

class GPOs 
{
	
	public class Port
	{
		Port(int readerIndex, int portNo)
		{
		    GpoPortType type = GpoPortType.DEFAULT;
		}
	}

    int baseIndex;

    private ArrayList ports;

    GPOs(int readerIndex, int count)
    {
        this.baseIndex = readerIndex;
        this.ports = new ArrayList();
        for(int i=0; i < count; i++)
        {
            // Numbering starts at 1, so count 2 gives ports 1 and 2; a zero or negative count adds
            // none.
            int portNo = i + 1;
            Port port = new Port(this.baseIndex, portNo);
            this.ports.add(port);
        }
    }
}
