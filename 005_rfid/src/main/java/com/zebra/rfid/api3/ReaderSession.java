/*
 * Bridges an RFID system service to the API3 serial-transport interface. connect and
 * getAvailableReaders fetch the "rfid" service from Readers.m_scontext on first use and register
 * this object as its data listener. sendData writes command bytes to that service as a string, and
 * onData passes each incoming line to the SerialDataHandler set by setSerialDataHandler. Presses
 * of the R1 and L1 hardware buttons are turned into "Notification:TriggerEvent" lines and fed to
 * that same handler, so trigger events reach the parser the same way as reader data. Status
 * callbacks from the service become local broadcasts, and release unbinds the service and
 * unregisters the trigger receiver.
 */
package com.zebra.rfid.api3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;

class ReaderSession extends IRFIDDeviceDataCallBack.Stub implements SerialTransport {
    RfidServiceMgr rfidService;
    String readerName;
    private API3Service.SerialDataHandler serialHandler;
    private Boolean connectedFlag = null;
    private LockToken lock = new LockToken();
    /**
     * Becomes true only when the service's Connect call returns true. It is cleared by disconnect
     * and by status code 0, and trigger forwarding only runs while it is true.
     */
    private boolean connected = false;
    /**
     * Registered by registerTriggerReceiver and unregistered by release. It turns R1 and L1 button
     * broadcasts into trigger notification lines for serialHandler; every other action is only
     * logged.
     */
    public BroadcastReceiver triggerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case "com.symbol.button.R1":
                case "com.symbol.button.L1": {

                    Log.d("RFIDAPI3", "broadcast: TRIGGERS" + action);
                    // Trigger presses are dropped while no handler has been set or no reader is
                    // connected.
                    if (serialHandler != null && connected) {

                        // A receiver registered without a handler runs onReceive on the main
                        // thread, so the handler call is moved to a background task.
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void[] params) {
                                String pressed = "Notification:TriggerEvent,TriggerValue:";

                                KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                                // ACTION_DOWN appends "0" and any other key action appends "1".
                                // For example, one press and release delivers
                                // "Notification:TriggerEvent,TriggerValue:0" and then
                                // "Notification:TriggerEvent,TriggerValue:1".
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    pressed = pressed + "0";
                                } else {
                                    pressed = pressed + "1";
                                }
                                serialHandler.dataReceivedFromPort(pressed);

                                return null;
                            }
                        }.execute();
                    }
                    break;
                }

                default: {
                    Log.d("RFIDAPI3", "default broadcast: " + action);
                    break;
                }
            }
        }
    };

    private boolean receiverRegistered = false;

    /**
     * The receiver is registered at construction, so Readers.m_scontext must already be set when a
     * session is created.
     */
    public ReaderSession() {
        registerTriggerReceiver();
    }

    @Override
    public void sendData(byte[] data) {
        if (rfidService != null) {
            // The bytes are decoded with the platform default charset before they are written as a
            // string.
            final String cmdString = new String(data);
            try {
                rfidService.Write(cmdString);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onData(final String data) throws RemoteException {
        // setSerialDataHandler must have been called before the service delivers data, because the
        // handler is used directly here.
        serialHandler.dataReceivedFromPort(data);
    }

    @Override
    public void onStatusChanged(final int statusType, String readerName) throws RemoteException {
        Log.d("RFIDAPI3", "onStatusChanged:" + statusType + " Reader: " + readerName);
        // Code 0 reports the reader as lost and is the only code that clears connected. Code 1
        // records the reader name and broadcasts "available". Codes 2, 3, 10 and 11 broadcast
        // "connected", "disconnected", "reader_off" and "reader_on". Any other code is only
        // logged.
        if (statusType == 0) {
            notifyReaderLost(readerName);
            connected = false;
        } else if (statusType == 1) {
            this.readerName = readerName;
            Intent intent = new Intent("available");
            intent.putExtra(Constants.EXTRA_DEVICE, readerName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
        } else if (statusType == 2) {
            Intent intent = new Intent("connected");
            intent.putExtra(Constants.EXTRA_DEVICE, readerName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
        } else if (statusType == 3) {
            Intent intent = new Intent("disconnected");
            intent.putExtra(Constants.EXTRA_DEVICE, readerName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
        } else if(statusType == 10){
            Intent intent = new Intent("reader_off");
            intent.putExtra(Constants.EXTRA_DEVICE, readerName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
        }else if(statusType==11){
            Intent intent = new Intent("reader_on");
            intent.putExtra(Constants.EXTRA_DEVICE, readerName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
        }
    }

    @Override
    public void disconnect() {
        Log.d("RFIDAPI3", "Disconnect");
        if (rfidService!= null){
         try {

                rfidService.Disconnect();
            } catch (Throwable e) {
             // Service call failed: drop the service reference and report the reader as lost
                Log.e("RFIDAPI3","Disconnect error trying to disconnect on a unbound service ");
             rfidService=null;
             connected=false;
             connectedFlag=false;
             if(readerName!=null) {
                 notifyReaderLost(readerName);
             }

            }
        }
        // Both the normal path and the failure path end with connected and connectedFlag false.
        connectedFlag=false;
         connected=false;
    }

    private void notifyReaderLost(String readerName) {
        // The backend is notified through RfidApiFacade first. The local "disappeared" broadcast
        // follows after a 100 ms pause on the calling thread.
        broadcastStatus("disconnected",readerName);
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        Log.d("RFIDAPI3", "ReaderLost: " + readerName);
        // This clears the field, but the parameter still holds the name, so the broadcast below
        // still carries it.
        this.readerName = null;
        Intent intent = new Intent("disappeared");
        intent.putExtra(Constants.EXTRA_DEVICE, readerName);
        LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
    }

    @Override
    public void setLedBlinkEnable(boolean bEnabled) {
        if (rfidService != null)
            try {
                rfidService.SetLedBlinkEnable(bEnabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void blinkLed() {
        if (rfidService != null)
            try {
                rfidService.ledBlink();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    @Override
    public boolean connect(String deviceAddress) {
        Log.d("RFIDAPI3", "Connect");
        // connected is reset first, so a RemoteException from Connect makes this method return
        // false.
        this.connected = false;

        // bindService always returns true, so Connect is attempted on every call.
        if (bindService()) {
            try {
                this.connected = rfidService.Connect(deviceAddress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return this.connected;
    }


    private boolean bindService() {
        Log.d("RFIDAPI3", "bindtoService");

        // The service is looked up and this listener is added only while no reference is held.
        // After unbindService, or after a failed disconnect clears the reference, the next call
        // fetches the service again and registers again.
        if (rfidService == null) {
            rfidService = (RfidServiceMgr) Readers.m_scontext.getSystemService("rfid");

            try {
                rfidService.addDataListener(this);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // This registers the trigger receiver again after release has removed it; the flag check
        // inside prevents double registration.
        registerTriggerReceiver();
        Log.d("RFIDAPI3", "bindtoService registerReceiver");
        return true;
    }

    private void unbindService() {
        Log.d("RFIDAPI3", "unbindService");

        if (rfidService != null) {
            try {

                // Disconnect is sent before Unbind. The reference is set to null even if either
                // call throws a RemoteException.
                rfidService.Disconnect();
                rfidService.Unbind();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            rfidService = null;
        }
    }

    @Override
    public void setSerialDataHandler(API3Service.SerialDataHandler handler) {
        this.serialHandler = handler;
    }

    @Override
    public ArrayList<String> getAvailableReaders() {
        ArrayList<String> readers = new ArrayList<>();

        // The service reports a single reader name, so the list holds zero or one entry. A
        // successful lookup also becomes the current readerName.
        if (bindService() && rfidService != null) {
            String name = null;
            try {
                name = rfidService.GetAvailableReader();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (name != null) {
                readers.add(name);
                readerName = name;
            }
        }

        return readers;
    }

    @Override
    public void release() {
        unbindService();


        // Unbinding comes first, then the receiver is removed. Any exception from
        // unregisterReceiver is ignored, and the flag is still cleared so that a later bindService
        // can register the receiver again.
        if (receiverRegistered) {
            try {
                Readers.m_scontext.unregisterReceiver(triggerReceiver);
            } catch (Exception e) {

            }
            receiverRegistered = false;
        }
    }

    private void registerTriggerReceiver() {
        // The flag keeps the same receiver from being registered twice. The filter accepts only
        // the R1 and L1 button actions in the DEFAULT category.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.symbol.button.R1");
            filter.addAction("com.symbol.button.L1");
            filter.addCategory("android.intent.category.DEFAULT");

            Readers.m_scontext.registerReceiver(triggerReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void broadcastStatus(String status,String readerName) {
        // The status reaches the backend's onNotification only when RfidApiFacade has already
        // created a backend; otherwise it is dropped.
        RfidApiFacade.setProperty(status, readerName);

    }


    private class LockToken {

    }
}
