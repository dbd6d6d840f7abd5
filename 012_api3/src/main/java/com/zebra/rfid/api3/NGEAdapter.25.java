package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.accessOp.ImpinjQts;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.BitSet;
import java.util.logging.Level;

/**
 * Adapter that turns the Impinj QT read and write calls into NGE parameter writes followed by a
 * radio start. Each call rebuilds the access, antenna, packet and stop-trigger setup from scratch
 * before starting.
 */
public class NGEAdapter implements EventListener
{
	public static final IRFIDLogger	LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());	//		RFID LOGGER
	private NGEApi ngeApi;
	public RfidGlobalData rfidGlobalData;
    int baudRate;
	
	public RFIDResults QTReadWait(String tagID, Impinj.QTReadAccessParams qtReadAccessParams,  AntennaInfo antennaInfo, TagData tagData)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;
		
		// A running inventory blocks access operations, so return at once without touching the
		// reader configuration.
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
		}
		
		// The tag ID is a hex string of whole bytes, so an odd length is rejected. A null or empty
		// tag ID passes this check and falls through to the next one.
		if (!IsNullOrEmpty(tagID) && tagID.length()%2 != 0)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("ReadWait - tagID is Invalid", " ERROR_PARAMETER_LENGTH_INVALID");
			}
			catch (InvalidUsageException e) {}
		}
		else if(null == qtReadAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		// Bit N marks access-param slot N as used. The password takes the first bit if
    		// present, and the QT operation takes the next one. So with a password bits 0 and 1
    		// are set, and without one only bit 0 is set.
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
    		// Every access operation below is bound to the criteria index returned here for this
    		// tag ID.
    		accesscriteriaIdx	= ConfigureAccessCriteria(tagID);
    		
            // A password of 0 means no password, so no password step is configured and the QT
            // operation starts at slot 1.
            if(qtReadAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtReadAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            short accessStopCount = 1;
            //This is access success count
            //Since it is sync operation we are forcing it to 1. 
            //So after the success of the first tag read from that particular tag read operation will finish.
            
            rFIDResults  = ConfigureQTReadAccessParams(qtReadAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            // The select filters are built from the same tag ID as the access criteria, so only
            // that tag is singulated.
            selectOpsbitmask = ConfigureSelectFilters(tagID);
            
            // if antennaID info is there then it will config only that particular antenna
        	if(antennaInfo != null)
        	{
				// Only the listed antennas are reconfigured. Antennas not listed keep whatever
				// configuration they had before.
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					//antennas - assuming that user will not change any antenna config for QT read ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Read access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                // Antenna IDs are 1-based, and the loop runs up to and including the supported
                // count.
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					//antennas - assuming that user will not change any antenna config for QT read ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Read access op
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}
        	
        	//enable the packet type ant even & disable others that are not needed.
			EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	// Configuring the stop operations
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        	trigInfo.StopTrigger.TagObservation.setN(accessStopCount);// stop after one tag observation
        	// The wait gives up after 500 ms if no tag is observed. The stop count must match
        	// accessStopCount, which is 1 here.
        	trigInfo.StopTrigger.TagObservation.setTimeout(500);// timeout of 500 ms
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	// These flags are set before Start so that packets arriving during the run are handled
        	// as access results. They are cleared again only if Start fails.
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
            rFIDResults = Start(trigInfo);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
            else
            {
                // Read Tag Info from the TagResponse
            	TagData tagResponse = new TagData();

                // Collects the access result for this tag ID after the run.
                rFIDResults = GetAccessTagData(tagID, tagResponse);

                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                   // Check if Access Operation was successful
                 	if(tagResponse != null && tagID.equals(tagResponse.getTagID())
                 			&& tagResponse.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                	{
                		// populate the memorybank and other information with the same address as passed
	                	tagData.m_sTagID = tagResponse.getTagID();
	    				tagData.m_AntennaID = tagResponse.getAntennaID();
	    				tagData.m_CRC = tagResponse.getCRC();
	    				tagData.m_ChannelIndex = tagResponse.getChannelIndex();
	    				tagData.AccessOperationResult = new AccessOperationResult();
	    				// The QT data reference is shared with the response object, not rebuilt.
	    				tagData.AccessOperationResult.ImpinjQTData = tagResponse.AccessOperationResult.ImpinjQTData;
	    				tagData.m_eOpCode = tagResponse.getOpCode();
	    				tagData.m_eOpStatus = tagResponse.m_eOpStatus;
	    				tagData.m_MemoryBankData = tagResponse.getMemoryBankData();	                	
	                }
	               	else
	               	{
		                rFIDResults = GetRFIDErrorFromAcessResult(tagResponse.m_eOpStatus);
	               	}
                }
            }
		}
		return rFIDResults;
	}

	/**
	 * 
	 * QTReadEvent
	 */
	public RFIDResults QTReadEvent(Impinj.QTReadAccessParams qtReadAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;
		
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
		}
		
		if(null == qtReadAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTReadEvent - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
            // Tag selection here comes only from accessFilter. selectOpsbitmask stays 0, so no
            // select filters are applied.
            accesscriteriaIdx   = ConfigureAccessCriteria(accessFilter);
            
            if(qtReadAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtReadAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            // A stop count of 0 keeps the access operation active for every matching tag instead
            // of stopping after the first success.
            short accessStopCount = 0;
            //Since it is async event, we are not setting any accessStopCount. 
            //so it will run till user doesn't any stop operation.
            
            rFIDResults  = ConfigureQTReadAccessParams(qtReadAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            // if antennaID info is there then it will config only that particular antennas
        	if(antennaInfo != null)
        	{
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					// antennas - assuming that user will not change any antenna config for QT read ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Read access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
                	invParamsIndex = ConfigureInventoryParams(antennaId);
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}
        	
        	//configure to enable only access & inventory packet before going to INVENTORY_OPERATION_START
        	EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
        	// The attempt count is required by the trigger type but does not end the event-driven
        	// run.
        	trigInfo.StopTrigger.NumAttempts.setN((short) 1);// non zero value will have no mean in async
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
            rFIDResults = Start(trigInfo);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
		}
		return rFIDResults;
	}
	
	
	/**
	 * Synchronous QT write with the same flow as QTReadWait: configure, start, then collect the
	 * result for the given tag ID.
	 */
	public RFIDResults QTWriteWait(String tagID, Impinj.QTWriteAccessParams qtWriteAccessParams,  AntennaInfo antennaInfo, TagData tagData)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;
		
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;				
		}
		if (!IsNullOrEmpty(tagID) && tagID.length()%2 != 0)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("ReadWait - tagID is Invalid", " ERROR_PARAMETER_LENGTH_INVALID");
			}
			catch (InvalidUsageException e) {}
		}
		else if(null == qtWriteAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTWriteWait - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
    		accesscriteriaIdx	= ConfigureAccessCriteria(tagID);
    		
            if(qtWriteAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtWriteAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            short accessStopCount = 1;
            //This access success count is set. 
            //Since it is sync operation we are forcing it to 1. 
            //So after the success of the first tag write from that particular tag write operation will finish.
            
            rFIDResults  = ConfigureQTWriteAccessParams(qtWriteAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            selectOpsbitmask = ConfigureSelectFilters(tagID);
            
            // if antennaID info is there then it will config only that particular antennas
        	if(antennaInfo != null)
        	{
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					//antennas - assuming that user will not change any antennas config for QT write ops in between.
					// but if they do, then that will cause performance
					// hit since it will have to again update those param for the next QT Writess access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
    				invParamsIndex = ConfigureInventoryParams(antennaId);
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}
        	
        	EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	// Configuring the stop operations
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
        	trigInfo.StopTrigger.TagObservation.setN(accessStopCount);// stop after one tag observation
        	trigInfo.StopTrigger.TagObservation.setTimeout(500);// timeout of 500 ms
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
        	// A null tagData gets a local object, so the result is computed but the caller cannot
        	// see it.
        	if(tagData == null)
    		{
    			tagData = new TagData();
    		}

			rFIDResults = Start(trigInfo);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
            else
            {
                // Read Tag Info from the TagResponse
            	TagData tagResponse = new TagData();
                rFIDResults = GetAccessTagData(tagID, tagResponse);

                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                   // Check if Access Operation was successful
                 	if(tagResponse != null && tagID.equals(tagResponse.getTagID())
                 			&& tagResponse.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS
	                   )
                	{
                		// populate the tag information with the same address as passed
                		tagData.m_sTagID = tagResponse.getTagID();
	    				tagData.m_AntennaID = tagResponse.getAntennaID();
	    				tagData.m_CRC = tagResponse.getCRC();
	    				tagData.m_ChannelIndex = tagResponse.getChannelIndex();
	    				tagData.AccessOperationResult =  new AccessOperationResult();
	    				tagData.AccessOperationResult.ImpinjQTData = tagResponse.AccessOperationResult.ImpinjQTData;
	    				tagData.m_eOpCode = tagResponse.getOpCode();
	    				tagData.m_eOpStatus = tagResponse.m_eOpStatus;
	            	}
	               	else
	               	{
		                rFIDResults = GetRFIDErrorFromAcessResult(tagResponse.m_eOpStatus);
	               	}
                }
            }
		}
		return rFIDResults;
	}
	
	/**
	 * Event-driven QT write. It applies the same null check on the params as the read, and tag
	 * selection comes only from accessFilter.
	 */
	public RFIDResults QTWriteEvent(Impinj.QTWriteAccessParams qtWriteAccessParams, AccessFilter accessFilter,  AntennaInfo antennaInfo)
	{
		RFIDResults	rFIDResults = RFIDResults.RFID_API_SUCCESS;

		if(null == qtWriteAccessParams)
		{
			rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;		    	
			try
			{
				throw new InvalidUsageException("QTWriteWait - readAccessParams", "ERROR_PARAMETER_NULL");
			}
			catch (InvalidUsageException e) {}
		}
		else
		{
    		@SuppressWarnings("unused")
			TagAccess tagAccess = new TagAccess();
    		
    		int accesscriteriaIdx 	= 1;
    		int selectOpsbitmask 	= 0;
    		short invParamsIndex  	= 0;
    		int accessParamsIndex 	= 0;
    		BitSet selectedAccessBitMask = new BitSet(64);
    		boolean isPasswordSet = false;
    		
            accesscriteriaIdx   = ConfigureAccessCriteria(accessFilter);
            
            if(qtWriteAccessParams.getAccessPassword() != 0)
            {
                rFIDResults = ConfigureAccessPasswordParams(qtWriteAccessParams.getAccessPassword()); 
                if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                {
                	return rFIDResults;
                }
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
                isPasswordSet = true;
            }

            // A stop count of 0 lets the write repeat on every matching tag until a stop is
            // issued.
            short accessStopCount = 0;
            //Since it is async event, we are not setting any accessStopCount. 
            //so it will run till user doesn't any stop operation.
            
            rFIDResults  = ConfigureQTWriteAccessParams(qtWriteAccessParams, isPasswordSet , accesscriteriaIdx, 
            		accessStopCount);
            
            if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	return rFIDResults;
            }
            else
            {
                selectedAccessBitMask.set(accessParamsIndex, true);
                accessParamsIndex++;
            }            

            // if antennaID info is there then it will config only that particular antennas
        	if(antennaInfo != null)
        	{
				for (short antennaId : antennaInfo.getAntennaID()) 
				{
					invParamsIndex = ConfigureInventoryParams(antennaId); //here we put the same invparam index for all 
					// antennas - assuming that user will not change any antenna config for QT write ops in between.
					// but if he does and we are not updating it for other antennas, then that will cause performance
					// hit since it will have to again update those param for other antenna for the next QT Write access op
					UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
				}
        	}
        	else
        	{
                for (short antennaId = 1; antennaId <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaId++)
                {
                	invParamsIndex = ConfigureInventoryParams(antennaId);
                	UpdateAntennaConfigForAccessEvents(antennaId,  invParamsIndex, 
		            		selectOpsbitmask, BitMaskArrayToULong(selectedAccessBitMask));
                }
        	}

        	//configure to enable only access & inventory packet before going to INVENTORY_OPERATION_START
        	EnablePacketTypeForAccess();

        	TriggerInfo trigInfo = new TriggerInfo();
        	trigInfo.StopTrigger = new StopTrigger();
        	trigInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
        	// The attempt count is required by the trigger type but does not end the event-driven
        	// run.
        	trigInfo.StopTrigger.NumAttempts.setN((short) 1);// non zero value will have no mean in async
        	
        	if(trigInfo != null && trigInfo.StopTrigger != null)
        	{
        		// It will fail if trigInfo is null . But we are not mandating it to use trigInfo as a param
        		UpdateRadioStopTrigger(trigInfo.StopTrigger);        		
        	}
        	ngeApi.getInventoryOperation().IsAccessOperation = true;
        	ngeApi.getInventoryOperation().AccessOperationType = 65;
        	
            rFIDResults = Start(trigInfo);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS)
            {
            	ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
		}
		return rFIDResults;
	}

	/**
	 * Sets up the single QT read access operation. ExpectedAccessPackets is reset to 0, then
	 * counts the password step if one is used, and counts the QT step only if NGE_setParam returns
	 * normally. The result is 0, 1 or 2.
	 */
	private RFIDResults ConfigureQTReadAccessParams(Impinj.QTReadAccessParams qTReadAccessParams, boolean isaccessPasswordParam, int accssCriteriaId, short accessStopCount)
	{
		RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
		ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
		ngeApi.getInventoryOperation().ImpinjQTRead = true;
        BitSet bitmaskbitset   = new BitSet (64);
        // Slot 1 holds the password when there is one, so the QT operation moves to slot 2. The
        // param ID below is 768 + slot, which gives 769 without a password and 770 with one.
        int accessParamIndex = 1; // if we dont get password then access Index should start from 1 & not from 0
            
        if(isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }

        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1; //1 When this access operation is enabled.
        accessOpParams.AccessOpType =  65;

        accessOpParams.ImpinjQTStruct = new ImpinjQts();
        accessOpParams.ImpinjQTStruct.readWrite = (byte) 0;
        accessOpParams.ImpinjQTStruct.persistence = (byte) 0; // Persistence - Not meaningful for read operations, but must still be reset to zero
        accessOpParams.ImpinjQTStruct.qtControl = (byte) 0; // qtControl - Not meaningful for read operations, but must be reset to zero nonetheless
                 
        // This is narrowed to a byte, so the criteria index must fit in a signed byte.
        accessOpParams.AccessCriteriaIdx = (byte)accssCriteriaId;
        accessOpParams.AccessStopCount = accessStopCount;
        accessOpParams.accessStruct.password = qTReadAccessParams.getAccessPassword();
		// The short cast is harmless because the value is at most 770.
		short paramID = (short) (768 + accessParamIndex);      
                  
        try
        {
            ngeApi.NGE_setParam(paramID, accessOpParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        catch (OperationFailureException nerex)
        {
        	
        }
        catch (InvalidUsageException ex)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        catch (Exception e)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rFIDResults; 
	}
	
	/**
	 * Same as the read setup, except readWrite is 1 and persistence and qtControl come from the
	 * caller. ImpinjQTRead is set to false so later processing treats the operation as a write.
	 */
	private RFIDResults ConfigureQTWriteAccessParams(Impinj.QTWriteAccessParams qTWriteAccessParams, boolean isaccessPasswordParam, 
			int accssCriteriaId, short accessStopCount)
	{
		RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
		ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
		ngeApi.getInventoryOperation().ImpinjQTRead = false;
        BitSet bitmaskbitset   = new BitSet (64);
        // Slot 1 holds the password when there is one, so the QT operation moves to slot 2, giving
        // param ID 769 or 770.
        int accessParamIndex = 1; // if we dont get password then access Index should start from 1 & not from 0
            
        if(isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }

        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1;// 1 When this access operation is enabled.
        accessOpParams.AccessOpType =  65;

        accessOpParams.ImpinjQTStruct.readWrite = (byte) 1;
        // The boolean persist flag is sent as a byte, 1 or 0.
        accessOpParams.ImpinjQTStruct.persistence = (byte) (qTWriteAccessParams.m_bQTPersist ? 1 : 0);
        accessOpParams.ImpinjQTStruct.qtControl = qTWriteAccessParams.m_QTControlData;
                  
        accessOpParams.AccessCriteriaIdx = (byte)accssCriteriaId;
        accessOpParams.AccessStopCount = accessStopCount;
           
        accessOpParams.accessStruct.password = qTWriteAccessParams.getAccessPassword();
		short paramID = (short) (768 + accessParamIndex);      
                  
        try
        {
            ngeApi.NGE_setParam(paramID, accessOpParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        catch (OperationFailureException nerex)
        {
        	
        }
        catch (InvalidUsageException ex)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        catch (Exception e)
        {
        	rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rFIDResults; 
	}
	
	/********************************************************************************
	 ** Function:      sleepAfterStart(boolean enable)
	 **
	 ** Description:     This function send command to do sleep after start command
	 **
	 ** Parameters:     enable     boolean
	 **
	 **
	 ** Returns:        RFID_API_SUCCESS on success, otherwise RFID_API_PARAM_ERROR
	 *********************************************************************************/
	public RFIDResults sleepAfterStart(boolean enable)
	{
		// Sent as 1 or 0.
		SleepAfterStart setParam = new SleepAfterStart();
		setParam.enable = (enable ? 1 : 0);
		NGE_API_STATUS status = null;
		try {
			status = ngeApi.NGE_setParam((short) 4343, setParam);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING,e.getMessage());
		}
		if (status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS)
			return RFIDResults.RFID_API_SUCCESS;
		else
		return RFIDResults.RFID_API_PARAM_ERROR;
	}
	/**
	 * Every non-success NGE status maps to RFID_API_PARAM_ERROR, so the specific cause is lost.
	 */
	public RFIDResults Sleep()
	{
		NGE_API_STATUS status= null;
		 status = ngeApi.Sleep();
		 if(status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS)
			 return RFIDResults.RFID_API_SUCCESS;
		 else
			 return RFIDResults.RFID_API_PARAM_ERROR;
		 
	}
	/**
	 * Uses the baudRate field, which is 0 until it is assigned.
	 */
	public RFIDResults wakeUp()
	{
		NGE_API_STATUS status= null;
		 status = ngeApi.wakeUp(baudRate);
		 if(status == NGE_API_STATUS.NGE_API_STATUS_SUCCESS)
			 return RFIDResults.RFID_API_SUCCESS;
		 else
			 return RFIDResults.RFID_API_PARAM_ERROR;
		 
	}
	protected boolean isPowerManagementEnabled=false;

	/**
	 * Only records the flag and always reports success. Nothing is sent to the reader here.
	 */
	public RFIDResults isPowerManagementEnabled(boolean isEnabled) {
		isPowerManagementEnabled=isEnabled;
		return RFIDResults.RFID_API_SUCCESS;
	}
}
