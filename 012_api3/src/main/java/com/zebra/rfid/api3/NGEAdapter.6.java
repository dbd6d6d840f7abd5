package com.zebra.rfid.api3;

import android.content.Context;
import com.zebra.rfid.api3.common.PerRadioStop;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.common.UserNVM;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.StatusEvents;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class NGEAdapter implements EventListener  {
    public RfidConnectionState rfidConnectionState;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    short powerTableLength;

    short powerStep;

    List<Integer> powerTableValue = new ArrayList<>();

    int numRfModesSupported;

    short powerMin;

    boolean isHoppingEnabled;

    public FrequencyHopInfoT freqHopInfo;

    public fixedFreqInfoT fixedFreqInfo;

    public DutyCycle dutyCycle;

    List<UhfC1G2RfModeEntryT> rfModeData = new ArrayList<>();
    CONNECTION_STATE connectionToReaderStatus;

    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();

    private NGEApi ngeApi;
    public  RfidGlobalData rfidGlobalData;
    boolean IsConnectionFromRM = false;

    private boolean enableNGEErrorLogs = false;
    private boolean enableNGELogs = false;

    private boolean IsStartStopRequested = false;
    Context contextGlobal;

    RFIDResults PopulateReaderCapabilityTables() {
      LOGGER.log(Level.INFO,"PopulateReaderCapabilityTables");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        int powerLength, numOfModes, iIdx;
        //Populate power level values
        powerLength = powerTableLength;
        if (powerLength > 0) {
            rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues = new int[powerLength];
            for (int powerIndex = 0; powerIndex < powerLength; powerIndex++)
            {
                rfidGlobalData.readerCapabilities.m_TransmitPowerLevelValues[powerIndex] = powerTableValue.get(powerIndex);
            }
        }

        //Populate RF mode table
        rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.clear();
        // Exactly one RF mode table is built, and it is tagged as the EPC Class 1 Gen2 protocol.
        int numTables =1;
        if(numTables > 0)
        {
            for (int tableIndex = 0; tableIndex < numTables; tableIndex++)
            {
                numOfModes = numRfModesSupported;
                RFModeTable rfModeTable;
                rfModeTable = new RFModeTable();
                if(numOfModes == 0){
                    rfModeTable.m_RFModeTableEntries = null;
                }

                rfModeTable.protocolID = EAirProtocols.AirProtocols_EPCGlobalClass1Gen2.getCode();
                for (iIdx = 0; iIdx < numOfModes; iIdx++) {
                    RFModeTableEntry rfModeTableEntry = new RFModeTableEntry();
                    rfModeTableEntry.modeIdentifer = rfModeData.get(iIdx).modeId;
                    // Codes outside the listed cases leave modulation, divideRatio or the
                    // forward-link type at the entry's default.
                    switch (rfModeData.get(iIdx).m)
                    {
                        case 0:
                            rfModeTableEntry.modulation = MODULATION.MV_FM0;
                            break;
                        case 1:
                            rfModeTableEntry.modulation = MODULATION.MV_2;
                            break;
                        case 2:
                            rfModeTableEntry.modulation = MODULATION.MV_4;
                            break;
                        case 3:
                            rfModeTableEntry.modulation = MODULATION.MV_8;
                            break;
                    }
                    switch (rfModeData.get(iIdx).drValue)
                    {
                        case 0:
                            rfModeTableEntry.divideRatio = DIVIDE_RATIO.DR_8;
                            break;
                        case 1:
                            rfModeTableEntry.divideRatio = DIVIDE_RATIO.DR_64_3;
                            break;
                    }
                    switch (rfModeData.get(iIdx).flm)
                    {
                        case 0:
                            rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
                            break;
                        case 1:
                            rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
                            break;
                        case 2:
                            rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
                            break;
                    }

                    rfModeTableEntry.pieValue = rfModeData.get(iIdx).pie;
                    rfModeTableEntry.minTariValue = rfModeData.get(iIdx).minTari;
                    rfModeTableEntry.maxTariValue = rfModeData.get(iIdx).maxTari;
                    rfModeTableEntry.stepTariValue = rfModeData.get(iIdx).stepTari;
                    rfModeTableEntry.bdrValue = rfModeData.get(iIdx).bdr;
                    // Only the value 1 counts as conformant; any other value maps to false.
                    if(rfModeData.get(iIdx).epcHagConf == 1)
                    {
                        rfModeTableEntry.epcHAGTCConformance = true;
                    }
                    else
                    {
                        rfModeTableEntry.epcHAGTCConformance = false;
                    }
                    rfModeTableEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.GetSpectralMaskIndicatorValue(rfModeData.get(iIdx).mod);

                    rfModeTable.m_RFModeTableEntries.add(rfModeTableEntry);

                }

                rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.add(rfModeTable);

            }
        }

        if(fixedFreqInfo != null)
        {
            if (fixedFreqInfo.numFreq > 0)
            {
                rfidGlobalData.readerCapabilities.m_FixedFreqValues = new int[fixedFreqInfo.numFreq];
                int[] freqListInt = new int[fixedFreqInfo.pFreqList.size()];
                for (int i=0; i < fixedFreqInfo.pFreqList.size(); i++) {
                    freqListInt[i] = fixedFreqInfo.pFreqList.get(i);
                }
                // The final array length follows pFreqList.size(), not numFreq; numFreq only
                // decides whether the array is replaced.
                rfidGlobalData.readerCapabilities.m_FixedFreqValues = freqListInt;
            }
        }

        // Receive sensitivity is always a single entry of 0.
        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues = new int[1];
        rfidGlobalData.readerCapabilities.m_ReceiveSensitivityValues[0] = 0;

        //Populate Hopping Tables
        rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.clear();
        // freqHopInfo and dutyCycle are dereferenced without a null check, so both must be set
        // before this method runs. fixedFreqInfo may be null.
        numTables = freqHopInfo.numTables;

        rfidGlobalData.readerCapabilities.m_bIsHoppingEnabled = isHoppingEnabled;
        if (isHoppingEnabled && rfidGlobalData.readerCapabilities.FrequencyHopInfo.Length() == 0)
        {
            if(numTables > 0)
            {
                for (int iIndex = 0; iIndex < numTables; iIndex++) {
                    FrequencyHopTable frequencyHopTable = new FrequencyHopTable();
                    frequencyHopTable.hopTableID = freqHopInfo.pFreqTables.get(iIndex).hopTableID;
                    numOfModes = freqHopInfo.pFreqTables.get(iIndex).numFreq;
                    if (numOfModes > 0) {
                        // The hop values array is sized from freqList. numFreq only gates it, and
                        // a table with numFreq 0 is added without values.
                        int[] freqListInt = new int[freqHopInfo.pFreqTables.get(iIndex).freqList.size()];
                        for (int i=0; i < freqHopInfo.pFreqTables.get(iIndex).freqList.size(); i++) {
                            freqListInt[i] = freqHopInfo.pFreqTables.get(iIndex).freqList.get(i);
                        }
                        frequencyHopTable.m_FrequencyHopValues = freqListInt;
                    }
                    rfidGlobalData.readerCapabilities.FrequencyHopInfo.m_FrepuencyHopTables.add(frequencyHopTable);
                }
            }
        }

        //Populate Duty Cycle Values

        if ((rfidGlobalData.readerCapabilities.m_DutyCycleValues == null) || (rfidGlobalData.readerCapabilities.m_DutyCycleValues.length == 0)) {
            numOfModes = (short) dutyCycle.numValues;
            rfidGlobalData.readerCapabilities.m_DutyCycleValues = new short[numOfModes];
            int[] dutyCycleInt = new int[dutyCycle.DutyCycleValueList.size()];
            for (int i=0; i < dutyCycle.DutyCycleValueList.size(); i++) {
                // shortValue keeps only the low 16 bits, for example 70000 becomes 4464. The
                // result array is sized by the list, not by numValues.
                dutyCycleInt[i] = dutyCycle.DutyCycleValueList.get(i).shortValue();
            }

            short[] shortArray = new short[dutyCycleInt.length];

            // Copy each element from the int array to the short array
            for (int i = 0; i < dutyCycleInt.length; i++) {
                shortArray[i] = (short) dutyCycleInt[i];
            }

            rfidGlobalData.readerCapabilities.m_DutyCycleValues = shortArray;
        }

        return rfidStatus;
    }

    /**
     * Fill list of regions supported by the attached RFID reader
     * @return status of the last processed region record
     */
    RFIDResults PopulateSupportedRegionList() {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        rfidGlobalData.readerCapabilities.SupportedRegions = new SupportedRegions();
        rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();

        UserNVM userNVM = new UserNVM();
        rfidStatus = GetUserNVM2(userNVM);

        int skuId = userNVM.value;
        int index = 1;

        // Records are read from index 1 upward until the first null, so the first gap in numbering
        // ends the list. The returned status is that of the last getRegionInfoBasedOnSKU call. A
        // not-configured status from an earlier record is overwritten, and the GetUserNVM2 status
        // survives only when there are no records at all.
        while (true) {

            String regionInfo_json = API3TransportWrapper.fetchRegulatoryRecord(index++);
            if (regionInfo_json == null)
            {
                return rfidStatus; // End of records
            }
            try
            {
                JSONObject explrObject = new JSONObject(regionInfo_json);
                RegionInfo regionInfo = null;
                switch (skuId) {
                    case 1:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "US");
                        continue;

                    case 2:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "RW");
                        continue;

                    case 5:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "EA");
                        continue;

                    // Unknown SKU ids try every code. The codes are distinct, so each record is
                    // added at most once.
                    default:
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "US");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "RW");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "EA");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "WR");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "JP");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "TH");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "SL");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "IL");
                        rfidStatus = getRegionInfoBasedOnSKU(explrObject, regionInfo, "IN");
                        break;

                }
            } catch (JSONException e) {
                // A malformed record aborts the whole scan. Regions added before it stay in the
                // list.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Adds the region described by the record to the supported regions if its SKU matches
     * @param explrObject The regulatory record
     * @param regionInfo The region info
     * @param s The SKU to match
     * @return The populate status
     */
    private RFIDResults getRegionInfoBasedOnSKU(JSONObject explrObject, RegionInfo regionInfo, String s) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            // The SKU match ignores case. The regionInfo argument is reassigned locally and is
            // never handed back to the caller; the region is reachable only through the
            // supported-regions list.
            if (explrObject.getString("SKU").equalsIgnoreCase(s)) {
                regionInfo = new RegionInfo();
                regionInfo.m_index = Integer.parseInt(explrObject.getString("Index"));
                regionInfo.m_sRegionCode = explrObject.getString("Country").toString();
                regionInfo.m_sName = explrObject.getString("RegionName").toString();
                regionInfo.standardName = explrObject.getString("StandardName").toString();
                regionInfo.m_bHoppingConfigurable = explrObject.getBoolean("HoppingConfigurable");
                regionInfo.m_SupportedChannels = fetchChannelFreqList(explrObject.getJSONArray("ChannelListWithPower"), new ActiveRegionInfo());
                regionInfo.m_userNVM = Integer.parseInt(explrObject.getString("UserNVM"));
                regionInfo.m_skuId = explrObject.getString("SKU").toString();

                // getting communicationStandardCode from bits 24-31 of the UserNVM value
                byte communicationStandardCode = (byte) ((regionInfo.m_userNVM & 0xFF000000) >> 24);
                if (communicationStandardCode < 1) {
                    rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    try {
                        throw new Exception("CommunicationsStandard_Unspecified: Region not configured.");
                    } catch (Exception e) { }
                }
                regionInfo.m_communicationStandardCode = communicationStandardCode;

                // getting regulatoryDomainCode from the bit location like 21-23 from UserNVMValue
                byte regulatoryDomainCode = (byte) ((regionInfo.m_userNVM & 0x00E00000) >> 16);
                regulatoryDomainCode = (byte) (regulatoryDomainCode >> 5);
                regionInfo.m_regulatoryDomainCode = regulatoryDomainCode;

                rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.add(regionInfo);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return rfidStatus;
    }

    /**
     * Generates a list of supported regional power values
     */
    void GenerateTransmitPowerTable() {
        short uPowerIndex = 0;
        int sPowerLevel = 0;
        short numOfPowerValues = 0;
        powerTableValue.clear();
        short minPow = (short) (GetMinPowerSupported() * 10);
        // GetMaxPowerSupported is already scaled by 10, so this scales it again. The cast to short
        // wraps for results above 3276.
        short maxPow = (short) (GetMaxPowerSupported() * 10);
        short stepPow = 10;
        minPow = 1000;

        // Create power values to fill in the table
        for (uPowerIndex = 0; uPowerIndex <= 255; uPowerIndex++)
        {
            // Levels are built from powerMin and powerStep, not from minPow or stepPow. With
            // powerMin 1000, powerStep 100 and maxPow 3000, the levels are 1000, 1100, ... 3000
            // and are stored as 100 ... 300, which is 21 entries. A powerStep of 0 fills all 256
            // slots with the same value as long as powerMin is not above maxPow.
            sPowerLevel = (powerMin + (uPowerIndex * powerStep));
            if (sPowerLevel > maxPow)
            {
                // reached beyond max power, so, break the loops
                break;
            }
            powerTableValue.add(sPowerLevel / 10);
            numOfPowerValues++;
        }
        powerTableLength = numOfPowerValues;
    }

    /**
     * GetMinPowerSupported of the connected reader
     *
     */
    protected short GetMinPowerSupported() {
        short minPower = 0;
        return minPower;
    }

    /**
     * GetMaxPowerSupported of the connected reader
     *
     */
    protected short GetMaxPowerSupported() {
        short max = 0, regpwr = 0;

            // reading the value of service config 19, multiplied by 10
            max= (short)(Short.parseShort(API3TransportWrapper.getServiceConfig( String.valueOf(19))) * 10);

        regpwr = rfidGlobalData.activeRegionInfo.m_MaxPower;
        if (regpwr > max)
        {
            return max;
        }

        return regpwr;

    }

    public void PacketTypeEnableSet(int enable,int packetRespType )
    {

        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
        packetTypeEnable.enable = (byte) enable;
        packetTypeEnable.packetRespType = (short) packetRespType;
        short paramID = (short) Params.BIN_PARAM_PACKET_TYPE_ENABLE;

        try {
            // A failed set is dropped without logging, and the caller receives no result.
            ngeApi.NGE_setParam(paramID , packetTypeEnable);
        } catch (Exception ex) {
        }
    }

    public void PerRadioSet(int time,int olioLoops,int tagCount,int gpioBitMask,int gpio1HoldTime,int gpio2HoldTime)
    {

        PerRadioStop perRadioStop = new PerRadioStop();
        perRadioStop.time = time;
        perRadioStop.olioLoops = (short) olioLoops;
        perRadioStop.tagCount = (short) tagCount;
        perRadioStop.gpioBitMask = (byte) gpioBitMask;
        perRadioStop.gpio1HoldTime = (short) gpio1HoldTime;
        perRadioStop.gpio2HoldTime = (short) gpio2HoldTime;

        try {
            ngeApi.NGE_setParam((short) 5 , perRadioStop);
        } catch (Exception ex) {
        }
    }

    public void InventoryOperationSet(int invIndex,int enable,int protocol,int sel,int session,int target,int initQ)
    {

        INVENTORY_OP_s inventoryOperation = new INVENTORY_OP_s();
        // The parameter ID is a base plus invIndex, so invIndex selects the slot. Values are
        // narrowed by casts, for example session 257 becomes 1.
        short paramID = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invIndex);
        inventoryOperation.enable = (byte) enable;
        inventoryOperation.protocol = (byte) protocol;
        inventoryOperation.cg_info.sel = (byte) sel;
        inventoryOperation.cg_info.session = (byte) session;
        inventoryOperation.cg_info.target = (byte) target;
        inventoryOperation.cg_info.initQ = (byte) initQ;

        try {
            ngeApi.NGE_setParam(paramID , inventoryOperation);
        } catch (Exception ex) {
        }
    }

    public void OlioSet(int olioIndex,int enabled,int virtTxAnt,int virtRxAnt,int stopCondType,int stopCondValue,int txPwr,int selectOpsBitMask,int invParamIdx,int accessOpsBitMask,int  LPIdx)
    {
        OLIO_s olioInfo = new OLIO_s();
        // olioIndex is offset from the OLIO parameter base in the same way. Each int is narrowed
        // to the width of its field.
        short paramID = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + (short)olioIndex);
        olioInfo.enabled = (short) enabled;
        olioInfo.virtTxAnt = (short)virtTxAnt;
        olioInfo.virtRxAnt = (short) virtRxAnt;
        olioInfo.stopCondType = (short) stopCondType;
        olioInfo.stopCondValue = (short)stopCondValue;
        olioInfo.txPwr = (short) txPwr;
        olioInfo.selectOpsBitMask = selectOpsBitMask;
        olioInfo.invParamIdx = (short) invParamIdx;
        olioInfo.accessOpsBitMask = accessOpsBitMask;
        olioInfo.LPIdx = (short) LPIdx;

        try {
            ngeApi.NGE_setParam(paramID , olioInfo);
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Invalid Usage");
        }

    }

    private boolean IsTimerExpired(long startTime, int timeout)
    {

        long currentTime = new Date().getTime();
        long timeLapsed = currentTime - startTime;

        // startTime and timeout are both in milliseconds. Expiry needs the elapsed time to be
        // strictly greater, so exactly timeout ms is not yet expired.
        if (timeLapsed > timeout)
        {
            return true;
        }

        return false;
    }


    public RFIDResults StopSmartInventory() {
        if (rfidConnectionState != RfidConnectionState.CONNECTED)
        {
            try {
                throw new Exception("Connection lost due to device disconnection");
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Connection lost due to device disconnection");
            }
        }
        // When the connection is not CONNECTED, the check above only logs a warning and processing
        // continues. With no inventory running, nothing is stopped and no stop event is sent.
        if (!ngeApi.getInventoryStatus())
        {
            return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
        }

        stopPeriodicInventory(false);

        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;

        try {
            int commandRetryCount = 0;
            IsStartStopRequested = true; // Set flag to true at the beginning of StopSmartInventory()

            // NGE_stop is tried up to 5 times. The result stays RFID_API_SUCCESS even when all 5
            // attempts throw.
            while (commandRetryCount < 5)
            {
                try {
                    ngeApi.NGE_stop();
                    break; // If successful, exit the loop

                } catch (Exception ex) {
                    LOGGER.log(Level.WARNING, "RFID_StopInventory -Retry stop call Count: " + commandRetryCount + " with error " + ex.getMessage());
                    commandRetryCount++;
                }
            }
        } catch (Exception ex) {
            //ignore

        }

        ngeApi.getInventoryOperation().setInventoryOperation(false);
        ngeApi.getInventoryOperation().setPostFilterEnabled(false);
        API3TransportWrapper.performReaderAction(6);

        ngeApi.setInventoryStatus(false);
        //sending inventory stop event
        StatusEvents statusEvents = new StatusEvents(this);
        StatusEventData statusEventData = new StatusEventData();
        statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
        statusEvents.setStatusEventData(statusEventData);


        // The stop event is pushed to the API's queue and to the static queue, which is shared by
        // every adapter instance.
        NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT, statusEvents);
        if(ngeApi!=null)
            ngeApi.getEventsQueue().add(events);

        eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT, statusEvents));

        IsStartStopRequested = false;
        rfidGlobalData.IsBrandIDCheckEnable = false;
        try {
            // This waits 500 ms before any log fetch below. An interrupt is swallowed and the
            // interrupt flag is left cleared.
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            //do nothing
        }
        // Fetch NGE logs for debugging
        if(enableNGELogs) {
            NGE_API_STATUS getLogStatus = ngeApi.txtGetLogCmd();
            LOGGER.log(Level.INFO, "GTM get Log command response->" + getLogStatus.toString());
        }

        if(enableNGEErrorLogs) {
            NGE_API_STATUS getErrLogStatus = ngeApi.txtGetErrLogCmd();
            LOGGER.log(Level.INFO, "GTM get ErrLog command response->" + getErrLogStatus.toString());
        }


        return rFIDResults;

    }



    public RFIDResults OpenConnection(Context ctx)
    {
        LOGGER.log(Level.INFO,"NGEAdapter connect");
        // Only the first context is kept; later calls connect with ctx but do not replace
        // contextGlobal.
        if(contextGlobal == null) {
            contextGlobal = ctx;
        }
        RFIDResults rFIDResults = RFIDResults.RFID_INVALID_ERROR_CODE;
        IsConnectionFromRM = false;

        try {
            ngeApi.Connect(ctx);
            LOGGER.log(Level.INFO,"nge adapter connected");
            rFIDResults =  PostConnectInitialize();

            // A reader without a configured region still counts as connected. On any other failure
            // the link is closed, but rfidConnectionState is left as it was.
            if(rFIDResults == RFIDResults.RFID_API_SUCCESS || rFIDResults == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED){
                connectionToReaderStatus =CONNECTION_STATE.CONNECTED;
                rfidConnectionState =  RfidConnectionState.CONNECTED;

                API3TransportWrapper.performReaderAction(7);

            }else{
                //disconnect the connection when post-connect initialization fails
                ngeApi.NGE_Disconnect();
            }
        } catch (Exception ex) {
            LOGGER.log(Level.INFO,"NGEApi connect error: " + ex.getMessage());
            try {
                ngeApi.NGE_Disconnect();
                rFIDResults = RFIDResults.RFID_COMM_NO_CONNECTION;
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
            } catch (Exception e) {
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
            }
        }

        return rFIDResults;
    }
    /**
     * This variant skips PostConnectInitialize and reports success as soon as Connect returns.
     */
    public RFIDResults OpenConnectionForCSP(Context ctx)
    {
        LOGGER.log(Level.INFO,"NGEAdapter for CSP connect");
        try {
            ngeApi.Connect(ctx);
            LOGGER.log(Level.INFO,"NGEAdapter for CSP connected");

                connectionToReaderStatus =CONNECTION_STATE.CONNECTED;
                rfidConnectionState =  RfidConnectionState.CONNECTED;

                API3TransportWrapper.performReaderAction(7);

            return RFIDResults.RFID_API_SUCCESS;
        } catch (Exception ex) {
            LOGGER.log(Level.INFO,"NGEApi CSP connect error: " + ex.getMessage());
            try {
                ngeApi.NGE_Disconnect();
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            } catch (Exception e) {
                LOGGER.log(Level.INFO,"NGEApi CSP disconnect error: " + e.getMessage());
                rfidConnectionState = RfidConnectionState.CONNECTION_IDLE;
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        }
    }
}
