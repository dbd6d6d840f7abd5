/*
 * Turns reader operations into ASCII protocol commands (access prefilter, access criteria, tag
 * lock rights, start and stop triggers, connect and reconnect) and checks the reader's replies to
 * them. Each operation sends its commands with sendCommand or sendConfigCommand, then calls
 * getStatus once per command in the same order and keeps the first failing result. Filter and
 * trigger setup first request the current settings and pass stored command objects to getStatus,
 * and later send those same objects back to the reader. The static flags and queues are shared by
 * every instance; connect resets them, while reconnect only clears the instance queues and checks
 * the region while holding the busy lock.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AsciiReaderCommands extends ReaderBase {
    /**
     * Static, so a single pair of capacity-10 queues is shared by all instances; the static block
     * creates them once.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue;
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue;
    protected static boolean debugEnabled;
    protected static boolean accessActive;
    protected static boolean abortRequested;
    protected static boolean resetFlag;
    protected static boolean filterActive;
    protected static boolean blockEraseInProgress;
    protected static boolean abortPending;
    private static Command_SetStopTrigger defaultStopTrigger;
    private static Command_SetStartTrigger defaultStartTrigger;
    /**
     * Set to true after a custom start or stop trigger is sent without an IOException; only
     * connect sets it back to false.
     */
    private static Boolean cachedLockResult;
    /**
     * Becomes true when setAccessPrefilter sends a select record, false when the prefilter is
     * disabled with no saved record, and false again on connect.
     */
    private static boolean doSelect;
    /**
     * Built in the constructor over the caller's string queue and the three instance queues below;
     * connect and reconnect turn off its batchMode.
     */
    private ResponseDispatcher settings;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Fixed capacity of 100 * 60 * 20 = 120000 responses; an ArrayBlockingQueue never grows past
     * its capacity.
     */
    private BlockingQueue<ResponseMsg> responseBacklog = new ArrayBlockingQueue<>(100 * 60 * 20);
    public static final Logger logger;
    /**
     * Filled when the prefilter is enabled, by passing a new object to getStatus after a config
     * request; the disable path sends it back to the reader. Stays null until the first enable.
     */
    private Command_SetSelectRecords selectRecordsCommand;
    /**
     * Paired with selectRecordsCommand: filled on enable and sent again as-is on disable.
     */
    private Command_SetQueryParams queryParamsCommand;

    static {
        // Sets the shared static state once, when the class loads; connect sets the same flags
        // back to these values.
        AsciiReaderCommands.responseQueue = new ArrayBlockingQueue<>(10);
        AsciiReaderCommands.asyncResponseQueue = new ArrayBlockingQueue<>(10);
        AsciiReaderCommands.debugEnabled = false;
        AsciiReaderCommands.accessActive = false;
        AsciiReaderCommands.abortRequested = false;
        AsciiReaderCommands.resetFlag = false;
        AsciiReaderCommands.filterActive = false;
        AsciiReaderCommands.blockEraseInProgress = false;
        AsciiReaderCommands.abortPending = false;
        AsciiReaderCommands.defaultStopTrigger = new Command_SetStopTrigger();
        AsciiReaderCommands.defaultStartTrigger = new Command_SetStartTrigger();
        AsciiReaderCommands.cachedLockResult = false;
        AsciiReaderCommands.doSelect = false;
        // Reuses RFIDReader's logger, so messages from here go through the same logging setup.
        logger = RFIDReader.logger;
    }

    /**
     * The three instance queues are created by their field initializers before this body runs, so
     * the dispatcher is given live queues.
     */
    AsciiReaderCommands(BlockingQueue<String> responseQueue) {
        this.settings = new ResponseDispatcher(responseQueue, messageQueue, eventQueue, responseBacklog);
    }
    
    /**
     * When enabled, records the current select and query settings, then installs one select record
     * matching tagSelect and queries session S0 for state B. When disabled, clears the records and
     * sends the saved settings back. Returns the first non-success status, or a send error if an
     * IOException happens first.
     */
    private RFIDResults setAccessPrefilter(final String tagSelect, final boolean enableFilter, final boolean useTID) {
    	AsciiReaderCommands.logger.log(Level.INFO,"setAccessPrefilter");
        RFIDResults ret;
        ret = RFIDResults.RFID_API_SUCCESS;
   
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        try {
            if (enableFilter) {
                // Requests the current settings before the fields are replaced, so the getStatus
                // calls below can store them in the new objects for the disable path.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                selectRecordsCommand = new Command_SetSelectRecords();
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                queryParamsCommand = new Command_SetQueryParams();
                // Each status check below keeps the first failure in result; a later failure never
                // overwrites an earlier one.
                ret = getStatus("SetSelectRecords", this.selectRecordsCommand);
                if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = ret;
                }
                ret = getStatus("SetQueryParams", this.queryParamsCommand);
                if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = ret;
                }
                // Depends only on the SetQueryParams status; a failed SetSelectRecords read is
                // kept in result but does not stop the new filter from being sent.
                if (ret == RFIDResults.RFID_API_SUCCESS) {
                    Command_SetSelectRecords clearSelectRecordsCommand = new Command_SetSelectRecords();
                    // A one-element array whose only entry is null; it is sent before the new
                    // record to clear the reader's select list.
                    clearSelectRecordsCommand.SelectRecord = new Param_SelectRecord[1];
                    if (ret == RFIDResults.RFID_API_SUCCESS) {
                        final Param_SelectRecord configSelectRecordParam = new Param_SelectRecord();
                        configSelectRecordParam.setMatchPattern((byte[])(Object)ASCIIUtil.ParseArrayFromString(tagSelect, "byteArray", "HEX"));
                        // Each hex character is four bits, so a tag prefix such as "E200" gives a
                        // match length of 4 * 4 = 16 bits.
                        configSelectRecordParam.setMatchLength((short)(tagSelect.length() * 4));
                        // The EPC mask starts at bit 32; the TID branch below overrides both the
                        // bank and the start position (0).
                        configSelectRecordParam.setMaskStartPos((short)32);
                        configSelectRecordParam.setMaskBank(ENUM_MEMORY_BANK.EPC);
                        if (useTID) {
                            configSelectRecordParam.setMaskStartPos((short)0);
                            configSelectRecordParam.setMaskBank(ENUM_MEMORY_BANK.TID);
                        }
                        configSelectRecordParam.setTarget(ENUM_TARGET.SESSION_S0);
                        configSelectRecordParam.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                        final Command_SetSelectRecords setSelectRecordsCommand = new Command_SetSelectRecords();
                        setSelectRecordsCommand.SelectRecord = new Param_SelectRecord[1];
                        setSelectRecordsCommand.SelectRecord[0] = configSelectRecordParam;
                        // Three commands go out in the order clear, select, query, and the three
                        // getStatus calls below read their replies in the same order.
                        this.sendCommand(clearSelectRecordsCommand);
                        AsciiReaderCommands.doSelect = true;
                        this.sendCommand(setSelectRecordsCommand);
                        final Command_SetQueryParams setQueryParamsCommand = new Command_SetQueryParams();
                        setQueryParamsCommand.setQuerySession(ENUM_SESSION.SESSION_S0);
                        setQueryParamsCommand.setQueryTarget(ENUM_STATE.STATE_B);
                        this.sendCommand(setQueryParamsCommand);
                        ret = this.getStatus("SetSelectRecords", (Command) null);
                        if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = ret;
                        }
                        ret = this.getStatus("SetSelectRecords", (Command) null);
                        if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = ret;
                        }
                        ret = this.getStatus("SetQueryParams", (Command) null);
                        if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = ret;
                        }
                    }
                }
            }
            else {
                // Disabling sends the same clear-style command, then the settings saved by the
                // last enable.
                final Command_SetSelectRecords clearSelectRecordsCommand = new Command_SetSelectRecords();
                clearSelectRecordsCommand.SelectRecord = new Param_SelectRecord[1];
                this.sendCommand(clearSelectRecordsCommand);
                // The saved record is resent only if one was read; one status is read per command
                // sent, which is why the second SetSelectRecords status is read only under the
                // same check.
                if (this.selectRecordsCommand.SelectRecord != null) {
                    this.sendCommand(this.selectRecordsCommand);
                }
                else {
                    AsciiReaderCommands.doSelect = false;
                }
                this.sendCommand(this.queryParamsCommand);
                ret = this.getStatus("SetSelectRecords", (Command) null);
                if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = ret;
                }
                if (this.selectRecordsCommand.SelectRecord != null) {
                    ret = this.getStatus("SetSelectRecords", (Command) null);
                    if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = ret;
                    }
                }
                ret = this.getStatus("SetQueryParams", (Command) null);
                if (ret != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = ret;
                }
            }
        }
        catch (IOException e) {
            // The error is printed and reported as a send error, unless a status collected before
            // the exception had already failed.
            e.printStackTrace();
            if (result == RFIDResults.RFID_API_SUCCESS) {
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        return result;
    }
  
    /**
     * Fills only the first of four access criteria slots, with pattern A in the filter1 fields and
     * pattern B in the filter2 fields, sends SetAccessCriteria, and returns its status. The other
     * three slots stay null.
     */
    private RFIDResults sendAccessFilter(final AccessFilter accessfilter) {
    	AsciiReaderCommands.logger.log(Level.INFO,"sendAccessFilter");
        final Param_Accesscriteria[] accesscriterias = new Param_Accesscriteria[4];
        final Param_Accesscriteria accesscriteria1 = new Param_Accesscriteria();
        if (accessfilter.TagPatternA.getTagPattern() != null) {
            accesscriteria1.setfilter1data((byte[])(Object)ASCIIUtil.ConvertArrayToNibbleArray(accessfilter.TagPatternA.getTagPattern()));
            accesscriteria1.setfilter1maskbank(this.toMemoryBank(accessfilter.TagPatternA.getMemoryBank().toString()));
            accesscriteria1.setfilter1mask((byte[])(Object)ASCIIUtil.ConvertArrayToNibbleArray(accessfilter.TagPatternA.getTagMask()));
            // Bit values are turned into 16-bit word counts with integer division: a bit offset of
            // 32 gives start position 2, and a 96-bit pattern gives match length 6; 40 bits would
            // also give 2.
            accesscriteria1.setfilter1maskstartpos((short)(accessfilter.TagPatternA.getBitOffset() / 16));
            accesscriteria1.setfilter1matchlength((short)(accessfilter.TagPatternA.getTagPatternBitCount() / 16));
        }
        if (accessfilter.TagPatternB.getTagPattern() != null) {
            accesscriteria1.setfilter2data((byte[])(Object)ASCIIUtil.ConvertArrayToNibbleArray(accessfilter.TagPatternB.getTagPattern()));
            accesscriteria1.setfilter2maskbank(this.toMemoryBank(accessfilter.TagPatternB.getMemoryBank().toString()));
            accesscriteria1.setfilter2mask((byte[])(Object)ASCIIUtil.ConvertArrayToNibbleArray(accessfilter.TagPatternB.getTagMask()));
            accesscriteria1.setfilter2maskstartpos((short)(accessfilter.TagPatternB.getBitOffset() / 16));
            accesscriteria1.setfilter2matchlength((short)(accessfilter.TagPatternB.getTagPatternBitCount() / 16));
            // The match pattern value picks the match flags: 0 means both patterns must match; 1
            // means A must not match and B must; 2 means neither may match; 3 means A must match
            // and B must not; 4 sets only filter1 to match and leaves the filter2 flags unset.
            if (accessfilter.getAccessFilterMatchPattern().equals(0)) {
                accesscriteria1.setfilter1domatch(true);
                accesscriteria1.setfilter1nomatch(false);
                accesscriteria1.setfilter2domatch(true);
                accesscriteria1.setfilter2nomatch(false);
            }
            else if (accessfilter.getAccessFilterMatchPattern().equals(1)) {
                accesscriteria1.setfilter1domatch(false);
                accesscriteria1.setfilter1nomatch(true);
                accesscriteria1.setfilter2domatch(true);
                accesscriteria1.setfilter2nomatch(false);
            }
            else if (accessfilter.getAccessFilterMatchPattern().equals(2)) {
                accesscriteria1.setfilter1domatch(false);
                accesscriteria1.setfilter1nomatch(true);
                accesscriteria1.setfilter2domatch(false);
                accesscriteria1.setfilter2nomatch(true);
            }
            else if (accessfilter.getAccessFilterMatchPattern().equals(3)) {
                accesscriteria1.setfilter1domatch(true);
                accesscriteria1.setfilter1nomatch(false);
                accesscriteria1.setfilter2domatch(false);
                accesscriteria1.setfilter2nomatch(true);
            }
            else if (accessfilter.getAccessFilterMatchPattern().equals(4)) {
                accesscriteria1.setfilter1domatch(true);
                accesscriteria1.setfilter1nomatch(false);
            }
        }
        else if (accessfilter.TagPatternA.getTagPattern() != null) {
            accesscriteria1.setfilter1domatch(true);
        }
        final Command_SetAccessCriteria accessCmd = new Command_SetAccessCriteria();
        accesscriterias[0] = accesscriteria1;
        accessCmd.AccessFilterRecord = accesscriterias;
        try {
            this.sendCommand(accessCmd);
        }
        catch (IOException e) {
        	AsciiReaderCommands.logger.log(Level.WARNING,"IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            e.printStackTrace();
        }
        // The status is read even after a failed send, so an IOException does not make this method
        // return early.
        final RFIDResults ret = this.getStatus("SetAccessCriteria", (Command) null);
        return ret;
    }
    
    /**
     * Maps the memory bank's string form to the protocol enum; any string other than these four
     * returns null.
     */
    private ENUM_MEMORY_BANK toMemoryBank(final String value) {
        ENUM_MEMORY_BANK bank = null;
        switch (value) {
            case "MEMORY_BANK_EPC": {
                bank = ENUM_MEMORY_BANK.EPC;
                break;
            }
            case "MEMORY_BANK_TID": {
                bank = ENUM_MEMORY_BANK.TID;
                break;
            }
            case "MEMORY_BANK_USER": {
                bank = ENUM_MEMORY_BANK.USER;
                break;
            }
            case "MEMORY_BANK_RESERVED": {
                bank = ENUM_MEMORY_BANK.RESV;
                break;
            }
        }
        AsciiReaderCommands.logger.log(Level.INFO,"MemoryMatch result : " + bank);
        return bank;
    }
    
    // Lock fields in order: kill password, access password, EPC, TID, user memory
    private void applyLockPrivileges(final Command_Lock lock_cmd, final TagAccess.LockAccessParams lockparm) {
        // getLockPrivilege() must return at least five entries. A null entry skips that field, so
        // the command keeps whatever value it already held.
        for (int _i = 0, e = 5; _i < e; ++_i) {
            if (lockparm.getLockPrivilege()[_i] != null) {
                if (_i == 0) {
                    final LOCK_PRIVILEGE lockprvlg = lockparm.getLockPrivilege()[_i];
                    // The same mapping is used for every field: READ_WRITE becomes
                    // SECURED_ACCESSIBLE, PERMA_LOCK becomes ALWAYS_NOT_ACCESSIBLE, PERMA_UNLOCK
                    // becomes PERM_ACCESSIBLE, UNLOCK becomes ACCESSIBLE, and any other value
                    // leaves the field unset.
                    if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lock_cmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lock_cmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lock_cmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lock_cmd.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if (_i == 1) {
                    final LOCK_PRIVILEGE lockprvlg = lockparm.getLockPrivilege()[_i];
                    if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lock_cmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lock_cmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lock_cmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lock_cmd.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if (_i == 2) {
                    final LOCK_PRIVILEGE lockprvlg = lockparm.getLockPrivilege()[_i];
                    if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lock_cmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lock_cmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lock_cmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lock_cmd.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else if (_i == 3) {
                    final LOCK_PRIVILEGE lockprvlg = lockparm.getLockPrivilege()[_i];
                    if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lock_cmd.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lock_cmd.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lock_cmd.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lock_cmd.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
                else {
                    if (_i != 4) {
                        continue;
                    }
                    final LOCK_PRIVILEGE lockprvlg = lockparm.getLockPrivilege()[_i];
                    if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lock_cmd.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lock_cmd.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lock_cmd.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    }
                    else if (lockprvlg == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lock_cmd.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }
    
    /**
     * Not immediate: reads the current triggers into the shared defaults, then sends a one-shot
     * start trigger and a timeout stop trigger. Immediate: sends the shared default trigger
     * objects back. Returns the first failing status among fetch, start and stop.
     */
    private RFIDResults applyTriggers(final boolean immediate, final int timeout) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!immediate) {
            result = this.fetchTriggerSettings();
        }
        // If the fetch fails, neither trigger is sent, yet the stop status is still read in the
        // else branch below.
        if (result == RFIDResults.RFID_API_SUCCESS) {
            this.sendStartTrigger(immediate);
            this.sendStopTrigger(immediate, timeout);
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = this.getStatus("SetStartTrigger", (Command) null);
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            result = this.getStatus("SetStopTrigger", (Command) null);
        }
        else {
            this.getStatus("SetStopTrigger", (Command) null);
        }
        return result;
    }
    
    /**
     * A send error here returns before any status is read. Otherwise the two getStatus calls read
     * the replies into the static defaults, and the stop reply is still read when the start reply
     * failed.
     */
    private RFIDResults fetchTriggerSettings() {
        try {
            this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        }
        catch (IOException e) {
        	AsciiReaderCommands.logger.log(Level.WARNING,"IO Error occurred in fetching starttrigger settings", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        RFIDResults rsStartTrigger = this.getStatus("SetStartTrigger", AsciiReaderCommands.defaultStartTrigger);
        if (rsStartTrigger == RFIDResults.RFID_API_SUCCESS) {
            rsStartTrigger = this.getStatus("SetStopTrigger", AsciiReaderCommands.defaultStopTrigger);
        }
        else {
            this.getStatus("SetStopTrigger", AsciiReaderCommands.defaultStopTrigger);
        }
        return rsStartTrigger;
    }
    
    /**
     * The custom start trigger starts with no delay, runs once and ignores the handheld trigger.
     * The immediate path resends the shared default object, and a send error there is only
     * printed.
     */
    private void sendStartTrigger(final boolean immediate) {
        if (!immediate) {
            final Command_SetStartTrigger cmdSetStartTrigger = new Command_SetStartTrigger();
            cmdSetStartTrigger.setStartDelay(0L);
            cmdSetStartTrigger.setNoRepeat(true);
            cmdSetStartTrigger.setRepeat(false);
            cmdSetStartTrigger.setIgnoreHandHeldTrigger(true);
            cmdSetStartTrigger.setStartOnHandHeldTrigger(false);
            try {
                this.sendCommand(cmdSetStartTrigger);
                AsciiReaderCommands.cachedLockResult = true;
            }
            catch (IOException e) {
            	AsciiReaderCommands.logger.log(Level.WARNING,"IO Error occurred in sending starttrigger command", e);
                e.printStackTrace();
            }
        }
        else {
            try {
                this.sendCommand(AsciiReaderCommands.defaultStartTrigger);
            }
            catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
    
    /**
     * The custom stop trigger ends the operation on the given timeout or after one access, and
     * turns off the tag-count and inventory-count stops. The immediate path resends the shared
     * default object.
     */
    private void sendStopTrigger(final boolean immediate, final int timeout) {
        if (!immediate) {
            final Command_SetStopTrigger cmdSetStopTrigger = new Command_SetStopTrigger();
            cmdSetStopTrigger.setStopOnHandHeldTrigger(false);
            cmdSetStopTrigger.setEnableStopOntagcount(false);
            cmdSetStopTrigger.setDisableStopOntagcount(true);
            cmdSetStopTrigger.setStopTagCount(0L);
            cmdSetStopTrigger.setEnableStopOnTimeout(true);
            cmdSetStopTrigger.setDisableStopOnTimeout(false);
            cmdSetStopTrigger.setEnableStopOnInventoryCount(false);
            cmdSetStopTrigger.setDisableStoponInventoryCount(true);
            cmdSetStopTrigger.setStopTimeout(timeout);
            cmdSetStopTrigger.setStopInventoryCount(0L);
            cmdSetStopTrigger.setenableStopOnAccessCount(true);
            cmdSetStopTrigger.setStopAccessCount(1);
            try {
                this.sendCommand(cmdSetStopTrigger);
                AsciiReaderCommands.cachedLockResult = true;
            }
            catch (IOException e) {
            	AsciiReaderCommands.logger.log(Level.WARNING,"IO Error occurred in sending stoptrigger command", e);
                e.printStackTrace();
            }
        }
        else {
            try {
                this.sendCommand(AsciiReaderCommands.defaultStopTrigger);
            }
            catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
    /**
     * Clears every queue, the dispatcher's capabilities and every static flag, and releases the
     * busy lock before connecting, so nothing from an earlier session carries over.
     */
    @Override
    public RFIDResults connect(final String mConnectionInfo) {
    	AsciiReaderCommands.logger.log(Level.INFO,"Connect");
        this.eventQueue.clear();
        this.messageQueue.clear();
        this.responseBacklog.clear();
        this.settings.batchMode = false;
        this.settings.capabilities.clear();
        AsciiReaderCommands.debugEnabled = false;
        AsciiReaderCommands.accessActive = false;
        AsciiReaderCommands.abortRequested = false;
        AsciiReaderCommands.resetFlag = false;
        AsciiReaderCommands.filterActive = false;
        AsciiReaderCommands.blockEraseInProgress = false;
        AsciiReaderCommands.abortPending = false;
        AsciiReaderCommands.cachedLockResult = false;
        AsciiReaderCommands.doSelect = false;
        this.releaseBusy();
        return this.connectReader(mConnectionInfo);
    }
    

    /**
     * Only releases the busy lock; queues and flags are reset on the next connect.
     */
    @Override
    public void disconnect() {
        this.releaseBusy();
    }
    
    /**
     * Unlike connect, keeps the static flags and capabilities. After a successful connection it
     * takes the busy lock and reads the current regulatory settings, and reports a region of "NA"
     * (in any letter case) as not configured.
     */
    @Override
    public RFIDResults reconnect(final String mConnectionInfo) {
    	AsciiReaderCommands.logger.log(Level.INFO,"ReConnect");
        this.eventQueue.clear();
        this.messageQueue.clear();
        this.responseBacklog.clear();
        this.settings.batchMode = false;
        RFIDResults ret = this.connectReader(mConnectionInfo);
        if (ret == RFIDResults.RFID_API_SUCCESS) {
            // If the lock cannot be taken, the method returns before the try block, so the finally
            // below never releases a lock it does not hold.
            if (!this.tryAcquireBusy()) {
                this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                final Command_SetRegulatory cmd = new Command_SetRegulatory();
                ret = this.getStatus("SetRegulatory", cmd);
                // This early return still goes through the finally block, so the busy lock is
                // released on every path after it is taken.
                if (ret == RFIDResults.RFID_API_SUCCESS && cmd.getregion().equalsIgnoreCase("NA")) {
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                }
            }
            catch (IOException e) {
            	AsciiReaderCommands.logger.log(Level.WARNING,"Exception occurred to reconnect", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
            finally {
                this.releaseBusy();
            }
        }
        AsciiReaderCommands.logger.log(Level.INFO,"ReConnect result : " + ret);
        return ret;
    }
}
