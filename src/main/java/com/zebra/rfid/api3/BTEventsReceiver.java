/*
 * Turns Bluetooth bond-state broadcasts into callbacks. When a device becomes bonded, every
 * handler in the static list gets bluetoothDevicePaired, and when its bond is removed, each gets
 * bluetoothDeviceUnPaired. The list is static, so all receiver instances share the same handlers.
 */
package com.zebra.rfid.api3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Broadcast receiver to get info about bluetooth state changes
 */
class BTEventsReceiver extends BroadcastReceiver {

    /**
     * Shared by all receiver instances; each bond change calls the handlers in list order.
     */
    private static ArrayList<BluetoothDeviceEventHandler> bluetoothDeviceEventHandlers = new ArrayList<BluetoothDeviceEventHandler>();

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device;
        // Switching on a null action string throws NullPointerException.
        switch (intent.getAction()) {
            // Adapter state changes are accepted but produce no callback.
            case BluetoothAdapter.ACTION_STATE_CHANGED:

                break;

            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Defaults to -1 when the extra is missing, which matches neither branch, so no
                // handler is called; the in-progress bonding state is ignored the same way.
                final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                if(bondState == BluetoothDevice.BOND_BONDED){
                    //device paired
                    for (BluetoothDeviceEventHandler handler: bluetoothDeviceEventHandlers) {
                        handler.bluetoothDevicePaired(device);
                    }
                }else
                if(bondState == BluetoothDevice.BOND_NONE){
                    //device unpaired
                    for (BluetoothDeviceEventHandler handler: bluetoothDeviceEventHandlers) {
                        handler.bluetoothDeviceUnPaired(device);
                    }
                }
                break;
        }
    }

    /**
     * Callbacks for pairing changes, each given the device taken from the broadcast.
     */
    public interface BluetoothDeviceEventHandler{
        void bluetoothDevicePaired(BluetoothDevice device);
        void bluetoothDeviceUnPaired(BluetoothDevice device);
    }

}
