/*
 * Stand-in for the RFID manager service of the handheld (the "com.zebra.rfid.rfidmanager" app's
 * RFIDService, also published as the system service "com.zebra.rfid.api3.IRFIDDeviceInterface").
 * It owns the serial link to the built-in ASCII reader: Write hands the text to the reader, and
 * every line the reader sends back goes to the registered IRFIDDeviceDataCallBack.onData without
 * its line end (an empty reader line, which closes a response, as ""). Register it in a test with
 * ShadowServiceManager.addBinderService(name, IRFIDDeviceInterface.class, service) or
 * ShadowApplication.setComponentNameAndServiceForBindService(COMPONENT, service).
 */
package com.zebra.rfid.rfidmanager;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.zebra.rfid.api3.IRFIDDeviceDataCallBack;
import com.zebra.rfid.api3.IRFIDDeviceInterface;

import java.util.HashMap;
import java.util.Map;

import standin.reader.SimulatedAsciiReader;

public class RFIDService extends IRFIDDeviceInterface.Stub {

    public static final String SERVICE_NAME = IRFIDDeviceInterface.class.getName();
    public static final ComponentName COMPONENT =
            new ComponentName("com.zebra.rfid.rfidmanager", "com.zebra.rfid.rfidmanager.RFIDService");

    private final SimulatedAsciiReader reader;
    private final Map<String, String> serviceConfig = new HashMap<>();
    private IRFIDDeviceDataCallBack listener;
    private boolean connected;
    private int powerState = 1;

    public RFIDService(SimulatedAsciiReader reader) {
        this.reader = reader;
    }

    /** The reader is listed while it is powered. */
    @Override
    public synchronized String GetAvailableReader() {
        return powerState == 1 ? reader.getName() : null;
    }

    @Override
    public synchronized boolean Connect(String aString) {
        if (powerState != 1)
            return false;
        reader.setHost(this::toClient);
        connected = true;
        return true;
    }

    @Override
    public synchronized void Disconnect() {
        connected = false;
        reader.setHost(null);
    }

    @Override
    public void Write(String writeData) {
        synchronized (this) {
            if (!connected)
                return;
        }
        reader.receive(writeData);
    }

    @Override
    public synchronized void addDataListener(IRFIDDeviceDataCallBack dataCallBack) {
        listener = dataCallBack;
    }

    @Override
    public synchronized void Unbind() {
        listener = null;
    }

    /** The reader's LED is not shown here. */
    @Override
    public void ledBlink() {
    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {
    }

    /** The client's death only matters to a service in another process; here both share one. */
    @Override
    public void registerProcessDeath(IBinder clientDeathListener) {
    }

    /** This stand-in installs no firmware. */
    @Override
    public boolean doFirmwareUpdate(String uri, boolean recovery) {
        return false;
    }

    /** A ZETI command line goes to the reader like any written text. */
    @Override
    public void localZetiCmndWrite(String commandString) {
        reader.receive(commandString);
    }

    /** The simulated link has no line speed or flow control to set. */
    @Override
    public void LocalConfigureComport(int baudrate, boolean flowcontrol) {
    }

    @Override
    public void onInit() {
    }

    /** Power 0 switches the reader off and drops the link; 1 switches it on. */
    @Override
    public synchronized void setRfidPowerEnable(int active) {
        powerState = active;
        if (active == 0)
            Disconnect();
    }

    @Override
    public synchronized int getRfidPowerEnable() {
        return powerState;
    }

    @Override
    public synchronized boolean setServiceConfig(String name, String value) {
        serviceConfig.put(name, value);
        return true;
    }

    @Override
    public synchronized String getServiceConfig(String name) {
        return serviceConfig.get(name);
    }

    private void toClient(String line) {
        IRFIDDeviceDataCallBack callBack;
        synchronized (this) {
            callBack = connected ? listener : null;
        }
        if (callBack == null)
            return;
        try {
            callBack.onData(line);
        } catch (RemoteException e) {
            synchronized (this) {
                listener = null;
            }
        }
    }
}
