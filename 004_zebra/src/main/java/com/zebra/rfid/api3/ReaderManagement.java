package com.zebra.rfid.api3;

import java.util.Vector;

/** 
 * Utility class for reader management services like Profile, LLRPConnection, RadioFirmwareUpdate, SoftwareUpdate, RadioConfigUpdate & ReadPoint
 * This is the main class that needs to be instantiated by user to enable access to RFID API reader management functionality
 * Contains all the other utility classes using which we can utilize the reader configuration and management functionality
 */
public class ReaderManagement {
    /** 
     * Contains File system configuration and managenment functionality using which user can read, create, configure, rename, delete & copy files to different locations on the reader file system
     */
    public   Profile Profile;
    
    /** 
     * Contains LLRP configuration and managenment functionality using which the following functionality is exposed:<br>I. Advanced GPIO configuration<br>II. Reconnect the reader to the currently configured LLRP host with new settings
     */
    public   LLRPConnection LLRPConnection;
    
    /** 
     * Contains Radio firmware update functionality using which radio firmware on the reader can be updated or current Radio firmware version information can be read
     */
    private   RadioFirmwareUpdate radioFirmwareUpdate;
    
    /** 
     * Contains Software update functionality using which software on the reader can be updated
     */
    private   SoftwareUpdate softwareUpdate;

    /** 
     * Contains Read points configuration and managenment functionality using which Read point specific configuration and management functionality is exposed
     */
    public   ReadPoint ReadPoint;
    
    /** 
     * Contains Radio configuration update functionality using which user can export/import the radio configuration parameters (or) preamble info from host to reader
     */
    private   RadioConfigUpdate radioConfigUpdate;

    /** 
     * Contains time zone configuration using which set the time zone.
     */
    public   TimeZone TimeZone;
    
    /** 
     * Contains UserApp utility to manage the UserApplication on the Reader
     */
    public   UserApp UserApp;

    /**
     * Native handle of the logged-in reader. It stays 0 until login() fills it, and login() then
     * copies it into every helper object.
     */
    int readerHandle;
    /**
     * Set once by releaseResources and never cleared, so a disposed instance cannot be logged in
     * again.
     */
    private boolean disposed;
    private boolean loggedIn;
    private int gpiDebounceTime;
    private int radioIdleTimeout;
    private ANTENNA_MODE antennaMode;
    /**
     * Cache of the trace levels last accepted by the native layer. The getter returns this cache
     * and never queries the reader.
     */
    private Vector<TRACE_LEVEL> traceLevels = new Vector<TRACE_LEVEL>();
    private SYSTEMTIME localTime;
    private ReaderInfo readerInfo;
    private USBOperationMode usbOperationMode;

    /** 
     * Default Constructor
     */
    public ReaderManagement()
    {
        // Every helper object is created up front so the public fields are never null. They only
        // get a usable readerHandle after login().
        disposed = false;
        loggedIn = false;
        gpiDebounceTime = 0;
        if (Profile == null)
        {
            Profile = new Profile();
        }
        if (LLRPConnection == null)
        {
            LLRPConnection = new LLRPConnection();
        }
        if (radioFirmwareUpdate == null)
        {
            radioFirmwareUpdate = new RadioFirmwareUpdate();
        }
        if (softwareUpdate == null)
        {
            softwareUpdate = new SoftwareUpdate();
        }
        if (ReadPoint == null)
        {
            ReadPoint = new ReadPoint();
        }
        if (radioConfigUpdate == null)
        {
            radioConfigUpdate = new RadioConfigUpdate();
        }
        if (TimeZone == null)
        {
            TimeZone = new TimeZone();
        }
        // Reused buffer that getLocalTime() fills on each call.
        localTime = new SYSTEMTIME();
        if(readerInfo == null)
        {
        	readerInfo = new ReaderInfo();
        }
        if(usbOperationMode == null)
        {
        	usbOperationMode = new USBOperationMode();
        }
        if(UserApp == null)
        {
            UserApp = new UserApp();
        }
    }

    /** 
     * Releases unmanaged resources and performs other cleanup operations before the <see cref="ReaderManagement" /> instance is reclaimed by garbage collection.
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    @Override
    protected void finalize() throws InvalidUsageException, OperationFailureException
    {
        // Passes false so finalization does no logout. It only marks the instance disposed, and it
        // does nothing if dispose() already ran.
        releaseResources(false);
    }

    /** 
     * Releases all resources used by the <see cref="ReaderManagement" /> and logs out if still logged in.
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void dispose() throws InvalidUsageException, OperationFailureException 
    {
        // A second dispose() is reported as misuse instead of being ignored.
        if (true == disposed)
        {
            throw new InvalidUsageException("Dispose : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        releaseResources(true);
    }

    /**
     * Idempotent. Only the first call does any work. With releaseManaged true and a live login it
     * logs out first, and disposed is set only after logout() returns. That order matters because
     * logout() itself rejects a disposed instance.
     */
    private void releaseResources(boolean releaseManaged) throws InvalidUsageException, OperationFailureException 
    {
        if (disposed == false)
        {
            if (releaseManaged)
            {
                if (true == loggedIn)
                {
                    logout();
                }
            }

            disposed = true;
        }
    }

    //Trace Level
    /** 
     * Gets or sets the trace levels - Trace level
     * @return Trace levels
     */
    public TRACE_LEVEL[] getTraceLevel() 
    {
        // Copies the cached levels into a new array, so changing the result does not touch the
        // cache. If no level was ever set, the array is empty.
        TRACE_LEVEL[] traceArray = new TRACE_LEVEL[traceLevels.size()];
        for (int pos = 0; pos < traceLevels.size(); pos++)
        {
            traceArray[pos] = traceLevels.get(pos);
        }
        return traceArray;
    }

    /** 
     * Gets or sets the trace levels - Trace level
     * @param arrTraceLevel Trace levels
     */
    public void setTraceLevel(TRACE_LEVEL[] arrTraceLevel) 
    {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        int traceValue = 0;

        // The values are combined by adding ordinals, not by OR. For example, levels with ordinals
        // 1 and 4 send 5. The same level given twice is added twice, and an empty array sends 0.
        for (int pos = 0; pos < arrTraceLevel.length; pos++)
        {
            traceValue = traceValue + arrTraceLevel[pos].ordinal;
        }

        // Neither trace setter checks disposed or loggedIn. A non-success result raises no error;
        // it only leaves the cache unchanged.
        results = ReaderApi.setTraceLevel(readerHandle, traceValue);

        // The cache is replaced only after the reader accepts the value, so getTraceLevel() keeps
        // reporting the last accepted set.
        if (RFIDResults.RFID_API_SUCCESS == results)
        {
            traceLevels.clear();
            for (int pos = 0; pos < arrTraceLevel.length; pos++)
            {
                traceLevels.add(arrTraceLevel[pos]);
            }
        }
    }

    /** 
     * Gets or sets the trace levels
     * @param traceLevel TRACE_LEVEL
     */
    public void setTraceLevel(TRACE_LEVEL traceLevel) 
    {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // This overload sends getValue(), while the array overload sums ordinals.
        results = ReaderApi.setTraceLevel(readerHandle, traceLevel.getValue());
        if (RFIDResults.RFID_API_SUCCESS == results)
        {
            traceLevels.clear();
            traceLevels.add(traceLevel);
        }
    }

    /** 
     * Gets the Antenna Mode
     * @return Antenna Mode
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public ANTENNA_MODE getAntennaMode() throws InvalidUsageException, OperationFailureException 
    {
        // One-element array used as an out parameter for the native call.
        int[] mode = new int[1];
        mode[0] = 0;
        if (true == disposed)
        {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        results = ReaderApi.getAntennaMode(readerHandle, mode);

        // The cached mode is updated from the out value before the result is checked. On failure
        // it holds whatever mode[0] contains, 0 unless the call wrote it.
        antennaMode = ANTENNA_MODE.GetAntennaModeValue(mode[0]);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "GetAntennaMode", results, true);
        }
        return antennaMode;
    }

    /** 
     * Sets the Antenna Mode
     * @param antennaMode Antenna Mode
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setAntennaMode(ANTENNA_MODE antennaMode) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("AntennaMode : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        results = ReaderApi.setAntennaMode(readerHandle, antennaMode);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "SetAntennaMode", results, true);
        }

        // Updated only after the error path, so it records the mode that was just requested.
        this.antennaMode = antennaMode;
    }

    /** 
     * Gets if user logged in or not
     * @return Boolean state to login
     */
    public boolean isLoggedIn() 
    {
        // Set logged in flag to false if connection is disposed;
        if (true == disposed)
        {
            // A disposed instance always reports logged out, even if logout never reached the
            // reader.
            loggedIn = false;
        }
        return loggedIn;
    }

    /**
     * Gets Radio Firmware Update utility on the Reader
     * @return RadioFirmwareUpdate
     * @throws InvalidUsageException 
     */
    public RadioFirmwareUpdate getRadioFirmwareUpdate() throws InvalidUsageException 
    {
        // These helper getters share one guard: a disposed instance or no login throws before the
        // helper is handed out. The public helper fields have no such guard.
        if (true == disposed)
        {
            throw new InvalidUsageException("RadioFirmwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("RadioFirmwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }
        return radioFirmwareUpdate;
    }    

    /**     
     * Gets Software Update utility on the Reader
     * @return SoftwareUpdate
     * @throws InvalidUsageException 
     */
    public SoftwareUpdate getSoftwareUpdate() throws InvalidUsageException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }
        return softwareUpdate;
    }    

    /**     
     * Gets Preamble and Monza Qt configuration utilty on the Reader
     * @return RadioConfigUpdate
     * @throws InvalidUsageException 
     */
    public RadioConfigUpdate getRadioConfigUpdate() throws InvalidUsageException 
    {
        // The error messages here use the "SoftwareUpdate" prefix.
        if (true == disposed)
        {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("SoftwareUpdate : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }
        return radioConfigUpdate;
    }    
    
    /* Login */
    /** 
     * Login to the Reader
     * @param loginInfo Reader host name and credentials used for logging into the Reader
     * @param readerType READER_TYPE
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void login(LoginInfo loginInfo, READER_TYPE readerType) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("Login : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        int[] device = new int[1];
        device[0] = 0;
        // The native login writes the new handle into device[0].
        results = ReaderApi.login(device, loginInfo, readerType);
        // The handle is stored before the result is checked. A non-zero handle can come back even
        // when login fails.
        readerHandle = device[0];

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            // A zero handle means no session exists, so the error is handled with the handle flag
            // set to false. Otherwise the partial handle is passed along.
            if (readerHandle == 0)
            {
                ErrorHandler.handleError(readerHandle, "Login", results, false);
            }
            else
            {
                ErrorHandler.handleError(readerHandle, "Login", results, true);
            }
        }

        // Reached whenever handleError returns. From here on every guarded method treats the
        // instance as logged in.
        loggedIn = true;

        // Each helper talks to the reader through its own copy of the handle. Any new helper must
        // be added to this list, or it keeps handle 0.
        Profile.readerHandle = this.readerHandle;
        LLRPConnection.readerHandle = this.readerHandle;
        radioFirmwareUpdate.readerHandle = this.readerHandle;
        softwareUpdate.readerHandle = this.readerHandle;
        ReadPoint.readerHandle = this.readerHandle;
        radioConfigUpdate.readerHandle = this.readerHandle;
        TimeZone.readerHandle = this.readerHandle;
        UserApp.readerHandle = this.readerHandle;
    }


    /** 
     * Logout from Reader
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void logout() throws InvalidUsageException, OperationFailureException 
    {
        // Calling this without a login does nothing. Only a disposed instance throws.
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (true == disposed)
        {
            throw new InvalidUsageException("Logout : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (true == loggedIn)
        {
            // Calls the native layer directly and converts its int status with GetRfidStatusValue.
            int result = API3Natives.RFID_Logout(readerHandle);
            // Convert the native status code to RFIDResults
            results = RFIDResults.GetRfidStatusValue(result);

            if (RFIDResults.RFID_API_SUCCESS != results)
            {
                ErrorHandler.handleError(readerHandle, "Logout", results, true);
            }

            // Cleared after the error handling. Whether a failed logout gets here depends on
            // handleError returning.
            loggedIn = false;
        }
    }

    /** 
     * Restart the Reader
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void restart() throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("Restart : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("Restart : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // The login stays flagged after a restart. This method does not change loggedIn.
        int result = API3Natives.RFID_Restart(readerHandle);
        results = RFIDResults.GetRfidStatusValue(result);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "Restart", results, true);
        }
    }

    /** 
     * Get system info
     * @return System info
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public SystemInfo getSystemInfo() throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("GetSystemInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("GetSystemInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // A new SystemInfo is created per call and filled by the native layer.
        SystemInfo systemInfo = new SystemInfo();

        RFIDResults results = ReaderApi.getSystemInfo(readerHandle, systemInfo);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "GetSystemInfo", results, true);
        }
        return systemInfo;
    }

    /** 
     * Get health status
     * @param serviceID SERVICE_ID
     * @return HEALTH_STATUS
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public HEALTH_STATUS getHealthStatus(SERVICE_ID serviceID) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("GetHealthStatus : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("GetHealthStatus : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // Stays DOWN unless the native call writes a status.
        HEALTH_STATUS[] healthStatus = new HEALTH_STATUS[1]; 
        healthStatus[0] = HEALTH_STATUS.DOWN;
        // The last argument is passed as null.
        RFIDResults results = ReaderApi.getHealthStatus(readerHandle, serviceID, healthStatus, null);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "GetHealthStatus", results, true);
        }

        return healthStatus[0];
    }

    /** 
     * Set user LED to ON/OFF
     * @param ledInfo Set LED values
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setUserLED(LedInfo ledInfo) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("SetUserLED : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("SetUserLED : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }
        // Null is rejected here, before any native call.
        if (null == ledInfo)
        {
            throw new InvalidUsageException("SetUserLED - ledInfo", "ERROR_PARAMETER_NULL");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        results = ReaderApi.setUserLED(readerHandle, ledInfo);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "SetUserLED", results, true);
        }
    }

    /** 
     * Get GPI Debounce Time
     * @return Get GPI Debounce Time
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public int getGPIDebounceTimeMilliseconds() throws InvalidUsageException, OperationFailureException 
    {
        // One-element out parameter for the debounce time.
        int[] gpiDebounceTime = new int[1];
        gpiDebounceTime[0] = 0;
        // Four-element buffer that the native call expects for the debounce-time counts. Its
        // contents are not read afterwards.
        int[] countOfDebounceTimes = new int[4]; 

        if (true == disposed)
        {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        results = ReaderApi.getGPIDebounceTime(readerHandle, gpiDebounceTime, countOfDebounceTimes);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "GPIDebounceTimeMilliseconds", results, true);
        }

        // The field cache is overwritten with the read value, including when handleError returns
        // after a failure.
        this.gpiDebounceTime = gpiDebounceTime[0];

        return this.gpiDebounceTime;
    }

    /** 
     * Set GPI Debounce Time
     * @param gpiDebounceTimeMilliseconds GPI Debounce Time
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setGPIDebounceTimeMilliseconds(int gpiDebounceTimeMilliseconds) throws InvalidUsageException, OperationFailureException 
    {
        // Same four-element count buffer that the getter uses.
        int[] countOfDebounceTimes = new int[4]; 

        if (true == disposed)
        {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("GPIDebounceTimeMilliseconds : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        results = ReaderApi.setGPIDebounceTime(readerHandle, gpiDebounceTimeMilliseconds, countOfDebounceTimes);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "GPIDebounceTimeMilliseconds", results, true);
        }

        // Caches the requested value, not a value read back from the reader.
        this.gpiDebounceTime = gpiDebounceTimeMilliseconds;
    }

    /** 
     * Get Local time
     * @return Local time
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public String getLocalTime() throws InvalidUsageException, OperationFailureException 
    {       
        if (true == disposed)
        {
            throw new InvalidUsageException("LocalTime : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("LocalTime : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // Fills the shared localTime field in place. A SYSTEMTIME passed earlier to setLocalTime
        // is therefore overwritten here.
        results = ReaderApi.getLocalTime(readerHandle, localTime);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "LocalTime", results, true);
        }

        // Returned as a string, while setLocalTime takes a SYSTEMTIME.
        return localTime.ConvertTimetoString();
    }

    /** 
     * Set Local time
     * @param localTime LocalTime
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setLocalTime(SYSTEMTIME localTime) throws InvalidUsageException, OperationFailureException 
    {       
        if (true == disposed)
        {
            throw new InvalidUsageException("LocalTime : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("LocalTime : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        results = ReaderApi.setLocalTime(readerHandle, localTime);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "LocalTime", results, true);
        }

        // Keeps the caller's object itself. Later getLocalTime() calls write into that same
        // object.
        this.localTime = localTime;
    }

    /** 
     * Returns the Operation Mode of USB of Reader
     * @return USBOperationMode
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public USBOperationMode getUSBOperationMode() throws InvalidUsageException, OperationFailureException
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // This settings object is not passed to the native call.
        USBModeSettings usbModeSettings = new USBModeSettings();

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // Fills the cached usbOperationMode in place and returns that same instance each time.
        // Earlier callers see later updates.
        results = ReaderApi.getUSBOperationMode(readerHandle, usbOperationMode);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "USBOperationInfo", results, true);
        }

        return usbOperationMode;
    }

    /** 
     * Sets the Operation Mode of USB on Reader
     * @param usbOperationMode USBOperationMode
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setUSBOperationMode(USBOperationMode usbOperationMode) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("USBOperationInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // The native setter takes a USBModeSettings, so the two values are copied across from the
        // public type.
        USBModeSettings usbModeSettings = new USBModeSettings();

        // A null usbOperationMode fails here with NullPointerException, before any native call.
        usbModeSettings.allowOverride = usbOperationMode.getAllowLLRPConnectionOverride();
        usbModeSettings.mode = usbOperationMode.getMode();

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        int result = API3Natives.RFID_SetUSBOperationMode(readerHandle, usbModeSettings);

        results = RFIDResults.GetRfidStatusValue(result);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "USBOperationInfo", results, true);
        }

        // Keeps the caller's instance, so a later getUSBOperationMode() fills that object in
        // place.
        this.usbOperationMode = usbOperationMode;
    }

    /** 
     * Gets the connected reader information 
     * @return ReaderInfo
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public ReaderInfo getReaderInfo() throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // The cached readerInfo is filled in place and returned as the same instance on every
        // call.
        results = ReaderApi.getReaderInfo(readerHandle, readerInfo);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "ReaderInfo", results, true);
        }

        return readerInfo;
    }

    /** 
     * Set the reader identifier information 
     * @param readerInfo ReaderInfo
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setReaderInfo(ReaderInfo readerInfo) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("ReaderInfo : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        results = ReaderApi.setReaderInfo(readerHandle, readerInfo);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "ReaderInfo", results, true);
        }

        // Keeps the caller's object as the cache. getReaderInfo() will then write into it.
        this.readerInfo = readerInfo;
    }

    /** 
     * Gets the reader radio & Tag operation counters information
     * @param antennaID Antenna id to get the statistics
     * @return ReaderStatistics
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public ReaderStatistics getReaderStatistics(short antennaID) throws InvalidUsageException, OperationFailureException 
    {
        // No disposed or logged-in check runs before this call. It goes straight to the native
        // layer with whatever readerHandle holds.
        ReaderStatistics readerStatistics = new ReaderStatistics();
        ReaderStatsNative readerStatsNative = new ReaderStatsNative();

        int result = API3Natives.RFID_GetReaderStats(readerHandle, antennaID, readerStatsNative);
        RFIDResults results = RFIDResults.GetRfidStatusValue(result);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "GetReaderStatistics", results, true);
        }
        else
        {
            //Copy values to actual object
            readerStatistics.identifiedSuccessCount = readerStatsNative.identifiedSuccessCount;
            // Values are copied only on success. A failure path that returns yields a
            // ReaderStatistics with every counter 0.
            readerStatistics.identifiedFailureCount = readerStatsNative.identifiedFailureCount;
            readerStatistics.readSuccessCount = readerStatsNative.readSuccessCount;
            readerStatistics.readFailureCount = readerStatsNative.readFailureCount;
            readerStatistics.writeSuccessCount = readerStatsNative.writeSuccessCount;
            readerStatistics.writeFailureCount = readerStatsNative.writeFailureCount;
            readerStatistics.killSuccessCount = readerStatsNative.killSuccessCount;
            // The native struct has a single combined kill/lock failure counter. It is copied into
            // both killFailureCount and lockFailureCount, so those two always read the same.
            readerStatistics.killFailureCount = readerStatsNative.killLockFailureCount;
            readerStatistics.lockSuccessCount = readerStatsNative.lockSuccessCount;
            readerStatistics.lockFailureCount = readerStatsNative.killLockFailureCount;
            readerStatistics.blockWriteSuccessCount = readerStatsNative.blockWriteSuccessCount;
            readerStatistics.blockWriteFailureCount = readerStatsNative.blockWriteFailureCount;
            readerStatistics.blockEraseSuccessCount = readerStatsNative.blockEraseSuccessCount;
            readerStatistics.blockEraseFailureCount = readerStatsNative.blockEraseFailureCount;
            readerStatistics.blockPermalockSuccessCount = readerStatsNative.blockPermalockSuccessCount;
            readerStatistics.blockPermalockFailureCount = readerStatsNative.blockPermalockFailureCount;
            // Vendor counters go into the nested objects that the ReaderStatistics constructor
            // always creates.
            readerStatistics.nxpStats.setEasSuccessCount = readerStatsNative.setEasSuccessCount;
            readerStatistics.nxpStats.setEasFailureCount = readerStatsNative.setEasFailureCount;
            readerStatistics.nxpStats.easAlarmSuccessCount = readerStatsNative.easAlarmSuccessCount;
            readerStatistics.nxpStats.easAlarmFailureCount = readerStatsNative.easAlarmFailureCount;
            readerStatistics.nxpStats.readProtectSuccessCount = readerStatsNative.readProtectSuccessCount;
            readerStatistics.nxpStats.readProtectFailureCount = readerStatsNative.readProtectFailureCount;
            readerStatistics.nxpStats.resetReadProtectSuccessCount = readerStatsNative.resetReadProtectSuccessCount;
            readerStatistics.nxpStats.resetReadProtectFailureCount = readerStatsNative.resetReadProtectFailureCount;
            readerStatistics.nxpStats.changeConfigSuccessCount = readerStatsNative.changeConfigSuccessCount;
            readerStatistics.nxpStats.changeConfigFailureCount = readerStatsNative.changeConfigFailureCount;
            readerStatistics.nxpStats.calibrateSuccessCount = readerStatsNative.calibrateSuccessCount;
            readerStatistics.nxpStats.calibrateFailureCount = readerStatsNative.calibrateFailureCount;
            readerStatistics.impinjStats.qtWriteSuccessCount = readerStatsNative.qtWriteSuccessCount;
            readerStatistics.impinjStats.qtWriteFailureCount = readerStatsNative.qtWriteFailureCount;
        }
        return readerStatistics;
    }

    /** 
     * Clears the reader radio & Tag operation counters
     * @return bool
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public boolean clearReaderStatistics() throws InvalidUsageException, OperationFailureException 
    {
        // Like getReaderStatistics, this has no disposed or logged-in check.
        int result = API3Natives.RFID_ClearReaderStats(readerHandle);
        RFIDResults results = RFIDResults.GetRfidStatusValue(result);
        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "ClearReaderStatistics", results, true);
        }
        // Returns true whenever handleError returns, so the value does not show whether the clear
        // succeeded.
        return true;
    }


    /** 
     * Set the radio off when idle
     * @param idleTimeout Idle timeout
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void turnOffRadiowhenIdle(int idleTimeout) throws InvalidUsageException, OperationFailureException 
    {
        if (true == disposed)
        {
            throw new InvalidUsageException("turnOffRadiowhenIdle : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("turnOffRadiowhenIdle : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // The timeout goes to the native layer unchecked. No local range check is made.
        RFIDResults results = ReaderApi.turnOffRadioWhenIdle(readerHandle, idleTimeout);

        if (RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "turnOffRadiowhenIdle", results, true);
        }
    }


    /** 
     * Gets the idle time
     * @return Radio idle timeout
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public int getRadioIdleTimeout() throws InvalidUsageException, OperationFailureException
    {
        int[] idleTimeTemo = new int[1];
        idleTimeTemo[0] = 0;

        if (true == disposed)
        {
            throw new InvalidUsageException("getRadioIdleTimeout : ", "ERROR_DISPOSEDOBJECTACCESS");
        }
        if (false == loggedIn)
        {
            throw new InvalidUsageException("getRadioIdleTimeout : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        RFIDResults results = ReaderApi.getRadioIdleTimeout(readerHandle, idleTimeTemo);
        if(RFIDResults.RFID_API_SUCCESS != results)
        {
            ErrorHandler.handleError(readerHandle, "getRadioIdleTimeout", results, true);
        }
        // The cache is assigned after error handling. If handleError returns it holds the out
        // value, 0 unless it was written.
        radioIdleTimeout = idleTimeTemo[0];
        return radioIdleTimeout;
    }

    /** 
     * Sets the cable loss compensation 
     * @param cableLossCompensationInfo
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public void setCableLossCompensation(CableLossCompensation[] cableLossCompensationInfo) throws InvalidUsageException, OperationFailureException 
    {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (true == disposed)
        {
            throw new InvalidUsageException("setCableLossCompensation : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("setCableLossCompensation : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // The array goes to the native layer as given. Null or empty input is not checked here.
        results = ReaderApi.setCableLossCompensation(readerHandle, cableLossCompensationInfo);

        if (results != RFIDResults.RFID_API_SUCCESS)
        {
            ErrorHandler.handleError(readerHandle, "setCableLossCompensation", results, true);
        }
    }

    /** 
     * Gets the cable loss compensation 
     * @param antennaID Antenna ID
     * @return CableLossCompensation
     * @throws InvalidUsageException 
     * @throws OperationFailureException 
     */
    public CableLossCompensation getCableLossCompensation(int antennaID) throws InvalidUsageException, OperationFailureException 
    {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (true == disposed)
        {
            throw new InvalidUsageException("getCableLossCompensation : ", "ERROR_DISPOSEDOBJECTACCESS");
        }

        if (false == loggedIn)
        {
            throw new InvalidUsageException("getCableLossCompensation : ", "ERROR_READERMGMT_NOTLOGGEDIN");
        }

        // The antenna ID is set before the call, because the native call uses it to choose which
        // antenna's compensation fills this object.
        CableLossCompensation cableLossCompensation = new CableLossCompensation();
        cableLossCompensation.setAntennaID(antennaID);
        results = ReaderApi.getCableLossCompensation(readerHandle, cableLossCompensation);

        if (results != RFIDResults.RFID_API_SUCCESS)
        {
            ErrorHandler.handleError(readerHandle, "getCableLossCompensation", results, true);
        }
        return cableLossCompensation;
    }
}
