package com.zebra.rfid.api3;

/**
 * {@code AccessOperationResult} holds the results of an access operation.
 */

public class AccessOperationResult
{
    /**
     * Impinj QT data returned by an access operation.
     */
    public ImpinjQTData ImpinjQTData;
    public NXPChangeConfigData NXPChangeConfigResult;

    /**
     * Both results start null, so readers must check before use.
     */
    AccessOperationResult()
    {
        ImpinjQTData = null;
        NXPChangeConfigResult = null;
    }

}
