/*
 * Wraps tag access requests (read, write, kill, lock, block write, block erase, block permalock,
 * recommission and single-field writes) in argument checks and result checking, then hands each
 * one to AccessDispatcher. Each public operation validates its inputs and builds an
 * AccessOperation holding an operation code and one of the params objects defined below. It then
 * calls the dispatcher with deviceID and the native parameters, and passes any non-success result
 * to ResultChecker. Wait variants target one tag by its ID string, while Event variants send an
 * empty ID together with an AccessFilter. init must run before any dispatching call, because each
 * dispatch reads nativeParams. The Sequence inner class keeps a local operation list that changes
 * only after the dispatcher reports success.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

import java.util.ArrayList;

/**
 * \brief All the tag access related functionalities available. Read, Write, Kill, Lock, BlockWrite, BlockErase, BlockPermalock,
 * Recommission, NXP and Impinj tag operations are available. Also implemented sequence operations support.
 */
public class TagAccess {

    /**
     * Created in the constructor and bound to this instance; when a sequence is performed it reads
     * nativeParams back through that binding.
     */
    public Sequence               OperationSequence;
    /**
     * Receives the same native parameters in init, and Sequence.Operation creates its NXP
     * parameter objects through this field, so building an Operation would throw
     * NullPointerException if it were null.
     */
    public NXP                    NXP;
    /**
     * Also receives the native parameters in init, and Sequence.Operation creates its Impinj
     * parameter objects through this field, so it has to be non-null whenever an Operation is
     * built.
     */
    public Impinj                 Impinj;
    /**
     * Identifies the reader in every dispatch, stopAccess, getLastAccessResult and ResultChecker
     * call made outside Sequence; this class only reads it.
     */
    int                           deviceID;
    /**
     * Holds the context built by the most recent readWait or blockPermalockWait call; each of
     * those calls replaces it, and every other operation passes null as its context instead.
     */
    AccessContext accessContext = null;
    /**
     * Chooses between extended and basic response holders when a context is built and is forwarded
     * to each dispatch; the constructor copies its value into the sequence and helpers once, so
     * later changes here do not reach those copies.
     */
    boolean isExtended;

    /**
     * Builds the sequence and the two helpers, each bound to this instance; isExtended still has
     * its default value false here, so false is what each of them receives.
     */
    public TagAccess(){
        OperationSequence = new Sequence(this);
        OperationSequence.sequenceFlag = isExtended;
        NXP = new NXP(this);
        NXP.isExtended = isExtended;
        Impinj = new Impinj(this);
        Impinj.isExtended = isExtended;
    }

    /**
     * Runs when the garbage collector finalizes this object and drops the reference to the last
     * access context.
     */
    @Override
    protected void finalize()
    {
        clearContext();
    }
    /**
     * Releases the access context by setting the field to null; calling it again when the field is
     * already null changes nothing.
     */
    void clearContext()
    {
        if (accessContext != null)
        {
            accessContext = null;
        }
    }

    /**
     * Set only by init; every dispatch call dereferences it through getParams, so calling a
     * dispatching operation before init throws NullPointerException.
     */
    NativeParams nativeParams;
    /**
     * Stores the native parameters and forwards the same object to both the NXP and the Impinj
     * helper, so all three share one parameter source.
     */
    public void init(NativeParams nativeLibParams) {
        nativeParams = nativeLibParams;
        NXP.init(nativeLibParams);
        Impinj.init(nativeLibParams);
        }

    /**
     * Reads one tag synchronously and returns the data in a fresh TagData. It validates the ID and
     * params, builds a new access context whose response holder matches isExtended, and gives both
     * the TagData and the context to the dispatcher. On success that TagData is returned; on
     * failure the result goes to ResultChecker, and null comes back only if that check returns
     * without throwing.
     */
    public TagData readWait(String tagID, ReadAccessParams readAccessParams, AntennaInfo antennaInfo, boolean bPrefilter) throws InvalidUsageException, OperationFailureException
    {
        // Arguments are checked in a fixed order, so a null ID reports ERROR_PARAMETER_NULL for
        // tagID even when readAccessParams is null as well.
        if (tagID == null)
            throw new InvalidUsageException("ReadWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("ReadWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        // Odd lengths are rejected: a 24-character ID gives 24 % 2 = 0 and passes, while a
        // 23-character ID gives 1 and throws ERROR_PARAMETER_LENGTH_INVALID before any dispatch.
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("ReadWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null == readAccessParams)
            throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");

        // A new TagData is created on each call rather than taken from the caller, so each
        // successful read returns a distinct object.
        TagData tagData = new TagData();
        AccessOperation  accessOperation = new AccessOperation();

        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        accessOperation.readParams = readAccessParams;
        // The new context is stored in the shared field, replacing any context left by an earlier
        // readWait or blockPermalockWait on this instance.
        accessContext = new AccessContext();
        accessContext.tagInfoBuffer = new TagInfoBuffer();
        accessContext.responseHolder=new ResponseHolder();
        // Only one response holder is filled in: extended mode gets an ExtendedResponse with start
        // and end time objects, basic mode gets a BasicResponse, and the other holder stays unset.
        if(isExtended) {
            accessContext.responseHolder.extendedResponse=new ExtendedResponse();
            accessContext.responseHolder.extendedResponse.startTime=new SYSTEMTIME();
            accessContext.responseHolder.extendedResponse.endTime=new SYSTEMTIME();
        } else {
            accessContext.responseHolder.basicResponse=new BasicResponse();
        }
        accessContext.timing = new SYSTEMTIME();
        accessContext.readAuxData = new ReadAuxData();

        // bPrefilter is forwarded, while the TID prefilter flag is fixed to false; the filter and
        // trigger slots are null because the tag is chosen by its ID.
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null, antennaInfo, null,tagData, accessContext, nativeParams.getParams(), isExtended, bPrefilter, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return tagData;
        }
        // Reached only on a non-success result; every result check in this class passes true as
        // the last argument.
        ResultChecker.checkResult(deviceID, "ReadWait", results, true);
        // Returned only when checkResult comes back without throwing for a non-success result.
        return null;
    }
    /**
     * Convenience overload that reads without prefiltering by passing false for bPrefilter.
     */
    public TagData readWait(String tagID, ReadAccessParams readAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
        return readWait(tagID, readAccessParams, antennaInfo, false);
    }

    /**
     * Reads the tags selected by accessFilter instead of a single ID. It sends an empty tag ID and
     * passes null for both the TagData and the context, so this method itself returns no tag data;
     * only readAccessParams is validated.
     */
    public void readEvent(ReadAccessParams readAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (readAccessParams == null)
            throw new InvalidUsageException("ReadEvent - readAccessParams", "ERROR_PARAMETER_NULL");
        // Stays null, so the dispatcher receives no TagData from this call.
        TagData  tagData = null;
        AccessOperation accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        accessOperation.readParams = readAccessParams;
        // Event variants never prefilter: both flags are false, and the filter decides which tags
        // are affected.
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, tagData, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "ReadEvent ", results, true);
    }

    /**
     * Writes data to one tag identified by tagID, validating the ID and the write params before
     * dispatching. The caller's TagData, or a new one when null is given, goes to the dispatcher;
     * unlike readWait, no access context is built. bPrefilter and bTIDPrefilter are forwarded
     * unchanged.
     */
    public void writeWait(String tagID, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo, TagData data, boolean bPrefilter, boolean bTIDPrefilter) throws InvalidUsageException, OperationFailureException {
        if (tagID == null)
            throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null == writeAccessParams)
            throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
        // The data checks come after the params null check, because each of them reads from
        // writeAccessParams.
        if (null == writeAccessParams.getWriteData())
            throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        if (0 == writeAccessParams.getWriteDataLength())
            throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
        // writeDataLength counts 2-byte units, so the array must hold at least twice that many
        // bytes: a length of 4 needs 8 bytes, a 6-byte array throws
        // ERROR_PARAMETER_LENGTH_INVALID, and a 10-byte array passes.
        if (writeAccessParams.getWriteData().length < writeAccessParams.getWriteDataLength()*2)
            throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
        // Both WriteAccessParams constructors default writeRetries to 1, so this check rejects
        // only a value below 1 set later through setWriteRetries.
        if (writeAccessParams.getWriteRetries() < 1)
            throw new InvalidUsageException("WriteWait - writeAccessParams.WriteRetries", "ERROR_PARAMETER_LENGTH_INVALID");

        // The replacement is local, so a caller that passes null keeps no reference to the object
        // handed to the dispatcher.
        if (null == data)
            data = new TagData();
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        accessOperation.writeParams = writeAccessParams;

        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null,  antennaInfo, null,data,null, nativeParams.getParams(), isExtended, bPrefilter, bTIDPrefilter);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "WriteWait", results, true);
    }

    /**
     * Delegates with both prefilter flags set to false.
     */
    public void writeWait(String tagID, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo, TagData tagData) throws InvalidUsageException, OperationFailureException {
        writeWait( tagID, writeAccessParams, antennaInfo, tagData, false, false);
    }

    /**
     * Writes to the tags selected by accessFilter, sending an empty tag ID and no TagData. Only
     * three checks run here, covering null params, null data and zero length; the byte-count and
     * retry checks of writeWait are not part of this path.
     */
    public void writeEvent(WriteAccessParams writeAccessParams, AccessFilter accessFilter,  AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
        if (null == writeAccessParams)
            throw new InvalidUsageException("WriteEvent - writeAccessParams", "ERROR_PARAMETER_NULL");
        if (null == writeAccessParams.getWriteData())
            throw new InvalidUsageException("WriteEvent - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        if (0 == writeAccessParams.getWriteDataLength())
            throw new InvalidUsageException("WriteEvent - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        accessOperation.writeParams = writeAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, null, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "WriteEvent", results, true);
    }

    /**
     * Kills one tag by ID using the given kill params. The ID checks match readWait, and the call
     * is dispatched without TagData or a context, so nothing is returned on success.
     */
    public void killWait(String tagID, KillAccessParams killAccessParams, AntennaInfo antennaInfo, boolean bPrefilter) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("KillWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("KillWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("KillWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null ==killAccessParams)
            throw new InvalidUsageException("KillWait - killAccessParams", "ERROR_PARAMETER_NULL");

        AccessOperation  accessOperation = new AccessOperation();

        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        accessOperation.killParams = killAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null,  antennaInfo, null, null, null, nativeParams.getParams(),  isExtended,bPrefilter, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "KillWait", results, true);
    }

    /**
     * Delegates with bPrefilter set to false.
     */
    public void killWait(String tagID, KillAccessParams killAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        killWait( tagID, killAccessParams, antennaInfo, false);
    }

    /**
     * Kill counterpart of readEvent: it sends an empty ID with the caller's filter and no TagData,
     * and only the params are checked for null.
     */
    public void killEvent(KillAccessParams killAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == killAccessParams)
            throw new InvalidUsageException("KillEvent - killAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        accessOperation.killParams = killAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, null, null, nativeParams.getParams(),  isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "KillEvent", results, true);
    }

    /**
     * Applies the privileges in lockAccessParams to one tag identified by ID; the params carry a
     * privilege array indexed by LOCK_DATA_FIELD ordinals to the dispatcher.
     */
    public void lockWait(String tagID, LockAccessParams lockAccessParams, AntennaInfo antennaInfo, boolean bPrefilter) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("LockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("LockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null ==lockAccessParams)
            throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        accessOperation.lockParams = lockAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null, antennaInfo, null, null, null, nativeParams.getParams(), isExtended, bPrefilter, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "LockWait", results, true);
    }
    /**
     * Delegates with bPrefilter set to false.
     */
    public void lockWait(String tagID, LockAccessParams lockAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        lockWait( tagID, lockAccessParams, antennaInfo, false);

    }

    /**
     * Lock counterpart of readEvent: it sends an empty ID, the caller's filter and no TagData.
     */
    public void lockEvent(LockAccessParams lockAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == lockAccessParams)
            throw new InvalidUsageException("LockEvent - lockAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        accessOperation.lockParams = lockAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, null, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "LockEvent", results, true);
    }

    /**
     * Same flow as writeWait but with the BLOCK_WRITE operation code. Here the zero-length test
     * runs before the null-data test, so params with a null array and a length of 0 report
     * ERROR_PARAM_ZERO_LENGTH, whereas writeWait reports ERROR_PARAMETER_NULL for the same input.
     */
    public void blockWriteWait(String tagID, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo, TagData data, boolean bPrefilter, boolean bTIDPrefilter) throws InvalidUsageException, OperationFailureException {
        if (null == tagID)
            throw new InvalidUsageException("BlockWriteWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("BlockWriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("BlockWriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null == writeAccessParams)
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams", "ERROR_PARAMETER_NULL");

        if (0 == writeAccessParams.getWriteDataLength())
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
        if (null == writeAccessParams.getWriteData())
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        // With a writeDataLength of 3 the array needs at least 6 bytes; a 5-byte array is rejected
        // here.
        if (writeAccessParams.getWriteData().length < writeAccessParams.getWriteDataLength() * 2)
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
        // Both constructors of WriteAccessParams set retries to 1, so only a later setWriteRetries
        // with 0 or a negative value fails this test.
        if (writeAccessParams.getWriteRetries() < 1)
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams.WriteRetries", "ERROR_PARAMETER_LENGTH_INVALID");
        // As in writeWait, a TagData created here stays local to the call.
        if (null == data)
            data = new TagData();
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        accessOperation.writeParams = writeAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null, antennaInfo, null, data, null, nativeParams.getParams(), isExtended, bPrefilter, bTIDPrefilter);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            return;
        }
        ResultChecker.checkResult(deviceID, "BlockWriteWait", results, true);
    }
    /**
     * Delegates with both prefilter flags set to false.
     */
    public void blockWriteWait(String tagID, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo, TagData tagData) throws InvalidUsageException, OperationFailureException {
        blockWriteWait( tagID, writeAccessParams,  antennaInfo, tagData, false, false);
    }

    /**
     * Block-write counterpart of writeEvent, with the same three checks, an empty ID, the caller's
     * filter and no TagData.
     */
    public void blockWriteEvent(WriteAccessParams writeAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == writeAccessParams)
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams", "ERROR_PARAMETER_NULL");
        if (null == writeAccessParams.getWriteData())
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        if (0 == writeAccessParams.getWriteDataLength())
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        AccessOperation  accessOperation = new AccessOperation();

        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        accessOperation.writeParams = writeAccessParams;

        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, null,null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "BlockWriteEvent", results, true);
    }


    /**
     * Erases a range on one tag. The range comes from blockEraseAccessParams, whose byte fields
     * can be set directly or through the 2-byte-unit setters. A TagData is created when null is
     * given, bPrefilter is forwarded, and the TID flag is fixed to false.
     */
    public void blockEraseWait(String tagID, BlockEraseAccessParams blockEraseAccessParams, AntennaInfo antennaInfo, TagData data, boolean bPrefilter) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("BlockEraseWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("BlockEraseWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("BlockEraseWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null ==blockEraseAccessParams)
            throw new InvalidUsageException("BlockEraseWait - blockEraseAccessParams", "ERROR_PARAMETER_NULL");

        if (null == data )
            data = new TagData();

        AccessOperation  accessOperation = new AccessOperation();

        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        accessOperation.blockEraseParams = blockEraseAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null, antennaInfo, null, data, null, nativeParams.getParams(), isExtended, bPrefilter, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "BlockEraseWait", results, true);
    }
    /**
     * Delegates with bPrefilter set to false.
     */
    public void blockEraseWait(String tagID, BlockEraseAccessParams blockEraseAccessParams, AntennaInfo antennaInfo, TagData tagData) throws InvalidUsageException, OperationFailureException
    {
        blockEraseWait( tagID, blockEraseAccessParams, antennaInfo, tagData, false);
    }

    /**
     * Erase counterpart of readEvent: it sends an empty ID, the caller's filter and no TagData.
     */
    public void blockEraseEvent(BlockEraseAccessParams blockEraseAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == blockEraseAccessParams)
            throw new InvalidUsageException("BlockEraseEvent - blockEraseAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        accessOperation.blockEraseParams = blockEraseAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, null, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "BlockEraseEvent", results, true);
    }

    /**
     * Follows the same pattern as readWait: it builds a fresh access context in the shared field
     * and returns a new TagData after a successful dispatch. On failure it returns null only if
     * ResultChecker does not throw.
     */
    public TagData blockPermalockWait(String tagID, BlockPermalockAccessParams blockPermalockAccessParams, AntennaInfo antennaInfo, boolean bPrefilter) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("BlockPermalockWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("BlockPermalockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("BlockPermalockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null ==blockPermalockAccessParams)
            throw new InvalidUsageException("BlockPermalockWait - blockPermalockAccessParams", "ERROR_PARAMETER_NULL");

        TagData tagData = new TagData();
        AccessOperation  accessOperation = new AccessOperation();

        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        accessOperation.blockPermalockParams = blockPermalockAccessParams;
        // Replaces the shared context, so a context kept from an earlier readWait call is no
        // longer referenced by this object.
        accessContext = new AccessContext();
        accessContext.tagInfoBuffer = new TagInfoBuffer();
        accessContext.responseHolder=new ResponseHolder();
        // The holder is chosen the same way as in readWait: ExtendedResponse with time objects in
        // extended mode, otherwise BasicResponse.
        if(isExtended) {
            accessContext.responseHolder.extendedResponse=new ExtendedResponse();
            accessContext.responseHolder.extendedResponse.startTime=new SYSTEMTIME();
            accessContext.responseHolder.extendedResponse.endTime=new SYSTEMTIME();
        } else {
            accessContext.responseHolder.basicResponse=new BasicResponse();
        }
        accessContext.timing = new SYSTEMTIME();
        accessContext.readAuxData = new ReadAuxData();
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null, antennaInfo, null, tagData , accessContext, nativeParams.getParams(), isExtended,  bPrefilter, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return tagData;
        }
        ResultChecker.checkResult(deviceID, "BlockPermalockWait", results, true);
        return null;
    }
    /**
     * Delegates with bPrefilter set to false.
     */
    public TagData blockPermalockWait(String tagID, BlockPermalockAccessParams blockPermalockAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
       return blockPermalockWait( tagID, blockPermalockAccessParams, antennaInfo, false);
    }

    /**
     * The local tagData stays null throughout, so the dispatcher gets no TagData; the params null
     * check still runs before any dispatch.
     */
    public void blockPermalockEvent(BlockPermalockAccessParams blockPermalockAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        TagData tagData = null;
        if (null == blockPermalockAccessParams)
            throw new InvalidUsageException("BlockPermalockEvent - blockPermalockAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        accessOperation.blockPermalockParams = blockPermalockAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, tagData, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "BlockPermalockEvent", results, true);
    }

    /**
     * Stops the current access on this device through AccessDispatcher.stopAccess rather than
     * dispatch, so it does not read nativeParams; a failure is reported under the name
     * StopSequence.
     */
    public void stopAccess() throws InvalidUsageException, OperationFailureException
    {
    	RFIDResults results = AccessDispatcher.stopAccess(deviceID);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "StopSequence", results, true);
    }

    /**
     * Writes the tag ID of the tag\n
     *
     *@param tagID         Tag id of the tag.
     *@param writeSpecificFieldAccessParams Tag write parameters
     *@param antennaInfo  keeps information of antenna to be used while operation
     *@throws InvalidUsageException if a parameter is invalid
     *@throws OperationFailureException if the operation fails
     */
    public void writeTagIDWait(String tagID, WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        // The ID and params checks mirror writeWait, except that the array size is not compared
        // with writeDataLength. The request goes to AccessDispatcher.writeSpecificField with the
        // TAGID field code instead of through dispatch, so neither isExtended nor nativeParams is
        // passed.
        if (null == tagID)
            throw new InvalidUsageException("WriteTagIDWait - tagID is null", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("WriteTagIDWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteTagIDWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null == writeSpecificFieldAccessParams)
            throw new InvalidUsageException("WriteTagIDWait - writeSpecificFieldAccessParams is null", "ERROR_PARAMETER_NULL");
        if (null == writeSpecificFieldAccessParams.getWriteData())
            throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        if (0 == writeSpecificFieldAccessParams.getWriteDataLength())
            throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        RFIDResults results = AccessDispatcher.writeSpecificField(deviceID, tagID, writeSpecificFieldAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_TAGID, antennaInfo);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "WriteTagIDWait", results, true);
    }

    /**
     * Same checks as writeTagIDWait; only the field code passed to writeSpecificField differs,
     * naming the kill password field.
     */
    public void writeKillPasswordWait(String tagID, WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is null", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null == writeSpecificFieldAccessParams)
            throw new InvalidUsageException("WriteKillPasswordWait - writeSpecificFieldAccessParams is null", "ERROR_PARAMETER_NULL");
        if (null == writeSpecificFieldAccessParams.getWriteData())
            throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        if (0 == writeSpecificFieldAccessParams.getWriteDataLength())
            throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        RFIDResults results = AccessDispatcher.writeSpecificField(deviceID, tagID, writeSpecificFieldAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD, antennaInfo);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "WriteKillPasswordWait", results, true);
    }

    /**
     * Same checks as writeTagIDWait, with the access password field code passed to
     * writeSpecificField.
     */
    public void writeAccessPasswordWait(String tagID, WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is null", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null == writeSpecificFieldAccessParams)
            throw new InvalidUsageException("WriteAccessPasswordWait - writeSpecificFieldAccessParams is null", "ERROR_PARAMETER_NULL");
        if (null == writeSpecificFieldAccessParams.getWriteData())
            throw new InvalidUsageException("WriteAccessPasswordWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
        if (0 == writeSpecificFieldAccessParams.getWriteDataLength())
            throw new InvalidUsageException("WriteAccessPassword - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");

        RFIDResults results = AccessDispatcher.writeSpecificField(deviceID, tagID, writeSpecificFieldAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD, antennaInfo);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "WriteAccessPasswordWait", results, true);
    }

    /**
     * Recommissions one tag by ID. Unlike the other Wait methods it has no prefilter parameter and
     * passes false for both prefilter flags.
     */
    public void recommisionWait(String tagID, RecommisionAccessParams recommisionAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == tagID)
            throw new InvalidUsageException("RecommisionWait - tagID", "ERROR_PARAMETER_NULL");
        if (tagID.length() == 0)
            throw new InvalidUsageException("RecommisionWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("RecommisionWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
        if (null ==recommisionAccessParams)
            throw new InvalidUsageException("RecommisionWait - recommisionAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        accessOperation.recommissionParams = recommisionAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, tagID, accessOperation, null, antennaInfo, null, null, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "RecommisionWait", results, true);
    }

    /**
     * Recommission counterpart of readEvent: it sends an empty ID, the caller's filter and no
     * TagData.
     */
    public void recommisionEvent(RecommisionAccessParams recommisionAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if (null == recommisionAccessParams)
            throw new InvalidUsageException("RecommisionEvent - recommisionAccessParams", "ERROR_PARAMETER_NULL");
        AccessOperation  accessOperation = new AccessOperation();
        accessOperation.operationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        accessOperation.recommissionParams = recommisionAccessParams;
        RFIDResults results = AccessDispatcher.dispatch(deviceID, "", accessOperation, accessFilter, antennaInfo, null, null, null, nativeParams.getParams(), isExtended, false, false);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "RecommisionEvent", results, true);
    }

    /**
     * The caller's arrays are passed by reference, so the dispatcher can store the counts in them;
     * this method neither allocates nor reads them.
     */
    public void getLastAccessResult(int[] successCount, int[] failureCount) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults results = AccessDispatcher.getLastAccessResult(deviceID, successCount, failureCount);
        if(RFIDResults.RFID_API_SUCCESS == results)
        {
            return;
        }
        ResultChecker.checkResult(deviceID, "GetLastAccessResult", results, true);
    }

    /**
     * Holds the kill password and recommission op code used by recommisionWait, recommisionEvent
     * and sequence operations. As a non-static inner class it needs an enclosing TagAccess, which
     * Operation supplies implicitly.
     */
    public class RecommisionAccessParams {
        private long                killPassword;
        private RecommissionOpCode opCode;

        public RecommisionAccessParams(long m_nKillPassword, RecommissionOpCode m_eOpCode) {
            killPassword = m_nKillPassword;
            opCode = m_eOpCode;
        }

        /**
         * Defaults to the DEFAULT op code and a kill password of 0.
         */
        public RecommisionAccessParams(){
            opCode = RecommissionOpCode.DEFAULT;
            killPassword = 0;
        }

        public long getKillPassword() {
            return killPassword;
        }

        public void setKillPassword(long killPassword) {
            this.killPassword = killPassword;
        }

        public RecommissionOpCode getOpCode() {
            return opCode;
        }

        public void setOpCode(RecommissionOpCode opCode) {
            this.opCode = opCode;
        }
    }

    /**
     * Describes a read range by memory bank, byte offset and byte count, plus an access password.
     * Both range fields are kept in bytes; getCount, setCount, getOffset and setOffset convert
     * them to 2-byte units.
     */
    public class ReadAccessParams {
        private MEMORY_BANK memoryBank;
        private int                 byteOffset;
        private int                 byteCount;
        private long                accessPassword;

        /**
         * Offset and count are taken as byte values, not 2-byte units.
         */
        public ReadAccessParams(MEMORY_BANK m_eMemoryBank, int m_nByteOffset, int m_nByteCount, long m_nAccessPassword) {
            memoryBank = m_eMemoryBank;
            byteOffset = m_nByteOffset;
            byteCount = m_nByteCount;
            accessPassword = m_nAccessPassword;
        }

        /**
         * Defaults to the EPC memory bank with a zero offset, a zero count and a password of 0.
         */
        public ReadAccessParams(){
            byteOffset = 0;
            accessPassword = 0;
            byteCount = 0;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }


        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Integer division drops an odd trailing byte: a byteCount of 7 gives 3, and a byteCount
         * of 8 gives 4.
         */
        public int getCount() {
            return (int)byteCount /2;
        }

        /**
         * Stores twice the given count: setCount(4) stores 8 bytes; a count above
         * Integer.MAX_VALUE / 2 wraps to a negative byte count when doubled.
         */
        public void setCount(int m_nCount) {
            byteCount = m_nCount * 2;
        }

        /**
         * A byteOffset of 6 gives 3, and an odd byteOffset of 5 gives 2.
         */
        public int getOffset() {
            return byteOffset / 2;
        }

        /**
         * setOffset(3) stores a byte offset of 6; large values wrap when doubled, as in setCount.
         */
        public void setOffset(int Offset) {
            byteOffset = Offset * 2;
        }



        /**
         * Returns the raw byte count without conversion, for example 8 after setCount(4).
         */
        public int getByteCount() {
            return byteCount;
        }

        public void setByteCount(int m_nByteCount) {
            byteCount = m_nByteCount;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }
    }

    /**
     * Carries the inputs for writeWait, writeEvent and the block write methods: a byte array, its
     * length in 2-byte units, a byte offset, a memory bank, an access password and a retry count.
     * The constructor and the byte-array setter keep the caller's array reference without copying
     * it.
     */
    public class WriteAccessParams {
        private MEMORY_BANK memoryBank;
        private int                 byteOffset;
        private int                 writeDataLength; // num words
        private long                accessPassword;
        private byte writeData [];
        /**
         * Checked to be at least 1 by writeWait and blockWriteWait; the Event variants do not look
         * at it.
         */
        private int                 writeRetries;

        /**
         * writeRetries defaults to 1, as in the no-argument constructor.
         */
        public WriteAccessParams(MEMORY_BANK m_eMemoryBank, int m_nByteOffset, int m_nWriteDataLength, long m_nAccessPassword, byte m_WriteData[]) {
            memoryBank = m_eMemoryBank;
            byteOffset = m_nByteOffset;
            writeDataLength = m_nWriteDataLength;
            accessPassword = m_nAccessPassword;
            writeData = m_WriteData;
            writeRetries = 1;
        }

        /**
         * Starts with null data and a length of 0, which fail the write checks until both are set.
         */
        public WriteAccessParams(){
            writeData = null;
            byteOffset = 0;
            writeDataLength = 0;
            accessPassword = 0;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
            writeRetries = 1;
        }

        public byte[] getWriteData() {
            return writeData;
        }

        /**
         * fill byte array from string
         * @param writeDataInStringFormat write data parameter in string format
         */
        public void setWriteData(String writeDataInStringFormat) {
            // Delegates parsing to ASCIIUtil.ParseArrayFromString with the byteArrayTwoNibble and
            // HEX format names and casts the result to byte[]. writeDataLength is not updated
            // here, so it has to be set separately.
            writeData = (byte[]) ASCIIUtil.ParseArrayFromString( writeDataInStringFormat, "byteArrayTwoNibble", "HEX");
        }

        /**
         * get write data info in string format
         * @return write data parameter in string format
         */
        public String getStringWriteData() {

            // Reverse of the string setter, using the same format names; the current array, null
            // included, is passed as it is.
            return ASCIIUtil.ConvertArrayToString( getWriteData(), "byteArrayTwoNibble", "HEX" ).toString();
        }

        /**
         * Replaces the array reference only, leaving writeDataLength as it was.
         */
        public void setWriteData(byte writeData[]) {
            this.writeData = writeData;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }



        /**
         * Converts the stored byte offset to 2-byte units: a byteOffset of 10 gives 5.
         */
        public int getOffset() {
            return byteOffset/2;
        }

        /**
         * setOffset(5) stores a byte offset of 10.
         */
        public void setOffset(int Offset) {
            byteOffset = Offset * 2;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }

        /**
         * This length is in 2-byte units, while writeData.length is in bytes, which is why the
         * Wait checks compare it doubled.
         */
        public int getWriteDataLength() {
            return writeDataLength;
        }

        public void setWriteDataLength(int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }

        public int getWriteRetries() {
            return writeRetries;
        }

        public void setWriteRetries(int writeRetries) {
            this.writeRetries = writeRetries;
        }
    }

    /**
     * Kill password holder used by killWait, killEvent and sequence operations; the no-argument
     * form sets it to 0.
     */
    public class KillAccessParams {
        private long                killPassword;

        public KillAccessParams(long m_nKillPassword) {
            killPassword = m_nKillPassword;
        }

        public KillAccessParams(){
            killPassword = 0;
        }

        public long getKillPassword() {
            return killPassword;
        }

        public void setKillPassword(long killPassword) {
            this.killPassword = killPassword;
        }
    }

    /**
     * Pairs an access password with a LOCK_PRIVILEGE array that has one slot per lockable area,
     * indexed by the ordinal of the matching LOCK_DATA_FIELD constant. The index getters and
     * setLockPrivilege all read those ordinals, so the array must be longer than the largest
     * ordinal used.
     */
    public class LockAccessParams {
        private long                accessPassword;
        private LOCK_PRIVILEGE      lockPrivilege[];

        /**
         * The caller's array is kept without a length check, so a later setLockPrivilege on a
         * shorter array throws ArrayIndexOutOfBoundsException.
         */
        public LockAccessParams(long m_nAccessPassword, LOCK_PRIVILEGE m_eLockPrivilege[]) {
            accessPassword = m_nAccessPassword;
            lockPrivilege = m_eLockPrivilege;
        }

        /**
         * All five slots start at LOCK_PRIVILEGE_NONE; an ordinal of 5 or more among the five
         * fields would throw ArrayIndexOutOfBoundsException in this constructor.
         */
        public LockAccessParams(){
            accessPassword = 0;
            lockPrivilege = new LOCK_PRIVILEGE[5]; // 5 - count of fields
            lockPrivilege[getEPCMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getTIDMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getKillPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getAccessPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getUserMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
        }

        /**
         * Each index getter returns the ordinal field of one LOCK_DATA_FIELD constant, so the
         * array layout follows that type's ordinal values.
         */
        public int getKillPasswordMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_KILL_PASSWORD.ordinal;
        }

        public int getAccessPasswordMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD.ordinal;
        }

        public int getEPCMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_EPC_MEMORY.ordinal;
        }

        public int getTIDMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_TID_MEMORY.ordinal;
        }

        public int getUserMemoryIndex() {
            return LOCK_DATA_FIELD.LOCK_USER_MEMORY.ordinal;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Returns the internal array itself, so changes the caller makes to it change this object.
         */
        public LOCK_PRIVILEGE[] getLockPrivilege() {
            return lockPrivilege;
        }

        /**
         * Stores the privilege in the slot that belongs to the given field; a field that matches
         * none of the five constants, or null, leaves the array unchanged without throwing.
         */
        public void setLockPrivilege(LOCK_DATA_FIELD lockDataField, LOCK_PRIVILEGE lockPrivilege){

            if ( lockDataField == LOCK_DATA_FIELD.LOCK_EPC_MEMORY)
                this.lockPrivilege[ getEPCMemoryIndex() ] = lockPrivilege;
            else
            if ( lockDataField == LOCK_DATA_FIELD.LOCK_TID_MEMORY)
                this.lockPrivilege[ getTIDMemoryIndex() ] = lockPrivilege;
            else
            if ( lockDataField == LOCK_DATA_FIELD.LOCK_USER_MEMORY)
                this.lockPrivilege[ getUserMemoryIndex() ] = lockPrivilege;
            else
            if (lockDataField == LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD )
                this.lockPrivilege[ getAccessPasswordMemoryIndex() ] = lockPrivilege;
            else
            if ( lockDataField == LOCK_DATA_FIELD.LOCK_KILL_PASSWORD )
                this.lockPrivilege[ getKillPasswordMemoryIndex() ] = lockPrivilege;

        }

    }

    /**
     * Data, length and password for the three single-field writes, which reject only a null array
     * or a length of 0.
     */
    public class WriteSpecificFieldAccessParams {
        private byte writeData [];
        private int                 writeDataLength;
        private long                accessPassword;

        public WriteSpecificFieldAccessParams(byte m_WriteData[], int m_nWriteDataLength, long m_nAccessPassword) {
            writeData = m_WriteData;
            writeDataLength = m_nWriteDataLength;
            accessPassword = m_nAccessPassword;
        }

        public WriteSpecificFieldAccessParams(){
            writeData = null;
            writeDataLength = 0;
            accessPassword = 0;
        }

        public byte[] getWriteData() {
            return writeData;
        }

        public void setWriteData(byte writeData[]) {
            this.writeData = writeData;
        }

        public int getWriteDataLength() {
            return writeDataLength;
        }

        public void setWriteDataLength(int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }
    }

    /**
     * Byte-based erase range like ReadAccessParams, with the same 2-byte-unit conversions, but it
     * defaults to the USER memory bank instead of EPC.
     */
    public class BlockEraseAccessParams {
        private MEMORY_BANK memoryBank;
        private int                 byteOffset;
        private int                 byteCount;
        private long                accessPassword;

        public BlockEraseAccessParams(MEMORY_BANK m_eMemoryBank, int m_nByteOffset, int m_nByteCount, long m_nAccessPassword) {
            memoryBank = m_eMemoryBank;
            byteOffset = m_nByteOffset;
            byteCount = m_nByteCount;
            accessPassword = m_nAccessPassword;
        }

        /**
         * Defaults to the USER bank, a zero range and a password of 0.
         */
        public BlockEraseAccessParams(){
            memoryBank = MEMORY_BANK.MEMORY_BANK_USER;
            accessPassword = 0;
            byteCount = 0;
            byteOffset = 0;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Integer division: a byteCount of 9 gives 4.
         */
        public int getCount() {
            return (int)byteCount/2;
        }

        /**
         * setCount(4) stores 8 bytes; values above Integer.MAX_VALUE / 2 wrap when doubled.
         */
        public void setCount(int Count) {
            byteCount = Count * 2;
        }
        /**
         * A byteOffset of 4 gives 2.
         */
        public int getOffset() {
            return (int)byteOffset/2;
        }

        public void setOffset(int Offset) {
            byteOffset = Offset * 2;
        }

        public int getByteCount() {
            return byteCount;
        }

        public void setByteCount(int byteCount) {
            this.byteCount = byteCount;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }
    }

    /**
     * Range, memory bank, read-lock flag, password and a mask array with its own length field. The
     * mask and maskLength are set independently, and nothing here compares them.
     */
    public class BlockPermalockAccessParams {
        private MEMORY_BANK memoryBank;
        private boolean             readLock;
        private int                 byteOffset;
        private int                 byteCount;
        private long                accessPassword;
        private int                 maskLength;
        private byte                mask[];

        public BlockPermalockAccessParams(MEMORY_BANK m_eMemoryBank, boolean m_bReadLock, int m_nByteOffset, int m_nByteCount, long m_nAccessPassword, int m_nMaskLength, byte m_pMask[]) {
            memoryBank = m_eMemoryBank;
            readLock = m_bReadLock;
            byteOffset = m_nByteOffset;
            byteCount = m_nByteCount;
            accessPassword = m_nAccessPassword;
            maskLength = m_nMaskLength;
            mask = m_pMask;
        }

        /**
         * Defaults to EPC, no read lock, a zero range, no mask and a password of 0.
         */
        public BlockPermalockAccessParams(){
            readLock = false;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
            byteCount = 0;
            maskLength = 0;
            byteOffset = 0;
            mask = null;
            accessPassword = 0;
        }

        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        public void setMemoryBank(MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        public boolean getReadLock() {
            return readLock;
        }

        public void setReadLock(boolean readLock) {
            this.readLock = readLock;
        }

        /**
         * A byteOffset of 12 gives 6.
         */
        public int getOffset() {
            return byteOffset/2;
        }

        /**
         * setOffset(6) stores a byte offset of 12.
         */
        public void setOffset(int Offset) {
            byteOffset = Offset * 2;
        }

        /**
         * A byteCount of 3 gives 1.
         */
        public int getCount() {
            return (int)byteCount/2;
        }

        /**
         * setCount(2) stores 4 bytes.
         */
        public void setCount(int Count) {
            byteCount = Count * 2;
        }

        public int getByteOffset() {
            return byteOffset;
        }

        public void setByteOffset(int byteOffset) {
            this.byteOffset = byteOffset;
        }

        public int getByteCount() {
            return byteCount;
        }

        public void setByteCount(int byteCount) {
            this.byteCount = byteCount;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }

        public int getMaskLength() {
            return maskLength;
        }

        public void setMaskLength(int maskLength) {
            this.maskLength = maskLength;
        }

        public byte[] getMask() {
            return mask;
        }

        public void setMask(byte mask[]) {
            this.mask = mask;
        }
    }


    /**
     * Builds and runs a sequence of access operations identified by sequenceID. Operations are
     * registered with the dispatcher first and mirrored in the local list only on success, so
     * getLength and getOperation reflect what the dispatcher accepted. performSequence dispatches
     * with isSequence set and no operation code, using sequenceID in the slot where single
     * operations pass deviceID.
     */
    public class Sequence {
        /**
         * Used as the identifier in every dispatcher and ResultChecker call made by this class.
         */
        int                 sequenceID;
        /**
         * Forwarded in place of isExtended when the sequence is performed; the outer constructor
         * sets it once.
         */
        boolean sequenceFlag;
        /**
         * Raw list that add fills only with Operation objects, in the order they were accepted.
         */
        private ArrayList operations;
        /**
         * Used to read nativeParams when the sequence is performed, so init on the outer object
         * must already have run.
         */
        final TagAccess tagAccess;

        public Sequence(final TagAccess tagAccess){
            // always bound to the enclosing TagAccess, the argument is not used
            this.tagAccess = TagAccess.this;
            operations = new ArrayList();
        }

        /**
         * \ Internal method
        */
        private void initSequence() throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException {

            // RFID_ACCESS_SEQUENCE_IN_USE is treated like success, so initializing a sequence that
            // is already in use does not raise.
            RFIDResults results = AccessDispatcher.initSequence(sequenceID);
            if (RFIDResults.RFID_API_SUCCESS != results && RFIDResults.RFID_ACCESS_SEQUENCE_IN_USE != results)
            {
                ResultChecker.checkResult(sequenceID, "InitSequence", results, true);
            }
        }

        /**
         * Package-visible entry point to the private initSequence.
         */
        void init2() throws com.zebra.rfid.api3.InvalidUsageException, com.zebra.rfid.api3.OperationFailureException {
            initSequence();
        }

        /**
         * Runs the registered operations with no filter, antenna or trigger information.
         */
        public void performSequence() throws InvalidUsageException, OperationFailureException {
            AccessOperation accessOperation = new AccessOperation();
            accessOperation.isSequence = true;
            RFIDResults results = AccessDispatcher.dispatch(sequenceID, "", accessOperation, null, null, null,null, null, tagAccess.nativeParams.getParams(), sequenceFlag, false, false);
            if(RFIDResults.RFID_API_SUCCESS == results) {
                return;
            }
            ResultChecker.checkResult(sequenceID, "PerformSequence", results, true);
        }

        /**
         * Same as the no-argument form, but forwards filter, antenna and trigger information; the
         * dispatcher takes antennaInfo before triggerInfo.
         */
        public void performSequence(AccessFilter accessFilterInfo, TriggerInfo triggerInfo, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
            AccessOperation accessOperation = new AccessOperation();
            accessOperation.isSequence = true;
            RFIDResults results = AccessDispatcher.dispatch(sequenceID, "", accessOperation, accessFilterInfo,antennaInfo, triggerInfo, null, null, tagAccess.nativeParams.getParams(), sequenceFlag, false, false);
            if(RFIDResults.RFID_API_SUCCESS == results) {
                return;
            }
            ResultChecker.checkResult(sequenceID, "PerformSequence", results, true);
        }

        /**
         * On success the local list is cleared as well, so getLength returns 0 afterwards; on
         * failure the list is kept.
         */
        public void stopSequence() throws InvalidUsageException, OperationFailureException {
            RFIDResults results = AccessDispatcher.stopSequence(sequenceID);

            if(RFIDResults.RFID_API_SUCCESS == results) {
                operations.clear();
                return;
            }
            ResultChecker.checkResult(sequenceID, "StopSequence", results, true);
        }

        public int getLength() {
            return operations.size();
        }

        /**
         * Indexes follow the order of successful adds. An out-of-range index throws
         * InvalidUsageException rather than IndexOutOfBoundsException: with 2 operations, index 2
         * or -1 throws.
         */
        public Object getOperation(int index) throws InvalidUsageException {
            if (index < 0 || index >= operations.size()) {
                throw new InvalidUsageException( "OperationSequence[] : ","ERROR_INDEXOUTOFRANGE");
            }
            return operations.get(index);
        }

        /**
         * The dispatcher is asked first, and the operation is appended locally only after it
         * reports success, so a failed add leaves the list unchanged.
         */
        public void add(Operation operation) throws InvalidUsageException, OperationFailureException {
            RFIDResults results = AccessDispatcher.addOperation(sequenceID, operation);
            if(RFIDResults.RFID_API_SUCCESS == results)
            {
                operations.add(operation);
                return;
            }
            ResultChecker.checkResult(sequenceID, "Add", results, true);
        }

        /**
         * The dispatcher identifies the operation by its operationIndex, while ArrayList.remove
         * uses equals, which Operation does not override, so the same instance that was added must
         * be passed.
         */
        public void delete(Operation operation) throws InvalidUsageException, OperationFailureException {
            RFIDResults results = AccessDispatcher.deleteOperation(sequenceID, operation.operationIndex);
            if(RFIDResults.RFID_API_SUCCESS == results)
            {
                operations.remove(operation);
                return;
            }
            ResultChecker.checkResult(sequenceID, "Delete", results, true);
        }

        /**
         * Passes -1 instead of an operation index and clears the whole local list on success.
         */
        public void deleteAll() throws InvalidUsageException, OperationFailureException {
            RFIDResults results = AccessDispatcher.deleteOperation(sequenceID, -1);
            if(RFIDResults.RFID_API_SUCCESS == results)
            {
                operations.clear();
                return;
            }
            ResultChecker.checkResult(sequenceID, "DeleteAll", results, true);
        }

        /**
         * Bundles one default params object for each kind of access, an operation code that
         * selects which kind applies, and an index. Callers set the code and fill the matching
         * params before calling add.
         */
        public class Operation {
            public ReadAccessParams                       ReadAccessParams;
            public WriteAccessParams                      WriteAccessParams;
            public LockAccessParams                       LockAccessParams;
            public KillAccessParams                       KillAccessParams;
            public BlockEraseAccessParams                 BlockEraseAccessParams;
            public WriteAccessParams                      BlockWriteAccessParams;
            public BlockPermalockAccessParams             BlockPermaLockAccessParams;
            public NXP.SetEASParams             SetEASParams;
            public NXP.ReadProtectParams        ReadProtectParams;
            public NXP.ResetReadProtectParams   ResetReadProtectParams;
            public NXP.ChangeConfigParams       ChangeConfigParams;
            public Impinj.QTReadAccessParams        QTReadAccessParams;
            public Impinj.QTWriteAccessParams       QTWriteAccessParams;
            public RecommisionAccessParams                RecommisionAccessParams;
            /**
             * Read by Sequence.delete to identify this operation to the dispatcher; outside the
             * package it can only be read through getOperationIndex.
             */
            int operationIndex;

            /**
             * Stays null until setAccessOperationCode is called.
             */
            private ACCESS_OPERATION_CODE accessOperationCode;

            /**
             * Each params object is created up front so callers can fill in fields directly. The
             * NXP and Impinj params are created through the outer TagAccess fields of those names,
             * so a null field there would make this constructor throw NullPointerException.
             * WriteAccessParams and BlockWriteAccessParams are separate objects of the same type.
             */
            public Operation(){
                ReadAccessParams = new ReadAccessParams();
                WriteAccessParams = new WriteAccessParams();
                BlockWriteAccessParams = new WriteAccessParams();
                LockAccessParams = new LockAccessParams();
                KillAccessParams = new KillAccessParams();
                BlockEraseAccessParams = new BlockEraseAccessParams();
                SetEASParams = NXP.new SetEASParams();
                ReadProtectParams = NXP.new ReadProtectParams();
                ResetReadProtectParams = NXP.new ResetReadProtectParams();
                ChangeConfigParams = NXP.new ChangeConfigParams();
                BlockPermaLockAccessParams= new BlockPermalockAccessParams();
                QTReadAccessParams = Impinj.new QTReadAccessParams();
                QTWriteAccessParams = Impinj.new QTWriteAccessParams();
                RecommisionAccessParams = new RecommisionAccessParams();
            }

            public ACCESS_OPERATION_CODE getAccessOperationCode() {
                return accessOperationCode;
            }

            public void setAccessOperationCode(ACCESS_OPERATION_CODE accessOperationCode) {
                this.accessOperationCode = accessOperationCode;
            }

            public int getOperationIndex() {
                return operationIndex;
            }
        }
    }

}
