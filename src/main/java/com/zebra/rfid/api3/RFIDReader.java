/*
 * Wraps one RFID reader connection. The constructors store a host or port name, a port or baud
 * rate, a timeout, a protocol and a transport, and initRFID builds the Config, Actions, Events,
 * version and capability objects and binds API3Wrapper to that protocol and transport. connect,
 * cspConnect or AcceptConnection open the link through API3Wrapper; on an accepted result,
 * postConnectInitialize gives the native reader handle to every sub-object, fetches capabilities
 * and initialises the rest. The connection state lives in Events, and isConnected reads it back;
 * disconnect and Dispose tear the sub-objects down and set the disposed flag, which the next
 * connect clears by running initRFID again.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.MemoryHandler;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class RFIDReader {

     /** @exclude */
    public IRFIDLogger  Logger;
    /**
     * Native handle returned by API3Wrapper.Connect; initRFID resets it to 0, and
     * postConnectInitialize copies it into every sub-object that issues native calls.
     */
    int m_hReaderHandle;
    private int m_nPort;
    private int m_nTimeout;
    private String  m_sHostName;
    /**
     * Set once the sub-objects have been torn down; initRFID clears it, and most public calls
     * refuse to run while it is set.
     */
    private boolean m_bDisposed;
    private boolean m_bIsConnected;
    private String m_sProtocol;
    private String  m_sTransport;
    /**
     * Stays true until ReaderCapabilities.getReaderCaps succeeds; while it is true, Config,
     * Actions and TagAccess are left uninitialised.
     */
    private boolean m_bCapabilitiesNotUpdated;
    private String m_sPassword;
    public Config Config;
    public Actions Actions;
    public Events Events;
    final int NUM_LOCK_DATA_FIELDS = 5;
    public SecureConnectionInfo SecureConnectionInfo = null;
    private VersionInfo m_VersionInfo;
    public ReaderCapabilities ReaderCapabilities;
    public static int m_defaultLLRPTransactReceiveRespTime;
    /**
     * Used when a constructor is given a timeout of 0; it is in milliseconds, so 5000 means five
     * seconds.
     */
    public static final int DEFAULT_LLRP_TXN_RSP_TIMEOUT = (5000); //5secs
    /** @exclude */
    NativeLibParams m_nativeLibParams = null;
    /**
     * Substituted by the host/port constructor when it is given port 0.
     */
    private static final int LLRP_PORT = 5084;
    /**
     * Shared by every instance: the static stream handler writes formatted log records into this
     * buffer.
     */
    static ByteArrayOutputStream LogBuffer = new ByteArrayOutputStream();
    static StreamHandler streamHandler;
    static MemoryHandler memoryHandler;
    static Level logLevel = Level.OFF;
    /**
     * Static logger that receives the memory handler; it is distinct from the per-instance Logger
     * field, though both are fetched under the same name.
     */
    final public static IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDAPI3");
	/**
	 * Separator that getHostName splits on; only the text before it is reported as the host name.
	 */
	private static final String devicestr = "::EA";

    /**
     * Constructor of RFIDReader class.
     *
     */
    public RFIDReader ()
    {
        // Protocol and transport stay null here, so they reach API3Wrapper.AssignMethods unset.
        initRFID();
    }
    /**
     * Constructor of RFIDReader class which takes following arguments.
     *
     * @param hostName              IP address of remote reader.
     * @param port                  Port of remote reader.
     * @param timeoutMilliseconds   Timeout (in milliseconds) for the RFID reader connection, set to 0 for defaults values.
     *
     */
    public RFIDReader(String hostName, int port, int timeoutMilliseconds)
    {
        m_sHostName = hostName;
        m_nPort = port;
        m_nTimeout = timeoutMilliseconds;

        // Example: new RFIDReader("host", 0, 0) ends up with port 5084 and a timeout of 5000 ms.
        if(m_nPort == 0)
            m_nPort = LLRP_PORT;    //If the tcp connection type.

        if(m_nTimeout == 0)
        {
            // Also writes the static default, so it changes for every instance and not just this
            // one.
            m_defaultLLRPTransactReceiveRespTime = DEFAULT_LLRP_TXN_RSP_TIMEOUT;
            m_nTimeout = m_defaultLLRPTransactReceiveRespTime;
        }
        if(m_nTimeout < 2000)
        {
            try {
                throw new InvalidUsageException ("Connect : ", "RFID_API_PARAM_OUT_OF_RANGE");
            } catch (InvalidUsageException e) {
            }
        }
        // This is overwritten to false by initRFID below, so a freshly built reader counts as not
        // disposed.
        m_bDisposed = true;
        // The host/port form always selects the FX protocol and transport; use the five-argument
        // constructor to choose others.
        m_sProtocol = "FX";     //Default for UHF reader
        m_sTransport = "FX";    //Default for UHF reader

        initRFID();
    }

    /**
     * Constructor of RFIDReader class which takes following arguments.
     *
     * @param hostName              IP address of remote reader.
     * @param port                  Port of remote reader.
     * @param timeoutMilliseconds   Timeout (in milliseconds) for the RFID reader connection, set to 0 for defaults values.
     * @param Protocol              Protocol over which reader should be connected.
     * @param Transport             Transport over which Protocol should be tunnelled.
     *
     */
    public RFIDReader(String hostName,int port,int timeoutMilliseconds,String Protocol,String Transport)
    {
        m_sHostName = hostName;
        m_nPort = port;
        m_nTimeout = timeoutMilliseconds;
        m_bDisposed = true;
        m_sProtocol = Protocol;
        m_sTransport = Transport;
        initRFID();
    }
    /**
     * Initialization the structures module Name.
     *
     * @param Protocol Protol connected : TCP
     * @param Transport Type of hardware connected
     *
     */
    private void initStack(String Protocol, String Transport)
    {
        // Loads a transport wrapper class by name for USB, serial, Bluetooth or ZIOTC transports,
        // then reflectively calls its AssignMethods(String) on a new instance. If the class is not
        // found, it returns without binding anything.
        Class clazz = null;
        if(Transport == "SERVICE_USB")
        {
            try {
                clazz = Class.forName("com.zebra.rfid.api3.API3TransportWrapper");
            } catch (ClassNotFoundException e) {
            }
            if(clazz == null)
            {
            	return;
            }
        }
        else if(Transport == "SERVICE_SERIAL")
        {
            try {
                clazz = Class.forName("com.zebra.rfid.api3.API3TransportWrapper");
            } catch (ClassNotFoundException e) {
            }
            if(clazz == null)
            {
            	return;
            }
        }
        else if(Transport == "BLUETOOTH")
        {
            try {
                clazz = Class.forName("com.zebra.rfid.api3.API3TransportWrapper");
            } catch (ClassNotFoundException e) {
            }
            if(clazz == null)
            {
            	return;
            }
        }
        else if(Transport == "ZIOTC")
        {
            try {
                clazz = Class.forName("com.zebra.rfid.api3.ZIOTCTransportWrapper");
            } catch (ClassNotFoundException e) {
            }
            if(clazz == null)
            {
            	return;
            }
        }
        Method m = null;
        
        try {
			m = clazz.getMethod("AssignMethods",String.class);
	        if(m!=null)
	        {
	        	// Reflection failures other than a missing method are rethrown unchecked, so a
	        	// failing AssignMethods stops the caller.
	        	m.invoke(clazz.newInstance(),Transport);
	        }
		} catch (NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
		      throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
		      throw new RuntimeException(e);
		} catch (InstantiationException e) {
		      throw new RuntimeException(e);
		}
        
    }
    /**
     * Constructor of RFIDReader class which takes following arguments.
     *
     * @param comPort               Port name of the reader.
     * @param baudRate              Baud rate of the reader port.
     * @param transport             Transport over which NGE protocol should be tunnelled i.e. Serial, USB.
     *
     */
    public RFIDReader(String comPort, int baudRate, String transport)
    {
        LOGGER.log(Level.INFO, "rfid reader constructor");
        m_sHostName = comPort;
        m_nPort = baudRate;
        m_bDisposed = true;
        m_sProtocol = "NGE"; //NGE
        m_sTransport = transport;       //i.e. SERVICE_SERIAL or SERVICE_USB
        initRFID();
    }

    /**
     * Safe to call repeatedly: each sub-object is created only when it is null, so it rebuilds
     * just what Dispose(false) nulled. It always resets the handle, the connection flag and the
     * disposed flag.
     */
    private void initRFID()
    {
        m_hReaderHandle = 0;
        m_bDisposed = false;
        m_bIsConnected = false;

        if(Logger == null)
        {
            Logger = IRFIDLogger.getLogger("RFIDAPI3");
            Logger.setRFIDReader();
        }

        if(Config == null)
            Config = new Config();
        if(Actions == null)
            Actions = new Actions();
        if(Events == null)
            Events = new Events(Actions);

        if(m_VersionInfo == null)
            m_VersionInfo = new VersionInfo();
        if ( ReaderCapabilities == null)
            ReaderCapabilities = new ReaderCapabilities();
        if(m_nativeLibParams == null)
            m_nativeLibParams = new NativeLibParams();
        // Any earlier capability fetch is treated as stale, so isCapabilitiesReceived returns
        // false until the next connect succeeds.
        m_bCapabilitiesNotUpdated = true;

        // Rebinds the native wrapper to this instance's protocol and transport each time, since
        // connect, cspConnect and AcceptConnection all run initRFID first.
        API3Wrapper.AssignMethods(m_sProtocol,m_sTransport);

        // The handlers are static, so they are created only by the first instance; later instances
        // reuse them and do not add a second handler to LOGGER.
        if( ( streamHandler == null) || (memoryHandler == null))
        {
            streamHandler = new StreamHandler(LogBuffer, new SimpleFormatter());
            // With a push level of ALL, each record the memory handler accepts is passed at once
            // to the stream handler, and so reaches LogBuffer; LOGGER is OFF until someone raises
            // its level.
            memoryHandler = new MemoryHandler(streamHandler,10000,logLevel);

            memoryHandler.setPushLevel(Level.ALL);
            LOGGER.addHandler(memoryHandler);
            LOGGER.setLevel(Level.OFF);
        }
    }

    /**
     * Runs only after a connect or accept result was accepted. It marks the reader CONNECTED
     * before doing anything else, so later failures leave the state at CONNECTED unless the
     * capability fetch reports no connection.
     */
    private void postConnectInitialize(RFIDResults result) throws InvalidUsageException, OperationFailureException
    {
        OperationFailureException operationFailureException = null;
        m_bIsConnected = true;
        Events.setRfidConnectionState(RfidConnectionState.CONNECTED);

        // Every sub-object keeps its own copy of the handle, so any new sub-object that makes
        // native calls must be added to this list.
        ReaderCapabilities.m_hReaderHandle = m_hReaderHandle;
        Config.m_hReaderHandle = m_hReaderHandle;
        Actions.m_hReaderHandle = m_hReaderHandle;
        Actions.Inventory.m_hReaderHandle = m_hReaderHandle;
        Actions.TagAccess.m_hReaderHandle = m_hReaderHandle;
        Actions.TagLocationing.m_hReaderHandle = m_hReaderHandle;
        Actions.PreFilters.m_hReaderHandle = m_hReaderHandle;
        Events.m_hReaderHandle = m_hReaderHandle;
        Events.m_sHostName = m_sHostName;
        m_VersionInfo.m_hReaderHandle = m_hReaderHandle;
        Actions.TagAccess.OperationSequence.m_hReaderHandle = m_hReaderHandle;
        Actions.TagAccess.NXP.m_hReaderHandle = m_hReaderHandle;
        Actions.TagAccess.Impinj.m_hReaderHandle = m_hReaderHandle;
         // Capabilities are fetched only for success or an unconfigured region. For
         // RFID_BATCHMODE_IN_PROGRESS or RFID_CONNECTION_PASSWORD_ERROR they are skipped, the flag
         // stays true, and PostConnectReaderUpdate can repeat these steps later.
         if( (result == RFIDResults.RFID_API_SUCCESS ) || (result == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED) )
         {
            try
             {
                ReaderCapabilities.getReaderCaps();
                m_bCapabilitiesNotUpdated = false;
             }
             catch(OperationFailureException ex)
             {
                operationFailureException = ex;
             }
         }
        //Passing reader capabilities details to Config class
        Config.m_ReaderCaps = ReaderCapabilities;
        Config.setTraceLevel(com.zebra.rfid.api3.TRACE_LEVEL.TRACE_LEVEL_OFF);

        // Config and Actions need the capability data, so they are initialised only after a
        // successful fetch; Events below is initialised in every case.
        if(!m_bCapabilitiesNotUpdated)
        {
            Config.init(m_nativeLibParams);
            Actions.init(m_nativeLibParams,Config.m_ReaderCaps.isUTCClockSupported());
        }

        Events.init(m_nativeLibParams);

        if(!m_bCapabilitiesNotUpdated)
        {
            try
            {
                Actions.TagAccess.init(m_nativeLibParams);
                Actions.TagAccess.OperationSequence.init();
            }
            catch(OperationFailureException ex)
            {
                operationFailureException = ex;
            }
            // TagAccess and Events are told about UTC clock support even if TagAccess.init failed
            // just above.
            Actions.TagAccess.m_IsUTCClockSupported = Config.m_ReaderCaps.isUTCClockSupported();
            Events.m_IsUTCClockSupported = Config.m_ReaderCaps.isUTCClockSupported();
        }
         // Only a failed capability fetch is rethrown here: a TagAccess failure happens only when
         // capabilities were updated, so this condition is false for it. Example:
         // RFID_COMM_NO_CONNECTION while fetching capabilities moves the state to
         // READER_INITIATED_DISCONNECTION before the error is raised.
         if(m_bCapabilitiesNotUpdated && operationFailureException != null)
        {
            if( operationFailureException.getResults() == RFIDResults.RFID_COMM_NO_CONNECTION)
            {
                Events.setRfidConnectionState(RfidConnectionState.READER_INITIATED_DISCONNECTION);
            }
            ProcessErrorCode.ThrowException(m_hReaderHandle, "Connect",operationFailureException.getResults(), true);

        }
        // A non-success result that was still accepted, such as RFID_READER_REGION_NOT_CONFIGURED,
        // is reported after all initialisation has run, so the reader stays usable.
        if(result != RFIDResults.RFID_API_SUCCESS)
        {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "Connect", result, false);
        }
    }

    /**
     * Repeats the capability-dependent part of postConnectInitialize. Unlike that method, a
     * capability failure propagates directly, while TagAccess failures are dropped.
     */
    public void PostConnectReaderUpdate() throws InvalidUsageException, OperationFailureException {
        ReaderCapabilities.getReaderCaps();
        m_bCapabilitiesNotUpdated = false;
        Config.m_ReaderCaps = ReaderCapabilities;
        Config.init(m_nativeLibParams);
        Actions.init(m_nativeLibParams,Config.m_ReaderCaps.isUTCClockSupported());
        try
        {
            Actions.TagAccess.init(m_nativeLibParams);
            Actions.TagAccess.OperationSequence.init();
        }
        catch(OperationFailureException ex)
        {
        }
        Actions.TagAccess.m_IsUTCClockSupported = Config.m_ReaderCaps.isUTCClockSupported();
        Events.m_IsUTCClockSupported = Config.m_ReaderCaps.isUTCClockSupported();

    }

    @Override
    protected void finalize() throws InvalidUsageException, OperationFailureException{
        // Garbage collection takes the teardown path: sub-objects are disposed, but disconnect is
        // not called.
        Dispose(false);
    }
    public void Dispose() throws Exception
    {
        // A second explicit Dispose throws rather than doing nothing.
        if( true == m_bDisposed  )
            throw new Exception("Dispose : ERROR_DISPOSEDOBJECTACCESS");

        Dispose(true);
    }
    /**
     * With disposing true, it only disconnects, and disconnect itself calls Dispose(false) to tear
     * down the sub-objects. With false, it disposes and nulls each sub-object and frees any native
     * tag buffer. Either way the instance ends up marked disposed.
     */
    protected void Dispose(boolean disposing) throws InvalidUsageException, OperationFailureException
    {
        if( !(m_bDisposed) )
        {
            if(disposing)
            {
                if (true == isConnected())
                    disconnect();

            }
            else
            {
                Events.dispose();
                Events = null;
                Config.dispose();
                Config = null;
                Actions.Dispose();
                Actions = null;
                m_VersionInfo.Dispose();
                m_VersionInfo = null;
                ReaderCapabilities.dispose();
                ReaderCapabilities = null;

                // The native tag data buffer is released only when its handle is non-zero, so an
                // unallocated buffer is not freed.
                if( m_nativeLibParams.getTagDataHandle() != 0 )
                    API3Wrapper.DeallocateTag(m_hReaderHandle,m_nativeLibParams.getTagDataHandle());
            }
            m_bDisposed = true;
        }
    }

    public int getPort()
    {
        return m_nPort;
    }
    public void setPort(int port)
    {
        m_nPort = port;
    }

    public int getTimeout()
    {
        return m_nTimeout;
    }
    public void setTimeout(int timeout)
    {
        m_nTimeout = timeout;
    }

    public String getHostName()
    {
    	// The separator is used as a regular expression. Example: "reader1::EAextra" returns
    	// "reader1", and a name without the separator is returned whole.
    	String[] names = m_sHostName.split(devicestr);
        return names[0];
    }
    public void setHostName(String hostName)
    {
        m_sHostName = hostName;
    }

    public String getPassword()
    {
        return m_sPassword;
    }
    public void setPassword(String password)
    {
        m_sPassword = password;
    }

    public String getTransport()
    {
        return m_sTransport;
    }

    public boolean isConnected()
    {
        // The disposed flag is checked first because Dispose(false) nulls Events, so reading its
        // state afterwards would fail.
        if( true == m_bDisposed)
            m_bIsConnected = false;
        else if( Events.getRfidConnectionState() == RfidConnectionState.CONNECTED )
            m_bIsConnected = true;
        else
            m_bIsConnected = false;
        return m_bIsConnected;
    }

    public boolean isCapabilitiesReceived()
    {
        return !m_bCapabilitiesNotUpdated;
    }

    public VersionInfo versionInfo() throws InvalidUsageException
    {
        if(true == m_bDisposed)
            throw new InvalidUsageException("VersionInfo : ", "ERROR_DISPOSEDOBJECTACCESS");

        if(false == isConnected())
            throw new InvalidUsageException("VersionInfo : ", "ERROR_READER_NOTCONNECTED");

        return m_VersionInfo;
    }

    /**
     * Switches the transport mode.
     *
     */

	public void switchMode()
	{
        // A static call that takes no handle, so it acts on the transport layer rather than on
        // this instance alone.
        API3TransportWrapper.switchMode();
	}

	/**
	 * Connect IOT reader with uhf csp device.
	 *
     *
	 * @throws InvalidUsageException Exception occurs for invalid usage of APIs.
     * @throws OperationFailureException Exception occurs on operation failures.
	 *
	 */

	public void cspConnect() throws InvalidUsageException, OperationFailureException
	{
		// Holds the lock shared with connect and disconnect, so connection changes across readers
		// run one at a time.
		synchronized(Readers.syncObject)
		{
			int readerHandle[] = new int[1];
			RFIDResults result;
			initRFID();
			if( true == m_bDisposed  )
				throw new InvalidUsageException("Connect : ", "ERROR_DISPOSEDOBJECTACCESS");

			// A connection may start only from idle, a reader-initiated disconnection or a lost
			// connection; any other state, such as CONNECTED, is refused.
			if ( (Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_IDLE) &&
	                (Events.getRfidConnectionState() != RfidConnectionState.READER_INITIATED_DISCONNECTION) &&
	                (Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_LOST) )
	        {
				System.out.println(Events.getRfidConnectionState());
	            throw new InvalidUsageException("Connect : ", "ERROR_CONNECTION_NOT_IDLE");
	        }
			result = API3Wrapper.ConnectForCSP(m_sHostName,m_sPassword,m_nPort, m_nTimeout, SecureConnectionInfo,m_sProtocol,m_sTransport);

			// After a timeout, the transport is disconnected and given 500 ms before the single
			// retry. An interrupted sleep is ignored and the retry still happens.
			if( result == RFIDResults.RFID_API_COMMAND_TIMEOUT)
			{
				try
				{
					API3TransportWrapper.Disconnect();
					Thread.sleep(500);
				}
				catch(InterruptedException ex) {}

				result = API3Wrapper.ConnectForCSP(m_sHostName,m_sPassword,m_nPort, m_nTimeout, SecureConnectionInfo,m_sProtocol,m_sTransport);
			}
			if(result == RFIDResults.RFID_API_SUCCESS)
			{
				m_bIsConnected = true;
				Events.setRfidConnectionState(RfidConnectionState.CONNECTED);

				try
				{
					// A capability failure here is only printed, so the reader stays CONNECTED
					// with isCapabilitiesReceived false.
					ReaderCapabilities.getReaderCaps();
					Log.e("GTM","Available region in the SKU is -"+ReaderCapabilities.SupportedRegions.m_SupportedRegions.size());
					m_bCapabilitiesNotUpdated = false;
				}
				catch(OperationFailureException ex)
				{
					System.out.println("Exception Occured while getting reader capabilities");
				}

			}
			else
			{
				m_bIsConnected = false;

				try {
					// Dispose runs before the state is set to idle; an exception from it is
					// printed and does not prevent the error for the connect result.
					Dispose();
				} catch (Exception e) {
					System.out.println("Exception Occured while disposing on connect failure - "+e.getMessage());
				}
				Events.setRfidConnectionState (RfidConnectionState.CONNECTION_IDLE);
				ProcessErrorCode.ThrowException(m_hReaderHandle, "Connect", result, false);
			}
		}
	}
    /**
     * Connect RFID reader from application using its IP address and Port details provided.
     *
     *
     * @throws InvalidUsageException Exception occurs for invalid usage of APIs.
     * @throws OperationFailureException Exception occurs on operation failures.
     *
     */
    public void connect() throws InvalidUsageException, OperationFailureException
    {
        synchronized(Readers.syncObject)
        {
            int readerHandle[] = new int[1];
            RFIDResults result;
            initRFID();

            if( true == m_bDisposed  )
                throw new InvalidUsageException("Connect : ", "ERROR_DISPOSEDOBJECTACCESS");

           if ( (Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_IDLE) &&
                   (Events.getRfidConnectionState() != RfidConnectionState.READER_INITIATED_DISCONNECTION) &&
                   (Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_LOST) )
            {
        	   System.out.println(Events.getRfidConnectionState());
               throw new InvalidUsageException("Connect : ", "ERROR_CONNECTION_NOT_IDLE");
                }

           // readerHandle is a one-element array that API3Wrapper.Connect fills with the native
           // handle; it is copied to m_hReaderHandle only when the result is accepted.
           result = API3Wrapper.Connect(readerHandle, m_sHostName,m_nPort, m_nTimeout, SecureConnectionInfo,m_sProtocol,m_sTransport,m_sPassword);
           if( result == RFIDResults.RFID_API_COMMAND_TIMEOUT)
           {
               //On timeout, retry once after a short delay
               try
               {
                   Thread.sleep(500);
               }
               catch(InterruptedException ex) {}

               result = API3Wrapper.Connect(readerHandle, m_sHostName,m_nPort, m_nTimeout, SecureConnectionInfo,m_sProtocol,m_sTransport,m_sPassword);
           }
           // Region-not-configured, batch-mode and password-error results still count as
           // connected: the handle is kept, and postConnectInitialize raises the result
           // afterwards.
           if( (RFIDResults.RFID_READER_REGION_NOT_CONFIGURED == result) || (RFIDResults.RFID_API_SUCCESS == result) || (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == result)
                   || (result == RFIDResults.RFID_CONNECTION_PASSWORD_ERROR))
           {
               m_hReaderHandle = readerHandle[0];
               postConnectInitialize(result);
           }
            else
           {
               try
               {
                   // Exceptions from Dispose are swallowed so that the connect result, not a
                   // cleanup error, is what reaches the caller.
                   Dispose();
               }
               catch(Exception ex) {}
               Events.setRfidConnectionState (RfidConnectionState.CONNECTION_IDLE);
               ProcessErrorCode.ThrowException(m_hReaderHandle, "Connect", result, true);
           }
        }
    }

    /**
     * To connect to a previous accepted socket connection.
     *
     *
     * @param readerSocket Connected reader socket
     * @throws InvalidUsageException Exception occurs for invalid usage of APIs.
     * @throws OperationFailureException Exception occurs on operation failures.
     *
     */
    public void AcceptConnection(long readerSocket) throws InvalidUsageException, OperationFailureException
    {
        // Unlike connect, this method takes no lock and does not accept a lost-connection state.
        // It passes the handle that initRFID has just reset to 0.
        RFIDResults result;
        initRFID();

        if( true == m_bDisposed  )
            throw new InvalidUsageException("Accept : ", "ERROR_DISPOSEDOBJECTACCESS");

        if ( (Events.getRfidConnectionState() != RfidConnectionState.CONNECTION_IDLE) &&
                (Events.getRfidConnectionState() != RfidConnectionState.READER_INITIATED_DISCONNECTION))
            throw new InvalidUsageException("Accept : ", "ERROR_CONNECTION_NOT_IDLE");

        result = RFIDResults.RFID_API_SUCCESS;
        //Add check on socket
        if(readerSocket == 0)
        {
            result = RFIDResults.RFID_INVALID_SOCKET;
        }
        else
            result =  API3Wrapper.AcceptConnection(m_hReaderHandle,readerSocket, m_nTimeout, SecureConnectionInfo);

        if( RFIDResults.RFID_API_SUCCESS == result )
        {
            postConnectInitialize(result);
        }
        else
        {
            try
            {
                Dispose();
            }
            catch(Exception ex) {}
            Events.setRfidConnectionState (RfidConnectionState.CONNECTION_IDLE);
            ProcessErrorCode.ThrowException(m_hReaderHandle, "AcceptConnection", result, true);
        }
    }

    public void reinitTransport()
    {
        // Rebinds the static transport methods for this reader's transport without touching the
        // connection or the sub-objects.
        API3TransportWrapper.AssignMethods(m_sTransport);
    }

    /**
     * Re-Connect to reader from application using its IP address and Port details provided.
     *
     *
     * @throws InvalidUsageException Exception occurs for invalid usage of APIs.
     * @throws OperationFailureException Exception occurs on operation failures.
     *
     */
    public void reconnect() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;

        if( true == m_bDisposed  )
            throw new InvalidUsageException("Reconnect : ", "ERROR_DISPOSEDOBJECTACCESS");

        // Reconnection needs a state left by an earlier connection; an idle reader must use
        // connect instead.
        if (Events.getRfidConnectionState() == RfidConnectionState.CONNECTION_IDLE)
            throw new InvalidUsageException("Reconnect : ", "ERROR_RECONNECTION_STATE_IDLE");

        result = API3Wrapper.Reconnect(m_hReaderHandle, m_sPassword);
        if( (RFIDResults.RFID_API_SUCCESS == result) || (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == result) )
        {
            m_bIsConnected = true;
            Events.setRfidConnectionState (RfidConnectionState.CONNECTED);
            // Batch mode still marks the reader CONNECTED, but raises the result so the caller
            // knows the reader is busy.
            if (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == result)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "Reconnect", result, true);

            if (RFIDResults.RFID_COMM_NO_CONNECTION == result)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "Reconnect", result, true);

            // If Events cannot re-establish its event handling, the call fails with
            // RFID_RECONNECT_FAILED even though the state is already CONNECTED.
            if(false == Events.setRfidReConnectionStateEvents())
                ProcessErrorCode.ThrowException(m_hReaderHandle, "Reconnect", RFIDResults.RFID_RECONNECT_FAILED, true);
        }
        else
            ProcessErrorCode.ThrowException(m_hReaderHandle, "Reconnect", result, true);
    }
    /**
     * Disconnect RFID reader from application.
     *
     *
     * @throws InvalidUsageException Exception occurs for invalid usage of APIs.
     * @throws OperationFailureException Exception occurs on operation failures.
     *
     */
    public void disconnect() throws InvalidUsageException, OperationFailureException
    {
        synchronized(Readers.syncObject)
        {
            RFIDResults result;
            if( true == m_bDisposed  )
                throw new InvalidUsageException("Disconnect : ", "ERROR_DISPOSEDOBJECTACCESS");

            // Sub-objects are torn down and the reader is marked disposed before the native
            // disconnect. A second disconnect therefore throws ERROR_DISPOSEDOBJECTACCESS, until
            // connect runs initRFID again.
            Dispose(false);

            // The handle is still valid here, because Dispose(false) frees only the tag buffer and
            // does not clear m_hReaderHandle.
            result = API3Wrapper.Disconnect(m_hReaderHandle);

            if( RFIDResults.RFID_API_SUCCESS == result )
                m_bIsConnected = false;
            else
                ProcessErrorCode.ThrowException(m_hReaderHandle, "Disconnect", result, true);
        }
    }

    /**
     * Secure Connection
     *
     *<br><br> <b> secureConnection                     :
     *     														Begin	:  Enable
     *     														End		:  Disable
     *</b><br>
     *
     *
     *<br><br>
     *
     *
     * @param isEnabled true to enable secure connection, false to disable it.
     *
     */

	public void secureConnection(boolean isEnabled)
	{
        // Like switchMode, this is a static transport setting and is not tied to this instance's
        // handle.
        API3TransportWrapper.SecureConnection(isEnabled);
	}

}
