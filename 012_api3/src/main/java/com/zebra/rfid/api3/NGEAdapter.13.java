package com.zebra.rfid.api3;
import android.os.SystemClock;
import com.zebra.rfid.api3.common.AccessCriteria;
import com.zebra.rfid.api3.common.CriteriaFilter;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.SelectNxpBrandIds;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.StatusEvents;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

public class NGEAdapter implements EventListener {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    public RfidGlobalData rfidGlobalData;
    /**
     * This queue is static, so all adapter instances share one event queue.
     */
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    /**
     * Builds the access criteria from optional patterns A and B and sends it. It also prepares the
     * RSSI range filter that Start sends later. It returns 0 when no pattern is given, and bit 0
     * of the mask when one is. Any exception ends processing and returns the mask computed so far.
     */
    private long ConfigurePostFilter(PostFilter PostFilterInfo) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        int nAccessCriteriaId = 0;
        long nAccessBitMask = 0;

        try {
            AccessCriteria accessCriteriaParam = null;
            accessCriteriaParam = new AccessCriteria();
            accessCriteriaParam.Enabled = 1;

            byte[] tempByteArray = {0x0, 0x0}; // by default Mask and BitPattern is zero

            if (PostFilterInfo != null) {
                if (PostFilterInfo.TagPatternA != null) {
                    nAccessCriteriaId = 1;

                    accessCriteriaParam.Filter1 = new CriteriaFilter();
                    accessCriteriaParam.Filter1.Membank = (byte) PostFilterInfo.TagPatternA.getMemoryBank().getValue();
                    if (PostFilterInfo.TagPatternA.getTagPattern() != null && PostFilterInfo.TagPatternA.getTagPattern().length > 0) {
                        // The pattern length in bytes becomes a word count. A 6-byte pattern gives
                        // 3 words. An odd length rounds down, so 5 bytes give 2 words.
                        accessCriteriaParam.Filter1.WordCount = (byte) (PostFilterInfo.TagPatternA.getTagPattern().length / 2); // 1 == word equivalent
                    } else {
                        // With no pattern, one word is counted, matching the single zero word
                        // built from tempByteArray below.
                        accessCriteriaParam.Filter1.WordCount = 1;
                    }
                    // The bit offset becomes a word pointer. 32 bits gives byte 4, which is word
                    // 2. Offsets that are not a multiple of 16 round down, so 20 bits gives word
                    // 1.
                    accessCriteriaParam.Filter1.WordPointer = (short) ((PostFilterInfo.TagPatternA.getBitOffset() / 8) / 2); // to get word equivalent
                    // Filter1 is a match for A, A_AND_B and A_AND_NOTB. Every other match pattern
                    // makes it a non-match.
                    if ((PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A) ||
                            (PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B) ||
                            (PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_NOTB)) {
                        accessCriteriaParam.Filter1.Match_NonMatch = 1;
                    } else {
                        accessCriteriaParam.Filter1.Match_NonMatch = 0;
                    }

                    boolean isLittleEndian = isLittleEndian();

                    List<Short> TempMask = new ArrayList<Short>();
                    List<Short> TempBitPattern = new ArrayList<Short>();

                    if (PostFilterInfo.TagPatternA.getTagMask() != null && PostFilterInfo.TagPatternA.getTagMask().length > 0) {
                        // Each step reads two bytes into one Short. A 4-byte mask gives two
                        // entries. Masks and patterns are expected to have an even length.
                        for (int i = 0; i < PostFilterInfo.TagPatternA.getTagMask().length; ) {
                            TempMask.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternA.getTagMask(), i, isLittleEndian));
                            i = i + 2;
                        }
                    } else {
                        // Without a mask, a single zero word is used.
                        for (int i = 0; i < tempByteArray.length; ) {
                            TempMask.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                            i = i + 2;
                        }
                    }
                    accessCriteriaParam.Filter1.Mask = TempMask;

                    if (PostFilterInfo.TagPatternA.getTagPattern() != null && PostFilterInfo.TagPatternA.getTagPattern().length > 0) {
                        for (int i = 0; i < PostFilterInfo.TagPatternA.getTagPattern().length; ) {
                            TempBitPattern.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternA.getTagPattern(), i, isLittleEndian));
                            i = i + 2;
                        }
                    } else {
                        for (int i = 0; i < tempByteArray.length; ) {
                            TempBitPattern.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                            i = i + 2;
                        }
                    }
                    accessCriteriaParam.Filter1.BitPattern = TempBitPattern;


                }

                if (PostFilterInfo.TagPatternB != null) {
                    nAccessCriteriaId = 1;

                    accessCriteriaParam.Filter2 = new CriteriaFilter();
                    // Filter2 is created whenever B is given, but its fields are only filled when
                    // the match pattern is not A. For A it keeps the CriteriaFilter defaults.
                    if (PostFilterInfo.getPostFilterMatchPattern() != FILTER_MATCH_PATTERN.A) {
                        accessCriteriaParam.Filter2.Membank = (byte) PostFilterInfo.TagPatternB.getMemoryBank().getValue();
                        if (PostFilterInfo.TagPatternB.getTagPattern() != null && PostFilterInfo.TagPatternB.getTagPattern().length > 0) {
                            accessCriteriaParam.Filter2.WordCount = (byte) (PostFilterInfo.TagPatternB.getTagPattern().length / 2); // 1 == word equivalent
                        } else {
                            accessCriteriaParam.Filter2.WordCount = 1;
                        }
                        accessCriteriaParam.Filter2.WordPointer = (short) ((PostFilterInfo.TagPatternB.getBitOffset() / 8) / 2); // to get word equivalent
                        // Filter2 is a match only for A_AND_B and NOTA_AND_B.
                        if ((PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.A_AND_B) ||
                                (PostFilterInfo.getPostFilterMatchPattern() == FILTER_MATCH_PATTERN.NOTA_AND_B)) {
                            accessCriteriaParam.Filter2.Match_NonMatch = 1;
                        } else {
                            accessCriteriaParam.Filter2.Match_NonMatch = 0;
                        }

                        boolean isLittleEndian = isLittleEndian();

                        List<Short> TempMask = new ArrayList<Short>();
                        List<Short> TempBitPattern = new ArrayList<Short>();

                        if (PostFilterInfo.TagPatternB.getTagMask() != null && PostFilterInfo.TagPatternB.getTagMask().length > 0) {
                            for (int i = 0; i < PostFilterInfo.TagPatternB.getTagMask().length; ) {
                                TempMask.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternB.getTagMask(), i, isLittleEndian));
                                i = i + 2;
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; ) {
                                TempMask.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                                i = i + 2;
                            }
                        }
                        accessCriteriaParam.Filter2.Mask = TempMask;

                        if (PostFilterInfo.TagPatternB.getTagPattern() != null && PostFilterInfo.TagPatternB.getTagPattern().length > 0) {
                            for (int i = 0; i < PostFilterInfo.TagPatternB.getTagPattern().length; ) {
                                TempBitPattern.add(GetUshortFromTwoByteArray(PostFilterInfo.TagPatternB.getTagPattern(), i, isLittleEndian));
                                i = i + 2;
                            }
                        } else {
                            for (int i = 0; i < tempByteArray.length; ) {
                                TempBitPattern.add(GetUshortFromTwoByteArray(tempByteArray, i, isLittleEndian));
                                i = i + 2;
                            }
                        }
                        accessCriteriaParam.Filter2.BitPattern = TempBitPattern;
                    }
                }

                //set the access criteria
                short newparamid = 897;
                // The criteria is sent only when at least one pattern is present. The RSSI step
                // below runs either way.
                if (PostFilterInfo.TagPatternA != null || PostFilterInfo.TagPatternB != null) {
                    ngeApi.NGE_setParam(newparamid, accessCriteriaParam);
                    // Set the bitmask and Access Criteria here

                    TagAccess tagAccess = new TagAccess();
                    // Reads 2 bytes at byte offset 2 of the EPC bank with password 0. These
                    // parameters and nAccessCriteriaId are passed to ConfigureReadAccessParams.
                    TagAccess.ReadAccessParams readAccessParams = tagAccess.new ReadAccessParams();
                    readAccessParams.setAccessPassword(0);
                    readAccessParams.setByteOffset(2);
                    readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                    readAccessParams.setByteCount(2);

                    BitSet selectedBitMaskArray = new BitSet(64);
                    ConfigureReadAccessParams(readAccessParams, false, nAccessCriteriaId, (short) 0);
                    // Only bit 0 is selected, so every returned mask derives from that one bit.
                    selectedBitMaskArray.set(0, true);
                    nAccessBitMask = BitMaskArrayToULong(selectedBitMaskArray);
                }

                // The RSSI filter is built only when the flag is set and the filter object exists.
                // Otherwise the stored state is cleared, so Start sends a disabled filter.
                if (PostFilterInfo.isRSSIRangeFilterUsed() == true && PostFilterInfo.RssiRangeFilter != null) {
                    IsRSSIFilterApplied = true;

                    rfidGlobalData.reportFilterRssi = new ReportFilterRssi();
                    boolean IsRSSIFilterEnabled = false;
                    // These limits span the signed byte range. Keeping them at the defaults means
                    // that side has no bound.
                    int maxUpperLimit = 127;
                    int maxLowerLimit = -128;
                    int iUpperLimit = maxUpperLimit;
                    int iLowerLimit = maxLowerLimit;

                    if (PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.OUTSIDE_RANGE) {
                        IsRSSIFilterEnabled = false;
                    }

                    // The lower limit is used only for GREATER_THAN_LOWER_LIMIT or WITHIN_RANGE,
                    // and only when it is above -128. A limit of exactly -128 leaves that side
                    // unbounded.
                    if (
                            (PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.GREATER_THAN_LOWER_LIMIT ||
                                    PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.WITHIN_RANGE) &&
                                    maxLowerLimit < (PostFilterInfo.RssiRangeFilter.getPeakRSSILowerLimit())) {
                        iLowerLimit = (PostFilterInfo.RssiRangeFilter.getPeakRSSILowerLimit());
                        IsRSSIFilterEnabled = true;
                    }

                    // The upper limit is used only for LOWER_THAN_UPPER_LIMIT or WITHIN_RANGE, and
                    // only when it is below 127.
                    if (
                            (PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.LOWER_THAN_UPPER_LIMIT ||
                                    PostFilterInfo.RssiRangeFilter.getMatchRange() == MATCH_RANGE.WITHIN_RANGE) &&
                                    maxUpperLimit > (PostFilterInfo.RssiRangeFilter.getPeakRSSIUpperLimit())) {
                        iUpperLimit = (PostFilterInfo.RssiRangeFilter.getPeakRSSIUpperLimit());
                        IsRSSIFilterEnabled = true;
                    }

                    // For OUTSIDE_RANGE neither branch above applies, so the filter is stored with
                    // Enable 0.
                    if (IsRSSIFilterEnabled == true) {
                        rfidGlobalData.reportFilterRssi.Enable = 1;
                        // Only the low 8 bits are kept, in two's complement. For example -60
                        // becomes 0xC4. ThresholdA holds the upper limit and ThresholdB the lower.
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdA = (byte) (iUpperLimit & 0x000000FF);
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdB = (byte) (iLowerLimit & 0x000000FF);
                    } else {
                        rfidGlobalData.reportFilterRssi.Enable = 0;
                        // A disabled filter still carries the full range, 127 and -128.
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdA = (byte) maxUpperLimit;
                        rfidGlobalData.reportFilterRssi.RSSI_thresholdB = (byte) maxLowerLimit;
                    }
                } else {
                    IsRSSIFilterApplied = false;
                    rfidGlobalData.reportFilterRssi = null;
                }
            } else {

                //no post filter: reset the filter table with zero patterns

                accessCriteriaParam.Filter1 = new CriteriaFilter();
                accessCriteriaParam.Filter1.Membank = (byte) MEMORY_BANK.MEMORY_BANK_EPC.getValue();
                accessCriteriaParam.Filter1.WordCount = 1;
                accessCriteriaParam.Filter1.WordPointer = 0;
                accessCriteriaParam.Filter1.Match_NonMatch = 1;

                byte[] tempByteArray1 = {0x0, 0x0};
                List<Short> TempMask = new ArrayList<Short>();
                for (int i = 0; i < tempByteArray1.length; ) {
                    TempMask.add(GetUshortFromTwoByteArray(tempByteArray1, i, isLittleEndian()));
                    i = i + 2;
                }
                accessCriteriaParam.Filter1.Mask = TempMask;

                byte[] tempByteArray2 = {0x0, 0x0};
                List<Short> TempBitPattern2 = new ArrayList<Short>();
                for (int i = 0; i < tempByteArray2.length; ) {
                    TempBitPattern2.add(GetUshortFromTwoByteArray(tempByteArray2, i, isLittleEndian()));
                    i = i + 2;
                }
                accessCriteriaParam.Filter1.BitPattern = TempBitPattern2;

                accessCriteriaParam.Filter2 = new CriteriaFilter();
                accessCriteriaParam.Filter2.Membank = (byte) MEMORY_BANK.MEMORY_BANK_RESERVED.getValue();
                List<Short> temp = new ArrayList<Short>();
                temp.add((short) 0);
                accessCriteriaParam.Filter2.Mask = temp;

                List<Short> temp1 = new ArrayList<Short>();
                temp.add((short) 0);
                accessCriteriaParam.Filter2.BitPattern = temp1;
                accessCriteriaParam.Filter2.WordCount = 0;
                accessCriteriaParam.Filter2.WordPointer = 0;
                accessCriteriaParam.Filter2.Match_NonMatch = 0;
                short newparamid = 897;
                ngeApi.NGE_setParam(newparamid, accessCriteriaParam);
            }

        } catch (InvalidUsageException e) {
        } catch (OperationFailureException ex) {
        } catch (Exception ex) {
        }

        return nAccessBitMask;
    }

    /**
     * Start fills this from frequenciesOfChannels as decimal strings.
     */
    List<String> channels;
    private NGEApi ngeApi;
    private boolean IsRSSIFilterApplied = false;
    /**
     * The order is: rebuild the channel list, purge, apply the start trigger, send the RSSI
     * parameter, then start. If the start trigger fails, nothing after it runs.
     */
    private RFIDResults Start(TriggerInfo triggerInfo) {
        List<String> filteredChannel = new ArrayList<String>();
        for (int iVal : frequenciesOfChannels)
        {
            filteredChannel.add(String.valueOf(iVal));
        }
        channels = filteredChannel;
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        {
            PurgeQueue();

            nResult = UpdateRadioStartTrigger(triggerInfo.StartTrigger);

            if (nResult == RFIDResults.RFID_API_SUCCESS) {
                // The prepared RSSI filter is sent once. After a send, or after any exception, the
                // flag and object are cleared, so the next Start sends a disabled filter unless
                // ConfigurePostFilter runs again. An OperationFailureException keeps SUCCESS;
                // other exceptions turn the result into RFID_API_PARAM_ERROR.
                if (IsRSSIFilterApplied && rfidGlobalData.getReportFilterRssi() != null) {
                    try {
                        ngeApi.NGE_setParam((short) 4349, rfidGlobalData.reportFilterRssi);
                        IsRSSIFilterApplied = false;
                        rfidGlobalData.reportFilterRssi = null;
                    } catch (OperationFailureException e) {
                        IsRSSIFilterApplied = false;
                        rfidGlobalData.reportFilterRssi = null;
                    } catch (Exception ex) {
                        IsRSSIFilterApplied = false;
                        rfidGlobalData.reportFilterRssi = null;
                        nResult = RFIDResults.RFID_API_PARAM_ERROR;
                    }
                } else {
                    // With no prepared filter, a disabled filter with zero thresholds is sent on
                    // every start. A failure here does not change the result.
                    try {

                        ReportFilterRssi reportFilterRssi = new ReportFilterRssi();
                        reportFilterRssi.Enable = 0;
                        reportFilterRssi.RSSI_thresholdA = 0;
                        reportFilterRssi.RSSI_thresholdB = 0;
                        ngeApi.NGE_setParam((short) 4349, reportFilterRssi);
                    } catch (Exception e) {
                    }
                }
                if (nResult == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        // The trigger types are read from rfidGlobalData, not from the triggerInfo
                        // argument. The wait on ngeApi.isTemperatureCall only happens when either
                        // trigger is non-immediate, and it lasts until IsTimerExpired returns
                        // true.
                        if ((rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE)
                                || (rfidGlobalData.getTriggerInfo().StopTrigger.getTriggerType() != STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE)) {
                            while (ngeApi.isTemperatureCall && !IsTimerExpired(new Date().getTime(), 1000)) {
                            }
                        }

                        // startTime is taken just before the first log, so that log shows about 0.
                        // The second log measures how long NGE_start took.
                        final long startTime = SystemClock.elapsedRealtime();
                        LOGGER.log(Level.INFO," INVENTORY START TIME : "+(SystemClock.elapsedRealtime() - startTime));
                        ngeApi.NGE_start();
                        StatusEventData eventData = new StatusEventData();
                        eventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                        StatusEvents events = new StatusEvents(this);
                        events.setStatusEventData(eventData);
                        // The start event is queued only after NGE_start returns without throwing.
                        eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, events));

                        LOGGER.log(Level.INFO," INVENTORY START POST CALL TIME : "+(SystemClock.elapsedRealtime() - startTime));
                        nResult = RFIDResults.RFID_API_SUCCESS;
                    } catch (Exception ex) {
                        nResult = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "Failed to start: "+ex.toString());
                    }
                }
            }
        }
        return nResult;
    }

    /**
     * IsBrandIDCheckEnable is set before the filter step and stays true even if that step fails.
     * If PerformSmartInventory throws, the stack trace is printed and the SUCCESS from the filter
     * step is returned.
     */
    public RFIDResults RFID_PerformNXPBrandCheck(PostFilter postFilterInfo, AntennaInfo antennaInfo, TriggerInfo triggerInfo, short nBrandID) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        rfidGlobalData.IsBrandIDCheckEnable = true;
        nResult = ConfigBrandIDSelectFilters(nBrandID);
        if (nResult == RFIDResults.RFID_API_SUCCESS) {
            try {
                if(triggerInfo==null)
                {
                    triggerInfo = new TriggerInfo();
                    triggerInfo.StartTrigger = new StartTrigger();
                    triggerInfo.StopTrigger = new StopTrigger();
                    triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY);
                    triggerInfo.StartTrigger.Periodic.setPeriod(500);
                    triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                    triggerInfo.StopTrigger.setDurationMilliSeconds(150);
                }
                nResult = PerformSmartInventory(postFilterInfo, triggerInfo, antennaInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nResult;
    }


    public final int SELECT_NXP_BRAND_ID_ENABLE = 0x03;

    /**
     * An OperationFailureException leaves the result at SUCCESS. Any other exception is logged and
     * rethrown as a RuntimeException, so RFID_API_PARAM_ERROR never reaches the caller from here.
     */
    private RFIDResults ConfigBrandIDSelectFilters(short nBrandID) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;

        BitSet maskBitSet = new BitSet(32);

        try {
            SelectNxpBrandIds selectNxpBrandIds = new SelectNxpBrandIds();
            selectNxpBrandIds.Enable = SELECT_NXP_BRAND_ID_ENABLE;
            selectNxpBrandIds.BrandID = nBrandID;
            ngeApi.NGE_setParam((short) 257, selectNxpBrandIds);
        } catch (OperationFailureException ex) {
        } catch (Exception ex) {
            nResult = RFIDResults.RFID_API_PARAM_ERROR;
            try {
                LOGGER.log(Level.WARNING, ""+ex.toString());
                throw new Exception(ex);
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, ""+e);
                throw new RuntimeException(e);
            }
        }

        return nResult;
    }

    /**
     * Stops inventory, disables select parameters and clears the brand-check flag. It always
     * returns SUCCESS.
     */
    public RFIDResults RFID_StopNXPBrandCheck() {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        StopInventory();
        ngeApi.DisableSelectParams();
        rfidGlobalData.IsBrandIDCheckEnable = false;

        return nResult;
    }

    boolean uniqueTagReport = false;
    ArrayList<Integer> frequenciesOfChannels = new ArrayList<>();
    /**
     * A periodic trigger above 0 enables the last-report filter with that duration. Otherwise
     * uniqueTagReport enables it with 10000, or it is sent disabled. A null reportTriggers sends
     * nothing and returns SUCCESS.
     */
    private RFIDResults UpdateReportTrigger(ReportTriggers reportTriggers) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        if (reportTriggers != null) {
            if (reportTriggers.getPeriodicReportTrigger() > 0) {
                ReportFilterLastReport reportFilterLastReport = new ReportFilterLastReport();
                reportFilterLastReport.Duration = reportTriggers.getPeriodicReportTrigger();
                reportFilterLastReport.Enable = 1;
                reportFilterLastReport.GlobalOrPerOlio = 0;
                try {
                    ngeApi.NGE_setParam((short) 4351, reportFilterLastReport);
                } catch (OperationFailureException ex) {
                } catch (Exception ex) {
                    nResult = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                }
            } else {
                if (uniqueTagReport) {
                    ReportFilterLastReport reportFilterLastReport = new ReportFilterLastReport();
                    reportFilterLastReport.Duration = 10000;
                    reportFilterLastReport.Enable = 1;
                    reportFilterLastReport.GlobalOrPerOlio = 0;
                    try {
                        ngeApi.NGE_setParam((short) 4351, reportFilterLastReport);
                    } catch (OperationFailureException ex) {
                    } catch (Exception ex) {
                        nResult = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                } else {
                    ReportFilterLastReport reportFilterLastReport = new ReportFilterLastReport();
                    reportFilterLastReport.Duration = reportTriggers.getPeriodicReportTrigger();
                    reportFilterLastReport.Enable = 0;
                    reportFilterLastReport.GlobalOrPerOlio = 0;
                    try {
                        ngeApi.NGE_setParam((short) 4351, reportFilterLastReport);
                    } catch (OperationFailureException ex) {
                    } catch (Exception ex) {
                        nResult = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                    }
                }
            }
        }
        return nResult;
    }

    /**
     * Only stores the flag, which takes effect the next time UpdateReportTrigger runs. The handle
     * is not used.
     */
    public RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean on) {
        LOGGER.log(Level.INFO, "SetUniqueTagReport");
        uniqueTagReport = on;
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        return nResult;
    }

    /**
     * status must have at least one element; only status[0] is written.
     */
    public RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] status) {
        RFIDResults nResult = RFIDResults.RFID_API_SUCCESS;
        if (uniqueTagReport) {
            status[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
        } else if (!uniqueTagReport) {
            status[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
        }
        return nResult;
    }
}
