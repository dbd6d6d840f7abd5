package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.Events;
import com.zebra.rfid.api3.eventHandling.ReadEvents;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

public class NGEAdapter implements EventListener
{
    private NGEApi ngeApi;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());

    public RfidGlobalData rfidGlobalData;
    /**
     * Static, so all adapters share one registration list and one event queue.
     */
    private static List<EventRegistration> eventRegistrationStatus = new ArrayList<>();// a list with info for each event
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<NGEEvents>();
    private Events events;

    /**
     * Checks run in a fixed order, and each runs only if all earlier ones succeeded, so the first
     * failure decides the result. Receive sensitivity and transmit power indices are zero-based:
     * valid values are 0 to length-1.
     */
    public RFIDResults validateAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
    {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        rfidStatus = IsValidAntenna(antennaID);
        // Capabilities are populated before any capability array is read, even when the antenna
        // check already failed.
        PopulateReaderCapabilities();

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            if(antennaRFConfig.receiveSensitivityIndex < 0
                    || antennaRFConfig.receiveSensitivityIndex >= rfidGlobalData.readerCapabilities.getReceiveSensitivityValues().length)
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            if(antennaRFConfig.transmitPowerIndex < 0
                    || antennaRFConfig.transmitPowerIndex >= rfidGlobalData.readerCapabilities.getTransmitPowerLevelValues().length)
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            if(rfidGlobalData.readerCapabilities.isHoppingEnabled())
            {
                // Starts out as a failure and succeeds only if the index equals a hop table ID.
                // The index is compared with the table ID, not with the table's position in the
                // list.
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                int nIndex;
                for(nIndex = 0; nIndex < rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length(); nIndex++)
                {
                    if(antennaRFConfig.transmitFrequencyIndex == ((FrequencyHopTable) rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.get(nIndex)).getHopTableID())
                    {
                        rfidStatus = RFIDResults.RFID_API_SUCCESS;
                        break;
                    }
                }

                if(RFIDResults.RFID_API_PARAM_OUT_OF_RANGE == rfidStatus)
                {
                    // Frequency Hop table index is invalid

                }
            }
            else
            {
                // Fixed-frequency indices are one-based. For example, with 4 fixed frequencies
                // only 1 to 4 pass.
                if((antennaRFConfig.transmitFrequencyIndex >= 1)
                        && (antennaRFConfig.transmitFrequencyIndex <= rfidGlobalData.readerCapabilities.getFixedFreqValues().length))
                {
                    rfidStatus = RFIDResults.RFID_API_SUCCESS;
                }
                else
                {
                    rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                }
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            // Only the first RF mode table (index 0) is consulted.
            if(antennaRFConfig.rfModeTableIndex >= rfidGlobalData.readerCapabilities.RFModes.getRFModeTableInfo(0).length())
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            RFModeTable pRFModeTableEntry = (RFModeTable) rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.get(0);
            // When the RF mode allows a single Tari value (min == max), a non-zero Tari must equal
            // it exactly, or the result is PARAM_ERROR. For example, with min = max = 25000, a
            // Tari of 12500 is rejected here.
            if((pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).minTariValue == pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).maxTariValue)
                    && antennaRFConfig.tari != 0
                    && antennaRFConfig.tari != pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).minTariValue)
            {
                // Tari has to be zero or between min & max values associated with the RFMode Index
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            }
            else
            {
                // Otherwise a non-zero Tari must lie within [min, max], or the result is
                // OUT_OF_RANGE. Zero is always accepted at this step.
                if(antennaRFConfig.tari != 0
                        && (antennaRFConfig.tari < pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).minTariValue
                        || antennaRFConfig.tari > pRFModeTableEntry.getRFModeTableEntryInfo((int)antennaRFConfig.rfModeTableIndex).maxTariValue))
                {
                    rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                }
                else
                {
                    rfidStatus = RFIDResults.RFID_API_SUCCESS;
                }
            }
        }

        return rfidStatus;
    }

    /**
     * Synchronous block permalock on the tag whose ID is given. It waits for one tag observation
     * and then reads back the access result. It is refused while an inventory is running.
     */
    public RFIDResults BlockPermaLockWait(String tagID, TagAccess.BlockPermalockAccessParams blockPermalockAccessParams,
                                             AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData)
    {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        int AccessCriteriaId = 1;
        int AccessPasswordIndex = 1;
        short invParamIndex = 1;
        boolean isAccessPassword = false;
        int selectOpsBitMask = 1;

        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            rFIDResults = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return rFIDResults;
        }

        // Each invalid argument only sets the result code; the exception is created and caught on
        // the spot, so the caller sees only RFID_API_PARAM_ERROR.
        if(null == tagID)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is null","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(0 == tagID.length())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is empty","ERROR_PARAMETER_EMPTY");
            } catch (InvalidUsageException e) {}
        }
        else  if(tagID.length() % 2 != 0)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {}
        }
        else  if(null == blockPermalockAccessParams)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(null == blockPermalockAccessParams.getMask())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(0 == blockPermalockAccessParams.getMaskLength())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {}
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = tagAccess.new BlockPermalockAccessParams();
                // currentAccessOpInfo ends up referring to the caller's params object itself.
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = blockPermalockAccessParams;

                isAccessPassword = false;

                // New bit mask for NGE
                BitSet bitMask = new BitSet(64);


                AccessCriteriaId = 1;
                // AccessPasswordIndex is used from here on as the next free bit position in
                // bitMask.
                AccessPasswordIndex = 0;

                AccessCriteriaId = ConfigureAccessCriteria(tagID);

                if(blockPermalockAccessParams.getAccessPassword() != 0)
                {
                    rFIDResults = ConfigureAccessPasswordParams(blockPermalockAccessParams.getAccessPassword());

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        LOGGER.log(Level.INFO,"BlockPermalock: Failed to ConfigureAccessPasswordParams :"
                                + rFIDResults.toString());
                        return rFIDResults;
                    }
                    isAccessPassword = true;
                    bitMask.set(AccessPasswordIndex++, true);
                }

                // Access stop count is 1 here, while BlockPermaLock passes 0.
                rFIDResults = ConfigureBlockPermaLockAccessParams(blockPermalockAccessParams, isAccessPassword, AccessCriteriaId, (short)1);
                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                    bitMask.set(AccessPasswordIndex++, true);
                    selectOpsBitMask = 1;

                    selectOpsBitMask = ConfigureSelectFilters(tagID);

                    short antenna;
                    if(antennaInfo != null)
                    {
                        for(int i = 0; i < antennaInfo.getAntennaID().length; ++i)
                        {
                            antenna = antennaInfo.getAntennaID()[i];
                            invParamIndex = ConfigureInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }
                    else
                    {
                        // Antenna IDs are one-based, from 1 up to the supported antenna count.
                        for(antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                        {
                            invParamIndex = ConfigureInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }

                    rFIDResults = EnablePacketTypeForAccess();

                    // The triggerInfo argument is replaced: the stop trigger is always one tag
                    // observation with a timeout of 500.
                    triggerInfo = new TriggerInfo();
                    triggerInfo.StopTrigger = new StopTrigger();
                    triggerInfo.StopTrigger.setDurationMilliSeconds(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT.getValue());
                    triggerInfo.StopTrigger.TagObservation.setN((short)1);
                    triggerInfo.StopTrigger.TagObservation.setTimeout(500);

                    if(triggerInfo != null && triggerInfo.StopTrigger != null)
                    {
                        rFIDResults = UpdateRadioStopTrigger(triggerInfo.StopTrigger);

                    }

                    // Making it true just before the start
                    ngeApi.getInventoryOperation().IsAccessOperation = true;
                    // Operation type 8 must stay in step with AccessOpType 8 set in
                    // ConfigureBlockPermaLockAccessParams.
                    ngeApi.getInventoryOperation().AccessOperationType = 8;
                    ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockPermalockAccessParams.getMemoryBank().getValue();

                    rFIDResults = Start(triggerInfo);

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        // The access flag is cleared when Start fails, so later operations are not
                        // treated as a running access.
                        ngeApi.getInventoryOperation().IsAccessOperation = false;
                        return rFIDResults;
                    }
                    else
                    {
                        // Get the tag data
                        TagData tag = new TagData();

                        // Tag data counts as success only when its tag ID equals the requested
                        // tagID and its op status is ACCESS_SUCCESS. Otherwise the error is mapped
                        // from the op status.
                        rFIDResults = GetAccessTagData(tagID, tag);

                        if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                        {
                            if (tag != null && tagID.equals(tag.getTagID()) && tag.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)
                            {
                                tagData = tag;
                                tagData.m_sTagID = tag.getTagID();
                                tagData.m_AntennaID = tag.getAntennaID();
                                tagData.m_CRC = tag.getCRC();
                                tagData.m_ChannelIndex = tag.getChannelIndex();
                                tagData.m_eMemoryBank = tag.getMemoryBank();
                                tagData.m_eOpCode = tag.getOpCode();
                                tagData.m_MemoryBankData = tag.getMemoryBankData();
                            }
                            else
                            {
                                rFIDResults = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                            }
                        }
                    }
                }
                return rFIDResults;
            }
            catch(Exception ex)
            {
                rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
                return rFIDResults;
            }
        }
        return rFIDResults;
    }

    /**
     * Writes the block permalock operation into reader access parameter slot 0x300 + index. The
     * index is 1, or 2 when an access password already holds slot 1. ExpectedAccessPackets counts
     * one packet per configured operation, so it is 2 with a password and 1 without. It is
     * incremented only after NGE_setParam returns.
     */
    private RFIDResults ConfigureBlockPermaLockAccessParams(TagAccess.BlockPermalockAccessParams blockPermalockAccessParams,
                                                         boolean isaccessPasswordParam, int accessCriteriaId, short AccessStopCount)
    {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        short paramID = 0;
        int accessParamIndex = 1;


        ngeApi.getInventoryOperation().ExpectedAccessPackets = 0;

        // the access password, if set, takes the first access parameter slot
        if(isaccessPasswordParam)
        {
            ++accessParamIndex;
            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }


        AccessOperations accessOpParams = new AccessOperations();
        accessOpParams.Enabled = 1;
        accessOpParams.AccessOpType = 8;

        accessOpParams.blockPermaLockStruct.membank = (byte)blockPermalockAccessParams.getMemoryBank().getValue();
        // These values are narrowed to the struct's field widths, so out-of-range values wrap. For
        // example, a byte count of 200 is stored as -56.
        accessOpParams.blockPermaLockStruct.blockPointer = (short)blockPermalockAccessParams.getByteOffset();
        accessOpParams.blockPermaLockStruct.blockRange = (byte)blockPermalockAccessParams.getByteCount();

        if(blockPermalockAccessParams.getReadLock()) {
            accessOpParams.blockPermaLockStruct.readLock = 1;
        }
        else {
            accessOpParams.blockPermaLockStruct.readLock = 0;
        }

        accessOpParams.accessStruct.password = (int) blockPermalockAccessParams.getAccessPassword();


        // The mask length is a byte count, and each pair of bytes becomes one 16-bit word in the
        // reader's byte order. For example, a 4-byte mask gives 2 words, from bytes 0-1 and 2-3.
        short[] data = new short[blockPermalockAccessParams.getMaskLength() / 2];
        try {
            int j = 0;
            for (int i = 0; i < blockPermalockAccessParams.getMaskLength(); i += 2) {
                data[j++] = GetUshortFromTwoByteArray(blockPermalockAccessParams.getMask(), i, isLittleEndian());
            }

            List<Short> tempList = new ArrayList<>();
            for (short val : data) {
                tempList.add(val);
            }
            accessOpParams.blockPermaLockStruct.mask = tempList;
            accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
            accessOpParams.AccessStopCount = AccessStopCount;

            paramID = (short) (0x300 + accessParamIndex);
            ngeApi.NGE_setParam(paramID, accessOpParams);

            ++ngeApi.getInventoryOperation().ExpectedAccessPackets;
        }
        catch (InvalidUsageException ex) {}
        catch (OperationFailureException ex) {}
        catch (Exception ex) {}

        return rFIDResults;
    }

    /**
     * Block permalock using an AccessFilter instead of a tag ID. It returns right after Start and
     * does not read back tag data. No select filters are configured, and inventory parameters come
     * from ConfigureAccessEventInventoryParams.
     */
    public RFIDResults BlockPermaLock(TagAccess.BlockPermalockAccessParams blockPermalockAccessParams,
                                         AccessFilter accessFilter, AntennaInfo antennaInfo,
                                         TriggerInfo triggerInfo, TagData tagData)
    {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        int AccessCriteriaId = 1;
        int AccessPasswordIndex = 1;
        short invParamIndex = 1;
        boolean isAccessPassword = false;
        int selectOpsBitMask = 1;

        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            rFIDResults = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return rFIDResults;
        }

        if(null == blockPermalockAccessParams)
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams is null","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(null == blockPermalockAccessParams.getMask())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {}
        }
        else if(0 == blockPermalockAccessParams.getMaskLength())
        {
            rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("WriteWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
            } catch (InvalidUsageException e) {}
        }
        else
        {
            try
            {
                TagAccess tagAccess = new TagAccess();
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = tagAccess.new BlockPermalockAccessParams();
                rfidGlobalData.currentAccessOpInfo.m_BlockPermalockAccessParams = blockPermalockAccessParams;

                isAccessPassword = false;

                // New bit mask for NGE
                BitSet bitMask = new BitSet(64);


                AccessCriteriaId = 1;
                AccessPasswordIndex = 0;

                AccessCriteriaId = ConfigureAccessCriteria(accessFilter);

                if(blockPermalockAccessParams.getAccessPassword() != 0)
                {
                    rFIDResults = ConfigureAccessPasswordParams(blockPermalockAccessParams.getAccessPassword());

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        return rFIDResults;
                    }
                    isAccessPassword = true;
                    bitMask.set(AccessPasswordIndex++, true);
                }

                rFIDResults = ConfigureBlockPermaLockAccessParams(blockPermalockAccessParams, isAccessPassword, AccessCriteriaId, (short)0);
                if (rFIDResults == RFIDResults.RFID_API_SUCCESS)
                {
                    bitMask.set(AccessPasswordIndex++, true);
                    // Stays 1 because no select filters are built on this path.
                    selectOpsBitMask = 1;

                    short antenna;
                    if(antennaInfo != null)
                    {
                        for(int i = 0; i < antennaInfo.getAntennaID().length; ++i)
                        {
                            antenna = antennaInfo.getAntennaID()[i];
                            invParamIndex = ConfigureAccessEventInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }
                    else
                    {
                        for(antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++)
                        {
                            invParamIndex = ConfigureAccessEventInventoryParams(antenna);

                            rFIDResults = UpdateAntennaConfigForAccessEvents(antenna, invParamIndex, selectOpsBitMask,
                                    BitMaskArrayToULong(bitMask));
                        }
                    }

                    rFIDResults = EnablePacketTypeForAccess();

                    triggerInfo = new TriggerInfo();
                    triggerInfo.StopTrigger = new StopTrigger();
                    // The stop trigger is always one attempt with a timeout of 500, whatever the
                    // caller passed in.
                    triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
                    triggerInfo.StopTrigger.NumAttempts.setTimeout(500);
                    triggerInfo.StopTrigger.NumAttempts.setN((short)1);

                    if(triggerInfo != null && triggerInfo.StopTrigger != null)
                    {
                        rFIDResults = UpdateRadioStopTrigger(triggerInfo.StopTrigger);

                    }

                    // Making it true just before the start
                    ngeApi.getInventoryOperation().IsAccessOperation = true;
                    ngeApi.getInventoryOperation().AccessOperationType = 8;
                    ngeApi.getInventoryOperation().SelectedMemoryBankAccessOperation = blockPermalockAccessParams.getMemoryBank().getValue();

                    rFIDResults = Start(triggerInfo);

                    if(rFIDResults != RFIDResults.RFID_API_SUCCESS)
                    {
                        ngeApi.getInventoryOperation().IsAccessOperation = false;
                    }

                    return rFIDResults;
                }
                return rFIDResults;

            }
            catch(Exception ex)
            {
                rFIDResults = RFIDResults.RFID_API_PARAM_ERROR;
                return rFIDResults;
            }
        }
        return rFIDResults;
    }

    /**
     * Enables a GPI port when gpiEnable is exactly 0x01; any other value disables it. portNumber
     * is one-based (1 to m_nNumGPIPorts) and must also match the index of a known GPI. A null or
     * empty GPI list, or any exception, gives RFID_CONFIG_SET_FAILED.
     */
    protected RFIDResults RFID_EnableGPIPort(int portNumber, byte gpiEnable)
    {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        if(portNumber <= 0 || portNumber > rfidGlobalData.readerCapabilities.m_nNumGPIPorts)
        {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        }

        if(rfidStatus == RFIDResults.RFID_API_SUCCESS)
        {
            try
            {
                if(rfidGlobalData.getGpiPorts() != null && rfidGlobalData.getGpiPorts().size() > 0)
                {
                    GPI gpi = null;
                    for(GPI val : rfidGlobalData.getGpiPorts()) {
                        if(val.getIndex() == portNumber) {
                            gpi = val;
                            break;
                        }
                    }
                    if(gpi != null)
                    {
                        if(gpiEnable == 0x01)
                        {
                            gpi.setIsEnabled(true);
                        }
                        else
                        {
                            gpi.setIsEnabled(false);
                        }
                        // The port state is reset to unknown after every enable or disable.
                        gpi.setPortState(PORT_STATE.GPI_PORT_STATE_UNKNOWN);
                    }
                    else
                    {
                        rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                }
                else
                {
                    rfidStatus = RFIDResults.RFID_CONFIG_SET_FAILED;
                }
            }
            catch (Exception ex)
            {
                rfidStatus = RFIDResults.RFID_CONFIG_SET_FAILED;
            }
        }

        return rfidStatus;
    }

    /**
     * Queues a tag read event only when a TAG_READ_EVENT registration exists and is registered;
     * otherwise the event is dropped. The queue has no capacity limit, so add does not block here.
     */
    @Override
    public void eventReadNotify(ReadEvents readEvents)
    {
        EventRegistration readEvent = null;

        for(EventRegistration temp : eventRegistrationStatus) {
            if(temp.EVENT_TYPE.equals(NGE_EVENT_TYPE.TAG_READ_EVENT)) {
                readEvent = temp;
                break;
            }
        }

        if(readEvent != null && readEvent.IsRegistred == true && eventsQueue != null)
        {
            NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.TAG_READ_EVENT, readEvents);
            if(eventsQueue != null)
                eventsQueue.add(events);
        }
    }

}
