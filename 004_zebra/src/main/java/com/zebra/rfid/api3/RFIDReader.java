package com.zebra.rfid.api3;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.MemoryHandler;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * The RFIDReader class is the top object of an instance of an RFID Reader and allows 
 * access to the configuration, actions, events and capabilities of the reader.    
 */

public class RFIDReader {


	// log buffers    

	public static ByteArrayOutputStream LogBuffer = new ByteArrayOutputStream();
	/**
	 * These handlers are static and shared by every reader. Each finishConnect replaces them and
	 * adds one more handler to LOGGER.
	 */
	public static MemoryHandler memoryHandler = null;
	public static StreamHandler streamHandler = null;

	// log level
	public static Level logLevel = Level.OFF;

	// logger
	public static final Logger LOGGER = Logger.getLogger("Android SDK API");

	final int retryCount = 5;
	public SecureConnectionInfo SecureConnectionInfo = null;

	/**
	 * The Config object is the configuration interface for a Reader.
	 */
	public Config Config;
	
	/**
	 * The Actions object is the interface to the tag level commands of a Reader. 
	 */
	public Actions Actions;
	
	/**
	 * This Events object provides access to the Reader's event framework.
	 */	 
	public Events Events;
	
	/**
	 * The ReaderCapabilities object holds the capabilities queried from a Reader.
	 */
	public ReaderCapabilities ReaderCapabilities;				
	
	/**
	 * Runs once per class load, before any instance can connect.
	 */
	static 
	{
		// Initialize the reader API once when the class is loaded
		ReaderApi.initialize();
	}	 
	
	/**
	 * Stays 0 until connect() stores the native handle.
	 */
	int handle;	
	private int port;
	private int timeout;
	private String hostName;	
	private boolean disposed;	
	private boolean connected;	
	private String protocol;
	private String transport;	
	private boolean capabilitiesPending; 
	private String password;	
		
	// native lib params    
	NativeLibParams connectionContext = null;
	private VersionInfo versionInfo;	
	
	/**
	 * Constructor to initialize the object   
	 */
	public RFIDReader() 
	{ 
		initDefaults(); 
	}
	
	/**
	 * Constructor to initialize the object with connection parameters
	 * 
	 * @param hostName			Reader's hostname     
     * @param port 				Port for the connection
     * @param timeoutMilliseconds		connection timeout in milliseconds 
	 */
	public RFIDReader(String hostName, int port, int timeoutMilliseconds)
	{
		// disposed starts true and the subsystems stay null until connect() or AcceptConnection()
		// runs initDefaults. Until then, isConnected() returns false and Dispose() throws.
		this.hostName = hostName;
		this.port = port;
		this.timeout = timeoutMilliseconds;
		disposed = true;
		protocol = "";
		transport = "";						
	}	
	
	/**
	 * Constructor to initialize the object with connection parameters
	 * 
	 * @param hostName			Reader's hostname     
     * @param port 				Port for the connection
     * @param timeoutMilliseconds		connection timeout in milliseconds 
     * @param Protocol			Protocol Type
     * @param Transport			Transport Type
	 */
	public RFIDReader(String hostName, int port, int timeoutMilliseconds, String Protocol, String Transport)
	{
		this.hostName = hostName;
		this.port = port;
		this.timeout = timeoutMilliseconds;
		disposed = true;
		protocol = Protocol;
		transport = Transport;		
	}
	
	/**
	 * Subsystems are created only when null, so objects that already exist are kept. disposed and
	 * connected are reset on every call, which clears a previous Dispose.
	 */
	private void initDefaults()
	{
		handle = 0;
		disposed = false;
		connected = false;
				
		if (Events == null)
			Events = new Events();
		if (Config == null)
			Config = new Config();
		if (Actions == null)
			Actions = new Actions();
		if (versionInfo == null)
			versionInfo = new VersionInfo();		
		if (ReaderCapabilities == null)
			ReaderCapabilities = new ReaderCapabilities();
		if (connectionContext == null)
			connectionContext = new NativeLibParams();
		
		capabilitiesPending = true;	
	}
	
	/**
	 * Every subsystem must receive the handle before getReaderCaps, because the capability query
	 * uses it.
	 */
	private void finishConnect(RFIDResults results) throws InvalidUsageException, OperationFailureException
	{
		OperationFailureException receivedExcept = null;
		connected = true;
		
		Events.setRfidConnectionState(ConnectionState.CONNECTED);		
		
		// hand the reader handle to all subsystems
		ReaderCapabilities.handle = handle;		
		Config.readerHandle = handle; 
		Actions.handle = handle;
		Actions.Inventory.handle = handle;
		Actions.TagAccess.handle = handle;							
		Actions.TagLocationing.handle = handle;
		Actions.PreFilters.handle = handle;
		Events.handle = handle;
		Events.hostName = hostName; 
		versionInfo.handle = handle;
		Actions.TagAccess.OperationSequence.handle = handle; 
		Actions.TagAccess.NXP.handle = handle;							
		
		Actions.TagAccess.Impinj.handle = handle;					
		
		// Initialize log buffers
		streamHandler = new StreamHandler(LogBuffer, new SimpleFormatter());
		// The buffer holds up to 10000 records and pushes them to the stream at logLevel as read
		// during this call.
		memoryHandler = new MemoryHandler(streamHandler, 10000, logLevel);

		// Set the handler to Logger instance
		LOGGER.addHandler(memoryHandler);
				
		// Capabilities are queried only on full success. Batch mode and password error leave
		// capabilitiesPending true, and the attach steps are deferred to PostConnectReaderUpdate.
		if (results == RFIDResults.RFID_API_SUCCESS)
		{			
			try
			{
				ReaderCapabilities.getReaderCaps(); 
				capabilitiesPending = false;
			}
			catch (OperationFailureException ex)
			{
				receivedExcept = ex;
			}
		}
		
		// This is assigned even when the query failed, so Config always holds a capabilities
		// object.
		Config.capabilities = ReaderCapabilities; 							
		Config.setTraceLevel(TRACE_LEVEL.TRACE_LEVEL_OFF);
		
		if (!capabilitiesPending) 
		{
			Config.attach(connectionContext); 
			Actions.init(connectionContext, Config.capabilities.isUTCClockSupported());
		}
		Events.attachContext(connectionContext);

		if (!capabilitiesPending)
		{
			try 
			{
				Actions.TagAccess.init(connectionContext); 				
				Actions.TagAccess.OperationSequence.initialize();			
			}
			catch (OperationFailureException ex) 
			{					
				receivedExcept = ex;
			}
			
			Actions.TagAccess.utcClockSupported = Config.capabilities.isUTCClockSupported();
			Events.utcClockSupported = Config.capabilities.isUTCClockSupported();										
		}		

		// Throws only when capabilities were not obtained. A TagAccess init failure after
		// capabilities succeeded is not rethrown.
		if (capabilitiesPending && (receivedExcept != null)) 
		{
			// A no-connection result sets READER_INITIATED_DISCONNECTION, which is one of the
			// states connect() accepts for a retry.
			if (receivedExcept.getResults() == RFIDResults.RFID_COMM_NO_CONNECTION) 
				Events.setRfidConnectionState(ConnectionState.READER_INITIATED_DISCONNECTION);
						
			ErrorHandler.handleResult(handle, "Connect", receivedExcept.getResults(), true);
		}
		
		// The only non-success results that reach this point are batch mode and password error,
		// since connect() filters out the rest.
		if (RFIDResults.RFID_API_SUCCESS != results)
			ErrorHandler.handleResult(handle, "Connect", results, false);	//Call error handler for the warning				
	}
	
	/*
	 * Updates the capabilities of the reader after the connection has been made.
	 */
	public void PostConnectReaderUpdate() throws InvalidUsageException, OperationFailureException
	{
		// Repeats the attach steps that finishConnect skipped. If getReaderCaps throws,
		// capabilitiesPending stays true and nothing is attached.
		ReaderCapabilities.getReaderCaps();
		capabilitiesPending = false;
	
		Config.attach(connectionContext);
		Actions.init(connectionContext, Config.capabilities.isUTCClockSupported());
				 
		// A TagAccess init failure is ignored here, so the UTC flags below are still set.
		try 
		{
			Actions.TagAccess.init(connectionContext);					
			Actions.TagAccess.OperationSequence.initialize();
		}
		catch (OperationFailureException ex) 
		{
		}
		Actions.TagAccess.utcClockSupported = Config.capabilities.isUTCClockSupported();
		Events.utcClockSupported = Config.capabilities.isUTCClockSupported();
	}	
	
	/** Destructor for the class
	 * @throws OperationFailureException 
	 * @throws InvalidUsageException 
	 */
	@Override
	protected void finalize() throws InvalidUsageException, OperationFailureException 
	{
		// Passing false releases the subsystems without disconnecting from the reader.
		releaseResources(false);
	}
			
	/** Destructor for the class
	 * @throws Exception 
	 */
	public void Dispose() throws Exception
	{
		// check disposed
		if (true == disposed)
			throw new Exception("Dispose : ERROR_DISPOSEDOBJECTACCESS");

		// and force Dispose regardless of close status
		releaseResources(true);
	}	
	
	/** The destructor code common to both finalize and Dispose.
	 * @param disconnectRevert True to disconnect if connected (otherwise release the subsystems), false to release the subsystems.
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 */
	private void releaseResources(boolean disconnectRevert) throws InvalidUsageException, OperationFailureException {
		
		// This guard makes release happen only once. With true, disconnect() runs
		// releaseResources(false) first, then this call also sets disposed.
		if (!disposed) // was checked in dispose but need to recheck here
			{
				if (disconnectRevert && true == isConnected())
					{
							disconnect();
					}
				else // close of resources is requested
					{	
						Events.release();
						Events = null;
						Config.clearSubsystems(); 
						Config = null;
						Actions.release();
						Actions = null;
						versionInfo.release();
						versionInfo = null;
						ReaderCapabilities.release();
						ReaderCapabilities = null;
						
						// The native context is released only if it received a nonzero handle.
						if (connectionContext.getHandle() != 0)
							ReaderApi.getIntValue(handle,connectionContext.getHandle());
						
					}				
			disposed = true;
			}
	}	
		
	/**
	 * Returns the current connection port of the Reader.
	 * @return An integer representing the port the Reader is connected to 
	 */	
	public int getPort() { return port; }

	/**
	 * Sets the port for the RFIDReader to be used for connection.
	 * @param port The new port of the RFIDReader to set.
	 */
	public void setPort(int port) { this.port = port; }
	
	/**
	 * Retrieves the timeout value for which the RFIDReader will attempt to connect.
	 * @return The connecting timeout value.
	 */
	public int getTimeout() { return timeout; }
	
	/**
	 * Sets the timeout value to be used by the RFIDReader to attempt to connect.  
	 * @param timeout The connecting timeout value to be set. 
	 */
	public void setTimeout(int timeout) { this.timeout = timeout; }
	
	/**
	 * Returns the current host name of the Reader.
	 * @return A String containing the host name of the RFIDReader
	 */
	public String getHostName() { return hostName; }
	
	/**
	 * Sets the host name for the RFIDReader to be used for connection.
	 * @param hostName The new host name of the RFIDReader to set.
	 */
	public void setHostName(String hostName) { this.hostName = hostName; }	
	
	/**
	 * Returns the current password of the Reader.
	 * @return A String containing the password of the RFIDReader
	 */
	public String getPassword() { return password; }
	
	/**
	 * Sets the password for the RFIDReader to be used for connection.
	 * @param password The new password of the RFIDReader to set.
	 */
	public void setPassword(String password) { this.password = password; }
	
	/**
	 * Retrieves the connection status of the RFIDReader.
	 * @return True if connected, False if disconnected.
	 */
	public boolean isConnected() 
	{
		// check disposed
		if (true == disposed)
		{
			// A disposed reader always reports false. Otherwise the state comes from Events, and
			// the cached flag follows it.
			connected = false;
		}
		else
		{
			// module is not disposed check connection status
			if(Events.getRfidConnectionState() == ConnectionState.CONNECTED)
			{
				connected = true;
			}
			else
			{
				connected = false;
			}
		}
		return connected;
	}
	
	/**
	 * Provides indication as to whether the Reader's capabilities have 
	 * been received during the connection process.
	 * @return True if capabilities have been received, False if they are still pending.
	 */
	public boolean isCapabilitiesReceived()
	{
		return !capabilitiesPending;
	}
		
	/**
	 * Provides the version information of the reader.
	 * @return versionInfo The version information of the reader
	 * @throws InvalidUsageException 
	 */
	public VersionInfo versionInfo() throws InvalidUsageException 
	{
		// check disposed, then connected, then return version info
		if (true == disposed)	
			throw new InvalidUsageException("VersionInfo : ", "ERROR_DISPOSEDOBJECTACCESS");
		if (false == isConnected())
			throw new InvalidUsageException("VersionInfo : ", "ERROR_READER_NOTCONNECTED");
		
		return versionInfo;
	}
	
	
	/**
	 * Attempts to establish a connection to a physical RFID Reader using the parameters 
	 * of this object.  If the connection fails, the object is disposed and an exception 
	 * is thrown.  If the connection is established, the reader capabilities are queried 
	 * and made available in the {@link ReaderCapabilities} of this object.
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 */
	public void connect() throws InvalidUsageException, OperationFailureException 
	{      
		int readerHandleObj[] = new int[1];
		
		// setup defaults - if not already setup by a constructor
		initDefaults();
		
		// check disposed and that the connection state is either idle(first time connection or re - connection)
		if (true == disposed)
			throw new InvalidUsageException("Connect : ", "ERROR_DISPOSEDOBJECTACCESS");
		else if( (Events.getRfidConnectionState() != ConnectionState.IDLE) &&
				 (Events.getRfidConnectionState() != ConnectionState.READER_INITIATED_DISCONNECTION) )
		{
			System.out.print(Events.getRfidConnectionState());
			throw new InvalidUsageException("Connect : ", "ERROR_CONNECTION_NOT_IDLE");			
		}
		
		// password may be null if setPassword was never called.
		RFIDResults results = ReaderApi.connectSecure(readerHandleObj, hostName, port, timeout, SecureConnectionInfo, protocol, transport, password);		
		// Batch mode and password error are treated as a connection. The handle is kept, and
		// finishConnect reports them later as warnings.
		if( (RFIDResults.RFID_API_SUCCESS != results) && 
			(RFIDResults.RFID_BATCHMODE_IN_PROGRESS != results) &&
			(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR != results)  )
		{			
			Events.setRfidConnectionState(ConnectionState.IDLE);
			try
			{
				// Dispose throws if the object is already disposed, and that exception is ignored.
				// Since the reader is not connected yet, Dispose releases the subsystems, so the
				// state is reset to IDLE before it.
				Dispose();
			}
			catch(Exception ex)
			{
			}
			
			// call the error handler with the results (warning or error)
			ErrorHandler.handleResult(handle, "Connect", results, true);			
		}
		else
		{
			// retrieve the returned reader handle
			handle = readerHandleObj[0]; 

			// Finish / do post connection setup
			finishConnect(results);		
		}					
	}

	/**
	 * Attempts to accept a connection from a physical RFID Reader over the given socket.
	 * If the accept fails, the object is disposed and an exception is thrown.
	 * If the connection is established, the reader capabilities are queried and made 
	 * available in the {@link ReaderCapabilities} of this object.
	 * 
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 */
	public void AcceptConnection(long readerSocket) throws InvalidUsageException, OperationFailureException
	{
		// setup defaults - if not already setup by a constructor
		initDefaults();
				
		// check disposed and that the connection state is either idle(first time connection or re - connection)
		if (true == disposed)
			throw new InvalidUsageException("Accept : ", "ERROR_DISPOSEDOBJECTACCESS");
		if( (Events.getRfidConnectionState() != ConnectionState.IDLE) &&
				 (Events.getRfidConnectionState() != ConnectionState.READER_INITIATED_DISCONNECTION) )
			throw new InvalidUsageException("Accept : ", "ERROR_CONNECTION_NOT_IDLE");
		
		RFIDResults results=RFIDResults.RFID_API_SUCCESS;
		//if socket received is null, it is considered invalid.
		if (readerSocket == 0)
		{
			results = RFIDResults.RFID_INVALID_SOCKET;	
		}
		else
			results = ReaderApi.setSecureLong(handle,readerSocket,timeout,SecureConnectionInfo);		
		
		// Only success completes the connection. Every other result disposes the object and resets
		// the state to IDLE.
		if( RFIDResults.RFID_API_SUCCESS == results ) 
		{			
			finishConnect(results);			
		}
		else
		{
			Events.setRfidConnectionState(ConnectionState.IDLE);
			try
			{
				Dispose();
			}
			catch(Exception ex)
			{
			}
			ErrorHandler.handleResult(handle, "AcceptConnection", results, true);
		}						
	}
	
	/**
	 * Attempts to re-establish a connection to a physical RFID Reader using the parameters 
	 * of this object.  
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 */
	public void reconnect() throws InvalidUsageException, OperationFailureException 
	{
		// connect object reference
		if (true == disposed)
			throw new InvalidUsageException("Reconnect : ", "ERROR_DISPOSEDOBJECTACCESS");
		// Reconnect requires an earlier connection. It skips initDefaults, so the subsystems keep
		// their existing handles.
		if(Events.getRfidConnectionState() == ConnectionState.IDLE)
			throw new InvalidUsageException("Reconnect : ", "ERROR_RECONNECTION_STATE_IDLE");
		
		RFIDResults results = ReaderApi.setStringSetting(handle,password);							
			
		if( (RFIDResults.RFID_API_SUCCESS == results) ||
			(RFIDResults.RFID_BATCHMODE_IN_PROGRESS == results) )
		{						
			connected = true;
			Events.setRfidConnectionState(ConnectionState.CONNECTED);		
						
			if (RFIDResults.RFID_BATCHMODE_IN_PROGRESS == results)				
				ErrorHandler.handleResult(handle, "Reconnect", results, true);		//handle warning
			if (RFIDResults.RFID_COMM_NO_CONNECTION == results)				
				ErrorHandler.handleResult(handle, "Reconnect", results, true);		//handle warning
			// If Events fails to raise its reconnection events, a successful native reconnect is
			// turned into RFID_RECONNECT_FAILED.
			if(false == Events.setRfidReConnectionStateEvents().booleanValue())
				ErrorHandler.handleResult(handle, "Reconnect", RFIDResults.RFID_RECONNECT_FAILED , true);		
		}				
		else
		{					
			ErrorHandler.handleResult(handle, "Reconnect", results, true);			
		}
	}

	/**
	 * Disconnects the RFIDReader from the physical reader it is connected to.  
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 */
	public void disconnect() throws InvalidUsageException, OperationFailureException
	{					
		// check disposed
		if (true == disposed)		
			throw new InvalidUsageException("Disconnect : ", "ERROR_DISPOSEDOBJECTACCESS");
						
		// This releases the subsystems and marks the object disposed before the native status
		// call. A later connect() rebuilds them because initDefaults recreates null fields.
		releaseResources(false);
		
		RFIDResults results = ReaderApi.getStatus(handle);
		if(RFIDResults.RFID_API_SUCCESS == results)
		{			
			// connect object reference
			connected = false;			
		}
		else
		{
			// throw the result exception
			ErrorHandler.handleResult(handle, "Disconnect", results, true);
		}						
	}	
}
