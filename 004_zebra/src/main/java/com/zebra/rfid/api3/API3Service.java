/*
 * Connects an app to a separate RFID manager service over Android binder IPC and relays the
 * reader's text traffic to a SerialDataHandler. bindToService binds to the manager and blocks for
 * up to 3 seconds until the ServiceConnection callback fills readerInterface and registers this
 * object as the data callback. After that, connect, write and the LED methods call the remote
 * interface. Reader data arrives in onData, and R1/L1 trigger-button broadcasts are turned into
 * trigger notification strings; both go to the same handler. Reader appearance and loss go out as
 * local "available"/"disappeared" broadcasts on Readers.m_scontext. Most remote calls that throw
 * RemoteException set readerInterface to null, so the next bind creates a fresh binding.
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
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;

/**
 * Extends the binder callback stub, so the remote service calls onData and onStatusChanged on
 * binder threads, apart from the thread that binds.
 */
class API3Service extends IRFIDDeviceDataCallBack.Stub
{
    /**
     * Three states: null while a bind is pending, which keeps waitForConnection waiting; true once
     * the service has connected; false after it disconnects or after disconnect().
     */
    private Boolean serviceReady = null;
    /**
     * Monitor used by waitForConnection and notifyConnection.
     */
    private SyncLock lock = new SyncLock();
    /**
     * Null means there is no usable binding; bindToService only binds again when this is null.
     */
    IRFIDDeviceInterface readerInterface;
    /**
     * Receives both reader data and trigger notifications. onData calls it without a null check,
     * so it should be set before data can arrive.
     */
    private SerialDataHandler dataHandler;
    private boolean connected = false;
    /**
     * Keeps the button receiver from being registered twice; deInit clears it so a later bind can
     * register again.
     */
    private boolean receiverRegistered = false;
    String readerName;

    protected interface SerialDataHandler
    {
        void dataReceivedFromPort(String aData);
    } // SerialDataHandler

    /**
     * Registers the broadcast receiver at once, so Readers.m_scontext must already be set when
     * this object is built.
     */
    public API3Service()
    {
        registerButtonReceiver();
    }

    // Turns trigger button broadcasts into trigger event notifications
    public BroadcastReceiver buttonReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            switch (action)
            {
                case "com.symbol.button.R1": case "com.symbol.button.L1":
                {
                    Log.d("RFIDAPI3", "broadcast: TRIGGERS" + action);
                    // Trigger presses are dropped unless a handler is set and connect() has
                    // succeeded.
                    if (dataHandler != null && connected)
                    {
                        // Moves the handler call off the broadcast thread.
                        new AsyncTask<Void, Void, Boolean>()
                        {
                            @Override
                            protected Boolean doInBackground(Void... params)
                            {
                                String aidcNotificationString = "Notification:TriggerEvent,TriggerValue:";
                                KeyEvent event = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                                // A key-down event maps to value 0 and anything else to 1, so
                                // pressing the button sends
                                // "Notification:TriggerEvent,TriggerValue:0".
                                if (event.getAction() == KeyEvent.ACTION_DOWN)
                                {
                                    aidcNotificationString = aidcNotificationString + "0";
                                }
                                else
                                {
                                    aidcNotificationString = aidcNotificationString + "1";
                                }
                                dataHandler.dataReceivedFromPort(aidcNotificationString);
                                return null;
                            }

                        }.execute();
                    }
                    break;
                }
                default:
                {
                    Log.d("RFIDAPI3", "default broadcast: " + action);
                    break;
                }
            }

        } //onReceive
    }; //broadcastreceiver

    /**
     * Registers this object as the remote data listener. If that fails the binding is dropped, so
     * no data callbacks will arrive until the next bind.
     */
    private void registerDataListener()
    {
        if (readerInterface != null)
            try
            {
                readerInterface.addDataListener(this);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                readerInterface = null;
            }
    }

    public void write(byte[] buffer)
    {
        if (readerInterface != null)
        {
            // Decodes the bytes with the platform default charset, because the remote Write takes
            // a String.
            String message = new String(buffer);
            try
            {
                readerInterface.Write(message);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                readerInterface = null;
            }
        }
    }

    @Override
    public void onData(final String aData) throws RemoteException
    {
        // Runs on a binder thread and forwards the text unchanged.
        dataHandler.dataReceivedFromPort(aData);
    }

    @Override
    public void onStatusChanged(int reason, String deviceName) throws RemoteException
    {
        Log.d("RFIDAPI3","onStatusChanged:" + reason + " Reader: " + deviceName);

        // 0: reader lost, 1: reader available
        if (reason == 0)
        {
            // notifyReaderLost also clears readerName, so a later service disconnect does not
            // report the same reader again.
            notifyReaderLost(deviceName);
            connected = false;
        }
        else
        if (reason == 1)
        {
            // Caches the name so a later loss can be reported and getAvailableReaders can reuse
            // it.
            readerName = deviceName;
            Intent availableIntent = new Intent("available");
            availableIntent.putExtra(Constants.EXTRA_DEVICE, deviceName);
            LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(availableIntent);
        }
    }

    /**
     * Always ends with serviceReady and connected set to false. readerInterface is kept when the
     * remote Disconnect succeeds, so connect() can reuse the same binding without binding again.
     */
    protected void disconnect()
    {
        if (readerInterface != null)
        {
            try
            {
                readerInterface.Disconnect();
            }
            catch (Throwable e)
            {
                Log.e("RFIDAPI3", "Disconnect error trying to disconnect on a unbound service ");
                readerInterface = null;
                connected = false;
                serviceReady = false;
                if (readerName != null)
                    notifyReaderLost(readerName);
            }
        }
        serviceReady = false;
        connected = false;
    }

    /**
     * Runs the notification parser first, then sleeps 100 ms on the calling thread (possibly a
     * binder thread), and only then broadcasts "disappeared" with the name.
     */
    private void notifyReaderLost(String name)
    {
        dispatchNotification("disconnected", name);

        try
        {
            Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        Log.d("RFIDAPI3", "ReaderLost: " + name);
        readerName = null;
        Intent availableIntent = new Intent("disappeared");
        availableIntent.putExtra(Constants.EXTRA_DEVICE, name);
        LocalBroadcastManager.getInstance(Readers.m_scontext).sendBroadcast(availableIntent);
    }

    protected void setLedBlinkEnable(boolean bEnable)
    {
        if (readerInterface != null)
        {
            try
            {
                readerInterface.SetLedBlinkEnable(bEnable);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                readerInterface = null;
            }
        }
    }

    protected void ledBlink()
    {
        if (readerInterface != null)
        {
            try
            {
                readerInterface.ledBlink();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                readerInterface = null;
            }
        }

    }

    /**
     * Returns false if binding throws, if no interface arrived within the wait, or if the remote
     * Connect throws. Otherwise it returns the remote result.
     */
    protected boolean connect()
    {
        connected = false;
        if (bindToService() == true && readerInterface != null)
        {
            try
            {
                connected = readerInterface.Connect(null);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }

        }
        return connected;
    }

    private boolean bindToService()
    {
        // An existing interface is reused without rebinding. In that case only the receiver
        // registration below runs.
        if (readerInterface == null)
        {
            boolean bSuccess = false;
            final String pkg = "com.zebra.rfid.rfidmanager";
            final String cls = "com.zebra.rfid.rfidmanager.RFIDService";
            try
            {
                Intent serviceIntent = new Intent(IRFIDDeviceInterface.class.getName());
                serviceIntent.setClassName(pkg, cls);

                // Reset to null before binding so that waitForConnection waits for this bind's
                // callback and not an earlier state.
                serviceReady = null;
                bSuccess = Readers.m_scontext.bindService(serviceIntent, serviceConnection,
                        Context.BIND_AUTO_CREATE);
                if (bSuccess)
                {
                    // Returns true even if the 3 s wait timed out, so callers check
                    // readerInterface afterwards.
                    waitForConnection();
                }
                else
                {
                    Readers.m_scontext.unbindService(serviceConnection);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }

        }

        registerButtonReceiver();
        Log.d("RFIDAPI3", "bindtoService registerReceiver");

        return true;
    }

    /**
     * Remote failures are only logged; the local unbind and the clearing of readerInterface still
     * run.
     */
    private void unbindFromService()
    {
        Log.d("RFIDAPI3", "API3Service unbindService");
        if (readerInterface != null)
        {
            try
            {
                readerInterface.Disconnect();
                readerInterface.Unbind();
            }
            catch (RemoteException e1)
            {
                e1.printStackTrace();
            }
            Readers.m_scontext.unbindService(serviceConnection);
            readerInterface = null;
        }
    }

    protected void setDataHandler(SerialDataHandler handler)
    {
        dataHandler = handler;
    }

    // Tracks the binding to the RFID manager service and wakes up
    // the thread waiting in waitForConnection()
    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        // The ready flag is set and the waiter woken only after the listener is registered, so a
        // thread leaving waitForConnection sees a fully set-up interface.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {

            readerInterface = IRFIDDeviceInterface.Stub.asInterface(service);
            try
            {
                // Sends a local Binder token to the service, which it can use to detect that this
                // process has died.
                readerInterface.registerProcessDeath(new Binder());
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            registerDataListener();
            serviceReady = true;
            notifyConnection();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Wakes any thread still waiting in bindToService, which then finds readerInterface
            // null.
            Log.e("RFIDAPI3", "Service has unexpectedly disconnected");
            readerInterface = null;
            serviceReady = false;
            notifyConnection();
            if (readerName != null)
            {
                notifyReaderLost(readerName);
            }

        }
    };

    /**
     * The loop ends when a connection callback sets serviceReady, after 3 seconds in all, or when
     * the thread is interrupted.
     */
    private void waitForConnection()
    {
        // A fixed deadline keeps the total wait at 3 s across spurious wakeups; waking after 1200
        // ms leaves 1800 ms for the next wait.
        long deadline = System.currentTimeMillis() + 3000;
        synchronized (lock)
        {
            // The loop also ends when serviceReady is false, so a disconnect callback stops the
            // wait as well.
            while (serviceReady == null)
            {
                long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0)
                {
                    break;
                }
                try
                {
                    lock.wait(remaining);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private void notifyConnection()
    {
        synchronized (lock)
        {
            // Wakes only one waiter. The caller sets serviceReady beforehand, so the woken loop
            // sees the new value and exits.
            lock.notify();
        }
    }


    /**
     * Returns at most one name, the one the service reports. It is also stored as readerName for
     * later loss notifications.
     */
    public ArrayList<String> getAvailableReaders()
    {
        ArrayList<String> avaiableReaders = new ArrayList<String>();
        if (bindToService() == true)
        {
            if (readerInterface != null)
            {

                try
                {
                    String readerName = readerInterface.GetAvailableReader();
                    if (readerName != null)
                    {
                        avaiableReaders.add(readerName);
                        this.readerName = readerName;
                    }
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                    // Dropping the interface makes the next bindToService bind again.
                    readerInterface = null;
                }

            }
        }

        return avaiableReaders;
    }

    /**
     * Unbinds, then unregisters the button receiver. Errors from unregistering are ignored, and
     * the flag is cleared either way.
     */
    public void deInit()
    {
        Log.d("RFIDAPI3", "API3Service DeInit");
        unbindFromService();
        if (receiverRegistered)
        {
            try
            {
                Readers.m_scontext.unregisterReceiver(buttonReceiver);
            }
            catch (Exception e)
            {

            }
            receiverRegistered = false;
        }
    }

    private void registerButtonReceiver()
    {
        if (!receiverRegistered)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.symbol.button.R1");
            filter.addAction("com.symbol.button.L1");
            // Receives only broadcasts that carry the default category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            Readers.m_scontext.registerReceiver(buttonReceiver, filter);
            receiverRegistered = true;
        }
    }

    //Sync lock class
    private class SyncLock
    {
    }

    /**
     * Passes the type and reader name to the static notification parser.
     */
    private void dispatchNotification(String notificationType,
                                      String contents)
    {
        NotificationParser.parseNotification(notificationType, contents);
    }

} //api3service
