package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.BitSet;
import java.util.logging.Level;

/**
 * Runs single-tag access operations (block erase and lock) by writing access, select and antenna
 * parameters through ngeApi and then starting a short RF operation that waits for the target tag.
 */
public class NGEAdapter implements EventListener {

    /* RFID API Logger */
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());

    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;


    /**
     * Erases a block on the tag whose ID is tagID, using antennaInfo or, if it is null, every
     * supported antenna. The triggerInfo argument is replaced by a fixed stop trigger. Parameter
     * errors come back only as RFID_API_PARAM_ERROR, because the exceptions built for them are
     * caught at once.
     */
    public RFIDResults BlockEraseWait(String tagID, TagAccess.BlockEraseAccessParams blockEraseAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        // Refuses while an inventory is running. This return comes before the status reset at the
        // end, so the inventory state is left untouched.
        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            result = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return result;
        }

        if (null == tagID) {
            /* Input id is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else if (0 == tagID.length()) {
            /* Input id length is zero */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) { }
        } else if (0 != tagID.length() % 2) {
            /* Input id length is invalid */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) { }
        } else if (null == blockEraseAccessParams) {
            /* Access Params is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else
        {
            try {
                boolean isAccessPasswordParam = false;
                int accessCriteriaId = 1;
                int selectOpsBitMask = 1;
                short invParamsIndex = 1;
                int accessparamsindex=0;

                TagAccess tagAccess = new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = tagAccess.new BlockEraseAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = blockEraseAccessParams;

                // Bit 0 marks the password parameter when one is used and the next free bit marks
                // the erase operation. With a password the mask is 0b11 = 3; without one it is 0b1
                // = 1.
                BitSet selectedBitMaskArray = new BitSet(64);
                accessCriteriaId = ConfigureAccessCriteria(tagID);


                /* If user desires password access,then configure first:BlockEraseWait */
                if (0 != blockEraseAccessParams.getAccessPassword()) {
                    result = ConfigureAccessPasswordParams(blockEraseAccessParams.getAccessPassword());
                    // This return and the one below skip the status reset and
                    // performReaderAction(6) at the end of the method.
                    if (RFIDResults.RFID_API_SUCCESS != result)
                            return result;
                    selectedBitMaskArray.set(accessparamsindex, true);
                    accessparamsindex++;
                    isAccessPasswordParam = true;
                }

                /* Configure Access Operation */
                result = ConfigureBlockEraseAccessParams(blockEraseAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 1);
                if (RFIDResults.RFID_API_SUCCESS != result)
                    return result;
                selectedBitMaskArray.set(accessparamsindex, true);
                accessparamsindex++;

                /* Configure Select Filters */
                selectOpsBitMask = ConfigureSelectFilters(tagID);


                if (null != antennaInfo) {
                    for (short antennaid : antennaInfo.getAntennaID()) 
                    {
                        invParamsIndex = ConfigureInventoryParams(antennaid);
                        UpdateAntennaConfigForAccessEvents(antennaid, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                } else {
                    // Antennas are numbered from 1 up to the supported count. Each antenna gets
                    // its own inventory parameter index but the same select and access masks.
                    for (short i = 1; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); i++) 
                    {
                        invParamsIndex = ConfigureInventoryParams(i);
                        UpdateAntennaConfigForAccessEvents(i, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                }

                EnablePacketTypeForAccess();

                /* Start RF Operation */
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short) 1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                if (null != triggerInfo && null != triggerInfo.StopTrigger)
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);

                ngeApi.getInventoryOperation().IsAccessOperation = true;
                // 7 must match the AccessOpType written in ConfigureBlockEraseAccessParams.
                ngeApi.getInventoryOperation().AccessOperationType = 7;
                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockEraseAccessParams.getMemoryBank().getValue();
                ngeApi.setInventoryStatus(true);
                // Paired with performReaderAction(6) at the end of the method, which runs after
                // both the success and failure paths that reach it.
                API3TransportWrapper.performReaderAction(5);


                result = Start(triggerInfo);
                if (RFIDResults.RFID_API_SUCCESS == result) {
                    TagData tag = new TagData();
                    result = GetAccessTagData(tagID, tag);
                    if (RFIDResults.RFID_API_SUCCESS == result) {
                        // The tag ID comparison here is case-sensitive, unlike the one in
                        // LockWait.
                        if (null == tag || !tagID.equals(tag.getTagID()) || tag.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                            result = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                        }
                    }
                } else // some error occured while starting the inventory
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false;
                }
            } catch (Exception ex) {
                // Any unexpected failure during setup or the run, including a null memory bank or
                // antennaInfo, is reported as a parameter error.
                result = RFIDResults.RFID_API_PARAM_ERROR;
            }

        }
        // Runs after validation failures too, so the inventory status is cleared even when nothing
        // was started.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);
        return result;

    }


    /**
     * Writes the erase operation to parameter 768 + index: 769 without a password and 770 with
     * one. ExpectedAccessPackets is only added to here, never reset, so it builds on its current
     * value.
     */
    private RFIDResults ConfigureBlockEraseAccessParams(TagAccess.BlockEraseAccessParams blockEraseAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short AccessStopCount) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        int accessParamIndex = 1;
        if (isaccessPasswordParam) {
            ++accessParamIndex;
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }
        AccessOperations opParam = new AccessOperations();
        opParam.Enabled = 1;
        opParam.AccessOpType = 7;
        opParam.blockEraseStruct.membank = (byte) blockEraseAccessParams.getMemoryBank().getValue();
        // wordCount is a signed byte, so counts above 127 words wrap to negative values. An odd
        // byte count is rounded down: 5 bytes gives 2 words.
        opParam.blockEraseStruct.wordCount = (byte) (blockEraseAccessParams.getByteCount() / 2);// Word Octet
        // One packet is expected per started group of 4 words. 1–3 words gives 1, 5 words gives
        // 5/4 + 1 = 2, 8 words gives 2, and 0 words adds nothing.
        if (opParam.blockEraseStruct.wordCount >= 1 && opParam.blockEraseStruct.wordCount < 4) 
        {
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        } 
        else if (opParam.blockEraseStruct.wordCount % 4 != 0) 
        {
            ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) ((opParam.blockEraseStruct.wordCount) / 4 + 1);
        } 
        else
            ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) ((opParam.blockEraseStruct.wordCount) / 4);


        opParam.blockEraseStruct.wordPointer = (short) blockEraseAccessParams.getOffset();
        opParam.AccessCriteriaIdx = (byte) accessCriteriaId;
        opParam.AccessStopCount = AccessStopCount;
        short paramID = (short) (768 + accessParamIndex);
        try {
            ngeApi.NGE_setParam(paramID, opParam);
        } catch (OperationFailureException e) {
        } catch (Exception e) {
            result = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return result;

    }

    /**
     * Returns the access-parameter bitmask rather than a result code. With a password this is bits
     * 0 and 1 (3); without one it is bit 0 (1). If the write fails, the operation bit is left out.
     */
    private long ConfigureKillAccessParams(TagAccess.KillAccessParams killAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short accessStopCount ) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        // Resets the packet count before counting the password and kill packets.
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0 ;
        BitSet selectedBitMaskArray=new BitSet(64);
        int accessParamIndex = 1;
        if(isaccessPasswordParam)
        {
            selectedBitMaskArray.set(accessParamIndex - 1, true);
            ++accessParamIndex;
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }
        AccessOperations serialParams = new AccessOperations();
        serialParams.Enabled = 1;
        serialParams.AccessOpType = 3;
        serialParams.killStruct.password = killAccessParams.getKillPassword();
        // recom is always sent as 0.
        serialParams.killStruct.recom = 0;

        serialParams.AccessCriteriaIdx = (byte) accessCriteriaId;
        serialParams.AccessStopCount = accessStopCount;

        short paramID = (short) (768 + accessParamIndex);
        try {
            ngeApi.NGE_setParam(paramID, serialParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
            selectedBitMaskArray.set(accessParamIndex-1,true);
        } catch (InvalidUsageException e) { }
        catch (OperationFailureException ex) {    }
          catch (Exception e) {
            LOGGER.log(Level.WARNING, "Failed to set ConfigureKillAccessParams. " + e.toString());
        } 
        return BitMaskArrayToULong(selectedBitMaskArray);
    }


    /**
     * Writes the lock operation to parameter 769, or 770 after a password parameter. The packet
     * count is reset first and then counts one packet for the password and one for the lock.
     */
    private RFIDResults ConfigureLockAccessParams(TagAccess.LockAccessParams lockAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short accessStopCount) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0 ;
		int accessParamIndex = 1;
        if(isaccessPasswordParam)
        {
			++accessParamIndex;
			++ngeApi.getInventoryOperation().ExpectedAccessPackets;
		}
        AccessOperations serialParams = new AccessOperations();
        serialParams.Enabled = 1;
        serialParams.AccessOpType = 4;
        serialParams.AccessCriteriaIdx = (byte) accessCriteriaId;
        serialParams.AccessStopCount =accessStopCount;
        serialParams.killStruct.password = (int)lockAccessParams.getAccessPassword();

        
        try 
        {
            int nMaskAction =0;
            // getLockPrivilege() must hold at least five entries, one per lock field 0–4. A
            // shorter array or a null entry throws inside this try and comes back as
            // RFID_API_PARAM_ERROR.
            for (int i = 0; i < 5; i++) {
            nMaskAction = GetMaskAction(nMaskAction, i, lockAccessParams.getLockPrivilege()[i]);
            }
            serialParams.lockStruct.maskAction = nMaskAction;

            short paramID = (short) (768 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, serialParams);
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;

        } catch (InvalidUsageException e) { 
        } catch (OperationFailureException ex) { 
        } catch (Exception e) {
            result = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return result;
    }


    /**
     * ORs one field's lock bits into uMaskAction, so the order of calls does not matter. Bits
     * 19–10 and 9–0 each hold five 2-bit pairs, and field n uses the pair shifted down by 2n.
     * Privilege 1 sets the high bit in both halves. Privilege 2 sets both bits in both halves.
     * Privilege 3 sets both high-half bits and the low bit of the lower pair. Privilege 4 sets
     * only the high bit of the upper pair. For example, field 2 with privilege 2 adds 0x0000C030.
     * Fields outside 0–4 and privilege values outside 1–4 add nothing.
     */
    private int GetMaskAction(int uMaskAction, int eDataField, LOCK_PRIVILEGE ePrivilege) {
        switch (eDataField) {
            case 0:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00080200;
                        break;
                    case 2:
                        uMaskAction |= 0x000C0300;
                        break;
                    case 3:
                        uMaskAction |= 0x000C0100;
                        break;
                    case 4:
                        uMaskAction |= 0x00080000;
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00020080;
                        break;
                    case 2:
                        uMaskAction |= 0x000300C0;
                        break;
                    case 3:
                        uMaskAction |= 0x00030040;
                        break;
                    case 4:
                        uMaskAction |= 0x00020000;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00008020;
                        break;
                    case 2:
                        uMaskAction |= 0x0000C030;
                        break;
                    case 3:
                        uMaskAction |= 0x0000C010;
                        break;
                    case 4:
                        uMaskAction |= 0x00008000;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00002008;
                        break;
                    case 2:
                        uMaskAction |= 0x0000300C;
                        break;
                    case 3:
                        uMaskAction |= 0x00003004;
                        break;
                    case 4:
                        uMaskAction |= 0x00002000;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (ePrivilege.getValue()) {
                    case 1:
                        uMaskAction |= 0x00000802;
                        break;
                    case 2:
                        uMaskAction |= 0x00000C03;
                        break;
                    case 3:
                        uMaskAction |= 0x00000C01;
                        break;
                    case 4:
                        uMaskAction |= 0x00000800;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return uMaskAction;
    }


    /**
     * Locks memory on the tag whose ID is tagID. It follows the same pattern as BlockEraseWait:
     * errors come only through the returned code, and triggerInfo is replaced by a fixed stop
     * trigger.
     */
    public RFIDResults LockWait(String tagID, TagAccess.LockAccessParams lockAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;

        // Returns before the status reset at the end, leaving the inventory state untouched.
        if (ngeApi.getInventoryOperation().IsInventoryOperation) 
        {
            result = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return result;

        }

        if (null == tagID) 
        {

            /* Input id is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try { throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else if (0 == tagID.length()) 
        {
            /* Input id length is zero */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try {throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) { }

        } else if (0 != tagID.length() % 2) 
        {
            /* Input id length is invalid */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try { throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) { }

        } else if (null == lockAccessParams) 
        {
            /* Access Params is null */
            result = RFIDResults.RFID_API_PARAM_ERROR;
            try { throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) { }
        } else 
        {
            try 
            {
                new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_LockAccessParams = lockAccessParams;
                boolean isAccessPasswordParam = false;
                int accessCriteriaId = 0;
                int selectOpsBitMask = 0;
                short invParamsIndex = 0;
                int accessparamsindex=0;

                // Bit 0 marks the password parameter when one is used and the next bit marks the
                // lock. The mask is 3 with a password and 1 without.
                BitSet selectedBitMaskArray = new BitSet(64);

                accessCriteriaId = ConfigureAccessCriteria(tagID);

                /* If user desires password access,then configure first */
                if (0 !=  lockAccessParams.getAccessPassword()) 
                {
                    result = ConfigureAccessPasswordParams(lockAccessParams.getAccessPassword());
                    if (RFIDResults.RFID_API_SUCCESS != result) 
                    {
                        LOGGER.log(Level.INFO, "LockWait: Faild to ConfigureAccessPasswordParams :" + result.toString());
                        // Early returns here and below skip the status reset and
                        // performReaderAction(6) at the end.
                        return result;
                    }
                    selectedBitMaskArray.set(accessparamsindex, true);
                    accessparamsindex++;
                    isAccessPasswordParam = true;
                }

                /* Configure Access Operation */
                result = ConfigureLockAccessParams(lockAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 1);
                if (RFIDResults.RFID_API_SUCCESS != result) 
                {
                    return result;
                }
                selectedBitMaskArray.set(accessparamsindex, true);
                accessparamsindex++;
                /* Configure Select Filters */
                selectOpsBitMask = ConfigureSelectFilters(tagID);

                // Among the methods shown, only the lock path makes this call, and it comes before
                // the antenna setup.
                ngeApi.DisableOlios();

                if (null != antennaInfo) 
                {
                    for (short antennaid : antennaInfo.getAntennaID()) 
                    {
                        invParamsIndex = ConfigureInventoryParams(antennaid);
                        UpdateAntennaConfigForAccessEvents(antennaid, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                } else
                {
                    for (short i = 1; i <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); i++) 
                    {
                        invParamsIndex = ConfigureInventoryParams(i);
                        UpdateAntennaConfigForAccessEvents(i, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMaskArray));
                    }
                }

                EnablePacketTypeForAccess();

                /* Start RF Operation */
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short) 1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                if (null != triggerInfo && null != triggerInfo.StopTrigger) {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                ngeApi.getInventoryOperation().setIsAccessOperation(true);
                // 4 must match the AccessOpType written in ConfigureLockAccessParams.
                ngeApi.getInventoryOperation().setAccessOperationType(4);
                ngeApi.setInventoryStatus(true);

                API3TransportWrapper.performReaderAction(5);


                /* Invoke Start method */
                result = Start(triggerInfo);
                if (RFIDResults.RFID_API_SUCCESS == result) 
                {
                    TagData tag = new TagData();
                    result = GetAccessInfoTagData(tagID, tag);
                    if (RFIDResults.RFID_API_SUCCESS == result) 
                    {
                        // Tag IDs are compared ignoring case, so upper and lower hex digits match.
                        if (null == tag || !tagID.toLowerCase().equals(tag.getTagID().toLowerCase()) || tag.getOpStatus() != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) 
                        {
                            result = GetRFIDErrorFromAcessResult(tag.getOpStatus());
                        } else {
                            result = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                } 
                else 
                {
                    // some error occured while starting the inventory
                    ngeApi.getInventoryOperation().IsAccessOperation = false;

                }
            } catch (Exception e) {
                result = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }
        // Also runs after validation failures, so the status is cleared even when no operation was
        // started.
        ngeApi.setInventoryStatus(false);

        API3TransportWrapper.performReaderAction(6);
        return result;

    }

}
