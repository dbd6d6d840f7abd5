/*
 * Sends Impinj QT read and write access operations to a reader. Each of the four operations builds
 * an AccessOperationParams holding the QT read or write code and the caller's parameter object. It
 * passes that to API3Wrapper.C1G2AccessOperation together with the reader handle, the native
 * tag-data handle and the UTC flag, and hands any non-success result to ProcessErrorCode. The Wait
 * forms act on the one tag given by tagID, while the Event forms send an empty tag ID plus an
 * AccessFilter.
 */
package com.zebra.rfid.api3;

/**
 * Provides Impinj functions related to QT extensions
 */
public class Impinj
{
    /**
     * The reader handle is passed to every native call and to every error report. The constructor
     * does not set it, so it stays 0 until something in the package assigns it.
     */
    int m_hReaderHandle;
    TagAccess tagAccess;
    /**
     * Chooses UTC or up-time seen times in QTReadWait and is forwarded to every native call; it
     * starts false and is set by TagAccess from the reader's capabilities.
     */
    boolean m_IsUTCClockSupported;
    /**
     * Must be set through init before any QT call, otherwise getTagDataHandle() is invoked on null.
     */
    NativeLibParams nativeLibParams;

    public Impinj(TagAccess _tagAccess)
    {
        m_IsUTCClockSupported = false;
        tagAccess = _tagAccess;
    }

    public void init(NativeLibParams params) { nativeLibParams = params; }

    /**
     * This is a non-static inner class, so instances are made through an Impinj object, as in
     * impinj.new QTWriteAccessParams(). The whole object is handed to the native layer as
     * m_QTWriteParams.
     */
    public class QTWriteAccessParams
    {
        boolean m_bQTPersist;
        public short m_QTControlData;
        private long accessPassword;

        public long getAccessPassword() {
            return accessPassword;
        }
        /***
         * Tag Access Non-zero 32-bit password
         * @param m_nAccessPassword 32-bit Access password
         */
        public void setAccessPassword(long m_nAccessPassword) {
            this.accessPassword = m_nAccessPassword;
        }

        /**
         * The password starts at 0, persistence starts off and the control bits start at 0. A
         * write sends whatever values the caller has not changed.
         */
        public QTWriteAccessParams()
        {
            this.accessPassword = 0;
            this.m_bQTPersist = false;
            this.m_QTControlData = 0;
        }

        /** Gets QT Persistence bit
         *
         * @return true if QT persistence bit is set, else false.
         */
        public boolean isQTPersist() {
            return m_bQTPersist;
        }

        /** Sets QT Persistence bit
         *
         * @param QTPersist true will enable persistent bit, false disabled the persistent bit
         */
        public void setQTPersist(boolean QTPersist) {
            this.m_bQTPersist = QTPersist;
        }


        /** Gets QT Control Data bits
         *
         * @return the QTControlData bits
         */
        public short getQTControlData() {
            return m_QTControlData;
        }

        /** Sets QT Control Data bits
         *
         * @param QTControlData the data bits for QT control
         */
        public void setQTControlData(short QTControlData) {
            this.m_QTControlData = QTControlData;
        }


    }
    /**
     * Like the write variant, this class needs an enclosing Impinj instance. It carries only the
     * access password, which starts at 0, and is handed over as m_QTReadParams.
     */
    public class QTReadAccessParams
    {
        private long accessPassword;

        public QTReadAccessParams()
        {
            this.accessPassword = 0;
        }

        public long getAccessPassword() {
            return accessPassword;
        }
        /***
         * Tag Access Non-zero 32-bit password
         * @param m_nAccessPassword 32-bit Access password
         */
        public void setAccessPassword(long m_nAccessPassword) {
            this.accessPassword = m_nAccessPassword;
        }
    }

    /**
     * Reads the QT data of the one tag named by tagID and, on success, returns a newly created
     * TagData that was passed to the native call. The checks run in the order null, empty, odd
     * length, then null params, so "ABC" fails with ERROR_PARAMETER_LENGTH_INVALID before the
     * params are examined. antennaInfo is not checked and is forwarded as given.
     */
    public TagData QTReadWait(String tagID, QTReadAccessParams qtReadAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        TagData readData = null;

        if(null == tagID)
            throw new InvalidUsageException("QTReadWait - tagID", "ERROR_PARAMETER_NULL");

        if(0 == tagID.length())
            throw new InvalidUsageException("QTReadWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("QTReadWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if(null == qtReadAccessParams)
            throw new InvalidUsageException("QTReadWait - qtReadAccessParams", "ERROR_PARAMETER_NULL");

        readData = new TagData();

        AccessOperationParams accessRequest = new AccessOperationParams();
        accessRequest.m_AccessOperationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ;
        accessRequest.m_QTReadParams = qtReadAccessParams;

        // opRequest is a full tag record that is passed alongside readData. Its
        // AccessOperationResult includes an IMPINJ_QT_DATA slot for the QT result.
        TAG_DATA opRequest = new TAG_DATA();
        opRequest.structInfo = new STRUCT_INFO();
        opRequest.seenTime = new SEEN_TIME();
        // Only one of the UTC or up-time blocks is allocated, matching the m_IsUTCClockSupported
        // flag passed to the native call.
        if(m_IsUTCClockSupported){
            opRequest.seenTime.utcTime = new UTC_TIME();
            opRequest.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
            opRequest.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();
        }
        else {
            opRequest.seenTime.upTime = new UP_TIME();
        }
        // Every nested object is created empty, so the native layer never meets a null
        // sub-structure.
        opRequest.tagEventTimeStamp = new SYSTEMTIME();
        opRequest.location = new LOCATION_INFO();
        opRequest.AccessOperationResult = new ACCESS_OPERATION_RESULT();
        opRequest.AccessOperationResult.value = new ACCESS_OPERATION_RESULT_VALUE();
        opRequest.AccessOperationResult.value.qtData = new IMPINJ_QT_DATA();

        // The fourth argument is the access-filter slot that the Event methods fill. Here it is
        // null, and the tagID string alone names the tag.
        RFIDResults result = API3Wrapper.C1G2AccessOperation( m_hReaderHandle,
                tagID,
                accessRequest,
                null,
                antennaInfo,
                null,
                readData,
                opRequest,
                nativeLibParams.getTagDataHandle(),m_IsUTCClockSupported, false, false);

        // If ThrowException returns instead of throwing, readData is cleared, so the method yields
        // null rather than the TagData.
        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "QTReadWait", result, true);
            readData = null;
        }

        return readData;

    }

    /**
     * Writes the control bits and the persistence flag from qtWriteAccessParams to the one tag
     * named by tagID. The validation mirrors QTReadWait, but null is passed for both the TagData
     * and the tag record, so this method returns nothing.
     */
    public void QTWriteWait(String tagID, QTWriteAccessParams qtWriteAccessParams, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        TagData readData = null;

        if(null == tagID)
            throw new InvalidUsageException("QTWriteWait - tagID is null", "ERROR_PARAMETER_NULL");

        if(0 == tagID.length())
            throw new InvalidUsageException("QTWriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");

        if (tagID.length() % 2 != 0)
            throw new InvalidUsageException("QTWriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");

        if (null == qtWriteAccessParams)
            throw new InvalidUsageException("QTWriteWait - qtWriteAccessParams", "ERROR_PARAMETER_NULL");


        AccessOperationParams accessRequest = new AccessOperationParams();
        accessRequest.m_AccessOperationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE;
        accessRequest.m_QTWriteParams = qtWriteAccessParams;

        RFIDResults result = API3Wrapper.C1G2AccessOperation( m_hReaderHandle,
                tagID,
                accessRequest,
                null,
                antennaInfo,
                null,
                readData,
                null,
                nativeLibParams.getTagDataHandle(),m_IsUTCClockSupported, false, false);

        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "QTWriteWait", result, true);
        }
    }

    /**
     * Unlike QTReadWait, this method takes no tagID. It sends an empty string, and the caller's
     * accessFilter, which is not checked here, chooses the tags. Only the params are tested for
     * null, and no TagData comes back from this method.
     */
    public void QTReadEvent(QTReadAccessParams qtReadAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if(null == qtReadAccessParams)
            throw new InvalidUsageException("QTReadEvent - QTReadAccessParams", "ERROR_PARAMETER_NULL");

        TagData readData = null;
        AccessOperationParams accessRequest = new AccessOperationParams();
        accessRequest.m_AccessOperationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ;
        accessRequest.m_QTReadParams = qtReadAccessParams;

        RFIDResults result = API3Wrapper.C1G2AccessOperation( m_hReaderHandle,
                "",
                accessRequest,
                accessFilter,
                antennaInfo,
                null,
                readData,
                null,
                nativeLibParams.getTagDataHandle(),m_IsUTCClockSupported, false, false);

        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "QTReadEvent", result, true);
        }
    }

    /**
     * This is the write counterpart of QTReadEvent. It sends the QT write parameters with an empty
     * tag ID, so accessFilter decides which tags are written, and it reports a non-success result
     * through ProcessErrorCode under the name QTWriteEvent.
     */
    public void QTWriteEvent(QTWriteAccessParams qtWriteAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
    {
        if(null == qtWriteAccessParams)
            throw new InvalidUsageException("QTWriteEvent - qtWriteAccessParams", "ERROR_PARAMETER_NULL");

        TagData readData = null;
        AccessOperationParams accessRequest = new AccessOperationParams();
        accessRequest.m_AccessOperationCode= ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE;
        accessRequest.m_QTWriteParams = qtWriteAccessParams;

        RFIDResults result = API3Wrapper.C1G2AccessOperation( m_hReaderHandle,
                "",
                accessRequest,
                accessFilter,
                antennaInfo,
                null,
                readData,
                null,
                nativeLibParams.getTagDataHandle(),m_IsUTCClockSupported, false, false);

        if (RFIDResults.RFID_API_SUCCESS != result) {
            ProcessErrorCode.ThrowException(m_hReaderHandle, "QTWriteEvent", result, true);
        }
    }
}
