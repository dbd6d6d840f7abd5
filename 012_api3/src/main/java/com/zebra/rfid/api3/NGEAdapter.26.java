package com.zebra.rfid.api3;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.eventHandling.EventListener;
import com.zebra.rfid.api3.eventHandling.StatusEvents;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Adapter that turns API3 inventory and trigger settings into NGE parameter writes and start and
 * stop commands. Inventory start events go onto a queue shared by every instance.
 */
public class NGEAdapter implements EventListener {
    public long RFTIME_MIN_VALUE;
    public long RFTIME_MAX_VALUE;
    public long LOOP_TIME_MIN_VALUE;
    public long LOOP_TIME_MAX_VALUE;
    public RfidConnectionState rfidConnectionState;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    /**
     * PerformInventory reads this back after each ConfigSelectFilters call to get the filter index
     * for the next antenna.
     */
    public int ngeAdapter_ConfigSelectFilters_filterParamIndex;
    ArrayList<Integer> frequenciesOfChannels = new ArrayList<>();
    /**
     * Static and unbounded, so start events from all adapters collect in one queue.
     */
    private static BlockingQueue<NGEEvents> eventsQueue = new LinkedBlockingQueue<>();
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;
    private boolean enableNGEErrorLogs = false;
    private boolean enableNGELogs = false;
    List<String> channels;

    /**
     * A null trigger returns RFID_API_PARAM_ERROR and leaves the stored trigger unchanged.
     */
    public RFIDResults SetStartTriggerSettings(StartTrigger startTrigger) {
        if (startTrigger != null) {
            this.rfidGlobalData.getTriggerInfo().StartTrigger = startTrigger;
        }
        else return RFIDResults.RFID_API_PARAM_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * A null trigger returns RFID_API_PARAM_ERROR and leaves the stored trigger unchanged.
     */
    public RFIDResults SetStopTriggerSettings(StopTrigger stopTrigger) {
        if (stopTrigger != null) {
            this.rfidGlobalData.getTriggerInfo().StopTrigger = stopTrigger;
        }
        else return RFIDResults.RFID_API_PARAM_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    public StartTrigger GetStartTriggerSettings() {
        return this.rfidGlobalData.getTriggerInfo().StartTrigger;
    }

    public StopTrigger GetStopTriggerSettings() {
        return this.rfidGlobalData.getTriggerInfo().StopTrigger;
    }

    /**
     * Checks run in a fixed order. A lost connection throws; a running inventory wins over a
     * missing region (user NVM null or 0), which wins over a running access operation.
     */
    public RFIDResults PerformInventory(PostFilter postFilter, TriggerInfo triggerInfo, AntennaInfo antennaInfo) throws Exception {
        if (this.rfidConnectionState != RfidConnectionState.CONNECTED) {
            throw new Exception("Connection lost due to device disconnection!");
        } else if (this.ngeApi.getInventoryOperation().isInventoryOperation()) {
            return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
        } else if (this.rfidGlobalData.getUserNVM() != null && this.rfidGlobalData.getUserNVM().value != 0) {
            if (this.ngeApi.getInventoryOperation().IsAccessOperation) {
                return RFIDResults.RFID_ACCESS_IN_PROGRESS;
            } else {
                // An incomplete trigger pair becomes immediate start and stop, unless the stored
                // start trigger is handheld. In that case the caller's value is kept as it is,
                // even when null.
                if (triggerInfo == null || triggerInfo.StartTrigger == null || triggerInfo.StopTrigger == null) {
                    if (this.rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                        triggerInfo = new TriggerInfo();
                        triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
                        triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
                    }
                }

                this.ngeApi.getInventoryOperation().setIsGpiStart(false);
                if (!this.rfidGlobalData.IsBrandIDCheckEnable) {
                    this.ngeApi.DisableSelectParams();
                }

                if (triggerInfo != null) {
                    this.rfidGlobalData.setTriggerInfo(triggerInfo);
                }

                // Stays 0 when there is no post filter, so UpdateAntennaConfig gets no access
                // operation bits.
                long accessOpBitMask = 0L;
                if (postFilter != null) {
                    this.ngeApi.getInventoryOperation().IsPostFilterEnabled = true;
                    accessOpBitMask = this.ConfigurePostFilter(postFilter);
                    this.ngeApi.getInventoryOperation().AccessOperationType = 1;
                } else {
                    this.ngeApi.getInventoryOperation().IsPostFilterEnabled = false;
                    this.ngeApi.getInventoryOperation().AccessOperationType = 0;
                }

                this.ngeApi.DisableOlios();
                this.ngeApi.DisableInvHandler();
                // Filter parameter indices start at 1 and keep counting across antennas rather
                // than restarting for each one.
                int filterParamIndex = 1;
                int selectFilterCount;
                short invParamsIndex;
                if (antennaInfo != null) {
                    short[] antennas = antennaInfo.getAntennaID();

                    for(int index = 0; index < antennas.length; ++index) {
                        short antenna = antennas[index];
                        new Antennas(0, this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                        Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                        this.rfidGlobalData.getSingulationControl(antenna, singulationControl);
                        if (!this.rfidGlobalData.IsBrandIDCheckEnable) {
                            selectFilterCount = this.ConfigSelectFilters(antenna, filterParamIndex, singulationControl);
                            // Continue from the index ConfigSelectFilters left, so the next
                            // antenna does not overwrite this antenna's filters.
                            filterParamIndex = this.ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        } else {
                            selectFilterCount = 1;
                        }

                        short invParamsIndex2 = this.UpdateConfigQueryParams(antenna, singulationControl);
                        // The last argument is the number of requested antennas. The branch that
                        // uses all antennas passes 0 instead.
                        this.UpdateAntennaConfig(antenna, invParamsIndex2, singulationControl.Action.getInventoryState(), selectFilterCount, accessOpBitMask, antennaInfo.getAntennaID().length);
                    }
                } else {
                    // Antenna IDs are 1-based and run up to the supported count, inclusive.
                    for(short i = 1; i <= this.rfidGlobalData.readerCapabilities.getNumAntennaSupported(); ++i) {
                        new Antennas(0, this.rfidGlobalData.readerCapabilities.m_nNumAntennaSupported);
                        Antennas.SingulationControl singulationControl = new Antennas.SingulationControl();
                        this.rfidGlobalData.getSingulationControl(i, singulationControl);
                        if (!this.rfidGlobalData.IsBrandIDCheckEnable) {
                            selectFilterCount = this.ConfigSelectFilters(i, filterParamIndex, singulationControl);
                            filterParamIndex = this.ngeAdapter_ConfigSelectFilters_filterParamIndex;
                        } else {
                            selectFilterCount = 1;
                        }

                        invParamsIndex = this.UpdateConfigQueryParams(i, singulationControl);
                        this.UpdateAntennaConfig(i, invParamsIndex, singulationControl.Action.getInventoryState(), selectFilterCount, accessOpBitMask, 0);
                    }
                }

                try {
                    PACKET_TYPE_ENABLE_s body = new PACKET_TYPE_ENABLE_s();
                    body.enable = 1;
                    body.packetRespType = 5;
                    this.ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, body);
                    // packet report bitmask, wider when brand ID checking is on
                    int bitmask;
                    if (this.rfidGlobalData.IsBrandIDCheckEnable) {
                        bitmask = 304753;
                    } else {
                        bitmask = 42609;
                    }

                    this.ngeApi.NGE_setParam((short) 9, bitmask);
                } catch (OperationFailureException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    PACKET_TYPE_ENABLE_s body = new PACKET_TYPE_ENABLE_s();
                    body.enable = 1;
                    body.packetRespType = 8;
                    this.ngeApi.NGE_setParam((short) Params.BIN_PARAM_PACKET_TYPE_ENABLE, body);
                }

                // Radio start and stop triggers are sent only after the report trigger is
                // accepted.
                RFIDResults operationStatus = this.UpdateReportTrigger(this.rfidGlobalData.getTriggerInfo().ReportTriggers);
                if (operationStatus == RFIDResults.RFID_API_SUCCESS) {
                    operationStatus = this.UpdateRadioStartTrigger(this.rfidGlobalData.getTriggerInfo().StartTrigger);
                    operationStatus = this.UpdateRadioStopTrigger(this.rfidGlobalData.getTriggerInfo().StopTrigger);
                }

                if (RFIDResults.RFID_API_SUCCESS != operationStatus) {
                    return operationStatus;
                } else {
                    this.ngeApi.getInventoryOperation().IsInventoryOperation = true;
                    // Takes a string snapshot of the channel frequencies. With no frequencies it
                    // is an empty list.
                    List<String> convertedListOfChannels = new ArrayList<>();
                    Iterator<Integer> iterator = this.frequenciesOfChannels.iterator();

                    while(iterator.hasNext()) {
                        int val = iterator.next();
                        convertedListOfChannels.add(String.valueOf(val));
                    }

                    this.channels = convertedListOfChannels;

                    try {
                        LOGGER.log(Level.INFO, "Inventory Start");
                        this.ngeApi.NGE_start();
                        this.ngeApi.setInventoryStatus(true);
                        API3TransportWrapper.performReaderAction(5);
                        // The start event is queued only when a trigger was passed and neither it
                        // nor the stored start trigger is handheld.
                        if (triggerInfo != null && triggerInfo.StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD && this.rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                            StatusEventData statusEventData = new StatusEventData();
                            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                            StatusEvents statusEvents = new StatusEvents(this);
                            statusEvents.setStatusEventData(statusEventData);
                            eventsQueue.add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, statusEvents));
                            return RFIDResults.RFID_API_SUCCESS;
                        } else {
                            return RFIDResults.RFID_API_SUCCESS;
                        }
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "Inventory Start exception " + e.getMessage());
                        // Any failure after the flag at the start of this block returns
                        // RFID_API_UNKNOWN_ERROR instead of throwing.
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                }
            }
        } else {
            return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }
    }

    /**
     * NGE_stop is sent only while connected. The wake-up, reader action and status reset run
     * either way.
     */
    public RFIDResults StopInventory() {
        try {
            if (this.rfidConnectionState == RfidConnectionState.CONNECTED) {
                LOGGER.log(Level.INFO, "Inventory method entered: Stop");
                this.ngeApi.NGE_stop();
            } else {
                LOGGER.log(Level.WARNING, "Connection lost due to device disconnection");
            }

            this.ngeApi.wakeUp(0);
            API3TransportWrapper.performReaderAction(6);
            this.ngeApi.setInventoryStatus(false);
            return RFIDResults.RFID_API_SUCCESS;
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "INVENTORY Stop exception " + e.getMessage());
            // Also wakes on failure. The inventory status is not cleared on this path.
            this.ngeApi.wakeUp(0);
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
    }

    public int getNumAntennaSupported() {
        return this.rfidGlobalData.readerCapabilities.getNumAntennaSupported();
    }

    /**
     * Each value must parse as a long. A missing or non-numeric entry throws
     * NumberFormatException, and the fields assigned before it keep their new values.
     */
    public void fetchRfidConfigValue() {
        this.RFTIME_MIN_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(11)));
        this.RFTIME_MAX_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(12)));
        this.LOOP_TIME_MIN_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(14)));
        this.LOOP_TIME_MAX_VALUE = Long.parseLong(API3TransportWrapper.getServiceConfig(String.valueOf(15)));
    }

    public RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
        this.enableNGEErrorLogs = nGEErrorLogEnabler;
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults setNGELogs(boolean nGEAllLogEnabler) {
        this.enableNGELogs = nGEAllLogEnabler;
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults SetUserDutyCycle(ENUM_DUTY_CYCLE duty_cycle) {
        return this.rfidGlobalData.setUserDutyCycle(duty_cycle);
    }

    public ENUM_DUTY_CYCLE GetUserDutyCycle() {
        return this.rfidGlobalData.getUserDutyCycle();
    }
}
