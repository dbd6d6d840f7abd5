package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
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

class QueueReaderBackend extends ReaderBase {
    public static final RFIDLogger logger = RFIDReader.LOGGER;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Bounded at 120000 entries, unlike the other queues, which are unbounded.
     */
    private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue(120000);
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<>();
    private StatusCache cache;
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();
    private Integer antennaId = null;
    private Command_SetSelectRecords selectRecords;
    private Command_SetQueryParams queryParams;
    private WPA_EVENT wpaEvent = null;
    private boolean retryMode = false;
    /**
     * Static, so it is shared across all readers in the process. It is set true when a tag select
     * is installed and false when no saved select records exist.
     */
    private static boolean doSelect = false;
    
    enum LoggerState {
        REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
    };

    /**
     * Returns the first non-success result. With quick set, no command is sent here, so both
     * GetCapabilities and GetSupportedLinkprofiles replies must come from commands already sent. A
     * send failure returns RFID_COMM_SEND_ERROR before anything is awaited.
     */
    private RFIDResults readCapabilities(ReaderCapabilities caps, boolean quick) {
        logger.log(Level.INFO, "getLinkProfilesCaps");
        RFIDResults results;
        if (!quick) {
            try {
                Command_GetCapabilities getCap = new Command_GetCapabilities();
                // The cache is cleared before sending, so entries from an earlier reply cannot
                // survive into this result.
                StatusCache.capabilities.clear();
                sendCommand(getCap);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "IO Error occurred in sending GetCapabilities command", ex);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        if ((results = awaitResponse("GetCapabilities", null)) == RFIDResults.RFID_API_SUCCESS) {
            if (StatusCache.capabilities.containsKey("SERIAL_NUMBER")) {
                caps.serialNumber = StatusCache.capabilities.get("SERIAL_NUMBER");
            }
            if (StatusCache.capabilities.containsKey("MODEL_NAME")) {
                caps.modelName = StatusCache.capabilities.get("MODEL_NAME");
            }
            if (StatusCache.capabilities.containsKey("MANUFACTURER_NAME")) {
                caps.manufacturerName = StatusCache.capabilities.get("MANUFACTURER_NAME");
            }
            if (StatusCache.capabilities.containsKey("MANUFACTURING_DATE")) {
                caps.manufacturingDate = StatusCache.capabilities.get("MANUFACTURING_DATE");
            }
            if (StatusCache.capabilities.containsKey("SCANNER_NAME")) {
                caps.scannerName = StatusCache.capabilities.get("SCANNER_NAME");
            }
            if (StatusCache.capabilities.containsKey("ASCII_VERSION")) {
                caps.asciiVersion = StatusCache.capabilities.get("ASCII_VERSION");
            }
            if (StatusCache.capabilities.containsKey("SELECT_FILTERS")) {
                // Integer.parseInt throws NumberFormatException on a non-numeric value, and
                // nothing here catches it.
                caps.selectFilterCount = Integer.parseInt(StatusCache.capabilities.get("SELECT_FILTERS"));
            }
            int minInt = 0, maxInt = 0, stepInt = 0;
            if (StatusCache.capabilities.containsKey("MIN_POWER")) {
                minInt = Integer.parseInt(StatusCache.capabilities.get("MIN_POWER"));
            }
            if (StatusCache.capabilities.containsKey("MAX_POWER")) {
                maxInt = Integer.parseInt(StatusCache.capabilities.get("MAX_POWER"));
            }
            if (StatusCache.capabilities.containsKey("POWER_STEPS")) {
                stepInt = Integer.parseInt(StatusCache.capabilities.get("POWER_STEPS"));
            }
            // The array length is maxInt - minInt + 1 whatever the step is. With min 0, max 3 and
            // step 1 the values are {0,1,2,3}. If none of the three keys is present, the result is
            // the single value {0}.
            caps.transmitPowerValues = new int[maxInt - minInt + 1];
            for (int i = 0; i < caps.transmitPowerValues.length; i++) {
                caps.transmitPowerValues[i] = minInt;
                minInt += stepInt;
            }
            if (StatusCache.capabilities.containsKey("AIR_PROTOCOL_VERSION")) {
                caps.airProtocolVersion = StatusCache.capabilities.get("AIR_PROTOCOL_VERSION");
            }
            if (StatusCache.capabilities.containsKey("MAX_ACCESS_SEQUENCE")) {
                caps.maxAccessSequence = Integer.parseInt(StatusCache.capabilities.get("MAX_ACCESS_SEQUENCE"));
            }
            if (StatusCache.capabilities.containsKey("BD_ADDRESS")) {
                caps.bdAddress = StatusCache.capabilities.get("BD_ADDRESS");
            }
            if (!quick) {
                try {
                    Command_GetSupportedLinkprofiles getLink = new Command_GetSupportedLinkprofiles();
                    StatusCache.linkProfiles.clear();
                    sendCommand(getLink);
                } catch (IOException ex) {
                    logger.log(Level.WARNING, "IO Error occurred in sending GetSupportedLinkprofiles command", ex);
                    return RFIDResults.RFID_COMM_SEND_ERROR;
                }
            }
            if ((results = awaitResponse("GetSupportedLinkprofiles", null)) == RFIDResults.RFID_API_SUCCESS) {
                // Any existing tables are replaced by exactly one table built from the cached link
                // profiles.
                caps.RFModes.tables.clear();
                RFModeTable r = new RFModeTable();
                for (Response_SupportedLinkProfiles e : StatusCache.linkProfiles) {
                    Response_SupportedLinkProfiles ed = e;
                    RFModeTableEntry re = new RFModeTableEntry();
                    re.bdrValue = ed.BDR;
                    re.epcHagTcConformance = ed.EPCHAGTCConformance;
                    re.minTari = ed.MinTari;
                    re.maxTari = ed.MaxTari;
                    re.stepTari = ed.StepTari;
                    re.pieValue = ed.PIE;
                    re.modeIndex = ed.RFModeIndex;
                    // A value not matched by these chains leaves the entry field at its default.
                    if (ed.M == ENUM_MODULATION.MV_2) {
                        re.modulation = MODULATION.MV_2;
                    } else if (ed.M == ENUM_MODULATION.MV_4) {
                        re.modulation = MODULATION.MV_4;
                    } else if (ed.M == ENUM_MODULATION.MV_8) {
                        re.modulation = MODULATION.MV_8;
                    } else if (ed.M == ENUM_MODULATION.MV_FM0) {
                        re.modulation = MODULATION.MV_FM0;
                    }
                    if (ed.DivideRatio == ENUM_DEVIDE_RATIO.DR_8) {
                        re.divideRatio = DIVIDE_RATIO.DR_8;
                    } else if (ed.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3) {
                        re.divideRatio = DIVIDE_RATIO.DR_64_3;
                    }
                    if (ed.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK) {
                        re.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
                    } else if (ed.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK) {
                        re.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
                    } else if (ed.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK) {
                        re.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
                    }
                    if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
                    } else if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
                    } else if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
                    } else if (ed.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN) {
                        re.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
                    }
                    r.entries.add(re);
                }
                caps.RFModes.tables.add(r);

            }
        }
        logger.log(Level.INFO, "getLinkProfilesCaps results : " + results);
        return results;

    }

    /**
     * Removes from the end toward the start, leaving the list empty.
     */
    private void clearOperations() {
        if (!accessOperations.isEmpty()) {
            for (int i = accessOperations.size() - 1; i >= 0; i--) {
                accessOperations.remove(i);
            }
        }

    }

    /**
     * Only slot 0 of the four-entry filter array is filled; the other slots stay null. Failure of
     * the send is logged, and the reply is still awaited.
     */
    private RFIDResults sendAccessFilter(String tag, boolean tidFilter) {
        logger.log(Level.INFO, "sendAccessFilter");
        Param_Accesscriteria[] af = new Param_Accesscriteria[4];
       
        Param_Accesscriteria accessFilter = new Param_Accesscriteria();
        accessFilter.setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(tag, "byteArray", "Hex"));
        // One mask byte per hex character of tag, each 0x0F. For example, a 24-character tag gives
        // 24 mask bytes, 12 data bytes and a match length of 6.
        byte[] mask = new byte[tag.length()];
        accessFilter.setfilter1domatch(true);
        accessFilter.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        Arrays.fill(mask, (byte) Character.digit('F', 16));
        accessFilter.setfilter1mask(mask);
        // Start position 2 is used for the EPC bank and 0 for the TID bank.
        accessFilter.setfilter1maskstartpos((short) (0x02));
        if (tidFilter) {
            accessFilter.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            accessFilter.setfilter1maskstartpos((short) (0x00));
        }
        accessFilter.setfilter1matchlength((short) (tag.length()/4));
        Command_SetAccessCriteria accessCriteria = new Command_SetAccessCriteria();
        af[0] = accessFilter;
        accessCriteria.AccessFilterRecord = af;
        try {
            sendCommand(accessCriteria);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", ex);
            logger.log(Level.INFO, ex.getMessage());
        }
        return awaitResponse("SetAccessCriteria",null);
        
    }

    /**
     * Reads the TID bank with count 0 and offset 0 for the given tag. retryMode is set true before
     * the read is issued.
     */
    private String readTid(String tag) {
        TagData tagData = new TagData();
        TagAccess ta = new TagAccess();
        TagAccess.ReadAccessParams op = ta.new ReadAccessParams();
        op.setCount(0);
        op.setOffset(0);
        op.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        AccessSpec as = new AccessSpec();
        as.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        as.accessParams = op;
        retryMode = true;
        performAccessRead(1, tag, as, null,null,null,tagData,null,0,false,null,true,false);
        return tagData.getMemoryBankData();
    }

    /**
     * Sends an empty one-slot record list, then a single record that selects the given tag. Each
     * is awaited in that order, and the first failure is returned. An IOException is only logged,
     * and the result gathered so far is returned.
     */
    private RFIDResults setAccessPrefilterRetry(String tag, boolean tidFilter) {
        logger.log(Level.INFO, "setAccessPrefilterRetry");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS, finalResults = results;
        try {
            // an empty record list is sent ahead of the tag filter
            Command_SetSelectRecords clearRecords = new Command_SetSelectRecords();
            clearRecords.SelectRecord = new Param_SelectRecord[1];
            if (finalResults != RFIDResults.RFID_API_SUCCESS) {
            } else {
                Param_SelectRecord sr = new Param_SelectRecord();
                sr.setMatchPattern((byte[])ASCIIUtil.ParseArrayFromString(tag,"byteArray", "HEX"));
                // The match length is 4 bits per hex character, so a 24-character tag gives 96.
                sr.setMatchLength((short) (tag.length() * 4));
                // 0x20 is 32, the start position used for the EPC bank. TID matching starts at 0.
                sr.setMaskStartPos((short)(0x20));
                sr.setMaskBank(ENUM_MEMORY_BANK.EPC);
                if (tidFilter) {
                    sr.setMaskStartPos((short)(0x00));
                    sr.setMaskBank(ENUM_MEMORY_BANK.TID);
                }
                sr.setTarget(ENUM_TARGET.SESSION_S0);
                // This record targets session S0. The perserve=true path of setAccessPrefilter
                // pairs it with a query on session S0, target state B.
                sr.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                selectRecords.SelectRecord = new Param_SelectRecord[1];
                selectRecords.SelectRecord[0] = sr;
                sendCommand(clearRecords);
                // doSelect is static, so this flag is shared by every instance.
                doSelect =true;
                results = awaitResponse("SetSelectRecords", null);
               
                if (results != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results;
                }

                sendCommand(selectRecords);

                results = awaitResponse("SetSelectRecords", null);

                if (results != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results;
                }
            }
        } catch (IOException ex) {
            logger.log(Level.INFO, ex.getMessage());
        }
        logger.log(Level.INFO, "setAccessPrefilterRetry, results = "+results+", resultsError = "+finalResults);
        return finalResults;
    }

    

    /**
     * With perserve true, this saves the current select records and query parameters into the
     * fields, then installs a single-tag select. With perserve false, it sends the saved fields
     * back. That makes perserve true a precondition for a later perserve false call, because these
     * fields are only assigned in that branch.
     */
    private RFIDResults setAccessPrefilter(String tag, boolean perserve, boolean tidFilter) {
        logger.log(Level.INFO, "setAccessPrefilter");
        RFIDResults results1 = RFIDResults.RFID_API_SUCCESS, results2 = results1, finalResults = results1,results3=results1;

        if (!perserve) {
            try {
                Command_SetSelectRecords selectRecords=new Command_SetSelectRecords();
                selectRecords.SelectRecord=new Param_SelectRecord[1];
                sendCommand(selectRecords);
                
                // The second SetSelectRecords await below is guarded by the same check. That keeps
                // the number of awaits equal to the number of commands sent.
                if(this.selectRecords.SelectRecord!=null) {
                    sendCommand(this.selectRecords);//replace with current
                }
                else {
                    doSelect=false;
                }
                sendCommand(this.queryParams);//replace with current
                
                // Replies are awaited in the same order the commands were sent: clear, then the
                // optional saved select, then the query parameters. The first failure becomes
                // finalResults.
                results1 = awaitResponse("SetSelectRecords", null);
                if (results1 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results1;
                }
                if(this.selectRecords.SelectRecord!=null) {
                    results2 = awaitResponse("SetSelectRecords", null);
                    if (results2 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                        finalResults = results2;
                    }
                }
                
                results3= awaitResponse("SetQueryParams", null);
                    if (results3 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                        finalResults = results3;
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, ex.getMessage());
            }
        } else {
            try {
                // Both current-configuration requests are sent before either reply is awaited. The
                // awaits that follow run in the same order.
                sendConfig(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                selectRecords = new Command_SetSelectRecords();
              
                sendConfig(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                queryParams = new Command_SetQueryParams();
                // Fresh objects are passed to awaitResponse for the replies to the two sendConfig
                // requests. These fields are what the perserve=false path later sends back.
                results1 = awaitResponse("SetSelectRecords",selectRecords);
                if (results1 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results1;
                }
                results2=awaitResponse("SetQueryParams", queryParams);
                if (results2 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results2;
                }
                // Stops before the tag select is sent if the saved query parameters could not be
                // read.
                if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }
                
                // As in setAccessPrefilterRetry, an empty one-slot record list goes out ahead of
                // the tag filter.
                Command_SetSelectRecords sr = new Command_SetSelectRecords();
                sr.SelectRecord = new Param_SelectRecord[1];
                if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }if (results2 != RFIDResults.RFID_API_SUCCESS) {
                  return finalResults;
                }
                Param_SelectRecord srp = new Param_SelectRecord();
                srp.setMatchPattern((byte[])ASCIIUtil.ParseArrayFromString(tag,"byteArray", "HEX"));
                srp.setMatchLength((short) (tag.length() * 4));
                srp.setMaskStartPos((short) (0x20));
                srp.setMaskBank(ENUM_MEMORY_BANK.EPC);
                if (tidFilter) {
                    srp.setMaskStartPos((short) (0x00));
                    srp.setMaskBank(ENUM_MEMORY_BANK.TID);
                }
                srp.setTarget(ENUM_TARGET.SESSION_S0);
                srp.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                Command_SetSelectRecords filterRecords = new Command_SetSelectRecords();
                filterRecords.SelectRecord = new Param_SelectRecord[1];
                filterRecords.SelectRecord[0] = srp;

                sendCommand(sr);
                doSelect=true;
                sendCommand(filterRecords);
                
                // This local shadows the queryParams field on purpose-free grounds of scope. The
                // field keeps the configuration saved above, which the perserve=false path sends
                // back later.
                Command_SetQueryParams queryParams = new Command_SetQueryParams();
               
                // Session S0 and target state B match the select record's S0 target.
                queryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                queryParams.setQueryTarget(ENUM_STATE.STATE_B);
                sendCommand(queryParams);
                // Two SetSelectRecords replies are awaited, one for the empty list and one for the
                // filter, then the SetQueryParams reply. This follows the send order.
                results1 = awaitResponse("SetSelectRecords", null);
                if (results1 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results1;
                }
            
                results2 = awaitResponse("SetSelectRecords", null);
                if (results2 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results2;
                }
                results3 = awaitResponse("SetQueryParams", null);
                if (results3 != RFIDResults.RFID_API_SUCCESS && finalResults == RFIDResults.RFID_API_SUCCESS) {
                    finalResults = results3;
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, ex.getMessage());
            }
        }
        return finalResults;
    }
}
