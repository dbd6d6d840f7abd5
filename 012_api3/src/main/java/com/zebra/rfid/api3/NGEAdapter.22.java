package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.logging.Level;

public class NGEAdapter implements EventListener {

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());

    private NGEApi ngeApi;

    public RfidGlobalData rfidGlobalData;

    List<String> channels;

    // Operation and index last recorded by RFID_AddOperationToAccessSequence
    TagAccess.Sequence.Operation operation_ngeAdapter_addSequence;
    int operationSequence_ngeAdapter_addSequence;

    /**
     * Turns the stored access sequence into reader access parameters, binds them to the antennas
     * and starts the operation. This is refused while an inventory runs. It returns
     * RFID_ACCESS_SEQUENCE_EMPTY when the sequence is missing or yields no entries.
     */
    public RFIDResults RFID_PerformSequence(AccessFilter accessFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) {
        // The queue is purged before the in-progress check, so it is emptied even when the call is
        // refused.
        PurgeQueue();
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        if (ngeApi.getInventoryOperation().IsInventoryOperation) {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        // The previous list is dropped here, so an empty-sequence result also leaves AccessOptInfo
        // empty.
        ngeApi.getInventoryOperation().AccessOptInfo = new ArrayList<>();
        // One bit is set per entry appended to AccessOptInfo, in the same order, so index always
        // equals the list size. If an entry is added without its bit, or the reverse, the mask no
        // longer lines up with the parameter IDs.
        BitSet bitMask = new BitSet(64);

        short antenna;
        int selectOpsBitMask = 0;
        short invParamsIndex = 0;
        int accessCriteriaId = 0;
        int index = 0;
        // A null trigger leaves the previously stored trigger info in place, and that is what is
        // used for the stop trigger and Start below.
        if (triggerInfo != null) {
            rfidGlobalData.setTriggerInfo(triggerInfo);
        }

        if (rfidGlobalData.OpSequence == null || rfidGlobalData.OpSequence.size() == 0) {
            rFIDResults = RFIDResults.RFID_ACCESS_SEQUENCE_EMPTY;
        }

        if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
            AccessOperations accessOpParams = null;
            // All operations of one run share this single access criteria index.
            accessCriteriaId = ConfigureAccessCriteria(accessFilter);

            index = 0;

            for (int opt : rfidGlobalData.OpSequence.keySet()) {
                accessOpParams = null;
                // Handled codes are 0, 1, 2, 3, 4, 5, 7, 20 and 21. Every other code, including 6,
                // is skipped silently.
                switch (rfidGlobalData.OpSequence.get(opt).getAccessOperationCode().getValue()) {
                    case 0: // read
                        // A nonzero access password adds a separate password entry, with its own
                        // bit, ahead of the operation itself. The operation also carries the
                        // password in accessStruct, so one sequence operation can produce two
                        // entries.
                        if (rfidGlobalData.OpSequence.get((Integer) opt).ReadAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 1;

                        accessOpParams.ReadStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getMemoryBank().getValue();

                        LOGGER.log(Level.INFO, "byte offset deprecated method");
                        // The offset is used as a word pointer without scaling. Through the
                        // int-to-short conversion, values above 32767 wrap negative.
                        accessOpParams.ReadStruct.wordPointer = new Integer((int) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getOffset()).shortValue();

                        if ((rfidGlobalData.OpSequence.get((Integer) opt).ReadAccessParams.getCount() * 2) == 0) // no count given
                        {
                            // default word count per memory bank
                            switch ((int) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getMemoryBank().getValue()) {
                                case 0: // memory bank reserved
                                    // A zero count is replaced by a per-bank default, and that
                                    // default is written back into the stored read parameters.
                                    // Later runs of the same sequence therefore see the filled-in
                                    // count and are not re-defaulted. Reserved gets 4 words, EPC
                                    // 8, TID and user 6. Any other bank keeps 0.
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(2 * 2);  // kill and access passwords
                                    break;
                                case 1: // memory bank epc
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(8);
                                    break;
                                case 2: // memory bank tid
                                case 3:// memory bank user
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(6);
                                    break;
                                default:
                                    rfidGlobalData.OpSequence.get(opt).ReadAccessParams.setCount(0);
                                    break;
                            }
                        }
                        // The count is cast to byte, so counts above 127 become negative and those
                        // above 255 wrap.
                        accessOpParams.ReadStruct.wordCount = (byte) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getCount();
                        accessOpParams.ReadStruct.wordCountExpected = (byte) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getCount();
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).ReadAccessParams.getAccessPassword();
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 1: // write
                        if (rfidGlobalData.OpSequence.get((Integer) opt).WriteAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 11;

                        accessOpParams.writeStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getMemoryBank().getValue();
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getAccessPassword();


                        // The write data length is a byte count and must be even. Each byte pair
                        // becomes one 16-bit word in reader byte order, so 6 bytes give 3 words
                        // and a wordCount of 3.
                        short[] writeData = new short[rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteDataLength() / 2];
                        for (int i = 0, jj = 0; i < rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteDataLength(); i += 2) {
                            writeData[jj++] = GetUshortFromTwoByteArray(rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteData(), i, isLittleEndian());
                        }
                        accessOpParams.multiWordWriteStruct.wordCount = (byte) (rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getWriteDataLength() / 2);
                        accessOpParams.multiWordWriteStruct.wordPointer = (short) rfidGlobalData.OpSequence.get(opt).WriteAccessParams.getOffset();
                        List<Short> writeDataList = new ArrayList<Short>();
                        for (short val : writeData) {
                            writeDataList.add(val);
                        }
                        accessOpParams.multiWordWriteStruct.data = writeDataList;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        index++;
                        break;
                    case 2: // lock
                        // The lock entry itself never receives the access password in
                        // accessStruct. Only the preceding password entry carries it.
                        if (rfidGlobalData.OpSequence.get((Integer) opt).LockAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).LockAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }

                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 4;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;

                        int umask = 0;

                        for (int i = 0; i < 5; i++)
                        {
                            // The lock mask is folded over exactly five privileges, indices 0 to
                            // 4, so the privilege array needs at least five entries.
                            umask = GetMaskAction(umask, i, rfidGlobalData.OpSequence.get(opt).LockAccessParams.getLockPrivilege()[i]);
                        }
                        bitMask.set(index, true);
                        index++;

                        accessOpParams.lockStruct.maskAction = umask;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    // Kill adds no separate password entry. Its only password is the kill password
                    // in killStruct.
                    case 3: // kill
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 3;
                        accessOpParams.killStruct.password = (int) rfidGlobalData.OpSequence.get(opt).KillAccessParams.getKillPassword();
                        accessOpParams.killStruct.recom = 0;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 4: // block write;
                        if (rfidGlobalData.OpSequence.get((Integer) opt).BlockWriteAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 6;

                        accessOpParams.blockWriteStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getMemoryBank().getValue();
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getAccessPassword();


                        short[] data = new short[rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteDataLength() / 2];
                        for (int i = 0, j = 0; i < rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteDataLength(); i += 2) {
                            data[j++] = GetUshortFromTwoByteArray(rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteData(), i, isLittleEndian());
                        }
                        accessOpParams.blockWriteStruct.wordCount = (byte) (rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getWriteDataLength() / 2);
                        accessOpParams.blockWriteStruct.wordPointer = (short) rfidGlobalData.OpSequence.get(opt).BlockWriteAccessParams.getOffset();
                        List<Short> dataList = new ArrayList<Short>();
                        for (short val : data) {
                            dataList.add(val);
                        }
                        accessOpParams.blockWriteStruct.data = dataList;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 5:// block erase;
                        if (rfidGlobalData.OpSequence.get((Integer) opt).BlockEraseAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 7;

                        accessOpParams.blockEraseStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getMemoryBank().getValue();
                        accessOpParams.blockEraseStruct.wordCount = (byte) rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getCount();
                        // Block erase doubles the offset here, and block permalock doubles both
                        // offset and count. Offset 3 becomes pointer 6. Read, write and block
                        // write pass their offset through unchanged.
                        accessOpParams.blockEraseStruct.wordPointer = (short) (rfidGlobalData.OpSequence.get(opt).BlockEraseAccessParams.getOffset() * 2);
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 7:  // block permalock
                        if (rfidGlobalData.OpSequence.get((Integer) opt).BlockPermaLockAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;
                        accessOpParams.AccessOpType = 8;
                        accessOpParams.blockPermaLockStruct.membank = (byte) rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMemoryBank().getValue();
                        accessOpParams.blockPermaLockStruct.blockPointer = (short) (rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getOffset() * 2);
                        // count * 2 is cast to byte, so a count of 200 gives 400 and wraps.
                        accessOpParams.blockPermaLockStruct.blockRange = (byte) (rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getCount() * 2);
                        if (rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getReadLock()) {
                            accessOpParams.blockPermaLockStruct.readLock = 1;
                        } else {
                            accessOpParams.blockPermaLockStruct.readLock = 0;
                        }
                        accessOpParams.accessStruct.password = (int) rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getAccessPassword();


                        // mask bytes packed into 16-bit words
                        short[] blockPermaLockdata = new short[rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMaskLength() / 2];
                        int k = 0;
                        for (int i = 0; i < rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMaskLength(); i += 2) {
                            blockPermaLockdata[k++] = GetUshortFromTwoByteArray(rfidGlobalData.OpSequence.get(opt).BlockPermaLockAccessParams.getMask(), i, isLittleEndian());
                        }
                        List<Short> blockPermaLockdataList = new ArrayList<Short>();
                        for (short val : blockPermaLockdata) {
                            blockPermaLockdataList.add(val);
                        }
                        accessOpParams.blockPermaLockStruct.mask = blockPermaLockdataList;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;

                    case 20: // QT write
                        if (rfidGlobalData.OpSequence.get((Integer) opt).QTWriteAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).QTWriteAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }

                        accessOpParams = new AccessOperations();

                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;

                        // QT write and QT read share operation type 65 and are told apart only by
                        // readWrite. Persistence is 1 only when m_bQTPersist is set.
                        accessOpParams.AccessOpType = 65;
                        accessOpParams.ImpinjQTStruct.readWrite = 1; // 0 read 1 write

                        accessOpParams.ImpinjQTStruct.persistence = (byte) (rfidGlobalData.OpSequence.get((Integer) opt).QTWriteAccessParams.m_bQTPersist ? 1 : 0);
                        accessOpParams.ImpinjQTStruct.qtControl = rfidGlobalData.OpSequence.get(opt).QTWriteAccessParams.m_QTControlData;

                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        accessOpParams.accessStruct.password = rfidGlobalData.OpSequence.get(opt).QTWriteAccessParams.getAccessPassword();

                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    case 21: // QT read
                        if (rfidGlobalData.OpSequence.get((Integer) opt).QTReadAccessParams.getAccessPassword() != 0) {
                            accessOpParams = AddAccessPassword(rfidGlobalData.OpSequence.get(opt).QTReadAccessParams.getAccessPassword());
                            ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                            bitMask.set(index, true);
                            index++;
                        }

                        accessOpParams = new AccessOperations();
                        accessOpParams = new AccessOperations();
                        accessOpParams.Enabled = 1;

                        accessOpParams.AccessOpType = 65;
                        accessOpParams.ImpinjQTStruct.readWrite = 0; // 0 read

                        accessOpParams.ImpinjQTStruct.persistence = 0;
                        accessOpParams.ImpinjQTStruct.qtControl = 0;
                        accessOpParams.AccessCriteriaIdx = (byte) accessCriteriaId;
                        accessOpParams.AccessStopCount = 0;
                        accessOpParams.accessStruct.password = rfidGlobalData.OpSequence.get(opt).QTReadAccessParams.getAccessPassword();

                        bitMask.set(index, true);
                        index++;
                        ngeApi.getInventoryOperation().AccessOptInfo.add(accessOpParams);
                        break;
                    default:
                        break;
                }
            }


            // Unknown operation codes add no entry, so a sequence made only of them ends here as
            // empty. The access criteria were already configured by then.
            if (ngeApi.getInventoryOperation().AccessOptInfo.size() > 0) {

                index = 0;
                short paramID;
                for (AccessOperations opt : ngeApi.getInventoryOperation().AccessOptInfo) {
                    index++;

                    // access operation parameter IDs follow 768
                    paramID = (short) (768 + index);
                    // A failed parameter set is only printed. The loop continues, and the
                    // operation is still started with the remaining parameters.
                    try {
                        ngeApi.NGE_setParam(paramID, opt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With no antenna list, every antenna from 1 to the supported count gets inventory
                // params and the same access bitmask. selectOpsBitMask is always 0 here.
                if (antennaInfo == null) {
                    for (antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                        invParamsIndex = ConfigureInventoryParams(antenna);
                        UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
                    }
                } else {
                    for (short ant : antennaInfo.getAntennaID()) {
                        invParamsIndex = ConfigureInventoryParams(ant);
                        UpdateAntennaConfigForAccessEvents(ant, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
                    }
                }

                EnablePacketTypeForAccess();
                // The flag is set before the stop trigger is applied and is cleared only when
                // Start fails. If UpdateRadioStopTrigger fails, the method returns with the flag
                // still set.
                ngeApi.getInventoryOperation().IsAccessOperation = true;
                rFIDResults = UpdateRadioStopTrigger(rfidGlobalData.getTriggerInfo().StopTrigger);

                if (rFIDResults == RFIDResults.RFID_API_SUCCESS) {
                    rFIDResults = Start(rfidGlobalData.getTriggerInfo());

                    if (rFIDResults != RFIDResults.RFID_API_SUCCESS) {
                        ngeApi.getInventoryOperation().IsAccessOperation = false;
                    }
                }
            } else {
                rFIDResults = RFIDResults.RFID_ACCESS_SEQUENCE_EMPTY;
            }
        }

        return rFIDResults;
    }

    protected RFIDResults RFID_AddOperationToAccessSequence(TagAccess.Sequence.Operation operation, int OperationIndex
    ) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (operation == null) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
        } else {
            rfidStatus = rfidGlobalData.AddOperationToAccessSequence(operation, OperationIndex);
        }
        // These are copied from the global data even when operation is null and nothing was added.
        // They hold whatever the global data last recorded.
        operation_ngeAdapter_addSequence = rfidGlobalData.AddOperationToAccessSequence_operation;
        operationSequence_ngeAdapter_addSequence = rfidGlobalData.AddOperationToAccessSequence_operationIndex;
        return rfidStatus;
    }

    /// <summary>
    /// Removes the specified command from the custom access operation sequence
    /// </summary>
    /// <param name="opCodeIndex">Operation code index</param>

    protected RFIDResults RFID_DeleteOperationFromAccessSequence(int opCodeIndex
    ) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Success is returned regardless of whether the index existed.
        rfidGlobalData.DeleteOperationFromAccessSequence(opCodeIndex);
        return rfidStatus;
    }

    public List<String> GetChannelsStatus() {
        // This local list shadows the channels field, which this method leaves untouched.
        List<String> channels = new ArrayList<>();
        Channel channel = new Channel();
        // This polls parameters 2049 to 2098, one per channel, with a 10 ms pause after each, so a
        // full scan takes at least half a second.
        for (int i = 0; i < 50; i++) {
            try {
                ngeApi.NGE_getParam((short) (i + 2049), channel);
                Thread.sleep(10);
                if (channel != null)
                    channels.add(i + "  " + channel.FreqkHz + " : " + ((channel.Enable == 1) ? "enable" : "Disable"));
                else
                    LOGGER.log(Level.INFO, "get channel status NULL loop: " + i);
            } catch (Exception ex) {
                // A channel whose query throws is left out of the result, and the loop goes on.
                LOGGER.log(Level.INFO, "Error in getting channel status loop: ");
            }
        }
        return channels;
    }

}
