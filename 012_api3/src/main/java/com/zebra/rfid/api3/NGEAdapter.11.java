package com.zebra.rfid.api3;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Turns tag reports from NGEApi into TagData and keeps per-antenna pre-filters in rfidGlobalData.
 */
public class NGEAdapter implements EventListener {
    private NGEApi ngeApi;

    /** Class logger. */
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    private Date date;
    public RfidGlobalData rfidGlobalData;
    short maxNumberofAntennas;
    PRE_FILTER ngeAdapter_preFilter_AddPreFilter;
    public TagStorageSettings ngeAdapter_TagStorageSettings;
    TagStorageSettings tagStorageSettings;

    /**
     * Copies the next tag from the inventory operation into objTagData. Only fields whose bit is
     * set in the tag storage mask are written. Fields the mask or the switches below skip keep
     * whatever value objTagData already held, so a reused TagData can carry values from an earlier
     * tag.
     */
    public RFIDResults GetReadTag(TagData objTagData, boolean isUTCClockSupported) {
        TagData goliTag = ngeApi.getInventoryOperation().GetTagData();
        try {
            if (goliTag == null) {
                // Returned before the try, so a missing tag is never logged as an error.
                return RFIDResults.RFID_NO_READ_TAGS;
            }
            if (objTagData == null)
                objTagData = new TagData();
            short fields = 0;
            TagStorageSettings ts = new TagStorageSettings();
            this.RFID_GetTagStorageSettings(ts);
            // The mask comes from ngeAdapter_TagStorageSettings, not from the local object just
            // passed to RFID_GetTagStorageSettings. When that field is null, fields stays 0 and
            // only the unconditional values are copied: tag ID, brand data, memory bank data,
            // bank, opcode, status and error code.
            ts = this.ngeAdapter_TagStorageSettings;
            if (ts != null) {
                fields = (short) ts.getTag_field().getValue();
            }
            objTagData.m_sTagID = goliTag.getTagID();
            // Phase is copied only when the reader reports phase support and the mask asks for it.
            if (rfidGlobalData.readerCapabilities.getIsTagPhaseReportingSupported()
                    && (fields & (short) TAG_FIELD.PHASE_INFO.getValue()) != 0) {
                objTagData.m_PhaseInfo = goliTag.getM_PhaseInfo();
            }

            // Brand fields follow the global brand-check flag, not the storage mask.
            if (rfidGlobalData.IsBrandIDCheckEnable) {
                objTagData.m_brandValid = goliTag.getM_brandValid();
                objTagData.m_brandIDStatus = goliTag.m_brandIDStatus;
            }
            if ((fields & (short) TAG_FIELD.ANTENNA_ID.getValue()) != 0) {
                objTagData.m_AntennaID = GetMappedAntenna(goliTag.getAntennaID());
            }
            // PC and CRC are copied together when either bit is set.
            if ((fields & (short) TAG_FIELD.PC.getValue()) != 0 || (fields & (short) TAG_FIELD.CRC.getValue()) != 0) {
                objTagData.m_PC = goliTag.getPC();
                objTagData.m_CRC = goliTag.getCRC();
            }
            if ((fields & (short) TAG_FIELD.CHANNEL_INDEX.getValue()) != 0) {
                objTagData.m_ChannelIndex = goliTag.getChannelIndex();
            }
            if ((fields & (short) TAG_FIELD.PEAK_RSSI.getValue()) != 0) {
                objTagData.m_PeakRSSI = goliTag.getPeakRSSI();
            }
            if ((fields & (short) TAG_FIELD.FIRST_SEEN_TIME_STAMP.getValue()) != 0) {
                if (!isUTCClockSupported) {
                    // Without a UTC clock the host's current time stands in for the time the tag
                    // was seen.
                    Calendar todayDate = Calendar.getInstance();
                    // Calendar.MONTH is zero-based and is passed through unchanged, so January
                    // arrives as 0. DAY_OF_WEEK runs from 1 for Sunday to 7.
                    objTagData.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                } else {
                    // With a UTC clock the stamp is built from the date field rather than the host
                    // clock. Calendar.setTime throws on a null date, which the catch below turns
                    // into RFID_API_UNKNOWN_ERROR.
                    Calendar todayDate = Calendar.getInstance();
                    todayDate.setTime(date);

                    objTagData.SeenTime.getUTCTime().setFirstSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                }
            }
            if ((fields & (short) TAG_FIELD.LAST_SEEN_TIME_STAMP.getValue()) != 0) {
                if (!isUTCClockSupported) {
                    Calendar todayDate = Calendar.getInstance();
                    objTagData.SeenTime.getUTCTime().setLastSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                } else {
                    Calendar todayDate = Calendar.getInstance();
                    todayDate.setTime(date);

                    objTagData.SeenTime.getUTCTime().setLastSeenTimeStamp((short) todayDate.get(Calendar.YEAR),
                            (short) todayDate.get(Calendar.MONTH), (short) todayDate.get(Calendar.DATE), (short) todayDate.get(Calendar.DAY_OF_WEEK),
                            (short) todayDate.get(Calendar.HOUR_OF_DAY), (short) todayDate.get(Calendar.MINUTE),
                            (short) todayDate.get(Calendar.SECOND), (short) todayDate.get(Calendar.MILLISECOND));
                    objTagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = todayDate.getTimeInMillis();
                }
            }
            if ((fields & (short) TAG_FIELD.TAG_SEEN_COUNT.getValue()) != 0) {
                objTagData.m_TagSeenCount = goliTag.getTagSeenCount();
            }
            objTagData.m_MemoryBankData = goliTag.getMemoryBankData();
            if ((fields & (short) TAG_FIELD.XPC.getValue()) != 0) {
                objTagData.m_XPC = goliTag.getXPCW1();
            }
            if (goliTag.getMemoryBank() != null) {
                // Raw values 0 to 3 map to reserved, EPC, TID and user. Any other value leaves
                // m_eMemoryBank unchanged.
                switch (goliTag.getMemoryBank().getValue()) {
                    case 0:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_RESERVED.getValue());
                        break;
                    case 1:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_EPC.getValue());
                        break;
                    case 2:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_TID.getValue());
                        break;
                    case 3:
                        objTagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_USER.getValue());
                        break;
                    default:
                        break;
                }
            }
            if (goliTag.getOpCode() != null) {
                // Raw codes without a case, such as 6, leave m_eOpCode unchanged.
                switch (goliTag.getOpCode().getValue()) {
                    case 0:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ.getValue());
                        break;
                    case 1:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE.getValue());
                        break;
                    case 2:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK.getValue());
                        break;
                    case 3:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL.getValue());
                        break;
                    case 4:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE.getValue());
                        break;
                    case 5:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE.getValue());
                        break;
                    case 7:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK.getValue());
                        break;

                    // The QT codes also attach the tag's control data inside a new
                    // AccessOperationResult, replacing any result objTagData held before.
                    case 20:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE.getValue());
                        objTagData.AccessOperationResult = new AccessOperationResult();
                        objTagData.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                        objTagData.AccessOperationResult.ImpinjQTData.m_QTControlData = goliTag.getTagControlData();
                        break;
                    case 21:
                        objTagData.m_eOpCode = ACCESS_OPERATION_CODE
                                .GetAccessOperationCodeValue(ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue());
                        objTagData.AccessOperationResult = new AccessOperationResult();
                        objTagData.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
                        objTagData.AccessOperationResult.ImpinjQTData.m_QTControlData = goliTag.getTagControlData();
                        break;
                    default:
                        break;
                }
            }

            if (goliTag.getAccessOperationStatus() != null) {
                // A status that matches none of these branches leaves m_eOpStatus unchanged.
                if (goliTag.getAccessOperationStatus().getValue() == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_NON_SPECIFIC_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(
                            ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR.getValue());
                } else if (goliTag.getAccessOperationStatus()
                        .getValue() == ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue()) {
                    objTagData.m_eOpStatus = ACCESS_OPERATION_STATUS
                            .GetAccessOperationStatusValue(ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR.getValue());
                }
            }
            objTagData.AccessOptErrorCode = goliTag.AccessOptErrorCode;
        } catch (Exception ex) {
            LOGGER.log(java.util.logging.Level.WARNING, ex.toString());
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults RFID_DeletePreFilter(short antennaID, int FilterIndex) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidStatus = rfidGlobalData.DeletePrefilters(antennaID, FilterIndex);
        return rfidStatus;
    }

    protected RFIDResults RFID_DeleteAllPreFilters() {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {

            // A new list replaces the old one instead of clearing it, so anything still holding
            // the old list keeps its filters.
            List<TreeMap<Integer, PRE_FILTER>> newList = new ArrayList<>();

            rfidGlobalData.setPreFilterList(newList);

            // Adds one empty map per antenna: antenna 1 sits at index 0 and antenna N at index
            // N-1. A count of 0 or less leaves the list empty.
            for (short i = 1; i <= maxNumberofAntennas; i++) {
                rfidGlobalData.getPreFilterList().add(new TreeMap<Integer, PRE_FILTER>());
            }
        } catch (Exception ex) {
            LOGGER.log(java.util.logging.Level.WARNING, "Error in deleting all pre-existing prefilters: " + ex.getMessage());
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return rfidStatus;
    }

    public RFIDResults RFID_AddPreFilter(short antennaID, PRE_FILTER preFilter, int[] FilterIndex) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (preFilter == null) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            // The field records the last filter attempted even when the call is rejected, so here
            // it becomes null.
            ngeAdapter_preFilter_AddPreFilter = preFilter;
            return rfidStatus;
        }
        // A pattern length with no pattern is rejected. A bit count of 0 with a null pattern is
        // accepted.
        if (preFilter.tagPatternBitCount != 0 && (preFilter.tagPattern == null)) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            ngeAdapter_preFilter_AddPreFilter = preFilter;
            return rfidStatus;
        }
        rfidStatus = rfidGlobalData.AddPrefilter(antennaID, preFilter);
        ngeAdapter_preFilter_AddPreFilter = preFilter;
        // Read after AddPrefilter and written whatever status it returned. FilterIndex must have
        // at least one element; a null or empty array throws out of this method uncaught.
        FilterIndex[0] = preFilter.m_nFilterIndex;
        return rfidStatus;
    }

    /**
     * Returns false when RF time exceeds half the loop time. For example, 200 of 500 ms gives 0.4
     * and is valid, 300 of 500 gives 0.6 and is not, and exactly 0.5 is valid.
     */
    public static boolean checkDutyCycleValid(long rfTimeMillis, long loopTimeMillis) {
        long rfBurstTimeNs = TimeUnit.MILLISECONDS.toNanos(rfTimeMillis);
        long loopingTimeNs = TimeUnit.MILLISECONDS.toNanos(loopTimeMillis);

        // Converting both values to nanoseconds leaves the ratio unchanged. A loop time of 0 gives
        // Infinity, which is invalid, when RF time is positive, and NaN when both are 0. NaN > .5
        // is false, so that case passes as valid.
        double actualDutyCycle = ((double) rfBurstTimeNs) / loopingTimeNs;

        if (actualDutyCycle > .5) {
            return false;
        }
        return true;
    }
}
