/*
 * Manages one reader-management session over a native handle kept in m_hReaderManagementHandle.
 * login obtains the handle from API3Wrapper.Login, stores it and copies it into eight helper
 * objects. Nearly every other method passes the stored handle to one API3Wrapper call and hands
 * any non-success RFIDResults to ProcessErrorCode.ThrowException, with an operation label. Two
 * flags, disposed and logged-in, guard many of the methods, so the intended order is construct,
 * login, operations, logout, then dispose. Several values (antenna mode, debounce time, idle
 * timeout, local time, USB mode, reader info) are cached in fields after a native get or set.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Owns the session handle and the helper objects that share it; none of the fields are
 * synchronized, so concurrent calls see the same flags and caches.
 */
public class ReaderManagement {
    // Private members
    private Vector m_eTraceLevel = new Vector(); // TRACE_LEVEL
    /**
     * Set once by Dispose and never cleared; once true, guarded methods reject the call and
     * isLoggedIn reports false.
     */
    private boolean m_bDisposed = false;
    /**
     * True only between a login that reaches its end and a logout whose native call succeeds; many
     * methods reject calls while it is false.
     */
    private boolean m_bIsLoggedIn = false;
    /**
     * Cache filled by both getAntennaMode and setAntennaMode; nothing reads it except as a return
     * value.
     */
    private ANTENNA_MODE m_eAntennaMode;
    private int m_IdleTimeoutMilliseconds;
    private RadioConfigUpdate m_RadioConfigUpdate;
    private RadioFirmwareUpdate m_RadioFirmwareUpdate;
    private ReaderInfo m_ReaderInfo;
    private SYSTEMTIME m_LocalTime;
    private SoftwareUpdate m_SoftwareUpdate;
    private USBOperationMode m_USBOperationMode;
    /**
     * Last debounce time read from or written to the reader; it starts at 0 and only changes after
     * a native call succeeds.
     */
    private int m_GPIDebounceTimeMilliseconds = 0;

    /**
     * Native session handle, package-visible; it stays 0 until login writes whatever the native
     * Login call returned, even on failure, and logout does not reset it.
     */
    int m_hReaderManagementHandle;
    // Public members
    public Profile Profile;
    public LLRPConnection LLRPConnection;
    public TimeZone TimeZone;
    public ReadPoint ReadPoint;
    public com.zebra.rfid.api3.UserApp UserApp;

    // Constructor
    public ReaderManagement() {
        // These fields have no initializers, so every null check in this constructor is true and
        // each helper is created exactly once here; login can therefore write handles into all of
        // them without null checks.
        if (Profile == null) {
            Profile = new Profile();
        }
        if (LLRPConnection == null) {
            LLRPConnection = new LLRPConnection();
        }
        if (m_RadioFirmwareUpdate == null) {
            m_RadioFirmwareUpdate = new RadioFirmwareUpdate();
        }
        if (m_SoftwareUpdate == null) {
            m_SoftwareUpdate = new SoftwareUpdate();
        }
        if (ReadPoint == null) {
            ReadPoint = new ReadPoint();
        }
        if (m_RadioConfigUpdate == null) {
            m_RadioConfigUpdate = new RadioConfigUpdate();
        }
        if (TimeZone == null) {
            TimeZone = new TimeZone();
        }
        if (m_LocalTime == null) {
            m_LocalTime = new SYSTEMTIME();
        }
        if (m_ReaderInfo == null) {
            m_ReaderInfo = new ReaderInfo();
        }
        if (m_USBOperationMode == null) {
            m_USBOperationMode = new USBOperationMode();
        }
        if (UserApp == null) {
            UserApp = new com.zebra.rfid.api3.UserApp();
        }
    }

    /**
     * Runs on garbage collection and calls Dispose(false), which only marks the object disposed
     * and never logs out.
     */
    @Override
    protected void finalize() throws InvalidUsageException, OperationFailureException {
        Dispose(false);
    }

    /**
     * A second explicit dispose throws instead of being ignored, because the flag is checked
     * before delegating to Dispose(true).
     */
    public void dispose() throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("Dispose : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        Dispose(true);
    }

    /**
     * The disposing argument separates an explicit dispose (true), which may call logout, from the
     * finalizer path (false), which only sets the flag.
     */
    private void Dispose(boolean disposing) throws InvalidUsageException, OperationFailureException {
        if (!m_bDisposed) {
            if (disposing) {
                // Free other state (managed objects)
                if (true == m_bIsLoggedIn) {
                    // logout must run before m_bDisposed becomes true, since logout itself rejects
                    // a disposed object; if logout throws, the flag stays false and dispose can be
                    // retried.
                    logout();
                }
            }
            m_bDisposed = true;
        }
    }

    /**
     * Copies the cached levels into a new array in insertion order; before any successful
     * setTraceLevel this returns an empty array.
     */
    public TRACE_LEVEL[] getTraceLevel() {
        TRACE_LEVEL[] temp = new TRACE_LEVEL[m_eTraceLevel.size()];
        for (int i = 0; i < m_eTraceLevel.size(); i++) {
            temp[i] = (TRACE_LEVEL) m_eTraceLevel.get(i);
        }
        return temp;
    }

    /**
     * Combines the levels by summing each one's ordinal field into one int, e.g. ordinals 1 and 4
     * send 5; a null array fails at levels.length.
     */
    public void setTraceLevel(TRACE_LEVEL[] levels) {
        int temp = 0;
        for (int i = 0; i < levels.length; i++) {
            temp += levels[i].ordinal;
        }
        // The cache is replaced only when the native call reports success; a failure leaves the
        // old levels in place and raises nothing.
        if (RFIDResults.RFID_API_SUCCESS == API3Wrapper.SetTraceLevel(m_hReaderManagementHandle, temp)) {
            m_eTraceLevel.clear();
            for (int i = 0; i < levels.length; i++) {
                m_eTraceLevel.add(levels[i]);
            }
        }
    }

    /**
     * Single-level variant sends levels.getValue() directly rather than a sum, and on success the
     * cache holds just this one level.
     */
    public void setTraceLevel(TRACE_LEVEL levels) {
        if (RFIDResults.RFID_API_SUCCESS == API3Wrapper.SetTraceLevel(m_hReaderManagementHandle, levels.getValue())) {
            m_eTraceLevel.clear();
            m_eTraceLevel.add(levels);
        }
    }

    /**
     * Reads the mode into a one-element out array, converts the int with
     * ANTENNA_MODE.GetAntennaModeValue and returns the cached enum.
     */
    public ANTENNA_MODE getAntennaMode() throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        int[] temp = new int[1];
        temp[0] = 0;
        RFIDResults results = API3Wrapper.GetAntennaMode(m_hReaderManagementHandle, temp);
        // The cache is overwritten before the result is checked, so on failure it takes the mode
        // for whatever temp[0] holds, 0 if the native side left it untouched.
        m_eAntennaMode = ANTENNA_MODE.GetAntennaModeValue(temp[0]);
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetAntennaMode", results, true);
        }
        return m_eAntennaMode;
    }

    /**
     * Pushes the mode to the reader and updates the cache only after the success check passes.
     */
    public void setAntennaMode(ANTENNA_MODE p_eAntennaMode) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.SetAntennaMode(m_hReaderManagementHandle, p_eAntennaMode);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetAntennaMode", result, true);
        }
        m_eAntennaMode = p_eAntennaMode;
        return;
    }

    /**
     * Writes false back into m_bIsLoggedIn once the object is disposed, so later reads of the
     * field agree with this method.
     */
    public boolean isLoggedIn() {
        if (true == m_bDisposed) {
            m_bIsLoggedIn = false;
        }
        return m_bIsLoggedIn;
    }

    /**
     * Returns the single instance created in the constructor, whose handle was set by login; the
     * same object comes back on each call.
     */
    public RadioFirmwareUpdate getRadioFirmwareUpdate() throws InvalidUsageException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("RadioFirmwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("RadioFirmwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        return m_RadioFirmwareUpdate;
    }

    public SoftwareUpdate getSoftwareUpdate() throws InvalidUsageException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        return m_SoftwareUpdate;
    }

    /**
     * Same pattern as getSoftwareUpdate, returning the constructor-created RadioConfigUpdate
     * instance.
     */
    public RadioConfigUpdate getRadioConfigUpdate() throws InvalidUsageException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        return m_RadioConfigUpdate;
    }

    /**
     * Opens the session: the native Login writes the handle into a one-element array, which is
     * copied into m_hReaderManagementHandle before the result is examined.
     */
    public void login(LoginInfo loginInfo, READER_TYPE readerType) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("Login : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        RFIDResults result;
        int[] hManagement = new int[1];
        hManagement[0] = 0;
        result = API3Wrapper.Login(hManagement, loginInfo, readerType);
        m_hReaderManagementHandle = hManagement[0];
        if (RFIDResults.RFID_API_SUCCESS != result) {
            // The last ThrowException argument is false when Login returned a zero handle and true
            // when a nonzero one exists, so the error path is told whether a usable handle came
            // back.
            if (m_hReaderManagementHandle == 0) {
                ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Login", result, false);
            } else {
                ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Login", result, true);
            }
        }
        // Reached only when ThrowException returns; the flag is set first and the handle is then
        // copied into all eight helpers so their own calls use this session.
        m_bIsLoggedIn = true;
        Profile.m_hReaderManagementHandle = m_hReaderManagementHandle;
        LLRPConnection.m_hReaderManagementHandle = m_hReaderManagementHandle;
        m_RadioFirmwareUpdate.m_hReaderManagementHandle = m_hReaderManagementHandle;
        m_SoftwareUpdate.m_hReaderManagementHandle = m_hReaderManagementHandle;
        ReadPoint.m_hReaderManagementHandle = m_hReaderManagementHandle;
        m_RadioConfigUpdate.m_hReaderManagementHandle = m_hReaderManagementHandle;
        TimeZone.m_hReaderManagementHandle = m_hReaderManagementHandle;
        UserApp.m_hReaderManagementHandle = m_hReaderManagementHandle;
    }

    /**
     * Does nothing when not logged in; the flag is cleared only after the native Logout result has
     * passed the check, and the helpers keep their stale handle copies.
     */
    public void logout() throws InvalidUsageException, OperationFailureException {
        RFIDResults result;
        if (true == m_bDisposed) {
            throw new InvalidUsageException("Logout : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (m_bIsLoggedIn == true) {
            result = API3Wrapper.Logout(m_hReaderManagementHandle);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Logout", result, true);
            }
            m_bIsLoggedIn = false;
        }
    }

    /**
     * Asks the reader to restart through the stored handle; the logged-in flag is left as it is.
     */
    public void restart() throws InvalidUsageException, OperationFailureException {

        if (true == m_bDisposed) {
            throw new InvalidUsageException("Restart : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("Restart : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.Restart(m_hReaderManagementHandle);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Restart", result, true);
        }
    }

    /**
     * Allocates a fresh SystemInfo on each call and lets the native call fill it, so callers never
     * share the returned object.
     */
    public SystemInfo getSystemInfo() throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("GetSystemInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("GetSystemInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        SystemInfo info = new SystemInfo();
        RFIDResults result = API3Wrapper.GetSystemInfo(m_hReaderManagementHandle, info);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetSystemInfo", result, true);
        }
        return info;
    }

    /**
     * Presets the out slot to HEALTH_STATUS.DOWN, so DOWN is returned if the native call succeeds
     * without writing a status; the reserved argument is passed as null.
     */
    public HEALTH_STATUS getHealthStatus(SERVICE_ID service) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("GetHealthStatus : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("GetHealthStatus : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        HEALTH_STATUS[] tmp = new HEALTH_STATUS[1];
        tmp[0] = HEALTH_STATUS.DOWN;
        int[] reserved = null;
        RFIDResults result = API3Wrapper.GetHealthStatus(m_hReaderManagementHandle, service, tmp, reserved);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetHealthStatus", result, true);
        }
        return tmp[0];
    }

    /**
     * The disposed and login checks come before the null check, so a disposed object reports
     * ERROR_DISPOSEDOBJECTACCESS even when ledInfo is null.
     */
    public void setUserLED(LedInfo ledInfo) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("SetUserLED : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("SetUserLED : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        if (null == ledInfo) {
            throw new InvalidUsageException("SetUserLED - ledInfo", "ERROR_PARAMETER_NULL");
        }

        RFIDResults result = API3Wrapper.SetUserLED(m_hReaderManagementHandle, ledInfo);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetUserLED", result, true);
        }
        return;
    }

    /**
     * The out array and a four-int reserved array are allocated before the guards; the value read
     * is cached and returned.
     */
    public int getGPIDebounceTimeMilliseconds() throws InvalidUsageException, OperationFailureException {

        int[] debounceTimeMilliseconds = new int[1];
        debounceTimeMilliseconds[0] = 0;
        int[] reserved = new int[4];

        if (true == m_bDisposed) {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.GetGPIDebounceTime(m_hReaderManagementHandle, debounceTimeMilliseconds, reserved);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GPIDebounceTimeMilliseconds", result, true);
        }
        m_GPIDebounceTimeMilliseconds = debounceTimeMilliseconds[0];

        return m_GPIDebounceTimeMilliseconds;
    }

    /**
     * Passes the new time and a fresh four-int reserved array; the cache takes the caller's value
     * only after the success check.
     */
    public void setGPIDebounceTimeMilliseconds(int p_GPIDebounceTimeMilliseconds) throws InvalidUsageException, OperationFailureException {

        int[] reserved = new int[4];

        if (true == m_bDisposed) {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.SetGPIDebounceTime(m_hReaderManagementHandle, p_GPIDebounceTimeMilliseconds, reserved);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GPIDebounceTimeMilliseconds", result, true);
        }
        m_GPIDebounceTimeMilliseconds = p_GPIDebounceTimeMilliseconds;

    }

    /**
     * Passes the cached SYSTEMTIME as the native output buffer and returns its ConvertTimetoString
     * form, so the cache always holds the last reading.
     */
    public String getLocalTime() throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("LocalTime : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("LocalTime : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.GetLocalTime(m_hReaderManagementHandle, m_LocalTime);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "LocalTime", result, true);
        }
        return m_LocalTime.ConvertTimetoString();
    }

    /**
     * Stores the caller's SYSTEMTIME reference after success, so the next getLocalTime passes that
     * same caller-owned object to GetLocalTime.
     */
    public void setLocalTime(SYSTEMTIME localTime) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("LocalTime : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("LocalTime : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.SetLocalTime(m_hReaderManagementHandle, localTime);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "LocalTime", result, true);
        }
        m_LocalTime = localTime;

        return;
    }

    /**
     * Lets the native call fill the cached USBOperationMode and returns that same instance, so
     * repeated calls hand back one shared object.
     */
    public USBOperationMode getUSBOperationMode() throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        USB_OPERATION_INFO tmp = new USB_OPERATION_INFO();
        RFIDResults result = API3Wrapper.GetUSBOperationMode(m_hReaderManagementHandle, m_USBOperationMode);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "USBOperationInfo", result, true);
        }

        return m_USBOperationMode;
    }

    /**
     * Copies the two settings into a new USB_OPERATION_INFO for the raw call, whose return value
     * GetRfidStatusValue converts; a null argument fails at the first getter call.
     */
    public void setUSBOperationMode(USBOperationMode usbOperationMode) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        com.zebra.rfid.api3.USB_OPERATION_INFO info = new USB_OPERATION_INFO();
        info.allowLLRPConnectionOverride = usbOperationMode.getAllowLLRPConnectionOverride();
        info.mode = usbOperationMode.getMode();

        RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.
                RFID_SetUSBOperationMode(m_hReaderManagementHandle, info));
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "USBOperationInfo", result, true);
        }
        // Keeps the caller's object as the cache, so getUSBOperationMode later fills and returns
        // that same instance.
        m_USBOperationMode = usbOperationMode;

    }

    /**
     * Fills and returns the cached ReaderInfo instance; callers share this object across calls.
     */
    public ReaderInfo getReaderInfo() throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.GetReaderInfo(m_hReaderManagementHandle, m_ReaderInfo);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ReaderInfo", result, true);
        }
        return m_ReaderInfo;
    }

    /**
     * After success the caller's ReaderInfo becomes the cache and is the object that later
     * getReaderInfo calls fill.
     */
    public void setReaderInfo(ReaderInfo readerInfo) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.SetReaderInfo(m_hReaderManagementHandle, readerInfo);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ReaderInfo", result, true);
        }
        m_ReaderInfo = readerInfo;
        return;
    }

    /**
     * Has no disposed or login check and relies only on the stored handle; each call fills and
     * returns a new ReaderStatistics for the given antenna.
     */
    public ReaderStatistics getReaderStatistics(short antennaID) throws InvalidUsageException, OperationFailureException {
        ReaderStatistics stats = new ReaderStatistics();
        READER_STATS readerStat = new READER_STATS();
        RFIDResults result = API3Wrapper.GetReaderStats(m_hReaderManagementHandle, antennaID, stats);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetReaderStatistics", result, true);
        }
        return stats;
    }

    /**
     * Returns true whenever it gets past the result check; a failing native result goes to
     * ThrowException instead.
     */
    public boolean clearReaderStatistics() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.RFID_ClearReaderStats(m_hReaderManagementHandle));
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ClearReaderStatistics", result, true);
        }
        return true;
    }

    /**
     * Sends the idle timeout to the reader; nothing is cached, so getRadioIdleTimeout is the way
     * to read it back.
     */
    public void turnOffRadiowhenIdle(int timeout) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("turnOffRadiowhenIdle : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("turnOffRadiowhenIdle : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.TurnOffRadioWhenIdle(m_hReaderManagementHandle, timeout);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "turnOffRadiowhenIdle", result, true);
        }
    }

    /**
     * Reads the timeout through a one-element out array and caches it in m_IdleTimeoutMilliseconds
     * before returning.
     */
    public int getRadioIdleTimeout() throws InvalidUsageException, OperationFailureException {
        int[] IdleTimeOutMilliSeconds = new int[1];
        IdleTimeOutMilliSeconds[0] = 0;

        if (true == m_bDisposed) {
            throw new InvalidUsageException("getRadioIdleTimeout : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("getRadioIdleTimeout : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults result = API3Wrapper.GetRadioIdleTimeout(m_hReaderManagementHandle, IdleTimeOutMilliSeconds);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "getRadioIdleTimeout", result, true);
        }
        m_IdleTimeoutMilliseconds = IdleTimeOutMilliSeconds[0];

        return m_IdleTimeoutMilliseconds;
    }

    /**
     * Passes the caller's array straight to the native call with no null or length check of its
     * own.
     */
    public void setCableLossCompensation(CableLossCompensation[] cableLossCompensationInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (true == m_bDisposed) {
            throw new InvalidUsageException("setCableLossCompensation : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("setCableLossCompensation : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        result = API3Wrapper.SetCableLossCompensation(m_hReaderManagementHandle, cableLossCompensationInfo);
        if (result != RFIDResults.RFID_API_SUCCESS) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "setCableLossCompensation", result, true);
        }
    }

    /**
     * Builds a request object carrying only the antenna ID; the native call fills in the rest and
     * that object is returned.
     */
    public com.zebra.rfid.api3.CableLossCompensation getCableLossCompensation(int antID) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        if (true == m_bDisposed) {
            throw new InvalidUsageException("getCableLossCompensation : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("getCableLossCompensation : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        CableLossCompensation CableLossCompensationInfo = new CableLossCompensation();
        CableLossCompensationInfo.setAntennaID(antID);
        result = API3Wrapper.GetCableLossCompensation(m_hReaderManagementHandle, CableLossCompensationInfo);
        if (result != RFIDResults.RFID_API_SUCCESS) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "getCableLossCompensation", result, true);
        }
        return CableLossCompensationInfo;
    }

    /**
     * Validates region before any native call, first for null and then for zero length; neither
     * this method nor the list methods below check the disposed or login flags.
     */
    public CommunicationStandardInfo[] getRegionStandardList(String region) throws InvalidUsageException, OperationFailureException {
        if (null == region) {
            throw new InvalidUsageException("GetRegionStandardList", "ERROR_PARAMETER_NULL");
        }

        if (0 == region.length()) {
            throw new InvalidUsageException("GetRegionStandardList", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (region == "") {
            throw new InvalidUsageException("GetRegionStandardList", "ERROR_PARAMETER_EMPTY");
        }
        ArrayList<CommunicationStandardInfo> stdArrayList = new ArrayList<CommunicationStandardInfo>();
        RFIDResults result = API3Wrapper.GetRegionStandardList(m_hReaderManagementHandle, region, stdArrayList);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetRegionStandardList", result, true);
        }

        // Copies the native-filled list into an array in the same order; if the native call added
        // nothing the array has length 0.
        CommunicationStandardInfo[] standardList = new CommunicationStandardInfo[stdArrayList.size()];
        for (int i = 0; i < stdArrayList.size(); i++) {
            standardList[i] = new CommunicationStandardInfo();
            standardList[i] = stdArrayList.get(i);
        }
        return standardList;

    }

    /**
     * Collects region names into a list filled by the native call and returns them as an array,
     * empty when none were added.
     */
    public String[] getSupportedRegionList() throws InvalidUsageException, OperationFailureException {
        ArrayList<String> strArrayList = new ArrayList<String>();
        RFIDResults result = API3Wrapper.GetSupportedRegionList(m_hReaderManagementHandle, strArrayList);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetSupportedRegionList", result, true);
        }

        String[] ret = new String[strArrayList.size()];
        for (int i = 0; i < strArrayList.size(); i++) {
            ret[i] = strArrayList.get(i);
        }
        return ret;
    }

    /**
     * Both strings are checked for null and zero length, region first; the native SetActiveRegion
     * takes no handle, but errors are still reported with the stored handle.
     */
    public void setActiveRegion(String region, String standard) throws InvalidUsageException, OperationFailureException {
        if (null == region) {
            throw new InvalidUsageException("SetActiveRegion - regionName", "ERROR_PARAMETER_NULL");
        }

        if (0 == region.length()) {
            throw new InvalidUsageException("SetActiveRegion - regionName", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (region == "") {
            throw new InvalidUsageException("SetActiveRegion - regionName", "ERROR_PARAMETER_EMPTY");
        }

        if (null == standard) {
            throw new InvalidUsageException("SetActiveRegion - StandardName", "ERROR_PARAMETER_NULL");
        }

        if (0 == standard.length()) {
            throw new InvalidUsageException("SetActiveRegion - StandardName", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (standard == "") {
            throw new InvalidUsageException("SetActiveRegion - StandardName", "ERROR_PARAMETER_EMPTY");
        }

        RFIDResults result = API3Wrapper.SetActiveRegion(region, standard);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetActiveRegion", result, true);
        }
    }

    /**
     * Returns the reader's NTP server names in the order the native call appended them.
     */
    public String[] getNtpServer() throws InvalidUsageException, OperationFailureException {
        ArrayList<String> ntpArrayList = new ArrayList<String>();
        RFIDResults result = API3Wrapper.GetNtpServer(m_hReaderManagementHandle, ntpArrayList);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetNtp Server", result, true);
        }

        String[] ret = new String[ntpArrayList.size()];
        for (int i = 0; i < ntpArrayList.size(); i++) {
            ret[i] = ntpArrayList.get(i);
        }
        return ret;
    }

    /**
     * Guarded by the disposed and login checks, unlike getNtpServer; the name is passed on without
     * validation.
     */
    public void setNtpServer(String ntpServerName) throws InvalidUsageException, OperationFailureException {
        if (true == m_bDisposed) {
            throw new InvalidUsageException("SetNtpServer : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == m_bIsLoggedIn) {
            throw new InvalidUsageException("SetNtpServer : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }
        RFIDResults result = API3Wrapper.SetNtpServer(m_hReaderManagementHandle, ntpServerName);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "LocalTime", result, true);
        }
        return;

    }

    /**
     * Returns a new CommunicationStandardInfo filled by the native call for the region currently
     * active on the reader.
     */
    public CommunicationStandardInfo getActiveRegionStandardInfo() throws InvalidUsageException, OperationFailureException {
        CommunicationStandardInfo communiationStandardInfo = new CommunicationStandardInfo();
        RFIDResults result = API3Wrapper.GetActiveRegionStandardInfo(m_hReaderManagementHandle, communiationStandardInfo);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "GetActiveRegionStandardInfo", result, true);
        }
        return communiationStandardInfo;
    }

    /**
     * Both names are validated for null and zero length before the profile at profilePath is sent;
     * activation is passed unchanged to the native export.
     */
    public void exportToReader(String profileName, String profilePath, boolean activation)
            throws InvalidUsageException, OperationFailureException {

        if (null == profileName) {
            throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAMETER_NULL");
        }

        if (0 == profileName.length()) {
            throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (profileName == "") {
            throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAMETER_EMPTY");
        }

        if (null == profilePath) {
            throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAMETER_NULL");
        }

        if (0 == profilePath.length()) {
            throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (profilePath == "") {
            throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAMETER_EMPTY");
        }

        RFIDResults result = API3Wrapper.ExportProfileToReader(m_hReaderManagementHandle, profileName,
                profilePath, activation);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ExportToReader", result, true);
        }
    }

    /**
     * Same validation as exportToReader, then asks the reader to copy the named profile to
     * profilePath.
     */
    public void importFromReader(String profileName, String profilePath) throws InvalidUsageException, OperationFailureException {
        if (null == profileName) {
            throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAMETER_NULL");
        }

        if (0 == profileName.length()) {
            throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (profileName == "") {
            throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAMETER_EMPTY");
        }

        if (null == profilePath) {
            throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAMETER_NULL");
        }

        if (0 == profilePath.length()) {
            throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (profilePath == "") {
            throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAMETER_EMPTY");
        }

        RFIDResults result = API3Wrapper.ImportProfileFromReader(m_hReaderManagementHandle, profileName, profilePath);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ImportFromReader", result, true);
        }
    }

    /**
     * Uses a fixed 20-slot buffer, so at most 20 names come back; names are counted up to the
     * first null slot, e.g. three names then null give a three-element array.
     */
    public ProfileInfo getProfileList() throws InvalidUsageException, OperationFailureException {
        String[] temp = new String[20];
        int noOfProfiles = 0;
        int[] activeIndex = new int[1];
        activeIndex[0] = 0;

        RFIDResults result = API3Wrapper.GetProfileList(m_hReaderManagementHandle, temp, activeIndex);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Profile.getList", result, true);
        }
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] != null) {
                noOfProfiles++;
            } else {
                break;
            }
        }
        String str[] = new String[noOfProfiles];
        for (int i = 0; i < str.length; i++) {
            str[i] = temp[i];
        }

        // activeIndex[0] starts at 0, so ProfileInfo gets 0 if the native call does not write an
        // index.
        ProfileInfo tmp = new ProfileInfo(str, activeIndex[0]);
        return tmp;
    }

    /**
     * Validates the name for null and zero length, then makes that profile active through the
     * stored handle.
     */
    public void setActiveProfile(String profileName) throws InvalidUsageException,
            OperationFailureException {
        if (null == profileName) {
            throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAMETER_NULL");
        }

        if (0 == profileName.length()) {
            throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (profileName == "") {
            throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAMETER_EMPTY");
        }

        RFIDResults result = API3Wrapper.SetActiveProfile(m_hReaderManagementHandle, profileName);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetActive", result, true);
        }
    }

    /**
     * Uses API3ProtocolWrapper rather than API3Wrapper for the native delete, after the same null
     * and zero-length checks.
     */
    public void deleteProfile(String profileName) throws InvalidUsageException, OperationFailureException {
        if (null == profileName) {
            throw new InvalidUsageException("Delete - profileName", "ERROR_PARAMETER_NULL");
        }

        if (0 == profileName.length()) {
            throw new InvalidUsageException("Delete - profileName", "ERROR_PARAM_LENGTH_ZERO");
        }

        if (profileName == "") {
            throw new InvalidUsageException("Delete - profileName", "ERROR_PARAMETER_EMPTY");
        }

        RFIDResults result = API3ProtocolWrapper.DeleteProfile(m_hReaderManagementHandle, profileName);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Delete", result, true);
        }
    }

    /**
     * Same leading-non-null scan as getProfileList, but over a 256-slot buffer, so up to 256 time
     * zones can be returned.
     */
    public TimeZoneInfo getTimeZoneList() throws InvalidUsageException, OperationFailureException {
        String[] temp = new String[256];
        int[] activeIndex = new int[1];
        activeIndex[0] = 0;
        int noOfTimeZones = 0;
        RFIDResults result = API3Wrapper.GetTimeZoneList(m_hReaderManagementHandle, temp, activeIndex);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "TimeZone.getList", result, true);
        }
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] != null) {
                noOfTimeZones++;
            } else {
                break;
            }
        }
        String str[] = new String[noOfTimeZones];
        for (int i = 0; i < str.length; i++) {
            str[i] = temp[i];
        }

        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(str, activeIndex[0]);
        return timeZoneInfo;
    }

    /**
     * Sends the index unchecked; valid values are positions in the list from getTimeZoneList.
     */
    public void setTimeZone(short index) throws InvalidUsageException, OperationFailureException {
        RFIDResults result = API3Wrapper.SetTimeZone(m_hReaderManagementHandle, index);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetActive", result, true);
        }
    }

    /**
     * Hopping needs at least two channels and a fixed frequency exactly one: hopping with {5} is
     * rejected, fixed with {5} passes, fixed with {3, 7} is rejected.
     */
    public void setFrequencySetting(boolean setHopping, int[] channelIndex) throws InvalidUsageException, OperationFailureException {

        if (null == channelIndex) {
            throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAMETER_NULL");
        }

        if (0 == channelIndex.length) {
            throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAM_LENGTH_ZERO");
        }
        if (setHopping) {
            if (channelIndex.length <= 1) {
                throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAMETER_LENGTH_INVALID");
            }
        } else {
            if (channelIndex.length != 1) {
                throw new InvalidUsageException("SetFrequencySetting - channelIndexList", "ERROR_PARAMETER_LENGTH_INVALID");
            }
        }

        RFIDResults result = API3Wrapper.SetFrequencySetting(m_hReaderManagementHandle, setHopping, channelIndex);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetFrequencySetting", result, true);
        }

    }

    /**
     * Uri-based export passes the Android Context with the Uri so the native layer can open the
     * content; no argument is validated here.
     */
    public void exportToReader(Uri profileUri,Context context,String profileName, boolean activation)
            throws InvalidUsageException, OperationFailureException {

        RFIDResults result = API3Wrapper.ExportProfileToReaderUri(m_hReaderManagementHandle,profileUri,
                context,profileName,activation);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ExportToReader", result, true);
        }
    }


    /**
     * Context-based import with no argument validation; only the profile name and context reach
     * the native call.
     */
    public void importFromReader(Context context,String profileName) throws InvalidUsageException, OperationFailureException {


        RFIDResults result = API3Wrapper.importProfileFromUri(m_hReaderManagementHandle,context,profileName);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ExportToReader", result, true);
        }
    }
}
