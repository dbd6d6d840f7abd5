package com.zebra.rfid.api3;

/** Contains Impinj QT data fields.
 *
 */
public class ImpinjQTData
{
    /**
     * Zero until the package fills it; the package-private constructor keeps callers from creating
     * instances.
     */
    short m_QTControlData = 0;
    ImpinjQTData(){}

    public short getQTControlData() {
        return m_QTControlData;
    }
}
