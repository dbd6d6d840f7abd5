/*
 * Connects the reader API to a native RFID library through JNI. It declares the native entry
 * points, turns Java settings objects (filters, antenna lists, triggers, access parameters,
 * storage and singulation settings) into the matching *Native structures before each call, and
 * turns returned structures back into objects such as TagData and ReaderCapabilities. Most
 * wrappers pass the native int status through RFIDResults.GetRfidStatusValue. setEventThreshold
 * and getEventState change a shared handle list under the object lock and then signal a stop
 * event. waitForResponse rebuilds its wait list whenever that stop event is what woke it.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Concrete ReaderApiBase whose overrides each build native parameter objects, call one static
 * native method and map its result back. The only per-instance state is the two event handles and
 * the list of registered handles used by the waiting logic.
 */
class API3Natives extends ReaderApiBase
{
    /**
     * Created when the instance is built, with the same arguments as stopEventHandle.
     * getEventHandles puts it in slot 0 of every wait list, so a wait result equal to it is handed
     * back by waitForResponse instead of causing a rebuild.
     */
    private int eventHandle = rfidUtils_CreateEvent(0, 1, 0, 0);
    /**
     * Signalled by setEventThreshold and getEventState after they change registeredEventIds. It
     * sits in slot 1 of every wait list, and waitForResponse treats a wait result equal to this
     * value as a request to rebuild the list rather than as a response.
     */
    private int stopEventHandle;
    /**
     * Handles registered through setEventThreshold, kept in registration order. Every read and
     * write happens inside synchronized (this), so getEventHandles always copies a consistent
     * snapshot. A value registered twice is kept as two separate entries.
     */
    private ArrayList<Integer> registeredEventIds = new ArrayList<Integer>();

    API3Natives()
    {
        // Created in the constructor, after the field initialisers, so both handles exist before
        // any registration can signal them or any wait can include them.
        this.stopEventHandle = rfidUtils_CreateEvent(0, 1, 0, 0);
    }

    /**
     * The natives return an int status that the wrappers below turn into RFIDResults. Array
     * parameters such as readerHandle act as out-parameters whose elements the native side fills,
     * so callers must allocate them before the call.
     */
    protected static native int RFID_Connect(int[] readerHandle, String hostName, int port, int mode, ConnectParamsNative connectParams);

    protected static native int RFID_DisConnect(int readerHandle);

    /**
     * startSession passes a one-element array for the handle and a four-element array for
     * connectionType. Both are out-parameters that the caller allocates.
     */
    protected static native int RFID_AcceptConnection(int[] readerHandle, long timeout, AcceptParamsNative acceptParams, int[] connectionType);

    protected static native int RFID_Reconnect(int readerHandle);

    protected static native int RFID_GetDllVersionInfo(DllVersionNative dllVersion);

    protected static native int RFID_GetReaderCaps(int readerHandle, ReaderCapsNative readerCaps);

    /**
     * The three short arrays are out-parameters and each needs at least one element.
     * getAntennaConfig passes one-element arrays preset to 0.
     */
    protected static native int RFID_GetAntennaConfig(int readerHandle, int antennaId, short[] receiveSensitivity, short[] transmitPower, short[] transmitFrequency);

    protected static native int RFID_SetAntennaConfig(int readerHandle, int antennaId, short receiveSensitivity, short transmitPower, short transmitFrequency);

    protected static native int RFID_SetAntennaRfConfig(int readerHandle, int antennaId, AntennaRfNative readerAntennaConfig);

    protected static native int RFID_GetAntennaRfConfig(int readerHandle, int antennaId, AntennaRfNative readerAntennaConfig);

    protected static native int RFID_GetPhysicalAntennaProperties(int readerHandle, short antennaId, boolean[] antennaPresent, int[] antennaProperties);

    protected static native int RFID_ResetConfigToFactoryDefaults(int readerHandle);

    protected static native int RFID_GetSingulationControl(int readerHandle, short antennaId, SingulationNative singulationControl);

    protected static native int RFID_SetSingulationControl(int readerHandle, short antennaId, SingulationNative singulationControl);

    protected static native int RFID_GetRFMode(int readerHandle, short antennaId, int[] tableIndex, int[] tari);

    protected static native int RFID_SetRFMode(int readerHandle, short antennaId, int tableIndex, int tari);

    protected static native int RFID_GetRadioPowerState(int readerHandle, boolean[] state);

    protected static native int RFID_SetRadioPowerState(int readerHandle, boolean state);

    /**
     * eventHandle is the handle the native side is given for eventType. setEventThreshold passes
     * its enableFlag here and then adds the same value to the wait list.
     */
    protected static native int RFID_RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle);

    protected static native int RFID_DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType);

    /**
     * eventData is typed Object so that one entry point serves every event structure.
     * setEventHandler passes the *Native object that belongs to the event type it is handling.
     */
    protected static native int RFID_GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData);

    protected static native int RFID_AddPreFilter(int readerHandle, short antennaId, PreFilterNative preFilter, int[] preFilterIndex);

    protected static native int RFID_DeletePreFilter(int readerHandle, short antennaId, int preFilterIndex);

    protected static native int RFID_SetTagStorageSettings(int readerHandle, TagStorageNative tagStorageSettings);

    protected static native int RFID_GetTagStorageSettings(int readerHandle, TagStorageNative tagStorageSettings);

    /**
     * Returns a plain int rather than a status code. allocateTag passes this value through without
     * converting it.
     */
    protected static native int RFID_AllocateTag(int readerHandle);

    protected static native int RFID_DeallocateTag(int readerHandle, int tagKey);

    protected static native int RFID_PerformInventory(int readerHandle, InventoryParamsNative invParams, AntennaInfoNative antennaInfo, TriggerInfoNative triggerInfo);

    protected static native int RFID_StopInventory(int readerHandle);

    /**
     * tagDataLength is the number of contexts offered, and validLength[0] is the count the callers
     * read back. readTagsInto and getReadTags rely on that count to decide how many entries to
     * convert.
     */
    protected static native int rfid_GetReadTags(int readerHandle, int tagDataLength, AccessContext[] tagData, int[] validLength, boolean isBatchMode);

    /**
     * Fills a single AccessContext. getReadTag preallocates its nested time, location and
     * access-result objects before calling, and chooses the time structure according to
     * isBatchMode.
     */
    protected static native int RFID_GetReadTag(int readerHandle, AccessContext tagData, int timeout, boolean isBatchMode);

    /**
     * Like the other access natives, enumPattern receives the value performTagOperation computes
     * as half the length of patternID. opStatus is a ten-element scratch buffer allocated by the
     * caller.
     */
    protected static native int RFID_Read(int readerHandle, String patternID, int enumPattern, ReadParamsNative readParams, AccessFilterNative raccessFilter, 
        AntennaInfoNative antennaInfo, AccessContext tagData, int[] opStatus, int timeout, boolean isBatchMode);

    protected static native int RFID_Write(int readerHandle, String patternID, int enumPattern, WriteNative writeParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_Kill(int readerHandle, String patternID, int enumPattern, KillNative killParams, AccessFilterNative accessFilter,
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_Lock(int readerHandle, String patternID, int enumPattern, LockNative lockParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_BlockWrite(int readerHandle, String patternID, int enumPattern, WriteNative writeParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_BlockErase(int readerHandle, String patternID, int enumPattern, BlockEraseNative writeParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_Recommission(int readerHandle, String patternID, int enumPattern, RecommissionNative writeParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_BlockPermalock(int readerHandle, String patternID, int enumPattern, BlockPermalockNative readParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, AccessContext tagData, int[] opStatus, int timeout, boolean isBatchMode);

    protected static native int RFID_NXPSetEAS(int readerHandle, String patternID, int enumPattern, SetEasNative lockParams, AccessFilterNative accessFilter,
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_NXPReadProtect(int readerHandle, String patternID, int enumPattern, ReadProtectNative readParams, AccessFilterNative accessFilter,
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_NXPResetReadProtect(int readerHandle, ResetReadProtectNative readParams, AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_NXPChangeConfig(int readerHandle, String patternID, int enumPattern, ChangeConfigNative readParams, AccessFilterNative accessFilter,
        AntennaInfoNative antennaInfo, AccessContext tagData, int[] opStatus, int timeout, boolean isBatchMode);

    protected static native int RFID_ImpinjQTRead(int readerHandle, String patternID, int enumPattern, QtReadNative readParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, AccessContext tagData, int[] opStatus, int timeout, boolean isBatchMode);

    protected static native int RFID_ImpinjQTWrite(int readerHandle, String patternID, int enumPattern, QtWriteNative writeParams, AccessFilterNative accessFilter, 
        AntennaInfoNative antennaInfo, int[] opStatus);

    protected static native int RFID_InitializeAccessSequence(int readerHandle);

    protected static native int RFID_AddOperationToAccessSequence(int readerHandle, SequenceOperationNative readParams, int[] opCode);

    protected static native int RFID_DeleteOperationFromAccessSequence(int readerHandle, int opCode);

    protected static native int RFID_PerformAccessSequence(int readerHandle, AccessFilterNative readParams, AntennaInfoNative antennaInfo, TriggerInfoNative writeParams,
        int[] opStatus);

    protected static native int RFID_StopAccessSequence(int readerHandle);

    protected static native int RFID_GetLastAccessResult(int readerHandle, int[] opCode, int[] accessStatus);

    protected static native int RFID_SetTraceLevel(int readerHandle, int traceLevel);

    /**
     * Unlike the other natives, this one returns a String directly and takes an RFIDResults value
     * instead of an int.
     */
    protected static native String RFID_GetErrorDescription(RFIDResults rfidStatus);

    protected static native int RFID_GetLastErrorInfo(int readerHandle, LastErrorNative ErrorInfo);

    protected static native int RFID_PerformTagLocationing(int readerHandle, String patternID, int enumPattern, AntennaInfoNative antennaInfo, int[] triggerType, int[] timeout);

    protected static native int RFID_StopTagLocationing(int readerHandle);

    protected static native int RFID_PurgeTags(int readerHandle, int[] epcLength);

    protected static native int RFID_WriteTagID(int readerHandle, String patternId, int patternLength, WriteFieldNative WriteParam, AntennaInfoNative AntennaInfo,
        int[] accessStatus);

    protected static native int RFID_WriteKillPassword(int readerHandle, String patternId, int patternLength, WriteFieldNative WriteParam, AntennaInfoNative AntennaInfo,
        int[] accessStatus);

    protected static native int RFID_WriteAccessPassword(int readerHandle, String patternId, int patternLength, WriteFieldNative WriteParam, AntennaInfoNative AntennaInfo,
        int[] accessStatus);

    protected static native int RFID_SetDutyCycle(int readerHandle, short dutyCycle, int[] outValues);

    protected static native int RFID_GetDutyCycle(int readerHandle, short[] dutyCycle, int[] outValues);

    /**
     * Returns an int handle. The two event fields hold handles created here, and waitForResponse
     * hands these and the registered values to rfidUtils_WaitForMultipleObjects.
     */
    protected static native int rfidUtils_CreateEvent(int bManualReset, int bInitialState, int lpName, int dwLength);

    protected static native int rfidUtils_SetEvent(int Handle);

    /**
     * waitForResponse passes its whole handle array with false for bWaitAll and a 500000 ms
     * timeout. It then compares the returned int with stopEventHandle.
     */
    protected static native int rfidUtils_WaitForMultipleObjects(int nCount, int[] lpHandles, boolean bWaitAll, int dwMilliseconds);

    /**
     * Builds the native inventory pattern from filter_.a. Memory bank, bit offset and pattern bit
     * count are copied whenever a filter is given. The pattern bytes are copied only when the bit
     * count is non-zero and the pattern is non-null; the mask bytes also need both checks to pass
     * for the mask. A null filter leaves invParams and pattern untouched.
     */
    private static void fillTagPatternParams(InventoryFilterNative filter_, InventoryParamsNative invParams, TagPatternNative pattern, TagPatternNative tagMask)
    {
        if (filter_ != null)
        {
            // A new TagInfoBuffer is attached to invParams on every call with a non-null filter;
            // nothing later in this method writes into it.
            TagInfoBuffer myTagBuffer = new TagInfoBuffer();
            invParams.a = myTagBuffer;

            // initialize the pattern
            pattern.a = filter_.a.getMemoryBank();
            pattern.b = (short) filter_.a.getBitOffset();
            pattern.d = (short) filter_.a.getTagPatternBitCount();

            // A zero bit count or a null pattern sets invParams.b to null, so no pattern object is
            // handed over. For example, a bit count of 0 sends no pattern even when pattern bytes
            // are present.
            if (filter_.a.getTagPatternBitCount() == 0 || filter_.a.getTagPattern() == null) 
            {
                invParams.b = null;
            } 
            else 
            {
                // The bytes are copied into a new array, so pattern.c is a separate array from the
                // one getTagPattern returns; later edits to one do not reach the other.
                pattern.c = new byte[filter_.a.getTagPattern().length];
                for (int i = 0; i < filter_.a.getTagPattern().length; i++) 
                {
                    pattern.c[i] = filter_.a.getTagPattern()[i];
                }

                // The mask is optional. With a zero mask bit count or a null mask, pattern.e and
                // pattern.f keep their prior values, and the pattern is still attached below.
                if (filter_.a.getTagMaskBitCount() == 0 || filter_.a.getTagMask() == null) 
                {

                } 
                else 
                {
                    pattern.f = (short) filter_.a.getTagMaskBitCount();
                    pattern.e = new byte[filter_.a.getTagMask().length];
                    for (int i = 0; i < filter_.a.getTagMask().length; i++) 
                    {
                        pattern.e[i] = filter_.a.getTagMask()[i];
                    }
                }

                // invParams.b is set to pattern only on this branch, so the mask checks above
                // never decide whether the pattern itself is sent.
                invParams.b = pattern;
            }

            filter_.a();
            throw null;
        }
    }

    /**
     * Copies the antenna ID list and its length into the native structure, plus the per-antenna
     * operation qualifiers when present. When antennaInfo_ or its ID array is null, the native
     * object stays exactly as the caller created it. A caller that passes a non-null AntennaInfo
     * with null IDs therefore sends a default AntennaInfoNative, not null.
     */
    private static void fillAntennaInfo(AntennaInfo antennaInfo_, AntennaInfoNative antennaInfo) 
    {
        if (antennaInfo_ == null || antennaInfo_.getAntennaID() == null)
        {

        } 
        else 
        {
            // The count is stored before the copy, so b always equals the length of a. An empty ID
            // array gives b = 0 and a zero-length array.
            antennaInfo.b = antennaInfo_.getAntennaID().length;
            antennaInfo.a = new short[antennaInfo.b];

            for (int i = 0; i < antennaInfo_.getAntennaID().length; i++) 
            {
                antennaInfo.a[i] = antennaInfo_.getAntennaID()[i];
            }

            // Qualifiers are copied using the length of their own array, independent of the ID
            // count. A null qualifier array sends c = null.
            if (antennaInfo_.getAntennaOperationQualifier() != null) 
            {
                antennaInfo.c = new OPERATION_QUALIFIER[antennaInfo_.getAntennaOperationQualifier().length];
                for (int i = 0; i < antennaInfo_.getAntennaOperationQualifier().length; i++) 
                {
                     antennaInfo.c[i] = antennaInfo_.getAntennaOperationQualifier()[i];
                }
            } 
            else 
            {
                antennaInfo.c = null;
            }
        }
    }

    /**
     * Translates a TriggerInfo into native start, stop, tag-event and report trigger structures.
     * For both start and stop triggers it copies the trigger type, allocates the union object, and
     * fills only the union member that matches the type. A type that matches no branch is
     * rewritten to the immediate type with an empty union. A null triggerInfo_ leaves the native
     * object untouched.
     */
    private static void fillTriggerInfo(TriggerInfo triggerInfo_, TriggerInfoNative triggerInfo) 
    {
        if (triggerInfo_ != null) 
        {
            triggerInfo.a = new StartTriggerNative();
            triggerInfo.b = new StopTriggerNative();
            // The tag report trigger value is copied as is, before any of the nested start and
            // stop structures are built.
            triggerInfo.c = triggerInfo_.getTagReportTrigger();

            triggerInfo.a.a = triggerInfo_.StartTrigger.getTriggerType();
            triggerInfo.a.b = new StartTriggerUnionNative();

            // The b start type fills a TagObservationNative from three accessors of
            // StartTrigger.a. Enum constants are compared by identity here and in the branches
            // below.
            if (triggerInfo.a.a == START_TRIGGER_TYPE.b) 
            {
                triggerInfo.a.b.a = new TagObservationNative();
                triggerInfo.a.b.a.b = triggerInfo_.StartTrigger.a.c();
                // The int from a() is narrowed to short, so values outside -32768..32767 wrap; for
                // example, 40000 becomes 40000 - 65536 = -25536.
                triggerInfo.a.b.a.a = (short) triggerInfo_.StartTrigger.a.a();
                triggerInfo.a.b.a.c = triggerInfo_.StartTrigger.a.b();
            }
            else if (triggerInfo.a.a == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC)
            {
                triggerInfo.a.b.b = new PeriodicTriggerNative();
                triggerInfo.a.b.b.a = triggerInfo_.StartTrigger.Periodic.getPeriod();
                if (triggerInfo_.StartTrigger.Periodic.StartTime != null) 
                {
                    triggerInfo.a.b.b.b = new SYSTEMTIME();
                    // This assignment replaces the SYSTEMTIME created on the line above. The
                    // native structure then holds a reference to the caller's StartTime object,
                    // not a copy, so later changes to that object show through triggerInfo.
                    triggerInfo.a.b.b.b = triggerInfo_.StartTrigger.Periodic.StartTime;
                } 
                else 
                {
                    triggerInfo.a.b.b.b = null;
                }
            } 
            else if (triggerInfo.a.a == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD)
            {
                triggerInfo.a.b.c = new HandheldTriggerNative();
                triggerInfo.a.b.c.a = triggerInfo_.StartTrigger.Handheld.getHandheldTriggerEvent();
                triggerInfo.a.b.c.b = triggerInfo_.StartTrigger.Handheld.getHandheldTriggerTimeout();
            } 
            else 
            {
                // Start types not handled above, including immediate itself, end here. The union
                // stays empty and the type is forced to immediate.
                triggerInfo.a.a = START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE;
            }
            // The stop trigger follows the same scheme. The duration branch stores a plain value
            // in the union instead of a nested object.
            triggerInfo.b.a = triggerInfo_.StopTrigger.getTriggerType();
            triggerInfo.b.b = new StopTriggerUnionNative();
            if (triggerInfo_.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION)
            {
                triggerInfo.b.b.a = triggerInfo_.StopTrigger.getDurationMilliSeconds();
            } 
            else if (triggerInfo_.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.b)
            {
                // The b stop type fills slot b of the union from the three accessors of
                // StopTrigger.a, as the matching start branch does. The middle value is narrowed
                // to short in the same way.
                triggerInfo.b.b.b = new TagObservationNative();
                triggerInfo.b.b.b.b = triggerInfo_.StopTrigger.a.c();
                triggerInfo.b.b.b.a = (short) triggerInfo_.StopTrigger.a.a();
                triggerInfo.b.b.b.c = triggerInfo_.StopTrigger.a.b();
            } 
            else if (triggerInfo_.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT)
            {
                triggerInfo.b.b.c = new NAttemptsTriggerNative();
                triggerInfo.b.b.c.a = triggerInfo_.StopTrigger.NumAttempts.getN();
                triggerInfo.b.b.c.b = triggerInfo_.StopTrigger.NumAttempts.getTimeout();
            } 
            else if (triggerInfo_.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT)
            {
                // The tag-observation-with-timeout type reuses NAttemptsTriggerNative. It fills
                // the object from TagObservation's N and timeout and stores it in union slot d,
                // not slot c.
                triggerInfo.b.b.d = new NAttemptsTriggerNative();
                triggerInfo.b.b.d.a = triggerInfo_.StopTrigger.TagObservation.getN();
                triggerInfo.b.b.d.b = triggerInfo_.StopTrigger.TagObservation.getTimeout();
            } 
            else if (triggerInfo_.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT)
            {
                triggerInfo.b.b.e = new HandheldTriggerNative();
                triggerInfo.b.b.e.a = triggerInfo_.StopTrigger.Handheld.getHandheldTriggerEvent();
                triggerInfo.b.b.e.b = triggerInfo_.StopTrigger.Handheld.getHandheldTriggerTimeout();
            } 
            else 
            {
                // Any other stop type, including immediate, is normalised to immediate with no
                // union member filled.
                triggerInfo.b.a = STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE;
            }

            // tag event report trigger
            if (triggerInfo_.isEnableTagEventReport()) 
            {
                // Built only when tag event reporting is enabled; otherwise triggerInfo.d keeps
                // its default. The six values pair native fields with TagEventReportInfo accessors
                // in the crossed order shown, for example d.c from d() and d.e from c(), so keep
                // these pairings when editing.
                triggerInfo.d = new TagEventReportNative();
                triggerInfo.d.a = triggerInfo_.TagEventReportInfo.b();
                triggerInfo.d.c = triggerInfo_.TagEventReportInfo.d();
                triggerInfo.d.e = triggerInfo_.TagEventReportInfo.c();
                triggerInfo.d.b = triggerInfo_.TagEventReportInfo.a();
                triggerInfo.d.d = triggerInfo_.TagEventReportInfo.f();
                triggerInfo.d.f = triggerInfo_.TagEventReportInfo.e();
            } 

            // report triggers
            triggerInfo.e = new ReportTriggersNative();
            // Report triggers are created and filled whenever a TriggerInfo is supplied, whether
            // or not a periodic report was configured.
            triggerInfo.e.a = triggerInfo_.ReportTriggers.getPeriodicReportTrigger();
        }
    }

    /**
     * Copies one native AccessContext into a TagData. Plain fields are copied directly. The
     * integer codes in x, y, z and A are converted to enum values, which are stored back into
     * accessCtx and also copied into tagData. Times, access results and location are copied only
     * when present. The caller must have allocated the accessCtx.h branch that matches
     * isBatchModeEnabled, because that branch is dereferenced without null checks.
     */
    private static void fillTagData(AccessContext accessCtx, TagData tagData, boolean isBatchModeEnabled) 
    {
    	tagData.a = accessCtx.b;
    	
    	tagData.b = accessCtx.c;
    	tagData.c = accessCtx.d;
    	tagData.d = accessCtx.e;
        tagData.e = accessCtx.f;
        tagData.f = accessCtx.g;

        // Non-batch reads take the up-time pair from accessCtx.h.a, and batch reads take first and
        // last UTC timestamps from accessCtx.h.b. The branch chosen here must match how getReadTag
        // allocated h, or a NullPointerException follows.
        if(isBatchModeEnabled == false)
        {
           	tagData.SeenTime.getUpTime().a = accessCtx.h.a.a;
           	tagData.SeenTime.getUpTime().b = accessCtx.h.a.b;
        }
        else
        {
        	// A timestamp whose year, month or day is 0 counts as absent and is not copied, so the
        	// TagData keeps its previous first-seen value. A SYSTEMTIME that was never filled,
        	// with 0/0/0, is skipped this way.
        	if(accessCtx.h.b.a.Year != 0 && accessCtx.h.b.a.Month != 0 && accessCtx.h.b.a.Day != 0){
        		tagData.SeenTime.getUTCTime().setFirstSeenTimeStamp(
                       accessCtx.h.b.a.Year, 
                       accessCtx.h.b.a.Month, 
                       accessCtx.h.b.a.Day, 
                       accessCtx.h.b.a.DayOfWeek, 
                       accessCtx.h.b.a.Hour, 
                       accessCtx.h.b.a.Minute, 
                       accessCtx.h.b.a.Second, 
                       accessCtx.h.b.a.Milliseconds);
        	}
        	
        	// Same presence rule for the last-seen timestamp. One timestamp can be copied while
        	// the other is skipped.
        	if(accessCtx.h.b.b.Year != 0 && accessCtx.h.b.b.Month != 0 && accessCtx.h.b.b.Day != 0)
        	{
            	tagData.SeenTime.getUTCTime().setLastSeenTimeStamp(       accessCtx.h.b.b.Year, 
                       accessCtx.h.b.b.Month, 
                       accessCtx.h.b.b.Day, 
                       accessCtx.h.b.b.DayOfWeek, 
                       accessCtx.h.b.b.Hour, 
                       accessCtx.h.b.b.Minute, 
                       accessCtx.h.b.b.Second, 
                       accessCtx.h.b.b.Milliseconds );
        	}
        }
        
        tagData.g = accessCtx.i;
        
        tagData.h = accessCtx.j;
        tagData.i = accessCtx.k;
        tagData.j = accessCtx.l;

        // The raw code in x is converted once and stored in both accessCtx.m and tagData.l, so
        // readers of either field see the enum rather than the int. x itself is used again below
        // to choose the access result.
        accessCtx.m = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(accessCtx.x);
        tagData.l = accessCtx.m;

        accessCtx.n = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(accessCtx.y);

        tagData.n = accessCtx.n;

        accessCtx.o = MEMORY_BANK.GetMemoryBankValue(accessCtx.z);

        tagData.p = accessCtx.o;

        tagData.s = accessCtx.q;
        tagData.t = accessCtx.r;

        tagData.q = accessCtx.p;

        // accessCtx.A is converted through TagSeenCodec.a, and the result is kept in both
        // accessCtx.s and tagData.u.
        accessCtx.s = TagSeenCodec.a(accessCtx.A);

        tagData.u = accessCtx.s;

        // tagData.v is replaced only when day, month and year are all non-zero. Otherwise it keeps
        // whatever value the TagData already had, which matters when the same TagData is filled
        // more than once.
        if (!(accessCtx.t.Day == 0 || accessCtx.t.Month == 0 || accessCtx.t.Year == 0)) 
        	tagData.v = new SYSTEMTIME(accessCtx.t.Year, accessCtx.t.Month, accessCtx.t.Day,
                accessCtx.t.DayOfWeek, accessCtx.t.Hour, accessCtx.t.Minute, accessCtx.t.Second, accessCtx.t.Milliseconds);

        // tagData.w is copied before the location check at the end of the method, which reads it.
        tagData.w = accessCtx.u;

        // now fill the access result
        if (accessCtx.x == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue()) 
        {
            // Only two access codes produce an AccessOperationResult: QT read and NXP
            // change-config. Each takes its value from its own slot of accessCtx.w.a. Any other
            // code leaves AccessOperationResult as it was.
            tagData.AccessOperationResult = new AccessOperationResult();
            tagData.AccessOperationResult.ImpinjQTData = new ImpinjQTDataNative();
            tagData.AccessOperationResult.ImpinjQTData.a = accessCtx.w.a.a.a;
        } 
        else if (accessCtx.x == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG.getValue()) 
        {
            tagData.AccessOperationResult = new AccessOperationResult();
            tagData.AccessOperationResult.NXPChangeConfigResult = new NXPChangeConfigResultNative();
            tagData.AccessOperationResult.NXPChangeConfigResult.a = accessCtx.w.a.b.a;
        }

        // Location is attached only when tagData.w is true, and then accessCtx.v must be non-null.
        // getReadTag allocates it up front for this reason.
        if (tagData.w)
        {
        	//LocationInfo
        	tagData.LocationInfo = new LocationInfo();
        	tagData.LocationInfo.a = accessCtx.v.a;
        }
    }

    /**
     * Translates an AccessFilter into a native filter with two tag patterns, a match rule and an
     * optional RSSI range. Pattern A is always filled. Pattern B is filled and attached only when
     * the match rule is something other than A alone, and then the rule is passed through
     * unchanged. Pattern and mask bytes are copied only when the bit count is non-zero and the
     * array is non-null. A null accessFilter leaves every argument untouched.
     */
    private static void fillAccessFilter(AccessFilter accessFilter, AccessFilterNative nativePatterns, TagPatternNative patternA, TagPatternNative patternB) 
    {
        if (accessFilter != null) 
        {
            patternA.a = accessFilter.TagPatternA.getMemoryBank();
            patternA.b = (short) accessFilter.TagPatternA.getBitOffset();
            patternA.d = (short) accessFilter.TagPatternA.getTagPatternBitCount();
            // For pattern A the mask bit count is copied before the presence checks. For pattern B
            // it is copied only after its pattern bytes are found.
            patternA.f = (short) accessFilter.TagPatternA.getTagMaskBitCount();

            if (accessFilter.TagPatternA.getTagPatternBitCount() == 0 || accessFilter.TagPatternA.getTagPattern() == null) 
            {
                nativePatterns.a = null;
            } 
            else 
            {
                // initialize the pattern
                patternA.c = new byte[accessFilter.TagPatternA.getTagPattern().length];
                for (int i = 0; i < accessFilter.TagPatternA.getTagPattern().length; i++) 
                {
                    patternA.c[i] = accessFilter.TagPatternA.getTagPattern()[i];
                }

                if (accessFilter.TagPatternA.getTagMaskBitCount() == 0 || accessFilter.TagPatternA.getTagMask() == null) 
                {
                } 
                else 
                {
                    patternA.e = new byte[accessFilter.TagPatternA.getTagMask().length];
                    for (int i = 0; i < accessFilter.TagPatternA.getTagMask().length; i++) 
                    {
                        patternA.e[i] = accessFilter.TagPatternA.getTagMask()[i];
                    }
                }
            }

            // A match rule of A alone is sent as A_AND_NOTB, and pattern B is neither filled nor
            // attached. In that case the native side receives only pattern A.
            if (accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A) 
            {
                nativePatterns.c = FILTER_MATCH_PATTERN.A_AND_NOTB;
            } 
            else 
            {
                nativePatterns.c = accessFilter.getAccessFilterMatchPattern();
                patternB.a = accessFilter.TagPatternB.getMemoryBank();
                patternB.b = (short) accessFilter.TagPatternB.getBitOffset();
                patternB.d = (short) accessFilter.TagPatternB.getTagPatternBitCount();

                if (accessFilter.TagPatternB.getTagPatternBitCount() == 0 || accessFilter.TagPatternB.getTagPattern() == null) 
                {
                    nativePatterns.b = null;
                } 
                else 
                {
                    // initialize the pattern
                    patternB.c = new byte[accessFilter.TagPatternB.getTagPattern().length];
                    for (int i = 0; i < accessFilter.TagPatternB.getTagPattern().length; i++) 
                    {
                        patternB.c[i] = accessFilter.TagPatternB.getTagPattern()[i];
                    }

                    // Pattern B's mask bit count is set only on this branch, so a B pattern
                    // without pattern bytes also sends no mask count.
                    patternB.f = (short) accessFilter.TagPatternB.getTagMaskBitCount();

                    if (accessFilter.TagPatternB.getTagMaskBitCount() == 0 || accessFilter.TagPatternB.getTagMask() == null) 
                    {

                    } 
                    else 
                    {
                        patternB.e = new byte[accessFilter.TagPatternB.getTagMask().length];
                        for (int i = 0; i < accessFilter.TagPatternB.getTagMask().length; i++) 
                        {
                            patternB.e[i] = accessFilter.TagPatternB.getTagMask()[i];
                        }
                    }
                }
            }

            nativePatterns.a = patternA;

            if (accessFilter.getAccessFilterMatchPattern() == FILTER_MATCH_PATTERN.A) 
            {

            } 
            else 
            {
                nativePatterns.b = patternB;
            }

            // The RSSI range is built from the three RssiRangeFilter accessor values only when the
            // filter uses one. Otherwise d is explicitly set to null.
            if (accessFilter.isRSSIRangeFilterUsed()) 
            {
            	RssiRangeNative rssiFilter = new RssiRangeNative();
                                        
            	rssiFilter.a = accessFilter.RssiRangeFilter.a();
            	rssiFilter.b = accessFilter.RssiRangeFilter.b();
            	rssiFilter.c = accessFilter.RssiRangeFilter.c();
            	                             
            	nativePatterns.d = rssiFilter;
            } 
            else 
            {
            	nativePatterns.d = null;
            }
        }
    }

    /**
     * Builds the optional native inventory parameters, antenna list and trigger settings, passing
     * null for each part the caller left null, and then starts inventory. The argument named
     * eventHandle is the value passed in the reader-handle position of RFID_PerformInventory.
     */
    @Override
    protected RFIDResults startInventory(int eventHandle, InventoryFilterNative nativeInventoryFilter, AntennaInfo antennaInfo_, TriggerInfo triggerInfo_) 
    {
        InventoryParamsNative invParams;
        if (nativeInventoryFilter == null) 
        {
            invParams = null;
        } 
        else 
        {
            invParams = new InventoryParamsNative();
            TagPatternNative pattern = new TagPatternNative();
            TagPatternNative tagmask = new TagPatternNative();
            RssiRangeNative rssiFilter = new RssiRangeNative();
            TagInfoBuffer myTagBuffer = new TagInfoBuffer();

            fillTagPatternParams(nativeInventoryFilter, invParams, pattern, tagmask);
        }

        AntennaInfoNative antennaInfo;
        // A null part is passed to the native call as null, not as an empty structure. The trigger
        // block below follows the same rule.
        if (antennaInfo_ == null)
            antennaInfo = null;
        else
        {
            antennaInfo = new AntennaInfoNative();
            fillAntennaInfo(antennaInfo_, antennaInfo);
        }

        TriggerInfoNative triggerInfo;
        if (triggerInfo_ == null)
            triggerInfo = null;
        else 
        {
            triggerInfo = new TriggerInfoNative();
            fillTriggerInfo(triggerInfo_, triggerInfo);
        }

        return RFIDResults.GetRfidStatusValue(RFID_PerformInventory(eventHandle, invParams, antennaInfo, triggerInfo));
    }

    /**
     * Runs one tag access operation, or the previously built access sequence when
     * accessOperation.a is true. For a single operation it picks the native call from
     * accessOperation.b and builds that call's parameter object from the matching sub-object of
     * accessOperation. For read, block permalock, change-config and QT read it then copies the
     * returned AccessContext into tagData. An unrecognised operation code returns
     * RFID_API_PARAM_ERROR without calling any native operation.
     */
    @Override
    protected RFIDResults performTagOperation(int readerID, String patternID, AccessOperation accessOperation, AccessFilter accessFilter, AntennaInfo antennaInfo_,
        TriggerInfo triggerInfo_, TagData tagData, AccessContext accessContext, int timeout, boolean isBatchMode, boolean isPC, boolean isEPC) 
    {
        AccessFilterNative accessFilterNative;
        RFIDResults rfidStatusVal = RFIDResults.RFID_API_SUCCESS;

        if (accessFilter == null)
            accessFilterNative = null;
        else 
        {
            accessFilterNative = new AccessFilterNative();
            TagPatternNative pattenA = new TagPatternNative();
            TagPatternNative patternB = new TagPatternNative();

            RssiRangeNative rssiFilter = new RssiRangeNative();
            TagInfoBuffer myTagBuffer = new TagInfoBuffer();

            fillAccessFilter(accessFilter, accessFilterNative, pattenA, patternB);
        }

        AntennaInfoNative antennaInfo;
        if (antennaInfo_ == null)
            antennaInfo = null;
        else
        {
            antennaInfo = new AntennaInfoNative();
            fillAntennaInfo(antennaInfo_, antennaInfo);
        }

        TriggerInfoNative triggerInfo;
        if (triggerInfo_ == null)
            triggerInfo = null;
        else
        {
            triggerInfo = new TriggerInfoNative();
            fillTriggerInfo(triggerInfo_, triggerInfo);
        }        

        // check the access operation
        int[] opStatus = new int[10];
        // patternID must be non-null because its length is read here. The value sent as the
        // pattern length is half the character count, rounded down: 24 characters give 12, and 25
        // also give 12. opStatus is a scratch buffer that is never read afterwards.
        int passwordLength = patternID.length() / 2;

        // now decide which pattern to fill in
        if (!accessOperation.a) 
        {
            if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) 
            {
                ReadParamsNative readParams = new ReadParamsNative();
                // With a null read descriptor, the ReadParamsNative is still sent with its default
                // values.
                if (accessOperation.c != null) 
                {
                    readParams.a = accessOperation.c.getMemoryBank();
                    readParams.c = (short) accessOperation.c.getByteCount();
                    readParams.b = (short) accessOperation.c.getByteOffset();
                    readParams.d = accessOperation.c.getAccessPassword();
                }
                // perform the tag operation
                rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_Read(readerID, patternID, passwordLength, readParams, accessFilterNative, antennaInfo, accessContext, opStatus, timeout, isBatchMode));

                // tagData is filled only when a non-blank pattern was given and the read
                // succeeded. With a blank pattern or a failure, tagData is left unchanged even if
                // the native call wrote into accessContext.
                if (!(patternID.trim().equals("")) && (RFIDResults.RFID_API_SUCCESS == rfidStatusVal))
                	fillTagData(accessContext, tagData, isBatchMode);
            } 
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) 
            {
                WriteNative writeParams = new WriteNative();

                // Write and block write share one WriteNative, and accessOperation.d must be
                // non-null. getWriteData must hold at least getWriteDataLength bytes, or the copy
                // loop below throws ArrayIndexOutOfBoundsException.
                writeParams.a = accessOperation.d.getMemoryBank();

                // The length is cast to short before the array is allocated. A length above 32767
                // wraps to a negative value, and new byte[] then throws
                // NegativeArraySizeException; for example, 40000 becomes -25536.
                writeParams.d = (short) accessOperation.d.getWriteDataLength();
                writeParams.c = new byte[writeParams.d];

                writeParams.b = (short) accessOperation.d.getByteOffset();

                writeParams.e = accessOperation.d.getAccessPassword();
                // Copy write data byte by byte
                for (int i = 0; i < writeParams.d; i++)
                    writeParams.c[i] = accessOperation.d.getWriteData()[i];

                // now perform the writeOp
                if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
                    rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_BlockWrite(readerID, patternID, passwordLength, writeParams, accessFilterNative,
                        antennaInfo, opStatus));
                else
                    rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_Write(readerID, patternID, passwordLength, writeParams, accessFilterNative, antennaInfo,
                        opStatus));
            } 
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) 
            {
                KillNative killParams = new KillNative();
                killParams.a = accessOperation.e.getKillPassword();
                // now perform the operation
                rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_Kill(readerID, patternID, passwordLength, killParams, accessFilterNative, antennaInfo, opStatus));
            } 
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) 
            {
                LockNative lockParams = new LockNative();

                lockParams.b = accessOperation.f.getAccessPassword();
                // Exactly five privilege slots are sent, so getLockPrivilege must return at least
                // five entries. A null slot sends 0, and any other slot sends the privilege's
                // ordinal field: {null, P, null, null, Q} gives {0, P.ordinal, 0, 0, Q.ordinal}.
                lockParams.a = new short[5];

                for (int i = 0; i < 5; i++) 
                {
                    if (accessOperation.f.getLockPrivilege()[i] == null) 
                    {
                        lockParams.a[i] = 0;
                    } 
                    else {
                        lockParams.a[i] = (short) accessOperation.f.getLockPrivilege()[i].ordinal;
                    }
                }
                rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_Lock(readerID, patternID, passwordLength, lockParams, accessFilterNative, antennaInfo, opStatus));
            } 
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
            {            	
            	BlockPermalockNative BlockPermaLockParams = new BlockPermalockNative();
                // A null permalock descriptor still sends a BlockPermalockNative with default
                // values.
                if (accessOperation.i != null)
                {
                	BlockPermaLockParams.e = accessOperation.i.getAccessPassword();
                	BlockPermaLockParams.d = (short)accessOperation.i.getByteCount();
                	BlockPermaLockParams.g = (short)accessOperation.i.getMaskLength();
                	BlockPermaLockParams.a = accessOperation.i.getMemoryBank();
                	BlockPermaLockParams.c = (short)accessOperation.i.getByteOffset();
                  	BlockPermaLockParams.b = accessOperation.i.getReadLock();
                	
                	// The mask array is allocated only for a non-zero mask length, and exactly
                	// that many bytes are copied from getMask. getMask must therefore be at least
                	// that long.
                	if (BlockPermaLockParams.g != 0)
                	{
                		BlockPermaLockParams.f = new byte[BlockPermaLockParams.g];
                		
                		for (int i = 0; i < BlockPermaLockParams.g; i++) 
                		{
                    		BlockPermaLockParams.f[i] = accessOperation.i.getMask()[i];
                    		}
                	}
                }
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_BlockPermalock(readerID, patternID, passwordLength, BlockPermaLockParams, 
                		accessFilterNative, antennaInfo, accessContext, opStatus, timeout, isBatchMode));
               	
                if (!(patternID.trim().equals("")) && (RFIDResults.RFID_API_SUCCESS == rfidStatusVal))
                	fillTagData(accessContext, tagData, isBatchMode);
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
            {            	
            	// Unlike the read and permalock branches, block erase reads accessOperation.g
            	// without a null check, so it must be set for this code.
            	BlockEraseNative blockEarseParams = new BlockEraseNative();
            	blockEarseParams.a = accessOperation.g.getMemoryBank();
            	blockEarseParams.c = (short) accessOperation.g.getByteCount();
            	blockEarseParams.b = (short) accessOperation.g.getByteOffset();
            	blockEarseParams.d = accessOperation.g.getAccessPassword();
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_BlockErase(readerID, patternID, passwordLength, blockEarseParams, accessFilterNative, antennaInfo, opStatus));
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS)
            {            	
            	SetEasNative nxpSetEASParams = new SetEasNative();
                if (accessOperation.j != null)
                {
                	accessOperation.j.getAccessPassword();
                	accessOperation.j.isEASSet();
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_NXPSetEAS(readerID, patternID, passwordLength, nxpSetEASParams, accessFilterNative, antennaInfo, opStatus));
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT)
            {            	
            	ReadProtectNative nxpReadProtectParams = new ReadProtectNative();
                if (accessOperation.k != null)
                {
                	accessOperation.k.getAccessPassword();
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_NXPReadProtect(readerID, patternID, passwordLength, nxpReadProtectParams, accessFilterNative, antennaInfo, opStatus));
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT)
            {            	
            	ResetReadProtectNative nxpResetReadProtectParams = new ResetReadProtectNative();
                if (accessOperation.l != null)
                {
                	accessOperation.l.getAccessPassword();
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_NXPResetReadProtect(readerID, nxpResetReadProtectParams, antennaInfo, opStatus));
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG)
            {            	
            	ChangeConfigNative nxpChangeConfigParams = new ChangeConfigNative();
                if (accessOperation.m != null)
                {
                	accessOperation.m.getAccessword();
                	accessOperation.m.getNXPChangeConfigWord();
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_NXPChangeConfig(readerID, patternID, passwordLength, nxpChangeConfigParams, accessFilterNative, antennaInfo, accessContext, opStatus, timeout, isBatchMode));
               	
                if (!(patternID.trim().equals("")) && (RFIDResults.RFID_API_SUCCESS == rfidStatusVal))
                	fillTagData(accessContext, tagData, isBatchMode);
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ)
            {            	
            	QtReadNative qtReadParams = new QtReadNative();
                if (accessOperation.o != null)
                {
                	accessOperation.o.getAccessPassword();
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_ImpinjQTRead(readerID, patternID, passwordLength, qtReadParams, accessFilterNative, antennaInfo, accessContext, opStatus, timeout, isBatchMode));
               	
                if (!(patternID.trim().equals("")) && (RFIDResults.RFID_API_SUCCESS == rfidStatusVal))
                	fillTagData(accessContext, tagData, isBatchMode);
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE)
            {            	
            	QtWriteNative qtWriteParams = new QtWriteNative();
                qtWriteParams.c = new QtControlNative();
                if (accessOperation.n != null)
                {
                	accessOperation.n.getAccessPassword();
                	accessOperation.n.isQTPersist();
                	// Of the QT write settings read here, only the control data is copied into
                	// qtWriteParams; the control object was created just above so that c.a can be
                	// written.
                	qtWriteParams.c.a = accessOperation.n.m_QTControlData;
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_ImpinjQTWrite(readerID, patternID, passwordLength, qtWriteParams, accessFilterNative, antennaInfo, opStatus));
            }
            else if (accessOperation.b == ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION)
            {            	
            	RecommissionNative recommissiondParams = new RecommissionNative();
                if (accessOperation.h != null)
                {
                	accessOperation.h.getKillPassword();
                	accessOperation.h.getOpCode();
                }
               
                //perform the operation
               	rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_Recommission(readerID, patternID, passwordLength, recommissiondParams, accessFilterNative, antennaInfo, opStatus));
            }
            else {return RFIDResults.RFID_API_PARAM_ERROR;}            
        } 
        else {
            // Sequence mode runs the sequence built through executeSequenceOperation with the
            // filter, antennas and triggers, and does not use the per-operation sub-objects.
            // tagData is not filled on this path.
            rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_PerformAccessSequence(readerID, accessFilterNative, antennaInfo, triggerInfo, opStatus));
        }
        return rfidStatusVal;
    }

    /**
     * Writes the data in writeSpecificFieldAccessParams to one field chosen by writeFieldCode: tag
     * ID, kill password or access password. accessPassword is passed as the pattern string, with
     * half its length, rounded down, as the length argument. Any other field code returns
     * RFID_API_PARAM_ERROR after the parameters are built but before any native call.
     */
    @Override
    protected RFIDResults writeSpecificField(int readId, String accessPassword, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams,
        WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo_) 
    {
        RFIDResults rfidStatusVal = RFIDResults.RFID_API_SUCCESS;

        AntennaInfoNative antennaInfo;
        if (antennaInfo_ == null)
            antennaInfo = null;
        else
        {
            antennaInfo = new AntennaInfoNative();
            fillAntennaInfo(antennaInfo_, antennaInfo);
        }

        // accessPassword must be non-null; an 8-character string gives a length of 4.
        int accessPasswordLength = accessPassword.length() / 2;
        int[] opStatus = new int[10];
        WriteFieldNative writeParams = new WriteFieldNative();

        // As in performTagOperation, the short cast wraps lengths above 32767, and getWriteData
        // must hold at least that many bytes.
        writeParams.b = (short) writeSpecificFieldAccessParams.getWriteDataLength();
        writeSpecificFieldAccessParams.getAccessPassword();

        writeParams.a = new byte[writeParams.b];
        // Copy write data byte by byte
        for (int i = 0; i < writeParams.b; i++)
            writeParams.a[i] = writeSpecificFieldAccessParams.getWriteData()[i];

        // now perform the writeOp
        if (writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_TAGID)
        {
            rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_WriteTagID(readId, accessPassword, accessPasswordLength, writeParams, antennaInfo, opStatus));
        } 
        else if (writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD)
        {
            rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_WriteKillPassword(readId, accessPassword, accessPasswordLength, writeParams, antennaInfo, opStatus));
        } 
        else if (writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD)
        {
            rfidStatusVal = RFIDResults.GetRfidStatusValue(RFID_WriteAccessPassword(readId, accessPassword, accessPasswordLength, writeParams, antennaInfo, opStatus));
        } 
        else 
            return RFIDResults.RFID_API_PARAM_ERROR;

        return rfidStatusVal;
    }

    /**
     * Converts one sequence operation into a SequenceOperationNative, filling only the slot that
     * matches its access code, and appends it to the reader's access sequence. On success the
     * value the native side writes into opCodeArray[0] is stored in accessOperation.a. On failure
     * accessOperation.a is left unchanged. Codes without a branch return RFID_API_UNKNOWN_ERROR
     * without a native call, unlike performTagOperation, which returns a parameter error.
     */
    @Override
    protected RFIDResults executeSequenceOperation(int readerId, TagAccess.Sequence.Operation accessOperation) 
    {
        SequenceOperationNative sequenceOp = new SequenceOperationNative();
        ACCESS_OPERATION_CODE accessOpCode = accessOperation.getAccessOperationCode();

        if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) 
        {
            sequenceOp.a = new ReadParamsNative();
            
            sequenceOp.a.a = accessOperation.ReadAccessParams.getMemoryBank(); 
            sequenceOp.a.c = (short) accessOperation.ReadAccessParams.getByteCount();
            sequenceOp.a.b = (short) accessOperation.ReadAccessParams.getByteOffset();
            sequenceOp.a.d = accessOperation.ReadAccessParams.getAccessPassword();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        } 
        else if(accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) 
        {
            sequenceOp.c = new LockNative();

            sequenceOp.c.b = accessOperation.LockAccessParams.getAccessPassword();
            // Same five-slot rule as the single lock operation: a null privilege sends 0,
            // otherwise its ordinal field. getLockPrivilege must return at least five entries.
            sequenceOp.c.a = new short[5];

            for (int i = 0; i < 5; i++) 
            {
                if (accessOperation.LockAccessParams.getLockPrivilege()[i] == null) 
                    sequenceOp.c.a[i] = 0;
                else
                    sequenceOp.c.a[i] = (short) accessOperation.LockAccessParams.getLockPrivilege()[i].ordinal;
            }
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;

        } 
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) 
        {
            sequenceOp.d = new KillNative();
            sequenceOp.d.a = accessOperation.KillAccessParams.getKillPassword();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        } 
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) 
        {
            // Write and block write both use slot b, each reading from its own parameter object.
            // The same short-length wrap and data-length requirement as in performTagOperation
            // apply.
            sequenceOp.b = new WriteNative();

            sequenceOp.b.a = accessOperation.WriteAccessParams.getMemoryBank();
            sequenceOp.b.d = (short) accessOperation.WriteAccessParams.getWriteDataLength();
            sequenceOp.b.b = (short) accessOperation.WriteAccessParams.getByteOffset();
            sequenceOp.b.e = accessOperation.WriteAccessParams.getAccessPassword();
            sequenceOp.b.c = new byte[sequenceOp.b.d];

            // Copy write data byte by byte
            for (int i = 0; i < sequenceOp.b.d; i++)
                sequenceOp.b.c[i] = accessOperation.WriteAccessParams.getWriteData()[i];

            accessOpCode = accessOperation.getAccessOperationCode();
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) 
        {
            sequenceOp.b = new WriteNative();

            sequenceOp.b.a = accessOperation.BlockWriteAccessParams.getMemoryBank();
            sequenceOp.b.d = (short) accessOperation.BlockWriteAccessParams.getWriteDataLength();
            sequenceOp.b.b = (short) accessOperation.BlockWriteAccessParams.getByteOffset();
            sequenceOp.b.e = accessOperation.BlockWriteAccessParams.getAccessPassword();
            sequenceOp.b.c = new byte[sequenceOp.b.d];

            // Copy write data byte by byte
            for (int i = 0; i < sequenceOp.b.d; i++)
                sequenceOp.b.c[i] = accessOperation.BlockWriteAccessParams.getWriteData()[i];

            accessOpCode = accessOperation.getAccessOperationCode();
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) 
        {
            sequenceOp.e = new BlockEraseNative();

            sequenceOp.e.a = accessOperation.BlockEraseAccessParams.getMemoryBank();
            sequenceOp.e.c = (short) accessOperation.BlockEraseAccessParams.getByteCount();
            sequenceOp.e.b = (short) accessOperation.BlockEraseAccessParams.getByteOffset();
            sequenceOp.e.d = accessOperation.BlockEraseAccessParams.getAccessPassword();
            
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;

        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
        {            	
        	sequenceOp.l = new BlockPermalockNative();
        	sequenceOp.l.a = accessOperation.BlockPermaLockAccessParams.getMemoryBank();
        	sequenceOp.l.d = (short)accessOperation.BlockPermaLockAccessParams.getByteCount();
        	sequenceOp.l.c = (short)accessOperation.BlockPermaLockAccessParams.getByteOffset();
        	sequenceOp.l.e = accessOperation.BlockPermaLockAccessParams.getAccessPassword();
        	
            sequenceOp.l.b = accessOperation.BlockPermaLockAccessParams.getReadLock();
        	sequenceOp.l.g = (short)accessOperation.BlockPermaLockAccessParams.getMaskLength();
        	
        	// The mask is copied only for a non-zero length, and getMask must hold at least that
        	// many bytes.
        	if (sequenceOp.l.g != 0)
        	{
        		sequenceOp.l.f = new byte[sequenceOp.l.g];
        		
        		for (int i = 0; i < sequenceOp.l.g; i++) 
        		{
            		sequenceOp.l.f[i] = accessOperation.BlockPermaLockAccessParams.getMask()[i];
            		}
        	}
        	accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS)
        {            	
        	sequenceOp.f = new SetEasNative();
        	sequenceOp.f.a = accessOperation.SetEASParams.getAccessPassword();
        	sequenceOp.f.b = accessOperation.SetEASParams.isEASSet();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT)
        {            	
        	sequenceOp.g = new ReadProtectNative();
        	sequenceOp.g.a = accessOperation.ReadProtectParams.getAccessPassword();
           	accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT)
        {            	
        	sequenceOp.h = new ResetReadProtectNative();
        	sequenceOp.h.a = accessOperation.ResetReadProtectParams.getAccessPassword();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG)
        {            	
            sequenceOp.i = new ChangeConfigNative();	
        	sequenceOp.i.a = accessOperation.ChangeConfigParams.getAccessword();
        	sequenceOp.i.b = accessOperation.ChangeConfigParams.getNXPChangeConfigWord();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ)
        {            	
            sequenceOp.j = new QtReadNative();	
        	sequenceOp.j.a = accessOperation.QTReadAccessParams.getAccessPassword();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE)
        {            	
            // The control object is created before c.a is written on the line below; without it
            // that write would throw a NullPointerException.
            sequenceOp.k = new QtWriteNative();	
            sequenceOp.k.c = new QtControlNative();
        	sequenceOp.k.a = accessOperation.QTWriteAccessParams.getAccessPassword();
        	sequenceOp.k.b = accessOperation.QTWriteAccessParams.isQTPersist();
        	sequenceOp.k.c.a = accessOperation.QTWriteAccessParams.getQTControlData();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE;
        }
        else if (accessOperation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION)
        {            	
            sequenceOp.m = new RecommissionNative();	
        	sequenceOp.m.a = accessOperation.RecommisionAccessParams.getKillPassword();
        	sequenceOp.m.b = accessOperation.RecommisionAccessParams.getOpCode();
            accessOpCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        }
        else
            return RFIDResults.RFID_API_UNKNOWN_ERROR;

        // opCodeArray is the one-element out-parameter for the value the native side assigns to
        // the added operation; it starts at 0.
        int[] opCodeArray = new int[1];
        opCodeArray[0] = 0;
        RFIDResults operationStatus;

        operationStatus = RFIDResults.GetRfidStatusValue(RFID_AddOperationToAccessSequence(readerId, sequenceOp, opCodeArray));
        // The returned identifier is stored only on success, so a failed add leaves any earlier
        // value in accessOperation.a.
        if (operationStatus == RFIDResults.RFID_API_SUCCESS)
            accessOperation.a = opCodeArray[0];
        return operationStatus;
    }

    /**
     * Forwards operationMode unchanged as the operation identifier to delete from the reader's
     * access sequence, and returns the converted status.
     */
    @Override
    protected RFIDResults setOperationMode(int readId, int operationMode)
    {
        return RFIDResults.GetRfidStatusValue(RFID_DeleteOperationFromAccessSequence(readId, operationMode));
    }

    /**
     * With no callback, connects through RFID_Connect with a ConnectParamsNative whose a field is
     * null, and returns the converted status. The readerHandle array is handed to the native call
     * as its out-parameter.
     */
    @Override
    protected RFIDResults connectReader(int[] readerHandle, String hostName_ip, int portNumber, int timeout, SessionCallback callback, String certificate,
        String pwd, String reserved) 
    {
        ConnectParamsNative connectParams = new ConnectParamsNative();
        ConnectionMode connectionMode = ConnectionMode.b;
        connectParams.a = null;

        if (callback != null) 
        {
            callback.a();
            throw null;
        } 
        else
            return RFIDResults.GetRfidStatusValue(RFID_Connect(readerHandle, hostName_ip, portNumber, timeout, connectParams));
    }

    /**
     * Reconnects the reader identified by readerHandle. Only the handle reaches the native call,
     * and the result is returned as converted.
     */
    @Override
    protected RFIDResults loadConfiguration(int readerHandle, String cntrlBlock)
    {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_Reconnect(readerHandle));
        return result;
    }

    /**
     * With no callback, waits for an incoming connection through RFID_AcceptConnection for up to
     * the given timeout and returns its converted status. The accepted handle lands in the local
     * connectReaderId array.
     */
    @Override
    protected RFIDResults startSession(int readerHandle, long timeout, int connectionType, SessionCallback callback)
    {
        AcceptParamsNative acceptParams = new AcceptParamsNative();
        int[] connectReaderId = new int[1];
        int[] connectType = new int[4];
        ConnectionMode connectionMode = ConnectionMode.b;
        acceptParams.a = null;

        if (callback != null) 
        {
            callback.a();
            throw null;
        } 
        else 
        {
            RFIDResults acceptStatus = RFIDResults.GetRfidStatusValue(RFID_AcceptConnection(connectReaderId, timeout, acceptParams, connectType));
            if (acceptStatus == RFIDResults.RFID_API_SUCCESS)
            {
                int acceptedReaderId = connectReaderId[0];
            }
            return (acceptStatus);
        }
    }

    @Override
    protected RFIDResults disconnectReader(int readerHandle) 
    {
        return RFIDResults.GetRfidStatusValue(RFID_DisConnect(readerHandle));
    }

    /**
     * Fetches the pending data for one event type into the matching native structure and copies it
     * into eventData. The caller must pass the event-data class that matches the type, or the cast
     * throws ClassCastException. Types with an empty branch, and types matching no branch, make no
     * native call and return RFID_API_UNKNOWN_ERROR. eventData is changed only when the fetch
     * succeeds.
     */
    @Override
    protected RFIDResults setEventHandler(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) 
    {
        RFIDResults status = RFIDResults.RFID_API_UNKNOWN_ERROR;

        if ( eventType == RFID_EVENT_TYPE.d || eventType == RFID_EVENT_TYPE.e) 
        {

        } 
        else if (eventType == RFID_EVENT_TYPE.c) 
        {
            AntennaEventNative antennaEventNative = new AntennaEventNative();
            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, antennaEventNative));
            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.AntennaEventData antennaEventData = (Events.AntennaEventData) eventData;
                // The raw value in c is converted through AntennaIdConverter.a into b, and the
                // update receives a together with the converted value.
                antennaEventNative.b = AntennaIdConverter.a(antennaEventNative.c);
                antennaEventData.update(antennaEventNative.a, antennaEventNative.b);
            }
        } 
        else if (eventType == RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT) 
        {

        } 
        else if (eventType == RFID_EVENT_TYPE.b) 
        {
            GpiEventNative gpiEventNative = new GpiEventNative();
            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, gpiEventNative));
            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.GpiEventData gpiEventData = (Events.GpiEventData) eventData;
                gpiEventData.update(gpiEventNative.a, gpiEventNative.b);
            }
        } 
        else if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT)
        {
            HandheldEventNative handheldEventNative = new HandheldEventNative();
            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, handheldEventNative));
            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.HandheldTriggerEventData handheldEventData = (Events.HandheldTriggerEventData) eventData;
                // The raw integer code is turned into an enum before it is copied out. The
                // reader-exception, disconnection and temperature branches below do the same with
                // their own lookups.
                handheldEventNative.a = HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(handheldEventNative.b);
                handheldEventData.setHandheldEvent2(handheldEventNative.a);
            }
        } 
        else if (eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT) 
        {

        } 
        else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) 
        {

        } 
        else if (eventType == RFID_EVENT_TYPE.g) 
        {
            ReaderExceptionNative readerExceptionEvent = new ReaderExceptionNative();

            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, readerExceptionEvent));

            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.ReaderExceptionEventData eventData2 = (Events.ReaderExceptionEventData) eventData;

                // The exception type code is converted into a before copyFrom, so the event data
                // receives the enum along with the rest of the native structure.
                readerExceptionEvent.a = READER_EXCEPTION_EVENT_TYPE.GetReaderExceptionEventTypeValue(readerExceptionEvent.c);

                // copy the data
                eventData2.copyFrom(readerExceptionEvent);
            }
        } 
        else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) 
        {
            DisconnectionNative disconnectionEvent = new DisconnectionNative();

            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, disconnectionEvent));

            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.DisconnectionEventData eventData2 = (Events.DisconnectionEventData) eventData;

                disconnectionEvent.a = DISCONNECTION_EVENT_TYPE.GetDisconnectionEventTypeValue(disconnectionEvent.b);

                eventData2.setDisconnectionInfo(disconnectionEvent);
            }
        } 
        else if (eventType == RFID_EVENT_TYPE.f) 
        {
            NxpEasNative nxpEasAlarmEvent = new NxpEasNative();

            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, nxpEasAlarmEvent));

            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.NxpEasAlarmEventData eventData2 = (Events.NxpEasAlarmEventData) eventData;
                eventData2.update(nxpEasAlarmEvent.a, nxpEasAlarmEvent.b);
            }
        } 
        else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) 
        {
            TemperatureNative temperatureAlarmEvent = new TemperatureNative();
            status = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandle, eventType, temperatureAlarmEvent));

            if (RFIDResults.RFID_API_SUCCESS == status) 
            {
                Events.TemperatureAlarmData temperatureAlarm = (Events.TemperatureAlarmData) eventData;

                // Both the source code and the level code are converted before populate, which
                // also receives the unconverted f value.
                temperatureAlarmEvent.b = TEMPERATURE_SOURCE.GetTemperatureSourceEventTypeValue(temperatureAlarmEvent.c);
                temperatureAlarmEvent.d = ALARM_LEVEL.GetAlarmLevelTypeValue(temperatureAlarmEvent.e);
                temperatureAlarm.populate(temperatureAlarmEvent.b, temperatureAlarmEvent.d, temperatureAlarmEvent.f);
            }
        }

        return status;
    }

    @Override
    protected int addPreFilter(int readerHandle, short antennaId, PreFilterNative preFilter, int[] preFilterIndex)
    {
        // Returns the raw native status without converting it, unlike most wrappers here.
        // preFilterIndex is passed straight through as the out-parameter array.
        return RFID_AddPreFilter(readerHandle, antennaId, preFilter, preFilterIndex);
    }

    @Override
    protected int deletePreFilter(int readerHandle, short antennaId, int preFilterIndex)
    {
        return RFID_DeletePreFilter(readerHandle, antennaId, preFilterIndex);
    }

    /**
     * Preallocates every variable-length table the native side fills, calls RFID_GetReaderCaps
     * once, and on success copies scalars, converted enums and the used part of each table into
     * capabilities. Capacities are fixed here: 256 entries for the int, short and value tables and
     * for each hop table, 32 for the small int table, and a single RF mode table of 48 entries
     * plus a single hop table. On failure capabilities is left untouched.
     */
    @Override
    protected RFIDResults getReaderCapabilities(int readerHandle, ReaderCapabilities capabilities)
    {
        ReaderCapsNative readerCaps = new ReaderCapsNative();
        readerCaps.a = new ReaderIdNative();
        readerCaps.h = new IntTableNative();
        readerCaps.h.b = new int[256];
        readerCaps.v = new ShortTableNative();
        readerCaps.v.b = new short[256];
        readerCaps.r = new RFModeListNative();
        readerCaps.r.b = new RFModeTableNative[1];
        for (int i = 0; i < readerCaps.r.b.length; i++)
        {
            readerCaps.r.b[i] = new RFModeTableNative();
            readerCaps.r.b[i].c = new RFModeEntryNative[48];
            for (int j = 0; j < readerCaps.r.b[i].c.length; j++)
            {
                readerCaps.r.b[i].c[j] = new RFModeEntryNative();
            }
        }
        readerCaps.x = new FrequencyHopListNative();
        readerCaps.x.b = new FrequencyHopTableNative[1];
        for (int i = 0; i < readerCaps.x.b.length; i++)
        {
            readerCaps.x.b[i] = new FrequencyHopTableNative();
            readerCaps.x.b[i].c = new int[256];
        }
        readerCaps.y = new SmallIntTableNative();
        readerCaps.y.b = new int[32];
        readerCaps.D = new ShortValueTableNative();
        readerCaps.D.b = new short[256];

        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetReaderCaps(readerHandle, readerCaps));
        if (RFIDResults.RFID_API_SUCCESS == result)
        {
            capabilities.b = readerCaps.b;
            capabilities.c = readerCaps.c;
            capabilities.d = readerCaps.d;
            capabilities.e = readerCaps.e;
            capabilities.f = readerCaps.f;
            capabilities.g = readerCaps.g;
            capabilities.j = readerCaps.i;
            capabilities.k = readerCaps.j;
            capabilities.l = readerCaps.k;
            capabilities.A = readerCaps.A;
            capabilities.z = readerCaps.z;
            capabilities.n = readerCaps.m;
            capabilities.m = readerCaps.l;
            capabilities.extendedCapability = readerCaps.n;
            capabilities.p = readerCaps.o;
            capabilities.q = readerCaps.B;
            capabilities.r = readerCaps.C;

            // The ID type is converted from its raw code and then copied, with the ID itself, into
            // the ReaderID object that capabilities already holds.
            readerCaps.a.a = READER_ID_TYPE.GetReaderIDType(readerCaps.a.b);
            ReaderCapabilities.ReaderIdentification identification = capabilities.ReaderID;
            identification.b = readerCaps.a.a;
            identification.a = readerCaps.a.c;

            // Only the first h.a entries are copied; a count of 3 yields a three-element array
            // from slots 0 to 2. A count of 0 leaves capabilities.h as it was.
            if (readerCaps.h.a > 0)
            {
                capabilities.h = new int[readerCaps.h.a];
                for (int i = 0; i < readerCaps.h.a; i++)
                {
                    capabilities.h[i] = readerCaps.h.b[i];
                }
            }
            capabilities.s = readerCaps.p;
            capabilities.t = readerCaps.q;
            capabilities.u = readerCaps.s;
            // The communication standard is converted from its raw code into readerCaps.u and then
            // copied out, following the same store-back pattern as fillTagData.
            readerCaps.u = COMMUNICATION_STANDARD.GetCommunicationStandard(readerCaps.t);
            capabilities.v = readerCaps.u;

            if (readerCaps.v.a > 0)
            {
                capabilities.w = new int[readerCaps.v.a];
                for (int i = 0; i < readerCaps.v.a; i++)
                {
                    capabilities.w[i] = readerCaps.v.b[i];
                }
            }
            capabilities.x = readerCaps.w;

            // RF mode tables
            capabilities.RFModes.a.clear();
            // The mode list was cleared just above, so repeated calls do not pile up tables. Each
            // entry converts its modulation, divide ratio, forward link modulation and spectral
            // mask codes to enums, and the other values are copied directly.
            if (readerCaps.r.a > 0)
            {
                for (int i = 0; i < readerCaps.r.a; i++)
                {
                    RFModeTableNative modeTableNative = readerCaps.r.b[i];
                    RFModeTable table = new RFModeTable();
                    table.a = modeTableNative.a;
                    for (int j = 0; j < modeTableNative.b; j++)
                    {
                        RFModeEntryNative entryNative = modeTableNative.c[j];
                        RFModeTableEntry entry = new RFModeTableEntry();
                        entry.a = entryNative.a;
                        entryNative.c = MODULATION.GetModulationValue(entryNative.d);
                        entry.c = entryNative.c;
                        entryNative.e = DIVIDE_RATIO.GetDivideRatioValue(entryNative.f);
                        entry.d = entryNative.e;
                        entryNative.g = FORWARD_LINK_MODULATION.GetForwardLinkModulationMapValue(entryNative.h);
                        entry.e = entryNative.g;
                        entry.f = entryNative.i;
                        entry.g = entryNative.j;
                        entry.h = entryNative.k;
                        entry.i = entryNative.l;
                        entry.b = entryNative.b;
                        entry.k = entryNative.o;
                        entryNative.n = SPECTRAL_MASK_INDICATOR.GetSpectralMaskIndicatorValue(entryNative.m);
                        entry.j = entryNative.n;
                        table.b.add(entry);
                    }
                    capabilities.RFModes.a.add(table);
                }
            }

            // frequency hop tables
            capabilities.FrequencyHopInfo.a.clear();
            // Hop tables are cleared and rebuilt in the same way. A table with a frequency count
            // of 0 is still added, with its b array left at its default.
            if (readerCaps.x.a > 0)
            {
                for (int i = 0; i < readerCaps.x.a; i++)
                {
                    FrequencyHopTableNative hopTableNative = readerCaps.x.b[i];
                    FrequencyHopTable table = new FrequencyHopTable();
                    table.a = hopTableNative.a;
                    if (hopTableNative.b > 0)
                    {
                        table.b = new int[hopTableNative.b];
                        for (int j = 0; j < hopTableNative.b; j++)
                        {
                            table.b[j] = hopTableNative.c[j];
                        }
                    }
                    capabilities.FrequencyHopInfo.a.add(table);
                }
            }

            if (readerCaps.y.a > 0)
            {
                capabilities.y = new int[readerCaps.y.a];
                for (int i = 0; i < readerCaps.y.a; i++)
                {
                    capabilities.y[i] = readerCaps.y.b[i];
                }
            }

            // D is allocated above, so this block runs on every success. Unlike the other tables,
            // a count of 0 here produces an empty array instead of leaving the field alone.
            if (readerCaps.D != null)
            {
                capabilities.i = new short[readerCaps.D.a];
                for (int i = 0; i < readerCaps.D.a; i++)
                {
                    capabilities.i[i] = readerCaps.D.b[i];
                }
            }
        }
        return result;
    }

    /**
     * Starts tag locationing for tagPattern, with half its length, rounded down, as the pattern
     * length, so tagPattern must be non-null. reserved is not used, and the two ten-element arrays
     * are out-parameter buffers that are discarded after the call.
     */
    @Override
    protected RFIDResults locateTag(int readerHandle, String tagPattern, String reserved, AntennaInfo antennaInfo_)
    {
        AntennaInfoNative antennaInfo;
        if (antennaInfo_ == null)
            antennaInfo = null;
        else
        {
            antennaInfo = new AntennaInfoNative();
            fillAntennaInfo(antennaInfo_, antennaInfo);
        }

        int[] triggerType = new int[10];
        int[] timeout = new int[10];
        return RFIDResults.GetRfidStatusValue(RFID_PerformTagLocationing(readerHandle, tagPattern, tagPattern.length() / 2, antennaInfo, triggerType, timeout));
    }

    @Override
    protected RFIDResults stopTagLocationing(int readerHandle)
    {
        return RFIDResults.GetRfidStatusValue(RFID_StopTagLocationing(readerHandle));
    }

    @Override
    protected RFIDResults stopInventory(int readerHandle)
    {
        return RFIDResults.GetRfidStatusValue(RFID_StopInventory(readerHandle));
    }

    @Override
    protected RFIDResults getLastAccessResult(int readerHandle, int[] opCode, int[] accessStatus)
    {
        return RFIDResults.GetRfidStatusValue(RFID_GetLastAccessResult(readerHandle, opCode, accessStatus));
    }

    @Override
    protected RFIDResults initializeAccessSequence(int readerHandle)
    {
        return RFIDResults.GetRfidStatusValue(RFID_InitializeAccessSequence(readerHandle));
    }

    @Override
    protected RFIDResults stopAccessSequence(int readerHandle)
    {
        return RFIDResults.GetRfidStatusValue(RFID_StopAccessSequence(readerHandle));
    }

    /**
     * Returns the native description string directly; there is no status to convert here.
     */
    @Override
    protected String getErrorDescription(RFIDResults rfidStatus)
    {
        return RFID_GetErrorDescription(rfidStatus);
    }

    @Override
    protected RFIDResults getPhysicalAntennaProperties(int readerHandle, short antennaId, boolean[] antennaPresent, int[] antennaProperties)
    {
        return RFIDResults.GetRfidStatusValue(RFID_GetPhysicalAntennaProperties(readerHandle, antennaId, antennaPresent, antennaProperties));
    }

    @Override
    protected RFIDResults setAntennaConfig(int readerHandle, short antennaId, Antennas.Config config)
    {
        return RFIDResults.GetRfidStatusValue(RFID_SetAntennaConfig(readerHandle, antennaId, config.getReceiveSensitivityIndex(),
            config.getTransmitPowerIndex(), config.getTransmitFrequencyIndex()));
    }

    /**
     * Copies every RF setting, plus the stop trigger type and condition, from config into a new
     * AntennaRfNative and sends it. getAntennaStopTriggerConfig must return a non-null object, or
     * the reads below throw.
     */
    @Override
    protected RFIDResults setAntennaRfConfig(int readerHandle, short antennaId, Antennas.AntennaRfConfig config)
    {
        AntennaRfNative antennaRf = new AntennaRfNative();
        antennaRf.h = new AntennaStopTriggerNative();
        config.new AntennaStopTrigger();
        Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTriggerConfig = config.getAntennaStopTriggerConfig();
        antennaRf.h.a = antennaStopTriggerConfig.getStopTriggerType();
        antennaRf.h.b = antennaStopTriggerConfig.getAntennaStopConditionValue();
        antennaRf.g = config.getReceivePort();
        antennaRf.b = config.getReceiveSensitivityIndex();
        antennaRf.d = config.getrfModeTableIndex();
        antennaRf.e = config.getTari();
        antennaRf.c = config.getTransmitFrequencyIndex();
        antennaRf.f = config.getTransmitPort();
        antennaRf.a = config.getTransmitPowerIndex();
        return RFIDResults.GetRfidStatusValue(RFID_SetAntennaRfConfig(readerHandle, antennaId, antennaRf));
    }

    /**
     * Reads the native RF settings and writes them into config only on success, along with a new
     * stop trigger object. The native stop trigger code is compared with the a() codes of
     * AntennaStopTriggerKind.c and d; any other value becomes kind e.
     */
    @Override
    protected RFIDResults getAntennaRfConfig(int readerHandle, short antennaId, Antennas.AntennaRfConfig config)
    {
        AntennaRfNative antennaRf = new AntennaRfNative();
        antennaRf.h = new AntennaStopTriggerNative();
        Antennas.AntennaRfConfig.AntennaStopTrigger trigger = config.new AntennaStopTrigger();
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetAntennaRfConfig(readerHandle, antennaId, antennaRf));
        if (RFIDResults.RFID_API_SUCCESS == result)
        {
            if (antennaRf.h.c == AntennaStopTriggerKind.c.a())
            {
                trigger.setStopTriggerType(AntennaStopTriggerKind.c);
            }
            else if (antennaRf.h.c == AntennaStopTriggerKind.d.a())
            {
                trigger.setStopTriggerType(AntennaStopTriggerKind.d);
            }
            else
            {
                trigger.setStopTriggerType(AntennaStopTriggerKind.e);
            }
            trigger.setAntennaStopConditionValue(antennaRf.h.b);
            config.setAntennaStopTriggerConfig(trigger);
            config.setReceivePort(antennaRf.g);
            config.setReceiveSensitivityIndex(antennaRf.b);
            config.setrfModeTableIndex(antennaRf.d);
            config.setTari(antennaRf.e);
            config.setTransmitFrequencyIndex(antennaRf.c);
            config.setTransmitPort(antennaRf.f);
            config.setTransmitPowerIndex(antennaRf.a);
        }
        return result;
    }

    @Override
    protected RFIDResults setDutyCycle(int readerHandle, short dutyCycle)
    {
        // The four-element array is an out-parameter buffer that is discarded, so only the status
        // comes back to the caller.
        return RFIDResults.GetRfidStatusValue(RFID_SetDutyCycle(readerHandle, dutyCycle, new int[4]));
    }

    @Override
    protected RFIDResults getDutyCycle(int readerHandle, short[] dutyCycle)
    {
        return RFIDResults.GetRfidStatusValue(RFID_GetDutyCycle(readerHandle, dutyCycle, new int[4]));
    }

    @Override
    protected RFIDResults setTraceLevel(int readerHandle, int traceLevel)
    {
        return RFIDResults.GetRfidStatusValue(RFID_SetTraceLevel(readerHandle, traceLevel));
    }

    @Override
    protected RFIDResults getDllVersionInfo(DllVersionNative dllVersion)
    {
        return RFIDResults.GetRfidStatusValue(RFID_GetDllVersionInfo(dllVersion));
    }

    @Override
    protected RFIDResults deallocateTag(int readerHandle, int tagKey)
    {
        return RFIDResults.GetRfidStatusValue(RFID_DeallocateTag(readerHandle, tagKey));
    }

    /**
     * Returns the native int unconverted, unlike deallocateTag, which maps its status.
     */
    @Override
    protected int allocateTag(int readerHandle)
    {
        return RFID_AllocateTag(readerHandle);
    }

    @Override
    protected RFIDResults getLastErrorInfo(int readerHandle, LastErrorNative errorInfo)
    {
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetLastErrorInfo(readerHandle, errorInfo));
        // errorInfo.b is converted into errorInfo.c even when the native call fails, so c reflects
        // whatever b holds at that point.
        errorInfo.c = RFIDResults.GetRfidStatusValue(errorInfo.b);
        return result;
    }

    @Override
    protected RFIDResults getRadioPowerState(int readerHandle, RADIO_POWER_STATE[] powerState)
    {
        boolean[] state = {false};
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetRadioPowerState(readerHandle, state));
        // powerState[0] is written whatever the result: true maps to ON and anything else to OFF.
        // Because state starts false, a call that leaves it untouched reports OFF.
        if (true == state[0])
        {
            powerState[0] = RADIO_POWER_STATE.ON;
        }
        else
        {
            powerState[0] = RADIO_POWER_STATE.OFF;
        }
        return result;
    }

    @Override
    protected RFIDResults setRadioPowerState(int readerHandle, RADIO_POWER_STATE powerState)
    {
        boolean state = true;
        // Every value other than OFF, including null, sends true and so turns the radio on.
        if (RADIO_POWER_STATE.OFF == powerState)
        {
            state = false;
        }
        return RFIDResults.GetRfidStatusValue(RFID_SetRadioPowerState(readerHandle, state));
    }

    @Override
    protected RFIDResults getTagStorageSettings(int readerHandle, TagStorageSettings settings)
    {
        RFIDResults rfidStatusVal = RFIDResults.RFID_API_SUCCESS;
        TagStorageNative tagStorage = new TagStorageNative();
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetTagStorageSettings(readerHandle, tagStorage));
        // settings is updated from the native structure whether or not the call succeeded. The tag
        // field code in d is converted with TAG_FIELD.getTagField, and the unused rfidStatusVal is
        // not part of the result.
        settings.a(tagStorage.b);
        settings.b(tagStorage.a);
        settings.c(tagStorage.c);
        settings.setTagFields(TAG_FIELD.getTagField(tagStorage.d));
        settings.b(tagStorage.e);
        settings.a(tagStorage.f);
        return result;
    }

    @Override
    protected RFIDResults setTagStorageSettings(int readerHandle, TagStorageSettings settings)
    {
        short tagFieldMask = 0;
        TagStorageNative tagStorage = new TagStorageNative();
        tagStorage.b = settings.a();
        tagStorage.a = settings.b();
        tagStorage.c = settings.c();
        TAG_FIELD[] tagFields = settings.getTagFields();
        // combine the selected tag fields into one value
        for (int i = 0; i < tagFields.length; i++)
        {
            // The selected fields are added into one short: ordinals 1 and 4 give 5. A field
            // listed twice is added twice, and a sum above 32767 wraps, because += narrows to
            // short. An empty array sends 0.
            tagFieldMask += tagFields[i].ordinal;
        }
        tagStorage.d = tagFieldMask;
        tagStorage.e = settings.d();
        tagStorage.f = settings.e();
        return RFIDResults.GetRfidStatusValue(RFID_SetTagStorageSettings(readerHandle, tagStorage));
    }

    @Override
    protected RFIDResults getAntennaConfig(int readerHandle, short antennaId, Antennas.Config config)
    {
        short[] receiveSensitivity = new short[1];
        short[] transmitPower = new short[1];
        short[] transmitFrequency = new short[1];
        receiveSensitivity[0] = 0;
        transmitPower[0] = 0;
        transmitFrequency[0] = 0;
        // config receives the three values even when the call fails. The arrays start at 0, so any
        // value the native call does not write arrives as 0.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetAntennaConfig(readerHandle, antennaId, receiveSensitivity, transmitPower, transmitFrequency));
        config.setReceiveSensitivityIndex(receiveSensitivity[0]);
        config.setTransmitFrequencyIndex(transmitFrequency[0]);
        config.setTransmitPowerIndex(transmitPower[0]);
        return result;
    }

    @Override
    protected RFIDResults getSingulationControl(int readerHandle, short antennaId, Antennas.SingulationControl control)
    {
        SingulationNative singulation = new SingulationNative();
        singulation.d = new StateAwareActionNative();
        // singulation.d was allocated before the call so it can be filled in place. The session,
        // inventory state and SL flag codes are converted through their enum lookups and copied
        // into control regardless of the result.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetSingulationControl(readerHandle, antennaId, singulation));
        control.setSession(SESSION.GetSession(singulation.a));
        control.setTagPopulation(singulation.b);
        control.setTagTransitTime(singulation.c);
        control.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(singulation.d.b));
        control.Action.setPerformStateAwareSingulationAction(singulation.d.a);
        control.Action.setSLFlag(SL_FLAG.GetSLFlag(singulation.d.d));
        return result;
    }

    @Override
    protected RFIDResults setSingulationControl(int readerHandle, short antennaId, Antennas.SingulationControl control)
    {
        SingulationNative singulation = new SingulationNative();
        singulation.d = new StateAwareActionNative();
        // The session is sent as its getValue, and d was allocated just above so its fields can be
        // written.
        singulation.a = control.getSession().getValue();
        singulation.b = control.getTagPopulation();
        singulation.c = control.getTagTransitTime();
        singulation.d.c = control.Action.getInventoryState();
        singulation.d.a = control.Action.isPerformStateAwareSingulationActionSet();
        singulation.d.e = control.Action.getSLFlag();
        return RFIDResults.GetRfidStatusValue(RFID_SetSingulationControl(readerHandle, antennaId, singulation));
    }

    @Override
    protected RFIDResults getRFMode(int readerHandle, short antennaId, Antennas.RFMode mode)
    {
        int[] tableIndex = new int[1];
        int[] tari = new int[1];
        tableIndex[0] = 0;
        tari[0] = 0;
        // Same pattern as getAntennaConfig: both one-element arrays start at 0, and mode is
        // updated whatever the result.
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetRFMode(readerHandle, antennaId, tableIndex, tari));
        mode.setTableIndex(tableIndex[0]);
        mode.setTari(tari[0]);
        return result;
    }

    @Override
    protected RFIDResults setRFMode(int readerHandle, short antennaId, Antennas.RFMode mode)
    {
        return RFIDResults.GetRfidStatusValue(RFID_SetRFMode(readerHandle, antennaId, mode.getTableIndex(), mode.getTari()));
    }

    /**
     * Allocates the AccessContext with exactly the nested objects fillTagData dereferences: the
     * UTC pair in batch mode or the up-time structure otherwise, plus the tag timestamp, the
     * location and both access-result slots. tagData is filled only on success.
     */
    @Override
    protected RFIDResults getReadTag(int readerHandle, TagData tagData, int timeout, boolean isBatchMode)
    {
        AccessContext accessCtx = new AccessContext();
        new TagInfoBuffer();
        accessCtx.h = new SeenTimeNative();
        if (isBatchMode)
        {
            accessCtx.h.b = new UtcSeenTimeNative();
            accessCtx.h.b.a = new SYSTEMTIME();
            accessCtx.h.b.b = new SYSTEMTIME();
        }
        else
        {
            accessCtx.h.a = new UpTimeNative();
        }
        accessCtx.t = new SYSTEMTIME();
        accessCtx.v = new LocationInfoNative();
        accessCtx.w = new AccessResultNative();
        accessCtx.w.a = new AccessResultUnionNative();
        accessCtx.w.a.a = new QtControlNative();
        accessCtx.w.a.b = new NxpChangeConfigDataNative();
        RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetReadTag(readerHandle, accessCtx, timeout, isBatchMode));
        if (RFIDResults.RFID_API_SUCCESS == result)
        {
            fillTagData(accessCtx, tagData, isBatchMode);
        }
        return result;
    }

    /**
     * Reads up to tagCount tags into the caller's contexts, converts the first validLength of them
     * into tagDatas, and returns that count. If tagDatas is shorter than tagCount, nothing is read
     * and 0 is returned. On a failed call no conversion happens, and the count returned is
     * whatever validLength[0] holds afterwards.
     */
    @Override
    protected int readTagsInto(int readerHandle, AccessContext[] accessContexts, int tagCount, boolean isBatchMode, TagData[] tagDatas)
    {
        RFIDResults rfidStatusVal = RFIDResults.RFID_API_BUFFER_TOO_SMALL;
        int[] validLength = new int[1];
        validLength[0] = 0;
        if (tagDatas.length >= tagCount)
        {
            RFIDResults result = RFIDResults.GetRfidStatusValue(rfid_GetReadTags(readerHandle, tagCount, accessContexts, validLength, isBatchMode));
            if (RFIDResults.RFID_API_SUCCESS == result && validLength[0] != 0)
            {
                for (int i = 0; i < validLength[0]; i++)
                {
                    fillTagData(accessContexts[i], tagDatas[i], isBatchMode);
                }
            }
        }
        return validLength[0];
    }

    /**
     * Same read as readTagsInto, but allocates new TagData objects sized to the returned count. It
     * returns null on failure or when no tags were read, so callers must check for null rather
     * than expect an empty array.
     */
    @Override
    protected TagData[] getReadTags(int readerHandle, AccessContext[] accessContexts, int tagCount, boolean isBatchMode)
    {
        TagData[] tagDatas = null;
        int[] validLength = new int[1];
        RFIDResults result = RFIDResults.GetRfidStatusValue(rfid_GetReadTags(readerHandle, tagCount, accessContexts, validLength, isBatchMode));
        if (RFIDResults.RFID_API_SUCCESS == result && validLength[0] != 0)
        {
            tagDatas = new TagData[validLength[0]];
            for (int i = 0; i < validLength[0]; i++)
            {
                tagDatas[i] = new TagData();
                fillTagData(accessContexts[i], tagDatas[i], isBatchMode);
            }
        }
        return tagDatas;
    }

    @Override
    protected RFIDResults purgeTags(int readerHandle)
    {
        // The four-element array is an out-parameter buffer that is discarded after the call.
        return RFIDResults.GetRfidStatusValue(RFID_PurgeTags(readerHandle, new int[4]));
    }

    @Override
    protected RFIDResults resetConfigToFactoryDefaults(int readerHandle)
    {
        return RFIDResults.GetRfidStatusValue(RFID_ResetConfigToFactoryDefaults(readerHandle));
    }

    /**
     * Registers enableFlag as the handle for eventType. On success it adds the handle to the wait
     * list and signals stopEventHandle, so a thread blocked in waitForResponse rebuilds its list
     * to include it. The list is updated before the signal so the rebuild cannot miss the new
     * handle. Returns the raw native status.
     */
    @Override
    protected int setEventThreshold(int readerID, RFID_EVENT_TYPE eventType, int enableFlag) 
    {
        int status = RFID_RegisterEventNotification(readerID, eventType, enableFlag);

        if (status == RFIDResults.RFID_API_SUCCESS.getValue())
        {
            synchronized (this) 
            {
                registeredEventIds.add(enableFlag);
            }

            rfidUtils_SetEvent(stopEventHandle);
        }
        return status;
    }

    /**
     * Deregisters eventType and, on success, removes enableFlag from the wait list and then
     * signals stopEventHandle. Because enableFlag is an Integer, ArrayList.remove(Object) removes
     * the first equal value rather than using it as an index. Only one copy of a repeated value is
     * removed, and a null or absent value leaves the list unchanged.
     */
    @Override
    protected int getEventState(int readerID, RFID_EVENT_TYPE eventType, Integer enableFlag) 
    {
        int status = RFID_DeregisterEventNotification(readerID, eventType);

        if (status == RFIDResults.RFID_API_SUCCESS.getValue()) 
        {
            synchronized (this)
            {
                registeredEventIds.remove(enableFlag);
            }

            rfidUtils_SetEvent(stopEventHandle);
        }
        return status;
    }

    /**
     * Returns a new array laid out as eventHandle, stopEventHandle, then the registered handles in
     * order; two registered handles 7 and 9 give {eventHandle, stopEventHandle, 7, 9}. It is built
     * under the same lock as the add and remove calls, so the copy is consistent.
     */
    int[] getEventHandles() 
    {
        synchronized (this) 
        {
            int[] eventHandles = new int[2 + registeredEventIds.size()];
            eventHandles[0] = eventHandle;
            eventHandles[1] = stopEventHandle;

            for (int i = 0; i < registeredEventIds.size(); i++) 
            {
                eventHandles[i + 2] = registeredEventIds.get(i);
            }
            return eventHandles;
        }
    }

    /**
     * Waits on the current handle list with a 500000 ms (500 s) limit and returns the native wait
     * result. A result equal to stopEventHandle means the registered set changed, so the list is
     * rebuilt and the wait starts again. Any other result goes straight back to the caller.
     */
    @Override
    protected int waitForResponse() 
    {
        int[] eventHandles = getEventHandles();

        while (true) 
        {
            int waitStatus = rfidUtils_WaitForMultipleObjects(eventHandles.length, eventHandles, false, 500000);
            if(waitStatus != stopEventHandle)
                return waitStatus;
            // the registered events changed, rebuild the handle list
            eventHandles = getEventHandles();
        }
    }

    /**
     * Runs once when the class is initialised, before any instance creates its event handles, and
     * loads a JNI library chosen by an exact match on os.name. "Windows CE" and "Linux" each
     * select their own library, and every other value selects the host library, so a name such as
     * "Linux x86" loads the host one. System.loadLibrary throws UnsatisfiedLinkError when the
     * library cannot be found, and class initialisation then fails.
     */
    static 
    {
        String osName = System.getProperty("os.name");

        if (osName.compareTo("Windows CE") == 0) 
        {
            System.loadLibrary("RFIDAPI3_JNI_DEVICE");
        } 
        else if (osName.compareTo("Linux") == 0) 
        {
            System.loadLibrary("rfidapi32jni");
        } 
        else 
        {
            System.loadLibrary("RFIDAPI3_JNI_HOST");
        }
    }
}
