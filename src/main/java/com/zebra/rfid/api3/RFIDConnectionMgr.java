/*
 * A process-wide singleton that holds connection metadata: the owner and manager process ids, the
 * owner package name and the reader name, each set and read through plain accessors with no
 * locking. The owner and manager pids read -1 until they are set, and the names read null. The
 * reader name is filled from the capabilities serial number in
 * RfidUsbCoreService.getReaderInformation.
 */
package com.zebra.rfid.api3;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding the owner and manager process ids,
 * the owner package name and the reader name.
 */

public class RFIDConnectionMgr {

	/**
	 * Created lazily by the first getRfidConnectionMgr call.
	 */
	private static RFIDConnectionMgr mRfidConMgr = null;
	private Map<Integer, IRFIDDeviceDataCallBack> mapAppCallback = new HashMap<Integer, IRFIDDeviceDataCallBack>();
	/**
	 * -1 means no owner has been recorded.
	 */
	private int mOwnerPid = -1;
	private int mManagerPid = -1;
	private static final String TAG = "RFIDSERVICE-"
			+ RFIDConnectionMgr.class.getSimpleName();
	/**
	 * Null until setReaderName runs.
	 */
	private String mReaderName;
	private String mOwnerPkgName = null;
	
	/**
	 * Returns the single instance, creating it on first use.
	 */
	public static RFIDConnectionMgr getRfidConnectionMgr() {
		if (mRfidConMgr == null) {
			mRfidConMgr = new RFIDConnectionMgr();
		}
		return mRfidConMgr;
	}
	
	public void setManagerPid(int pid) {
        mManagerPid = pid;
    }

    public int getManagerPid() {
        return mManagerPid;
    }

	public void setOwnerPid(int ownerPid) {
		mOwnerPid = ownerPid;
	}

	public int getOwnerPid() {
		return mOwnerPid;
	}

	public synchronized void addNewBinderEntry(int handle,
			IRFIDDeviceDataCallBack cb) {

	}
	
	public synchronized void removeBinderEntry(int handle) {

	}
	
	public void notifyAllBindApps(ENUM_SERVICE_STATUS serviceReport) {

	}
	
	public synchronized void updateBinderEntry(int handle,
			IRFIDDeviceDataCallBack cb) {
		
	}

	public String getReaderName() {
		return mReaderName;
	}

	public void setReaderName(String readerName) {
		this.mReaderName = readerName;
	}

	public void setOwnerPackageName(String ownerPkgName) {
				
		this.mOwnerPkgName = ownerPkgName;
	}

	public String getOwnerPackageName() {
		return mOwnerPkgName;
	}
}
