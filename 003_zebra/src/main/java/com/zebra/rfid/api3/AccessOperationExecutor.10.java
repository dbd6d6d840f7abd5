/*
 * Sends tag access and reader configuration commands over the ASCII command protocol and turns
 * each reply into an RFIDResults code. The four tag access methods share one flow. Each takes the
 * operation lock and sends an access filter when one is given. Only if that step succeeds does it
 * build a Command from the caller's ReadParams, send it and read the outcome with getStatus under
 * the command's name. The lock is released in finally. The other lock-taking methods use the same
 * lock, status and error mapping: a failed lock returns RFID_API_LOCK_ACQUIRE_FAILURE with nothing
 * sent, and an IOException becomes RFID_COMM_SEND_ERROR. The only state kept here between calls is
 * the list of queued access-sequence operations, capped at ten.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Overrides ReaderBase hooks; the lock, send, filter and status helpers called through this are
 * not defined here, so every reader round trip goes through the inherited ones.
 */
class AccessOperationExecutor extends ReaderBase {

    /**
     * Refers to the same Logger object as RFIDReader.logger, so a level set through either name
     * applies to both.
     */
    public static final Logger LOGGER = RFIDReader.logger;
    private int timeout = 5000;
    private CommandChannel connection;

    private BlockingQueue<IMsg> msgQueue = new LinkedBlockingQueue();
    private BlockingQueue<Object> batchQueue = new LinkedBlockingQueue();

    /**
     * Operations queued by addOperationToAccessSequence; additions stop once the size reaches ten,
     * so it never holds more than ten entries through that method.
     */
    private ArrayList<TagAccess.Sequence.Operation> mOperations = new ArrayList();
    private Integer mBatchId = null;

    /**
     * Sends an authenticate command built from eight values of params.authenticate. params and
     * params.authenticate are read without null checks, and a NullPointerException is not caught
     * here, though finally still releases the lock.
     */
    @Override
    protected RFIDResults performAuthenticate(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        LOGGER.log(java.util.logging.Level.INFO, "G2V2AuthenticateOperation");
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                // When a filter is given it is sent first; any non-success result skips the
                // authenticate command and becomes the method's result.
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_authenticate authenticateCommand = new Command_authenticate();
                    authenticateCommand.setMsgData(params.authenticate.getMsgData());
                    authenticateCommand.setMsgLen(params.authenticate.getMsgLen());
                    authenticateCommand.setcsi(params.authenticate.getCS());
                    authenticateCommand.setExcrespLen(params.authenticate.getExcrespLen());
                    authenticateCommand.setIncrespLen(params.authenticate.getIncrespLen());
                    authenticateCommand.setRespLength(params.authenticate.getRespLen());
                    authenticateCommand.setSentResp(params.authenticate.getSentResp());
                    authenticateCommand.setStoreResp(params.authenticate.getStoreResp());
                    // Criteria index 1 is set only in the branch where a filter was sent just
                    // before this command; without a filter no index is set on the command.
                    if (accessFilter != null) {
                        authenticateCommand.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(authenticateCommand);
                    // No command object is passed for getStatus to fill, unlike
                    // getUniqueTagReport; the returned code becomes the method's result.
                    result = this.getStatus("authenticate", (Command) null);
                }

                LOGGER.log(java.util.logging.Level.INFO, "G2V2AuthenticateOperation Result " + result);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in sending authenticate command", e);
                this.logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Sends a readbuffer command carrying the password, bit count and word pointer from
     * params.readBuffer, using the same filter-then-command flow as performAuthenticate.
     */
    @Override
    protected RFIDResults performReadBuffer(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        LOGGER.log(Level.INFO, "G2V2ReadBufferOperation");
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_readbuffer readBufferCommand = new Command_readbuffer();
                    readBufferCommand.setPassword(params.readBuffer.getPassword());
                    readBufferCommand.setbitcount(params.readBuffer.getBitCount());
                    readBufferCommand.setwordptr(params.readBuffer.getWordPtr());
                    if (accessFilter != null) {
                        readBufferCommand.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(readBufferCommand);
                    result = this.getStatus("readbuffer", (Command) null);
                }

                LOGGER.log(Level.INFO, "G2V2ReadBufferOperation result : " + result);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in sending readbuffer command", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Sends an untraceable command whose Param_UntraceableConfig is assembled from
     * params.untraceable, together with that object's password.
     */
    @Override
    protected RFIDResults performUntraceable(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        LOGGER.log(Level.INFO, "G2V2UntraceableOperation");
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Param_UntraceableConfig config = new Param_UntraceableConfig();
                    // The TID choice sets at most one flag: SHOW_TID, HIDE_SOME_TID and
                    // HIDE_ALL_TID each call their own setter, and any other value calls none,
                    // leaving the config as constructed. For example, HIDE_SOME_TID calls only
                    // sethidesometid(true).
                    if (params.untraceable.getTid() == UNTRACEABLE_TID.SHOW_TID) {
                        config.setshowtid(true);
                    }

                    if (params.untraceable.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID) {
                        config.sethidesometid(true);
                    }

                    if (params.untraceable.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID) {
                        config.sethidealltid(true);
                    }

                    // Range works the same way over two values: TOGGLE_RANGE sets togglerange,
                    // REDUCE_RANGE sets reducerange, and anything else sets neither. With
                    // HIDE_ALL_TID and REDUCE_RANGE the config gets hidealltid and reducerange
                    // true plus the fields copied below.
                    if (params.untraceable.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE) {
                        config.settogglerange(true);
                    }

                    if (params.untraceable.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE) {
                        config.setreducerange(true);
                    }

                    // These six values are copied as given on every call, whatever TID and range
                    // choices were made above.
                    config.setassertu(params.untraceable.getAssertu());
                    config.setshowepc(params.untraceable.getShowEpc());
                    config.sethideepc(params.untraceable.getHideEpc());
                    config.setshowuser(params.untraceable.getShowUser());
                    config.sethideuser(params.untraceable.getHideUser());
                    config.setepcLen(params.untraceable.getEpcLen());
                    Command_untraceable untraceableCommand = new Command_untraceable();
                    untraceableCommand.setPassword(params.untraceable.getPassword());
                    // The config is attached through the public UntraceableConfig field rather
                    // than a setter, and it must be in place before sendCommand below.
                    untraceableCommand.UntraceableConfig = config;
                    if (accessFilter != null) {
                        untraceableCommand.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(untraceableCommand);
                    result = this.getStatus("untraceable", (Command) null);
                }

                LOGGER.log(Level.INFO, "G2V2UntraceableOperation result : " + result);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in sending untraceable command", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Sends a crypto command built from nine values of params.crypto. These include the password,
     * block count, challenge, key id, profile, protection mode, offset and the include and exclude
     * custom values. It follows the same filter-then-command flow as the other access methods.
     */
    @Override
    protected RFIDResults performCrypto(int handle, ReadParams params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        LOGGER.log(java.util.logging.Level.INFO, "G2V2CryptoOperation");
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            RFIDResults result = RFIDResults.RFID_API_SUCCESS;
            try {
                this.logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    result = this.sendAccessFilter(accessFilter);
                }

                if (result == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto cryptoCommand = new Command_crypto();
                    cryptoCommand.setPassword(params.crypto.getPassword());
                    cryptoCommand.setbc(params.crypto.getBlockCount());
                    cryptoCommand.setChallenge(params.crypto.getChallenge());
                    cryptoCommand.setKeyId(params.crypto.getKeyId());
                    cryptoCommand.setProfile(params.crypto.getProfile());
                    cryptoCommand.setProtMode(params.crypto.getProtMode());
                    cryptoCommand.setOffset(params.crypto.getOffset());
                    cryptoCommand.setExcCustom(params.crypto.getExcCustom());
                    cryptoCommand.setIncCustom(params.crypto.getIncCustom());
                    if (accessFilter != null) {
                        cryptoCommand.setCriteriaIndex((short) 1);
                    }

                    this.sendCommand(cryptoCommand);
                    result = this.getStatus("crypto", (Command) null);
                }

                LOGGER.log(java.util.logging.Level.INFO, "G2V2CryptoOperation result : " + result);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in sending crypto command", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Drops the queued access operations and then sends an abort, returning the abort's status.
     * The access filter is not used.
     */
    @Override
    protected RFIDResults stopAccessSequence(int handle) {
        LOGGER.log(java.util.logging.Level.INFO, "StopAccessSequence");
        RFIDResults result;
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // clearAccessOperations runs before the abort is sent, so even when sending fails
                // with an IOException the clearing has already happened.
                this.clearAccessOperations();
                this.sendCommand(new Command_abort());
                result = this.getStatus("abort", (Command) null);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in sending abort(stopaccess) command", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults setAntennaConfig(int handle, int value) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Applies one level to this logger and to RFIDReader's memoryHandler and logHandler.
     * setPushLevel makes the memory handler push its buffer when a record at that level or above
     * is published. It takes no lock and always returns success.
     */
    @Override
    public RFIDResults setLogLevel(int handle, Level level) {
        LOGGER.setLevel(level);
        RFIDReader.memoryHandler.setPushLevel(level);
        RFIDReader.memoryHandler.setLevel(level);
        RFIDReader.logHandler.setLevel(level);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Queries the reader's current unique-report setting and writes the answer into settings[0].
     * Callers must pass an array with at least one element; an empty or null array throws outside
     * the IOException catch, though the lock is still released.
     */
    @Override
    public RFIDResults getUniqueTagReport(int handle, UNIQUE_TAG_REPORT_SETTING[] settings) {
        LOGGER.log(java.util.logging.Level.INFO, "GetUniqueTagReport");
        RFIDResults result;
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                // Asks for the CURRENT configuration of the setuniquereport command; the reply is
                // read by the getStatus call below.
                this.sendConfigCommand(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);
                Command_setuniquereport uniqueReportCommand = new Command_setuniquereport();
                // Here getStatus receives a fresh command object, whose enable and disable flags
                // are read afterwards. settings[0] is written only on success and only if one flag
                // is set, with enable checked first. For example, success with neither flag set
                // leaves the caller's value unchanged.
                if ((result = this.getStatus("setuniquereport", uniqueReportCommand)) == RFIDResults.RFID_API_SUCCESS) {
                    if (uniqueReportCommand.getenable()) {
                        settings[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
                    } else if (uniqueReportCommand.getdisable()) {
                        settings[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
                    }
                }

                LOGGER.log(java.util.logging.Level.INFO, "GetUniqueTagReport result : " + result);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in fetching uniqueReport settings", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Writes attribute 1664, type "B", at offset 0 through setAttribute. The value is "1" for
     * BARCODE_MODE and "0" for any other mode, null included. No operation lock is taken here, and
     * setAttribute's result is returned as is.
     */
    @Override
    public RFIDResults setTriggerMode(int handle, ENUM_TRIGGER_MODE mode) {
        SetAttribute attribute = new SetAttribute();
        attribute.setAttnum(1664);
        attribute.setAtttype("B");
        if (mode == ENUM_TRIGGER_MODE.BARCODE_MODE) {
            attribute.setAttvalue("1");
        } else {
            attribute.setAttvalue("0");
        }

        attribute.setOffset(0);
        return this.setAttribute(handle, attribute);
    }

    /**
     * Enables or disables unique tag reporting with one setuniquereport command that carries only
     * the matching flag.
     */
    @Override
    public RFIDResults setUniqueTagReport(int handle, boolean enable) {
        LOGGER.log(java.util.logging.Level.INFO, "SetUniqueTagReport");
        RFIDResults result;
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                if (enable) {
                    Command_setuniquereport enableCommand;
                    (enableCommand = new Command_setuniquereport()).setenable(true);
                    this.sendCommand(enableCommand);
                    result = this.getStatus("setuniquereport", (Command) null);
                } else {
                    Command_setuniquereport disableCommand;
                    (disableCommand = new Command_setuniquereport()).setdisable(true);
                    this.sendCommand(disableCommand);
                    // The purge is sent only when the disable succeeded, and then the method's
                    // result is the purge status. A successful disable followed by a failed purge
                    // therefore reports the purge failure.
                    if ((result = this.getStatus("setuniquereport", (Command) null)) == RFIDResults.RFID_API_SUCCESS) {
                        // Disabling unique reporting also purges the tags held on the reader
                        this.sendCommand(new Command_PurgeTags());
                        result = this.getStatus("PurgeTags", (Command) null);
                    }
                }

                LOGGER.log(java.util.logging.Level.INFO, "SetUniqueTagReport result : " + result);
            } catch (IOException e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in sending command", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * Queues an operation locally without contacting the reader; the operation is not checked, so
     * null is stored like any other value.
     */
    @Override
    protected RFIDResults addOperationToAccessSequence(int handle, TagAccess.Sequence.Operation operation) {
        LOGGER.log(java.util.logging.Level.INFO, "AddOperationToAccessSequence");
        RFIDResults result;
        if (this.acquireOperationLock()) {
            this.logError(RFIDResults.RFID_API_SUCCESS, "");

            try {
                result = RFIDResults.RFID_API_SUCCESS;
                // Size cap example: with nine queued the operation is added, making ten; with ten
                // queued the call returns RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and the list stays
                // unchanged.
                if (this.mOperations.size() < 10) {
                    this.mOperations.add(operation);
                } else {
                    result = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                }

                LOGGER.log(java.util.logging.Level.INFO, "AddOperationToAccessSequence result : " + result);
            } catch (Exception e) {
                LOGGER.log(java.util.logging.Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", e);
                e.printStackTrace();
                result = RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                this.releaseOperationLock();
            }

            return result;
        } else {
            this.logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
}
