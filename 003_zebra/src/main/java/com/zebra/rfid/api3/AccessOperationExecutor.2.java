/*
 * Reads the reader's capabilities and supported link profiles into a ReaderCapabilities object,
 * and builds the access criteria and select/query pre-filters the reader applies to tag
 * operations. Every routine follows the same pattern: it sends commands with sendCommand or
 * sendConfigCommand, then calls getStatus once per command, by name and in the same order the
 * commands were sent. Reader replies land in the static ReaderResponseCache maps and lists, which
 * are cleared before a fresh request. The pre-filter code saves the reader's current select and
 * query settings in two fields so that a later call can put them back.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessOperationExecutor extends ReaderBase {

    public static final Logger logger = RFIDReader.logger;
    private int timeoutMs = 5000;
    private BlockingQueue<IMsg> imsgQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
    /**
     * Capped at 120000 entries. Unlike the two linked queues above, adding beyond that cap blocks
     * or is refused, depending on which queue method is used.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(120000);
    /**
     * Pending tag-access operations. clearAccessOperations empties this list.
     */
    private ArrayList<TagAccess.Sequence.Operation> operations = new ArrayList<>();
    private BATCH_MODE_EVENT batchModeEvent = null;
    private Object lock = new Object();
    /**
     * Holds the select records fetched from the reader when a pre-filter is installed. The restore
     * path resends them only if their SelectRecord array is non-null.
     */
    private Command_SetSelectRecords selectRecordCommand;
    /**
     * Query parameters saved along with selectRecordCommand. The restore path sends them back
     * unconditionally, so they must have been set by an earlier install call.
     */
    private Command_SetQueryParams queryParams;
    private boolean inventoryRunning = false;
    private boolean isInventoryStartPending = false;
    /**
     * Static, so it is shared by every instance. It is set true when a pre-filter select record is
     * sent, and false when a restore finds no saved select records.
     */
    private static boolean doSelect = false;


    //region LINKPROFILE
    private RFIDResults getLinkProfileCapabilities(ReaderCapabilities rc, boolean useCached) {
        // With useCached false, the method clears the cache and asks the reader again. With
        // useCached true, it only reads the status of what is already cached. Link profiles are
        // handled the same way, but only after the capabilities status succeeds.
        logger.log(Level.INFO, "getLinkProfilesCaps");
        RFIDResults result;
        if (!useCached) {
            try {
                // Clearing before the request ensures that keys from an earlier reply cannot
                // survive into this one.
                ReaderResponseCache.capabilityValues.clear();
                sendCommand(new Command_GetCapabilities());
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetCapabilities command", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        if ((result = getStatus("GetCapabilities", (Command) null)) == RFIDResults.RFID_API_SUCCESS) {
            // Each field is copied only when its key is present, so a field the reply leaves out
            // keeps its earlier value in rc.
            if (ReaderResponseCache.capabilityValues.containsKey("SERIAL_NUMBER"))
                rc.serialNumber = ReaderResponseCache.capabilityValues.get("SERIAL_NUMBER");
            if (ReaderResponseCache.capabilityValues.containsKey("MODEL_NAME"))
                rc.modelName = ReaderResponseCache.capabilityValues.get("MODEL_NAME");
            if (ReaderResponseCache.capabilityValues.containsKey("MANUFACTURER_NAME"))
                rc.manufacturerName = ReaderResponseCache.capabilityValues.get("MANUFACTURER_NAME");
            if (ReaderResponseCache.capabilityValues.containsKey("MANUFACTURING_DATE"))
                rc.manufacturingDate = ReaderResponseCache.capabilityValues.get("MANUFACTURING_DATE");
            if (ReaderResponseCache.capabilityValues.containsKey("SCANNER_NAME"))
                rc.scannerName = ReaderResponseCache.capabilityValues.get("SCANNER_NAME");
            if (ReaderResponseCache.capabilityValues.containsKey("ASCII_VERSION"))
                rc.asciiVersion = ReaderResponseCache.capabilityValues.get("ASCII_VERSION");
            if (ReaderResponseCache.capabilityValues.containsKey("SELECT_FILTERS"))
                rc.numSelectFilters = Integer.parseInt(ReaderResponseCache.capabilityValues.get("SELECT_FILTERS"));
            int minPower = 0;
            int maxPower = 0;
            int powerSteps = 0;
            if (ReaderResponseCache.capabilityValues.containsKey("MIN_POWER"))
                minPower = Integer.parseInt(ReaderResponseCache.capabilityValues.get("MIN_POWER"));
            if (ReaderResponseCache.capabilityValues.containsKey("MAX_POWER"))
                maxPower = Integer.parseInt(ReaderResponseCache.capabilityValues.get("MAX_POWER"));
            if (ReaderResponseCache.capabilityValues.containsKey("POWER_STEPS"))
                powerSteps = Integer.parseInt(ReaderResponseCache.capabilityValues.get("POWER_STEPS"));
            int count = 0;
            // The table has one slot per step from minPower to maxPower and is filled from
            // minPower by powerSteps: min 0, max 3, step 1 gives [0, 1, 2, 3]. With no power keys
            // it is [0].
            rc.transmitPowerLevels = new int[(maxPower - minPower) / Math.max(powerSteps, 1) + 1];
            // The loop is bounded by the slot count, not by maxPower. For example, min 0, max 10,
            // step 3 gives 10/3+1 = 4 slots: [0, 3, 6, 9].
            for (int power = minPower; count < rc.transmitPowerLevels.length; power = power + powerSteps) {
                rc.transmitPowerLevels[count] = power;
                count++;
            }
            if (ReaderResponseCache.capabilityValues.containsKey("AIR_PROTOCOL_VERSION"))
                rc.airProtocolVersion = ReaderResponseCache.capabilityValues.get("AIR_PROTOCOL_VERSION");
            if (ReaderResponseCache.capabilityValues.containsKey("MAX_ACCESS_SEQUENCE"))
                rc.maxAccessSequence = Integer.parseInt(ReaderResponseCache.capabilityValues.get("MAX_ACCESS_SEQUENCE"));
            if (ReaderResponseCache.capabilityValues.containsKey("BD_ADDRESS"))
                rc.bdAddress = ReaderResponseCache.capabilityValues.get("BD_ADDRESS");

            // The link-profile request is sent only once capabilities have come back successfully.
            // Its status overwrites result.
            if (!useCached) {
                try {
                    ReaderResponseCache.supportedLinkProfiles.clear();
                    sendCommand(new Command_GetSupportedLinkprofiles());
                } catch (IOException e) {
                    logger.log(Level.WARNING, "IO Error occurred in sending GetSupportedLinkprofiles command", e);
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
            }
            if ((result = getStatus("GetSupportedLinkprofiles", (Command) null)) == RFIDResults.RFID_API_SUCCESS) {
                // The old tables are cleared only after a successful status. On failure, rc keeps
                // its previous mode tables.
                rc.RFModes.modeTables.clear();
                // All profiles go into a single table, which is added even if the reader reported
                // none.
                RFModeTable modeTable = new RFModeTable();
                for (Response_SupportedLinkProfiles slp : ReaderResponseCache.supportedLinkProfiles) {
                    RFModeTableEntry entry = new RFModeTableEntry();
                    entry.bdrValue = slp.BDR;
                    entry.epcHagTcConformance = slp.EPCHAGTCConformance;
                    entry.minTariValue = slp.MinTari;
                    entry.maxTariValue = slp.MaxTari;
                    entry.stepTariValue = slp.StepTari;
                    entry.pieValue = slp.PIE;
                    entry.modeIdentifier = slp.RFModeIndex;
                    // Each reader enum is mapped by hand. A value not listed in the chain leaves
                    // that entry field at its default. The same holds for divide ratio,
                    // forward-link modulation and spectral mask below.
                    ENUM_MODULATION mod = slp.M;
                    if (mod == ENUM_MODULATION.MV_2)
                        entry.modulation = MODULATION.MV_2;
                    else if (mod == ENUM_MODULATION.MV_4)
                        entry.modulation = MODULATION.MV_4;
                    else if (mod == ENUM_MODULATION.MV_8)
                        entry.modulation = MODULATION.MV_8;
                    else if (mod == ENUM_MODULATION.MV_FM0)
                        entry.modulation = MODULATION.MV_FM0;
                    ENUM_DEVIDE_RATIO dr = slp.DivideRatio;
                    if (dr == ENUM_DEVIDE_RATIO.DR_8)
                        entry.divideRatio = DIVIDE_RATIO.DR_8;
                    else if (dr == ENUM_DEVIDE_RATIO.DR_64_3)
                        entry.divideRatio = DIVIDE_RATIO.DR_64_3;
                    ENUM_FORWARD_LINK_MODULATION flm = slp.FLM;
                    if (flm == ENUM_FORWARD_LINK_MODULATION.DSB_ASK)
                        entry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
                    else if (flm == ENUM_FORWARD_LINK_MODULATION.PR_ASK)
                        entry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
                    else if (flm == ENUM_FORWARD_LINK_MODULATION.SSB_ASK)
                        entry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
                    ENUM_SPECTRAL_MASK_INDICATOR smi = slp.SpectralMaskIndicator;
                    if (smi == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI)
                        entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
                    else if (smi == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI)
                        entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
                    else if (smi == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI)
                        entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
                    else if (smi == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN)
                        entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
                    modeTable.entries.add(entry);
                }
                rc.RFModes.modeTables.add(modeTable);
            }
        }

        // The result is the last status read. That is either the capabilities failure or the
        // link-profile status.
        logger.log(Level.INFO, "getLinkProfilesCaps results : " + result);
        return result;
    }
    //endregion

    private void clearAccessOperations() {
        // Removes every operation, walking from the end so that no removal shifts the index of an
        // element still to be removed.
        if (!operations.isEmpty())
            for (int i = operations.size() - 1; i >= 0; i--)
                operations.remove(i);
    }

    //region Various
    private RFIDResults sendHexAccessFilter(String accessPassword, boolean specifyTidInMatchData) {
        // Builds one access-criteria record that compares accessPassword, a hex string, against
        // EPC memory from word 2, or against TID from word 0. It then sends the record and returns
        // the reader's status.
        logger.log(Level.INFO, "sendAccessFilter");
        // There are four slots, but only the first is filled. The rest stay null.
        Param_Accesscriteria[] accessFilterRecord = new Param_Accesscriteria[4];
        Param_Accesscriteria accessFilterRecordItem = new Param_Accesscriteria();
        accessFilterRecordItem.setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(accessPassword, "byteArray", "Hex"));
        // The mask has one byte per hex character, each set to 0x0F because Character.digit('F',
        // 16) is 15.
        byte[] masks = new byte[accessPassword.length()];
        accessFilterRecordItem.setfilter1domatch(true);
        accessFilterRecordItem.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        Arrays.fill(masks, (byte) Character.digit('F', 16));
        accessFilterRecordItem.setfilter1mask(masks);
        // Start positions here count 16-bit words, as the bit-offset / 16 conversion in
        // sendAccessFilter shows. Word 2 of the EPC bank is where the EPC follows the CRC and PC
        // words.
        accessFilterRecordItem.setfilter1maskstartpos((short) 2);
        if (specifyTidInMatchData) {
            accessFilterRecordItem.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            accessFilterRecordItem.setfilter1maskstartpos((short) 0);
        }
        // Length is in 16-bit words, at four hex characters per word. For example, 8 characters
        // give 32 bits, which is 2 words.
        accessFilterRecordItem.setfilter1matchlength((short) (masks.length / 4));
        Command_SetAccessCriteria setAccessCriteria = new Command_SetAccessCriteria();
        accessFilterRecord[0] = accessFilterRecordItem;
        setAccessCriteria.AccessFilterRecord = accessFilterRecord;
        try {
            sendCommand(setAccessCriteria);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", e);
            e.printStackTrace();
        }
        return getStatus("SetAccessCriteria", (Command) null);
    }

    /**
     * Reads the TID bank of the tag tagId through readTag with offset 0 and count 0. It returns
     * whatever readTag stored in tagData.
     */
    private String readTagTid(String tagId) {
        TagData tagData = new TagData();
        TagAccess tagAccess = new TagAccess();
        TagAccess.ReadAccessParams readAccessParams = tagAccess.new ReadAccessParams();
        AccessOperation operation = new AccessOperation();
        operation.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        operation.accessParams = readAccessParams;
        readAccessParams.setCount(0);
        readAccessParams.setOffset(0);
        readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        // The flag is set before readTag and is not reset here.
        inventoryRunning = true;
        readTag(1, tagId, operation, null, null, null, tagData, null, 0, false, null, true, false);
        return tagData.getMemoryBankData();
    }

    /**
     * With preFilterExists false, it restores the settings saved by an earlier call: a clearing
     * select, then the saved select records if any, then the saved query parameters. With
     * preFilterExists true, it saves the reader's current settings and installs one select record
     * on matchData, paired with a session S0, state B query.
     */
    private RFIDResults setAccessPrefilter(String matchData, boolean preFilterExists, boolean specifyTidInMatchData) {
        logger.log(Level.INFO, "setAccessPrefilter");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try {
            if (!preFilterExists) {
                // Empty Select to clear all pre filters
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                selectRecords.SelectRecord = new Param_SelectRecord[1];
                sendCommand(selectRecords);
                // This dereferences selectRecordCommand, so the restore path depends on an earlier
                // install call having set it.
                if (selectRecordCommand.SelectRecord != null)
                    sendCommand(selectRecordCommand);
                else
                    AccessOperationExecutor.doSelect = false;
                sendCommand(queryParams);
                results = getStatus("SetSelectRecords", (Command) null);
                // the first failing status is the one reported
                if (selectRecordCommand.SelectRecord != null) {
                    RFIDResults selectStatus = getStatus("SetSelectRecords", (Command) null);
                    if (results == RFIDResults.RFID_API_SUCCESS)
                        results = selectStatus;
                }
                RFIDResults queryParamsStatus = getStatus("SetQueryParams", (Command) null);
                if (results == RFIDResults.RFID_API_SUCCESS)
                    results = queryParamsStatus;
                return results;
            } else {
                // The current select and query settings are requested from the reader. Fresh
                // command objects are handed to getStatus so that these settings can be kept for
                // the restore path.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                selectRecordCommand = new Command_SetSelectRecords();
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                queryParams = new Command_SetQueryParams();
                results = getStatus("SetSelectRecords", selectRecordCommand);
                RFIDResults queryParamsStatus = getStatus("SetQueryParams", queryParams);
                // If fetching the query parameters fails, the method returns before changing any
                // filter on the reader. A select failure alone does not stop it; that failure is
                // reported at the end.
                if (queryParamsStatus != RFIDResults.RFID_API_SUCCESS) {
                    if (results == RFIDResults.RFID_API_SUCCESS)
                        results = queryParamsStatus;
                    return results;
                }
                // Empty Select to clear all pre filters
                Command_SetSelectRecords clearSelectRecords = new Command_SetSelectRecords();
                clearSelectRecords.SelectRecord = new Param_SelectRecord[1];
                Param_SelectRecord record = new Param_SelectRecord();

                record.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(matchData, "byteArray", "HEX"));
                // The length is in bits, at 4 per hex character. For example, 24 characters give
                // 96.
                record.setMatchLength((short) (matchData.length() * 4));
                // 0x20 is 32, which matches the bit units of the match length: two 16-bit words
                // into the EPC bank, the same point as word 2 in sendHexAccessFilter.
                record.setMaskStartPos((short) 0x20);
                record.setMaskBank(ENUM_MEMORY_BANK.EPC);
                if (specifyTidInMatchData) {
                    record.setMaskStartPos((short) 0);
                    record.setMaskBank(ENUM_MEMORY_BANK.TID);
                }
                // The query below selects session S0 state B, so it goes with this record's S0
                // target and action.
                record.setTarget(ENUM_TARGET.SESSION_S0);
                record.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                selectRecords.SelectRecord = new Param_SelectRecord[1];
                selectRecords.SelectRecord[0] = record;
                // The clearing select goes first, so the single new record replaces any existing
                // ones.
                sendCommand(clearSelectRecords);
                AccessOperationExecutor.doSelect = true;
                sendCommand(selectRecords);
                Command_SetQueryParams prefilterQueryParams = new Command_SetQueryParams();
                prefilterQueryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                prefilterQueryParams.setQueryTarget(ENUM_STATE.STATE_B);
                sendCommand(prefilterQueryParams);
                // Two SetSelectRecords statuses are read, one for the clearing select and one for
                // the new record, before the query status. The first failure among them is kept.
                RFIDResults selectStatus = getStatus("SetSelectRecords", (Command) null);
                if (results == RFIDResults.RFID_API_SUCCESS)
                    results = selectStatus;
                selectStatus = getStatus("SetSelectRecords", (Command) null);
                if (results == RFIDResults.RFID_API_SUCCESS)
                    results = selectStatus;
                RFIDResults prefilterQueryStatus = getStatus("SetQueryParams", (Command) null);
                if (results == RFIDResults.RFID_API_SUCCESS)
                    results = prefilterQueryStatus;
                return results;
            }
        } catch (IOException ioe) {
            // On an IOException a send error is returned, with no further reads.
            ioe.printStackTrace();
            results = RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return results;
    }

    /**
     * Turns an AccessFilter with up to two tag patterns into one access-criteria record, sends it,
     * and returns the reader's status.
     */
    private RFIDResults sendAccessFilter(AccessFilter accessFilter) {
        logger.log(Level.INFO, "sendAccessFilter");
        Param_Accesscriteria[] accessFilterRecord = new Param_Accesscriteria[4];
        Param_Accesscriteria accessFilterRecordItem = new Param_Accesscriteria();
        if (accessFilter.TagPatternA.getTagPattern() != null) {
            accessFilterRecordItem.setfilter1data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagPattern()));
            accessFilterRecordItem.setfilter1maskbank(parseMemoryBank(accessFilter.TagPatternA.getMemoryBank().toString()));
            accessFilterRecordItem.setfilter1mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagMask()));
            // Bit offsets and counts are divided by 16 to give words, and any remainder is
            // dropped. For example, offset 40 gives word 2.
            accessFilterRecordItem.setfilter1maskstartpos((short) (accessFilter.TagPatternA.getBitOffset() / 16));
            accessFilterRecordItem.setfilter1matchlength((short) (accessFilter.TagPatternA.getTagPatternBitCount() / 16));
        }
        if (accessFilter.TagPatternB.getTagPattern() != null) {
            //Match Pattern 2
            accessFilterRecordItem.setfilter2data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagPattern()));
            accessFilterRecordItem.setfilter2maskbank(parseMemoryBank(accessFilter.TagPatternB.getMemoryBank().toString()));
            accessFilterRecordItem.setfilter2mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagMask()));
            accessFilterRecordItem.setfilter2maskstartpos((short) (accessFilter.TagPatternB.getBitOffset() / 16));
            accessFilterRecordItem.setfilter2matchlength((short) (accessFilter.TagPatternB.getTagPatternBitCount() / 16));
            // both patterns must match
            if (accessFilter.getAccessFilterMatchPattern().equals(0)) {
                accessFilterRecordItem.setfilter1domatch(true);
                accessFilterRecordItem.setfilter1nomatch(false);
                accessFilterRecordItem.setfilter2domatch(true);
                accessFilterRecordItem.setfilter2nomatch(false);
            }
            // pattern A must not match, pattern B must match
            else if (accessFilter.getAccessFilterMatchPattern().equals(1)) {
                accessFilterRecordItem.setfilter1domatch(false);
                accessFilterRecordItem.setfilter1nomatch(true);
                accessFilterRecordItem.setfilter2domatch(true);
                accessFilterRecordItem.setfilter2nomatch(false);
            }
            // neither pattern may match
            else if (accessFilter.getAccessFilterMatchPattern().equals(2)) {
                accessFilterRecordItem.setfilter1domatch(false);
                accessFilterRecordItem.setfilter1nomatch(true);
                accessFilterRecordItem.setfilter2domatch(false);
                accessFilterRecordItem.setfilter2nomatch(true);
            }
            // pattern A must match, pattern B must not match
            else if (accessFilter.getAccessFilterMatchPattern().equals(3)) {
                accessFilterRecordItem.setfilter1domatch(true);
                accessFilterRecordItem.setfilter1nomatch(false);
                accessFilterRecordItem.setfilter2domatch(false);
                accessFilterRecordItem.setfilter2nomatch(true);
            }
            // only pattern A is checked
            else if (accessFilter.getAccessFilterMatchPattern().equals(4)) {
                accessFilterRecordItem.setfilter1domatch(true);
                accessFilterRecordItem.setfilter1nomatch(false);
            }
        } else if (accessFilter.TagPatternA.getTagPattern() != null) {
            accessFilterRecordItem.setfilter1domatch(true);
        }
        Command_SetAccessCriteria setAccessCriteria = new Command_SetAccessCriteria();
        accessFilterRecord[0] = accessFilterRecordItem;
        setAccessCriteria.AccessFilterRecord = accessFilterRecord;
        try {
            sendCommand(setAccessCriteria);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            e.printStackTrace();
        }
        return getStatus("SetAccessCriteria", (Command) null);
    }
    //endregion

}
