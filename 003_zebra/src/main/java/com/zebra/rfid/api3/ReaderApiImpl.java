/*
 * Implements the reader contract by forwarding nearly every call, with its arguments, to a static
 * method of the same name on ReaderNative and returning that result unchanged. Connection handling
 * is the exception. connectReader opens a link through ConnectionManager before asking
 * ReaderNative to connect, and releases the link again for a set of failure codes.
 * loadConfiguration runs only while ConnectionManager reports a link. disconnectReader closes the
 * native side first and the link second. setKeepAlive touches only ConnectionManager. A group of
 * overrides call super and so still report RFID_READER_FUNCTION_UNSUPPORTED.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

class ReaderApiImpl extends ReaderApiBase
{
	/**
	 * Holds no fields. All work goes through the static ReaderNative and ConnectionManager, so any
	 * two instances behave the same.
	 */
	public ReaderApiImpl()
	{
	}

	@Override
	protected RFIDResults startInventory( int readerId, InventoryConfig config, AntennaInfo antennaInfo, TriggerInfo triggerInfo )
	{
		// This layer adds no checks of its own: inventory settings go straight to ReaderNative,
		// and whatever it reports is returned as is.
		return ReaderNative.startInventory(readerId, config, antennaInfo, triggerInfo);
	}

	@Override
	protected int setEventThreshold( int readerID, RFID_EVENT_TYPE eventType, int threshold )
	{
		return ReaderNative.setEventThreshold(readerID, eventType, threshold);
	}

	@Override
	protected int getEventState( int readerID, RFID_EVENT_TYPE eventType, Integer state )
	{
		return ReaderNative.getEventState(readerID, eventType);
	}

	@Override
	protected int waitForResponse( ) throws InterruptedException
	{
		// Declares InterruptedException as the base does, so a caller waiting here must handle an
		// interrupted wait.
		return ReaderNative.waitForResponse();
	}
	
	@Override
	protected RFIDResults performTagOperation( int readerId, 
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
            boolean sensitivitySettings )
	{
		// All twelve arguments are forwarded in the base declaration's order. The three trailing
		// booleans can be swapped without a compile error, so keep this call in step with the
		// parameter list.
		return ReaderNative.performTagOperation(readerId,memoryBank,operation, filter, antennaInfo, triggerInfo,
				tagData, firstTagEvent, waitForTagEventTimeout, performInventory,
				addAccessInfoToFetchTags, sensitivitySettings);	
	}
	
	
	@Override
	protected RFIDResults writeSpecificField(int readerId, String memoryBank, TagAccess.WriteSpecificFieldAccessParams params, WRITE_FIELD_CODE code,
	AntennaInfo antennaInfo)
	{
		// Calls the base default, so write-specific-field requests report
		// RFID_READER_FUNCTION_UNSUPPORTED on this implementation.
		return super.writeSpecificField(readerId, memoryBank, params, code, antennaInfo);
	}
	
	@Override
	protected RFIDResults readTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData result, AntennaInfo antennaInfo )
	{
		// Read, write, lock and kill each hand their five arguments to ReaderNative unchanged. The
		// TagData object is passed through to ReaderNative as the caller gave it.
		return ReaderNative.readTag(readerId, tagId, filter, result, antennaInfo);
	}

	@Override
	protected RFIDResults writeTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData result, AntennaInfo antennaInfo )
	{
		return ReaderNative.writeTag(readerId, tagId, filter, result, antennaInfo);
	}

	@Override
	protected RFIDResults lockTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData result, AntennaInfo antennaInfo )
	{
		return ReaderNative.lockTag(readerId, tagId, filter, result, antennaInfo);
	}

	@Override
	protected RFIDResults killTag( int readerId, TagIdentifier tagId, AccessFilter filter, TagData result, AntennaInfo antennaInfo )
	{
		return ReaderNative.killTag(readerId, tagId, filter, result, antennaInfo);
	}

	@Override
	protected RFIDResults executeSequenceOperation( int readerId, TagAccess.Sequence.Operation seqOp )
	{
		return ReaderNative.executeSequenceOperation(readerId, seqOp);
	}

	@Override
	protected RFIDResults setOperationMode( int readerId, int opMode )
	{
		// The int opMode is passed on as given, with no range check here.
		return ReaderNative.setOperationMode(readerId, opMode);
	}

	@Override
	protected RFIDResults connectReader( int[] readerId, String pairedAddress, int port, int transportType, SessionConfig sessionConfig, String readerName,
	                                     String username, String passWord)
	{
		// If ConnectionManager.connect returns false, ReaderNative is never called and the method
		// falls through to RFID_COMM_OPEN_ERROR.
		if(ConnectionManager.connect(pairedAddress))
		{
			// The address has already been used to open the link above. Only the password goes to
			// the native connect.
			RFIDResults results = ReaderNative.connect(passWord);
			// Logs the numeric result under the API3Android tag, so every connect attempt that
			// reached the native layer leaves a trace, whatever the outcome.
			Log.d("API3Android", "API3Android Connect status = " + results.getValue());

			int rc = results.getValue();
			// release the connection again when the reader could not be opened
			if (rc == RFIDResults.RFID_API_COMMAND_TIMEOUT.getValue() ||
					rc == RFIDResults.RFID_API_PARAM_ERROR.getValue() ||
					rc == RFIDResults.RFID_API_CANNOT_ALLOC_MEM.getValue() ||
					rc == RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue() ||
					rc == RFIDResults.RFID_COMM_OPEN_ERROR.getValue() ||
					rc == RFIDResults.RFID_COMM_NO_CONNECTION.getValue())
			{
				// Only the six codes above release the link. Success and any other error leave it
				// open, so the caller must still call disconnectReader to close it.
				ConnectionManager.disconnect();
			}

			// The native result is returned unchanged, so the caller sees the exact failure code
			// even when the link has just been released.
			return results;
		}

		// Reached only when the link itself could not be opened. This code can also come back from
		// ReaderNative, so it does not tell which stage failed.
		return RFIDResults.RFID_COMM_OPEN_ERROR;
	}

	@Override
	protected RFIDResults loadConfiguration( int readerId, String inXml )
	{
		// Checks the link first, so a load without an open connection returns RFID_COMM_OPEN_ERROR
		// without reaching ReaderNative.
		if(ConnectionManager.isConnected())
			return ReaderNative.loadConfiguration(inXml);
		
		return RFIDResults.RFID_COMM_OPEN_ERROR;
		
	}

	@Override
	protected RFIDResults startSession(int readerId, long timeout, int size, SessionConfig sessionConfig)
	{
		// Calls the base default, so sessions are reported as unsupported here.
		return super.startSession(readerId, timeout, size, sessionConfig);
	}

	@Override
	protected RFIDResults disconnectReader( int readerId)
	{
		// Closes the native reader before releasing the link it runs over, the reverse of the
		// order used in connectReader.
		ReaderNative.disconnect();
		ConnectionManager.disconnect();
		// Reports success unconditionally: no status from either disconnect step is checked.
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	protected RFIDResults setEventHandler( int readerId, RFID_EVENT_TYPE eventType, Object eventHandler )
	{
		return ReaderNative.setEventHandler(readerId, eventType, eventHandler);
	}
	
	@Override
	protected RFIDResults executeBatch(ArrayList commands)
	{
		// The raw list goes to ReaderNative unchanged.
		return ReaderNative.executeBatch(commands);
	}

	@Override
	protected int getAntennaState(int readerID, short antennaID, SingulationParams antGroup, int[] antennaState)
	{
		// This and the next two keep the base's int return type and pass ReaderNative's int
		// through.
		return ReaderNative.getAntennaState(readerID, antennaID, antGroup, antennaState);
	}

	@Override
	protected int applySingulationParams(int readerID, SingulationParams[] singulationParamsList, Antennas.SingulationControl SingulationControlData) 
	{
		// Unlike the base version, this returns the status ReaderNative produces for the
		// singulation parameters.
		return ReaderNative.applySingulationParams(readerID, singulationParamsList, SingulationControlData);
	}

	@Override
	protected int setAntennaSetting(int readerID, short antennaID, int enable)
	{
		return ReaderNative.setAntennaSetting(readerID, antennaID, enable);
	}

	@Override
	protected RFIDResults getCapabilities( int readerId, ReaderCapabilities readerCaps )
	{
		return ReaderNative.getCapabilities(readerId,readerCaps);
	}
	
	@Override
	protected RFIDResults setCapabilities( int readerId, ReaderCapabilities readerCaps )
	{
		// The base default for setCapabilities is unsupported; here the call reaches ReaderNative.
		return ReaderNative.setCapabilities(readerId,readerCaps);
	}

	@Override
	protected RFIDResults configureAntenna( int readerId, String isListenMode, String regionCode, AntennaInfo antennaInfo )
	{
		return ReaderNative.configureAntenna(readerId, isListenMode, regionCode, antennaInfo);
	}
	
	@Override
	protected RFIDResults getReaderStatus( int readerId )
	{
		return ReaderNative.getReaderStatus(readerId);
	}
	
	@Override
	protected RFIDResults resetReader( int readerId )
	{
		return ReaderNative.resetReader(readerId);
	}
	
	@Override
	protected RFIDResults getMemoryInfo( int readerId )
	{
		// getMemoryInfo is optional in the base, and this implementation supplies it through
		// ReaderNative.
		return ReaderNative.getMemoryInfo(readerId);
	}
	
	@Override
	protected RFIDResults getSupportedValues (int readerId, int[] retStringLen, int[] retLen)
	{
		// getSupportedValues, getFirmwareVersion and getAntennaList call the base default, so they
		// report RFID_READER_FUNCTION_UNSUPPORTED here.
		return super.getSupportedValues(readerId, retStringLen, retLen);
	}
	
	@Override
	protected RFIDResults getFirmwareVersion(int readerId)
	{
		return super.getFirmwareVersion(readerId);
	}
	
	@Override
	protected RFIDResults getBatteryStatus( int readerId )
	{
		return ReaderNative.getBatteryStatus(readerId);
	}
	
	@Override
	protected String getResultDescription( RFIDResults errorStatus )
	{
		return ReaderNative.getResultDescription(errorStatus);
	}

	@Override
	protected RFIDResults getAntennaList(int readerId,short antennaID,boolean []linkLossStatus, int []numAntennaPorts)
	{
		return super.getAntennaList(readerId, antennaID, linkLossStatus, numAntennaPorts);
	}
	
	@Override
	protected RFIDResults setAntennaConfig( int readerId, short antennaId, Antennas.Config config )
	{
		return ReaderNative.setAntennaConfig(readerId, antennaId, config);
	}

	@Override
	protected RFIDResults setAntennaRfConfig( int readerId, short antennaId, Antennas.AntennaRfConfig rfConfig )
	{
		return ReaderNative.setAntennaRfConfig(readerId, antennaId, rfConfig);	
	}

	@Override
	protected RFIDResults getAntennaRfConfig( int readerId, short antennaId, Antennas.AntennaRfConfig rfConfig )
	{
		return ReaderNative.getAntennaRfConfig(readerId, antennaId, rfConfig);
	}

	@Override
	protected RFIDResults getAntennaStatus( int readerId, short port )
	{
		// Per-port and multi-port antenna status both resolve to the base default and report
		// unsupported.
		return super.getAntennaStatus(readerId, port);
	}

	@Override
	protected RFIDResults getAntennaStatuses( int readerId, short[] rfPorts )
	{
		return super.getAntennaStatuses(readerId, rfPorts);
	}
	
	@Override
	protected RFIDResults setPowerMode( int readerId, int powerMode)
	{
		return ReaderNative.setPowerMode(readerId, powerMode);
	}
	
	@Override
	protected RFIDResults setTransmitPower( TransmitPower txPower )
	{
		// No reader id is passed, so whatever ReaderNative needs must be carried by the
		// TransmitPower object.
		return ReaderNative.setTransmitPower(txPower);
	}
	
	@Override
	protected RFIDResults setRegion( int readerId, int region )
	{
		return ReaderNative.setRegion(readerId, region);
	}

	@Override
	protected int getPowerLevel(int readerId)
	{
		return ReaderNative.getPowerLevel(readerId);
	}
	
	@Override
	protected RFIDResults setPowerConfig( int readerId, PowerConfig powerConfig)
	{
		return ReaderNative.setPowerConfig(readerId, powerConfig);
	}
	
	@Override
	protected RFIDResults setRadioPowerStates( int readerId, RADIO_POWER_STATE [] radioPowerState)
	{
		// Radio power state, singular or array, is not implemented here and returns the base
		// default.
		return super.setRadioPowerStates(readerId, radioPowerState);
	}
	
	@Override
	protected RFIDResults setRadioPowerState( int readerId, RADIO_POWER_STATE radioPowerState)
	{
		return super.setRadioPowerState(readerId, radioPowerState);
	}

	@Override
	protected RFIDResults setTagReportFlags( int readerID, boolean cachingFlag, boolean includeUniqueFlag, boolean reportNewEventFlag )
	{
		// The three flags are forwarded in the same order as declared; a swap still compiles.
		return ReaderNative.setTagReportFlags(readerID, cachingFlag, includeUniqueFlag, reportNewEventFlag);
	}

	@Override
	protected RFIDResults setTagStorageSettings( int readerID, TagStorageSettings tagStorageSettings )
	{
		return ReaderNative.setTagStorageSettings(readerID, tagStorageSettings);
	}

	@Override
	protected RFIDResults resetTagStorageSettings( int readerID, TagStorageSettings tagStorageSettings )
	{
		return ReaderNative.resetTagStorageSettings(readerID, tagStorageSettings);
	}

	@Override
	protected RFIDResults getAntennaConfig( int readerId, short port, Antennas.Config antennaConfig )
	{
		return ReaderNative.getAntennaConfig(readerId, port, antennaConfig);
	}

	@Override
	protected RFIDResults getSingulationControl( int readerId, short port, Antennas.SingulationControl singulation )
	{
		return ReaderNative.getSingulationControl(readerId, port, singulation);
	}

	@Override
	protected RFIDResults setSingulationControl( int readerId, short port, Antennas.SingulationControl singulation )
	{
		return ReaderNative.setSingulationControl(readerId, port, singulation);
	}

	@Override
	protected RFIDResults getRfMode( int readerID, short antennaID, Antennas.RFMode mode )
	{
		return ReaderNative.getRfMode(readerID, antennaID, mode);
	}

	@Override
	protected RFIDResults setRfMode( int readerID, short antennaID, Antennas.RFMode mode )
	{
		return ReaderNative.setRfMode(readerID, antennaID, mode);
	}

	@Override
	protected RFIDResults addTag( int readerID, TagData tag, int additionFlag, boolean deleteFlag )
	{
		return ReaderNative.addTag(readerID, tag, additionFlag, deleteFlag);
	}

	@Override
	protected int fetchTags( int readerID, AccessContext[] fetchContext, int limit, boolean newTagEvent, TagData [] tagsFound )
	{
		// Returns ReaderNative's int as is; the tagsFound array is passed through to ReaderNative
		// as the caller gave it.
		return ReaderNative.fetchTags(readerID, fetchContext, limit, newTagEvent, tagsFound);
	}

	@Override
	protected TagData[] getTags( int readerID, AccessContext[] fetchContext, int limit, boolean resetEntity )
	{
		return ReaderNative.getTags(readerID, fetchContext, limit, resetEntity);
	}

	@Override
	protected RFIDResults clearTagStorage( int readerID )
	{
		// clearTagStorage is optional in the base; here it is forwarded to ReaderNative.
		return ReaderNative.clearTagStorage(readerID);
	}

	@Override
	protected RFIDResults stopInventory( int readerID )
	{
		return ReaderNative.stopInventory(readerID);
	}

	@Override
	protected RFIDResults flushEvents( int readerID )
	{
		return ReaderNative.flushEvents(readerID);
	}

	@Override
	protected RFIDResults setStartTrigger(int readerId, StartTrigger startTrigger)
	{
		// Start and stop triggers are read and written only through ReaderNative; this class keeps
		// no copy of either.
		return ReaderNative.setStartTrigger(readerId, startTrigger);
	}
	@Override
	protected RFIDResults getStartTrigger(int readerId, StartTrigger startTrigger)
	{
		return ReaderNative.getStartTrigger(readerId, startTrigger);
	}
	
	@Override
	protected RFIDResults setStopTrigger(int readerId, StopTrigger stopTrigger)
	{
		return ReaderNative.setStopTrigger(readerId, stopTrigger);
	}
	
	@Override
	protected RFIDResults getStopTrigger(int readerId, StopTrigger stopTrigger)
	{
		return ReaderNative.getStopTrigger(readerId, stopTrigger);
	}

	@Override
	protected RFIDResults setPowerOptimizations(int readerID, DYNAMIC_POWER_OPTIMIZATION [] dpo)
	{
		return ReaderNative.setPowerOptimizations(readerID, dpo);
	}
	
	@Override
	protected RFIDResults setPowerOptimization(int readerID, DYNAMIC_POWER_OPTIMIZATION dpo)
	{
		return ReaderNative.setPowerOptimization(readerID, dpo);
	}
	
	@Override
	protected RFIDResults setAttribute(int readerID, int attrId, AttributeInfo value)
	{
		return ReaderNative.setAttribute(readerID, attrId, value);
	}
	@Override
	protected RFIDResults applyAttribute(int readerID, SetAttribute attr)
	{
		return ReaderNative.applyAttribute(readerID, attr);
	}
	@Override
	protected RFIDResults executeConfigCommand(int readerID, ConfigCommand command)
	{
		return ReaderNative.executeConfigCommand(readerID, command);
	}
	@Override
	protected RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig reg)
	{
		return ReaderNative.setRegulatoryConfig(readerID, reg);
	}
	@Override
	protected RFIDResults getRegulatoryConfig(int readerID, RegulatoryConfig reg)
	{
		return ReaderNative.getRegulatoryConfig(readerID, reg);
	}
	@Override
	protected RFIDResults setRegionInfo(int readerID, RegionInfo regionInfo)
	{
		return ReaderNative.setRegionInfo(readerID,regionInfo);
	}

	@Override
	protected RFIDResults setProperties(int readerID, HashMap<String, String>  props)
	{
		// The property map is passed by reference to ReaderNative.
		return ReaderNative.setProperties(readerID, props);
	}
	@Override
	protected RFIDResults setLogLevel(int readerID, Level level)
	{
		return ReaderNative.setLogLevel(readerID, level);
	}

	@Override
	protected RFIDResults setLoggingEnabled(int readerID, boolean enable)
	{
		return ReaderNative.setLoggingEnabled(readerID, enable);
	}
	
	@Override
	protected RFIDResults setUniqueTagReportSettings(int readerID, UNIQUE_TAG_REPORT_SETTING[] setting)
	{
		return ReaderNative.setUniqueTagReportSettings(readerID, setting);
	}
	
	/***
	 * Sets the trigger mode.
	 */
	@Override
	protected RFIDResults setTriggerMode(int readerID, ENUM_TRIGGER_MODE triggerMode)
	{
		return ReaderNative.setTriggerMode(readerID, triggerMode);
	}
	
	@Override
	protected RFIDResults getStatusCode(int readerID)
	{
		return ReaderNative.getStatusCode(readerID);
	}
	
	@Override
	protected RFIDResults setKeepAlive(boolean enable)
	{
		// No reader id is involved and no status comes back from ConnectionManager, so this always
		// reports RFID_API_SUCCESS.
		ConnectionManager.setKeepAlive(enable);
		return RFIDResults.RFID_API_SUCCESS;
	}
	
	/***
	 * Applies the given antenna, singulation, tag storage and attribute settings in one call.
	 */
	@Override
	protected RFIDResults configureAll(int readerId, Antennas.AntennaRfConfig antRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings,
			boolean uniqueTagReportSetting, boolean transmitPowerSetting, SetAttribute[] attributes)
	{
		// All seven arguments are forwarded in declaration order, including the two booleans
		// between the settings objects and the attribute array.
		return ReaderNative.configureAll(readerId, antRfConfig, singulationControl, tagStorageSettings,
				uniqueTagReportSetting, transmitPowerSetting, attributes);
	}

	@Override
	protected RFIDResults resetReaderSettings(int readerId)
	{
		return ReaderNative.resetReaderSettings(readerId);
	}
	
	/***
	 * Sets the session mode.
	 */
	@Override
	protected RFIDResults setSessionMode(int readerId, int session)
	{
		return ReaderNative.setSessionMode(readerId, session);
	}
}
