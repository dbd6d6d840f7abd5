/*
 * Carries out tag access commands and reader settings by building ASCII protocol command objects,
 * sending them with sendCommand, and turning the reader's reply into an RFIDResults through
 * checkResponse. Each entry point that talks to the reader first calls tryAcquire and calls
 * release before it returns; if the lock cannot be taken it returns RFID_API_LOCK_ACQUIRE_FAILURE
 * at once. Operations given an AccessFilter first send a SetAccessCriteria command. Only if the
 * reader accepts it do they send the operation itself, marked with criteria index 1. A send
 * IOException is only logged, so the returned status always comes from checkResponse. A
 * per-instance list holds up to ten access sequence operations.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessCommandHandler extends ReaderBase {

    /**
     * Static, so one queue of capacity 10 is shared by every instance in the process rather than
     * kept per reader.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>(10);
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<>(10);
    /**
     * These flags are static as well, so a value set through one handler is seen by every other
     * instance.
     */
    protected static boolean readInProgress = false;
    protected static boolean accessActive = false;
    protected static boolean inventoryActive = false;
    protected static boolean accessActive2 = false;
    protected static boolean abortRequested = false;
    protected static boolean blockPermaLockInProgress = false;
    /**
     * Pending access sequence operations. addSequenceOperation caps the list at 10, and
     * deleteSequenceOperation, clearSequence and stopAccess shrink it. It is changed only while
     * the lock from tryAcquire is held.
     */
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();

    /**
     * Shares the RFIDReader logger, so setLogLevel changes the level for every user of that
     * logger.
     */
    public static final Logger logger = RFIDReader.LOGGER;

    /**
     * Sends the optional filter, then a readbuffer command built from the password, bit count and
     * word pointer in opParams.readBufferParams. The filter's status is returned if it fails;
     * otherwise the readbuffer reply status is returned.
     */
    @Override
    protected RFIDResults readBuffer(int handle, Gen2Operation opParams, AccessFilter accessFilter, TagData tagdata, AntennaInfo antInfo) {
        if (tryAcquire()) {
            RFIDResults retStatus = RFIDResults.RFID_API_SUCCESS;
            // Resets the recorded outcome to success with an empty message before any command goes
            // out.
            recordResult(RFIDResults.RFID_API_SUCCESS, "");
            if (accessFilter != null) {
                // If the reader rejects the filter, retStatus keeps that error, the readbuffer
                // command is skipped, and the lock is still released below.
                retStatus = setAccessCriteria(accessFilter);
            }
            if (retStatus == RFIDResults.RFID_API_SUCCESS) {
                Command_readbuffer readbufCmd = new Command_readbuffer();
                readbufCmd.setPassword(opParams.readBufferParams.getPassword());
                readbufCmd.setbitcount(opParams.readBufferParams.getBitCount());
                readbufCmd.setwordptr(opParams.readBufferParams.getWordPtr());
                if (accessFilter != null) {
                    // Index 1 points the command at the criteria record just installed by
                    // setAccessCriteria. Without a filter no index is set.
                    readbufCmd.setCriteriaIndex((short) 1);
                }
                try {
                    sendCommand(readbufCmd);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "IO Error occurred in sending readbuffer command", e);
                    e.printStackTrace();
                }
                // Passes no Command object, unlike getUniqueTagReport, which passes one and then
                // reads fields from it after the call.
                retStatus = checkResponse("readbuffer", (Command) null);
            }
            release();
            return retStatus;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Follows the same filter-then-command pattern as readBuffer, translating the TID and range
     * enums into the separate boolean flags of Param_UntraceableConfig.
     */
    @Override
    protected RFIDResults untraceable(int handle, Gen2Operation opParams, AccessFilter accessFilter, TagData tagdata, AntennaInfo antInfo) {
        if (tryAcquire()) {
            RFIDResults retStatus = RFIDResults.RFID_API_SUCCESS;
            recordResult(RFIDResults.RFID_API_SUCCESS, "");
            if (accessFilter != null) {
                retStatus = setAccessCriteria(accessFilter);
            }
            if (retStatus == RFIDResults.RFID_API_SUCCESS) {
                Param_UntraceableConfig uConfig = new Param_UntraceableConfig();
                // getTid returns one value, so at most one of showtid, hidesometid and hidealltid
                // is set. Any other value leaves all three false.
                if (opParams.untraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID) {
                    uConfig.setshowtid(true);
                }
                if (opParams.untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID) {
                    uConfig.sethidesometid(true);
                }
                if (opParams.untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID) {
                    uConfig.sethidealltid(true);
                }
                // Likewise TOGGLE_RANGE or REDUCE_RANGE sets one flag, and any other range value
                // sets neither.
                if (opParams.untraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE) {
                    uConfig.settogglerange(true);
                }
                if (opParams.untraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE) {
                    uConfig.setreducerange(true);
                }
                // The remaining show/hide flags and the EPC length are copied unchanged from the
                // caller's parameters.
                uConfig.setassertu(opParams.untraceableParams.getAssertu());
                uConfig.setshowepc(opParams.untraceableParams.getShowEpc());
                uConfig.sethideepc(opParams.untraceableParams.getHideEpc());
                uConfig.setshowuser(opParams.untraceableParams.getShowUser());
                uConfig.sethideuser(opParams.untraceableParams.getHideUser());
                uConfig.setepcLen(opParams.untraceableParams.getEpcLen());
                Command_untraceable untraceableCmd = new Command_untraceable();
                untraceableCmd.setPassword(opParams.untraceableParams.getPassword());
                untraceableCmd.UntraceableConfig = uConfig;
                if (accessFilter != null) {
                    untraceableCmd.setCriteriaIndex((short) 1);
                }
                try {
                    sendCommand(untraceableCmd);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "IO Error occurred in sending untraceable command", e);
                    e.printStackTrace();
                }
                retStatus = checkResponse("untraceable", (Command) null);
            }
            release();
            return retStatus;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Same pattern as readBuffer. Nine fields of cryptoParams, from password to the custom
     * include/exclude values, are copied one-to-one into the crypto command.
     */
    @Override
    protected RFIDResults crypto(int handle, Gen2Operation opParams, AccessFilter accessFilter, TagData tagdata, AntennaInfo antInfo) {
        if (tryAcquire()) {
            RFIDResults retStatus = RFIDResults.RFID_API_SUCCESS;
            recordResult(RFIDResults.RFID_API_SUCCESS, "");
            if (accessFilter != null) {
                retStatus = setAccessCriteria(accessFilter);
            }
            if (retStatus == RFIDResults.RFID_API_SUCCESS) {
                Command_crypto cryptoCmd = new Command_crypto();
                cryptoCmd.setPassword(opParams.cryptoParams.getPassword());
                cryptoCmd.setbc(opParams.cryptoParams.getBlockCount());
                cryptoCmd.setChallenge(opParams.cryptoParams.getChallenge());
                cryptoCmd.setKeyId(opParams.cryptoParams.getKeyId());
                cryptoCmd.setProfile(opParams.cryptoParams.getProfile());
                cryptoCmd.setProtMode(opParams.cryptoParams.getProtMode());
                cryptoCmd.setOffset(opParams.cryptoParams.getOffset());
                cryptoCmd.setExcCustom(opParams.cryptoParams.getExcCustom());
                cryptoCmd.setIncCustom(opParams.cryptoParams.getIncCustom());
                if (accessFilter != null) {
                    cryptoCmd.setCriteriaIndex((short) 1);
                }
                try {
                    sendCommand(cryptoCmd);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "IO Error occurred in sending crypto command", e);
                    e.printStackTrace();
                }
                retStatus = checkResponse("crypto", (Command) null);
            }
            release();
            return retStatus;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Empties the local operation list before sending abort, so the list is cleared even when the
     * abort send or reply fails.
     */
    @Override
    protected RFIDResults stopAccess(int handle) {
        if (tryAcquire()) {
            clearSequence();
            Command_abort abortCmd = new Command_abort();
            try {
                sendCommand(abortCmd);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", e);
                e.printStackTrace();
            }
            // The abort response is checked before the lock is released.
            RFIDResults reply = checkResponse("abort", (Command) null);
            release();
            return reply;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Accepts any option and reports success without sending anything to the reader.
     */
    @Override
    public RFIDResults setReaderOption(int handle, int option) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Applies the same level to the logger and to the memory handler's push level, so one call
     * sets both which records are logged and which record makes the handler push its buffer.
     */
    @Override
    public RFIDResults setLogLevel(int handle, Level level) {
        logger.setLevel(level);
        RFIDReader.memoryHandler.setPushLevel(level);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Queries the CURRENT unique report configuration and writes the outcome into setting[0]. The
     * caller must pass an array of at least one element. setting[0] is written only on success and
     * only when the reply carries the enable or disable flag; otherwise it is left as it was.
     */
    @Override
    public RFIDResults getUniqueTagReport(int handle, UNIQUE_TAG_REPORT_SETTING[] setting) {
        if (tryAcquire()) {
            try {
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", e);
                e.printStackTrace();
            }
            // Created after the query is sent; it only receives the parsed reply fields from
            // checkResponse.
            Command_setuniquereport setuniquereport = new Command_setuniquereport();
            RFIDResults result = checkResponse("setuniquereport", setuniquereport);
            if (result == RFIDResults.RFID_API_SUCCESS) {
                if (setuniquereport.getenable())
                    setting[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                else if (setuniquereport.getdisable())
                    setting[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
            }
            release();
            return result;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Enabling sends setenable alone. Disabling sends setdisable and, only if that succeeds,
     * PurgeTags, so the purge status becomes the result. For example, an accepted disable followed
     * by a rejected purge returns the purge error even though reporting is already off.
     */
    @Override
    public RFIDResults setUniqueTagReport(int handle, boolean enable) {
        if (tryAcquire()) {
            RFIDResults rs;
            if (enable == true) {
                Command_setuniquereport setuniquereport = new Command_setuniquereport();
                setuniquereport.setenable(true);
                try {
                    sendCommand(setuniquereport);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "IO Error occurred in sending uniqueReport command", e);
                    e.printStackTrace();
                }
                rs = checkResponse("setuniquereport", (Command) null);
            } else {
                Command_setuniquereport setuniquereport = new Command_setuniquereport();
                setuniquereport.setdisable(true);
                try {
                    sendCommand(setuniquereport);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "IO Error occurred in sending uniqueReport", e);
                    e.printStackTrace();
                }
                rs = checkResponse("setuniquereport", (Command) null);
                if (rs == RFIDResults.RFID_API_SUCCESS) {
                    try {
                        sendCommand(new Command_PurgeTags());
                    } catch (IOException e) {
                        logger.log(Level.WARNING, "IO Error occurred in sending PurgeTags", e);
                        e.printStackTrace();
                    }
                    rs = checkResponse("PurgeTags", (Command) null);
                }
            }
            release();
            return rs;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }


    /**
     * Appends while the list holds fewer than 10 entries. With sizes 0 through 9 the add succeeds;
     * the call that finds 10 already present returns RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and
     * leaves the list unchanged.
     */
    @Override
    protected RFIDResults addSequenceOperation(int handle, TagAccess.Sequence.Operation operation) {
        if (tryAcquire()) {
            RFIDResults retStatus = RFIDResults.RFID_API_SUCCESS;
            try {
                if (accessOperations.size() < 10) {
                    accessOperations.add(operation);
                } else {
                    retStatus = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "IO Error occurred in adding operation to access " +
                        "sequence operationlist", e);
                e.printStackTrace();
            }
            release();
            return retStatus;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * opIndex -1 empties the list, and a non-negative index removes that position. Other
     * negatives, such as -2, change nothing and return success.
     */
    @Override
    protected RFIDResults deleteSequenceOperation(int handle, int opIndex) {
        if (tryAcquire()) {
            RFIDResults retStatus = RFIDResults.RFID_API_SUCCESS;
            try {
                // -1 clears the whole sequence
                if (opIndex == -1) {
                    clearSequence();
                } else if (opIndex >= 0) {
                    // Removal is by position, so later entries shift down one place and indexes
                    // the caller still holds then refer to different operations. An index at or
                    // past the size throws, which is reported as RFID_API_PARAM_OUT_OF_RANGE.
                    accessOperations.remove(opIndex);
                }
            } catch (Exception e) {
                retStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                logger.log(Level.WARNING, "IO Error occurred in deleting operation from access " +
                        "sequence operationlist", e);
                e.printStackTrace();
            }
            release();
            return retStatus;
        } else
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    /**
     * Does no locking itself; both callers invoke it while already holding the lock. Removing from
     * the end keeps each remaining index valid, and the list is empty afterwards.
     */
    private void clearSequence() {
        if (!accessOperations.isEmpty()) {
            for (int i = accessOperations.size() - 1; i >= 0; i--) {
                accessOperations.remove(i);
            }
        }
    }

    /**
     * Builds a single EPC-bank match filter from a hex string. The mask has one byte per
     * character, each set to Character.digit('F', 16), which is 15, and the match length is
     * characters divided by 4. For example, a 24-character string gives 24 mask bytes and a match
     * length of 6, because four hex digits make one 16-bit word.
     */
    private RFIDResults setHexAccessCriteria(String accessCriteria) {
        byte[] tagPattern;
        // Only slot 0 of the four records is filled; the other three stay null when sent.
        Param_Accesscriteria[] AccessFilterRecord = new Param_Accesscriteria[4];
        Param_Accesscriteria accfilterCriteria = new Param_Accesscriteria();
        tagPattern = (byte[]) ASCIIUtil.ParseArrayFromString(accessCriteria, "byteArray", "Hex");
        accfilterCriteria.setfilter1data(tagPattern);
        byte[] mask_data = new byte[accessCriteria.length()];
        accfilterCriteria.setfilter1domatch(true);
        accfilterCriteria.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        Arrays.fill(mask_data, (byte) Character.digit('F', 16));
        accfilterCriteria.setfilter1mask(mask_data);
        accfilterCriteria.setfilter1maskstartpos((short) 2);
        accfilterCriteria.setfilter1matchlength((short) (mask_data.length / 4));
        Command_SetAccessCriteria accessFilter = new Command_SetAccessCriteria();
        AccessFilterRecord[0] = accfilterCriteria;
        accessFilter.AccessFilterRecord = AccessFilterRecord;
        try {
            sendCommand(accessFilter);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", e);
            e.printStackTrace();
        }

        return checkResponse("SetAccessCriteria", (Command) null);
    }

    /**
     * Packs up to two tag patterns into one criteria record. Bit offsets and counts become 16-bit
     * word units by integer division, so offset 32 and count 96 give start 2 and length 6, while
     * offset 40 truncates to 2. TagPatternA and TagPatternB must be non-null, and a pattern's
     * memory bank must be set whenever its data is set.
     */
    private RFIDResults setAccessCriteria(AccessFilter accessFilter) {

        Param_Accesscriteria[] AccessFilterRecord = new Param_Accesscriteria[4];
        Param_Accesscriteria accfilterCriteria = new Param_Accesscriteria();
        if (accessFilter.TagPatternA.getTagPattern() != null) {
            accfilterCriteria.setfilter1data(accessFilter.TagPatternA.getTagPattern());
            // The bank is matched by its enum name through toMemoryBank. A name outside the four
            // handled there gives a null bank.
            accfilterCriteria.setfilter1maskbank(toMemoryBank(accessFilter.TagPatternA.getMemoryBank().toString()));
            accfilterCriteria.setfilter1mask(accessFilter.TagPatternA.getTagMask());
            accfilterCriteria.setfilter1maskstartpos((short) (accessFilter.TagPatternA.getBitOffset() / 16));
            accfilterCriteria.setfilter1matchlength((short) (accessFilter.TagPatternA.getTagPatternBitCount() / 16));
        }
        if (accessFilter.TagPatternB.getTagPattern() != null) {
            accfilterCriteria.setfilter2data(accessFilter.TagPatternB.getTagPattern());
            accfilterCriteria.setfilter2maskbank(toMemoryBank(accessFilter.TagPatternB.getMemoryBank().toString()));
            accfilterCriteria.setfilter2mask(accessFilter.TagPatternB.getTagMask());
            accfilterCriteria.setfilter2maskstartpos((short) (accessFilter.TagPatternB.getBitOffset() / 16));
            accfilterCriteria.setfilter2matchlength((short) (accessFilter.TagPatternB.getTagPatternBitCount() / 16));
            // Match pattern codes set the flag pairs as follows: 0 both match; 1 filter 1 no-match
            // and filter 2 match; 2 both no-match; 3 filter 1 match and filter 2 no-match. Code 4
            // sets only filter 1 to match and leaves filter 2's flags untouched. Any other value
            // sets no flags.
            if (accessFilter.getAccessFilterMatchPattern().equals(0)) {
                accfilterCriteria.setfilter1domatch(true);
                accfilterCriteria.setfilter1nomatch(false);
                accfilterCriteria.setfilter2domatch(true);
                accfilterCriteria.setfilter2nomatch(false);
            } else if (accessFilter.getAccessFilterMatchPattern().equals(1)) {
                accfilterCriteria.setfilter1domatch(false);
                accfilterCriteria.setfilter1nomatch(true);
                accfilterCriteria.setfilter2domatch(true);
                accfilterCriteria.setfilter2nomatch(false);
            } else if (accessFilter.getAccessFilterMatchPattern().equals(2)) {
                accfilterCriteria.setfilter1domatch(false);
                accfilterCriteria.setfilter1nomatch(true);
                accfilterCriteria.setfilter2domatch(false);
                accfilterCriteria.setfilter2nomatch(true);
            } else if (accessFilter.getAccessFilterMatchPattern().equals(3)) {
                accfilterCriteria.setfilter1domatch(true);
                accfilterCriteria.setfilter1nomatch(false);
                accfilterCriteria.setfilter2domatch(false);
                accfilterCriteria.setfilter2nomatch(true);
            } else if (accessFilter.getAccessFilterMatchPattern().equals(4)) {
                accfilterCriteria.setfilter1domatch(true);
                accfilterCriteria.setfilter1nomatch(false);
            }
        } else if (accessFilter.TagPatternA.getTagPattern() != null) {
            accfilterCriteria.setfilter1domatch(true);
        }
        Command_SetAccessCriteria accessFilterInfo = new Command_SetAccessCriteria();
        AccessFilterRecord[0] = accfilterCriteria;
        accessFilterInfo.AccessFilterRecord = AccessFilterRecord;
        try {
            sendCommand(accessFilterInfo);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            e.printStackTrace();
        }

        return checkResponse("SetAccessCriteria", (Command) null);
    }

    /**
     * Maps the four MEMORY_BANK_ names to protocol banks and returns null for any other name. A
     * null argument throws NullPointerException, as Java does when a switch is given a null
     * String.
     */
    private ENUM_MEMORY_BANK toMemoryBank(String memoryBankName) {
        ENUM_MEMORY_BANK bank = null;
        switch (memoryBankName) {
            case "MEMORY_BANK_EPC":
                bank = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                bank = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                bank = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                bank = ENUM_MEMORY_BANK.RESV;
                break;
        }
        return bank;
    }
}
