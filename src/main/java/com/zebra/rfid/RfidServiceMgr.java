/*
 * Wraps the IRFIDDeviceInterface service, forwarding each method to the service call of the same
 * name and returning its result or its RemoteException. getInstance looks the service up in the
 * system ServiceManager by the interface's class name. The public constructor instead takes an
 * interface the caller already holds.
 */
package com.zebra.rfid;

import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.zebra.rfid.api3.IRFIDDeviceDataCallBack;
import com.zebra.rfid.api3.IRFIDDeviceInterface;

public class RfidServiceMgr {


    IRFIDDeviceInterface service;
    /**
     * The lookup key is the fully qualified name of the interface class.
     */
    private static final String serviceName = IRFIDDeviceInterface.class.getName();

    /**
     * Builds a new wrapper on every call, each doing its own service lookup.
     */
    public static RfidServiceMgr getInstance() {
        return new RfidServiceMgr();
    }

    private RfidServiceMgr() {
        // If no service is registered under that name, getService yields no binder and asInterface
        // returns null, so the constructor throws IllegalStateException.
        service = IRFIDDeviceInterface.Stub.asInterface(ServiceManager.getService(serviceName));
        if(service != null) {
            return;
        }
        throw new IllegalStateException("Failed to find  IRFIDDeviceInterface  by name [" + serviceName + "]");
    }

    /**
     * The Context is not kept and the service is not checked, so a null service only fails, with
     * NullPointerException, on the first forwarded call.
     */
    public RfidServiceMgr(Context context, IRFIDDeviceInterface service) {
        Log.i("RfidServiceManager","Constructor of RfidServiceManager service "+service);
        this.service = service;
    }

    public String GetAvailableReader() throws RemoteException {

        return service.GetAvailableReader();
    }

    /**
     * Returns the service's own result, as RfidServiceMgrX.Connect does.
     */
    public boolean Connect(String aString) throws RemoteException {

        return service.Connect(aString);
    }

    public void Disconnect() throws RemoteException {
        service.Disconnect();
    }

    public void Write(String writeData) throws RemoteException {
        service.Write(writeData);
    }

    public void addDataListener(IRFIDDeviceDataCallBack dataCallBack) throws RemoteException {
        service.addDataListener( dataCallBack);
    }
    public void Unbind() throws RemoteException {
        service.Unbind();
    }

    public void ledBlink() throws RemoteException {
        service.ledBlink();
    }

    public void SetLedBlinkEnable(boolean flag) throws RemoteException {
        service.SetLedBlinkEnable( flag);
    }

    public boolean doFirmwareUpdate(String uri, boolean recovery) throws RemoteException {

        // Returns the service's own success flag for the update.
        return service.doFirmwareUpdate( uri,  recovery);
    }

    public void localZetiCmndWrite(String commandString) throws RemoteException {
        service.localZetiCmndWrite( commandString);
    }

    public void LocalConfigureComport(int baudrate, boolean flowcontrol) throws RemoteException {
        service.LocalConfigureComport( baudrate,  flowcontrol);
    }

    public void onInit() throws RemoteException {
        service.onInit();
    }
    public void setRfidPowerEnable(int pwrState) throws RemoteException {
        service.setRfidPowerEnable( pwrState);
    }

    public int getRfidPowerEnable() throws RemoteException {
        return service.getRfidPowerEnable();
    }

    public boolean setServiceConfig(String name, String value) throws RemoteException {
        // Passes the name and value through unchanged and returns the service's boolean.
        return service.setServiceConfig( name,  value);
    }
    public String getServiceConfig(String name) throws RemoteException {
        return service.getServiceConfig( name);
    }


}
