/*
 * Declares every reader operation the API layer can call, each keyed by an int reader id and
 * reporting its outcome as an RFIDResults code, with a few returning raw ints or tag arrays
 * instead. Abstract methods form the core that every subclass must supply: connecting, inventory,
 * tag access, antenna, power and tag-storage settings, and event handling. Every other method has
 * a default body returning RFID_READER_FUNCTION_UNSUPPORTED. A subclass overrides only the
 * features it offers, and callers can recognise an unimplemented feature by that code.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

/** @exclude */
abstract class ReaderApiBase
{
	/**
	 * Paired with stopInventory, declared further down, which takes only the reader id.
	 */
	protected abstract RFIDResults startInventory( int readerId, InventoryConfig config, AntennaInfo antennaInfo, TriggerInfo triggerInfo );
	
	/**
	 * Three boolean parameters sit side by side at the end, so a swap in a caller or an override
	 * still compiles. Keep their order identical everywhere.
	 */
	protected abstract RFIDResults performTagOperation( int readerId, 
			                                   String memoryBank,
			                                   AccessOperation operation, 
			                                   AccessFilter filter, 
			                                   AntennaInfo antennaInfo, 
			                                   TriggerInfo triggerInfo,
			                                   TagData tagData, 
			                                   AccessContext firstTagEvent, 
			                                   int waitForTagEventTimeout, 
			                                   boolean performInventory,
			                                   boolean addAccessInfoToFetchTags, 
			                                   boolean sensitivitySettings);
	
	/**
	 * From here on, a method with a body is optional: it reports RFID_READER_FUNCTION_UNSUPPORTED
	 * unless a subclass overrides it. An override that just calls super gets the same code.
	 */
	protected RFIDResults writeSpecificField(int readerId, String memoryBank, TagAccess.WriteSpecificFieldAccessParams params, WRITE_FIELD_CODE code,
			AntennaInfo antennaInfo)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	/**
	 * readTag, writeTag, lockTag and killTag share one signature (TagIdentifier, AccessFilter,
	 * TagData, AntennaInfo), so any one of them can be overridden the same way as the others.
	 */
	protected RFIDResults readTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData data, AntennaInfo antennaInfo )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	protected RFIDResults writeTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData data, AntennaInfo antennaInfo )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	protected RFIDResults lockTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData data, AntennaInfo antennaInfo )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	protected RFIDResults killTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData data, AntennaInfo antennaInfo )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	protected abstract RFIDResults executeSequenceOperation( int readerId, TagAccess.Sequence.Operation seqOp );
	protected abstract RFIDResults setOperationMode( int readerId, int opMode );

	/**
	 * The reader id is an int array rather than an int, so an implementation can pass a newly
	 * assigned id back through its first element.
	 */
	protected abstract RFIDResults connectReader( int[] readerId, String address, int port, int transportType, SessionConfig sessionConfig, String readerName, String username, String passWord );
	protected abstract RFIDResults loadConfiguration( int readerId, String config );
	protected RFIDResults startSession(int readerId, long timeout, int size, SessionConfig sessionConfig)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected abstract RFIDResults disconnectReader( int readerId);
	protected abstract RFIDResults setEventHandler( int readerId, RFID_EVENT_TYPE eventType, Object eventHandler );
	/**
	 * Returns an int status rather than RFIDResults, and takes an int[] through which an
	 * implementation can report the antenna state back to the caller.
	 */
	protected abstract int getAntennaState(int readerID, short antennaID, SingulationParams antGroup, int[] antennaState);
	protected int applySingulationParams(int readerID,SingulationParams[] singulationParamsList, Antennas.SingulationControl SingulationControlData) {return Integer.parseInt(null);}
	protected abstract int setAntennaSetting(int readerID, short antennaID, int enable);	
	protected abstract RFIDResults getCapabilities(int readerId, ReaderCapabilities readerCaps );
	protected RFIDResults setCapabilities(int readerId, ReaderCapabilities readerCaps )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected abstract RFIDResults configureAntenna( int readerId, String isListenMode, String regionCode, AntennaInfo antennaInfo );
	protected abstract RFIDResults getReaderStatus( int readerId );
	protected abstract RFIDResults resetReader( int readerId );
	protected RFIDResults getMemoryInfo( int readerId )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults getSupportedValues (int readerId, int[] retStringLen, int[] retLen)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults getFirmwareVersion(int readerId)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected abstract RFIDResults getBatteryStatus( int readerId );
	protected abstract String getResultDescription( RFIDResults errorStatus );
	protected RFIDResults getAntennaList(int readerId,short antennaID,boolean []linkLossStatus, int []numAntennaPorts)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;	
	}
	
	protected abstract RFIDResults setAntennaConfig( int readerId, short antennaId, Antennas.Config config );
	protected abstract RFIDResults setAntennaRfConfig( int readerId, short antennaId, Antennas.AntennaRfConfig rfConfig );
	protected abstract RFIDResults getAntennaRfConfig( int readerId, short antennaId, Antennas.AntennaRfConfig rfConfig );
	protected RFIDResults getAntennaStatus( int readerId, short port )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults getAntennaStatuses( int readerId, short[] rfPorts )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected abstract RFIDResults setPowerMode( int readerId, int powerMode);
	/**
	 * Unlike its neighbours, this takes no reader id, so the TransmitPower object has to carry
	 * everything an implementation needs.
	 */
	protected abstract RFIDResults setTransmitPower( TransmitPower txPower );
	protected abstract RFIDResults setRegion( int readerId, int region );

	protected abstract int getPowerLevel(int readerId);
	protected abstract RFIDResults setPowerConfig( int readerId, PowerConfig powerConfig);

	protected RFIDResults setRadioPowerStates( int readerId, RADIO_POWER_STATE [] radioPowerState)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setRadioPowerState( int readerId, RADIO_POWER_STATE radioPowerState)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	protected RFIDResults setTagReportFlags( int readerID, boolean cachingFlag, boolean includeUniqueFlag, boolean reportNewEventFlag )
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	/**
	 * Set and reset both take a TagStorageSettings object, so the caller decides which settings a
	 * reset applies to.
	 */
	protected abstract RFIDResults setTagStorageSettings( int readerID, com.zebra.rfid.api3.TagStorageSettings tagStorageSettings );
	protected abstract RFIDResults resetTagStorageSettings( int readerID, com.zebra.rfid.api3.TagStorageSettings tagStorageSettings );
	/**
	 * These getters return only a status, so the value they read can only reach the caller through
	 * the Antennas object passed in. Each getter takes the same type as its setter.
	 */
	protected abstract RFIDResults getAntennaConfig( int readerId, short port, Antennas.Config antennaConfig );
	protected abstract RFIDResults getSingulationControl(int readerId, short port, Antennas.SingulationControl singulation);
	protected abstract RFIDResults setSingulationControl(int readerId, short port, Antennas.SingulationControl singulation);
	protected abstract RFIDResults getRfMode( int readerID, short antennaID, Antennas.RFMode mode);
	protected abstract RFIDResults setRfMode( int readerID, short antennaID, Antennas.RFMode mode);		
	protected abstract RFIDResults addTag( int readerID, TagData tag, int additionFlag, boolean deleteFlag );
	/**
	 * fetchTags reports through an int and a caller-supplied TagData array, while getTags hands
	 * back an array of its own. Both take a limit on the number of tags.
	 */
	protected abstract int fetchTags( int readerID, AccessContext []fetchContext, int limit, boolean newTagEvent, TagData []tagsFound);
	protected abstract TagData[] getTags( int readerID, AccessContext []fetchContext, int limit, boolean resetEntity );
	protected RFIDResults clearTagStorage( int readerID)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected abstract RFIDResults stopInventory( int readerID );
	protected abstract RFIDResults flushEvents( int readerID );
	protected abstract int setEventThreshold( int readerID, RFID_EVENT_TYPE eventType, int threshold );
	protected abstract int getEventState( int readerID, RFID_EVENT_TYPE eventType, Integer state );
	/**
	 * Takes no reader id and may throw InterruptedException, so implementations are free to block
	 * and callers must handle an interrupted wait.
	 */
	protected abstract int waitForResponse() throws InterruptedException;
	protected RFIDResults setStartTrigger(int readerId, StartTrigger startTrigger)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults getStartTrigger(int readerId, StartTrigger startTrigger)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults getStopTrigger(int readerId, StopTrigger stopTrigger)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setStopTrigger(int readerId, StopTrigger stopTrigger)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setPowerOptimizations(int readerID, DYNAMIC_POWER_OPTIMIZATION [] dynamicPower)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setPowerOptimization(int readerID, DYNAMIC_POWER_OPTIMIZATION dynamicPower)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	protected RFIDResults setAttribute(int readerID, int attrId, AttributeInfo value)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults applyAttribute(int readerID, SetAttribute attr)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults executeConfigCommand(int readerID, ConfigCommand command)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig reg)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults getRegulatoryConfig(int readerID, RegulatoryConfig reg)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setRegionInfo(int readerID, RegionInfo regionInfo)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	/**
	 * Takes a raw ArrayList and no reader id. The element types are whatever the caller put in.
	 */
	protected RFIDResults executeBatch(ArrayList commands)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	protected RFIDResults setProperties(int readerID, HashMap<String, String>  props)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	protected RFIDResults setLogLevel(int readerID, Level level)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	protected RFIDResults setLoggingEnabled(int readerID, boolean enable)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	protected RFIDResults setUniqueTagReportSettings(int readerID, UNIQUE_TAG_REPORT_SETTING[] setting)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	/***
	 * Sets the trigger mode.
	 */
	protected RFIDResults setTriggerMode(int readerID, ENUM_TRIGGER_MODE triggerMode)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	protected RFIDResults getStatusCode(int readerID)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	/**
	 * Keep-alive applies to the connection as a whole, so there is no reader id to select.
	 */
	protected RFIDResults setKeepAlive(boolean enable)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	/***
	 * Applies the given antenna, singulation, tag storage and attribute settings in one call.
	 */
	protected RFIDResults configureAll(int readerId, Antennas.AntennaRfConfig antRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings,
			boolean uniqueTagReportSetting, boolean transmitPowerSetting, SetAttribute[] attributes)
	{
		// The two boolean flags follow the three config objects and precede the attribute array.
		// Every override must keep this exact order, because a swap compiles unnoticed.
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	protected RFIDResults resetReaderSettings(int readerId)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
		
	
	/***
	 * Sets the session mode.
	 */
	protected RFIDResults setSessionMode(int readerId, int session)
	{
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	
}
