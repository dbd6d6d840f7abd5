/*
 * Reports whether an RFID service manager can be obtained on this device. On releases above
 * Android P it uses RfidServiceMgr.getInstance(), and an IllegalStateException there means false.
 * On older releases it looks up the "rfid" system service through Readers.m_scontext. A null
 * manager on either path means false.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.zebra.rfid.RfidServiceMgr;

public class API3Utils {

    @SuppressLint("WrongConstant")
    public static Boolean isDeviceRFID() throws InvalidUsageException {
        RfidServiceMgr rfidServiceMgr = null;
        //if build version is above P use new rfid service manager call
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                rfidServiceMgr = RfidServiceMgr.getInstance();
            } catch (IllegalStateException e) {
                Log.d("RFID", "rfid service null");
                return false;
            }
        } else {
            rfidServiceMgr = (RfidServiceMgr) Readers.m_scontext.getSystemService("rfid");
        }
        if (null == rfidServiceMgr) {
            return false;
        }
        Log.d("RFID", "rfid service not null");
        return true;
    }
}
