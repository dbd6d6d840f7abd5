package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

import java.util.ArrayList;

/**
 * <p>This class provides methods to do memory access operations on tags.
 */
public class TagAccess {

    /**
     * readWait and blockPermalockWait rebuild this on every call, and it stays here after the call
     * returns. Every other method passes null in its place. Each new call replaces the structure
     * left by the previous one.
     */
    TagOperationRequest operationParams = null; // Special parameter need to be filled for Read and BlockPermalock

    /**
     * The Sequence Class Manages the sequence of operations performed on a tag.
     */
    public Sequence OperationSequence;
    /**
     * The NXP variable provides methods to do NXP specific access operations on tags.
     */
    public NXP NXP;
    /**
     * The Impinj variable provides methods to do Impinj specific access operations on tags.
     */
    public Impinj Impinj;
    /**
     * The constructor reads this once and copies it into Sequence, NXP and Impinj. Those copies
     * are plain booleans, so changing this field later does not change them. It is also the last
     * argument of every performTagAccess call in this class, so readWait and blockPermalockWait
     * build their request structure from its value at call time.
     */
    boolean extendedMode = false;
    /**
     * Parameters of the native library passed to every access call.
     */
    NativeLibParams nativeParams;
    /**
     * This handle is given to every ReaderApi call and ErrorHandler report in this class. Sequence
     * uses its own sequenceId instead.
     */
    int readerHandle;

    /**
     * Method for Class Destructor.
     * Before garbage collection be sure releaseResources() called
     */
    @Override
    protected void finalize() {
        // Drops the reference to the last request structure when the object is collected.
        releaseResources();
    }

    ///////////////////////////////////////
    // release the operationInfo structure

    void releaseResources(){

        // Only operationParams is released here. NXP, Impinj and OperationSequence are left as
        // they are.
        if(operationParams != null){
            operationParams = null;
        }
    }
    ///////////////////////////////////////
    /**
     * Initializes the TagAccess Class.
     */
    public TagAccess() {
        // Sequence, NXP and Impinj each receive this object. Their mode flags come from
        // extendedMode, which still holds its initial false at this point.
        OperationSequence = new Sequence(this);
        OperationSequence.extendedMode = extendedMode;
        // NXP and Impinj must exist before any Sequence.Operation is created. The Operation
        // constructor builds its NXP and Impinj parameter objects through these fields.
        NXP = new NXP(this);
        NXP.useExtendedData = extendedMode;
        Impinj = new Impinj(this);
        Impinj.isExtended = extendedMode;
    }

    ///////////////////////////////////////////////////////
    // init

    /**
     * This method initializes the instance of the class.
     * @param argNativeLibParams native library parameters
     */
    public void init(NativeLibParams argNativeLibParams) {
        // This must run before any access or sequence method. Each of them calls
        // nativeParams.getParams(), which throws NullPointerException while nativeParams is still
        // null. Sequence reads this same outer field.
        nativeParams = argNativeLibParams;

        // NXP and Impinj get the same reference that was stored just above.
        NXP.init(nativeParams);
        Impinj.init(nativeParams);
    }

    /**
     * Access Management functions returns to defined Access operation on the Tag.
     * The TagData is returned as a result of the operation.
     *
     * @param argTagID target Tag ID
     * @param argReadAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @return Tag data
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public TagData readWait(String argTagID, ReadAccessParams argReadAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        TagData tagData = null;
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // All validation runs before anything is allocated, so a rejected call leaves
        // operationParams from the previous call in place.
        if (null == argTagID){
            throw new InvalidUsageException("ReadWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("ReadWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        // An odd-length tag ID cannot be split into whole two-character pairs, so 23 characters is
        // rejected and 24 passes. The checks run in the order null, empty, odd length, then
        // params, and only the first failing one is reported.
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("ReadWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argReadAccessParams)
        {
            throw new InvalidUsageException("ReadWait - readAccessParams","ERROR_PARAMETER_NULL");
        }

        // A fresh result holder is made per call for the native call to fill.
        tagData = new TagData();
        com.zebra.rfid.api3.AccessRequest readRequest = new com.zebra.rfid.api3.AccessRequest();

        readRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        readRequest.readParams = argReadAccessParams;


        // A new request structure is built for each call. It replaces the one from any earlier
        // call and stays in the field after return.
        operationParams = new TagOperationRequest();

        operationParams.info = new TagSelection();
        operationParams.tagInfo = new TagDataOptions();

        // Only one of period and span is allocated, matching the extendedMode flag passed to the
        // same performTagAccess call. Extended mode also gets start and end times.
        if (this.extendedMode) {
            operationParams.tagInfo.period = new ExtendedTagOptions();
            operationParams.tagInfo.period.start = new SYSTEMTIME();
            operationParams.tagInfo.period.end = new SYSTEMTIME();
        } else
            operationParams.tagInfo.span = new StandardTagOptions();

        // uses for both normal and extended
        operationParams.timestamp = new SYSTEMTIME(); // filled by native lib
        // Filter options are allocated in both modes.
        operationParams.filter = new TagReportOptions();

        // This is the single-tag form: the tag ID selects the tag, and the access filter is null.
        // Only this method and blockPermalockWait pass a request structure.
        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, readRequest, null, argAntennaInfo,
                null, tagData, operationParams, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "ReadWait", results, true);
            // If handleError returns instead of throwing, the caller receives null rather than a
            // partly filled TagData.
            tagData=null;
        }
        return tagData;
    }

    /**
     * Event Management functions for the functionality of the Read Operation.
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argReadAccessParams Tag access information
     * @param argAccessFilterInfo Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void readEvent(ReadAccessParams argReadAccessParams, AccessFilter argAccessFilterInfo, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        TagData tagData = null;

        // Only the params are checked. Filter and antenna may be null and are passed on as they
        // are.
        if (null == argReadAccessParams){
            throw new InvalidUsageException("ReadEvent - readAccessParams","ERROR_PARAMETER_NULL");
        }

        com.zebra.rfid.api3.AccessRequest readRequest = new com.zebra.rfid.api3.AccessRequest();

        readRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
        readRequest.readParams = argReadAccessParams;

        // This is the event form. The tag ID is empty, the caller's filter picks the tags, and
        // null is passed for both the result holder and the request structure, so nothing is
        // returned here. Filter and antenna are passed on unchecked, null included.
        results = ReaderApi.performTagAccess(this.readerHandle, "", readRequest, argAccessFilterInfo, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "ReadEvent ", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Write Operation.
     * The TagData is returned as a result of the operation.
     *
     * @param argTagID target Tag ID
     * @param argWriteAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @param argTagData Modified TagData
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void writeWait(String argTagID, WriteAccessParams argWriteAccessParams, AntennaInfo argAntennaInfo, TagData argTagData) throws InvalidUsageException, OperationFailureException {

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argTagID){
            throw new InvalidUsageException("WriteWait - tagID is null","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("WriteWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("WriteWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argWriteAccessParams){
            throw new InvalidUsageException("WriteWait - writeAccessParams is null","ERROR_PARAMETER_NULL");
        }
        // Null data is rejected before its length is read, so the size comparison below never
        // dereferences null.
        if (null == argWriteAccessParams.getWriteData()){
            throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
        }
        if (0 == argWriteAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("WriteWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }
        // The array length must be exactly four times writeDataLength. A writeDataLength of 2
        // needs an 8-element writeData, and 3 needs 12. The zero check above runs first, so a
        // length of 0 is reported as zero length rather than as a length mismatch.
        if (argWriteAccessParams.getWriteData().length != (argWriteAccessParams.getWriteDataLength()*4)){
            throw new InvalidUsageException("WriteWait - writeAccessParams.Length","ERROR_PARAMETER_LENGTH_INVALID");
        }
        // A null holder is replaced by a local one, so the native call always has an object to
        // write into. A caller that passed null then gets no result back.
        if (argTagData == null) {
            argTagData = new TagData();
        }

        com.zebra.rfid.api3.AccessRequest writeRequest = new com.zebra.rfid.api3.AccessRequest();

        writeRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        writeRequest.writeParams = argWriteAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, writeRequest, null, argAntennaInfo, null, argTagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "WriteWait", results, true);
        }
    }

    /**
     * Event Management functions for the functionality of the Write Operation .
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argWriteAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void writeEvent(WriteAccessParams argWriteAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (null == argWriteAccessParams){
            throw new InvalidUsageException("WriteEvent - writeAccessParams","ERROR_PARAMETER_NULL");
        }
        if (null == argWriteAccessParams.getWriteData()){
            throw new InvalidUsageException("WriteEvent - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
        }
        // Only null data and zero length are checked here. The array length is not compared with
        // writeDataLength.
        if (0 == argWriteAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("WriteEvent - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest writeRequest = new com.zebra.rfid.api3.AccessRequest();

        writeRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
        writeRequest.writeParams = argWriteAccessParams;

        // Event form: empty tag ID, the caller's filter, and a null result holder.
        results = ReaderApi.performTagAccess(this.readerHandle, "", writeRequest, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "WriteEvent", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Kill Operation.
     *
     * @param argTagID target Tag ID
     * @param argKillAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void killWait(String argTagID, KillAccessParams argKillAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (null == argTagID){
            throw new InvalidUsageException("KillWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("KillWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("KillWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argKillAccessParams){
            throw new InvalidUsageException("KillWait - killAccessParams","ERROR_PARAMETER_NULL");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest killRequest = new com.zebra.rfid.api3.AccessRequest();

        killRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        killRequest.killParams = argKillAccessParams;

        // Even in this wait form the result holder is null, so the only outcome is success or a
        // reported error.
        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, killRequest, null, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "KillWait", results, true);
        }
    }

    /**
     * Event Management functions for the functionality of the Kill Operation .
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argKillAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void killEvent(KillAccessParams argKillAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argKillAccessParams){
            throw new InvalidUsageException("KillEvent - killAccessParams","ERROR_PARAMETER_NULL");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest killRequest = new com.zebra.rfid.api3.AccessRequest();

        killRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
        killRequest.killParams = argKillAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, "", killRequest, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "KillEvent", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Lock Operation.
     *
     * @param argTagID target Tag ID
     * @param argLockAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void lockWait(String argTagID, LockAccessParams argLockAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argTagID){
            throw new InvalidUsageException("LockWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("LockWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("LockWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argLockAccessParams){
            throw new InvalidUsageException("LockWait - lockAccessParams","ERROR_PARAMETER_NULL");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest lockRequest = new com.zebra.rfid.api3.AccessRequest();

        lockRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        lockRequest.lockParams = argLockAccessParams;

        // Even in this wait form the result holder is null, so the only outcome is success or a
        // reported error.
        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, lockRequest, null, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "LockWait", results, true);
        }
    }

    /**
     * Event Management functions for the functionality of the Lock Operation .
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argLockAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void lockEvent(LockAccessParams argLockAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (null == argLockAccessParams){
            throw new InvalidUsageException("LockEvent - lockAccessParams","ERROR_PARAMETER_NULL");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest lockRequest = new com.zebra.rfid.api3.AccessRequest();

        lockRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
        lockRequest.lockParams = argLockAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, "", lockRequest, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "LockEvent", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the BlockWrite Operation.
     * The TagData is returned as a result of the operation.
     *
     * @param argTagID target Tag ID
     * @param argWriteAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @param argTagData Modified TagData
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void blockWriteWait(String argTagID, WriteAccessParams argWriteAccessParams, AntennaInfo argAntennaInfo, TagData argTagData) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argTagID){
            throw new InvalidUsageException("BlockWriteWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("BlockWriteWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("BlockWriteWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argWriteAccessParams){
            throw new InvalidUsageException("BlockWriteWait - writeAccessParams","ERROR_PARAMETER_NULL");
        }
        if (0 == argWriteAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }
        // A null holder is replaced by a local one, as in writeWait, and the caller then gets
        // nothing back.
        if (argTagData == null) {
            argTagData = new TagData();
        }
        com.zebra.rfid.api3.AccessRequest blockWriteRequest = new com.zebra.rfid.api3.AccessRequest();

        blockWriteRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        blockWriteRequest.writeParams = argWriteAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, blockWriteRequest, null, argAntennaInfo, null, argTagData, null, nativeParams.getParams(), this.extendedMode);


        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "BlockWriteWait", results, true);
        }
    }

    /**
     * Event Management functions for the functionality of the BlockWrite Operation.
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argWriteAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void blockWriteEvent(WriteAccessParams argWriteAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (null == argWriteAccessParams){
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams","ERROR_PARAMETER_NULL");
        }
        if (null == argWriteAccessParams.getWriteData()){
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
        }
        if (0 == argWriteAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest blockWriteRequest = new com.zebra.rfid.api3.AccessRequest();

        blockWriteRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
        blockWriteRequest.writeParams = argWriteAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, "", blockWriteRequest, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "BlockWriteEvent", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the BlockErase Operation.
     * The TagData is returned as a result of the operation.
     *
     * @param argTagID target Tag ID
     * @param argBlockEraseAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @param argTagData Modified TagData
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void blockEraseWait(String argTagID, BlockEraseAccessParams argBlockEraseAccessParams, AntennaInfo argAntennaInfo, TagData argTagData) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if (null == argTagID){
            throw new InvalidUsageException("BlockEraseWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("BlockEraseWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("BlockEraseWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argBlockEraseAccessParams){
            throw new InvalidUsageException("BlockEraseWait - blockEraseAccessParams","ERROR_PARAMETER_NULL");
        }
        // A null holder is replaced by a local one, as in writeWait, and the caller then gets
        // nothing back.
        if (argTagData == null) {
            argTagData = new TagData();
        }


        com.zebra.rfid.api3.AccessRequest blockEraseRequest = new com.zebra.rfid.api3.AccessRequest();

        blockEraseRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        blockEraseRequest.blockEraseParams = argBlockEraseAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, blockEraseRequest, null, argAntennaInfo, null, argTagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "BlockEraseWait", results, true);
        }
    }

    /**
     * Event Management functions for the functionality of the BlockErase Operation.
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argBlockEraseAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void blockEraseEvent(BlockEraseAccessParams argBlockEraseAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argBlockEraseAccessParams){
            throw new InvalidUsageException("BlockEraseEvent - blockEraseAccessParams","ERROR_PARAMETER_NULL");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest blockEraseRequest = new com.zebra.rfid.api3.AccessRequest();

        blockEraseRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
        blockEraseRequest.blockEraseParams = argBlockEraseAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, "", blockEraseRequest, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "BlockEraseEvent", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the BlockPermalock Operation.
     * The TagData is returned as a result of the operation.
     *
     * @param argTagID target Tag ID
     * @param argBlockPermalockAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @return Tag data
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public TagData blockPermalockWait(String argTagID, BlockPermalockAccessParams argBlockPermalockAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        TagData tagData = null;

        if (null == argTagID){
            throw new InvalidUsageException("BlockPermalockWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("BlockPermalockWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("BlockPermalockWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argBlockPermalockAccessParams){
            throw new InvalidUsageException("BlockPermalockWait - blockPermalockAccessParams","ERROR_PARAMETER_NULL");
        }

        // Same preparation as readWait: a fresh result holder and a new request structure that
        // replaces the previous one.
        tagData = new TagData();
        com.zebra.rfid.api3.AccessRequest blockPermalockRequest = new com.zebra.rfid.api3.AccessRequest();

        blockPermalockRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        blockPermalockRequest.blockPermalockParams = argBlockPermalockAccessParams;

        operationParams = new TagOperationRequest();

        operationParams.info = new TagSelection();
        operationParams.tagInfo = new TagDataOptions();

        // Only one of period and span is allocated, matching the extendedMode flag passed to the
        // call below.
        if (this.extendedMode) {
            operationParams.tagInfo.period = new ExtendedTagOptions();
            operationParams.tagInfo.period.start = new SYSTEMTIME();
            operationParams.tagInfo.period.end = new SYSTEMTIME();
        } else
            operationParams.tagInfo.span = new StandardTagOptions();

        // uses for both normal and extended
        operationParams.timestamp = new SYSTEMTIME(); // filled by native lib
        operationParams.filter = new TagReportOptions();

        results = ReaderApi.performTagAccess(readerHandle, argTagID, blockPermalockRequest, null, argAntennaInfo, null, tagData, operationParams, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "BlockPermalockWait", results, true);
            // If handleError returns instead of throwing, null is returned rather than a partly
            // filled TagData.
            tagData=null;
        }
        return tagData;
    }

    /**
     * Event Management functions for the functionality of the BlockPermalock Operation.
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argBlockPermalockAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void blockPermalockEvent(BlockPermalockAccessParams argBlockPermalockAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        TagData tagData=null;

        if (null == argBlockPermalockAccessParams){
            throw new InvalidUsageException("BlockPermalockEvent - blockPermalockAccessParams","ERROR_PARAMETER_NULL");
        }
        com.zebra.rfid.api3.AccessRequest blockPermalockRequest = new com.zebra.rfid.api3.AccessRequest();

        blockPermalockRequest.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
        blockPermalockRequest.blockPermalockParams = argBlockPermalockAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, "", blockPermalockRequest, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "BlockPermalockEvent", results, true);
        }
    }

    /**
     * Access Management functions for stopping an operation including operation sequence on the Reader.
     *
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void stopAccess() throws InvalidUsageException, OperationFailureException {
        RFIDResults results = ReaderApi.pingReader(readerHandle);
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "StopSequence", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Direct WriteTagID Operation.
     *
     * @param argTagID target Tag ID
     * @param argWriteAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void writeTagIDWait(String argTagID, WriteSpecificFieldAccessParams argWriteAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        if (null == argTagID){
            throw new InvalidUsageException("WriteTagIDWait - tagID is null","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("WriteTagIDWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("WriteTagIDWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argWriteAccessParams){
            throw new InvalidUsageException("WriteTagIDWait - writeSpecificFieldAccessParams is null","ERROR_PARAMETER_NULL");
        }
        if (null == argWriteAccessParams.getWriteData()){
            throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
        }
        // Only null data and zero length are checked. The array length is not compared with
        // writeDataLength as writeWait does.
        if (0 == argWriteAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }


        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // This goes through writeSpecificField with WRITE_FIELD_TAGID rather than
        // performTagAccess. No extendedMode flag and no native parameters are passed.
        results = ReaderApi.writeSpecificField(this.readerHandle, argTagID, argWriteAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_TAGID, argAntennaInfo);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "WriteTagIDWait", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Direct WriteKillPassword Operation.
     *
     * @param argTagID target Tag ID
     * @param argWriteAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void writeKillPasswordWait(String argTagID, WriteSpecificFieldAccessParams argWriteAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        if (null == argTagID){
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is null","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("WriteKillPasswordWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argWriteAccessParams){
            throw new InvalidUsageException("WriteKillPasswordWait - writeSpecificFieldAccessParams is null","ERROR_PARAMETER_NULL");
        }
        if (null == argWriteAccessParams.getWriteData()){
            throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
        }
        if (0 == argWriteAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // This uses the same writeSpecificField path as writeTagIDWait, with
        // WRITE_FIELD_KILLPASSWORD as the target.
        results = ReaderApi.writeSpecificField(this.readerHandle, argTagID, argWriteAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD, argAntennaInfo);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "WriteKillPasswordWait", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Direct WriteAccessPassword Operation.
     *
     * @param argTagID target Tag ID
     * @param argWriteSpecificFieldAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void writeAccessPasswordWait(String argTagID, WriteSpecificFieldAccessParams argWriteSpecificFieldAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        if (null == argTagID){
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is null","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("WriteAccessPasswordWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argWriteSpecificFieldAccessParams){
            throw new InvalidUsageException("WriteAccessPasswordWait - writeSpecificFieldAccessParams is null","ERROR_PARAMETER_NULL");
        }
        if (null == argWriteSpecificFieldAccessParams.getWriteData()){
            throw new InvalidUsageException("WriteAccessPasswordWait - writeAccessParams.WriteData","ERROR_PARAMETER_NULL");
        }
        if (0 == argWriteSpecificFieldAccessParams.getWriteDataLength()){
            throw new InvalidUsageException("WriteAccessPassword - writeAccessParams.Length","ERROR_PARAM_ZERO_LENGTH");
        }

        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        // This uses the same writeSpecificField path as writeTagIDWait, with
        // WRITE_FIELD_ACCESSPASSWORD as the target.
        results = ReaderApi.writeSpecificField(this.readerHandle, argTagID, argWriteSpecificFieldAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD, argAntennaInfo);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "WriteAccessPasswordWait", results, true);
        }
    }

    /**
     * Access Management functions for the functionality of the Recommission Operation.
     *
     * @param argTagID target Tag ID
     * @param argRecommisionAccessParams Tag access information
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void recommisionWait(String argTagID, RecommisionAccessParams argRecommisionAccessParams, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argTagID){
            throw new InvalidUsageException("RecommisionWait - tagID","ERROR_PARAMETER_NULL");
        }
        if (0 == argTagID.length()){
            throw new InvalidUsageException("RecommisionWait - tagID is empty","ERROR_PARAMETER_EMPTY");
        }
        if (0 != (argTagID.length() % 2)){
            throw new InvalidUsageException("RecommisionWait - tagID is Invalid","ERROR_PARAMETER_LENGTH_INVALID");
        }
        if (null == argRecommisionAccessParams){
            throw new InvalidUsageException("RecommisionWait - recommisionAccessParams","ERROR_PARAMETER_NULL");
        }
        TagData tagData=null;

        com.zebra.rfid.api3.AccessRequest accReq = new com.zebra.rfid.api3.AccessRequest();

        accReq.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        accReq.recommissionParams = argRecommisionAccessParams;

        // Even in this wait form the result holder is null, so the only outcome is success or a
        // reported error.
        results = ReaderApi.performTagAccess(this.readerHandle, argTagID, accReq, null, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "RecommisionWait", results, true);
        }
    }

    /**
     * Event Management functions for the functionality of the Recommission Operation .
     * This is an async operation and all the data will be sent to all the callback functions.
     *
     * @param argRecommisionAccessParams Tag access information
     * @param argAccessFilter Tags covered by the operation
     * @param argAntennaInfo antenna information
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void recommisionEvent(RecommisionAccessParams argRecommisionAccessParams, AccessFilter argAccessFilter, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (null == argRecommisionAccessParams) {
            throw new InvalidUsageException("RecommisionEvent - recommisionAccessParams", "ERROR_PARAMETER_NULL");
        }

        TagData tagData = null;

        com.zebra.rfid.api3.AccessRequest accReq = new com.zebra.rfid.api3.AccessRequest();

        accReq.operation = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
        accReq.recommissionParams = argRecommisionAccessParams;

        results = ReaderApi.performTagAccess(this.readerHandle, "", accReq, argAccessFilter, argAntennaInfo, null, tagData, null, nativeParams.getParams(), this.extendedMode);

        // Error handler
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "RecommisionEvent", results, true);
        }
    }

    /**
     * Access Management functions to get successes and failures count of the last sequence.
     *
     * @param argSuccessData success array data
     * @param argFailureData Failure array data
     * @throws InvalidUsageException The exception thrown if any of the method arguments do not fall into the range of expected arguments.
     * @throws OperationFailureException The exception thrown when a tag operation/ access fails.
     */
    public void getLastAccessResult(int [] argSuccessData, int [] argFailureData) throws InvalidUsageException, OperationFailureException {
        // Both arrays are handed over as given, null included. Errors are reported under the name
        // GetLastAccessResult.
        RFIDResults results = ReaderApi.setIntArrays(readerHandle, argSuccessData, argFailureData);
        if (RFIDResults.RFID_API_SUCCESS != results) {
            ErrorHandler.handleError(this.readerHandle, "GetLastAccessResult", results, true);
        }
    }

    /**
     * This class is used to store the Read Memory parameters for example : Memory Bank, Address, Length, AccessPassword
     */
    public class ReadAccessParams {
        // Member Variables
        /**
         * Memory Bank to be Read.
         */
        private MEMORY_BANK memoryBank;

        /**
         * The offset in bytes to begin reading from.
         */
        private int byteOffset;

        /**
         * The number of bytes to read.
         */
        private int byteCount;

        /**
         * The 32-bit Gen2 access password.
         */
        private long accessPassword;

        /**
         * Values are stored as given, with no range check on offset or count.
         */
        public ReadAccessParams(MEMORY_BANK m_eMemoryBank, int m_nByteOffset, int m_nByteCount,
                                long m_nAccessPassword) {
            memoryBank = m_eMemoryBank;
            byteOffset = m_nByteOffset;
            byteCount = m_nByteCount;
            accessPassword = m_nAccessPassword;
        }

        /**
         * Defaults are the EPC bank, offset 0, byte count 0 and password 0.
         */
        public ReadAccessParams() {
            byteOffset = 0;
            accessPassword = 0;
            byteCount = 0;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
        }

        /**
         * Gets the memory bank read in ReadParams structure.
         *
         * @return Memory bank
         */
        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        /**
         * Sets the memory bank to be read.
         *
         * @param memoryBank Memory bank to be read
         */
        public void setMemoryBank(final MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        /**
         * Gets access password value used in ReadParams structure.
         *
         * @return Access password
         */
        public long getAccessPassword() {
            return accessPassword;
        }

        /**
         * Sets the password to access locked tags.
         *
         * @param accessPassword Password to access locked tags
         */
        public void setAccessPassword(final long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Gets the number of data bytes to be read value used in ReadParams structure.
         *
         * @return Length of data to be read
         */
        public int getByteCount() {
            return byteCount;
        }

        /**
         * Sets the number of bytes to be read.
         *
         * @param m_nByteCount Number of bytes to be Read
         */
        public void setByteCount(final int m_nByteCount) {
            byteCount = m_nByteCount;
        }

        /**
         * Gets the offset where data has to be read from the start of memory bank value used in ReadParams structure.
         *
         * @return Offset in Data field (in bytes)
         */
        public int getByteOffset() {
            return byteOffset;
        }

        /**
         * Sets byte offset from where the read should be initiated.
         *
         * @param byteOffset Offset in Data (in bytes)
         */
        public void setByteOffset(final int byteOffset) {
            this.byteOffset = byteOffset;
        }

    }

    /**
     * This class is used to store the Write Memory parameters for example : writeData, Memory Bank, Address, Length, AccessPassword
     */
    public class WriteAccessParams {

        //Member Variables
        private MEMORY_BANK memoryBank;
        private int byteOffset;
        private int writeDataLength;
        private long accessPassword;
        private byte[] writeData;

        /**
         * writeData is stored by reference, and writeDataLength is not derived from it. writeWait
         * requires writeData.length to equal writeDataLength times four.
         */
        public WriteAccessParams(MEMORY_BANK m_eMemoryBank, int m_nByteOffset, int m_nWriteDataLength,
                                 long m_nAccessPassword, byte[] m_WriteData) {
            memoryBank = m_eMemoryBank;
            byteOffset = m_nByteOffset;
            writeDataLength = m_nWriteDataLength;
            accessPassword = m_nAccessPassword;
            writeData = m_WriteData;
        }

        /**
         * writeData starts null and writeDataLength starts 0. The write methods reject such an
         * instance until both are set.
         */
        public WriteAccessParams() {
            writeData = null;
            byteOffset = 0;
            writeDataLength = 0;
            accessPassword = 0;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
        }

        /**
         * Gets write data (byte array) used in WriteParams structure.
         *
         * @return Data to be written
         */
        public byte[] getWriteData() {
            return writeData;
        }

        /**
         * Sets the data as string which need to be written on the Tag. A sample string would be
         * <code> writeParams.writeData = '0001'; // 16-bit write data</code>
         *
         * @param writeDataInStringFormat Data needs to be added to write command
         */
        public void setWriteData(final String writeDataInStringFormat) {
            // writeDataLength is not updated from the parsed array. It has to be set separately so
            // that writeWait's check, array length equal to writeDataLength times four, still
            // holds.
            writeData = (byte[]) ASCIIUtil.ParseArrayFromString(writeDataInStringFormat, "byteArray", "HEX");
        }

        /**
         * Sets data (as byte array) which need to be written on the Tag.
         *
         * @param writeData Data needs to be added to write command
         */
        public void setWriteData(byte[] writeData) {
            // This keeps the caller's array, not a copy. Later changes to that array are seen by
            // the next operation that uses these params.
            this.writeData = writeData;
        }

        /**
         * gets memory bank in WriteParams structure.
         *
         * @return Memory bank
         */
        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        /**
         * sets memory bank in WriteParams structure.
         *
         * @param memoryBank Memory bank in WriteParams structure
         */
        public void setMemoryBank(final MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        /**
         * gets access password used in WriteParams structure.
         *
         * @return Access password
         */
        public long getAccessPassword() {
            return accessPassword;
        }

        /**
         * This access password is required to access locked tags. sets Access password to access password in WriteParams structure
         *
         * @param accessPassword Access password
         */
        public void setAccessPassword(final long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * gets byte offset in WriteParams structure.
         *
         * @return Byte offset in bytes.
         */
        public int getByteOffset() {
            return byteOffset;
        }

        /**
         * sets byte offset in WriteParams structure.
         *
         * @param byteOffset Byte offset
         */
        public void setByteOffset(final int byteOffset) {
            this.byteOffset = byteOffset;
        }

        /**
         * gets number of words to be written in WriteParams structure.
         *
         * @return Length of data to be written
         */
        public int getWriteDataLength() {
            return writeDataLength;
        }


        /**
         * sets number of bytes need to be written in WriteParams structure.
         * <p>
         * Note: Cannot be zero when write data is not NULL.
         *
         * @param writeDataLength Number of bytes need to be written
         */
        public void setWriteDataLength(final int writeDataLength) {
            // Every write method in this class rejects zero here.
            this.writeDataLength = writeDataLength;
        }

    }

    /**
     * This class is used to store the Write Memory parameters for example : writeData,  Length,  AccessPassword
     */
    public class WriteSpecificFieldAccessParams {

        // Member Variables
        private byte[] writeData;
        private int writeDataLength;
        private long accessPassword;

        /**
         * Values are stored as given. The direct write methods require only non-null data and a
         * non-zero length.
         */
        public WriteSpecificFieldAccessParams(byte[] m_WriteData, int m_nWriteDataLength, long m_nAccessPassword) {
            writeData = m_WriteData;
            writeDataLength = m_nWriteDataLength;
            accessPassword = m_nAccessPassword;
        }

        /**
         * writeData starts null and the length starts 0. The direct write methods reject such an
         * instance until both are set.
         */
        public WriteSpecificFieldAccessParams() {
            writeData = null;
            writeDataLength = 0;
            accessPassword = 0;
        }

        /**
         * Gets number of words to be written in WriteParams structure.
         *
         * @return Length of data to be written
         */
        public int getWriteDataLength() {
            return writeDataLength;
        }

        /**
         * Sets length of data to be written in WriteParams.
         * <p>
         * Note: Can only be zero when write data is NULL.
         *
         * @param writeDataLength Length of data to be written.
         */
        public void setWriteDataLength(final int writeDataLength) {
            this.writeDataLength = writeDataLength;
        }

        /**
         * Gets access password used in WriteParams structure.
         *
         * @return Password to acccess Tags
         */
        public long getAccessPassword() {
            return accessPassword;
        }

        /**
         * Sets password to access Tags
         *
         * @param accessPassword Password to acccess Tags
         */
        public void setAccessPassword(final long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Gets write data used in WriteParams.
         *
         * @return Data to be written.
         */
        public byte[] getWriteData() {
            return writeData;
        }

        /**
         * Sets data to be written in WriteParams.
         *
         * @param writeData data to be written
         */
        public void setWriteData(byte[] writeData) {
            this.writeData = writeData;
        }
    }

    /**
     * This class is used to store the Lock operation parameters for example : Lock Priviledge (EPC, TID, Usere,Kill, Access), AccessPassword
     */
    public class LockAccessParams {
        /**
         * Lock data field count.
         */
        private final int lockFieldCount = 5;

        /**
         * The 32-bit Gen2 access password.
         */
        private long accessPassword;

        private LOCK_PRIVILEGE[] lockPrivilege;

        /**
         * The array is kept as given, neither copied nor length-checked. setLockPrivilege indexes
         * it with the LOCK_DATA_FIELD ordinals, so an array with fewer slots than an ordinal needs
         * throws ArrayIndexOutOfBoundsException there.
         */
        public LockAccessParams(long m_nAccessPassword, LOCK_PRIVILEGE[] m_eLockPrivilege) {
            accessPassword = m_nAccessPassword;
            lockPrivilege = m_eLockPrivilege;
        }

        /**
         * lockFieldCount is 5, one slot for each field set below. Each field's ordinal must fall
         * in 0..4. Every slot starts as LOCK_PRIVILEGE_NONE.
         */
        public LockAccessParams() {
            accessPassword = 0;
            lockPrivilege = new LOCK_PRIVILEGE[lockFieldCount];
            //init
            lockPrivilege[getEPCMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getTIDMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getKillPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getAccessPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
            lockPrivilege[getUserMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
        }

        public int getKillPasswordMemoryIndex() {
            // The ordinal field of LOCK_DATA_FIELD is used directly as the array slot. The other
            // index getters below work the same way.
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

        /**
         * Gets access password.
         * Information will be used in the lock operation.
         *
         * @return Access password value.
         */
        public long getAccessPassword() {
            return accessPassword;
        }

        /**
         * This access password is required to access locked tags.
         * Sets access password to be used with lock operation.
         *
         * @param accessPassword Password to access locked tags
         */
        public void setAccessPassword(final long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Gets privilege to use in the lock operation.
         *
         * @return Gen2 lock privilege (EPC, TID, User, Kill, Access)
         */
        public LOCK_PRIVILEGE[] getLockPrivilege() {
            // This returns the stored array itself, so writing into it changes these params.
            return lockPrivilege;
        }

        /**
         * Sets privilege to use in the lock operation.
         *
         * @param lockDataField field whose privilege is set
         * @param lockPrivilege privilege for the field
         */
        public void setLockPrivilege(LOCK_DATA_FIELD lockDataField, LOCK_PRIVILEGE lockPrivilege) {
            // A field that matches none of the five branches, null included, leaves the array
            // unchanged. The == comparisons never dereference lockDataField.
            if (lockDataField == LOCK_DATA_FIELD.LOCK_EPC_MEMORY) {
                this.lockPrivilege[getEPCMemoryIndex()] = lockPrivilege;
            } else if (lockDataField == LOCK_DATA_FIELD.LOCK_TID_MEMORY) {
                this.lockPrivilege[getTIDMemoryIndex()] = lockPrivilege;
            } else if (lockDataField == LOCK_DATA_FIELD.LOCK_USER_MEMORY) {
                this.lockPrivilege[getUserMemoryIndex()] = lockPrivilege;
            } else if (lockDataField == LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD) {
                this.lockPrivilege[getAccessPasswordMemoryIndex()] = lockPrivilege;
            } else if (lockDataField == LOCK_DATA_FIELD.LOCK_KILL_PASSWORD) {
                this.lockPrivilege[getKillPasswordMemoryIndex()] = lockPrivilege;
            }
        }
    }

    /**
     * This class is used to store the kill operation parameters for example : Kill Priviledge Password
     */
    public class KillAccessParams {
        /**
         * 32-bit Gen2 kill password.
         */
        private long killPassword;

        public KillAccessParams(long m_nKillPassword) {
            killPassword = m_nKillPassword;
        }

        public KillAccessParams() {
            killPassword = 0;
        }

        // Member Methods (getters and Setters)

        /**
         * gets kill password used in the Kill operation.
         *
         * @return Kill password value
         */
        public long getKillPassword() {
            return killPassword;
        }

        /**
         * sets kill password used in the Kill operation.
         *
         * @param killPassword Kill password value
         */
        public void setKillPassword(final long killPassword) {
            this.killPassword = killPassword;
        }

    }

    /**
     * This class is used to store the Erase Memory parameters for example : Memory Bank, Offset, Length, AccessPassword
     */
    public class BlockEraseAccessParams {
        // Member Variables
        private MEMORY_BANK memoryBank;
        private int byteOffset;
        private int byteCount;
        private long accessPassword;

        public BlockEraseAccessParams(MEMORY_BANK m_eMemoryBank, int m_nByteOffset, int m_nByteCount,
                                      long m_nAccessPassword) {
            memoryBank = m_eMemoryBank;
            byteOffset = m_nByteOffset;
            byteCount = m_nByteCount;
            accessPassword = m_nAccessPassword;
        }

        /**
         * The default bank is USER, whereas the read, write and permalock params default to EPC.
         */
        public BlockEraseAccessParams() {
            memoryBank = MEMORY_BANK.MEMORY_BANK_USER;
            accessPassword = 0;
            byteCount = 0;
            byteOffset = 0;
        }

        // Member Methods (getters and setters)

        /**
         * Gets the Memory bank read in Eraseparams structure.
         *
         * @return Memory Bank
         */
        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        /**
         * Sets memory bank in EraseParams structure.
         *
         * @param memoryBank Memory bank where data need to be erased
         */
        public void setMemoryBank(final MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        /**
         * Gets access password used in Eraseparams structure.
         *
         * @return Access password
         */
        public long getAccessPassword() {
            return accessPassword;
        }

        /**
         * This access password is required to access locked tags.
         *
         * @param accessPassword Access Password
         */
        public void setAccessPassword(final long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Gets the number of bytes to be erased in EraseParams structure.
         *
         * @return Number of bytes to be erased
         */
        public int getByteCount() {
            return byteCount;
        }

        /**
         * Sets the number of bytes to be erased.
         *
         * @param byteCount Number of bytes to be erased
         */
        public void setByteCount(final int byteCount) {
            this.byteCount = byteCount;
        }

        /**
         * gets offset where data has to be erased from the start of memory bank in Eraseparams structure.
         *
         * @return Offset in Data field (in bytes)
         */
        public int getByteOffset() {
            return byteOffset;
        }

        /**
         * sets byte offset.
         *
         * @param byteOffset Byte offset where erase should be initiated
         */
        public void setByteOffset(final int byteOffset) {
            this.byteOffset = byteOffset;
        }
    }

    /**
     * This class is used to store the recommision parameters
     */
    public class RecommisionAccessParams {
        /**
         * 32-bit Gen2 kill password.
         */
        private long killPassword;

        /**
         * Recomission operation code.
         */
        private RECOMMISSION_OPERATION_CODE opCode;

        public RecommisionAccessParams(long m_nKillPassword, RECOMMISSION_OPERATION_CODE m_eOpCode) {
            killPassword = m_nKillPassword;
            opCode = m_eOpCode;
        }

        /**
         * The defaults are RECOMMISSION_DISABLE_PASSWORD with kill password 0.
         */
        public RecommisionAccessParams() {
            opCode = RECOMMISSION_OPERATION_CODE.RECOMMISSION_DISABLE_PASSWORD;
            killPassword = 0;
        }

        /**
         * Gets kill password used in RecomissionParams operation.
         *
         * @return Kill password value
         */
        public long getKillPassword() {
            return killPassword;
        }

        /**
         * Sets kill password used in RecomissionParams operation.
         *
         * @param killPassword Kill password value
         */
        public void setKillPassword(final long killPassword) {
            this.killPassword = killPassword;
        }

        /**
         * Gets Op code used in RecommisionParams operation.
         *
         * @return Op code value
         */
        public RECOMMISSION_OPERATION_CODE getOpCode() {
            return opCode;
        }

        /**
         * Sets Op Code to be used in Recommision Params.
         *
         * @param opCode Operation code value
         */
        public void setOpCode(final RECOMMISSION_OPERATION_CODE opCode) {
            this.opCode = opCode;
        }
    }

    /**
     * This class is used to store the Block Permalock Memory parameters for example : Memory Bank, Address, Length, AccessPassword
     */
    public class BlockPermalockAccessParams {

        // Member Variables
        private MEMORY_BANK memoryBank;
        private boolean readLock;
        private int byteOffset;
        private int byteCount;
        private long accessPassword;
        private int maskLength;
        private byte[] mask;

        /**
         * mask is kept by reference, and maskLength is stored on its own. Neither is checked
         * against the other here.
         */
        public BlockPermalockAccessParams(MEMORY_BANK m_eMemoryBank, boolean m_bReadLock, int m_nByteOffset,
                                          int m_nByteCount, long m_nAccessPassword, int m_nMaskLength, byte[] m_pMask) {
            memoryBank = m_eMemoryBank;
            readLock = m_bReadLock;
            byteOffset = m_nByteOffset;
            byteCount = m_nByteCount;
            accessPassword = m_nAccessPassword;
            maskLength = m_nMaskLength;
            mask = m_pMask;
        }

        /**
         * The defaults are the EPC bank, no read lock, offset, count and mask length of 0, and a
         * null mask.
         */
        public BlockPermalockAccessParams() {
            readLock = false;
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
            byteCount = 0;
            maskLength = 0;
            byteOffset = 0;
            mask = null;
            accessPassword = 0;
        }

        /**
         * Gets memory bank in BlockPermalockParams structure.
         *
         * @return Memory bank
         */
        public MEMORY_BANK getMemoryBank() {
            return memoryBank;
        }

        /**
         * Sets memory bank in BlockPermalockParams structure.
         *
         * @param memoryBank Memory bank
         */
        public void setMemoryBank(final MEMORY_BANK memoryBank) {
            this.memoryBank = memoryBank;
        }

        /**
         * Gets read lock boolean value used in BlockPermalockParams structure.
         *
         * @return Is Readlock operation need to be performed
         */
        public boolean getReadLock() {
            return readLock;
        }

        /**
         * Sets read lock boolean value.
         *
         * @param readLock Is Readlock operation need to be performed
         */
        public void setReadLock(final boolean readLock) {
            this.readLock = readLock;
        }

        /**
         * Gets offset where data has to be permalocked from the start of memory bank
         * Information will be used in the BlockPermalock operation.
         *
         * @return Offset in Data field (in bytes)
         */
        public int getByteOffset() {
            return byteOffset;
        }

        /**
         * Sets offset where data has to be permalocked from the start of memory bank
         *
         * @param byteOffset Offset in Data field (in bytes)
         */
        public void setByteOffset(final int byteOffset) {
            this.byteOffset = byteOffset;
        }

        /**
         * Gets number of data to be permalocked memory bank
         * Information will be used in the BlockPermalock operation
         *
         * @return Data length
         */
        public int getByteCount() {
            return byteCount;
        }

        /**
         * Sets Number of bytes to be used in BlockPermalock operation
         *
         * @param byteCount Number of bytes to be permalocked
         */
        public void setByteCount(final int byteCount) {
            this.byteCount = byteCount;
        }

        /**
         * Gets access password needs to be used with the permalock operation
         * Information will be used in the BlockPermalock operation.
         *
         * @return Access password
         */
        public long getAccessPassword() {
            return accessPassword;
        }

        /**
         * Sets access password needs to be used with the permalock operation
         *
         * @param accessPassword Access password
         */
        public void setAccessPassword(final long accessPassword) {
            this.accessPassword = accessPassword;
        }

        /**
         * Gets mask length
         * Information will be used in the BlockPermalock operation
         *
         * @return Length of the mask
         */
        public int getMaskLength() {
            return maskLength;
        }

        /**
         * Sets mask length
         *
         * @param maskLength Mask length value
         */
        public void setMaskLength(final int maskLength) {
            this.maskLength = maskLength;
        }

        /**
         * Gets mask
         * Information will be used in the BlockPermalock operation
         *
         * @return Mask data
         */
        public byte[] getMask() {
            return mask;
        }

        /**
         * Sets mask
         *
         * @param mask Mask data
         */
        public void setMask(final byte[] mask) {
            this.mask = mask;
        }
    }

    /**
     * The Sequence Class Manages the sequence of operations performed on a tag.
     */
    public class Sequence {

        /**
         * TagAccess object passed by Tagaccess class
         */
        TagAccess owner;

        /**
         * List variable to hold operations added
         */
        private ArrayList operations;

        /**
         * Handle used for the sequence calls
         */
        int sequenceId;

        /**
         * Flag for Extended
         */
        boolean extendedMode;

        /**
         * Constructor for sequence class to add the operations done on the tag to a new list
         *
         * @param owner Tagaccess object
         */
        public Sequence(TagAccess owner) {
            // operations mirrors what has been sent to the reader. add appends only after its
            // reader call, and delete, deleteAll and stopSequence remove only after theirs.
            operations = new ArrayList();
            // The owning TagAccess is kept so the sequence belongs to one access object.
            this.owner = owner;
        }

        /**
         * Release Method
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        void release() throws InvalidUsageException, OperationFailureException {
            // release only re-runs initSequence. The local operations list is not touched.
            initSequence();
        }

        /**
         * Private method to create new operation sequence to the reader
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        private void initSequence() throws InvalidUsageException, OperationFailureException {
            RFIDResults results = ReaderApi.getVersion(sequenceId);
            // RFID_ACCESS_SEQUENCE_IN_USE is accepted along with success. Running this while a
            // sequence is already in use is therefore not reported as an error.
            if ((RFIDResults.RFID_API_SUCCESS != results) && (RFIDResults.RFID_ACCESS_SEQUENCE_IN_USE != results)) {
                ErrorHandler.handleError(this.sequenceId, "InitSequence", results, true);
            }
        }

        /**
         * Perform operation sequence
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        public void performSequence() throws InvalidUsageException, OperationFailureException {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            TagData tagData = null;

            com.zebra.rfid.api3.AccessRequest startSeq = new com.zebra.rfid.api3.AccessRequest();

            // Only enabled is set on this request. No operation code or params are filled in.
            startSeq.enabled = true;

            // The tag ID is empty and filter, antenna and trigger are null. nativeParams is the
            // outer TagAccess field, so init must have run first.
            results = ReaderApi.performTagAccess(this.sequenceId, "", startSeq, null, null, null, tagData, null, nativeParams.getParams(), this.extendedMode);

            // Error handler
            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorHandler.handleError(this.sequenceId, "PerformSequence", results, true);
            }
        }

        /**
         * Perform operation sequence with filtering option
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        public void performSequence(AccessFilter argAccessFilterInfo, TriggerInfo argTriggerInfo, AntennaInfo argAntennaInfo) throws InvalidUsageException, OperationFailureException {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            TagData tagData = null;

            com.zebra.rfid.api3.AccessRequest startSeq = new com.zebra.rfid.api3.AccessRequest();

            startSeq.enabled = true;

            // This is the same request as the no-argument form, with the caller's filter, antenna
            // and trigger passed through unchecked.
            results = ReaderApi.performTagAccess(this.sequenceId, "", startSeq, argAccessFilterInfo, argAntennaInfo, argTriggerInfo, tagData, null, nativeParams.getParams(), this.extendedMode);

            // Error handler
            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorHandler.handleError(this.sequenceId, "PerformSequence", results, true);
            }
        }

        /**
         * Stop sequence access
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        public void stopSequence() throws InvalidUsageException, OperationFailureException {
            // Errors here are reported under the name StopSequence against sequenceId.
            RFIDResults results = ReaderApi.getConfig(this.sequenceId);
            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorHandler.handleError(this.sequenceId, "StopSequence", results, true);
            }
            // The local list is cleared only after the reader call. If handleError throws, the
            // list keeps its entries.
            operations.clear();
        }

        /**
         * Get the length of the existing operation list
         *
         * @return new operations size
         */
        public int getLength() {
            // This counts only operations whose add call got past the reader.
            return operations.size();
        }

        /**
         * Get the operation stored at the given index
         *
         * @return operation object at the index
         * @throws InvalidUsageException when the index is out of range
         */
        public Object getOperation(int idx) throws InvalidUsageException {
            // Both bounds are checked, so a negative index, or one at or past size(), raises
            // InvalidUsageException instead of IndexOutOfBoundsException.
            if ((0 <= idx) && (idx < operations.size())) {
                return operations.get(idx);
            }
            throw new InvalidUsageException("OperationSequence[] : ", "ERROR_INDEXOUTOFRANGE");
        }

        /**
         * Add access operations to the sequence
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        public void add(Operation newOperation) throws InvalidUsageException, OperationFailureException {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;

            // The reader is updated first, and newOperation is appended to the local list only
            // after that call. If handleError throws, the list is left unchanged. The same object
            // can be added twice and then appears twice.
            results = ReaderApi.performAccessSequence(this.sequenceId, newOperation);

            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorHandler.handleError(this.sequenceId, "Add", results, true);
            }
            operations.add(newOperation);
        }

        /**
         * Delete the corresponding operation stored in the list of operations
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        public void delete(Operation pOperation) throws InvalidUsageException, OperationFailureException {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            // The reader removes by operationIndex. The local list removes by object identity,
            // because Operation does not override equals.
            results = ReaderApi.setIntSetting(this.sequenceId, pOperation.operationIndex);

            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorHandler.handleError(this.sequenceId, "Delete", results, true);
            }
            // remove takes out only the first occurrence. An operation that is not in the list
            // leaves the list unchanged.
            operations.remove(pOperation);
        }

        /**
         * Delete all the operations stored
         *
         * @throws InvalidUsageException when invalid usage has been done by the user
         * @throws OperationFailureException when the operation request failed in the reader
         */
        public void deleteAll() throws InvalidUsageException, OperationFailureException {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            // -1 addresses every operation of the sequence
            results = ReaderApi.setIntSetting(this.sequenceId, -1);

            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorHandler.handleError(this.sequenceId, "DeleteAll", results, true);
            }
            // Like stopSequence, the list is cleared only after the reader call has succeeded or
            // been handled.
            operations.clear();
        }

        /**
         * Member class for Operation
         */
        public class Operation {
            /**
             * ACCESS_OPERATION_READ operation
             */
            public ReadAccessParams ReadAccessParams;
            /**
             * ACCESS_OPERATION_WRITE operation
             */
            public WriteAccessParams WriteAccessParams;
            /**
             * ACCESS_OPERATION_LOCK operation
             */
            public LockAccessParams LockAccessParams;
            /**
             * ACCESS_OPERATION_KILL operation
             */
            public KillAccessParams KillAccessParams;
            /**
             * ACCESS_OPERATION_BLOCK_ERASE operation
             */
            public BlockEraseAccessParams BlockEraseAccessParams;
            /**
             * ACCESS_OPERATION_BLOCK_WRITE operation
             */
            public WriteAccessParams BlockWriteAccessParams;
            /**
             * ACCESS_OPERATION_BLOCK_PERMALOCK operation
             */
            public BlockPermalockAccessParams BlockPermaLockAccessParams;
            /**
             * ACCESS_OPERATION_NXP_SETEAS operation
             */
            public NXP.SetEASParams SetEASParams;
            /**
             * ACCESS_OPERATION_NXP_READ_PROTECT operation
             */
            public NXP.ReadProtectParams ReadProtectParams;
            /**
             * ACCESS_OPERATION_NXP_RESET_READ_PROTECT operation
             */
            public NXP.ResetReadProtectParams ResetReadProtectParams;
            /**
             * ACCESS_OPERATION_NXP_CHANGE_CONFIG operation
             */
            public NXP.ChangeConfigParams ChangeConfigParams;
            /**
             * ACCESS_OPERATION_IMPINJ_QT_READ operation
             */
            public Impinj.QTReadAccessParams QTReadAccessParams;
            /**
             * ACCESS_OPERATION_IMPINJ_QT_WRITE operation
             */
            public Impinj.QTWriteAccessParams QTWriteAccessParams;
            /**
             * ACCESS_OPERATION_RECOMMISSION operation
             */
            public RecommisionAccessParams RecommisionAccessParams;
            /**
             * Integer holding index value of the operation
             */
            int operationIndex;
            /**
             * This starts null and stays null until setAccessOperationCode is called.
             */
            private ACCESS_OPERATION_CODE accessOperationCode;

            /**
             * Initialisation of all public parameter members in the Operation class
             */
            public Operation() {
                // Every parameter object is created up front, so any of them can be filled in
                // whatever access code is set. All of them belong to the same outer TagAccess.
                ReadAccessParams = new ReadAccessParams();
                WriteAccessParams = new WriteAccessParams();
                BlockWriteAccessParams = new WriteAccessParams();
                LockAccessParams = new LockAccessParams();
                KillAccessParams = new KillAccessParams();
                BlockEraseAccessParams = new BlockEraseAccessParams();

                // NXP here is the outer TagAccess field, not the type, so it must already be
                // non-null. The TagAccess constructor sets it.
                SetEASParams = NXP.new SetEASParams();
                ReadProtectParams = NXP.new ReadProtectParams();
                ResetReadProtectParams = NXP.new ResetReadProtectParams();
                ChangeConfigParams = NXP.new ChangeConfigParams();

                BlockPermaLockAccessParams = new BlockPermalockAccessParams();

                // Impinj is likewise the outer TagAccess field, set by the TagAccess constructor.
                QTReadAccessParams = Impinj.new QTReadAccessParams();
                QTWriteAccessParams = Impinj.new QTWriteAccessParams();
                RecommisionAccessParams = new RecommisionAccessParams();
            }

            /**
             * Getter method for private member variable accessOperationCode
             *
             * @return accOpCode
             */
            public ACCESS_OPERATION_CODE getAccessOperationCode() {
                return accessOperationCode;
            }

            /**
             * Setter method for member variable accessOperationCode
             *
             * @param accOpCode access operation code
             */
            public void setAccessOperationCode(ACCESS_OPERATION_CODE accOpCode) {
                this.accessOperationCode = accOpCode;
            }

            /**
             * Getter method for member variable operationIndex
             *
             * @return index of the operation
             */
            public int getOperationIndex() {
                // This is the value that delete sends to the reader to remove the operation there.
                return operationIndex;
            }
        }
    }
}
