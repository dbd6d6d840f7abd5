/*
 * Bridges ApiBackend's reader operations to static JNI functions, loading one of three native
 * libraries by os.name when the class initializes. Most overrides build raw holder objects from
 * the caller's settings, call a native RFID_ function, convert its int result with
 * RFIDResults.GetRfidStatusValue and copy filled fields back, mapping int codes to enums on the
 * way. Private static helpers convert filters, antenna selections, triggers and tag reports for
 * several callers. The register and deregister paths change the shared handle list under the
 * object's monitor and then signal interruptEvent, so a thread blocked in waitForEvents rebuilds
 * its handle array.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Contains the native method signatures
 * <p>
 *   	This class is internally used by the class available in same package
 *      and it is not accessed directly from application
 * @see         com.zebra.rfid.api3
 */
class API3Natives extends ApiBackend
{
    /**
     * Handles whose native registration succeeded, in registration order. Guarded by the object's
     * monitor, because the register and deregister paths change it while another thread may be
     * copying it in buildWaitHandles. A handle registered twice appears twice, and each successful
     * deregistration removes at most one occurrence.
     */
    private ArrayList<Integer> registeredEvents = new ArrayList<>();
    /**
     * Handle that the register and deregister paths signal after changing registeredEvents. It
     * sits in slot 1 of every wait array, and waitForEvents treats its firing as a request to
     * rebuild the array and wait again rather than as an event to report.
     */
    private int interruptEvent;
    /**
     * Created by a native call during instance field initialization. The static initializer has
     * already run by then, so the native library is loaded before this call. It occupies slot 0 of
     * each wait array, and its creation arguments differ from interruptEvent's only in the second
     * one.
     */
    private int notifyEvent = rfidUtils_CreateEvent(0, 1, 0, 0);

    static {
        // Chooses the native library by an exact, case-sensitive match on os.name. Only the
        // strings Windows CE and Linux select their own libraries; any other value, such as a
        // desktop Windows name, falls to the host library. If loading fails, the
        // UnsatisfiedLinkError propagates out of class initialization, and later uses of the class
        // fail with NoClassDefFoundError.
        String osName = System.getProperty("os.name");
        if(osName.compareTo("Windows CE")==0)
        {
            System.loadLibrary("RFIDAPI3_JNI_DEVICE");
        }
        else if(osName.compareTo("Linux")==0)
        {
            System.loadLibrary("rfidapi32jni");
        }
        else
        {
            System.loadLibrary("RFIDAPI3_JNI_HOST");
        }
    }

    /**
     * interruptEvent is created here, after the field initializers have created notifyEvent. Both
     * handles therefore exist before any waitForEvents call can build an array from them.
     */
    API3Natives() {
        interruptEvent = rfidUtils_CreateEvent(0, 0, 0, 0);
    }

    /**
     * Blocks in the native multi-handle wait with bWaitAll false, so any single handle in the
     * array ends the wait. The result is compared with the interruptEvent handle value, which
     * means the loop treats the native return as the signalled handle. Any other result, including
     * what the native wait yields when the 500000 passed as dwMilliseconds elapses, goes to the
     * caller unchanged.
     */
    @Override
    protected int waitForEvents() {
        int ret;
        // the interrupt event only signals a change of the registered handles, so wait again with a fresh list
        do {
            // Rebuilt on every pass, so handles added or removed while the previous wait was
            // blocked are included. Each array is a snapshot, and list changes after it is built
            // do not affect it.
            int[] waitHandles = buildWaitHandles();
            ret = rfidUtils_WaitForMultipleObjects(waitHandles.length, waitHandles, false, 500000);
        } while (ret == interruptEvent);
        return ret;
    }

    @Override
    protected RFIDResults getDllVersionInfo(DeviceRequest dr) {
        return RFIDResults.GetRfidStatusValue(RFID_GetDllVersionInfo(dr));
    }

    @Override
    protected int registerEventNotification(int readerID, RFID_EVENT_TYPE eventType, int Event) {
        // The native registration receives the notification handle. Only a success code makes the
        // handle part of the wait set; a failed registration leaves registeredEvents unchanged and
        // signals no interrupt.
        int result = RFID_RegisterEventNotification(readerID, eventType, Event);
        if (result == RFIDResults.RFID_API_SUCCESS.getValue()) {
            synchronized (this) {
                registeredEvents.add(Event);
            }
            // Signalled after the list update and outside the lock. The waiting thread, once
            // woken, rebuilds its array under the same lock and so sees the new handle. Signalling
            // before the add could let the waiter rebuild too early and block again without the
            // handle.
            rfidUtils_SetEvent(interruptEvent);
        }
        return result;
    }

    @Override
    protected int deregisterEventNotification(int readerID, RFID_EVENT_TYPE eventType, Integer Event) {
        // The native deregistration is keyed only by reader and event type. The Event handle is
        // used only to update the local list.
        int result = RFID_DeregisterEventNotification(readerID, eventType);
        if (result == RFIDResults.RFID_API_SUCCESS.getValue()) {
            synchronized (this) {
                // Event is an Integer, so this calls List.remove(Object) and removes by value; an
                // int argument would select remove(int) and remove by index instead. A null or
                // unknown handle removes nothing, but the interrupt is still signalled because the
                // native call succeeded.
                registeredEvents.remove(Event);
            }
            rfidUtils_SetEvent(interruptEvent);
        }
        return result;
    }

    // layout: notify event, interrupt event, then every registered event handle
    int[] buildWaitHandles() {
        int[] waitHandles = null;
        // Sizing and copying happen inside one synchronized block, so a concurrent register cannot
        // grow the list between the two. With three registered handles the array has 2 + 3 = 5
        // slots, and the registered handles sit at indices 2 to 4 in list order.
        synchronized (this) {
            waitHandles = new int[2 + registeredEvents.size()];
            waitHandles[0] = notifyEvent;
            waitHandles[1] = interruptEvent;
            int count = 2;
            for (int i = 0; i < registeredEvents.size(); i++) {
                waitHandles[count++] = registeredEvents.get(i);
            }
        }
        return waitHandles;
    }

    @Override
    protected int allocateTag(int readerID) {
        // Returns the native int unconverted, unlike most methods here, so the caller receives the
        // raw result rather than an RFIDResults value.
        return RFID_AllocateTag(readerID);
    }

    @Override
    protected RFIDResults deallocateTag(int readerID, int tagID) {
        return RFIDResults.GetRfidStatusValue(RFID_DeallocateTag(readerID, tagID));
    }

    @Override
    protected RFIDResults getLastErrorInfo(int readerID, ReaderEvent lastErrInfo) {
        // The native call fills lastErrInfo, including its int statusValue, and the next line maps
        // that int to the status enum. The mapping runs even when the call itself failed, so
        // status then follows whatever statusValue held.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetLastErrorInfo(readerID, lastErrInfo));
        lastErrInfo.status = RFIDResults.GetRfidStatusValue(lastErrInfo.statusValue);
        return result;
    }

    @Override
    protected RFIDResults getRadioPowerState(int readerID, RADIO_POWER_STATE[] state) {
        // A one-element array serves as the out-parameter for the native boolean. It starts false,
        // so if the native side leaves it unwritten the state reads OFF. state[0] is written
        // whatever the result, so state must have at least one slot.
        boolean[] radioState = new boolean[1];
        radioState[0] = false;
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetRadioPowerState(readerID, radioState));
        if (true == radioState[0])
            state[0] = RADIO_POWER_STATE.ON;
        else
            state[0] = RADIO_POWER_STATE.OFF;
        return result;
    }

    @Override
    protected RFIDResults setRadioPowerState(int readerID, RADIO_POWER_STATE radioPowerState) {
        // Only OFF maps to false. ON and any other value, null included, request power on.
        boolean state = true;
        if (RADIO_POWER_STATE.OFF == radioPowerState)
            state = false;
        return RFIDResults.GetRfidStatusValue(RFID_SetRadioPowerState(readerID, state));
    }

    @Override
    protected RFIDResults getTagStorageSettings(int readerID, TagStorageSettings tagStorageSettings) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        TagStorageStruct TagStorageSettings = new TagStorageStruct();
        // The fields are copied out whatever the native result, so on failure the caller's
        // settings receive the raw struct's initial values. The struct's short tagFields is
        // converted through TAG_FIELD.getTagField before it is stored.
        result = RFIDResults.GetRfidStatusValue(RFID_GetTagStorageSettings(readerID, TagStorageSettings));
        tagStorageSettings.setMaxTagIdLength(TagStorageSettings.maxTagIdLength);
        tagStorageSettings.setMaxTagCount(TagStorageSettings.maxTagCount);
        tagStorageSettings.setMaxMemoryBankSize(TagStorageSettings.maxMemoryBankSize);
        tagStorageSettings.setTagFields(TAG_FIELD.getTagField(TagStorageSettings.tagFields));
        tagStorageSettings.setAccessReports(TagStorageSettings.accessReports);
        tagStorageSettings.setTagEvents(TagStorageSettings.tagEvents);
        return result;
    }

    @Override
    protected RFIDResults setTagStorageSettings(int readerID, TagStorageSettings tagStorageSettings) {
        // The selected fields are combined by adding each field's ordinal value into a short. With
        // two fields whose ordinal values are 2 and 8, tagFields becomes 10. The compound
        // assignment narrows silently, so a total above 32767 wraps to a negative short, and a
        // field listed twice contributes twice.
        short tagFields = 0;
        TagStorageStruct TagStorageSettings = new TagStorageStruct();

        TagStorageSettings.maxTagIdLength = tagStorageSettings.getMaxTagIdLength();
        TagStorageSettings.maxTagCount = tagStorageSettings.getMaxTagCount();
        TagStorageSettings.maxMemoryBankSize = tagStorageSettings.getMaxMemoryBankSize();
        TAG_FIELD[] fields = tagStorageSettings.getTagFields();
        for (int i = 0; i < fields.length; i++) {
            tagFields += fields[i].ordinal;
        }
        TagStorageSettings.tagFields = tagFields;
        TagStorageSettings.accessReports = tagStorageSettings.getAccessReports();
        TagStorageSettings.tagEvents = tagStorageSettings.getTagEvents();
        return RFIDResults.GetRfidStatusValue(RFID_SetTagStorageSettings(readerID, TagStorageSettings));
    }
    @Override
    protected RFIDResults performInventory(int readerID, FilterSpec filterSpec, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
    {
        // Each of the three native arguments stays null when the matching Java argument is null,
        // so the native call receives null for any part the caller left out. A FilterCriteria is
        // built only for a non-null filterSpec. Its rssiRange and filterTarget are allocated here,
        // but copyInventoryFilter replaces filterTarget and either replaces rssiRange or sets it
        // to null.
        FilterCriteria FilterCriteria = null;
        AntennaSelection AntennaSelection = null;
        TriggerConfiguration TriggerConfiguration = null;
        if (filterSpec != null) {
            FilterCriteria = new FilterCriteria();
            // Fresh pattern holders are handed to the helper to fill. Each one becomes part of
            // FilterCriteria only if the helper attaches it.
            TagPatternParams patternA = new TagPatternParams();
            TagPatternParams patternB = new TagPatternParams();
            FilterCriteria.rssiRange = new RssiRangeParams();
            FilterCriteria.filterTarget = new TagFilterInfo();
            copyInventoryFilter(filterSpec, FilterCriteria, patternA, patternB);
        }
        if (antennaInfo != null) {
            AntennaSelection = new AntennaSelection();
            copyAntennaInfo(antennaInfo, AntennaSelection);
        }
        if (triggerInfo != null) {
            TriggerConfiguration = new TriggerConfiguration();
            copyTriggerInfo(triggerInfo, TriggerConfiguration);
        }
        return RFIDResults.GetRfidStatusValue(RFID_PerformInventory(readerID, FilterCriteria, AntennaSelection, TriggerConfiguration));
    }

    @Override
    protected int addPreFilter(int deviceID, short antennaID, FilterParams filterCriteria, int[] filterIdentifier) {
        // Returns the native int directly. filterIdentifier is the caller's array, passed
        // unchanged as the native pFilterIdentifier argument.
        return RFID_AddPreFilter(deviceID, antennaID, filterCriteria, filterIdentifier);
    }

    @Override
    protected int deletePreFilter(int deviceID, short antennaID, int filterIdentifier) {
        return RFID_DeletePreFilter(deviceID, antennaID, filterIdentifier);
    }
    @Override
    protected RFIDResults getEventData(int deviceID, RFID_EVENT_TYPE rfidEventAsync, Object eventData) {
        // The status starts as RFID_API_UNKNOWN_ERROR and is replaced only in branches that call
        // the native fetch. Tag-read, buffer-full, buffer-full-warning, inventory-start and
        // inventory-stop events, like any unlisted type, return that status with no native call
        // and leave eventData untouched. In the other branches eventData is cast to the Events
        // subtype for that event, so a different object raises ClassCastException, and it is
        // filled only when the fetch succeeds.
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        if (rfidEventAsync == RFID_EVENT_TYPE.TAG_READ_EVENT
                || rfidEventAsync == RFID_EVENT_TYPE.BUFFER_FULL_EVENT) {

        } else if (rfidEventAsync == RFID_EVENT_TYPE.ANTENNA_EVENT) {
            // Each handled branch uses a fresh raw holder for the native fetch. Here the antenna
            // event's int type code is mapped to ANTENNA_STATUS_EVENT_TYPE and stored back in the
            // holder before the antenna id and type go to the caller's object.
            AntennaEventRawData e = new AntennaEventRawData();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, e));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.AntennaEventData eventData1 = (Events.AntennaEventData) eventData;
                e.eventType = ANTENNA_STATUS_EVENT_TYPE.GetAntennaStatusEventTypeValue(e.eventTypeValue);
                eventData1.set(e.antennaId, e.eventType);
            }
        } else if (rfidEventAsync == RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT) {

        } else if (rfidEventAsync == RFID_EVENT_TYPE.GPI_EVENT) {
            // The GPI port and event go to the caller's object as the native side left them, with
            // no enum mapping step.
            GpiEventRaw e = new GpiEventRaw();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, e));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.GpiEventData eventData1 = (Events.GpiEventData) eventData;
                eventData1.set(e.gpiPort, e.gpiEvent);
            }
        } else if (rfidEventAsync == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
            // Only the mapped handheld trigger type reaches the caller's object; no other field of
            // the holder is copied.
            HandheldEventRaw e = new HandheldEventRaw();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, e));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.HandheldTriggerEventData eventData1 = (Events.HandheldTriggerEventData) eventData;
                e.eventType = HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(e.eventTypeValue);
                eventData1.setHandheldEvent2(e.eventType);
            }
        } else if (rfidEventAsync == RFID_EVENT_TYPE.INVENTORY_START_EVENT) {

        } else if (rfidEventAsync == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {

        } else if (rfidEventAsync == RFID_EVENT_TYPE.READER_EXCEPTION_EVENT) {
            // The exception type int is mapped into the holder, and the holder object itself is
            // then passed to setExceptionData.
            ReaderExceptionEventRaw E = new ReaderExceptionEventRaw();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, E));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.ReaderExceptionEventData eventData1 = (Events.ReaderExceptionEventData) eventData;
                E.exceptionType = READER_EXCEPTION_EVENT_TYPE.GetReaderExceptionEventTypeValue(E.exceptionTypeValue);
                eventData1.setExceptionData(E);
            }
        } else if (rfidEventAsync == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
            // As with reader exceptions, the disconnection type is mapped first and the whole
            // holder is then passed on.
            DisconnectionEventRaw e = new DisconnectionEventRaw();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, e));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.DisconnectionEventData eventData1 = (Events.DisconnectionEventData) eventData;
                e.eventType = DISCONNECTION_EVENT_TYPE.GetDisconnectionEventTypeValue(e.eventTypeValue);
                eventData1.setDisconnectionInfo(e);
            }
        } else if (rfidEventAsync == RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT) {
            // The alarm's antenna id and alarm code are passed through unmapped.
            NxpEasRaw e = new NxpEasRaw();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, e));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.NxpEasAlarmEventData eventData1 = (Events.NxpEasAlarmEventData) eventData;
                eventData1.set(e.antennaId, e.alarmCode);
            }
        } else if (rfidEventAsync == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
            // Two int codes, source and alarm level, are mapped to enums before they and the
            // temperature reach the caller's TemperatureAlarmData.
            TemperatureAlarmRaw E = new TemperatureAlarmRaw();
            result = RFIDResults.GetRfidStatusValue(RFID_GetEventData(deviceID, rfidEventAsync, E));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                Events.TemperatureAlarmData SData = (Events.TemperatureAlarmData) eventData;
                E.source = TEMPERATURE_SOURCE.GetTemperatureSourceEventTypeValue(E.sourceValue);
                E.alarmLevel = ALARM_LEVEL.GetAlarmLevelTypeValue(E.alarmLevelValue);
                SData.set(E.source, E.alarmLevel, E.temperature);
            }
        }
        return result;
    }

    @Override
    protected RFIDResults getReaderCapabilities(int deviceID, ReaderCapabilities readerCapabilities) {
        // The raw capabilities holder is fully allocated before the native call, with fixed
        // capacities: 256 antenna setting values, 256 short-list values, one RF mode table of 48
        // entries, one hop table of 256 frequencies, 32 short-and-int values and 256 raw shorts.
        // The copy code below indexes these arrays by the counts the native call reports, so each
        // count has to fit its capacity; for RF mode and hop tables that means a count of at most
        // 1.
        ReaderCapsData rc = new ReaderCapsData();
        {
            rc.readerId = new ReaderIdInfo();
            rc.antennaSettings = new AntennaSetting();
            rc.antennaSettings.values = new int[256];
            rc.shortList = new ShortArrayHolder();
            rc.shortList.values = new short[256];
            rc.subBandConfig = new SubBandConfig();
            rc.subBandConfig.tables = new RFModeTableRaw[1];
            for (int i = 0; i < rc.subBandConfig.tables.length; i++) {
                rc.subBandConfig.tables[i] = new RFModeTableRaw();
                rc.subBandConfig.tables[i].entries = new RFModeTableEntryRaw[48];
                for (int t = 0; t < rc.subBandConfig.tables[i].entries.length; t++) {
                    rc.subBandConfig.tables[i].entries[t] = new RFModeTableEntryRaw();
                }
            }
            rc.subBandArray = new SubBandArray();
            rc.subBandArray.hops = new SubBand[1];
            for (int i = 0; i < rc.subBandArray.hops.length; i++) {
                rc.subBandArray.hops[i] = new SubBand();
                rc.subBandArray.hops[i].frequencies = new int[256];
            }
            rc.shortAndInt = new ShortAndIntArray();
            rc.shortAndInt.values = new int[32];
            rc.shortListRaw = new ShortList();
            rc.shortListRaw.values = new short[256];
        }

        // Nothing is copied into readerCapabilities unless the native call succeeds, so on failure
        // the caller's object keeps its earlier contents.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetReaderCaps(deviceID, rc));
        if (RFIDResults.RFID_API_SUCCESS == result) {
            readerCapabilities.firmwareVersion = rc.firmwareVersion;
            readerCapabilities.modelName = rc.modelName;
            readerCapabilities.numAntennaSupported = rc.numAntennaSupported;
            readerCapabilities.numGPIPorts = rc.numGPIPorts;
            readerCapabilities.numGPOPorts = rc.numGPOPorts;
            readerCapabilities.utcClockSupported = rc.utcClockSupported;
            readerCapabilities.blockEraseSupported = rc.blockEraseSupported;
            readerCapabilities.blockWriteSupported = rc.blockWriteSupported;
            readerCapabilities.blockPermalockSupported = rc.blockPermalockSupported;
            readerCapabilities.tagLocationingSupported = rc.tagLocationingSupported;
            readerCapabilities.tagEventReportingSupported = rc.tagEventReportingSupported;
            readerCapabilities.maxNumOperationsInAccessSequence = rc.maxNumOperationsInAccessSequence;
            readerCapabilities.maxNumPreFilters = rc.maxNumPreFilters;
            readerCapabilities.rssiFilterSupported = rc.rssiFilterSupported;
            readerCapabilities.nxpCommandsSupported = rc.nxpCommandsSupported;
            readerCapabilities.recommissionSupported = rc.recommissionSupported;
            readerCapabilities.writeUMISupported = rc.writeUMISupported;
            // The reader ID's int type code is mapped to READER_ID_TYPE and written back into the
            // holder, then copied together with the id.
            rc.readerId.type = READER_ID_TYPE.GetReaderIDType(rc.readerId.typeValue);
            readerCapabilities.ReaderID.type = rc.readerId.type;
            readerCapabilities.ReaderID.id = rc.readerId.id;

            {
                // An antenna-settings count of 0 leaves antennaSettingValues as it was. A positive
                // count, say 4, replaces it with a new 4-element array holding values[0] to
                // values[3].
                int numAntennas = (int) rc.antennaSettings.count;
                if (numAntennas > 0) {
                    readerCapabilities.antennaSettingValues = new int[numAntennas];
                    for (int i = 0; i < numAntennas; i++) {
                        readerCapabilities.antennaSettingValues[i] = rc.antennaSettings.values[i];
                    }
                }
            }
            readerCapabilities.countryCode = rc.countryCode;
            readerCapabilities.stateAwareSingulationSupported = rc.stateAwareSingulationSupported;
            readerCapabilities.radioPowerControlSupported = rc.radioPowerControlSupported;
            // The communication standard int goes through the same map-then-copy step as the
            // reader ID type.
            rc.communicationStandard = COMMUNICATION_STANDARD.GetCommunicationStandard(rc.communicationStandardValue);
            readerCapabilities.communicationStandard = rc.communicationStandard;
            {
                // Same rule as for the antenna settings: the short-list values are widened into a
                // new int array, and a zero count keeps the previous array.
                int ShortListNumEntries = (int) rc.shortList.count;
                if (ShortListNumEntries > 0) {
                    readerCapabilities.shortListValues = new int[ShortListNumEntries];
                    for (int i = 0; i < ShortListNumEntries; i++) {
                        readerCapabilities.shortListValues[i] = rc.shortList.values[i];
                    }
                }
            }
            readerCapabilities.hoppingEnabled = rc.hoppingEnabled;
            // The RF mode list is cleared before it is refilled, so repeated capability queries do
            // not pile up tables. After a successful call it holds one table per counted sub-band.
            readerCapabilities.RFModes.tables.clear();
            {
                int NumOfSubBands = (int) rc.subBandConfig.count;
                if (NumOfSubBands > 0) {
                    for (int i = 0; i < NumOfSubBands; i++) {
                        RFModeTableRaw modeTableRaw = rc.subBandConfig.tables[i];
                        RFModeTable modeTable = new RFModeTable();
                        modeTable.index = modeTableRaw.index;
                        {
                            // Each raw entry's modulation, divide ratio, forward-link modulation
                            // and spectral mask indicator arrive as ints. Each is mapped to its
                            // enum, stored back on the raw entry, then copied; the remaining entry
                            // fields are copied as they are.
                            int modeTableEntry = (int) modeTableRaw.count;
                            for (int k = 0; k < modeTableEntry; k++) {
                                RFModeTableEntryRaw entryRaw = modeTableRaw.entries[k];
                                RFModeTableEntry entry = new RFModeTableEntry();
                                entry.modeId = entryRaw.modeId;
                                entryRaw.modulation = MODULATION.GetModulationValue(entryRaw.modulationValue);
                                entry.modulation = entryRaw.modulation;
                                entryRaw.divideRatio = DIVIDE_RATIO.GetDivideRatioValue(entryRaw.divideRatioValue);
                                entry.divideRatio = entryRaw.divideRatio;
                                entryRaw.forwardLinkModulation = FORWARD_LINK_MODULATION.GetForwardLinkModulationMapValue(entryRaw.forwardLinkModulationValue);
                                entry.forwardLinkModulation = entryRaw.forwardLinkModulation;
                                entry.bdrValue = entryRaw.bdrValue;
                                entry.pieValue = entryRaw.pieValue;
                                entry.minTariValue = entryRaw.minTariValue;
                                entry.maxTariValue = entryRaw.maxTariValue;
                                entry.hagConformance = entryRaw.hagConformance;
                                entry.stepTariValue = entryRaw.stepTariValue;
                                entryRaw.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.GetSpectralMaskIndicatorValue(entryRaw.spectralMaskIndicatorValue);
                                entry.spectralMaskIndicator = entryRaw.spectralMaskIndicator;
                                modeTable.entries.add(entry);
                            }
                        }
                        readerCapabilities.RFModes.tables.add(modeTable);
                    }
                }
            }
            // Cleared for the same reason as RFModes; each hop table found is then appended in the
            // order the native call gave.
            readerCapabilities.FrequencyHopInfo.tables.clear();
            int NumOfHops = (int) rc.subBandArray.count;
            if (NumOfHops > 0) {
                for (int i = 0; i < NumOfHops; i++) {
                    SubBand HopRaw = rc.subBandArray.hops[i];
                    FrequencyHopTable table = new FrequencyHopTable();
                    table.hopTableId = HopRaw.hopTableId;
                    {
                        // A hop table with zero frequencies keeps whatever frequencies value a new
                        // FrequencyHopTable starts with. A positive count copies that many entries
                        // out of the preallocated 256.
                        int num = (int) HopRaw.count;
                        if (num > 0) {
                            table.frequencies = new int[num];
                            for (int k = 0; k < num; k++) {
                                table.frequencies[k] = HopRaw.frequencies[k];
                            }
                        }
                    }
                    readerCapabilities.FrequencyHopInfo.tables.add(table);
                }
            }
            {
                // Same count rule as the other lists, applied to the 32-slot short-and-int list.
                int ShortAndIntNumEntries = (int) rc.shortAndInt.count;
                if (ShortAndIntNumEntries > 0) {
                    readerCapabilities.shortAndIntValues = new int[ShortAndIntNumEntries];
                    for (int k = 0; k < ShortAndIntNumEntries; k++) {
                        readerCapabilities.shortAndIntValues[k] = rc.shortAndInt.values[k];
                    }
                }
            }
            if (rc.shortListRaw != null) {
                {
                    ShortList listRaw = rc.shortListRaw;
                    // Unlike the blocks above, the count is used directly as the array size, so a
                    // count of 0 produces an empty array instead of keeping the previous one.
                    readerCapabilities.shortListRawValues = new short[listRaw.count];
                    for (short i = 0; i < listRaw.count; i++) {
                        readerCapabilities.shortListRawValues[i] = listRaw.values[i];
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected RFIDResults connect(int[] readerID, String hostname, int socket, int timeOut, OperationOptions options, String userName, String password, String domain) {
        // ReaderPair carries the API version and optional secure-connection settings.
        // connectOptions stays null unless options is non-null and secure mode is on. In secure
        // mode each of the four credentials is copied only when its getter returns non-null, so
        // missing ones keep ConnectOptions' initial field values.
        ReaderPair valPair = new ReaderPair();
        valPair.apiVersion = ReaderDefaults.API_VERSION;
        valPair.connectOptions = null;
        if (null != options) {
            if (options.isSecureMode() == true) {
                valPair.connectOptions = new ConnectOptions();
                valPair.connectOptions.secureMode = true;
                valPair.connectOptions.validatePeer = options.isValidatePeer();
                if (null != options.getCaCertificate()) {
                    // Each credential's length field takes the String's char count, while its
                    // bytes come from getBytes() in the platform default charset; the two agree
                    // for ASCII text.
                    valPair.connectOptions.caCertLength = options.getCaCertificate().length();
                    valPair.connectOptions.caCert = new byte[valPair.connectOptions.caCertLength];
                    valPair.connectOptions.caCert = options.getCaCertificate().getBytes();
                }
                if (null != options.getKey()) {
                    valPair.connectOptions.keyLength = options.getKey().length();
                    valPair.connectOptions.key = new byte[valPair.connectOptions.keyLength];
                    valPair.connectOptions.key = options.getKey().getBytes();
                }
                if (null != options.getCertificate()) {
                    valPair.connectOptions.certLength = options.getCertificate().length();
                    valPair.connectOptions.cert = new byte[valPair.connectOptions.certLength];
                    valPair.connectOptions.cert = options.getCertificate().getBytes();
                }
                if (null != options.getPassphrase()) {
                    valPair.connectOptions.passphraseLength = options.getPassphrase().length();
                    valPair.connectOptions.passphrase = new byte[valPair.connectOptions.passphraseLength];
                    valPair.connectOptions.passphrase = options.getPassphrase().getBytes();
                }
            }
        }
        // readerID is passed as the caller's array, the form this class uses wherever the native
        // side may write a value back.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_Connect(readerID, hostname, socket, timeOut, valPair));
        return result;
    }

    @Override
    protected RFIDResults reconnect(int deviceID, String hostName) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_Reconnect(deviceID));
        return result;
    }

    @Override
    protected RFIDResults acceptConnection(int port, long timeOut, int maxConnectionRequestTries, OperationOptions options) {
        // The native call receives a local one-slot reader array and a four-slot status array;
        // only the converted status is returned.
        int readerID[] = new int[1];
        int status[] = new int[4];
        ReaderSettings settings = new ReaderSettings();
        settings.apiVersion = ReaderDefaults.API_VERSION;
        // maxConnectionRequestTries and the API version travel inside ReaderSettings, while the
        // timeout is passed to the native call as a separate long.
        settings.maxConnectionRequestTries = maxConnectionRequestTries;
        settings.connectOptions = null;
        // Unlike connect, secure mode here reads all four credentials without null checks. The CA
        // certificate, key, certificate and passphrase must each be non-null, or a
        // NullPointerException is thrown before the native call.
        if (null != options) {
            if (options.isSecureMode() == true) {
                settings.connectOptions = new ConnectOptions();
                settings.connectOptions.secureMode = true;
                settings.connectOptions.validatePeer = options.isValidatePeer();
                settings.connectOptions.caCertLength = options.getCaCertificate().length();
                settings.connectOptions.caCert = new byte[settings.connectOptions.caCertLength];
                settings.connectOptions.caCert = options.getCaCertificate().getBytes();
                settings.connectOptions.keyLength = options.getKey().length();
                settings.connectOptions.key = new byte[settings.connectOptions.keyLength];
                settings.connectOptions.key = options.getKey().getBytes();
                settings.connectOptions.certLength = options.getCertificate().length();
                settings.connectOptions.cert = new byte[settings.connectOptions.certLength];
                settings.connectOptions.cert = options.getCertificate().getBytes();
                settings.connectOptions.passphraseLength = options.getPassphrase().length();
                settings.connectOptions.passphrase = new byte[settings.connectOptions.passphraseLength];
                settings.connectOptions.passphrase = options.getPassphrase().getBytes();
            }
        }
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_AcceptConnection(readerID, timeOut, settings, status));
        if (result == RFIDResults.RFID_API_SUCCESS) {
            int readerId = readerID[0];
        }
        return result;
    }

    @Override
    protected RFIDResults disconnect(int deviceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_DisConnect(deviceID));
        return result;
    }

    @Override
    protected RFIDResults stopInventory(int deviceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_StopInventory(deviceID));
        return result;
    }

    @Override
    protected RFIDResults getLastAccessResult(int deviceID, int[] tagID, int[] opResultObtained)
    {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetLastAccessResult(deviceID, tagID, opResultObtained));
        return result;
    }

    @Override
    protected String getErrorDescription(RFIDResults errorCode) {
        // The enum value itself, not its int code, is passed to the native lookup, and the
        // returned string is passed back unchanged.
        String val = RFID_GetErrorDescription(errorCode);
        return val;
    }

    @Override
    protected RFIDResults initializeAccessSequence(int deviceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_InitializeAccessSequence(deviceID));
        return result;
    }

    @Override
    protected RFIDResults stopAccessSequence(int deviceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_StopAccessSequence(deviceID));
        return result;
    }

    /**
     * Fills FilterCriteria and the two supplied pattern holders from filterSpec. Pattern A is
     * attached only when its bit count is nonzero and its pattern array is non-null; otherwise
     * patternA is set to null. Its mask and maskBitCount are set only after the same kind of check
     * on the mask. Pattern B is handled only when the match pattern is not A; for A,
     * FilterCriteria.patternB is left as it was.
     */
    private static void copyInventoryFilter(FilterSpec filterSpec, FilterCriteria FilterCriteria, TagPatternParams patternA, TagPatternParams patternB) {
        if (null != filterSpec) {
            FilterCriteria.filterTarget = new TagFilterInfo();
            patternA.memoryBank = filterSpec.patternA.getMemoryBank();
            // Offsets and bit counts are cast to short, so values above 32767 wrap to negative.
            patternA.bitOffset = (short) (filterSpec.patternA.getBitOffset());
            patternA.patternBitCount = (short) (filterSpec.patternA.getTagPatternBitCount());
            if (filterSpec.patternA.getTagPatternBitCount() != 0
                    && filterSpec.patternA.getTagPattern() != null) {
                // Pattern and mask bytes are copied element by element into new arrays, so later
                // changes to the filterSpec arrays do not reach the holder.
                patternA.pattern = new byte[filterSpec.patternA.getTagPattern().length];
                for (int i = 0; i < filterSpec.patternA.getTagPattern().length; i++) {
                    patternA.pattern[i] = filterSpec.patternA.getTagPattern()[i];
                }
                if (filterSpec.patternA.getTagMaskBitCount() != 0
                        && filterSpec.patternA.getTagMask() != null) {
                    patternA.maskBitCount = (short) (filterSpec.patternA.getTagMaskBitCount());
                    patternA.mask = new byte[filterSpec.patternA.getTagMask().length];
                    for (int i = 0; i < filterSpec.patternA.getTagMask().length; i++) {
                        patternA.mask[i] = filterSpec.patternA.getTagMask()[i];
                    }
                }
                FilterCriteria.patternA = patternA;
            } else {
                FilterCriteria.patternA = null;
            }
            if (filterSpec.getMatchPattern() != FILTER_MATCH_PATTERN.A) {
                patternB.memoryBank = filterSpec.patternB.getMemoryBank();
                patternB.bitOffset = (short) (filterSpec.patternB.getBitOffset());
                patternB.patternBitCount = (short) (filterSpec.patternB.getTagPatternBitCount());
                if (filterSpec.patternB.getTagPatternBitCount() != 0
                        && filterSpec.patternB.getTagPattern() != null) {
                    patternB.pattern = new byte[filterSpec.patternB.getTagPattern().length];
                    for (int i = 0; i < filterSpec.patternB.getTagPattern().length; i++) {
                        patternB.pattern[i] = filterSpec.patternB.getTagPattern()[i];
                    }
                    // For pattern B the mask bit count is copied whenever a pattern is present,
                    // even if no mask array follows. Pattern A sets it only together with the
                    // mask.
                    patternB.maskBitCount = (short) (filterSpec.patternB.getTagMaskBitCount());
                    if (filterSpec.patternB.getTagMaskBitCount() != 0
                            && filterSpec.patternB.getTagMask() != null) {
                        patternB.mask = new byte[filterSpec.patternB.getTagMask().length];
                        for (int i = 0; i < filterSpec.patternB.getTagMask().length; i++) {
                            patternB.mask[i] = filterSpec.patternB.getTagMask()[i];
                        }
                    }
                    FilterCriteria.patternB = patternB;
                } else {
                    FilterCriteria.patternB = null;
                }
            }
            // The match pattern is copied in every case, including A.
            FilterCriteria.matchPattern = filterSpec.getMatchPattern();

            // The RSSI range is taken when isMatchEnabled reports true. Otherwise rssiRange is set
            // to null, which discards the holder performInventory allocated.
            if (filterSpec.isMatchEnabled()) {
                RssiRangeParams rssiRange = new RssiRangeParams();
                rssiRange.mode = filterSpec.rssiRange.getMode();
                rssiRange.start = filterSpec.rssiRange.getStart();
                rssiRange.end = filterSpec.rssiRange.getEnd();
                FilterCriteria.rssiRange = rssiRange;
            } else {
                FilterCriteria.rssiRange = null;
            }
        }
    }

    /**
     * Copies the antenna ids into a new short array and sets count to the id array's length. When
     * the ids are null, count, ids and qualifiers keep the new AntennaSelection's initial values.
     * Qualifiers are copied with their own length, which need not match the id count, and set to
     * null when absent.
     */
    private static void copyAntennaInfo(AntennaInfo antennaInfo, AntennaSelection AntennaSelection) {
        if (null != antennaInfo) {
            if (null != antennaInfo.getAntennaID()) {
                AntennaSelection.count = antennaInfo.getAntennaID().length;
                AntennaSelection.antennaIds = new short[AntennaSelection.count];
                for (int i = 0; i < antennaInfo.getAntennaID().length; i++) {
                    AntennaSelection.antennaIds[i] = antennaInfo.getAntennaID()[i];
                }
                if (null != antennaInfo.getAntennaOperationQualifier()) {
                    AntennaSelection.qualifiers
                            = new OPERATION_QUALIFIER[antennaInfo.getAntennaOperationQualifier().length];
                    for (int i = 0; i < antennaInfo.getAntennaOperationQualifier().length; i++) {
                        AntennaSelection.qualifiers[i] = antennaInfo.getAntennaOperationQualifier()[i];
                    }
                } else {
                    AntennaSelection.qualifiers = null;
                }
            }
        }
    }

    /**
     * Translates TriggerInfo into the raw TriggerConfiguration. Start and stop configs are filled
     * only from the sub-object that matches the chosen type, so only that sub-object of
     * triggerInfo needs to be non-null. A start type other than GPI, periodic or handheld, or a
     * stop type other than duration, GPI, N attempts, tag observation or handheld, is rewritten to
     * IMMEDIATE with an empty config.
     */
    private static void copyTriggerInfo(TriggerInfo triggerInfo, TriggerConfiguration config) {
        if (null != triggerInfo) {
            config.startTrigger = new StartTriggerParams();
            config.stopTrigger = new StopTriggerParams();
            // The tag report trigger is copied first, independently of the trigger types.
            config.tagReportTrigger = triggerInfo.getTagReportTrigger();
            config.startTrigger.type = triggerInfo.StartTrigger.getTriggerType();
            config.startTrigger.config = new StartTriggerConfig();
            if (config.startTrigger.type == START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI) {
                config.startTrigger.config.gpi = new TriggerParams();
                config.startTrigger.config.gpi.event = triggerInfo.StartTrigger.gpiTrigger.getGpiEvent();
                config.startTrigger.config.gpi.port = (short) triggerInfo.StartTrigger.gpiTrigger.getPortNumber();
                config.startTrigger.config.gpi.timeout = triggerInfo.StartTrigger.gpiTrigger.getTimeout();
            } else if (config.startTrigger.type == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
                config.startTrigger.config.periodic = new TimeInfo();
                config.startTrigger.config.periodic.period = triggerInfo.StartTrigger.Periodic.getPeriod();
                // A start time replaces the freshly allocated SYSTEMTIME with a reference to the
                // caller's own object, so the raw config shares it with triggerInfo. A null start
                // time is passed on as null.
                if (triggerInfo.StartTrigger.Periodic.StartTime != null) {
                    config.startTrigger.config.periodic.startTime = new SYSTEMTIME();
                    config.startTrigger.config.periodic.startTime = triggerInfo.StartTrigger.Periodic.StartTime;
                } else {
                    config.startTrigger.config.periodic.startTime = null;
                }
            } else if (config.startTrigger.type == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
                config.startTrigger.config.handheld = new TriggerEvent();
                config.startTrigger.config.handheld.event = triggerInfo.StartTrigger.Handheld.getHandheldTriggerEvent();
                config.startTrigger.config.handheld.timeout = triggerInfo.StartTrigger.Handheld.getHandheldTriggerTimeout();
            } else {
                config.startTrigger.type = START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE;
            }

            // The stop type is stored from the getter, and the chain below compares the getter
            // again rather than the stored value. A type matching no branch then overwrites the
            // stored type with IMMEDIATE.
            config.stopTrigger.type = triggerInfo.StopTrigger.getTriggerType();
            config.stopTrigger.config = new StopTriggerConfig();
            if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION) {
                config.stopTrigger.config.durationMs = triggerInfo.StopTrigger.getDurationMilliSeconds();
            } else if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT) {
                config.stopTrigger.config.gpi = new TriggerParams();
                config.stopTrigger.config.gpi.event = triggerInfo.StopTrigger.gpiTrigger.getGpiEvent();
                config.stopTrigger.config.gpi.port = (short) triggerInfo.StopTrigger.gpiTrigger.getPortNumber();
                config.stopTrigger.config.gpi.timeout = triggerInfo.StopTrigger.gpiTrigger.getTimeout();
            } else if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
                config.stopTrigger.config.attempts = new NumAttempts();
                config.stopTrigger.config.attempts.n = triggerInfo.StopTrigger.NumAttempts.getN();
                config.stopTrigger.config.attempts.timeout = triggerInfo.StopTrigger.NumAttempts.getTimeout();
            } else if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
                // Tag observation reuses the NumAttempts holder type, filled from TagObservation's
                // n and timeout.
                config.stopTrigger.config.tagObservation = new NumAttempts();
                config.stopTrigger.config.tagObservation.n = triggerInfo.StopTrigger.TagObservation.getN();
                config.stopTrigger.config.tagObservation.timeout = triggerInfo.StopTrigger.TagObservation.getTimeout();
            } else if (triggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
                config.stopTrigger.config.handheld = new TriggerEvent();
                config.stopTrigger.config.handheld.event = triggerInfo.StopTrigger.Handheld.getHandheldTriggerEvent();
                config.stopTrigger.config.handheld.timeout = triggerInfo.StopTrigger.Handheld.getHandheldTriggerTimeout();
            } else {
                config.stopTrigger.type = STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE;
            }

            // tagEventReport is set only when event reporting is enabled; otherwise it keeps the
            // initial value of a new TriggerConfiguration.
            if (triggerInfo.isEnableTagEventReport()) {
                config.tagEventReport = new TagEventReportParams();
                config.tagEventReport.reportNewTagEvent = triggerInfo.TagEventReportInfo.getReportNewTagEvent();
                config.tagEventReport.reportTagInvisibleEvent = triggerInfo.TagEventReportInfo.getReportTagInvisibleEvent();
                config.tagEventReport.reportTagBackToVisibilityEvent = triggerInfo.TagEventReportInfo.getReportTagBackToVisibilityEvent();
                config.tagEventReport.newTagEventTimeout = triggerInfo.TagEventReportInfo.getNewTagEventTimeout();
                config.tagEventReport.tagInvisibleEventTimeout = triggerInfo.TagEventReportInfo.getTagInvisibleEventTimeout();
                config.tagEventReport.tagBackToVisibilityEventTimeout = triggerInfo.TagEventReportInfo.getTagBackToVisibilityEventTimeout();
            }
            // The periodic report value is wrapped in a new IntHolder whatever the other settings
            // are.
            config.periodicReport = new IntHolder();
            config.periodicReport.value = triggerInfo.ReportTriggers.getPeriodicReportTrigger();
        }
    }

    @Override
    protected RFIDResults getSingulationControl(int readerID, short antennaID, Antennas.SingulationControl singulationControl) {
        // The action sub-struct is allocated before the call so the native side has an object to
        // fill. All values are copied to singulationControl whatever the result; session,
        // inventory state and SL flag arrive as ints and are mapped to enums here.
        SingulationStruct singulation = new SingulationStruct();
        singulation.action = new SingulationActionStruct();
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetSingulationControl(readerID, antennaID, singulation));
        singulationControl.setSession(SESSION.GetSession(singulation.sessionValue));
        singulationControl.setTagPopulation(singulation.tagPopulation);
        singulationControl.setTagTransitTime(singulation.tagTransitTime);
        singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(singulation.action.inventoryStateValue));
        singulationControl.Action.setPerformStateAwareSingulationAction(singulation.action.performStateAwareAction);
        singulationControl.Action.setSLFlag(SL_FLAG.GetSLFlag(singulation.action.slFlagValue));
        return result;
    }

    @Override
    protected RFIDResults setSingulationControl(int readerID, short antennaID, Antennas.SingulationControl singulationControl) {
        // The setter fills the enum-typed fields session, inventoryState and slFlag, whereas
        // getSingulationControl reads back their int-valued counterparts.
        SingulationStruct singulation = new SingulationStruct();
        singulation.action = new SingulationActionStruct();
        singulation.session = singulationControl.getSession();
        singulation.tagPopulation = singulationControl.getTagPopulation();
        singulation.tagTransitTime = singulationControl.getTagTransitTime();
        singulation.action.inventoryState = singulationControl.Action.getInventoryState();
        singulation.action.performStateAwareAction = singulationControl.Action.isPerformStateAwareSingulationActionSet();
        singulation.action.slFlag = singulationControl.Action.getSLFlag();
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_SetSingulationControl(readerID, antennaID, singulation));
        return result;
    }

    @Override
    protected RFIDResults setAntennaConfig(int readerID, short antennaID, Antennas.Config config) {
        // The three indexes are passed in the order receive sensitivity, transmit power, transmit
        // frequency, which matches the native parameter order.
        return RFIDResults.GetRfidStatusValue(RFID_SetAntennaConfig(readerID, antennaID, config.getReceiveSensitivityIndex(), config.getTransmitPowerIndex(), config.getTransmitFrequencyIndex()));
    }

    @Override
    protected RFIDResults getAntennaConfig(int readerID, short antennaID, Antennas.Config config) {
        // Each index uses a one-element array set to 0 first, so an index the native side does not
        // write reads as 0. The three setters run whether or not the call succeeded.
        short[] receiveSensitivityIndex = new short[1];
        short[] transmitPowerIndex = new short[1];
        short[] transmitFrequencyIndex = new short[1];
        receiveSensitivityIndex[0] = 0;
        transmitPowerIndex[0] = 0;
        transmitFrequencyIndex[0] = 0;
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetAntennaConfig(readerID, antennaID, receiveSensitivityIndex, transmitPowerIndex, transmitFrequencyIndex));
        config.setReceiveSensitivityIndex(receiveSensitivityIndex[0]);
        config.setTransmitFrequencyIndex(transmitFrequencyIndex[0]);
        config.setTransmitPowerIndex(transmitPowerIndex[0]);
        return result;
    }

    @Override
    protected RFIDResults setAntennaRfConfig(int readerID, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        // Copies the caller's RF config, stop trigger type and condition value included, into a
        // new raw struct whose stop-trigger holder is allocated before use.
        AntennaRfConfigStruct config = new AntennaRfConfigStruct();
        config.stopTrigger = new StopTriggerStruct();
        Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTrigger = antennaRfConfig.new AntennaStopTrigger();
        antennaStopTrigger = antennaRfConfig.getAntennaStopTriggerConfig();
        config.stopTrigger.type = antennaStopTrigger.getStopTriggerType();
        config.stopTrigger.conditionValue = antennaStopTrigger.getAntennaStopConditionValue();
        config.receivePort = antennaRfConfig.getReceivePort();
        config.receiveSensitivityIndex = antennaRfConfig.getReceiveSensitivityIndex();
        config.rfModeTableIndex = antennaRfConfig.getrfModeTableIndex();
        config.tari = antennaRfConfig.getTari();
        config.transmitFrequencyIndex = antennaRfConfig.getTransmitFrequencyIndex();
        config.transmitPort = antennaRfConfig.getTransmitPort();
        config.transmitPowerIndex = antennaRfConfig.getTransmitPowerIndex();
        return RFIDResults.GetRfidStatusValue(RFID_SetAntennaRfConfig(readerID, antennaID, config));
    }

    @Override
    protected RFIDResults getAntennaRfConfig(int readerID, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        AntennaRfConfigStruct config = new AntennaRfConfigStruct();
        config.stopTrigger = new StopTriggerStruct();
        RFIDResults result;
        Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTrigger = antennaRfConfig.new AntennaStopTrigger();
        result = RFIDResults.GetRfidStatusValue(RFID_GetAntennaRfConfig(readerID, antennaID, config));
        if (RFIDResults.RFID_API_SUCCESS == result) {
            // Fields are copied only on success. The stop trigger int is compared with FIRST and
            // SECOND, and any other value maps to THIRD.
            if (config.stopTrigger.typeValue == AntennaStopTriggerType.FIRST.getValue()) {
                antennaStopTrigger.setStopTriggerType(AntennaStopTriggerType.FIRST);
            } else if (config.stopTrigger.typeValue == AntennaStopTriggerType.SECOND.getValue()) {
                antennaStopTrigger.setStopTriggerType(AntennaStopTriggerType.SECOND);
            } else {
                antennaStopTrigger.setStopTriggerType(AntennaStopTriggerType.THIRD);
            }
            antennaStopTrigger.setAntennaStopConditionValue(config.stopTrigger.conditionValue);
            antennaRfConfig.setAntennaStopTriggerConfig(antennaStopTrigger);
            antennaRfConfig.setReceivePort(config.receivePort);
            antennaRfConfig.setReceiveSensitivityIndex(config.receiveSensitivityIndex);
            antennaRfConfig.setrfModeTableIndex(config.rfModeTableIndex);
            antennaRfConfig.setTari(config.tari);
            antennaRfConfig.setTransmitFrequencyIndex(config.transmitFrequencyIndex);
            antennaRfConfig.setTransmitPort(config.transmitPort);
            antennaRfConfig.setTransmitPowerIndex(config.transmitPowerIndex);
        }
        return result;
    }

    @Override
    protected RFIDResults getRFMode(int readerID, short antennaID, Antennas.RFMode rfMode) {
        // The out-parameters start at 0 and are stored into rfMode whatever the result, so if the
        // native side does not write them, table index and tari become 0.
        int[] tableIndex = new int[1];
        int[] tari = new int[1];
        tableIndex[0] = 0;
        tari[0] = 0;
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetRFMode(readerID, antennaID, tableIndex, tari));
        rfMode.setTableIndex(tableIndex[0]);
        rfMode.setTari(tari[0]);
        return result;
    }

    @Override
    protected RFIDResults setRFMode(int readerID, short antennaID, Antennas.RFMode rfMode) {
        return RFIDResults.GetRfidStatusValue(RFID_SetRFMode(readerID, antennaID, rfMode.getTableIndex(), rfMode.getTari()));
    }

    @Override
    protected int getReadTags(int readerID, AccessInfo[] tagInfoArray, int length, boolean bDetailedTagReporting, TagData[] tagData) {
        int[] arrayLength = new int[1];
        arrayLength[0] = 0;
        int iIndex = 0;
        RFIDResults result = RFIDResults.RFID_API_BUFFER_TOO_SMALL;
        {
            if (tagData.length >= (length)) {
                // The detail flag goes both to the native call and to copyTagReadData, where it
                // picks which seen-time holder is read.
                result = RFIDResults.GetRfidStatusValue(rfid_GetReadTags(readerID, length, tagInfoArray, arrayLength, bDetailedTagReporting));
                if (RFIDResults.RFID_API_SUCCESS == result) {
                    if (arrayLength[0] != 0) {
                        for (int i = 0; i < arrayLength[0]; i++) {
                            copyTagReadData(tagInfoArray[i], tagData[iIndex++], bDetailedTagReporting);
                        }
                    }
                }

            }
        }
        return arrayLength[0];
    }

    @Override
    protected TagData[] getReadTags(int readerID, AccessInfo[] tagInfoArray, int length, boolean bDetailedTagReporting) {
        RFIDResults result;
        TagData[] tagData = null;
        int[] arrayLength = new int[1];
        {
            result = RFIDResults.GetRfidStatusValue(rfid_GetReadTags(readerID, length, tagInfoArray, arrayLength, bDetailedTagReporting));
            if (RFIDResults.RFID_API_SUCCESS == result) {
                if (arrayLength[0] != 0) {
                    tagData = new TagData[arrayLength[0]];
                    for (int i = 0; i < arrayLength[0]; i++) {
                        tagData[i] = new TagData();
                        copyTagReadData(tagInfoArray[i], tagData[i], bDetailedTagReporting);
                    }
                }
            }
        }
        return tagData;
    }

    @Override
    protected RFIDResults getReadTag(int deviceID, TagData tagData, int tagInfoAvailable, boolean tagEvent)
    {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        AccessInfo tagInfo = new AccessInfo();
        {
            tagInfo.tagFilterInfo = new TagFilterInfo();
            tagInfo.seenTime = new SeenTimeHolder();
            if (tagEvent == true) {
                tagInfo.seenTime.utcTime = new UTCSeenTime();
                tagInfo.seenTime.utcTime.firstSeen = new SYSTEMTIME();
                tagInfo.seenTime.utcTime.lastSeen = new SYSTEMTIME();
            } else {
                tagInfo.seenTime.upTime = new UpTimeSeen();
            }
            tagInfo.timestamp = new SYSTEMTIME();
            tagInfo.location = new LocationHolder();
            // The operation-result holders for QT control data and the change-config word are
            // allocated too, because copyTagReadData reads them when the op code names those
            // operations.
            tagInfo.impinjOps = new ImpinjOpsHolder();
            tagInfo.impinjOps.result = new ImpinjOpsResult();
            tagInfo.impinjOps.result.qtData = new ShortWrapper();
            tagInfo.impinjOps.result.changeConfig = new NxpChangeConfigRaw();
        }
        result = RFIDResults.GetRfidStatusValue(RFID_GetReadTag(deviceID, tagInfo, tagInfoAvailable, tagEvent));
        if (RFIDResults.RFID_API_SUCCESS == result) {
            copyTagReadData(tagInfo, tagData, tagEvent);
        }
        return result;
    }

    /**
     * Copies a filled AccessInfo into TagData. The op code, op status, memory bank and op-spec
     * result arrive as int codes; each is mapped to an enum, written back onto accessInfo and then
     * copied. Seen times follow the flag: up-time values are copied directly, while UTC times and
     * the timestamp are set only when year, month and day are all nonzero. Operation results and
     * location info are created only when they apply.
     */
    private static void copyTagReadData(AccessInfo accessInfo, TagData tagData, boolean tagEventReport) {
        tagData.tagId = accessInfo.tagId;
        tagData.pcValue = accessInfo.pcValue;
        tagData.xpcValue = accessInfo.xpcValue;
        tagData.crc = accessInfo.crc;
        tagData.rssi = accessInfo.rssi;
        tagData.phase = accessInfo.phase;
        if (tagEventReport == false) {
            // tagData.SeenTime and its up-time object must already exist, since the values are
            // written into the object getUpTime returns.
            tagData.SeenTime.getUpTime().firstSeenTimeStamp = accessInfo.seenTime.upTime.firstSeenTimeStamp;
            tagData.SeenTime.getUpTime().lastSeenTimeStamp = accessInfo.seenTime.upTime.lastSeenTimeStamp;
        } else {
            // A UTC time with a zero year, month or day counts as absent and leaves the TagData
            // value unchanged; a nonzero year and day with month 0, for example, skips the update.
            if ((accessInfo.seenTime.utcTime.firstSeen.Year != 0)
                    && (accessInfo.seenTime.utcTime.firstSeen.Month != 0)
                    && (accessInfo.seenTime.utcTime.firstSeen.Day != 0)) {
                tagData.SeenTime.getUTCTime().setFirstSeenTimeStamp(accessInfo.seenTime.utcTime.firstSeen.Year,
                        accessInfo.seenTime.utcTime.firstSeen.Month, accessInfo.seenTime.utcTime.firstSeen.Day, accessInfo.seenTime.utcTime.firstSeen.DayOfWeek,
                        accessInfo.seenTime.utcTime.firstSeen.Hour, accessInfo.seenTime.utcTime.firstSeen.Minute, accessInfo.seenTime.utcTime.firstSeen.Second,
                        accessInfo.seenTime.utcTime.firstSeen.Milliseconds);
            }

            if ((accessInfo.seenTime.utcTime.lastSeen.Year != 0)
                    && (accessInfo.seenTime.utcTime.lastSeen.Month != 0)
                    && (accessInfo.seenTime.utcTime.lastSeen.Day != 0)) {
                tagData.SeenTime.getUTCTime().setLastSeenTimeStamp(accessInfo.seenTime.utcTime.lastSeen.Year,
                        accessInfo.seenTime.utcTime.lastSeen.Month, accessInfo.seenTime.utcTime.lastSeen.Day, accessInfo.seenTime.utcTime.lastSeen.DayOfWeek,
                        accessInfo.seenTime.utcTime.lastSeen.Hour, accessInfo.seenTime.utcTime.lastSeen.Minute, accessInfo.seenTime.utcTime.lastSeen.Second,
                        accessInfo.seenTime.utcTime.lastSeen.Milliseconds);
            }
        }
        tagData.channelIndex = accessInfo.channelIndex;
        tagData.tagSeenCount = accessInfo.tagSeenCount;
        tagData.antennaPort = accessInfo.antennaPort;
        tagData.readCount = accessInfo.readCount;
        accessInfo.opCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(accessInfo.opCodeEnum);
        tagData.opCode = accessInfo.opCode;

        accessInfo.opStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(accessInfo.opStatusEnum);

        tagData.opStatus = accessInfo.opStatus;

        accessInfo.memoryBank = MEMORY_BANK.GetMemoryBankValue(accessInfo.memoryBankEnum);
        tagData.memoryBank = accessInfo.memoryBank;
        tagData.accessSpecId = accessInfo.accessSpecId;
        tagData.accessSpecIdCount = accessInfo.accessSpecIdCount;
        tagData.dataLength = accessInfo.dataLength;
        accessInfo.opSpecResult = OpSpecResult.getOpSpecResult(accessInfo.opSpecResultEnum);
        tagData.opSpecResult = accessInfo.opSpecResult;
        // The timestamp gets a new SYSTEMTIME only when day, month and year are all nonzero;
        // otherwise tagData.timestamp keeps its prior value.
        if ((accessInfo.timestamp.Day != 0)
                && (accessInfo.timestamp.Month != 0)
                && (accessInfo.timestamp.Year != 0)) {

            tagData.timestamp = new SYSTEMTIME(accessInfo.timestamp.Year, accessInfo.timestamp.Month,
                    accessInfo.timestamp.Day, accessInfo.timestamp.DayOfWeek, accessInfo.timestamp.Hour,
                    accessInfo.timestamp.Minute, accessInfo.timestamp.Second, accessInfo.timestamp.Milliseconds);
        }
        tagData.hasLocation = (accessInfo.hasLocation);
        // The op code is tested on its raw int value. Only the QT read and change-config codes
        // create an AccessOperationResult, each holding just the one value its operation returns.
        if (accessInfo.opCodeEnum == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue()) {
            tagData.AccessOperationResult = new AccessOperationResult();
            tagData.AccessOperationResult.ImpinjQTData = new QTReadResult();
            tagData.AccessOperationResult.ImpinjQTData.controlData = accessInfo.impinjOps.result.qtData.value;
        } else if (accessInfo.opCodeEnum == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG.getValue()) {
            tagData.AccessOperationResult = new AccessOperationResult();
            tagData.AccessOperationResult.NXPChangeConfigResult = new NxpChangeConfigResult();
            tagData.AccessOperationResult.NXPChangeConfigResult.configWord = accessInfo.impinjOps.result.changeConfig.configWord;
        }
        // Location info is built only when hasLocation is set, with the relative distance as its
        // only field.
        if (tagData.hasLocation) {
            tagData.LocationInfo = new LocationInfo();
            tagData.LocationInfo.relativeDistance = accessInfo.location.relativeDistance;
        }

    }

    @Override
    protected RFIDResults performAccess(int deviceID, String tagID, AccessOperationParams operationAccessParams, com.zebra.rfid.api3.AccessFilter filter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData readaccessInfo, AccessInfo accessInfo, int length, boolean bDetailedTagReporting, boolean readAccess, boolean bAccessSequence)
    {
        // Dispatches one access operation by op code to its native function, or, when
        // useAccessSequence is set, to the native access-sequence call. Filter, antenna and
        // trigger conversions are skipped for null arguments, which then reach native as null, and
        // the trigger config is used only on the sequence path. An op code with no branch returns
        // RFID_API_PARAM_ERROR before any native access call. Operations that report tag data copy
        // it into readaccessInfo only on success and only when tagID is not blank.
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        SelectCriteria selectCriteria = null;
        TagPatternParams patternA;
        TagPatternParams patternB;
        AntennaSelection antennaSelection = null;
        TriggerConfiguration triggers = null;

        MemoryLocation memoryLocation = null;
        WriteParams writeParams = null;
        KillOperation killOperation = null;
        LockOperation lockOperation = null;
        MemoryOperation memoryOperation = null;
        RecommissionParams recommissionParams = null;
        TagDataParams tagDataParams = null;
        EasParams SetEASParams = null;
        ReadProtectParams ReadProtectParams = null;
        ResetReadProtectParams ResetReadProtectParams = null;
        ChangeConfigParams ChangeConfigParams = null;
        QTReadParams QTReadParams = null;
        QTWriteParams QTWriteParams = null;

        if (filter != null) {
            selectCriteria = new SelectCriteria();
            patternA = new TagPatternParams();
            patternB = new TagPatternParams();
            selectCriteria.rssiRange = new RssiRangeParams();
            selectCriteria.filterTarget = new TagFilterInfo();
            copyAccessFilter(filter, selectCriteria, patternA, patternB);
        }
        if (antennaInfo != null) {
            antennaSelection = new AntennaSelection();
            copyAntennaInfo(antennaInfo, antennaSelection);
        }
        if (triggerInfo != null) {
            triggers = new TriggerConfiguration();
            copyTriggerInfo(triggerInfo, triggers);
        }
        {
            // tagID32 is a 10-int array passed as each native call's status-flag argument.
            // length32 is half of tagID's character count, so a 24-character id gives 12. tagID
            // must be non-null here, even on the sequence path.
            int[] tagID32 = new int[10];
            int length32 = tagID.length() / 2;
            if (!operationAccessParams.useAccessSequence) {
                if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
                    memoryLocation = new MemoryLocation();
                    memoryLocation.memoryBank = operationAccessParams.blockEraseParams.getMemoryBank();
                    memoryLocation.length = (short) (operationAccessParams.blockEraseParams.getByteCount());
                    // Byte count and offset are cast to short, as in the other branches, so values
                    // above 32767 wrap.
                    memoryLocation.offset = (short) (operationAccessParams.blockEraseParams.getByteOffset());
                    memoryLocation.accessPassword = operationAccessParams.blockEraseParams.getAccessPassword();
                    result = RFIDResults.GetRfidStatusValue(RFID_BlockErase(deviceID, tagID, length32, memoryLocation, selectCriteria, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE
                        || operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
                    // Write and block write share one WriteParams. The data array is sized from
                    // getWriteDataLength and filled from getWriteData, which must hold at least
                    // that many bytes; the op code then picks block write or plain write.
                    writeParams = new WriteParams();
                    writeParams.memoryBank = operationAccessParams.writeParams.getMemoryBank();
                    writeParams.length = (short) (operationAccessParams.writeParams.getWriteDataLength());
                    writeParams.data = new byte[writeParams.length];
                    writeParams.offset = (short) (operationAccessParams.writeParams.getByteOffset());
                    writeParams.accessPassword = operationAccessParams.writeParams.getAccessPassword();
                    for (int i = 0; i < writeParams.length; i++) {
                        writeParams.data[i] = operationAccessParams.writeParams.getWriteData()[i];
                    }
                    if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
                        result = RFIDResults.GetRfidStatusValue(RFID_BlockWrite(deviceID, tagID, length32, writeParams, selectCriteria, antennaSelection, tagID32));
                    } else {
                        result = RFIDResults.GetRfidStatusValue(RFID_Write(deviceID, tagID, length32, writeParams, selectCriteria, antennaSelection, tagID32));
                    }
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
                    killOperation = new KillOperation();
                    killOperation.killPassword = operationAccessParams.killParams.getKillPassword();
                    result = RFIDResults.GetRfidStatusValue(RFID_Kill(deviceID, tagID, length32, killOperation, selectCriteria, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
                    lockOperation = new LockOperation();
                    lockOperation.accessPassword = operationAccessParams.lockParams.getAccessPassword();
                    // Lock sends five privilege slots. A null privilege becomes 0 and any other
                    // its ordinal value, so getLockPrivilege must return at least five entries.
                    lockOperation.privileges = new short[5];
                    for (int i = 0; i < 5; i++) {
                        if (operationAccessParams.lockParams.getLockPrivilege()[i] == null) {
                            lockOperation.privileges[i] = 0b00;
                        } else {
                            lockOperation.privileges[i] = (short) (operationAccessParams.lockParams.getLockPrivilege()[i].ordinal);
                        }
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_Lock(deviceID, tagID, length32, lockOperation, selectCriteria, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
                    memoryOperation = new MemoryOperation();
                    // A null readParams leaves the MemoryOperation with its initial field values,
                    // and the read is still attempted.
                    if (null != operationAccessParams.readParams) {
                        memoryOperation.memoryBank = operationAccessParams.readParams.getMemoryBank();
                        memoryOperation.length = (short) (operationAccessParams.readParams.getByteCount());
                        memoryOperation.offset = (short) (operationAccessParams.readParams.getByteOffset());
                        memoryOperation.accessPassword = operationAccessParams.readParams.getAccessPassword();
                    }
                    // The native read also receives accessInfo, length and the detail flag. On
                    // success with a non-blank tagID the result is copied into readaccessInfo
                    // using that same flag; a spaces-only tagID counts as blank and skips the
                    // copy.
                    result = RFIDResults.GetRfidStatusValue(RFID_Read(deviceID, tagID, length32, memoryOperation, selectCriteria, antennaSelection, accessInfo, tagID32, length, bDetailedTagReporting));
                    if (!tagID.trim().equals("")) {
                        if (RFIDResults.RFID_API_SUCCESS == result) {
                            copyTagReadData(accessInfo, readaccessInfo, bDetailedTagReporting);
                        }
                    }
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION) {
                    recommissionParams = new RecommissionParams();
                    if (null != operationAccessParams.recommissionParams) {
                        recommissionParams.killPassword = operationAccessParams.recommissionParams.getKillPassword();
                        recommissionParams.opCode = operationAccessParams.recommissionParams.getOpCode();
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_Recommission(deviceID, tagID, length32, recommissionParams, selectCriteria, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
                    tagDataParams = new TagDataParams();
                    // Permalock copies the mask only when maskLength is nonzero, taking maskLength
                    // bytes from getMask. A null blockPermalockParams sends a TagDataParams with
                    // its initial values.
                    if (null != operationAccessParams.blockPermalockParams) {
                        tagDataParams.accessPassword = operationAccessParams.blockPermalockParams.getAccessPassword();
                        tagDataParams.byteCount = (short) (operationAccessParams.blockPermalockParams.getByteCount());
                        tagDataParams.maskLength = (short) (operationAccessParams.blockPermalockParams.getMaskLength());
                        tagDataParams.memoryBank = operationAccessParams.blockPermalockParams.getMemoryBank();
                        tagDataParams.byteOffset = (short) (operationAccessParams.blockPermalockParams.getByteOffset());
                        tagDataParams.readLock = operationAccessParams.blockPermalockParams.getReadLock();
                        if (tagDataParams.maskLength != 0) {
                            tagDataParams.mask = new byte[tagDataParams.maskLength];
                            for (int i = 0; i < tagDataParams.maskLength; i++) {
                                tagDataParams.mask[i] = operationAccessParams.blockPermalockParams.getMask()[i];
                            }
                        }
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_BlockPermalock(deviceID, tagID, length32, tagDataParams, selectCriteria, antennaSelection, accessInfo, tagID32, length, bDetailedTagReporting));
                    if (!tagID.trim().equals("")) {
                        if (RFIDResults.RFID_API_SUCCESS == result) {
                            copyTagReadData(accessInfo, readaccessInfo, bDetailedTagReporting);
                        }
                    }
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS) {
                    SetEASParams = new EasParams();
                    // The EAS, read-protect and reset-read-protect branches each send a default
                    // parameter object when the caller's params are null.
                    if (null != operationAccessParams.setEASParams) {
                        SetEASParams.accessPassword = operationAccessParams.setEASParams.getAccessPassword();
                        SetEASParams.easSet = operationAccessParams.setEASParams.isEASSet();
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_NXPSetEAS(deviceID, tagID, length32, SetEASParams, selectCriteria, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT) {
                    ReadProtectParams = new ReadProtectParams();
                    if (null != operationAccessParams.readProtectParams) {
                        ReadProtectParams.accessPassword = operationAccessParams.readProtectParams.getAccessPassword();
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_NXPReadProtect(deviceID, tagID, length32, ReadProtectParams, selectCriteria, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT) {
                    ResetReadProtectParams = new ResetReadProtectParams();
                    if (null != operationAccessParams.resetReadProtectParams) {
                        ResetReadProtectParams.accessPassword = operationAccessParams.resetReadProtectParams.getAccessPassword();
                    }
                    // Reset read protect is the one branch whose native call takes no tag id or
                    // select criteria, only the parameters, antenna selection and status array.
                    result = RFIDResults.GetRfidStatusValue(RFID_NXPResetReadProtect(deviceID, ResetReadProtectParams, antennaSelection, tagID32));
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG) {
                    ChangeConfigParams = new ChangeConfigParams();
                    if (null != operationAccessParams.changeConfigParams) {
                        ChangeConfigParams.accessPassword = operationAccessParams.changeConfigParams.getAccessword();
                        ChangeConfigParams.configWord = operationAccessParams.changeConfigParams.getNXPChangeConfigWord();
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_NXPChangeConfig(deviceID, tagID, length32, ChangeConfigParams, selectCriteria, antennaSelection, accessInfo, tagID32, length, bDetailedTagReporting));
                    if (!tagID.trim().equals("")) {
                        if (RFIDResults.RFID_API_SUCCESS == result) {
                            copyTagReadData(accessInfo, readaccessInfo, bDetailedTagReporting);
                        }
                    }
                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ) {
                    QTReadParams = new QTReadParams();
                    if (null != operationAccessParams.qtReadParams) {
                        QTReadParams.accessPassword = operationAccessParams.qtReadParams.getAccessPassword();
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_ImpinjQTRead(deviceID, tagID, length32, QTReadParams, selectCriteria, antennaSelection, accessInfo, tagID32, length, bDetailedTagReporting));
                    if (!tagID.trim().equals("")) {
                        if (RFIDResults.RFID_API_SUCCESS == result) {
                            copyTagReadData(accessInfo, readaccessInfo, bDetailedTagReporting);
                        }
                    }

                } else if (operationAccessParams.accessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE) {
                    QTWriteParams = new QTWriteParams();
                    // The control-data holder is created before the null check, so a null
                    // qtWriteParams still sends a wrapper with its initial value. Otherwise the
                    // value is read from the m_QTControlData field directly.
                    QTWriteParams.controlData = new ShortWrapper();
                    if (null != operationAccessParams.qtWriteParams) {
                        QTWriteParams.accessPassword = operationAccessParams.qtWriteParams.getAccessPassword();
                        QTWriteParams.persist = operationAccessParams.qtWriteParams.isQTPersist();
                        QTWriteParams.controlData.value = operationAccessParams.qtWriteParams.m_QTControlData;
                    }
                    result = RFIDResults.GetRfidStatusValue(RFID_ImpinjQTWrite(deviceID, tagID, length32, QTWriteParams, selectCriteria, antennaSelection, tagID32));
                } else {
                    return RFIDResults.RFID_API_PARAM_ERROR;
                }
            } else {
                // The sequence path takes no op-code parameters; it passes the select criteria,
                // antennas, triggers and tagID32 as the status array.
                result = RFIDResults.GetRfidStatusValue(RFID_PerformAccessSequence(deviceID, selectCriteria, antennaSelection, triggers, tagID32));
            }
        }
        return result;
    }
    /**
     * Fills SelectCriteria for access operations. Pattern A's memory bank, offset, bit count and
     * mask bit count are copied in every case, its pattern and mask only when their counts are
     * nonzero and the arrays non-null. A match pattern of A is sent as A_AND_NOTB with patternB
     * left unset. Any other match pattern is copied, and pattern B is built as in
     * copyInventoryFilter.
     */
    private static void copyAccessFilter(AccessFilter filter, SelectCriteria selectCriteria, TagPatternParams patternA, TagPatternParams patternB) {
        if (null != filter) {
            patternA.memoryBank = filter.TagPatternA.getMemoryBank();
            patternA.bitOffset = (short) (filter.TagPatternA.getBitOffset());
            patternA.patternBitCount = (short) (filter.TagPatternA.getTagPatternBitCount());
            patternA.maskBitCount = (short) (filter.TagPatternA.getTagMaskBitCount());
            if (filter.TagPatternA.getTagPatternBitCount() != 0
                    && filter.TagPatternA.getTagPattern() != null) {
                patternA.pattern = new byte[filter.TagPatternA.getTagPattern().length];
                for (int i = 0; i < filter.TagPatternA.getTagPattern().length; i++) {
                    patternA.pattern[i] = filter.TagPatternA.getTagPattern()[i];
                }
                if (filter.TagPatternA.getTagMaskBitCount() != 0
                        && filter.TagPatternA.getTagMask() != null) {
                    patternA.mask = new byte[filter.TagPatternA.getTagMask().length];
                    for (int i = 0; i < filter.TagPatternA.getTagMask().length; i++) {
                        patternA.mask[i] = filter.TagPatternA.getTagMask()[i];
                    }
                }
            } else {
                selectCriteria.patternA = null;
            }
            if (filter.getAccessFilterMatchPattern() != FILTER_MATCH_PATTERN.A) {
                selectCriteria.matchPattern = filter.getAccessFilterMatchPattern();

                patternB.memoryBank = filter.TagPatternB.getMemoryBank();
                patternB.bitOffset = (short) (filter.TagPatternB.getBitOffset());
                patternB.patternBitCount = (short) (filter.TagPatternB.getTagPatternBitCount());
                if (filter.TagPatternB.getTagPatternBitCount() != 0 && filter.TagPatternB.getTagPattern() != null) {
                    patternB.pattern = new byte[filter.TagPatternB.getTagPattern().length];
                    for (int i = 0; i < filter.TagPatternB.getTagPattern().length; i++) {
                        patternB.pattern[i] = filter.TagPatternB.getTagPattern()[i];
                    }
                    patternB.maskBitCount = (short) (filter.TagPatternB.getTagMaskBitCount());
                    if (filter.TagPatternB.getTagMaskBitCount() != 0 && filter.TagPatternB.getTagMask() != null) {
                        patternB.mask = new byte[filter.TagPatternB.getTagMask().length];
                        for (int i = 0; i < filter.TagPatternB.getTagMask().length; i++) {
                            patternB.mask[i] = filter.TagPatternB.getTagMask()[i];
                        }
                    }
                } else {
                    selectCriteria.patternB = null;
                }
            } else {
                selectCriteria.matchPattern = FILTER_MATCH_PATTERN.A_AND_NOTB;
            }
            // patternA is attached whenever the filter is non-null; patternB only when the match
            // pattern is not A.
            selectCriteria.patternA = patternA;
            if (filter.getAccessFilterMatchPattern() != FILTER_MATCH_PATTERN.A) {
                selectCriteria.patternB = patternB;
            }

            // Here the RSSI range is controlled by isRSSIRangeFilterUsed, whereas the inventory
            // filter uses isMatchEnabled.
            if (filter.isRSSIRangeFilterUsed()) {
                RssiRangeParams rssiRange = new RssiRangeParams();
                rssiRange.mode = filter.RssiRangeFilter.getMode();
                rssiRange.start = filter.RssiRangeFilter.getStart();
                rssiRange.end = filter.RssiRangeFilter.getEnd();
                selectCriteria.rssiRange = rssiRange;
            } else {
                selectCriteria.rssiRange = null;
            }
        }
    }

    @Override
    protected RFIDResults addAccessSequenceOperation(int deviceID, TagAccess.Sequence.Operation operationAccessParams) {
        // Builds one SequenceOperationParams for the operation's code and adds it to the native
        // access sequence. opCode is set before the branches and again inside each one. An
        // unsupported code returns RFID_API_UNKNOWN_ERROR with nothing sent. On success the id the
        // native call writes into opSequenceID is stored in the operation's sequenceIndex.
        SequenceOperationParams SequenceOperationParams = new SequenceOperationParams();
        SequenceOperationParams.opCode = operationAccessParams.getAccessOperationCode();
        if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
            SequenceOperationParams.read = new MemoryOperation();
            SequenceOperationParams.read.memoryBank = operationAccessParams.ReadAccessParams.getMemoryBank();
            SequenceOperationParams.read.length = (short) (operationAccessParams.ReadAccessParams.getByteCount());
            SequenceOperationParams.read.offset = (short) (operationAccessParams.ReadAccessParams.getByteOffset());
            SequenceOperationParams.read.accessPassword = operationAccessParams.ReadAccessParams.getAccessPassword();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
            SequenceOperationParams.lock = new LockOperation();
            SequenceOperationParams.lock.accessPassword = operationAccessParams.LockAccessParams.getAccessPassword();
            // Lock privileges follow the same five-slot rule as in performAccess: null becomes 0,
            // anything else its ordinal value.
            SequenceOperationParams.lock.privileges = new short[5];
            for (int i = 0; i < 5; i++) {
                if (operationAccessParams.LockAccessParams.getLockPrivilege()[i] == null) {
                    SequenceOperationParams.lock.privileges[i] = 0b00;
                } else {
                    SequenceOperationParams.lock.privileges[i] = (short) (operationAccessParams.LockAccessParams.getLockPrivilege()[i].ordinal);
                }
            }
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
            SequenceOperationParams.kill = new KillOperation();
            SequenceOperationParams.kill.killPassword = operationAccessParams.KillAccessParams.getKillPassword();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
            // Write and block write both fill the write holder but read different parameter
            // objects, WriteAccessParams and BlockWriteAccessParams. opCode keeps the operation's
            // own code in both.
            SequenceOperationParams.write = new WriteParams();
            SequenceOperationParams.write.memoryBank = operationAccessParams.WriteAccessParams.getMemoryBank();
            SequenceOperationParams.write.length = (short) (operationAccessParams.WriteAccessParams.getWriteDataLength());
            SequenceOperationParams.write.offset = (short) (operationAccessParams.WriteAccessParams.getByteOffset());
            SequenceOperationParams.write.accessPassword = operationAccessParams.WriteAccessParams.getAccessPassword();
            SequenceOperationParams.write.data = new byte[SequenceOperationParams.write.length];
            for (int i = 0; i < SequenceOperationParams.write.length; i++) {
                SequenceOperationParams.write.data[i] = operationAccessParams.WriteAccessParams.getWriteData()[i];
            }
            SequenceOperationParams.opCode = operationAccessParams.getAccessOperationCode();
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
            SequenceOperationParams.write = new WriteParams();
            SequenceOperationParams.write.memoryBank = operationAccessParams.BlockWriteAccessParams.getMemoryBank();
            SequenceOperationParams.write.length = (short) (operationAccessParams.BlockWriteAccessParams.getWriteDataLength());
            SequenceOperationParams.write.offset = (short) (operationAccessParams.BlockWriteAccessParams.getByteOffset());
            SequenceOperationParams.write.accessPassword = operationAccessParams.BlockWriteAccessParams.getAccessPassword();
            SequenceOperationParams.write.data = new byte[SequenceOperationParams.write.length];
            for (int i = 0; i < SequenceOperationParams.write.length; i++) {
                SequenceOperationParams.write.data[i] = operationAccessParams.BlockWriteAccessParams.getWriteData()[i];
            }
            SequenceOperationParams.opCode = operationAccessParams.getAccessOperationCode();
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
            SequenceOperationParams.erase = new MemoryLocation();
            SequenceOperationParams.erase.memoryBank = operationAccessParams.BlockEraseAccessParams.getMemoryBank();
            SequenceOperationParams.erase.length = (short) (operationAccessParams.BlockEraseAccessParams.getByteCount());
            SequenceOperationParams.erase.offset = (short) (operationAccessParams.BlockEraseAccessParams.getByteOffset());
            SequenceOperationParams.erase.accessPassword = operationAccessParams.BlockEraseAccessParams.getAccessPassword();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
            SequenceOperationParams.permalock = new TagDataParams();
            SequenceOperationParams.permalock.memoryBank = operationAccessParams.BlockPermaLockAccessParams.getMemoryBank();
            SequenceOperationParams.permalock.byteCount = (short) (operationAccessParams.BlockPermaLockAccessParams.getByteCount());
            SequenceOperationParams.permalock.byteOffset = (short) (operationAccessParams.BlockPermaLockAccessParams.getByteOffset());
            SequenceOperationParams.permalock.accessPassword = operationAccessParams.BlockPermaLockAccessParams.getAccessPassword();
            SequenceOperationParams.permalock.readLock = operationAccessParams.BlockPermaLockAccessParams.getReadLock();
            SequenceOperationParams.permalock.maskLength = (short) (operationAccessParams.BlockPermaLockAccessParams.getMaskLength());
            // The permalock mask follows the rule used in performAccess: it is copied only for a
            // nonzero maskLength.
            if (SequenceOperationParams.permalock.maskLength != 0) {
                SequenceOperationParams.permalock.mask = new byte[SequenceOperationParams.permalock.maskLength];
                for (int i = 0; i < SequenceOperationParams.permalock.maskLength; i++) {
                    SequenceOperationParams.permalock.mask[i] = operationAccessParams.BlockPermaLockAccessParams.getMask()[i];
                }
            }
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS) {
            SequenceOperationParams.setEas = new EasParams();
            SequenceOperationParams.setEas.accessPassword = operationAccessParams.SetEASParams.getAccessPassword();
            SequenceOperationParams.setEas.easSet = operationAccessParams.SetEASParams.isEASSet();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT) {
            SequenceOperationParams.readProtect = new ReadProtectParams();
            SequenceOperationParams.readProtect.accessPassword = operationAccessParams.ReadProtectParams.getAccessPassword();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT) {
            SequenceOperationParams.resetReadProtect = new ResetReadProtectParams();
            SequenceOperationParams.resetReadProtect.accessPassword = operationAccessParams.ResetReadProtectParams.getAccessPassword();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG) {
            SequenceOperationParams.changeConfig = new ChangeConfigParams();
            SequenceOperationParams.changeConfig.accessPassword = operationAccessParams.ChangeConfigParams.getAccessword();
            SequenceOperationParams.changeConfig.configWord = operationAccessParams.ChangeConfigParams.getNXPChangeConfigWord();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ) {
            SequenceOperationParams.qtRead = new QTReadParams();
            SequenceOperationParams.qtRead.accessPassword = operationAccessParams.QTReadAccessParams.getAccessPassword();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ;
        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE) {
            SequenceOperationParams.qtWrite = new QTWriteParams();
            // QT control data comes from the getter here, while performAccess reads the field
            // directly.
            SequenceOperationParams.qtWrite.controlData = new ShortWrapper();
            SequenceOperationParams.qtWrite.accessPassword = operationAccessParams.QTWriteAccessParams.getAccessPassword();
            SequenceOperationParams.qtWrite.persist = operationAccessParams.QTWriteAccessParams.isQTPersist();
            SequenceOperationParams.qtWrite.controlData.value = operationAccessParams.QTWriteAccessParams.getQTControlData();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE;

        } else if (operationAccessParams.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION) {
            SequenceOperationParams.recommission = new RecommissionParams();
            SequenceOperationParams.recommission.killPassword = operationAccessParams.RecommisionAccessParams.getKillPassword();
            SequenceOperationParams.recommission.opCode = operationAccessParams.RecommisionAccessParams.getOpCode();
            SequenceOperationParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        } else {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        int[] opSequenceID = new int[1];
        // opSequenceID starts at 0, so if the native side does not write it on success,
        // sequenceIndex becomes 0.
        opSequenceID[0] = 0;
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_AddOperationToAccessSequence(deviceID, SequenceOperationParams, opSequenceID));
        if (RFIDResults.RFID_API_SUCCESS == result) {
            operationAccessParams.sequenceIndex = opSequenceID[0];
        }
        return result;
    }

    @Override
    protected RFIDResults resetConfigToFactoryDefaults(int deviceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_ResetConfigToFactoryDefaults(deviceID));
        return result;
    }

    @Override
    protected RFIDResults deleteAccessSequenceOperation(int deviceID, int sequenceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_DeleteOperationFromAccessSequence(deviceID, sequenceID));
        return result;
    }

    @Override
    protected RFIDResults performTagLocationing(int deviceID, String sourceTagID, String targetTagID, AntennaInfo antennaInfo)
    {
        AntennaSelection antennaID = null;
        // The antenna selection is optional and stays null when antennaInfo is null.
        if (antennaInfo != null) {
            antennaID = new AntennaSelection();
            copyAntennaInfo(antennaInfo, antennaID);
        }
        int[] sourceTagID32 = new int[10];
        int[] targetTagID32 = new int[10];
        // The source id length is half its character count, as in performAccess. Two fresh 10-int
        // arrays are passed as the locate-status and stop-condition arguments, and only the status
        // is returned.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_PerformTagLocationing(deviceID, sourceTagID, sourceTagID.length() / 2, antennaID, sourceTagID32, targetTagID32));
        return result;
    }

    @Override
    protected RFIDResults stopTagLocationing(int deviceID) {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_StopTagLocationing(deviceID));
        return result;
    }

    @Override
    protected RFIDResults purgeTags(int deviceID) {
        // A fresh zero-filled 4-int array is passed as the purge-flags argument.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_PurgeTags(deviceID, new int[4]));
        return result;
    }

    @Override
    protected RFIDResults setTraceLevel(int deviceId, int traceLevel) {
        return RFIDResults.GetRfidStatusValue(RFID_SetTraceLevel(deviceId, traceLevel));
    }

    @Override
    protected RFIDResults setDutyCycle(int deviceID, short preset) {
        // As with purge, a fresh zero-filled 4-int array fills the native duty-cycle argument, and
        // only the status is returned.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_SetDutyCycle(deviceID, preset, new int[4]));
        return result;
    }

    @Override
    protected RFIDResults getDutyCycle(int deviceID, short[] preset) {
        // preset is the caller's array, passed as the native dutyCycleAvailable argument; a fresh
        // 4-int array fills the other array slot.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetDutyCycle(deviceID, preset, new int[4]));
        return result;
    }

    @Override
    protected RFIDResults getPhysicalAntennaProperties(int device, short antennaId, boolean[] phyAntPresence, int[] gain) {
        // phyAntPresence and gain are the caller's arrays, passed straight through to the native
        // call.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetPhysicalAntennaProperties(device, antennaId, phyAntPresence, gain));
        return result;
    }

    @Override
    protected RFIDResults writeSpecificField(int deviceID, String tagID, TagAccess.WriteSpecificFieldAccessParams WriteSpecificFieldAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        // Copies the write data, then picks the native writer by field code: tag id, kill password
        // or access password. Any other code returns RFID_API_PARAM_ERROR after the data copy but
        // before a native call. getWriteData must hold at least getWriteDataLength bytes, and
        // tagID must be non-null for the half-length computation.
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        AntennaSelection antennaID = null;
        if (antennaInfo != null) {
            antennaID = new AntennaSelection();
            copyAntennaInfo(antennaInfo, antennaID);
        }
        int length32 = tagID.length() / 2;
        int[] tagID32 = new int[10];
        WriteFieldParams writeFieldParams = new WriteFieldParams();
        writeFieldParams.length = (short) (WriteSpecificFieldAccessParams.getWriteDataLength());
        writeFieldParams.accessPassword = WriteSpecificFieldAccessParams.getAccessPassword();
        writeFieldParams.data = new byte[writeFieldParams.length];
        for (int i = 0; i < writeFieldParams.length; i++) {
            writeFieldParams.data[i] = WriteSpecificFieldAccessParams.getWriteData()[i];
        }
        if (writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_TAGID) {
            result = RFIDResults.GetRfidStatusValue(RFID_WriteTagID(deviceID, tagID, length32, writeFieldParams, antennaID, tagID32));
        } else if (writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD) {
            result = RFIDResults.GetRfidStatusValue(RFID_WriteKillPassword(deviceID, tagID, length32, writeFieldParams, antennaID, tagID32));
        } else if (writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD) {
            result = RFIDResults.GetRfidStatusValue(RFID_WriteAccessPassword(deviceID, tagID, length32, writeFieldParams, antennaID, tagID32));
        } else {
            return RFIDResults.RFID_API_PARAM_ERROR;
        }
        return result;
    }

    /**
     * Its return value is what waitForEvents compares with the interruptEvent handle; bWaitAll
     * false there lets any single handle end the wait.
     */
    protected static native int rfidUtils_WaitForMultipleObjects(int nCount, int[] lpHandles, boolean bWaitAll, int dwMilliseconds);

    protected static native int rfidUtils_SetEvent(int hEvent);

    /**
     * Called in this class only to give notifyEvent and interruptEvent their handles.
     */
    protected static native int rfidUtils_CreateEvent(int lpEventAttributes, int bManualReset, int bInitialState, int lpName);

    protected static native int RFID_AddOperationToAccessSequence(int hContext, SequenceOperationParams sequenceOperationParams, int OpSequenceID[]);

    protected static native int RFID_DeleteOperationFromAccessSequence(int hContext, int opSequenceID);

    protected static native int RFID_AddPreFilter(int hContext, short antennaID, FilterParams pFilterStruct, int pFilterIdentifier[]);

    protected static native int RFID_AllocateTag(int hContext);

    protected static native int RFID_BlockErase(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, MemoryLocation LockAccessMemLocRaw, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_BlockPermalock(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, TagDataParams lockData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, AccessInfo tagInfo, int opStatusFlag[], int tagInfoAvailable, boolean tagEvent);

    protected static native int RFID_BlockWrite(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, WriteParams pWriteData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    /**
     * Takes the reader as a one-slot array together with the ReaderPair that connect builds.
     */
    protected static native int RFID_Connect(int phReader[], java.lang.String pstrHostName, int port, int tSec, ReaderPair optionalConnectData);

    protected static native int RFID_DeallocateTag(int hContext, int tagID);

    protected static native int RFID_DeletePreFilter(int hContext, short antennaID, int filterIdentifier);

    protected static native int RFID_DeregisterEventNotification(int hContext, RFID_EVENT_TYPE registerEvent);

    protected static native int RFID_DisConnect(int hContext);

    protected static native int RFID_AcceptConnection(int phReader[], long timeout, ReaderSettings Settings, int[] statusMask);

    protected static native int RFID_GetAntennaConfig(int hContext, int antennaID, short receiveSensitivityIndex[], short transmitPowerIndex[], short transmitFrequencyIndex[]);

    protected static native int RFID_SetAntennaConfig(int hContext, int antennaID, short receiveSensitivityIndex, short transmitPowerIndex, short transmitFrequencyIndex);

    protected static native int RFID_GetAntennaRfConfig(int hContext, int antennaID, AntennaRfConfigStruct rfConfig);

    protected static native int RFID_SetAntennaRfConfig(int hContext, int antennaID, AntennaRfConfigStruct rfConfig);

    protected static native int RFID_GetDllVersionInfo(DeviceRequest clientRequest);

    /**
     * Takes eventData as Object; getEventData passes a raw holder chosen by the event type.
     */
    protected static native int RFID_GetEventData(int hContext, RFID_EVENT_TYPE rfidEvent, Object eventData);

    protected static native java.lang.String RFID_GetErrorDescription(RFIDResults statusCode);

    protected static native int RFID_GetLastAccessResult(int GetLastOpResultContext, int completedTagID[], int opResultAvailable[]);

    protected static native int RFID_GetLastErrorInfo(int hContext, ReaderEvent LastErrorInformation);

    protected static native int RFID_GetReaderCaps(int hContext, ReaderCapsData readerCaps);

    protected static native int RFID_GetDutyCycle(int hContext, short dutyCycleAvailable[], int dutyCycle[]);

    protected static native int RFID_SetDutyCycle(int hContext, short dutyCycleSupport, int dutyCycle[]);

    protected static native int RFID_GetPhysicalAntennaProperties(int hContext, short antennaID, boolean PhyAntPresence[], int Gain[]);

    protected static native int RFID_GetRFMode(int hContext, short antennaID, int TableIndex[], int Tari[]);

    protected static native int RFID_GetRadioPowerState(int hContext, boolean PowerState[]);

    protected static native int RFID_SetRadioPowerState(int hContext, boolean PowerState);

    protected static native int RFID_GetReadTag(int hContext, AccessInfo readTag, int tagInfoAvailable, boolean tagEvent);

    protected static native int RFID_GetSingulationControl(int hContext, short antennaID, SingulationStruct singulationControl);

    protected static native int RFID_SetSingulationControl(int hContext, short antennaID, SingulationStruct singulationControl);

    protected static native int RFID_GetTagStorageSettings(int hContext, TagStorageStruct defaultTagStorageSettings);

    protected static native int RFID_ImpinjQTRead(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, QTReadParams pReadData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, AccessInfo tagInfo, int opStatusFlag[], int tagInfoAvailable, boolean tagEvent);

    protected static native int RFID_ImpinjQTWrite(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, QTWriteParams pwriteData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_InitializeAccessSequence(int hContext);

    protected static native int RFID_Kill(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, KillOperation pKillData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_Lock(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, LockOperation pLockData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_PerformAccessSequence(int hContext, SelectCriteria selectCriteria, AntennaSelection antennaSelection, TriggerConfiguration triggerConfig, int opStatusFlag[]);

    protected static native int RFID_PerformInventory(int hContext, FilterCriteria filterCirteria, AntennaSelection antennaSelection, TriggerConfiguration asyncTrigger);

    protected static native int RFID_PurgeTags(int hContext, int tagStoragePurgeFlags[]);

    protected static native int RFID_Read(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, MemoryOperation pReadData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, AccessInfo tagInfo, int opStatusFlag[], int tagInfoAvailable, boolean tagEvent);

    protected static native int RFID_Reconnect(int hContext);

    protected static native int RFID_Recommission(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, RecommissionParams KillData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_RegisterEventNotification(int hContext, RFID_EVENT_TYPE registerEvent, int hNotificationEvent);

    protected static native int RFID_ResetConfigToFactoryDefaults(int hContext);

    protected static native int RFID_SetRFMode(int hContext, short antennaID, int TableIndex, int Tari);

    protected static native int RFID_SetTagStorageSettings(int hContext, TagStorageStruct tagStorageSettings);

    protected static native int RFID_StopAccessSequence(int hContext);

    protected static native int RFID_StopInventory(int hContext);

    protected static native int RFID_Write(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, WriteParams pWriteData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_WriteAccessPassword(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, WriteFieldParams pWriteFieldParams, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_WriteKillPassword(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, WriteFieldParams pWriteFieldParams, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_WriteTagID(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, WriteFieldParams pWriteFieldParams, AntennaSelection antennaSelection, int opStatusFlag[]);

    /**
     * Called by both getReadTags overloads with the caller's AccessInfo array and a one-slot count
     * array.
     */
    protected static native int rfid_GetReadTags(int hContext, int tagInfoAvailable, AccessInfo tagInfo[], int ArrayLength[], boolean tagEvent);

    protected static native int RFID_PerformTagLocationing(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, AntennaSelection antennaSelection, int locateStatusFlag[], int stopCondition[]);

    protected static native int RFID_StopTagLocationing(int hContext);

    protected static native int RFID_SetTraceLevel(int hContext, int traceLevel);

    protected static native int RFID_NXPChangeConfig(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, ChangeConfigParams pData, SelectCriteria selectCriteria, AntennaSelection antennaSelection, AccessInfo tagInfo, int opStatusFlag[], int tagInfoAvailable, boolean tagEvent);

    protected static native int RFID_NXPReadProtect(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, ReadProtectParams pReadProtectParams, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_NXPResetReadProtect(int hContext, ResetReadProtectParams pResetReadProtectParams, AntennaSelection antennaSelection, int opStatusFlag[]);

    protected static native int RFID_NXPSetEAS(int hContext, java.lang.String sourceTagID, int sourceTagIDLength, EasParams pSetEAS, SelectCriteria selectCriteria, AntennaSelection antennaSelection, int opStatusFlag[]);

}
