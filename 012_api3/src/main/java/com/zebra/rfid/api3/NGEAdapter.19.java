package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Adapts the tag-access calls to the reader's parameter interface. Each call builds its
 * parameters, runs one access operation and returns an RFIDResults code rather than throwing.
 */
public class NGEAdapter implements EventListener {
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;

    /**
     * Writes writeAccessParams to tags that match accessFilter. Null params, null data or
     * zero-length data return RFID_API_PARAM_ERROR without touching the reader. Any triggerInfo
     * passed in is replaced below.
     */
    public RFIDResults BlockWrite(TagAccess.WriteAccessParams writeAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;

        // Access operations are refused while an inventory is running. This return comes before
        // the reset at the end, so the inventory status is left unchanged.
        if (ngeApi.getInventoryOperation().IsInventoryOperation)
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;

        if (null == writeAccessParams) {

            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams.getWriteData()) {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (0 == writeAccessParams.getWriteDataLength())
        {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {
            }
        } else
        {

            try
            {
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = new TagAccess().new WriteAccessParams();
                // The caller's object is stored, so the instance made on the line above is dropped
                // at once.
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;

                boolean isAcessPasswordSet = false;
                short antennaIndex;
                int AccessCriteriaIndex = 1;
                int SelectFilterIndex = 0;
                short InvParamsIndex = 1;
                int AccessParamsIndex = 0;

                BitSet bitMask = new BitSet(64);

                //config access criteria
                AccessCriteriaIndex = this.ConfigureAccessCriteria(accessFilter);

                // A password of 0 means no password parameter is configured. The block-write
                // parameter then takes access-param slot 1 instead of 2.
                if(writeAccessParams.getAccessPassword() != 0)
                {
                    /*
                     *  If valid password is provided then setting the password param
                     */
                    Result = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                    if(Result != RFIDResults.RFID_API_SUCCESS)
                        return Result;
                    // Each configured access param sets the next bit of the mask: bit 0 only
                    // without a password, bits 0 and 1 with one. The mask is passed to every
                    // antenna below.
                    bitMask.set(AccessParamsIndex, true);
                    AccessParamsIndex++;
                    isAcessPasswordSet = true;
                }

                /*
                 *  Set the block write access param
                 */
                Result = ConfigureBlockWriteAccessParams(writeAccessParams, isAcessPasswordSet, AccessCriteriaIndex, (short) 0x00/*accessStopCount*/);
                if(Result != RFIDResults.RFID_API_SUCCESS)
                    return Result;
                bitMask.set(AccessParamsIndex, true);
                AccessParamsIndex++;

                /*
                 * if antennaInfo is null, then set configuration on all available antennas
                 */
                if(antennaInfo != null)
                {
                    for(short antenna : antennaInfo.getAntennaID())
                    {
                        /*
                         *  Set inventory params
                         */
                        InvParamsIndex = ConfigureInventoryParams(antenna);

                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antenna, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }
                else
                {
                    // Antenna IDs run from 1 up to the supported count inclusive.
                    for(antennaIndex = 1; antennaIndex <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaIndex++)
                    {
                        InvParamsIndex = ConfigureInventoryParams(antennaIndex);
                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antennaIndex, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();


                // The trigger is always rebuilt to stop after a single attempt, whatever the
                // caller passed.
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();

                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                triggerInfo.StopTrigger.NumAttempts.setN((short) 1);

                // Update the stop trigger
                if((triggerInfo != null) && (triggerInfo.StopTrigger != null))
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                // enable access operation and inventory event
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                // 6 matches the AccessOpType set in ConfigureBlockWriteAccessParams. BlockErase
                // uses 7 for both.
                ngeApi.getInventoryOperation().AccessOperationType = 6;

                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = writeAccessParams.getMemoryBank().getValue();

                // Status true and reader action 5 are set before Start. They are paired with
                // status false and action 6 at the end of the method.
                ngeApi.setInventoryStatus(true);
                API3TransportWrapper.performReaderAction(5);

                // Trigger start of tag access operation
                Result = Start(triggerInfo);

                // The access flag is cleared whatever Start returned.
                ngeApi.getInventoryOperation().IsAccessOperation = false;
            }
            catch (Exception e)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }

        // Runs after success, parameter errors and caught exceptions. The early returns above skip
        // it.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);

        return Result;
    }

    /**
     * Writes to the single tag whose ID is tagID and waits for its access result. tagID must be
     * non-empty with an even number of characters. The parameter checks throw into the outer catch
     * with Result already set to RFID_API_PARAM_ERROR, so the reset at the end still runs.
     */
    public RFIDResults BlockWriteWait( String tagID, TagAccess.WriteAccessParams writeAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;

        try
        {
            if (ngeApi.getInventoryOperation().IsInventoryOperation)
                return RFIDResults.RFID_INVENTORY_IN_PROGRESS;

            if (null == tagID)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");
            }
            else if (0 == tagID.length())
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            }
            else if (0 != tagID.length() % 2)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            }
            if (null == writeAccessParams)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            }
            if (null == writeAccessParams.getWriteData())
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            }
            if (0 == writeAccessParams.getWriteDataLength())
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            }


            try
            {
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = new TagAccess().new WriteAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;

                boolean isAcessPasswordSet = false;
                short antennaIndex;
                int AccessCriteriaIndex = 1;
                // Starts at 1 because this method configures select filters for tagID, unlike
                // BlockWrite, which leaves the index at 0.
                int SelectFilterIndex = 1;
                short InvParamsIndex = 1;
                int AccessParamsIndex = 0;

                BitSet bitMask = new BitSet(64);

                //config access criteria
                AccessCriteriaIndex = this.ConfigureAccessCriteria(tagID);

                if(writeAccessParams.getAccessPassword() != 0)
                {
                    /*
                     *  If valid password is provided then setting the password param
                     */
                    Result = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                    if(Result != RFIDResults.RFID_API_SUCCESS)
                        return Result;
                    bitMask.set(AccessParamsIndex, true);
                    AccessParamsIndex++;
                    isAcessPasswordSet = true;
                }

                /*
                 *  Set the block write access param
                 */
                Result = ConfigureBlockWriteAccessParams(writeAccessParams, isAcessPasswordSet, AccessCriteriaIndex, (short) 0x01/*accessStopCount*/);
                if(Result != RFIDResults.RFID_API_SUCCESS)
                    return Result;
                bitMask.set(AccessParamsIndex, true);
                AccessParamsIndex++;
                // This value is overwritten inside both antenna loops, which configure the select
                // filters again for each antenna.
                SelectFilterIndex = ConfigureSelectFilters(tagID);
                /*
                 * If antennaInfo is valid, then configure settings for those valid antennas
                 * Otherwise set configuration on all available antennas
                 */
                if(antennaInfo != null)
                {
                    for(short antenna : antennaInfo.getAntennaID())
                    {
                        /*
                         *  Set inventory params
                         */
                        InvParamsIndex = ConfigureInventoryParams(antenna);

                        /*
                         *  Set select criteria
                         */

                        SelectFilterIndex = ConfigureSelectFilters(tagID);

                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antenna, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }
                else
                {
                    for(antennaIndex = 1; antennaIndex <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaIndex++)
                    {
                        InvParamsIndex = ConfigureInventoryParams(antennaIndex);
                        /*
                         *  Set select criteria
                         */
                        SelectFilterIndex = ConfigureSelectFilters(tagID);
                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antennaIndex, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();


                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();

                // The operation stops after the tag is observed once, or when the 500 timeout
                // expires.
                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
                triggerInfo.StopTrigger.TagObservation.setN((short) 1);
                triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                // Update the stop trigger
                if((triggerInfo != null) && (triggerInfo.StopTrigger != null))
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }

                // enable access operation and inventory event
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                ngeApi.getInventoryOperation().AccessOperationType = 6;

                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = writeAccessParams.getMemoryBank().getValue();

                ngeApi.setInventoryStatus(true);
                API3TransportWrapper.performReaderAction(5);

                // Trigger start of tag access operation
                Result = Start(triggerInfo);

                // On failure the access flag is cleared here. On success it stays set while the
                // tag data is read.
                if( Result != RFIDResults.RFID_API_SUCCESS)
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false;
                }
                else
                {
                    TagData tag = new TagData();
                    /*
                     *  Fill the tag data from responses of antennas through access operation.
                     */
                    Result = GetAccessTagData( tagID, tag);
                    if(Result == RFIDResults.RFID_API_SUCCESS)
                    {
                        // Success also requires that the returned tag carries the requested ID and
                        // a successful operation status. Otherwise that status is mapped to the
                        // returned error code.
                        if((tag == null) || (!tagID.equals(tag.getTagID())) || (tag.m_eOpStatus != ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))
                        {
                            Result = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        catch(Exception e)
        {

        }


        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);

        return Result;
    }


    /**
     * Builds the block-write access parameter and sets ExpectedAccessPackets to the number of
     * access packets the operation should produce. The parameter is stored at ID 769, or at 770
     * when a password parameter occupies the first slot.
     */
    private RFIDResults ConfigureBlockWriteAccessParams( TagAccess.WriteAccessParams writeAccessParams, boolean isaccessPasswordParam, int accessCriteriaId, short AccessStopCount)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;
        // The count is reset here, so it reflects only the current operation: one packet for a
        // password, plus one for each started group of 4 data words.
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
        int accessParamIndex = 1;
        if(isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        AccessOperations accessOpParams = new AccessOperations();

        accessOpParams.Enabled = 1;
        accessOpParams.AccessOpType = 6;

        accessOpParams.blockWriteStruct.membank = (byte)writeAccessParams.getMemoryBank().getValue();
        accessOpParams.accessStruct.password = (int)writeAccessParams.getAccessPassword();

        // The write data is taken as byte pairs, giving one word per two bytes in the reader's
        // byte order. For example, 6 bytes become 3 words.
        short[] data = new short[writeAccessParams.getWriteDataLength()/2];
        try
        {
            int j=0;
            for(int i =0; i<writeAccessParams.getWriteDataLength(); i = i+2, j++)
            {
                data[j] = GetUshortFromTwoByteArray(writeAccessParams.getWriteData(), i, isLittleEndian());
            }
            accessOpParams.blockWriteStruct.wordCount = (byte) (writeAccessParams.getWriteDataLength() / 2);
            /*
             *  Up to 4 words of write data are sent in 1 packet, add no. of packets to expected access packet
             */
            if (accessOpParams.blockWriteStruct.wordCount >= 1 && accessOpParams.blockWriteStruct.wordCount < 4) {
                ngeApi.getInventoryOperation().ExpectedAccessPackets++;
            } else if (accessOpParams.blockWriteStruct.wordCount % 4 != 0) {
                ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) ((accessOpParams.blockWriteStruct.wordCount / 4) + 1);
            } else
                ngeApi.getInventoryOperation().ExpectedAccessPackets += (byte) (accessOpParams.blockWriteStruct.wordCount / 4);


            // The tag word offset is copied straight from the caller's offset.
            accessOpParams.blockWriteStruct.wordPointer = (short) writeAccessParams.getOffset();
            List<Short> temp = new ArrayList();
            for (short i : data)
                temp.add(i);
            accessOpParams.blockWriteStruct.data = temp;
            accessOpParams.AccessCriteriaIdx = (byte)accessCriteriaId;
            accessOpParams.AccessStopCount = AccessStopCount;

            short paramID = (short) (768 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, accessOpParams);
        }
        catch (OperationFailureException exception)
        {
        } catch (Exception e) {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
        }

        return Result;
    }

    /**
     * Erases blocks described by blockEraseAccessParams on tags matching accessFilter. Null params
     * return RFID_API_PARAM_ERROR. The structure mirrors BlockWrite but uses access type 7 and a
     * trigger with a 500 timeout.
     */
    public RFIDResults BlockErase(TagAccess.BlockEraseAccessParams blockEraseAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;

        if (ngeApi.getInventoryOperation().IsInventoryOperation)
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;

        if (null != blockEraseAccessParams)
        {

            try
            {
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = new TagAccess().new BlockEraseAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_BlockEraseAccessParams = blockEraseAccessParams;

                boolean isAcessPasswordSet = false;
                short antennaIndex;
                int AccessCriteriaIndex = 1;
                // Left at 0 because no select filter is configured for erase.
                int SelectFilterIndex = 0;
                short InvParamsIndex = 1;
                int AccessParamsIndex = 0;

                BitSet bitMask = new BitSet(64);

                //config access criteria
                AccessCriteriaIndex = this.ConfigureAccessCriteria(accessFilter);

                if(blockEraseAccessParams.getAccessPassword() != 0)
                {
                    /*
                     *  If valid password is provided then setting the password param
                     */
                    Result = ConfigureAccessPasswordParams(blockEraseAccessParams.getAccessPassword());
                    if(Result != RFIDResults.RFID_API_SUCCESS)
                        return Result;
                    bitMask.set(AccessParamsIndex, true);
                    AccessParamsIndex++;
                    isAcessPasswordSet = true;
                }

                /*
                 *  Set the block erase access param
                 */
                Result = ConfigureBlockEraseAccessParams(blockEraseAccessParams, isAcessPasswordSet, AccessCriteriaIndex, (short) 0x00/*accessStopCount*/);
                if(Result != RFIDResults.RFID_API_SUCCESS)
                    return Result;
                bitMask.set(AccessParamsIndex, true);
                AccessParamsIndex++;

                /*
                 * if antennaInfo is null, then set configuration on all available antennas
                 */
                if(antennaInfo != null)
                {
                    for(short antenna : antennaInfo.getAntennaID())
                    {
                        /*
                         *  Set inventory params
                         */
                        InvParamsIndex = ConfigureInventoryParams(antenna);

                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antenna, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }
                else
                {
                    for(antennaIndex = 1; antennaIndex <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaIndex++)
                    {
                        InvParamsIndex = ConfigureInventoryParams(antennaIndex);
                        /*
                         *  Enable access event on antenna for each configured option.
                         */

                        UpdateAntennaConfigForAccessEvents(antennaIndex, InvParamsIndex, SelectFilterIndex, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();

                // Any caller trigger is replaced: one attempt, with a 500 timeout.
                triggerInfo = new TriggerInfo();
                triggerInfo.StopTrigger = new StopTrigger();

                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                triggerInfo.StopTrigger.NumAttempts.setN((short) 1);
                triggerInfo.StopTrigger.NumAttempts.setTimeout(500);

                // Update the stop trigger
                if((triggerInfo != null) && (triggerInfo.StopTrigger != null))
                {
                    UpdateRadioStopTrigger(triggerInfo.StopTrigger);
                }


                // enable access operation and inventory event
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                ngeApi.getInventoryOperation().AccessOperationType = 7;

                ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockEraseAccessParams.getMemoryBank().getValue();

                ngeApi.setInventoryStatus(true);
                API3TransportWrapper.performReaderAction(5);

                // Trigger start of tag access operation
                Result = Start(triggerInfo);

                // Unlike BlockWrite, the access flag is cleared only when Start fails.
                if( Result != RFIDResults.RFID_API_SUCCESS)
                {
                    ngeApi.getInventoryOperation().IsAccessOperation = false;
                }
            }
            catch (Exception e)
            {
                Result = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }
        else
        {
            Result = RFIDResults.RFID_API_PARAM_ERROR;
            try
            {
                throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
            }
            catch (InvalidUsageException e)
            {
                e.printStackTrace();
            }
        }

        // As in BlockWrite, this reset runs on every path except the early returns.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);

        return Result;
    }

}
