/*
 * Carries an array of antenna IDs together with an optional array of per-antenna operation
 * qualifiers, both set through constructors or setters.
 */
package com.zebra.rfid.api3;

public class AntennaInfo
{

    private short[] antennaID;
    private OPERATION_QUALIFIER[] antennaOperationQualifier;

    public AntennaInfo()
    {
        // Both arrays start null here, and the one-argument constructor leaves the qualifiers
        // null, so readers must allow for null.
        this.antennaID = null;
        this.antennaOperationQualifier = null;
    }


    public AntennaInfo (short[] antennaID)
    {
        // Stores the caller's array reference directly, so later changes to that array show
        // through getAntennaID.
        this.antennaID = antennaID;
        this.antennaOperationQualifier = null;
    }


    public AntennaInfo (short[] antennaID, OPERATION_QUALIFIER[] antennaOperationQualifier)
    {
        this.antennaOperationQualifier = antennaOperationQualifier;
        this.antennaID = antennaID;
    }

    public short[] getAntennaID()
    {
        return antennaID;
    }

    public void setAntennaID(short[] antennaID)
    {
        this.antennaID = antennaID;
    }

    public OPERATION_QUALIFIER[] getAntennaOperationQualifier()
    {
        return antennaOperationQualifier;
    }

    public void setAntennaOperationQualifier(OPERATION_QUALIFIER[] antennaOperationQualifier)
    {
        this.antennaOperationQualifier = antennaOperationQualifier;
    }
}
