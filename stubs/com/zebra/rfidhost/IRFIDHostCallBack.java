/*
 * Stand-in for the RFID host service's callback interface (com.zebra.rfidhost.IRFIDHostCallBack,
 * an AIDL interface): the service posts host events (reader unavailable/available, trigger
 * pressed/released, reset request, suspend) with a text argument.
 */
package com.zebra.rfidhost;

import android.os.RemoteException;

public interface IRFIDHostCallBack {

    void postHostEvent(int event, String param) throws RemoteException;

    /** Base class the clients extend, as with a generated AIDL stub. */
    abstract class Stub implements IRFIDHostCallBack {
    }
}
