package com.zebra.rfid.api3;
import android.os.SystemClock;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.StatusEvents;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

@SuppressWarnings("ALL")
public class NGEAdapter implements EventListener {

    /**
     * Minimum RF time per antenna in milliseconds. It is static and shared across instances.
     */
    public static long MIN_RFTIME_REQUIRED = 40;
    /**
     * These bounds default to 0, so they must be set before PerformSmartInventory or every nonzero
     * time is rejected.
     */
    public long RFTIME_MIN_VALUE, RFTIME_MAX_VALUE;
    public long LOOP_TIME_MIN_VALUE, LOOP_TIME_MAX_VALUE;
    long count = 0;
    long loopStart = 0;
    long lastLoopTime = 0;

    /* variables declaration */
    public RfidConnectionState rfidConnectionState;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    ArrayList<Integer> frequenciesOfChannels = new ArrayList<>();
    boolean uniqueTagReport = false;
    /**
     * The queue is static and shared by every adapter instance.
     */
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;
    private long rfTime;
    private long loopTime;
    boolean setTargetFromFilter = true;

    /**************************************************************
     * Parameters for Config select operation
     *************************************************************/
    public int ngeAdapter_ConfigSelectFilters_filterParamIndex;
    protected Antennas.SingulationControl ngeAdapter_ConfigSelectFilters_singulationControl;

    public void performSmartInventoryCycle()
    {

        // The wait is the period minus the time already spent since loopStart, never less than 50
        // ms. Example: loopTime 500, elapsed 120 gives 380; elapsed 480 or 700 gives 50.
        lastLoopTime = SystemClock.elapsedRealtime() - loopStart;
        long nextDelay = loopTime - lastLoopTime;
        SystemClock.sleep(Math.max(50, nextDelay));

        // isPeriodic can have been cleared during the sleep. The reader is then woken but not
        // restarted.
        if (!isPeriodic)
        {
            LOGGER.log(Level.INFO, String.format("******************* SMART PERIODIC INVENTORY CYCLE EXIT") );
            if (null!=ngeApi) {
                ngeApi.wakeUp(0);
            }
            return;
        }
        else
        {
            // loopStart is taken before the radio restarts, so the next cycle's delay is measured
            // from this start.
            loopStart = SystemClock.elapsedRealtime();
            long error = 0;
            if (null!=ngeApi) {
                ngeApi.wakeUp(0);
                SystemClock.sleep(50);

                // Up to three attempts. Each failure resets the reader with a 2 s pause and wakes
                // it again. The third failure clears periodic mode and disconnects. A cleared
                // isPeriodic ends the retries early.
                while (error < 3) {
                    if (sleepAfterStart(true)==RFIDResults.RFID_API_SUCCESS) {
                        LOGGER.log(Level.INFO, "Sleep after start success");
                        error = 0;
                        break;
                    }
                    if (!isPeriodic) {
                        break;
                    }
                    LOGGER.log(Level.WARNING, "Error setting sleep after start, trying to reset and wake-up " + error + " times.");
                    try {
                        LOGGER.log(Level.INFO, "Reader Reset started");
                        API3TransportWrapper.performReaderAction(0);
                        Thread.sleep(2000);
                        API3TransportWrapper.performReaderAction(1);
                        LOGGER.log(Level.INFO, "Reader Reset ended");
                    } catch (InterruptedException e) {
                        LOGGER.log(Level.WARNING, "Reader Reset failed: " + e.getMessage());
                    }
                    // ngeApi is checked again after the reset. If it is null the cycle ends
                    // without waking.
                    if (null==ngeApi) {
                        return;
                    }
                    ngeApi.wakeUp(0);
                    error++;
                    if (error >= 3) {
                        LOGGER.log(Level.WARNING, "<<<< Error setting sleep after start");
                        isPeriodic = false;
                        ngeApi.NGE_Disconnect();
                        ngeApi.wakeUp(0);
                        return;
                    }
                }

                // isPeriodic is checked again so a stop during the retries does not start the
                // radio. A non-success status ends the cycle with no further action.
                try {
                    if (isPeriodic) {
                        if (ngeApi.NGE_start() == NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "<<<< Start failed: " + e.getMessage());
                    ngeApi.wakeUp(0);
                    return;
                }
            }
        }
    }

    protected boolean isPeriodic = false;
    protected long waitBeforeStart = 0;
    protected long waitBeforeStop = 0;

    /**
     * Channel frequencies are copied as strings into channels, and periodic mode is set before the
     * first start.
     */
    public void StartPeriodicInvThread(boolean isPeriodicInv, PostFilter postFilterInfo,
                                       TriggerInfo triggerInfo, AntennaInfo antennaInfo)
    {
        LOGGER.log(Level.INFO,"Periodic Inventory Thread");
        List<String> convertedListOfChannels = new ArrayList<>();
        for(int Val: frequenciesOfChannels)
        {
            convertedListOfChannels.add(String.valueOf(Val));
        }
        channels = convertedListOfChannels;
        isPeriodic = true;
        API3TransportWrapper.performReaderAction(5);
        ngeApi.setInventoryStatus(true);
        LOGGER.log(Level.INFO, "INVENTORY_BEGIN.");
        periodicInventory(isPeriodicInv,postFilterInfo,triggerInfo,antennaInfo);
    }

    public void periodicInventory(boolean isPeriodicInv,PostFilter postFilterInfo,
                                  TriggerInfo triggerInfo, AntennaInfo antennaInfo) {

        isPeriodic = isPeriodicInv;
        count = 0;
        long error = 0;
        loopStart = SystemClock.elapsedRealtime();
        LOGGER.log(Level.INFO,"******************* PERIODIC LOOP *****************, Inv Time: " + waitBeforeStop + "ms, Loop Time: " + waitBeforeStart + "ms");
            if(isPeriodic) {
                long t = SystemClock.elapsedRealtime();
                ngeApi.wakeUp(0);
                // A failed sleepAfterStart still goes on to NGE_start here.
                if (sleepAfterStart(true) != RFIDResults.RFID_API_SUCCESS) {
                    error++;
                    if (error > 3) {
                        LOGGER.log(Level.WARNING, "<<<< Error setting sleep after start");
                        isPeriodic = false;
                        ngeApi.setInventoryStatus(false);
                        ngeApi.NGE_Disconnect();
                        return;
                    }
                } else {
                    error = 0;
                }

                try {
                    if (ngeApi.NGE_start() == NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
                        LOGGER.log(Level.INFO, "<<<< Start ends: " + (SystemClock.elapsedRealtime() - t));
                    } else {
                        LOGGER.log(Level.WARNING, "<<<< Start failed");
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "<<<< Start failed: " + e.getMessage());
                    return;
                }

                // The start event is queued whenever NGE_start does not throw, even if it returned
                // a failure status.
                StatusEventData statusEventData1 = new StatusEventData();
                statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                StatusEvents statusEvents1 = new StatusEvents(this);
                statusEvents1.setStatusEventData(statusEventData1);
                eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, statusEvents1));

        }
    }

    /**
     * isPeriodic ends up false unless wakeUp throws. In that case it keeps the passed value.
     * Exceptions are dropped.
     */
    public void stopPeriodicInventory(boolean isPeriodicInv) {
        isPeriodic = isPeriodicInv;
        count = 0;
        loopStart = 0;
        lastLoopTime = 0;
        try {
            ngeApi.wakeUp(0);
            isPeriodic = false;
        } catch (Exception e) {
        }
    }

    List<String> channels;

    /**
     * Configures the reader for a smart periodic inventory and starts it.
     *
     * @param postFilterInfo post filter, may be null
     * @param triggerInfo start/stop/report triggers
     * @param antennaInfo antennas to use, or null for all supported antennas
     * @return RFIDResults
     * @throws Exception if the reader is not connected
     */
    public RFIDResults PerformSmartInventory(PostFilter postFilterInfo, TriggerInfo triggerInfo,
                                             AntennaInfo antennaInfo) throws Exception {
        if (isPeriodic || ngeApi.getInventoryOperation().isInventoryOperation()) {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        }

        // A missing or zero region value means the region is unset.
        if (rfidGlobalData.getUserNVM() == null || rfidGlobalData.getUserNVM().value == 0) {
            LOGGER.log(Level.INFO, "Failed to start inventory.Reader region is not set");
            return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }

        if (triggerInfo == null || triggerInfo.StartTrigger == null || triggerInfo.StopTrigger == null) {
            return RFIDResults.RFID_READER_TriggerInfo_NOT_CONFIGURED;
        }

        if (triggerInfo != null) {
            UpdateRadioStartTrigger(triggerInfo.StartTrigger);
            UpdateRadioStopTrigger(triggerInfo.StopTrigger);
        }

        // Only a smart periodic start paired with a duration stop is supported; everything else
        // returns RFID_CAP_NOT_SUPPORTED.
        if (triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY) {
            if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
                rfTime = (triggerInfo.StopTrigger.getDurationMilliSeconds());
                loopTime = (triggerInfo.StartTrigger.Periodic.getPeriod());

                // The range check uses the caller's values before any per-antenna scaling. The
                // scaled values are only checked by checkDutyCycleValid.
                if (rfTime < RFTIME_MIN_VALUE || rfTime > RFTIME_MAX_VALUE ||
                        loopTime < LOOP_TIME_MIN_VALUE || loopTime > LOOP_TIME_MAX_VALUE) {
                    return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
                }
                // scale the timings so every antenna gets enough RF time
                if(antennaInfo!=null && antennaInfo.getAntennaID().length>=2 && rfTime < MIN_RFTIME_REQUIRED * antennaInfo.getAntennaID().length)
                {
                    rfTime = rfTime * antennaInfo.getAntennaID().length;
                    loopTime = loopTime * antennaInfo.getAntennaID().length;
                    triggerInfo.StopTrigger.setDurationMilliSeconds((int)rfTime);
                    triggerInfo.StartTrigger.Periodic.setPeriod((int)loopTime);
                }
                if (!checkDutyCycleValid(rfTime, loopTime)) {
                    return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_OUT_OF_RANGE;
                }

                SystemClock.elapsedRealtime();

                // waitBeforeStart holds the loop period and waitBeforeStop the RF time.
                waitBeforeStart = loopTime;
                waitBeforeStop = rfTime;
                // Parameter problems come back as result codes; only a lost connection throws.
                if (rfidConnectionState != RfidConnectionState.CONNECTED)
                    throw new Exception("Connection lost due to device disconnection!");
                ngeApi.getInventoryOperation().setIsGpiStart(false);

                RFIDResults results = RFIDResults.RFID_API_SUCCESS;
                long lAccessOpBitMask = 0;
                int nilFilterParamIndex = 1;
                setTargetFromFilter = false;

                // Returning here leaves setIsGpiStart(false) and the stored timings already
                // applied.
                if (ngeApi.getInventoryOperation().IsAccessOperation)
                    return RFIDResults.RFID_ACCESS_IN_PROGRESS;

                if(!rfidGlobalData.IsBrandIDCheckEnable)
                    ngeApi.DisableSelectParams();

                // Trigger info is stored globally only when valid. On failure all radio
                // configuration is skipped and the validation result is returned.
                if (triggerInfo != null) {
                    results = ValidateTriggers(triggerInfo);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        rfidGlobalData.setTriggerInfo(triggerInfo);
                    }
                }

                // With a post filter, its bit mask is passed to every antenna's configuration.
                if (postFilterInfo != null) {
                    ngeApi.getInventoryOperation().IsPostFilterEnabled = true;
                    lAccessOpBitMask = ConfigurePostFilter(postFilterInfo);
                    ngeApi.getInventoryOperation().AccessOperationType = 1;
                } else {
                    ngeApi.getInventoryOperation().IsPostFilterEnabled = false;
                    ngeApi.getInventoryOperation().AccessOperationType = 0;
                }

                if (results == RFIDResults.RFID_API_SUCCESS) {
                    // Disable OLIOS if enabled
                    ngeApi.DisableOlios();
                    ngeApi.DisableInvHandler();

                    // nilFilterParamIndex is carried from antenna to antenna through
                    // ngeAdapter_ConfigSelectFilters_filterParamIndex, so each antenna's select
                    // filters follow on from the previous one's. In this branch the singulation
                    // control left by ConfigSelectFilters replaces the local one.
                    if (antennaInfo != null) {
                        for (short nantEnabled : antennaInfo.getAntennaID()) {
                            new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                            Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                            short invParamsIndex = 0;
                            rfidGlobalData.getSingulationControl(nantEnabled, singulationControl);
                            // call config select
                            int selectOpsBitMask = 0;
                            if(!rfidGlobalData.IsBrandIDCheckEnable)
                            {
                                selectOpsBitMask = ConfigSelectFilters(nantEnabled, nilFilterParamIndex, singulationControl);
                                nilFilterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                                singulationControl = ngeAdapter_ConfigSelectFilters_singulationControl;
                            }
                            else
                            {
                                // With the brand ID check on, select filters are not configured
                                // and the mask is fixed at 1.
                                selectOpsBitMask = 1;
                            }
                            invParamsIndex = UpdateConfigQueryParams(nantEnabled, singulationControl);
                            UpdateAntennaConfig(nantEnabled, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, lAccessOpBitMask, antennaInfo.getAntennaID().length);
                        }
                    } else {
                        // Antenna IDs run from 1 to the supported count inclusive. The locally
                        // read singulation control is kept here, and 0 is passed as the antenna
                        // count.
                        for (short nantEnabled = 1; nantEnabled <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); nantEnabled++) {
                            new Antennas(0, rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                            Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                            rfidGlobalData.getSingulationControl(nantEnabled, singulationControl);
                            // call config select
                            int selectOpsBitMask = 0;
                            if(!rfidGlobalData.IsBrandIDCheckEnable)
                            {
                                selectOpsBitMask = ConfigSelectFilters(nantEnabled, nilFilterParamIndex, singulationControl);
                                nilFilterParamIndex = ngeAdapter_ConfigSelectFilters_filterParamIndex;
                            }
                            else
                            {
                                selectOpsBitMask = 1;
                            }
                            short invParamsIndex = UpdateConfigQueryParams(nantEnabled, singulationControl);
                            UpdateAntennaConfig(nantEnabled, invParamsIndex, singulationControl.Action.getInventoryState(), selectOpsBitMask, lAccessOpBitMask, 0);
                        }
                    }
                    // An OperationFailureException is ignored. Any other exception falls back to a
                    // different packet type.
                    try
                    {
                        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
                        packetTypeEnable.enable = 1;
                        packetTypeEnable.packetRespType = 5;
                        ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypeEnable);
                        if(rfidGlobalData.IsBrandIDCheckEnable)
                            ngeApi.NGE_setParam((short) 9,(int)304753);
                        else
                            ngeApi.NGE_setParam((short) 9, (int) 42609);
                    }
                    catch(OperationFailureException ex)
                    {
                    }
                    catch(Exception ex)
                    {
                        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
                        packetTypeEnable.enable = 1;
                        packetTypeEnable.packetRespType = 8;
                        ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypeEnable);
                    }

                    // The post filter needs its own packet type, set after the general one.
                    if (ngeApi.getInventoryOperation().IsPostFilterEnabled) {
                        PACKET_TYPE_ENABLE_s packetTypeEnable = new PACKET_TYPE_ENABLE_s();
                        packetTypeEnable.enable = 1;
                        packetTypeEnable.packetRespType = 0x30C;
                        ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, packetTypeEnable);
                    }
                    // Report and stop triggers are read back from the stored trigger info. Any
                    // failure returns that result without starting the loop.
                    results = UpdateReportTrigger(rfidGlobalData.getTriggerInfo().ReportTriggers);
                    if (results == RFIDResults.RFID_API_SUCCESS) {
                        results = UpdateRadioStopTrigger(rfidGlobalData.getTriggerInfo().StopTrigger);
                        if (results == RFIDResults.RFID_API_SUCCESS) {

                            // A failed database reset is only logged, and inventory still starts.
                            if (uniqueTagReport) {
                                try {
                                    ngeApi.NGE_resetDb();
                                } catch (Exception ex) {
                                    LOGGER.log(Level.WARNING, "Error in resetting the DB " + ex.getMessage());
                                }
                            }
                            // This is set before the loop starts, so a second call returns
                            // RFID_INVENTORY_IN_PROGRESS.
                            ngeApi.getInventoryOperation().IsInventoryOperation = true;
                            LOGGER.log(Level.INFO, "Periodic Inventory enabled");
                            StartPeriodicInvThread(true, postFilterInfo, triggerInfo, antennaInfo);
                            results = RFIDResults.RFID_API_SUCCESS;
                        }
                    }
                }
                return results;
            } else {
                return RFIDResults.RFID_CAP_NOT_SUPPORTED;
            }
        } else {
            return RFIDResults.RFID_CAP_NOT_SUPPORTED;
        }
    }

    /**
     * The stop event is queued before NGE_start, so it is queued even if the start throws.
     */
    public void performInvByHHTrigger() {
        try {
            StatusEventData statusEventData = new StatusEventData();
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
            StatusEvents statusEvents = new StatusEvents(this);
            statusEvents.setStatusEventData(statusEventData);
            eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_STOP_EVENT,statusEvents));
            ngeApi.NGE_start();
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Inventory Start exception " + e.getMessage());
        }
    }
}
