package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Builds reader parameters for tag writes and pre-filters and pushes them through NGEApi. The
 * fields keep the last values used by Write and ConfigSelectFilters.
 */
public class NGEAdapter implements EventListener {

    // reference the logger
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    @SuppressWarnings("unused")
    public int ngeAdapter_ConfigSelectFilters_filterParamIndex;
    @SuppressWarnings("unused")
    public RfidGlobalData rfidGlobalData;
    TagData ngeAdapter_Write_TagData;
    protected Antennas.SingulationControl ngeAdapter_ConfigSelectFilters_singulationControl;
    private NGEApi ngeApi;

    TagAccess.Sequence.Operation operation_ngeAdapter_addSequence;
    int operationSequence_ngeAdapter_addSequence;

    /**
     * Method to configure the multi word write access parameters in the reader
     *
     * @return RFResults.RFID_API_SUCCESS in case of success, else the error code.
     */
    private RFIDResults ConfigureWriteAccessParams(TagAccess.WriteAccessParams writeAccessParams,
                                                   boolean isaccessPasswordParam, int accessCriteriaId,
                                                   short accessStopCount) {
        // The counter is reset here and then counts one packet for a password param plus one per
        // written word. For example, 6 data bytes with a password give 1 + 3 = 4.
        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        BitSet accessParamBitMask;
        accessParamBitMask = new BitSet(64);
        // Access params start from index '1'; the password param, if any, takes that index
        int accessParamIndex = 1;
        if (isaccessPasswordParam)
        {
            accessParamIndex++;
            ngeApi.getInventoryOperation().ExpectedAccessPackets++;
        }
        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1;
        accessOpParams.AccessOpType = 11;
        accessOpParams.multiWordWriteStruct.membank = (byte) writeAccessParams.getMemoryBank().getValue();
        accessOpParams.accessStruct.password = (int) writeAccessParams.getAccessPassword();
        byte[] datainBytes = writeAccessParams.getWriteData();
        // Each pair of bytes becomes one 16-bit word in the reader's byte order, so 6 bytes give 3
        // words.
        short[] data = new short[(datainBytes.length) / 2];
        try {
            int j = 0;
            for (int i = 0; i < datainBytes.length; i += 2) {
                data[j++] = this.GetUshortFromTwoByteArray(datainBytes, i, isLittleEndian());
            }

            // wordCount is held in a byte, so the word count must fit that type.
            accessOpParams.multiWordWriteStruct.wordCount = (byte) ((datainBytes.length) / 2);
            // calculate the number of expected packets based on word count
            ngeApi.getInventoryOperation().ExpectedAccessPackets += accessOpParams.multiWordWriteStruct.wordCount;
            accessOpParams.multiWordWriteStruct.wordPointer = (short) writeAccessParams.getOffset();
            List<Short> tempList = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                tempList.add(data[i]);
            }
            accessOpParams.multiWordWriteStruct.data = tempList;
            accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
            accessOpParams.AccessStopCount = accessStopCount;
            // Without a password this writes param 769. With a password the write moves to 770.
            short paramID = (short) (768 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, accessOpParams);

        } catch (InvalidUsageException e) {

        } catch (OperationFailureException e) {

        } catch (Exception ex) {
            // Only exceptions other than the two usage and operation failures turn into
            // RFID_API_PARAM_ERROR. Those two leave the result at success.
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rFIDResults;
    }

    /**
     * Sync API to Write data to the specified tag in the antenna field of view.
     * Blocks until the operation is complete.
     *
     * @param tagID             is the ID of the tag to write to; must not be null or empty.
     * @param writeAccessParams identifies the capabilities and length of the data.
     * @param antennaInfo       is the ID of the antenna to be used for access operations.
     * @param triggerInfo       is replaced by a tag observation stop trigger with a 500 ms timeout.
     * @param tagData           contains the tag read results.
     * @return RFResults.RFID_API_SUCCESS in case of success, else the error code.
     */
    public RFIDResults WriteWait(String tagID, TagAccess.WriteAccessParams writeAccessParams, AntennaInfo antennaInfo,
                                 TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        // check if the reader is in inventory operations
        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            LOGGER.log(Level.INFO, "Failed to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        if (null == tagID) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException ex) {
            }
        } else if (0 == tagID.length()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException ex) {
            }
        } else if ((tagID.length() % 2) != 0) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;

            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams.getWriteData()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (0 == writeAccessParams.getWriteDataLength()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;

            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {
            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = tagAccess.new WriteAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;


            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 1;
            int selectOpsBitMask = 1;
            short invParamsIndex = 1;
            int accessparamsindex = 0;
            BitSet accessParamBitMask = new BitSet(64);

            accessCriteriaId = ConfigureAccessCriteria(tagID);

            // check if any access password has to be configured
            if (writeAccessParams.getAccessPassword() != 0) {
                rFIDResults = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                    return rFIDResults;
                }
                // Bit 0 of the access mask marks the password param and the write param takes the
                // next bit. The mask is 0b11 (3) with a password and 0b1 without one.
                accessParamBitMask.set(accessparamsindex, true);
                accessparamsindex += 1;
                isAccessPasswordParam = true;
            }

            // An access stop count of 1 limits this blocking write to a single access, while Write
            // passes 0.
            rFIDResults = ConfigureWriteAccessParams(writeAccessParams, isAccessPasswordParam,
                    accessCriteriaId,
                    (short) 0x01 /*accessStopCount*/);

            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                return rFIDResults;
            }
            accessParamBitMask.set(accessparamsindex, true);
            accessparamsindex += 1;

            // confugure the access dependent select filter
            selectOpsBitMask = ConfigureSelectFilters(tagID);

            ngeApi.DisableOlios();
            if (antennaInfo != null) {
                for (short antenna : antennaInfo.getAntennaID()) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    // Every antenna receives the same select mask and access mask, each paired
                    // with its own inventory param index.
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(accessParamBitMask));
                }
            } else {
                // Antennas are numbered from 1 up to the supported count when no antenna list is
                // given.
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(accessParamBitMask));
                }
            }

            // Enable packet type to recive access data
            EnablePacketTypeForAccess();
            // configure the stop trigger
            triggerInfo = new TriggerInfo();
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
            triggerInfo.StopTrigger.TagObservation.setN((short) 0x01);
            triggerInfo.StopTrigger.TagObservation.setTimeout((int) 500);

            // update the radio stop trigger info to the reader
            if (null != triggerInfo && null != triggerInfo.StopTrigger) {
                UpdateRadioStopTrigger(triggerInfo.StopTrigger);
            }

            // The access state and memory bank must be set before Start so that incoming access
            // packets are handled as a write.
            ngeApi.getInventoryOperation().setIsAccessOperation(true);
            ngeApi.getInventoryOperation().setAccessOperationType(11);
            ngeApi.getInventoryOperation().setSelectedMemoryBankAccessOperation(writeAccessParams.getMemoryBank().getValue());
            ngeApi.setInventoryStatus(true);
            // perform reader-action
            API3TransportWrapper.performReaderAction(5);
            rFIDResults = Start(triggerInfo);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                // On a failed start the access flag is cleared here. On success it stays set.
                ngeApi.getInventoryOperation().IsAccessOperation = false;
            } else {
                TagData tag = new TagData();
                if (tagData == null) {
                    tagData = new TagData();
                }
                rFIDResults = GetAccessInfoTagData(tagID, tag);
                if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
                    // Results are copied only when the returned tag ID matches, ignoring case, and
                    // the access succeeded. Any other status is mapped to an RFID error.
                    if (tag != null && tagID.equalsIgnoreCase(tag.getTagID()) && tag.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                        LOGGER.log(Level.INFO, "WRITE WAIT - 12");
                        tagData.m_sTagID = tag.getTagID();
                        tagData.m_AntennaID = tag.getAntennaID();
                        tagData.m_CRC = tag.getCRC();
                        tagData.m_ChannelIndex = tag.getChannelIndex();
                        tagData.m_eMemoryBank = tag.getMemoryBank();
                        tagData.m_eOpCode = tag.getOpCode();
                        tagData.m_eOpStatus = tag.m_eOpStatus;
                        tagData.m_MemoryBankData = tag.getMemoryBankData();
                    } else {
                        rFIDResults = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                    }
                }
            }
        }
        // Every path that does not return early reaches this point, including failed validation.
        // The early returns after a failed parameter setup skip it.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);
        return rFIDResults;
    }

    /**
     * Method to Perform Write Operation on the Tag Specified by the Filter Parameter
     *
     * @param writeAccessParams identifies the capabilities and length of the data.
     * @param accessFilter      contains the Tag Filter Parameter.
     * @param antennaInfo       is the ID of the antenna to be used for access operations.
     * @param triggerInfo       is replaced by an N attempts stop trigger.
     * @param tagData           is kept for the write results.
     * @return RFResults.RFID_API_SUCCESS in case of success, else the error code.
     */
    public RFIDResults Write(TagAccess.WriteAccessParams writeAccessParams, AccessFilter accessFilter,
                             AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        // check if the reader is in inventory operations
        if (ngeApi.getInventoryOperation().isInventoryOperation()) {
            LOGGER.log(Level.INFO, "Faild to start Access Operation. Inventory is in progress.");
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        if (null == writeAccessParams) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (null == writeAccessParams.getWriteData()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {
            }
        } else if (0 == writeAccessParams.getWriteDataLength()) {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;

            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {
            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = tagAccess.new WriteAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_WriteAccessParams = writeAccessParams;

            // No select filters are configured here. The tag is picked only through the access
            // criteria built from accessFilter, so the select mask stays 0.
            int selectOpsBitMask = 0;
            short invParamsIndex = 1;
            int accessparamsindex = 0;
            BitSet accessParamBitMask = new BitSet(64);
            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 1;

            accessCriteriaId = ConfigureAccessCriteria(accessFilter);
            // check if any access password has to be configured
            if (writeAccessParams.getAccessPassword() != 0) {
                rFIDResults = ConfigureAccessPasswordParams(writeAccessParams.getAccessPassword());
                if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                    return rFIDResults;
                }
                accessParamBitMask.set(accessparamsindex, true);
                accessparamsindex += 1;
                isAccessPasswordParam = true;
            }
            rFIDResults = ConfigureWriteAccessParams(writeAccessParams, isAccessPasswordParam, accessCriteriaId,
                    (short) 0x00 /*accessStopCount*/);
            if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                return rFIDResults;
            }
            accessParamBitMask.set(accessparamsindex, true);
            accessparamsindex += 1;

            ngeApi.DisableOlios();
            if (antennaInfo != null) {
                for (short antenna : antennaInfo.getAntennaID()) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask,
                            BitMaskArrayToULong(accessParamBitMask));
                }
            } else {
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    // update the inventory params and get the index to update for access criteria params
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask,
                            BitMaskArrayToULong(accessParamBitMask));
                }
            }

            // Enable packet type to recive access data
            EnablePacketTypeForAccess();
            // configure the stop trigger
            triggerInfo = new TriggerInfo();
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
            triggerInfo.StopTrigger.NumAttempts.setN((short) 0x01);

            // update the radio stop trigger info to the reader
            if (null != triggerInfo && null != triggerInfo.StopTrigger) {
                UpdateRadioStopTrigger(triggerInfo.StopTrigger);
            }

            ngeApi.getInventoryOperation().IsAccessOperation = true;
            ngeApi.getInventoryOperation().AccessOperationType = 11;
            ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = writeAccessParams.getMemoryBank().getValue();
            rFIDResults = Start(triggerInfo);
            // The access flag is cleared right after Start, whatever Start returned.
            ngeApi.getInventoryOperation().IsAccessOperation = false;

        }
        // The caller's tagData is stored even when validation failed.
        ngeAdapter_Write_TagData = tagData;
        return rFIDResults;
    }

    /**
     * These are bit positions within the tag reply used for the truncate calculation: the PC word
     * starts at bit 16 and the EPC at bit 32.
     */
    private final int TRUCATE_TAG_PCSTARTBIT = 16;
    private final int TRUCATE_TAG_PCCRCBIT_LEN = 21;
    private final int TRUCATE_TAG_EPCSTARTBIT = 32;

    boolean setTargetFromFilter = true;

    /**
     * Method to configure select filters in the reader
     *
     * @return the bit mask of the configured select params
     */
    public int ConfigSelectFilters(short antennaID, int filterParamIndex,
                                   Antennas.SingulationControl singulationControl) {
        BitSet selectBitMask = new BitSet(32);
        // An empty pre-filter list means no select params are written and the mask is 0.
        if (rfidGlobalData.getPreFilterList().size() == 0) {
            LOGGER.log(Level.INFO, "pre filter list is empty");
            return 0;
        } else if (rfidGlobalData.getPreFilterList().size() >= antennaID) {
            // Pre-filter lists are indexed by antennaID - 1, so antenna 1 uses entry 0. An antenna
            // beyond the list size gets no select params.
            TreeMap<Integer, PRE_FILTER> preFilters = (TreeMap<Integer, PRE_FILTER>) rfidGlobalData.getPreFilterList().get(antennaID - 1);
            if (preFilters != null) {
                for (Iterator<Integer> iter = preFilters.keySet().iterator(); iter.hasNext(); ) {
                    int preFilter = iter.next().intValue();
                    SelectOPs selectOPs = new SelectOPs();
                    selectOPs.Enable = 1;
                    if (preFilters.get(preFilter).filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        // Update the select params as per tagPattern
                        selectOPs.Target = (byte) ConvertRFIDAPI4ActionTargetToNGEActionTarget(preFilters.get(preFilter).filterActionParams.stateAwareParams.target);
                        selectOPs.Action = (byte) preFilters.get(preFilter).filterActionParams.stateAwareParams.stateAwareAction.getValue();
                        setTargetFromFilter = true;
                    } else if (preFilters.get(preFilter).filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                        // map the state unaware action to a state aware action
                        byte[] sMapUnware2Ware = {0x00, 0x01, 0x02, 0x05, 0x04, 0x06};
                        // Only state unaware action values 0 to 5 have an entry. The lookup sits
                        // outside the try below, so a larger value throws out of this method.
                        selectOPs.Action = sMapUnware2Ware[preFilters.get(preFilter).filterActionParams.stateUnawareAction.getValue()];
                        selectOPs.Target = (byte) singulationControl.getSession().getValue();
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                        singulationControl.Action.setPerformStateAwareSingulationAction(true);
                        singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_A);

                    } else {
                        // Filters with any other action use select action 0 on the current
                        // session, and singulation is set the same way as for state unaware
                        // filters.
                        singulationControl.Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_A);
                        singulationControl.Action.setPerformStateAwareSingulationAction(true);
                        singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
                        selectOPs.Target = (byte) singulationControl.getSession().getValue();
                        setTargetFromFilter = true;
                        selectOPs.Action = 0;
                    }
                    /* Set select as per tag pattern */
                    selectOPs.Membank = (byte) preFilters.get(preFilter).memoryBank.getValue();
                    if (preFilters.get(preFilter).memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
                    } else if (preFilters.get(preFilter).memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
                    } else if (preFilters.get(preFilter).memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
                    }


                    selectOPs.Pointer = preFilters.get(preFilter).bitOffset;

                    selectOPs.Mask = new ArrayList<>();
                    // One mask byte is taken per started byte of pattern. For example, a 12-bit
                    // pattern takes (12 + 7) / 8 = 2 bytes, so tagPattern must hold at least that
                    // many.
                    for (int i = 0; i < ((preFilters.get(preFilter).tagPatternBitCount + 7) / 8); i++) {
                        selectOPs.Mask.add(preFilters.get(preFilter).tagPattern[i]);
                    }

                    selectOPs.Length = (byte) preFilters.get(preFilter).tagPatternBitCount;

                    /* Update truncate offset if truncation is enabled */
                    if (preFilters.get(preFilter).truncateAction == TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE) {
                        int epcResponseLen = 0;
                        int tagMaskPCValue = 0;

                        // The PC value is taken from the mask only when the pattern starts at or
                        // before bit 16 and runs past bit 21, so it covers the PC length field.
                        // Otherwise a fixed PC value is assumed.
                        if ((preFilters.get(preFilter).bitOffset <= TRUCATE_TAG_PCSTARTBIT) &&
                                ((selectOPs.Length + preFilters.get(preFilter).bitOffset) > (TRUCATE_TAG_PCCRCBIT_LEN))) {
                            // Only whole mask bytes are packed, at most four, with the first byte
                            // in the top 8 bits. A 12-bit pattern therefore contributes only its
                            // first byte.
                            for (int i = 0; (i < 4) && (i < (selectOPs.Length / 8)); i++) {
                                tagMaskPCValue |= ((int) (selectOPs.Mask.get(i)) << ((3 - i) * 8));
                            }
                            // This aligns PC bit 16 with bit 31. Pointer 16 shifts by 0, and
                            // pointer 0 shifts by 16 so that mask bytes 2 and 3 land on top.
                            tagMaskPCValue <<= (TRUCATE_TAG_PCSTARTBIT - selectOPs.Pointer);
                        } else {
                            tagMaskPCValue = 0x30000000;
                        }
                        // EPC length field of the PC word, converted from words to bits
                        int tagEpcLegth = (((tagMaskPCValue & 0xF8000000) >> 27) * 16);
                        epcResponseLen = tagEpcLegth - ((selectOPs.Length + preFilters.get(preFilter).bitOffset) - TRUCATE_TAG_EPCSTARTBIT);
                        // A pattern reaching past the end of the EPC gives a negative length, and
                        // then no truncation is requested.
                        if (epcResponseLen >= 0) {
                            selectOPs.Truncate = (short) (epcResponseLen + TRUCATE_TAG_PCCRCBIT_LEN);
                        } else {
                            selectOPs.Truncate = 0;
                        }
                    } else {
                        selectOPs.Truncate = 0;
                    }
                    try {
                        // The param ID and the mask bit both follow filterParamIndex. A failed set
                        // leaves the index unchanged, so the next filter reuses that ID and bit.
                        ngeApi.NGE_setParam((short) (256 + filterParamIndex), selectOPs);
                        selectBitMask.set(filterParamIndex - 1, true);
                        filterParamIndex++;
                    } catch (OperationFailureException e) {

                    } catch (Exception ex) {
                    }
                    // At most 32 select params are written (IDs 257 to 288 when starting at index
                    // 1), so the result fits the 32-bit bit mask, bits 0 to 31.
                    if (filterParamIndex == 33) {
                        break;
                    }
                }
                // Every exit records the singulation control and the next free filter index, so
                // callers can read how far the index advanced.
                ngeAdapter_ConfigSelectFilters_singulationControl = singulationControl;
                ngeAdapter_ConfigSelectFilters_filterParamIndex = filterParamIndex;
                // Bit n stands for select param index n + 1. The long is cast to int, so a set bit
                // 31 gives a negative value.
                return (int) BitArrayToUint32(selectBitMask);
            } else {
                ngeAdapter_ConfigSelectFilters_singulationControl = singulationControl;
                ngeAdapter_ConfigSelectFilters_filterParamIndex = filterParamIndex;
                return 0;
            }
        }

        ngeAdapter_ConfigSelectFilters_singulationControl = singulationControl;
        ngeAdapter_ConfigSelectFilters_filterParamIndex = filterParamIndex;
        return 0;
    }

    private static List<Byte> convertBytesToList(byte[] bytes) {
        List<Byte> list = new ArrayList<>();
        for (byte b : bytes) {
            list.add(b);
        }
        return list;
    }

    /**
     * Maps by ordinal: 0 gives 4, and 1 to 4 give 0 to 3. Any other ordinal falls through to 0.
     */
    private int ConvertRFIDAPI4ActionTargetToNGEActionTarget(TARGET target) {
        int convertedValue = 0;
        switch (target.ordinal) {
            case 0:
            {
                convertedValue = 0x4;
            }
            break;
            case 1:
            {
                convertedValue = 0x0;
            }
            break;
            case 2:
            {
                convertedValue = 0x1;
            }
            break;
            case 3:
            {
                convertedValue = 0x2;
            }
            break;
            case 4:
            {
                convertedValue = 0x3;
            }
            break;
            default: {

            }
            break;
        }
        return convertedValue;
    }

    /**
     * Builds the value from the set bits. For example, bits 0 and 2 give 5. Bits above 63 shift
     * back to low positions, because Java masks the shift count.
     */
    public long BitArrayToUint32(BitSet bitSet) {
        long val = 0;
        for (int i = 0; i < bitSet.length(); i++) {
            val += (bitSet.get(i)) ? (1L << i) : 0;
        }
        return val;
    }

    /**
     * Writes a single disabled, all-zero entry at the first OLIO param ID. It returns 0 on every
     * path, including a failed set.
     */
    private int DisableOlios() {
        int index;
        OLIO_s thisOlio = new OLIO_s();

        thisOlio.enabled = 0;
        thisOlio.virtTxAnt = 0;
        thisOlio.virtRxAnt = 0;
        thisOlio.stopCondType = 0;
        thisOlio.stopCondValue = 0;
        thisOlio.txPwr = 0;
        thisOlio.selectOpsBitMask = 0;
        thisOlio.invParamIdx = 0;
        thisOlio.accessOpsBitMask = 0L;
        thisOlio.LPIdx = 0;

        try {
            ngeApi.NGE_setParam((short) Params.BIN_PARAM_OLIO_PARAM_MIN, thisOlio);
            index = 0;
        } catch (InvalidUsageException ex) {
            index = 0;
        } catch (OperationFailureException ex) {
            index = 0;
        } catch (Exception ex) {
            index = 0;
        }
        return index;
    }

}
