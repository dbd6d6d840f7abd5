package com.zebra.rfid.api3;

import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Adapter that turns the NGE inventory results into the TagData objects returned to API callers.
 */
public class NGEAdapter implements EventListener {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;
    public TagStorageSettings ngeAdapter_TagStorageSettings;
    List<String> channels;
    private Date date;
    TagStorageSettings tagStorageSettings;

    /**
     * Returns null when the NGE layer gives back no tags or a null list. If an exception is thrown
     * partway through the loop, it is logged and the array built so far is returned, with the
     * remaining slots left null. nTagCount is passed straight to GetTagData.
     */
    public TagData[] GetReadTags(int nTagCount, boolean IsUTCClockSupported) {

        // This call sits outside the try, so an exception thrown here goes to the caller instead
        // of being logged.
        List<TagData> taglist = ngeApi.getInventoryOperation().GetTagData(nTagCount);
        TagData tags[] = null;
        TagData tag;
        try {
            if (taglist != null && taglist.size() > 0) {
                int i = 0;
                TagStorageSettings tagStorageSettings=new TagStorageSettings();
                RFID_GetTagStorageSettings(tagStorageSettings);
                tagStorageSettings=ngeAdapter_TagStorageSettings;
                // With no storage settings the mask stays 0. Then only the unmasked fields are
                // filled: tag ID, channel frequency, brand data, memory bank data, bank, op code,
                // op status and error code.
                short enableTagField=0;
                if(tagStorageSettings!=null)
                    enableTagField=(short)tagStorageSettings.getTag_field().getValue();

                tags = new TagData[taglist.size()];
                for (TagData tagcheck: taglist) {
                    tag = new TagData();
                    tag.m_sTagID = tagcheck.getTagID();
                    try {
                        // Channel indexes are 1-based, so index 1 reads channels.get(0). An index
                        // of 0, an out-of-range index or a null channel list is logged, and the
                        // tag is still returned without a frequency.
                        tag.setChannelFreq(channels.get(tagcheck.getChannelIndex() - 1));
                    } catch (Exception ex) {
                        LOGGER.log(Level.WARNING, "error in channel frequency");
                    }
                    // Phase is reported only when the reader supports it and the PHASE_INFO bit is
                    // also set in the mask.
                    if (rfidGlobalData.readerCapabilities.getIsTagPhaseReportingSupported())
                    {
                        if ((enableTagField & (short) TAG_FIELD.PHASE_INFO.getValue()) != 0)
                            tag.m_PhaseInfo = tagcheck.getM_PhaseInfo();
                    }
                    // Brand fields follow the global brand-check flag, not the tag field mask.
                    if(rfidGlobalData.IsBrandIDCheckEnable)
                    {
                        tag.m_brandValid=tagcheck.getM_brandValid();
                        tag.m_brandIDStatus=tagcheck.m_brandIDStatus;
                    }
                    if ((enableTagField & (short) TAG_FIELD.ANTENNA_ID.getValue()) != 0)
                        tag.m_AntennaID = GetMappedAntenna(tagcheck.getAntennaID());

                    // PC and CRC are copied together when either bit is set.
                    if ((enableTagField & (short) TAG_FIELD.PC.getValue()) != 0 || (enableTagField & (short) TAG_FIELD.CRC.getValue()) != 0) {
                        tag.m_PC = tagcheck.getPC();
                        tag.m_CRC = tagcheck.getCRC();
                    }

                    if ((enableTagField & (short) TAG_FIELD.CHANNEL_INDEX.getValue()) != 0)
                        tag.m_ChannelIndex = tagcheck.getChannelIndex();
                    if ((enableTagField & (short) TAG_FIELD.PEAK_RSSI.getValue()) != 0)
                        tag.m_PeakRSSI = tagcheck.getPeakRSSI();

                    if ((enableTagField & (short) TAG_FIELD.FIRST_SEEN_TIME_STAMP.getValue()) != 0) {
                        // Without a UTC clock the host's current time is used, and every tag in
                        // this batch gets nearly the same stamp. Calendar.MONTH is zero-based, so
                        // March is stored as 2. DAY_OF_WEEK runs from 1 for Sunday.
                        if (!IsUTCClockSupported) {
                            Calendar dateTime = Calendar.getInstance();
                            tag.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        } else {
                            Calendar dateTime = Calendar.getInstance();
                            // date must be set before this runs, because Calendar.setTime(null)
                            // throws. That exception lands in the outer catch and ends processing
                            // for all remaining tags.
                            dateTime.setTime(date);
                            tag.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        }

                    }
                    if ((enableTagField & (short) TAG_FIELD.LAST_SEEN_TIME_STAMP.getValue()) != 0) {
                        if (!IsUTCClockSupported) {
                            Calendar dateTime = Calendar.getInstance();
                            tag.SeenTime.getUTCTime().setLastSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        } else {
                            Calendar dateTime = Calendar.getInstance();
                            dateTime.setTime(date);
                            tag.SeenTime.getUTCTime().setLastSeenTimeStamp((short) dateTime.get(Calendar.YEAR), (short) dateTime.get(Calendar.MONTH),
                                    (short) dateTime.get(Calendar.DAY_OF_MONTH), (short) dateTime.get(Calendar.DAY_OF_WEEK),
                                    (short) dateTime.get(Calendar.HOUR_OF_DAY), (short) dateTime.get(Calendar.MINUTE),
                                    (short) dateTime.get(Calendar.SECOND), (short) dateTime.get(Calendar.MILLISECOND));
                            tag.SeenTime.getUpTime().m_FirstSeenTimeStamp = dateTime.getTimeInMillis();
                        }

                    }

                    if ((enableTagField & (short) TAG_FIELD.TAG_SEEN_COUNT.getValue()) != 0)
                        tag.m_TagSeenCount = tagcheck.getTagSeenCount();

                    // Memory bank data is copied whatever the mask says.
                    tag.setMemoryBankData(tagcheck.getMemoryBankData());

                    if ((enableTagField & (short) TAG_FIELD.XPC.getValue()) != 0)
                        tag.m_XPC = tagcheck.getXPCW1();

                    // Only raw bank values 0 to 3 are mapped. Any other value leaves m_eMemoryBank
                    // at its default.
                    if (tagcheck.getMemoryBank() != null) {

                        switch (tagcheck.getMemoryBank().getValue()) {

                            case 0:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_RESERVED.getValue());
                                break;

                            case 1:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_EPC.getValue());
                                break;

                            case 2:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_TID.getValue());
                                break;

                            case 3:
                                tag.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_USER.getValue());
                                break;
                        }
                    }
                    // Op codes 6, 8 to 19 and anything above 21 leave m_eOpCode at its default.
                    // The access status is read only when an op code is present.
                    if (tagcheck.getOpCode() != null) {

                        switch (tagcheck.getOpCode().getValue()) {

                            case 0:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ.getValue());
                                break;

                            case 1:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE.getValue());
                                break;

                            case 2:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK.getValue());
                                break;

                            case 3:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL.getValue());
                                break;

                            case 4:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE.getValue());
                                break;

                            case 5:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE.getValue());
                                break;

                            case 7:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK.getValue());
                                break;

                            // The QT write and QT read cases also allocate a fresh
                            // AccessOperationResult so the tag's QT control data can be attached.
                            case 20:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE.getValue());
                                tag.AccessOperationResult = new AccessOperationResult();
                                tag.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                                tag.AccessOperationResult.ImpinjQTData.m_QTControlData = tagcheck.getTagControlData();
                                break;

                            case 21:
                                tag.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue());
                                tag.AccessOperationResult = new AccessOperationResult();
                                tag.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                                tag.AccessOperationResult.ImpinjQTData.m_QTControlData = tagcheck.getTagControlData();
                                break;

                        }

                        // A status that matches none of these values leaves m_eOpStatus at its
                        // default.
                        if (tagcheck.getAccessOperationStatus() != null) {

                            if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue());

                            else if (tagcheck.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue())
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue());

                        }

                    }
                    // The error code is copied for every tag, including those with no access
                    // operation.
                    tag.AccessOptErrorCode = tagcheck.AccessOptErrorCode;
                    // The array is sized to the list, so each input tag fills exactly one slot in
                    // order.
                    tags[i++] = tag;
                }//end of for loop

            } //end of if

        }//end of try

        catch (Exception ex) {
            // Only the exception text is logged. The stack trace is not kept.
            LOGGER.log(Level.WARNING, ex.toString());
        }

        return tags;
    }
}
