/*
 * Connects the reader library to an RFID manager service reached by Android binding. It acts both
 * as the serial transport the library writes through and as the callback the service pushes data
 * and status into. connect and getAvailableReaders bind on demand, blocking up to 3 s until the
 * ServiceConnection callbacks set bindResult under bindLock. Outgoing bytes go to the service as
 * strings, while incoming data, status changes and hardware trigger broadcasts flow back to the
 * SerialDataHandler or out as local broadcasts. Most remote failures set rfidService to null, so
 * later calls skip the service until the next bind.
 */
package com.zebra.rfid.api3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

class API3Service extends IRFIDDeviceDataCallBack.Stub implements SerialTransport {

    /**
     * Last reader the service reported, set by discovery and by status 1 and cleared in
     * handleReaderLost. When the service drops, it names the reader to report as lost.
     */
    String readerName;
    IRFIDDeviceInterface rfidService;
    /**
     * Null while a bind is pending; the connection callbacks set it to true or false, and
     * waitForBind ends once it is non-null.
     */
    private Boolean bindResult = null;
    private BindLock bindLock = new BindLock();
    /**
     * Set by connect and cleared by disconnect and by status 0; trigger presses are forwarded only
     * while it is true.
     */
    private boolean connected = false;
    private SerialDataHandler dataHandler;
    private boolean receiverRegistered = false;


    /**
     * Registers the trigger receiver at once, so Readers.m_scontext must already be set when an
     * instance is created.
     */
    public API3Service() {
        registerTriggerReceiver();
    }

    /**
     * Serves as the monitor that waitForBind waits on and notifyBindWaiters notifies.
     */
    private class BindLock {
    }

    @Override
    public void setDataHandler(SerialDataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            rfidService = IRFIDDeviceInterface.Stub.asInterface(service);
            try {
                // Hands the service a fresh Binder token; a failure here is only logged and the
                // connection setup continues.
                rfidService.registerProcessDeath(new Binder());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The data listener is registered before bindResult is set and waiters are woken, so
            // callbacks are in place by the time bindReaderService returns. If registration fails,
            // rfidService becomes null while bindResult is still true.
            registerDataListener();
            bindResult = true;
            notifyBindWaiters();
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            Log.e("RFIDAPI3", "Service has unexpectedly disconnected");
            // Clearing rfidService makes the next connect or discovery bind again, and waking
            // waiters with false ends any pending waitForBind early.
            rfidService = null;
            bindResult = false;
            notifyBindWaiters();
            if (readerName != null) {
                handleReaderLost(readerName);
            }
        }
    };

    private void registerDataListener() {
        if (rfidService != null) {
            try {
                rfidService.addDataListener(this);
            } catch (RemoteException e) {
                e.printStackTrace();
                rfidService = null;
            }
        }
    }

    /**
     * Blocks until a connection callback sets bindResult, for at most 3 s. Those callbacks arrive
     * on the main thread, so this must not run there. An interrupt or the time limit ends the wait
     * with bindResult still null.
     */
    private void waitForBind() {
        long deadline = System.currentTimeMillis() + 3000L;
        synchronized (bindLock) {
            try {
                long remaining;
                while (bindResult == null && (remaining = deadline - System.currentTimeMillis()) > 0) {
                    bindLock.wait(remaining);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * notify wakes a single waiting thread, so each callback releases only one blocked bind.
     */
    private void notifyBindWaiters() {
        synchronized (bindLock) {
            bindLock.notify();
        }
    }

    @Override
    public ArrayList<String> getAvailableReaders() {
        ArrayList<String> result = new ArrayList<String>();
        // bindReaderService can return true after the wait timed out or the binding failed, so
        // rfidService is checked as well. In either failure case the result is an empty list.
        if (!bindReaderService() || rfidService == null) {
            return result;
        }

        try {
            // The service reports at most one reader, so the list holds zero or one name, and that
            // name is cached in readerName.
            String reader = rfidService.GetAvailableReader();
            if (reader != null) {
                result.add(reader);
                this.readerName = reader;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            rfidService = null;
        }
        return result;
    }

    @Override
    public void sendBytes(byte[] data) {
        if (rfidService != null) {
            // The bytes are decoded with the platform default charset before being sent as a
            // String.
            String message = new String(data);
            try {
                rfidService.Write(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                rfidService = null;
            }
        }
    }

    @Override
    public void onData(String s) throws RemoteException {
        // There is no null check here, so setDataHandler must have been called before the service
        // can deliver data.
        dataHandler.dataReceivedFromPort(s);
    }

    @Override
    public void onStatusChanged(int status, String readerName) throws RemoteException {
        Log.d("RFIDAPI3", "onStatusChanged:" + status + " Reader: " + readerName);
        // Status 0 means the reader was lost and status 1 that it became available; other values
        // are only logged. For example, onStatusChanged(1, name) caches name and broadcasts
        // "available" with name as EXTRA_DEVICE.
        if (status == 0) {
            handleReaderLost(readerName);
            connected = false;
        } else if (status == 1) {
            this.readerName = readerName;
            final Intent intent = new Intent("available");
            intent.putExtra(Constants.EXTRA_DEVICE, readerName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
        }
    }

    @Override
    public void disconnect() {
        if (rfidService != null) {
            try {
                rfidService.Disconnect();

            } catch (Throwable e) {
                Log.e("RFIDAPI3", "Disconnect error trying to disconnect on a unbound service ");
                rfidService = null;
                connected = false;
                bindResult = false;
                if (readerName != null) {
                    handleReaderLost(readerName);
                }
            }

        }
        // These resets happen on every path, but a successful Disconnect keeps rfidService and the
        // binding; only unbindReaderService releases them.
        bindResult = false;
        connected = false;
    }

    private void handleReaderLost(String disconnectReader) {
        // The facade property is set first; then, after a 100 ms pause, readerName is cleared and
        // "disappeared" is broadcast locally.
        notifyReaderEvent("disconnected", disconnectReader);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("RFIDAPI3", "ReaderLost: " + disconnectReader);
        readerName = null;
        final Intent intent = new Intent("disappeared");
        intent.putExtra(Constants.EXTRA_DEVICE, disconnectReader);
        LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(intent);
    }

    private void notifyReaderEvent(String status, String reader) {
        RfidApiFacade.setProperty(status, reader);
    }

    @Override
    public void setLedBlinkEnable(boolean enable) {
        if (rfidService != null) {
            try {
                rfidService.SetLedBlinkEnable(enable);

            } catch (RemoteException e) {
                e.printStackTrace();
                rfidService = null;
            }
        }
    }

    @Override
    public void blinkLed() {
        if (rfidService != null) {
            try {
                rfidService.ledBlink();

            } catch (RemoteException e) {
                e.printStackTrace();
                rfidService = null;
            }
        }
    }

    @Override
    public boolean connect(String address) {
        // connected is reset first, so any failure to bind or to reach the service makes the
        // method return false.
        connected = false;

        if (bindReaderService() && rfidService != null) {
            try {
                // the address is not passed on to the service
                connected = rfidService.Connect(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return connected;
    }

    private void unbindReaderService() {
        Log.d("RFIDAPI3", "API3Service unbindService");
        // unbindService still runs when Disconnect or Unbind threw, as long as a service reference
        // exists.
        if (rfidService != null) {
            try {
                rfidService.Disconnect();
                rfidService.Unbind();

            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Readers.m_scontext.unbindService(serviceConnection);
            rfidService = null;
        }

    }

    private boolean bindReaderService() {
        // An existing reference skips binding entirely, though the receiver is still registered
        // again if deInit removed it.
        if (rfidService == null) {
            String packageName = "com.zebra.rfid.rfidmanager";
            String className = "com.zebra.rfid.rfidmanager.RFIDService";

            try {
                Intent intent = new Intent(IRFIDDeviceInterface.class.getName());
                intent.setClassName(packageName, className);

                // Reset before binding so that waitForBind blocks until a callback for this
                // attempt writes a value.
                bindResult = null;
                // Try to bind to service
                if (Readers.m_scontext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    // Wait for onServiceConnected to be called
                    waitForBind();
                } else {
                    // When bindService returns false the connection is still unbound, and the
                    // method goes on to return true with rfidService null.
                    Readers.m_scontext.unbindService(serviceConnection);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building the intent or binding reports failure without
                // registering the receiver.
                return false;
            }
        }
        registerTriggerReceiver();
        Log.d("RFIDAPI3", "bindtoService registerReceiver");
        return true;
    }

    public BroadcastReceiver triggerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.symbol.button.R1":
                case "com.symbol.button.L1":
                    Log.d("RFIDAPI3", "broadcast: TRIGGERS" + action);
                    // Presses are dropped unless a handler exists and a reader is connected, and
                    // the work moves to an AsyncTask background thread.
                    if (dataHandler != null && connected) {
                        new AsyncTask<Void, Void, Boolean>() {
                            protected Boolean sendTriggerEvent(Void... params) {
                                String triggerValue = "Notification:TriggerEvent,TriggerValue:";

                                KeyEvent eventData = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                                // Key down maps to 0 and any other action maps to 1. A press
                                // therefore yields "Notification:TriggerEvent,TriggerValue:0" and
                                // the release yields "...TriggerValue:1".
                                if (eventData.getAction() == KeyEvent.ACTION_DOWN) {
                                    triggerValue += "0";
                                } else {
                                    triggerValue += "1";
                                }
                                dataHandler.dataReceivedFromPort(triggerValue);
                                return null;

                            }

                            protected Boolean doInBackground(Void... items) {
                                return sendTriggerEvent(items);
                            }
                        }.execute();
                    }
                    break;
                default:
                    Log.d("RFIDAPI3", "default broadcast: " + action);
                    break;
            }
        }
    };


    @Override
    public void deInit() {
        Log.d("RFIDAPI3", "API3Service DeInit");
        // Disconnect from the reader and unbind the service
        unbindReaderService();

        // Unregister the trigger receiver
        if (receiverRegistered) {
            // Unregistration errors are swallowed and the flag is cleared, so a later bind
            // registers the receiver anew.
            try {
                Readers.m_scontext.unregisterReceiver(triggerReceiver);
            } catch (Exception e) {
                // ignored
            }
            receiverRegistered = false;
        }
    }

    private void registerTriggerReceiver() {
        // The flag keeps calls from the constructor and from each successful bindReaderService
        // from registering the same receiver twice.
        if (!receiverRegistered) {
            IntentFilter buttonFilter = new IntentFilter();
            buttonFilter.addAction("com.symbol.button.R1");
            buttonFilter.addAction("com.symbol.button.L1");
            buttonFilter.addCategory(Intent.CATEGORY_DEFAULT);
            Readers.m_scontext.registerReceiver(triggerReceiver, buttonFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Receives the data strings from the service and the synthesized trigger notifications as a
     * single stream.
     */
    protected interface SerialDataHandler {
        void dataReceivedFromPort(String str);
    }
}
