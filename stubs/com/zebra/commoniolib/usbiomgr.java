/*
 * Stand-in for the handheld's USB I/O library (commoniolib's usbiomgr), which carries the bytes
 * of a USB CDC scanner for the scanner SDK. It keeps the library's calls: UsbConnect opens the
 * attached USB CDC device the app has permission for, send() writes to it, and each chunk the
 * device sends back is broadcast to the app as action "response_action" with the bytes in the
 * extra "response", as the library does. The device end of the cable is whatever was plugged in
 * with plugIn() (a simulated scanner).
 */
package com.zebra.commoniolib;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class usbiomgr {

    public interface UsbPermissionStatusListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** Where the device's bytes go. */
    public interface HostEnd {
        void receive(byte[] data);
    }

    /** The device end of the cable. */
    public interface DeviceEnd {
        void open(HostEnd host);

        void write(byte[] data);

        void close();
    }

    private static DeviceEnd pluggedDevice;
    private static usbiomgr instance;

    private final Context context;
    private final String packageName;
    private UsbPermissionStatusListener permissionListener;
    private DeviceEnd device;
    private ExecutorService reader;

    private usbiomgr(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public static synchronized void plugIn(DeviceEnd device) {
        pluggedDevice = device;
    }

    public static synchronized usbiomgr getInstance(Context context, String packageName) {
        if (instance == null || !instance.packageName.equals(packageName)) {
            instance = new usbiomgr(context.getApplicationContext(), packageName);
        }
        return instance;
    }

    public void setUsbPermissionStatusListener(UsbPermissionStatusListener listener) {
        permissionListener = listener;
    }

    public synchronized boolean UsbConnect(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDevice cdcDevice = null;
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                    cdcDevice = usbDevice;
                }
            }
        }
        if (cdcDevice == null || pluggedDevice == null) {
            return false;
        }
        if (!usbManager.hasPermission(cdcDevice)) {
            if (permissionListener != null) {
                permissionListener.onPermissionDenied();
            }
            return false;
        }
        if (device == null) {
            device = pluggedDevice;
            reader = Executors.newSingleThreadExecutor();
            final ExecutorService deliver = reader;
            device.open(data -> deliver.execute(() -> broadcast(data)));
        }
        return true;
    }

    public synchronized void UsbDisconnect() {
        if (device != null) {
            device.close();
            device = null;
            reader.shutdown();
        }
    }

    public void send(byte[] data) {
        DeviceEnd target;
        synchronized (this) {
            target = device;
        }
        if (target != null) {
            target.write(data);
        }
    }

    private void broadcast(byte[] data) {
        Intent intent = new Intent("response_action");
        intent.setPackage(packageName);
        intent.putExtra("response", data);
        context.sendBroadcast(intent);
    }
}
