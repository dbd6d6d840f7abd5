package com.zebra.rfid.api3;

import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Adapter between the public API calls and NGEApi. Dispose detaches it from the event sources of
 * NGEApi, its inventory operation and its firmware update.
 */
public class NGEAdapter implements EventListener {
    public RfidConnectionState rfidConnectionState;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    /**
     * This list is static, so every adapter shares it. Dispose sets it to null for all instances,
     * not just the one being disposed.
     */
    private static List<EventRegistration> eventRegistrationStatus = new ArrayList<>();
    boolean stateAwareSingulationSupported;
    CONNECTION_STATE connectionToReaderStatus;
    protected boolean isPeriodic = false;
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;
    short ngeAdapter_GetAntennaConfig_ReceiveSensitivityIndex;
    short ngeAdapter_GetAntennaConfig_TransmitPowerIndex;
    short ngeAdapter_GetAntennaConfig_TransmitFrequencyIndex;

    /**
     * Always returns RFID_API_SUCCESS, even if disconnecting throws. A failure shows only in
     * connectionToReaderStatus, which ends as CONNECTION_IDLE instead of
     * CONNECTION_CLOSE_NOTIFIED.
     */
    public RFIDResults Disconnect()
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            // Cleared first so periodic mode is off whether or not the disconnect succeeds.
            isPeriodic = false;
            ngeApi.NGE_Disconnect();
            // Dispose must run after NGE_Disconnect because it nulls ngeApi. If NGE_Disconnect
            // throws, Dispose is skipped and the listeners stay registered. After Dispose, any
            // method that touches ngeApi or rfidGlobalData throws NullPointerException.
            Dispose();
            connectionToReaderStatus = CONNECTION_STATE.CONNECTION_CLOSE_NOTIFIED;
            rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
        }
        catch (Exception e)
        { 
        	connectionToReaderStatus = CONNECTION_STATE.CONNECTION_IDLE;
        	rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
        }
		return rfidStatus;
	}
    private void Dispose()
	{
		 // The three removals go through ngeApi, so they must precede nulling it below.
		 ngeApi.events.removeEventsListener(this);
         ngeApi.getInventoryOperation().events.removeEventsListener(this);
         ngeApi.getFirmwareUpdate().events.removeEventsListener(this);
         eventRegistrationStatus = null;
         ngeApi = null;
         rfidGlobalData = null;
	}
	
	
	/**
	 * Returns the description of the first table entry whose status code matches. The second loop
	 * finds that same entry again. With no match the result is "unspecified error " with a
	 * trailing space.
	 */
	public String RFID_GetErrorDescription(RFIDResults rfidErrorStatus)
	{
		ErrorDescription errorDesc = null;
		for (ErrorDescription obj : ErrorDescription.g_oRFIDAPIErrorDescription)
		{
            if (obj.rfidStatusCode == rfidErrorStatus) {
                errorDesc = obj;
                break;
            }

		}
		if (errorDesc != null)
		{
			for (ErrorDescription obj : ErrorDescription.g_oRFIDAPIErrorDescription)
			{
                if (obj.rfidStatusCode == rfidErrorStatus) {
                    errorDesc = obj;
                    break;
                }

			}
			return errorDesc.statusDesc;
			
		}
		else
		{
			return "unspecified error ";
		}
	}
	
	
	/**
	 * Copies the cached capabilities into the caller's object. Returns RFID_CAP_GET_FAILED if they
	 * are not cached yet. ReaderID, RFModes, FrequencyHopInfo and the supported-region list are
	 * assigned by reference, so the caller shares those objects with rfidGlobalData.
	 */
	public RFIDResults GetReaderCaps(ReaderCapabilities readerCaps)
	{
				if ( rfidGlobalData.readerCapabilities != null)
			    {	
			    	readerCaps.setFirwareVersion(rfidGlobalData.readerCapabilities.getFirwareVersion());
			    	
			    	
							readerCaps.setModelName(rfidGlobalData.readerCapabilities.getModelName());				
							readerCaps.m_sManufacturingDate = rfidGlobalData.readerCapabilities.m_sManufacturingDate;			
							readerCaps.setNumAntennaSupported(rfidGlobalData.readerCapabilities.getNumAntennaSupported());						
							readerCaps.setNumGPIPorts(rfidGlobalData.readerCapabilities.getNumGPIPorts());			
							readerCaps.setNumGPOPorts(rfidGlobalData.readerCapabilities.getNumGPOPorts());				
							readerCaps.setUTCClockSupported(rfidGlobalData.readerCapabilities.isUTCClockSupported());
							readerCaps.setBlockEraseSupported(rfidGlobalData.readerCapabilities.isBlockEraseSupported());				
							readerCaps.setBlockWriteSupported(rfidGlobalData.readerCapabilities.isBlockWriteSupported());				
							readerCaps.setTagInventoryStateAwareSingulationSupported(rfidGlobalData.readerCapabilities.isTagInventoryStateAwareSingulationSupported());		
							readerCaps.setRSSIFilterSupported(rfidGlobalData.readerCapabilities.isRSSIFilterSupported());		
							readerCaps.setTagEventReportingSupported(rfidGlobalData.readerCapabilities.isTagEventReportingSupported());
							readerCaps.setBlockPermalockSupported(rfidGlobalData.readerCapabilities.isBlockPermalockSupported());				
							readerCaps.setRecommisionSupported(rfidGlobalData.readerCapabilities.isRecommisionSupported());				
							readerCaps.setWriteUMISupported(rfidGlobalData.readerCapabilities.isWriteUMISupported());
							readerCaps.setRadioPowerControlSupported(rfidGlobalData.readerCapabilities.isRadioPowerControlSupported());				
							readerCaps.setNXPCommandSupported(rfidGlobalData.readerCapabilities.isNXPCommandSupported());				
							readerCaps.m_bIsFujitsuCommandSupported = rfidGlobalData.readerCapabilities.m_bIsFujitsuCommandSupported;
							readerCaps.setTagLocationingSupported(rfidGlobalData.readerCapabilities.isTagLocationingSupported());
							readerCaps.m_bIsImpinjCommandSupported = rfidGlobalData.readerCapabilities.m_bIsImpinjCommandSupported;
							readerCaps.setPeriodicTagReportsSupported(rfidGlobalData.readerCapabilities.isPeriodicTagReportsSupported());
							readerCaps.m_bIsTagPhaseReportingSupported = rfidGlobalData.readerCapabilities.m_bIsTagPhaseReportingSupported;
							readerCaps.setZoneSuppported(rfidGlobalData.readerCapabilities.isZoneSuppported());				
							readerCaps.setAntennaRFConfigSupported(rfidGlobalData.readerCapabilities.isAntennaRFConfigSupported());						
							readerCaps.setTagMovingStationarySupported(rfidGlobalData.readerCapabilities.isTagMovingStationarySupported());
							readerCaps.ReaderID.setReaderIDType(rfidGlobalData.readerCapabilities.ReaderID.getReaderIDType());
							readerCaps.ReaderID.setID(rfidGlobalData.readerCapabilities.ReaderID.getID());
							readerCaps.setMaxNumOperationsInAccessSequence(rfidGlobalData.readerCapabilities.getMaxNumOperationsInAccessSequence());		
							readerCaps.setMaxNumPreFilters(rfidGlobalData.readerCapabilities.getMaxNumPreFilters());
							readerCaps.setCountryCode(rfidGlobalData.readerCapabilities.getCountryCode());
							readerCaps.setCommunicationStandard(rfidGlobalData.readerCapabilities.getCommunicationStandard());
							readerCaps.setFixedFreqValues(rfidGlobalData.readerCapabilities.getFixedFreqValues());
							// This replaces the ReaderID object that was filled just above with
							// the cached instance itself.
							readerCaps.ReaderID = rfidGlobalData.readerCapabilities.ReaderID;
							readerCaps.setTransmitPowerLevelValues(rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues());				
							readerCaps.RFModes = rfidGlobalData.readerCapabilities.RFModes;		
							readerCaps.setFixedFreqValues(rfidGlobalData.readerCapabilities.getFixedFreqValues());
							readerCaps.setHoppingEnabled(rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled);
							readerCaps.FrequencyHopInfo = rfidGlobalData.readerCapabilities.FrequencyHopInfo;
							readerCaps.setDutyCycleValues(rfidGlobalData.readerCapabilities.getDutyCycleValues());
							readerCaps.setReceiveSensitivityValues(rfidGlobalData.readerCapabilities.getReceiveSensitivityValues());
							readerCaps.SupportedRegions.m_SupportedRegions = rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions;
				return RFIDResults.RFID_API_SUCCESS; 
			    }
				 else
				 { 
				  return RFIDResults.RFID_CAP_GET_FAILED ;
				 }
				 
			 }

	/**
	 * Antenna 0 is rejected here, although RFID_SetSingulationControl accepts it. The result is
	 * written into the SingulationControl object passed in.
	 */
	public RFIDResults RFID_GetSingulationControl(short antennaID, Antennas.SingulationControl SingulationControl)
	{
		LOGGER.log(Level.INFO,"RFID_GetSingulationControl: ");
		RFIDResults rfidStatus = this.IsValidAntenna(antennaID);
			
			if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
			{
				
				LOGGER.log(Level.INFO, "RFID_GetSingulationControl: " + rfidStatus);
						
			    rfidStatus = rfidGlobalData.getSingulationControl(antennaID, SingulationControl );
			}
			return  rfidStatus;
	}
	/**
	 * Valid IDs run from 1 to getNumAntennaSupported(). With 4 antennas, 0 and 5 both give
	 * RFID_API_PARAM_OUT_OF_RANGE.
	 */
	private RFIDResults IsValidAntenna(short antennaID)
	{
		LOGGER.log(Level.INFO,"IsValidAntenna ");
		 RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		 if ((antennaID <= 0)||(antennaID > rfidGlobalData.readerCapabilities.getNumAntennaSupported()))
			{
				rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
		
		return rfidStatus;
	}
	public RFIDResults RFID_SetSingulationControl(short antennaID, Antennas.SingulationControl SingulationControl1)
	{
		RFIDResults rfidStatus=RFIDResults.RFID_API_SUCCESS;
		
		     // AB_FLIP or SL_ALL is refused when antenna RF config is unsupported. This check runs
		     // before the antenna ID is looked at.
		     if ((SingulationControl1.Action.getInventoryState() == INVENTORY_STATE.INVENTORY_STATE_AB_FLIP
		    		 || SingulationControl1.Action.getSLFlag() == SL_FLAG.SL_ALL) && rfidGlobalData.readerCapabilities.isAntennaRFConfigSupported() == false)
			{
		    	rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
			}
		
		else
		{
			// An ID of 0 skips the range check and is passed straight to setSingulationControl.
			if (0 != antennaID)	
			{
				 rfidStatus = IsValidAntenna(antennaID);
			}
			
			if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
			{
				// This local shadows the field of the same name, so the field is not updated here.
				boolean stateAwareSingulationSupported = rfidGlobalData.readerCapabilities.isTagInventoryStateAwareSingulationSupported();
				if (SingulationControl1.Action.isPerformStateAwareSingulationActionSet() && stateAwareSingulationSupported == false)
				{
					rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
				}
				
				if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
				{
					rfidStatus = rfidGlobalData.setSingulationControl(antennaID, SingulationControl1);
				}
			}
		}
		return  rfidStatus;
	}
	
	/**
	 * The answer is returned through isConnected[0], so the caller must pass an array of length at
	 * least 1. Any state other than ANTENNA_CONNECTED reports false. A null or empty map, or an
	 * unknown ID, gives RFID_API_UNKNOWN_ERROR and leaves the array untouched.
	 */
	public RFIDResults GetPhysicalAntennaProperties(short antennaID, boolean [] isConnected)
	{
		RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
		if (rfidGlobalData.antennaState != null && rfidGlobalData.antennaState.size() > 0 )
		{
			if ( rfidGlobalData.antennaState.containsKey(antennaID) )
			{
				if ( rfidGlobalData.antennaState.get(antennaID) == ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED )
				{
					isConnected[0] = true;
				}
				else
				{
					isConnected[0] = false;
				}
			}
			else
			{
				rFIDResults = RFIDResults.RFID_API_UNKNOWN_ERROR;	
			}
			
		}
		else
		{
			rFIDResults = RFIDResults.RFID_API_UNKNOWN_ERROR;
		}
		return rFIDResults;
	}
	public RFIDResults  SetAntennaConfig(short antennaID,  short receiveSensitivityIndex,  short transmitPowerIndex, short transmitFrequencyIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

		if ((antennaID <= 0) || (antennaID > rfidGlobalData.readerCapabilities.getNumAntennaSupported()))
		{
			rfidStatus  = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
		}
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 1");
			
			// Both indices are 0-based into their value tables. With 3 receive-sensitivity values,
			// 0 to 2 are accepted.
			if (receiveSensitivityIndex < 0 || receiveSensitivityIndex >= rfidGlobalData.readerCapabilities.getReceiveSensitivityValues().length)
			{
				LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 2: " + receiveSensitivityIndex);
				rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
			else if (transmitPowerIndex < 0 || transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length)
			{
				LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 3: "+ transmitPowerIndex);
				rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
			else
			{
				// With hopping, the frequency index must equal a hop table ID, not a position. The
				// status is preset to out-of-range and is cleared only on a match.
				if (rfidGlobalData.readerCapabilities.isHoppingEnabled())
				{
					LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 4: ");
					rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
					for (int nIndex = 0; nIndex < rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length(); nIndex++)
					{
						if (transmitFrequencyIndex == rfidGlobalData.readerCapabilities.FrequencyHopInfo.getFrepuencyHopTablesInfo(nIndex).getHopTableID())
						{
							LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 5: " + transmitFrequencyIndex);
							rfidStatus = RFIDResults.RFID_API_SUCCESS;
							break;
						}
					}
		
					if (rfidStatus != RFIDResults.RFID_API_SUCCESS)
					{
						
						return rfidStatus;
						
					}
				}
				else
				{
					// Without hopping, the index is 1-based. With 4 fixed frequencies, 1 to 4 are
					// accepted.
					if (transmitFrequencyIndex < 1 || transmitFrequencyIndex > rfidGlobalData.readerCapabilities.getFixedFreqValues().length)
					{
						rfidStatus        = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
						return rfidStatus;
					}
					else
					{
						rfidStatus = RFIDResults.RFID_API_SUCCESS;
					}
				}
			}
		}
		if ( RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
			if (antennaID != 0)
			{
				 rfidStatus = rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRFConfig);
				 
				 // The stored config is read from rfidGlobalDataAntennaRFConfig, not from the
				 // object passed in. Only the three indices are overwritten, and its other fields
				 // are kept.
				 antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
				 
				 if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
				 {
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - 6: "+rfidStatus.toString());
					 
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - transmitPowerIndex: "+transmitPowerIndex);
					 antennaRFConfig.transmitPowerIndex = transmitPowerIndex;
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - receiveSensitivityIndex: "+receiveSensitivityIndex);
					 antennaRFConfig.receiveSensitivityIndex = receiveSensitivityIndex;
					 LOGGER.log(Level.INFO,  "ADAPTER SetAntennaConfig - transmitFrequencyIndex: "+transmitFrequencyIndex);
					 antennaRFConfig.transmitFrequencyIndex = transmitFrequencyIndex;
					 
					 rfidGlobalData.addAntennaRfConfig(antennaID, antennaRFConfig);
				 }
				 else
				 {
					 // When no config is stored, a fresh one holding just the three indices is
					 // added. The call still reports success.
					 ANTENNA_RF_CONFIG aNTENNA_RF_CONFIG = new ANTENNA_RF_CONFIG();
					 aNTENNA_RF_CONFIG.transmitPowerIndex = transmitPowerIndex;
					 aNTENNA_RF_CONFIG.receiveSensitivityIndex = receiveSensitivityIndex;
					 aNTENNA_RF_CONFIG.transmitFrequencyIndex = transmitFrequencyIndex; 
					 rfidGlobalData.addAntennaRfConfig(antennaID, aNTENNA_RF_CONFIG);
					 rfidStatus = RFIDResults.RFID_API_SUCCESS;
				 }
			}
			else
			{
				for (short i = 1 ; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); i++)
				{
					ANTENNA_RF_CONFIG aNTENNA_RF_CONFIG = new ANTENNA_RF_CONFIG();
					 aNTENNA_RF_CONFIG.transmitPowerIndex = transmitPowerIndex;
					 aNTENNA_RF_CONFIG.receiveSensitivityIndex = receiveSensitivityIndex;
					 aNTENNA_RF_CONFIG.transmitFrequencyIndex =transmitFrequencyIndex;
					 rfidGlobalData.addAntennaRfConfig(i, antennaRFConfig);				 
				}
				
			}
		}
		
		 return rfidStatus;
	}
	
	/**
	 * If the status is not success, the fields below receive the caller's own input values
	 * unchanged.
	 */
	public RFIDResults  RFID_GetAntennaConfig(short antennaID,  short ReceiveSensitivityIndex, short TransmitPowerIndex, short TransmitFrequencyIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		rfidStatus = IsValidAntenna(antennaID);
		ANTENNA_RF_CONFIG antennaRFConfig = new ANTENNA_RF_CONFIG();
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			LOGGER.log(Level.INFO,  "(short) IsValidAntenna rfidStatus:"+rfidStatus.toString());
			rfidStatus = rfidGlobalData.GetAntennaRfConfig(antennaID,antennaRFConfig);
			// The result comes from rfidGlobalDataAntennaRFConfig, so the object created above is
			// replaced rather than filled.
			antennaRFConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;
		}
		
		if (RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			LOGGER.log(Level.INFO,  "(short) antennaConfig rfidStatus:"+rfidStatus.toString());
			ReceiveSensitivityIndex = (short) antennaRFConfig.receiveSensitivityIndex;
			LOGGER.log(Level.INFO,  "(short) antennaRFConfig.receiveSensitivityIndex: "+(short) antennaRFConfig.receiveSensitivityIndex);
			TransmitPowerIndex =  (short) antennaRFConfig.transmitPowerIndex;
			LOGGER.log(Level.INFO,  "(short) antennaRFConfig.transmitPowerIndex: "+(short)antennaRFConfig.transmitPowerIndex);
			TransmitFrequencyIndex = (short)antennaRFConfig.transmitFrequencyIndex;
			LOGGER.log(Level.INFO,  "(short) antennaRFConfig.transmitFrequencyIndex: "+(short)antennaRFConfig.transmitFrequencyIndex);
		}
		
		// The indices are passed by value, so the results are handed back through these fields
		ngeAdapter_GetAntennaConfig_ReceiveSensitivityIndex = ReceiveSensitivityIndex;
		ngeAdapter_GetAntennaConfig_TransmitPowerIndex = TransmitPowerIndex;
		ngeAdapter_GetAntennaConfig_TransmitFrequencyIndex = TransmitFrequencyIndex;
		
		return rfidStatus;
	}
	/**
	 * The antenna must be in 1..NumAntennaSupported, otherwise RFID_API_PARAM_OUT_OF_RANGE is
	 * returned.
	 */
	public RFIDResults GetAntennaRfConfig(int readerHandle,short antennaID,ANTENNA_RF_CONFIG antennaRfConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		rfidStatus = IsValidAntenna(antennaID);
		if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
		{
				
			rfidGlobalData.GetAntennaRfConfig(antennaID,antennaRfConfig);
			if (rfidStatus == RFIDResults.RFID_CONFIG_GET_FAILED) 
			{
				ANTENNA_RF_CONFIG tmpAntennaRFConfig=new ANTENNA_RF_CONFIG();				
				rfidStatus = rfidGlobalData.GetAntennaRfConfig((short)0, tmpAntennaRFConfig );
				if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
				{
					rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
					if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
					{
						antennaRfConfig.transmitPort=tmpAntennaRFConfig.transmitPort;
						antennaRfConfig.receivePort = tmpAntennaRFConfig.receivePort;
					}			
			
				} 
				else
				{
					rfidStatus = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED ;
				}
			}
		}
		return rfidStatus;
	}
	/**
	 * A nonzero ID is stored without a range check. An ID of 0 stores the same config object for
	 * every antenna, and the returned status is that of the last antenna.
	 */
	public RFIDResults RFID_SetAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRfConfig)
{
	RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
	if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
	{
		if (antennaID != 0)
		{
				rFIDResults  =  rfidGlobalData.addAntennaRfConfig(antennaID, antennaRfConfig);
		}
		else
		{
			for (short i = 1 ; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported() ; i++ )
			{
				
					rFIDResults  =  rfidGlobalData.AddAntennaRfConfig(i, antennaRfConfig);
			}
		}
	}
	return rFIDResults;
}
	public String RFID_GetVersionInfo()
	{
	     String ApiVersion = "";
	     ApiVersion =  rfidGlobalData.getVersionInfo();
	     
	     return ApiVersion;
	}
}
