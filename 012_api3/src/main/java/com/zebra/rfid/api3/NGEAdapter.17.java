package com.zebra.rfid.api3;
import com.zebra.rfid.api3.common.AccessCriteria;
import com.zebra.rfid.api3.common.CriteriaFilter;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.logging.Level;

public class NGEAdapter implements EventListener{

    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;

    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());

    /**
     * Builds both access filters and writes them in one NGE_setParam call. Returns 1 when a filter
     * was given and 0 otherwise. The id is returned even when the write throws, because no
     * exception leaves this method.
     */
    private int ConfigureAccessCriteria(AccessFilter accessFilter) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        AccessCriteria accessCriteria;
        int accessCriteriaId = 0;

        try {
            accessCriteria = new AccessCriteria();
            accessCriteria.Enabled = 1;
            byte[] tempByteArray = new byte[2];
            tempByteArray[0] = (byte) Integer.parseInt("0000", 16);
            tempByteArray[1] = (byte) Integer.parseInt("0000", 16);
            if (accessFilter != null) {
                accessCriteriaId = (short) 1;
                if (null != accessFilter.TagPatternA) {
                    accessCriteria.Filter1 = new CriteriaFilter();
                    accessCriteria.Filter1.Membank = (byte) accessFilter.TagPatternA.getMemoryBank().getValue();
                    if (accessFilter.TagPatternA.getTagPattern() != null && accessFilter.TagPatternA.getTagPattern().length > 1) {
                        // One word per two pattern bytes, so a 4-byte pattern gives WordCount 2.
                        // Patterns of 0 or 1 byte take the fallback of one word at word 2.
                        accessCriteria.Filter1.WordCount = (byte) (accessFilter.TagPatternA.getTagPattern().length / 2);
                        // Turns a bit offset into a 16-bit word index. A 32-bit offset becomes
                        // word 2.
                        accessCriteria.Filter1.WordPointer = (short) (accessFilter.TagPatternA.getBitOffset() / 8 / 2);
                    } else {
                        accessCriteria.Filter1.WordCount = (byte) 1;
                        accessCriteria.Filter1.WordPointer = (short) 2;
                    }
                    // Filter1 is marked "match" for every pattern that needs A to hold: A, A_AND_B
                    // and A_AND_NOTB. NOTA_AND_B and the rest mark it non-match.
                    if (accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A ||
                            accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B ||
                            accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_NOTB) {
                        accessCriteria.Filter1.Match_NonMatch = (byte) 1;   /* Filter Matches */
                    } else {
                        accessCriteria.Filter1.Match_NonMatch = (byte) 0;    /* Non Matches */
                    }

                    List<Short> Mask = new ArrayList<>();
                    List<Short> BitPattern = new ArrayList<>();

                    if (accessFilter.TagPatternA.getTagMask() != null && accessFilter.TagPatternA.getTagMask().length > 0) {
                        for (int i = 0; i < accessFilter.TagPatternA.getTagMask().length; i = i + 2) {
                            // Packs byte pairs into 16-bit words. The byte order comes from
                            // isLittleEndian(), so mask and pattern must be built the same way.
                            Mask.add((GetUshortFromTwoByteArray(accessFilter.TagPatternA.getTagMask(), i, isLittleEndian())));
                        }
                    } else {
                        // With no mask, the two zero bytes become a single zero word.
                        for (int i = 0; i < tempByteArray.length; i = i + 2) {
                            Mask.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                        }
                    }
                    accessCriteria.Filter1.Mask = Mask;

                    if (accessFilter.TagPatternA.getTagPattern() != null && accessFilter.TagPatternA.getTagPattern().length > 0) {
                        for (int i = 0; i < accessFilter.TagPatternA.getTagPattern().length; i = i + 2) {
                            BitPattern.add((GetUshortFromTwoByteArray(accessFilter.TagPatternA.getTagPattern(), i, isLittleEndian())));
                        }
                    } else {
                        for (int i = 0; i < tempByteArray.length; i = i + 2) {
                            BitPattern.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                        }
                    }
                    accessCriteria.Filter1.BitPattern = BitPattern;
                }

                if (null != accessFilter.TagPatternB) {
                    if (accessFilter.getAccessFilterMatchPattern() != FILTER_MATCH_PATTERN.A) {
                        accessCriteria.Filter2 = new CriteriaFilter();
                        accessCriteria.Filter2.Membank = (byte) accessFilter.TagPatternB.getMemoryBank().getValue();
                        // Unlike Filter1, a 1-byte pattern passes this test, and 1 / 2 gives
                        // WordCount 0. WordPointer below always comes from the bit offset.
                        if (accessFilter.TagPatternB.getTagPattern() != null && accessFilter.TagPatternB.getTagPattern().length > 0) {
                            accessCriteria.Filter2.WordCount = (byte) (accessFilter.TagPatternB.getTagPattern().length / 2);
                        } else {
                            accessCriteria.Filter2.WordCount = (byte) 1;
                        }
                        accessCriteria.Filter2.WordPointer = (short) (accessFilter.TagPatternB.getBitOffset() / 8 / 2);
                        // Filter2 is marked "match" only where B must hold. For A_AND_NOTB and the
                        // other remaining patterns it is non-match.
                        if (accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B ||
                                accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.NOTA_AND_B)
                            accessCriteria.Filter2.Match_NonMatch = (byte) 1;    /* Filter Matches */
                        else
                            accessCriteria.Filter2.Match_NonMatch = (byte) 0;    /* Non Matches */

                        List<Short> tempMask = new ArrayList<>();
                        List<Short> tempBitPattern = new ArrayList<>();

                        if (accessFilter.TagPatternB.getTagMask() != null && accessFilter.TagPatternB.getTagMask().length > 0) {
                            for (int i = 0; i < accessFilter.TagPatternB.getTagMask().length; i = i + 2) {
                                tempMask.add((GetUshortFromTwoByteArray(accessFilter.TagPatternB.getTagMask(), i, isLittleEndian())));
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; i = i + 2) {
                                tempMask.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                            }
                        }
                        accessCriteria.Filter2.Mask = tempMask;

                        if (accessFilter.TagPatternB.getTagPattern() != null && accessFilter.TagPatternB.getTagPattern().length > 0) {
                            for (int i = 0; i < accessFilter.TagPatternB.getTagPattern().length; i = i + 2) {
                                tempBitPattern.add((GetUshortFromTwoByteArray(accessFilter.TagPatternB.getTagPattern(), i, isLittleEndian())));
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; i = i + 2) {
                                tempBitPattern.add((GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian())));
                            }
                        }
                        accessCriteria.Filter2.BitPattern = tempBitPattern;
                    } else {
                        // With pattern A, Filter2 is still sent, as a placeholder: reserved bank,
                        // a single zero word, zero count and pointer.
                        accessCriteria.Filter2 = new CriteriaFilter();
                        accessCriteria.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                        List<Short> tempMask = new ArrayList<>();
                        tempMask.add((short) 0);
                        accessCriteria.Filter2.Mask = tempMask;
                        List<Short> tempBitPattern = new ArrayList<>();
                        tempBitPattern.add((short) 0);
                        accessCriteria.Filter2.BitPattern = tempBitPattern;
                        accessCriteria.Filter2.WordCount = 0;
                        accessCriteria.Filter2.WordPointer = 0;
                        accessCriteria.Filter2.Match_NonMatch = 0;
                    }
                } else {
                    accessCriteria.Filter2 = new CriteriaFilter();
                    accessCriteria.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                    List<Short> tempMask = new ArrayList<>();
                    tempMask.add((short) 0);
                    accessCriteria.Filter2.Mask = tempMask;
                    List<Short> tempBitPattern = new ArrayList<>();
                    tempBitPattern.add((short) 0);
                    accessCriteria.Filter2.BitPattern = tempBitPattern;
                    accessCriteria.Filter2.WordCount = 0;
                    accessCriteria.Filter2.WordPointer = 0;
                    accessCriteria.Filter2.Match_NonMatch = 0;
                }
                short accessParamIndex = (short) 897;

                ngeApi.NGE_setParam(accessParamIndex, accessCriteria);

            } else {
                // With no filter, Filter1 is one zero mask and pattern word at word 0, and Filter2
                // is the same placeholder as above.
                accessCriteria.Filter1 = new CriteriaFilter();
                accessCriteria.Filter1.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                accessCriteria.Filter1.WordCount = 1;
                accessCriteria.Filter1.WordPointer = 0;
                accessCriteria.Filter1.Match_NonMatch = 1; /* Filter Matches */

                byte[] temp1ByteArray = new byte[2];
                temp1ByteArray[0] = (byte) Integer.parseInt("0000", 16);
                temp1ByteArray[1] = (byte) Integer.parseInt("0000", 16);
                List<Short> Mask = new ArrayList<>();
                for (int i = 0; i < temp1ByteArray.length; i = i + 2) {
                    Mask.add((GetUshortFromTwoByteArray(temp1ByteArray, i, isLittleEndian())));
                }
                accessCriteria.Filter1.Mask = Mask;

                byte[] temp2ByteArray = new byte[2];
                temp2ByteArray[0] = (byte) Integer.parseInt("0000", 16);
                temp2ByteArray[1] = (byte) Integer.parseInt("0000", 16);
                List<Short> BitPattern = new ArrayList<>();
                for (int i = 0; i < temp2ByteArray.length; i = i + 2) {
                    BitPattern.add((GetUshortFromTwoByteArray(temp2ByteArray, i, isLittleEndian())));
                }
                accessCriteria.Filter1.BitPattern = BitPattern;

                accessCriteria.Filter2 = new CriteriaFilter();
                accessCriteria.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                ArrayList<Short> tempArrayList = new ArrayList<Short>(Arrays.asList((short) 0));
                accessCriteria.Filter2.Mask = tempArrayList;
                ArrayList<Short> BitPattern2 = new ArrayList<Short>(Arrays.asList((short) 0));
                accessCriteria.Filter2.BitPattern = BitPattern2;
                accessCriteria.Filter2.WordCount = 0;
                accessCriteria.Filter2.WordPointer = 0;
                accessCriteria.Filter2.Match_NonMatch = 0;

                short accessParamindex = (short) 897;

                ngeApi.NGE_setParam(accessParamindex, accessCriteria);
            }
        } catch (InvalidUsageException e) {
            return accessCriteriaId;
        } catch (OperationFailureException e) {
            return accessCriteriaId;
        } catch (Exception e) {
        }

        return accessCriteriaId;
    }

    /**
     * Whitespace-only strings count as empty.
     */
    public static boolean IsNullOrEmpty(String param) {
        return param == null || param.trim().length() == 0;
    }

    /**
     * Writes the inventory params at Params.BIN_PARAM_INV_PARAM_MIN plus the antenna number and
     * returns the antenna number as the index. It returns the same value when the write fails.
     */
    private short ConfigureInventoryParams(short antenna) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        short invParamsIndex = 0;
        INVENTORY_OP_s inventoryParams;
        try {
            invParamsIndex = antenna;
            inventoryParams = new INVENTORY_OP_s();
            inventoryParams.enable = 1;
            inventoryParams.protocol = 1;
            inventoryParams.cg_info.sel = 1;
            // Gen2 session S0, target A.
            inventoryParams.cg_info.session = 0;
            inventoryParams.cg_info.target = 0;
            // Gen2 initial Q of 6, which is 2^6 = 64 slots in the first round.
            inventoryParams.cg_info.initQ = (short) 6; //Q

            ngeApi.NGE_setParam((short) (Params.BIN_PARAM_INV_PARAM_MIN + invParamsIndex), inventoryParams);

            returnCode = RFIDResults.RFID_API_SUCCESS;

        } catch (OperationFailureException e) {
            return invParamsIndex;
        } catch (Exception e) {
        }
        return invParamsIndex;
    }

    /**
     * Writes one select op for the EPC given in tagID and returns the bitmask of enabled select
     * ops. The result is 0 when tagID is null or blank.
     */
    private int ConfigureSelectFilters(String tagID) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        int selectOpsBitMask = 0;

        if (!IsNullOrEmpty(tagID)) {
            byte[] tagIDArray = null;
            int tagIDArrayLength = 0;

            if (tagID != "") {
                // Each pass turns four hex digits into two bytes, so "3000ABCD" gives {0x30, 0x00,
                // 0xAB, 0xCD}. A 6-digit ID makes a 3-byte array whose last byte is never written
                // and stays 0.
                tagIDArray = new byte[tagID.length() / 2];
                for (int i = 0; i < tagID.length() / 4; i++) {
                    int temp = Integer.parseInt(tagID.substring(i * 4, (i * 4) + 2), 16);
                    tagIDArray[2 * i] = (byte) temp;
                    int temp1 = Integer.parseInt(tagID.substring((i * 4) + 2, (i * 4) + 2 + 2), 16);
                    tagIDArray[2 * i + 1] = (byte) temp1;
                }
                tagIDArrayLength = tagIDArray.length;

            }
            SelectOPs selectOpParam = null;

            selectOpParam = new SelectOPs();
            selectOpParam.Enable = 1;
            selectOpParam.Target = 0;
            selectOpParam.Action = 0;
            selectOpParam.Membank = (byte) MEMORY_BANK.MEMORY_BANK_EPC.getValue();
            // Pointer is in bits. 32 skips the CRC and PC words that come before the EPC in the
            // Gen2 EPC bank, so the mask is compared from the first EPC bit.
            selectOpParam.Pointer = 32;
            // Length is in bits and the cast keeps only the low 8 bits. A 12-byte EPC gives 96.
            selectOpParam.Length = (byte) (tagIDArrayLength * 8);  // Mask Length is same as EPC Length

            List<Byte> tempMask = new ArrayList<>();
            for (int i = 0; i < tagIDArray.length; i++) {
                tempMask.add(tagIDArray[i]);
            }
            selectOpParam.Mask = tempMask;

            BitSet selectedBitMask = null;

            selectedBitMask = new BitSet(32);
            // Only select op 0 is used. Bit 0 set converts to 1.
            selectedBitMask.set(0, true);
            selectOpsBitMask = BitMaskArrayToUInt32(selectedBitMask);

            NGE_API_STATUS ngeApiStatus;
            short selectParamindex = (short) 257;
            try {
                ngeApiStatus = ngeApi.NGE_setParam(selectParamindex, selectOpParam);

                if (ngeApiStatus == NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
                    LOGGER.log(Level.INFO, "Config Select Filter Write status is success");
                }
            } catch (InvalidUsageException e) {
                e.printStackTrace();
                return selectOpsBitMask;
            } catch (OperationFailureException e) {
                return selectOpsBitMask;
            } catch (Exception e) {

            }
        }
        return selectOpsBitMask;
    }

    /**
     * Copies the BitSet bytes into 4 bytes and returns the last nonzero byte. A BitSet with only
     * bit 0 set gives {1} and returns 1.
     */
    private int BitMaskArrayToUInt32(BitSet selectedBitMaskArray) {
        int bitMask = 0;
        try {

            byte[] tempBytes = new byte[4];
            System.arraycopy(selectedBitMaskArray.toByteArray(), 0, tempBytes, 0, selectedBitMaskArray.toByteArray().length);
            for (final int i : tempBytes) {
                if (i != 0) {
                    bitMask = i;
                }
            }
        } catch (Exception ex) {
        }
        return bitMask;
    }


    /**
     * Sets a per-radio stop of one loop, with time, tag count and GPIO fields at 0.
     */
    private void disablePerradio() {
        PER_RADIO_STOP_s perRadioStop = new PER_RADIO_STOP_s();
        perRadioStop.time = 0;
        perRadioStop.olioLoops = 1;
        perRadioStop.tagCount = 0;
        perRadioStop.gpioBitMask = 0;
        perRadioStop.gpio1HoldTime = 0;
        perRadioStop.gpio2HoldTime = 0;
        try {
            ngeApi.NGE_setParam((short) 5, perRadioStop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a single tag read as an access operation: it configures the params, starts the radio,
     * waits for the result and copies it into tagData. It returns an RFIDResults code and never
     * throws InvalidUsageException.
     */
    public RFIDResults ReadWait(String tagID, TagAccess.ReadAccessParams readAccessParams, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData) {
        RFIDResults returnCode = RFIDResults.RFID_API_SUCCESS;
        // Only one operation runs at a time. A read cannot start while an inventory is active.
        if (ngeApi.getInventoryOperation().isInventoryOperation()) {
            LOGGER.log(Level.INFO, "Failed to start ReadWait Operation. Inventory is in progress.");
            returnCode = RFIDResults.RFID_INVENTORY_IN_PROGRESS;
            return returnCode;
        }
        // A tagID with an odd number of hex digits cannot form whole bytes. A null or blank tagID
        // is allowed and means no select filter.
        if (!IsNullOrEmpty(tagID) && tagID.length() % 2 != 0) {
            returnCode = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("ReadWait - tagID is Invalid", " ERROR_PARAMETER_LENGTH_INVALID");
            } catch (InvalidUsageException e) {

            }
        } else if (null == readAccessParams) {
            returnCode = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
            } catch (InvalidUsageException e) {

            }
        } else {
            TagAccess tagAccess = new TagAccess();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = tagAccess.new ReadAccessParams();
            rfidGlobalData.currentAccessOpInfo.m_ReadAccessParams = readAccessParams;
            boolean isAccessPasswordParam = false;
            int accessCriteriaId = 1;
            int selectOpsBitMask = 0;
            short invParamsIndex = 0;
            int accessparamsindex = 0;

            BitSet selectedBitMark = new BitSet(64);
            accessCriteriaId = ConfigureAccessCriteria(tagID);

            // A password of 0 means none is configured, and no password slot is used.
            if (readAccessParams.getAccessPassword() != 0) {
                returnCode = ConfigureAccessPasswordParams(readAccessParams.getAccessPassword());
                if (returnCode != RFIDResults.RFID_API_SUCCESS) {
                    return returnCode;
                }
                // Slot bits follow the order in which access params are configured. With a
                // password the password takes bit 0 and the read takes bit 1 (mask 3). Without one
                // the read takes bit 0 (mask 1).
                selectedBitMark.set(accessparamsindex, true);
                accessparamsindex++;
                isAccessPasswordParam = true;
            }

            returnCode = ConfigureReadAccessParams(readAccessParams, isAccessPasswordParam, accessCriteriaId, (short) 1);
            if (returnCode != RFIDResults.RFID_API_SUCCESS) {
                return returnCode;
            }
            selectedBitMark.set(accessparamsindex, true);
            accessparamsindex++;

            ngeApi.DisableOlios();

            if (null != antennaInfo) {
                // The select filter does not depend on the antenna, but it is rebuilt and written
                // for each antenna before that antenna's config is updated.
                for (short antenna : antennaInfo.getAntennaID()) {
                    invParamsIndex = ConfigureInventoryParams(antenna);

                    selectOpsBitMask = ConfigureSelectFilters(tagID);

                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMark));

                }

            } else {
                // With no antenna list, antennas 1 through the reader's supported count are
                // configured.
                for (short antenna = 1; antenna <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antenna++) {
                    invParamsIndex = ConfigureInventoryParams(antenna);
                    selectOpsBitMask = ConfigureSelectFilters(tagID);
                    UpdateAntennaConfigForAccessEvents(antenna, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(selectedBitMark));
                }
            }

            EnablePacketTypeForAccess();
            // The caller's trigger is replaced. The read stops after one tag observation or a
            // timeout of 500, whichever comes first.
            triggerInfo = new TriggerInfo();
            triggerInfo.StopTrigger = new StopTrigger();
            triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
            triggerInfo.StopTrigger.TagObservation.setN((short) 1);
            triggerInfo.StopTrigger.TagObservation.setTimeout(500);

            if (triggerInfo != null && triggerInfo.StopTrigger != null) {
                UpdateRadioStopTrigger(triggerInfo.StopTrigger);
            }

            ngeApi.getInventoryOperation().IsAccessOperation = true;
            ngeApi.getInventoryOperation().AccessOperationType = 1;

            ngeApi.getInventoryOperation().setSelectedMemoryBankAccessOperation(readAccessParams.getMemoryBank().getValue());
            // A word offset becomes a byte offset: offset 4 gives byte 8.
            ngeApi.getInventoryOperation().MemoryBankOffSet = (readAccessParams.getOffset() * 2); // offset is in 2-byte words
            ngeApi.getInventoryOperation().clearAccessInfo();
            // Status is set before the reader action and Start. The early returns above all happen
            // before this line, so none of them needs the reset at the end.
            ngeApi.setInventoryStatus(true);
            API3TransportWrapper.performReaderAction(5);
            returnCode = Start(triggerInfo);
            if (returnCode != RFIDResults.RFID_API_SUCCESS) {
                ngeApi.getInventoryOperation().IsAccessOperation = false;
            }

            TagData tag = new TagData();
            returnCode = GetAccessInfoTagData(tagID, tag);
            LOGGER.log(Level.INFO, "received get data");
            if (returnCode == RFIDResults.RFID_API_SUCCESS) {
                // Success needs the reported tag to be the requested one (case-insensitive) and
                // its access status to be success. Any other status is mapped to an RFIDResults
                // error.
                if (tag != null && tagID.equalsIgnoreCase(tag.getTagID()) && tag.m_eOpStatus == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
                    tagData.m_sTagID = tag.getTagID();
                    tagData.m_AntennaID = tag.getAntennaID();
                    tagData.m_CRC = tag.getCRC();
                    tagData.m_ChannelIndex = tag.getChannelIndex();
                    // The memory bank is taken from the request, not from the reply.
                    tagData.m_eMemoryBank = readAccessParams.getMemoryBank();

                    tagData.m_eOpCode = tag.getOpCode();
                    tagData.m_eOpStatus = tag.m_eOpStatus;
                    tagData.m_MemoryBankData = tag.getMemoryBankData();
                } else {
                    returnCode = GetRFIDErrorFromAcessResult(tag.m_eOpStatus);
                }

            }
        }
        // Runs on every path that reaches here, including the parameter-error branches, which
        // never set the status to true.
        ngeApi.setInventoryStatus(false);
        API3TransportWrapper.performReaderAction(6);
        return returnCode;
    }
}
