package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.common.AccessCriteria;
import com.zebra.rfid.api3.common.CriteriaFilter;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.logging.Level;

/**
 * Drives tag kill operations by writing access criteria, access operations and a stop trigger as
 * NGE parameters, then starting an inventory that carries them out.
 */
public class NGEAdapter implements EventListener
{
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;

    /**
     * Always returns success. The same struct is reused, so each NGE_setParam call sends whatever
     * enable and type values it holds at that moment. If one call throws
     * OperationFailureException, the types after it are never enabled.
     */
    private RFIDResults EnablePacketTypeForAccess() 
    {
    	RFIDResults retError = RFIDResults.RFID_API_SUCCESS;
        try
        {
             PACKET_TYPE_ENABLE_s packetTypes = new PACKET_TYPE_ENABLE_s();
             packetTypes.enable = 1;
             packetTypes.packetRespType = 780;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 776;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 902;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 901;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 903;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);

             packetTypes.enable = 1;
             packetTypes.packetRespType = 657;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);
                          
             packetTypes.enable = 1;
             packetTypes.packetRespType = 5;
             ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);
             
             // packet flag bitmask
             int configFlags = 42609;
             // Parameter 9 takes a plain int bitmask rather than a struct.
             ngeApi.NGE_setParam((short) 9, configFlags);
        }
        catch(OperationFailureException ex)
        {
           
        }
        catch(Exception ex)
        {
            //unexpected exception
             PACKET_TYPE_ENABLE_s packetTypes = new PACKET_TYPE_ENABLE_s();
             // Any other exception enables only type 8. A failure there is ignored too.
             packetTypes.enable = 1;
             packetTypes.packetRespType = 8;
             try {
            	 ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypes);
             }catch(Exception e) {
            	 
             }
        }
        return retError;
    }
   
    /**
     * Values 8 and 0 are not listed, so like every other unlisted value they map to the
     * non-specific tag error. The argument must not be null.
     */
    private RFIDResults GetRFIDErrorFromAcessResult(ACCESS_OPERATION_STATUS result) 
    {
        RFIDResults retError = RFIDResults.RFID_API_SUCCESS;
        switch (result.getValue())
        {
            case 1:
                retError = RFIDResults.RFID_ACCESS_TAG_NON_SPECIFIC_ERROR;
                break;
            case 2:
                retError = RFIDResults.RFID_ACCESS_READER_NON_SPECIFIC_ERROR;
                break;
            case 3:
                retError = RFIDResults.RFID_ACCESS_NO_RESPONSE_FROM_TAG;
                break;
            case 4:
                retError = RFIDResults.RFID_ACCESS_INSUFFIFICENT_POWER;
                break;
            case 5:
                retError = RFIDResults.RFID_ACCESS_TAG_MEMORY_LOCKED_ERROR;
                break;
            case 6:
                retError = RFIDResults.RFID_ACCESS_TAG_MEMORY_OVERRUN_ERROR;
                break;
            case 7:
                retError = RFIDResults.RFID_ACCESS_ZERO_KILL_PASSWORD_ERROR;
                break;
            case 9:
                retError = RFIDResults.TAG_ACCESS_REGULATORY_TIMEOUT_ERROR;
                break;
            default:
                retError = RFIDResults.RFID_ACCESS_TAG_NON_SPECIFIC_ERROR;
                break;
        }
        return retError;
    }
    
    /**
     * Rebuilds ExpectedAccessPackets from 0. It gains 1 for a password step and 1 if the read op
     * is accepted, so a read with a password expects 2.
     */
    private RFIDResults ConfigureReadAccessParams(TagAccess.ReadAccessParams readAccessParams,boolean isaccessPasswordParam, int accessCriteriaId, short accessStopCount)
    {
        RFIDResults error = RFIDResults.RFID_API_SUCCESS;
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;

        // if  the access sequence has either read alone or/and also a configured password
        int accessParamIndex = 1;

        if (isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets += 1;
        }

        // The password op is written at 769 (see ConfigureAccessPasswordParams), so a read that
        // follows a password moves up to 770. Without a password the read itself sits at 769.
        short curAccIdx = (short)(768 + accessParamIndex);
        AccessOperations accOps = new AccessOperations();
        accOps.Enabled = 1; // enable 
        accOps.AccessOpType = 1;
        accOps.ReadStruct.membank = (byte)readAccessParams.getMemoryBank().getValue();//membank
        accOps.ReadStruct.wordPointer = (short)readAccessParams.getOffset();//offset
        // Counts above 127 wrap to negative bytes. Offsets above 32767 wrap in the short on the
        // line before.
        accOps.ReadStruct.wordCount = (byte)readAccessParams.getCount();//data count
        accOps.ReadStruct.wordCountExpected = (byte)readAccessParams.getCount();//expected words to read
        accOps.AccessCriteriaIdx = (byte)accessCriteriaId;
        accOps.AccessStopCount = accessStopCount;
        accOps.accessStruct.password = (int) readAccessParams.getAccessPassword();

        try
        {
            // On OperationFailureException the result stays success but the read is not counted in
            // ExpectedAccessPackets.
            ngeApi.NGE_setParam(curAccIdx, accOps);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        catch (OperationFailureException ex)
        {
           
        }
        catch (InvalidUsageException ex)
        {            
            error = RFIDResults.RFID_API_PARAM_ERROR;
        }
        catch (Exception ex)
        {                       
            error = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return error;
    }
    
    /**
     * Keeps only bits 0 to 63. A BitSet with no bits set gives an empty array, so index 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    private long BitMaskArrayToULong(BitSet selectedBitMaskArray)
    {
        return selectedBitMaskArray.toLongArray()[0];
    }
    
    protected void PurgeQueue()
    {
        ngeApi.getInventoryOperation().PurgeQueue();
    }
    
    /**
     * Always returns success, because every exception is swallowed. The password op uses criteria
     * 1 and stop count 1.
     */
    private RFIDResults ConfigureAccessPasswordParams(long accesspassword)  
    {
        RFIDResults retError = RFIDResults.RFID_API_SUCCESS;
        AccessOperations accOps = new AccessOperations();
        accOps.Enabled = 1; // enable 
        accOps.AccessOpType = 5;
        accOps.accessStruct.password = accesspassword;
        accOps.AccessCriteriaIdx = 1;
        accOps.AccessStopCount = 1;
        short accPwd = 769;

        try
        {            
            ngeApi.NGE_setParam(accPwd, accOps);
            retError = RFIDResults.RFID_API_SUCCESS;
        }
        
        catch (InvalidUsageException ex)
        {            
           
        }

        catch (OperationFailureException ex)
        {             
           
        }
        catch (Exception ex)
        {            
            
        }
        return retError;
    }
    
    /**
     * Reads startPosition + 1, so that index must exist. Only a one-element array is padded with a
     * zero low byte.
     */
    private short GetUshortFromTwoByteArray(byte[] tempByteArray, int startPosition, boolean IsLittleEndian) 
    {
        byte[] twoBytes = new byte[2];
        short dataValue = 0;
        twoBytes[0] = tempByteArray[startPosition];
        twoBytes[1] = tempByteArray.length == 1? 0x0: tempByteArray[startPosition + 1];

        // twoBytes[0] becomes the high byte, so {0x12, 0x34} gives 0x1234. Results of 0x8000 and
        // above come out as negative shorts.
        if (IsLittleEndian)
           dataValue = (short)((twoBytes[1] & 0xFF) | twoBytes[0] << 8);
        else
           dataValue = (short)(twoBytes[0] << 8 | ((twoBytes[1] & 0xFF)));

        return dataValue;
    }
    
    /**
     * Expects an even-length hex string. An odd length makes charAt(i + 1) throw
     * StringIndexOutOfBoundsException. A non-hex character makes Character.digit return -1, which
     * is folded into the byte with no error. For example, "3A0F" gives {0x3A, 0x0F}.
     */
    public byte[] hexStringToByteArray(String s)
    {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i+1), 16));
        }
        
        return data;
    }

    /**
     * Always returns criteria id 1, even when tagID is null or empty and nothing is written, or
     * when the write fails.
     */
    private int ConfigureAccessCriteria(String tagID) 
    {
        RFIDResults retError = RFIDResults.RFID_API_SUCCESS;

        final int accessCriteriaId = 1;

        try
        {
            if (!IsNullOrEmpty(tagID))
            {

            	byte[] tagIDArray = null;
            	int tagIDArrayLength = 0;
            	
            	if (tagID.trim().length() != 0)
	            {
		            tagIDArray = new byte[tagID.length() / 2];
		            tagIDArray = hexStringToByteArray(tagID);
	                tagIDArrayLength = tagIDArray.length;
	            }
            
                AccessCriteria accessCriteria = new AccessCriteria();
                accessCriteria.Filter1 = new CriteriaFilter();
                accessCriteria.Enabled = 0x01;

                // Matches against the EPC bank from word 2, which in Gen2 is where the EPC starts
                // after the CRC and PC words. For example, 24 hex characters give 12 bytes and a
                // WordCount of 6.
                accessCriteria.Filter1.Membank = (byte)MEMORY_BANK.MEMORY_BANK_EPC.getValue();
                accessCriteria.Filter1.WordCount = (byte)(tagIDArrayLength / 2);
                accessCriteria.Filter1.WordPointer = 0x02;
                accessCriteria.Filter1.Match_NonMatch = 0x01; // match
                //set mask to FF
                byte[] maskByteArray = new byte[tagIDArrayLength + 2];
                for (int i = 0; i < maskByteArray.length; i++)
                {
                    maskByteArray[i] = (byte)0xFF;
                }
                //convet it to ushort array
                List<Short> mask = new ArrayList();
                // One word is added per two bytes of tag ID, so mask and bit pattern always have
                // the same number of entries.
                for (int i = 0; i < tagIDArrayLength; i = i + 2)
                {
                    mask.add((short)GetUshortFromTwoByteArray(maskByteArray, i, isLittleEndian()));
                }
                //assign it to criteria mask
                accessCriteria.Filter1.Mask = mask;

                byte[] bitPatternArray = new byte[tagIDArrayLength];
                System.arraycopy(tagIDArray, 0, bitPatternArray, 0, tagIDArrayLength);
                //convet it to ushort Array
                List<Short> bitPattern = new ArrayList();
                for (int i = 0; i < tagIDArrayLength; i = i + 2)
                {
                    bitPattern.add((short)GetUshortFromTwoByteArray(bitPatternArray, i, isLittleEndian()));
                }
                //assign it to criteria bitPattern
                accessCriteria.Filter1.BitPattern = bitPattern;


                // The second filter is disabled with membank 0 and WordCount 0. Its mask and
                // pattern still each hold one zero word.
                accessCriteria.Filter2 = new CriteriaFilter();
                accessCriteria.Filter2.Membank = 0; //empty filter
                ArrayList<Short> tempArrayList1 = new ArrayList();
                tempArrayList1.add((short)0);
                accessCriteria.Filter2.Mask = tempArrayList1;
                ArrayList<Short> tempArrayList2 = new ArrayList();
                tempArrayList2.add((short)0);
                accessCriteria.Filter2.BitPattern = tempArrayList2;
                accessCriteria.Filter2.WordCount = 0;
                accessCriteria.Filter2.WordPointer = 0;
                accessCriteria.Filter2.Match_NonMatch = 0;
                short accCriteriaId = 897;
                
                ngeApi.NGE_setParam(accCriteriaId, accessCriteria);
            }

        }
        catch (InvalidUsageException ex)
        {            
           
        }
        catch (OperationFailureException ex)
        {            
            
        }
        catch (Exception ex)
        {
            LOGGER.log(Level.WARNING,"Failed to configure access criteria " + ex.toString());
        }

        return accessCriteriaId;
    }
    
    /**
     * Validation and the inventory-in-progress check run before anything is written to the reader.
     * Parameter errors are thrown and caught on the spot, so only the returned code reports them.
     */
    public RFIDResults KillWait(
    		String tagID,
            TagAccess.KillAccessParams killAccessParams,            
            AntennaInfo antennaInfo,
            TriggerInfo triggerInfo
    		)
    {
    	RFIDResults error = RFIDResults.RFID_API_SUCCESS;
    	// This returns before the status reset at the end, so an inventory that is already running
    	// is left untouched.
    	if(ngeApi.getInventoryOperation().IsInventoryOperation ==true)
        {
            LOGGER.log(Level.INFO,"Failed to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }
    	
    	if (null == tagID)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;
            try {
            	throw new InvalidUsageException("KillWait - tagID", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
                
            }
        }
        else if (0 == tagID.length())
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
            	throw new InvalidUsageException("KillWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) {
               
            }


        }
        else if ((tagID.length() % 2) != 0)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
            	throw new InvalidUsageException("KillWait - tagID is invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {
               
            }
        }
        else if (null == killAccessParams)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
            	throw new InvalidUsageException("KillWait - tagID is invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {
               
            }
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
               
                rfidGlobalData.currentAccessOpInfo.m_KillAccessParams = killAccessParams;
                ngeApi.DisableOlios();

                if (antennaInfo != null)
                {
                    //Configure associated Radio configuration
                    for(short antenna : antennaInfo.getAntennaID()){  
                    	int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        // Criteria, kill op, inventory params and select filters are written again
                        // for every antenna. Every antenna gets the same criteria id 1 and an
                        // access stop count of 1.
                        accessCriteriaId = ConfigureAccessCriteria(tagID);
                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)1);
                        invParamsIndex = ConfigureInventoryParams(antenna);
                        selectOpsBitMask = ConfigureSelectFilters(tagID);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);

                    }
                }
                else
                {
                    // With no antennaInfo, antennas 1 through getNumAntennaSupported() are all
                    // configured.
                    for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                    {
                        int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        accessCriteriaId = ConfigureAccessCriteria(tagID);
                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)1);
                        invParamsIndex = ConfigureInventoryParams(antenna);
                        selectOpsBitMask = ConfigureSelectFilters(tagID);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);

                    }
                }

                //Enable packet types required for access
                EnablePacketTypeForAccess();

                // The triggerInfo passed in is replaced. The kill stops after one tag observation
                // or a timeout of 500.
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short)1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);
                if(triggerInfo != null && triggerInfo.StopTrigger !=null)
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                // Must be set before Start so that the packets it produces are handled as access
                // results, with operation type 3.
                ngeApi.getInventoryOperation().setIsAccessOperation(true);
                ngeApi.getInventoryOperation().setAccessOperationType(3);
                ngeApi.getInventoryOperation().IsAccessOperation = true;

                //update the reader status as inventory in-progress
                ngeApi.setInventoryStatus(true);
                //notify reader action
                API3TransportWrapper.performReaderAction(5);

                //start inventory
                error = Start(triggerInfo);

                if (error == RFIDResults.RFID_API_SUCCESS)
                {   
                    TagData tag = new TagData();

                    RFIDResults result = GetAccessInfoTagData(tagID, tag);

                    if (result == RFIDResults.RFID_API_SUCCESS)
                    {
                       // Tag IDs are compared without regard to case. A different tag, or a status
                       // other than success, is mapped to an error code.
                       if (tag == null || !tagID.toLowerCase().equals(tag.getTagID().toLowerCase()) || tag.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                        {
                            error = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                        }
                    }
                    else
                    {
                        // Clears access mode whenever the kill did not complete, so later
                        // inventories are not treated as access operations.
                        ngeApi.getInventoryOperation().IsAccessOperation = false; // not in access mode
                    }
                }
                else
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false; // not in access mode
                }
            }
            catch(Exception ex)
            {
                error = RFIDResults.RFID_API_PARAM_ERROR;

            }
           
        }

        //update the reader status as inventory stopped
        ngeApi.setInventoryStatus(false);

        //notify reader action
        API3TransportWrapper.performReaderAction(6);

        return error;
    }
    
     /**
      * Unlike KillWait, this does not wait for tag data or check the outcome of the kill. It uses
      * an access stop count of 0 and sets no select filters, so selectOpsBitMask stays 0.
      */
     public RFIDResults Kill(
            TagAccess.KillAccessParams killAccessParams,
            AccessFilter accessFilter,            
            AntennaInfo antennaInfo,
            TriggerInfo triggerInfo)
    {
        RFIDResults error = RFIDResults.RFID_API_SUCCESS;

        // Returns without resetting inventory status or notifying the reader.
        if (ngeApi.getInventoryOperation().IsInventoryOperation == true)
        {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        if (null == killAccessParams)
        {
            error = RFIDResults.RFID_API_PARAM_ERROR;

            try {
               
            	throw new InvalidUsageException("KillWait - killAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
               
                rfidGlobalData.currentAccessOpInfo.m_KillAccessParams = tagAccess.new KillAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_KillAccessParams = killAccessParams;
                ngeApi.DisableOlios();

                if (antennaInfo != null)
                {
                    //Configure associated Radio configuration
                    for (short antenna : antennaInfo.getAntennaID()){
                        int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        // Criteria come from accessFilter instead of a tag ID.
                        accessCriteriaId = ConfigureAccessCriteria(accessFilter);

                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)0);
                        invParamsIndex = ConfigureAccessEventInventoryParams(antenna);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);
                    }
                }
                else
                {

                    for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                    {
                        int accessCriteriaId = 0;
                        int selectOpsBitMask = 0;
                        short invParamsIndex = 0;

                        accessCriteriaId = ConfigureAccessCriteria(accessFilter);

                        long accessBitMask = ConfigureKillAccessParams(killAccessParams, false, accessCriteriaId, (short)0);
                        invParamsIndex = ConfigureAccessEventInventoryParams(antenna);

                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, accessBitMask);

                    }
                }

                //Enable packet types required for access
                EnablePacketTypeForAccess();

                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                // The triggerInfo passed in is replaced by an N-attempts trigger with N set to 1.
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short)1);

                if (triggerInfo != null && triggerInfo.StopTrigger !=null)
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                //Set to Access Execution
                ngeApi.getInventoryOperation().setIsAccessOperation(true);
                ngeApi.getInventoryOperation().setAccessOperationType(3);
                ngeApi.getInventoryOperation().IsAccessOperation = true;

                //update the reader status as inventory in-progress
                ngeApi.setInventoryStatus(true);

                //notify reader action               
                API3TransportWrapper.performReaderAction(5);

                //start inventory
                error = Start(triggerInfo);

                // Start failed, so access mode is cleared. On success it stays set until something
                // else clears it.
                if (error != RFIDResults.RFID_API_SUCCESS)
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false; //not in access mode
                }
            }
            catch(Exception ex)
            {
                error = RFIDResults.RFID_API_PARAM_ERROR;

            }
            
        }

        //update the reader status as inventory stopped
        ngeApi.setInventoryStatus(false);

        //notify reader action
        API3TransportWrapper.performReaderAction(6);

        return error;
    }    
     
     
     
}
