/*
 * Carries out reader operations as text commands: four Gen2v2 tag operations (authenticate, read
 * buffer, untraceable, crypto), unique tag report settings, trigger mode, log levels, and an
 * in-memory list of access sequence operations. Every method that sends a command first takes the
 * busy lock through tryAcquireBusy, and the else branch returns RFID_API_LOCK_ACQUIRE_FAILURE when
 * the lock is held. It then builds a command object, calls sendCommand, and returns the status
 * that getStatus reads for that command name, releasing the lock in a finally block on every exit.
 * An IOException during a send is mapped to RFID_COMM_SEND_ERROR. The access sequence list lives
 * only in this instance: it is capped at ten entries, edited under the lock, and emptied before an
 * abort is sent.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_authenticate;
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

class AsciiReaderCommands extends ReaderBase {
    /**
     * This flag and the four below are static, so a single value is shared by every instance of
     * the class in the process.
     */
    protected static boolean debugEnabled = false;
    /**
     * This is the same Logger object as RFIDReader.logger, so the level that setLogLevel sets
     * applies to both.
     */
    public static final Logger logger = RFIDReader.logger;
    protected static boolean accessActive = false;
    protected static boolean abortRequested = false;
    protected static boolean blockEraseInProgress = false;
    protected static boolean abortPending = false;
    /**
     * This is a per-instance flag: readTagId sets it to true before its TID read, and nothing in
     * this code resets it.
     */
    private boolean inventoryFilterActive = false;
    /**
     * Both queues are static with a fixed capacity of ten, shared by all instances. Once ten
     * responses are held, put blocks and offer fails until an element is taken.
     */
    protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue(10);
    protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue(10);
    private ResponseDispatcher settings;
    /**
     * Holds operations queued for the access sequence. addOperationToAccessSequence caps the list
     * at ten, while deleteOperationFromAccessSequence and stopAccessSequence shrink it. Nothing
     * here sends the list to the reader.
     */
    private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<>();


    @Override
    protected RFIDResults authenticate(int antennaID, Gen2v2Operation gen2v2Access, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){

        logger.log(Level.INFO, "G2V2AuthenticateOperation");
        // Guards the call with the busy lock. If another command holds it, nothing is sent and the
        // else branch returns RFID_API_LOCK_ACQUIRE_FAILURE. Once taken, the lock is released by
        // finally on every path, including exceptions not caught here.
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // The filter is sent first as its own command. If its status is not success, the
                // authenticate command is skipped and the filter's result is returned unchanged.
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_authenticate authenticate = new Command_authenticate();
                    // Each authenticate parameter is copied verbatim from authenticateParams. If
                    // that object is null, a NullPointerException escapes, because the catch
                    // handles only IOException, although finally still releases the lock.
                    authenticate.setMsgData(gen2v2Access.authenticateParams.getMsgData());
                    authenticate.setMsgLen(gen2v2Access.authenticateParams.getMsgLen());
                    authenticate.setcsi(gen2v2Access.authenticateParams.getCS());
                    authenticate.setExcrespLen(gen2v2Access.authenticateParams.getExcrespLen());
                    authenticate.setIncrespLen(gen2v2Access.authenticateParams.getIncrespLen());
                    authenticate.setRespLength(gen2v2Access.authenticateParams.getRespLen());
                    authenticate.setSentResp(gen2v2Access.authenticateParams.getSentResp());
                    authenticate.setStoreResp(gen2v2Access.authenticateParams.getStoreResp());
                    // Criteria index 1 is set only when a filter was sent above; without a filter
                    // the command keeps its default index.
                    if (accessFilter != null) {
                        authenticate.setCriteriaIndex((short) 1);
                    }
                    this.sendCommand(authenticate);
                    // The status read by name after the send becomes the result. Passing null
                    // differs from getUniqueTagReport, which passes a command object and reads its
                    // fields afterwards.
                    result = this.getStatus("authenticate", (Command) null);
                }
                logger.log(Level.INFO, "G2V2AuthenticateOperation Result " + result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending authenticate command", e);
                // On this path the send error is also recorded through logError, not only written
                // to the logger as in the three Gen2v2 methods below.
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults readBuffer(int antennaID, Gen2v2Operation gen2v2Access, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){

        logger.log(Level.INFO, "G2V2ReadBufferOperation");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                // Follows the same filter-then-command order as authenticate: a failed filter
                // status skips the readbuffer command and is returned as is.
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_readbuffer readbuffer = new Command_readbuffer();
                    // Password, bit count and word pointer are passed straight through from
                    // readBufferParams, with no range checks here.
                    readbuffer.setPassword(gen2v2Access.readBufferParams.getPassword());
                    readbuffer.setbitcount(gen2v2Access.readBufferParams.getBitCount());
                    readbuffer.setwordptr(gen2v2Access.readBufferParams.getWordPtr());
                    if (accessFilter != null) {
                        readbuffer.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(readbuffer);
                    result = this.getStatus("readbuffer", (Command) null);
                }
                logger.log(Level.INFO, "G2V2ReadBufferOperation result : " + result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending readbuffer command", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults untraceable(int antennaID, Gen2v2Operation gen2v2Access, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){

        logger.log(Level.INFO, "G2V2UntraceableOperation");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Param_UntraceableConfig untraceableConfig = new Param_UntraceableConfig();
                    // The TID enum sets at most one of three flags. For example, HIDE_SOME_TID
                    // sets only hidesometid. A value other than SHOW_TID, HIDE_SOME_TID or
                    // HIDE_ALL_TID leaves all three false.
                    if (gen2v2Access.untraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID) {
                        untraceableConfig.setshowtid(true);
                    }

                    if (gen2v2Access.untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID) {
                        untraceableConfig.sethidesometid(true);
                    }

                    if (gen2v2Access.untraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID) {
                        untraceableConfig.sethidealltid(true);
                    }

                    // Range works the same way: TOGGLE_RANGE or REDUCE_RANGE sets its one flag,
                    // and any other value leaves both clear.
                    if (gen2v2Access.untraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE) {
                        untraceableConfig.settogglerange(true);
                    }

                    if (gen2v2Access.untraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE) {
                        untraceableConfig.setreducerange(true);
                    }

                    // The remaining flags and the EPC length are copied without any mapping.
                    untraceableConfig.setassertu(gen2v2Access.untraceableParams.getAssertu());
                    untraceableConfig.setshowepc(gen2v2Access.untraceableParams.getShowEpc());
                    untraceableConfig.sethideepc(gen2v2Access.untraceableParams.getHideEpc());
                    untraceableConfig.setshowuser(gen2v2Access.untraceableParams.getShowUser());
                    untraceableConfig.sethideuser(gen2v2Access.untraceableParams.getHideUser());
                    untraceableConfig.setepcLen(gen2v2Access.untraceableParams.getEpcLen());
                    Command_untraceable untraceable = new Command_untraceable();
                    untraceable.setPassword(gen2v2Access.untraceableParams.getPassword());
                    // The config is attached through the public field, while the password is set
                    // on the command itself.
                    untraceable.UntraceableConfig = untraceableConfig;
                    if (accessFilter != null) {
                        untraceable.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(untraceable);
                    result = this.getStatus("untraceable", (Command) null);
                }
                logger.log(Level.INFO, "G2V2UntraceableOperation result : " + result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending untraceable command", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults crypto(int antennaID, Gen2v2Operation gen2v2Access, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){

        logger.log(Level.INFO, "G2V2CryptoOperation");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                RFIDResults result = RFIDResults.RFID_API_SUCCESS;
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto crypto = new Command_crypto();
                    // Password, block count, challenge, key ID, profile, protection mode, offset
                    // and the two custom values all pass through unchanged from cryptoParams.
                    crypto.setPassword(gen2v2Access.cryptoParams.getPassword());
                    crypto.setbc(gen2v2Access.cryptoParams.getBlockCount());
                    crypto.setChallenge(gen2v2Access.cryptoParams.getChallenge());
                    crypto.setKeyId(gen2v2Access.cryptoParams.getKeyId());
                    crypto.setProfile(gen2v2Access.cryptoParams.getProfile());
                    crypto.setProtMode(gen2v2Access.cryptoParams.getProtMode());
                    crypto.setOffset(gen2v2Access.cryptoParams.getOffset());
                    crypto.setExcCustom(gen2v2Access.cryptoParams.getExcCustom());
                    crypto.setIncCustom(gen2v2Access.cryptoParams.getIncCustom());
                    if (accessFilter != null) {
                        crypto.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(crypto);
                    result = this.getStatus("crypto", (Command) null);
                }
                logger.log(Level.INFO, "G2V2CryptoOperation result : " + result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending crypto command", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults stopAccessSequence(int antennaId){
        logger.log(Level.INFO, "StopAccessSequence");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // The local list is emptied before the abort is sent, so it stays empty even when
                // sending the abort throws an IOException.
                clearAccessSequence();
                this.sendCommand(new Command_abort());
                return this.getStatus("abort", (Command) null);
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults acknowledge(int i, int i1) {
        // Returns success for any arguments, without contacting the reader or changing any state.
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults setLogLevel(int i, Level logLevel) {
        // The first argument is ignored. The level is applied to the shared logger, to
        // RFIDReader's memory handler as both its level and its push level, and to its log
        // handler. Because the two memory handler levels are equal, every record the memory
        // handler accepts also triggers a push.
        logger.setLevel(logLevel);
        RFIDReader.memoryHandler.setPushLevel(logLevel);
        RFIDReader.memoryHandler.setLevel(logLevel);
        RFIDReader.logHandler.setLevel(logLevel);
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults getUniqueTagReport(int antennaId,UNIQUE_TAG_REPORT_SETTING[] unique_tag_report_setting) {

        logger.log(Level.INFO, "GetUniqueTagReport");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // Asks for the CURRENT configuration of the unique report setting. getStatus then
                // receives a fresh command object, and that object's enable and disable flags are
                // read as the reported setting.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
                Command_setuniquereport setuniquereport = new Command_setuniquereport();
                RFIDResults result = getStatus("setuniquereport", setuniquereport);
                if (result == RFIDResults.RFID_API_SUCCESS) {
                    // Only index 0 of the caller's array is written, and only on success. If
                    // neither flag is set, the slot keeps whatever the caller put there. An empty
                    // array throws ArrayIndexOutOfBoundsException here, which is not caught,
                    // though the lock is still released.
                    if (setuniquereport.getenable()) {
                        unique_tag_report_setting[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    } else if (setuniquereport.getdisable()) {
                        unique_tag_report_setting[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
                    }
                }
                logger.log(Level.INFO, "GetUniqueTagReport result : " + result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults setTriggerMode(int readerID, ENUM_TRIGGER_MODE enum_trigger_mode) {
        // attribute 1664 holds the trigger mode: "1" for barcode, "0" otherwise
        SetAttribute trigsetAtt = new SetAttribute();
        trigsetAtt.setAttnum(1664);
        trigsetAtt.setAtttype("B");
        if (enum_trigger_mode == ENUM_TRIGGER_MODE.BARCODE_MODE) {
            trigsetAtt.setAttvalue("1");
        } else {
            trigsetAtt.setAttvalue("0");
        }
        // No busy lock is taken in this method itself; the write goes through setAttribute, and
        // its result is returned directly.
        trigsetAtt.setOffset(0);
        return setAttribute(readerID, trigsetAtt);
    }

    @Override
    public RFIDResults setUniqueTagReport(int antennaId, boolean enable) {
        logger.log(Level.INFO, "SetUniqueTagReport");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                RFIDResults result;
                // The enable path sends only the enable command, and its status is the result.
                if (enable) {
                    Command_setuniquereport cmd_setuniquereport = new Command_setuniquereport();
                    cmd_setuniquereport.setenable(true);
                    this.sendCommand(cmd_setuniquereport);
                    result = this.getStatus("setuniquereport", (Command) null);
                } else {
                    Command_setuniquereport cmd_setuniquereport = new Command_setuniquereport();
                    cmd_setuniquereport.setdisable(true);
                    this.sendCommand(cmd_setuniquereport);
                    result = this.getStatus("setuniquereport", (Command) null);
                    // PurgeTags is sent only after the disable succeeds. The purge status then
                    // replaces the result, so a successful disable followed by a failed purge
                    // returns the purge failure.
                    if (result == RFIDResults.RFID_API_SUCCESS) {
                        Command_PurgeTags purgeTags = new Command_PurgeTags();
                        this.sendCommand(purgeTags);
                        result = this.getStatus("PurgeTags", (Command) null);
                    }

                }
                logger.log(Level.INFO, "SetUniqueTagReport result : " + result);
                return result;
            } catch (IOException e) {
                logger.log(Level.WARNING, "IO Error occurred in sending command", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseBusy();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults addOperationToAccessSequence(int antennaID, TagAccess.Sequence.Operation operation) {

        logger.log(Level.INFO, "AddOperationToAccessSequence");
        if(tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                // The list holds at most ten operations. With ten already queued, the eleventh
                // call adds nothing and returns RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED. The
                // operation is stored by reference, and a null operation is accepted.
                if (accessOperations.size() < 10) {
                    this.accessOperations.add(operation);
                } else {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }

                logger.log(Level.INFO, "AddOperationToAccessSequence result : " + result);

                return result;
            } catch (Exception e) {
                logger.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        }
        else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    protected RFIDResults deleteOperationFromAccessSequence(int antennaID, int index ) {

        logger.log(Level.INFO, "DeleteOperationFromAccessSequence");
        if (tryAcquireBusy()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                // Index -1 clears the whole list. An index of 0 or more removes that position and
                // shifts later entries down, so removing 1 from [A,B,C] leaves [A,C]. Any other
                // negative index changes nothing and still returns success.
                if (index == -1) {
                    clearAccessSequence();
                } else if (index >= 0) {
                    // An index at or past the list size makes ArrayList.remove throw
                    // IndexOutOfBoundsException, which the catch below turns into
                    // RFID_COMM_SEND_ERROR.
                    accessOperations.remove(index);
                }
                logger.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + result);
                return result;
            } catch (Exception e) {
                logger.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", e);
                e.printStackTrace();
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseBusy();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }


    /**
     * Empties accessOperations by removing from the last index down, so no element shifts during
     * the loop. It takes no lock itself; both callers shown already hold the busy lock.
     */
    private void clearAccessSequence(){

        if(!accessOperations.isEmpty())
        {
            for (int i = accessOperations.size() - 1 ; i >= 0 ; i--)
            {
                accessOperations.remove(i);
            }
        }
    }
    /*
      Readies a tag for a synchronous read/write operation: builds an access criteria
      matching the given tag ID (EPC bank, or TID bank when isId is set) and sends it.
     */
    private RFIDResults sendAccessFilter(String tagid, boolean isId) {
        logger.log(Level.INFO, "sendAccessFilter");

        // Four criteria slots are allocated, but only slot 0 is filled; the other three stay null
        // in the command.
        Param_Accesscriteria[] criteria = new Param_Accesscriteria[4];

       Param_Accesscriteria c = new Param_Accesscriteria();
        // The tag ID text is parsed by ASCIIUtil as hex into the byte array that the filter must
        // match.
        c.setfilter1data((byte[]) ((byte[])(ASCIIUtil.ParseArrayFromString(tagid, "byteArray", "Hex"))));
        // The mask has one byte per character of tagid, not per parsed byte. Each byte is filled
        // with Character.digit('F', 16), which is 15, so a 24-character ID gives 24 mask bytes of
        // 15.
        byte[] mask = new byte[tagid.length()];
        c.setfilter1domatch(true);
        c.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
        Arrays.fill(mask, (byte)Character.digit('F', 16));
        c.setfilter1mask(mask);
        // EPC matching starts at position 2. When isId is set, both the bank and the start
        // position are overridden, to TID and 0.
        c.setfilter1maskstartpos((short)2);
        if (isId) {
            c.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
            c.setfilter1maskstartpos((short)0);
        }

        // The match length is the character count divided by four, with integer truncation. For
        // example, 24 characters give 6, and 26 characters also give 6. The same rule applies to
        // both banks.
        c.setfilter1matchlength((short)(mask.length / 4));

        Command_SetAccessCriteria setCriteria = new Command_SetAccessCriteria();
        criteria[0] = c;
        setCriteria.AccessFilterRecord = criteria;

        // A failed send is only logged; the method still reads and returns the SetAccessCriteria
        // status.
        try {
            this.sendCommand(setCriteria);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", e);
            e.printStackTrace();
        }

        return this.getStatus("SetAccessCriteria", (Command) null);
    }



    /**
     * Reads the TID bank of the tag named by tagId and returns the data as text. The read params
     * are set to count 0 and offset 0, readTagMemory fills td, and td's memory bank data is
     * returned.
     */
    private String readTagId(String tagId){
        TagData td = new TagData();
        // ReadAccessParams is an inner class, so a temporary TagAccess instance is needed to
        // construct it.
        TagAccess.ReadAccessParams readParams = new TagAccess().new ReadAccessParams();
        AccessOperationParams aop = new AccessOperationParams();
        aop.operationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        aop.readParams = readParams;
        // read operation
        TagAccess.ReadAccessParams ops = readParams;
        ops.setCount(0);
        ops.setOffset(0);
        ops.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
        // The flag is set before the read and left true afterwards.
        inventoryFilterActive = true;
        // Antenna 1, the tag ID and the prepared params are passed, and td receives the read data.
        // The result code of readTagMemory is not kept, so the returned string is whatever td
        // holds after the call.
        readTagMemory(1, tagId, aop, null, null, null, td, null, 0, false, null, true, false);
        String accessReadData = td.getMemoryBankData();
        return accessReadData;
    }

}
