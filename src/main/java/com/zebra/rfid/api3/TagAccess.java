package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Perform access operations
 * 
 */
public class TagAccess {

	public Sequence OperationSequence;
	public NXP NXP;
	public Impinj Impinj;
	int m_hReaderHandle;

	TAG_DATA m_pTagDataStruct = null;
	boolean m_IsUTCClockSupported;

	NativeLibParams m_nativeLibParams;
	/**
	 * Private and static, and assigned only here in this class. The "FX" length branches in
	 * writeWait and blockWriteWait therefore depend on this value.
	 */
	private static String protocol = "ASCII";

	/**
	 * AssignMethod action or event to protocol
	 * 
	 * @param m_sProtocol
	 */
	protected static void AssignMethods(String m_sProtocol) {
	};

	/**
	 * Constructor - instantiate sequence, NXP and Impinj access objects.
	 */
	public TagAccess() {

		OperationSequence = new Sequence(TagAccess.this);
		// Each helper object gets a copy of the UTC-clock flag as it stands at this point, which
		// is the field default. Later assignments to this object's flag do not reach
		// OperationSequence, NXP or Impinj, so each copy has to be set on its own.
		OperationSequence.m_IsUTCClockSupported = m_IsUTCClockSupported;
		NXP = new NXP(this);
		NXP.m_IsUTCClockSupported = m_IsUTCClockSupported;
		Impinj = new Impinj(this);
		Impinj.m_IsUTCClockSupported = m_IsUTCClockSupported;
	}

	/**
	 * This method will be called when the Java objects are to be collected as
	 * part of the Garbage Collection process.
	 */
	@Override
	protected void finalize() {
		// Dispose only drops the reference to the tag-data structure. It owns no other resource
		// here.
		Dispose();
	}

	void Dispose() {
		// Dispose can run more than once. A null structure is simply skipped.
		if (m_pTagDataStruct != null) {
			m_pTagDataStruct = null;
		}

	}

	/**
	 * 
	 * @param nativeLibParams
	 */
	public void init(NativeLibParams nativeLibParams) {
		// NXP and Impinj receive the same parameters, so the tag-data handle used by their calls
		// matches the one used here.
		m_nativeLibParams = nativeLibParams;
		NXP.init(nativeLibParams);
		Impinj.init(nativeLibParams);
	}

	/**
	 * Perform a Read operation on the specified tag and wait for the results.
	 * 
	 * @param tagID
	 *            Tag ID
	 * @param readAccessParams
	 *            Access parameters like MemoryBank, offset, count and password,
	 *            etc.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration.
	 * @param bPrefilter
	 * @return Tag read information, contains tag ID, memory bank, data read and
	 *         offset.
	 * @throws InvalidUsageException
	 *             In case of invalid usage or invalid parameters
	 * @throws OperationFailureException
	 *             In case of any operation failure
	 */
	public TagData readWait(String tagID, ReadAccessParams readAccessParams, AntennaInfo antennaInfo, boolean bPrefilter)
			throws InvalidUsageException, OperationFailureException {
		TagData tagData = null;
		if (null == tagID) {
			throw new InvalidUsageException("ReadWait - tagID", "ERROR_PARAMETER_NULL");
		} else if (0 == tagID.length()) {
			throw new InvalidUsageException("ReadWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("ReadWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (null == readAccessParams) {
			throw new InvalidUsageException("ReadWait - readAccessParams", "ERROR_PARAMETER_NULL");
		}
		// create an object for TagData
		tagData = new TagData();

		// create the object for access operation params class
		AccessOperationParams accessOperationParams = new AccessOperationParams();

		// set access operation code
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
		// set param
		accessOperationParams.m_ReadAccessParams = readAccessParams;

		// The native call fills this reusable structure, and each call replaces the previous one.
		// Only one of utcTime or upTime is allocated, chosen by the clock flag, so the other stays
		// null.
		m_pTagDataStruct = new TAG_DATA();
		m_pTagDataStruct.structInfo = new STRUCT_INFO();
		m_pTagDataStruct.seenTime = new SEEN_TIME();
		// The UTC branch needs both first-seen and last-seen stamps. The up-time branch needs only
		// the UP_TIME holder.
		if (m_IsUTCClockSupported) {
			m_pTagDataStruct.seenTime.utcTime = new UTC_TIME();
			m_pTagDataStruct.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
			m_pTagDataStruct.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();

		} else {
			m_pTagDataStruct.seenTime.upTime = new UP_TIME();
		}
		m_pTagDataStruct.tagEventTimeStamp = new SYSTEMTIME();
		m_pTagDataStruct.location = new LOCATION_INFO();

		// The tag is addressed by ID here, so no access filter is passed. The filled structure is
		// sent so that the native layer can write timing and location data into it.
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, m_pTagDataStruct, m_nativeLibParams.getTagDataHandle(),
				m_IsUTCClockSupported, bPrefilter, false);

		// Any non-success result goes through ProcessErrorCode with the operation name used in its
		// message.
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "ReadWait", result, true);
			tagData = null;

		}

		return tagData;

	}

	/**
	 * Perform Read operation
	 * 
	 * @param tagID
	 * @param readAccessParams
	 * @param antennaInfo
	 * @return Tag data
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public TagData readWait(String tagID, ReadAccessParams readAccessParams, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		// The same as the four-argument form with prefiltering off.
		return readWait(tagID, readAccessParams, antennaInfo, false);
	}

	/**
	 * Performs a Read operation as defined by the read params on the tags
	 * selected by the access filter.
	 * 
	 * @param readAccessParams
	 * @param accessFilter
	 *            is used to define the tags that will be selected.
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void readEvent(ReadAccessParams readAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		TagData tagData = null;
		if (null == readAccessParams) {
			throw new InvalidUsageException("ReadEvent - readAccessParams", "ERROR_PARAMETER_NULL");
		}

		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
		accessOperationParams.m_ReadAccessParams = readAccessParams;

		// An empty tag ID means the tags are chosen by accessFilter rather than by ID. No TagData
		// or structure is supplied, so no per-tag result is returned to the caller.
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "ReadEvent ", result, true);
		}
	}

	/**
	 * Performs a Write operation on the specified tag ID.
	 * 
	 * @param tagID
	 * @param writeAccessParam
	 * @param antennaInfo
	 * @param tagData
	 * @param bPrefilter
	 * @param bTIDPrefilter
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void writeWait(String tagID, WriteAccessParams writeAccessParam, AntennaInfo antennaInfo, TagData tagData,
			boolean bPrefilter, boolean bTIDPrefilter) throws InvalidUsageException, OperationFailureException {

		// Verify the dimension of writeAccessParams - avoid the abend.
		if (protocol.equals("FX")) {
			// On "FX" the write-data length is compared against the byte count of the array
			// directly. For example, length 4 needs at least 4 bytes.
			if (writeAccessParam != null && writeAccessParam.getWriteData() != null
					&& writeAccessParam.getWriteData().length < writeAccessParam.getWriteDataLength()) {
				throw new InvalidUsageException("WriteWait - writeAccessParams.Length",
						"ERROR_PARAMETER_LENGTH_INVALID");
			}
		} else {
			// Elsewhere the length is counted in 2-byte words, so the array must hold twice as
			// many bytes. For example, length 4 words needs at least 8 bytes, and a 6-byte array
			// is rejected.
			if (writeAccessParam != null && writeAccessParam.getWriteData() != null
					&& writeAccessParam.getWriteData().length < writeAccessParam.getWriteDataLength() * 2) {
				throw new InvalidUsageException("WriteWait - writeAccessParams.Length",
						"ERROR_PARAMETER_LENGTH_INVALID");
			}
		}
		if (null == tagID) {
			throw new InvalidUsageException("WriteWait - tagID is null", "ERROR_PARAMETER_NULL");
		}

		// Tag IDs are hex strings, so an odd character count cannot form whole bytes. For example,
		// "ABC" is rejected and "ABCD" passes.
		if (0 == tagID.length()) {
			throw new InvalidUsageException("WriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("WriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (null == writeAccessParam) {
			throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessParam.getWriteData()) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}

		if (0 == writeAccessParam.getWriteDataLength()) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		// At least one write attempt is required. Both WriteAccessParams constructors set
		// retries to 1, which passes this check.
		if (writeAccessParam.getWriteRetries() < 1) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.WriteRetries",
					"ERROR_PARAMETER_LENGTH_INVALID");
		}
		// A caller-supplied TagData is passed on as is. A new one is created only when the caller
		// passes null.
		if (tagData == null) {
			tagData = new TagData();
		}
		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
		accessOperationParams.m_WriteAccessParams = writeAccessParam;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported,
				bPrefilter, bTIDPrefilter);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "WriteWait", result, true);
		}
	}

	/**
	 * Perform write operation with default filters flag and TID prefilter flag
	 * 
	 * @param tagID
	 *            tag id
	 * @param writeAccessParam
	 *            write params
	 * @param antennaInfo
	 *            antennainfo
	 * @param tagData
	 *            tag data
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void writeWait(String tagID, WriteAccessParams writeAccessParam, AntennaInfo antennaInfo, TagData tagData)
			throws InvalidUsageException, OperationFailureException {
		// Both prefilter flags are off.
		writeWait(tagID, writeAccessParam, antennaInfo, tagData, false, false);
	}

	/**
	 * write access operation
	 * 
	 * @param accessFilter
	 * @param writeAccessParams
	 * @param antennaInfo
	 * @param tagData
	 * @param bPrefilter
	 * @param timeout
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void write(AccessFilter accessFilter, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo,
			TagData tagData, boolean bPrefilter, int timeout) throws InvalidUsageException, OperationFailureException {
		// Verify the dimension of writeAccessParams - avoid the abend.
		if (writeAccessParams != null && writeAccessParams.getWriteData() != null
				&& writeAccessParams.getWriteData().length < writeAccessParams.getWriteDataLength() * 2) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == writeAccessParams) {
			throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessParams.getWriteData()) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}

		if (0 == writeAccessParams.getWriteDataLength()) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		if (writeAccessParams.getWriteRetries() < 1) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.WriteRetries",
					"ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (tagData == null) {
			tagData = new TagData();
		}
		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
		accessOperationParams.m_WriteAccessParams = writeAccessParams;

		// This overload takes a filter and a timeout instead of a tag ID. The trailing false is
		// the only difference from the call in writeblock().
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, accessFilter, accessOperationParams,
				antennaInfo, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, bPrefilter,
				timeout, false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "WriteWait", result, true);
		}
	}

	/**
	 * write only one block of data
	 * 
	 * @param accessFilter
	 * @param writeAccessParams
	 * @param antennaInfo
	 * @param tagData
	 * @param bPrefilter
	 * @param timeout
	 * @return
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RFIDResults writeblock(AccessFilter accessFilter, WriteAccessParams writeAccessParams,
			AntennaInfo antennaInfo, TagData tagData, boolean bPrefilter, int timeout)
			throws InvalidUsageException, OperationFailureException {
		// Verify the dimension of writeAccessParams - avoid the abend.
		if (writeAccessParams != null && writeAccessParams.getWriteData() != null
				&& writeAccessParams.getWriteData().length < writeAccessParams.getWriteDataLength() * 2) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == writeAccessParams) {
			throw new InvalidUsageException("WriteWait - writeAccessParams is null", "ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessParams.getWriteData()) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}

		if (0 == writeAccessParams.getWriteDataLength()) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		if (writeAccessParams.getWriteRetries() < 1) {
			throw new InvalidUsageException("WriteWait - writeAccessParams.WriteRetries",
					"ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (tagData == null) {
			tagData = new TagData();
		}
		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
		accessOperationParams.m_WriteAccessParams = writeAccessParams;

		// The trailing true is the only difference from the call in write(), whose otherwise
		// identical call passes false.
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, accessFilter, accessOperationParams,
				antennaInfo, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, bPrefilter,
				timeout, true);

		// Native success alone is not treated as success. A null op status means no tag answered,
		// which maps to TAG_NOT_FOUND. A word count different from the requested write length maps
		// to WRITE_FAILED. For example, requesting 4 words with 3 reported gives WRITE_FAILED.
		if ((RFIDResults.RFID_API_SUCCESS == result)) {
			if ((tagData.getOpStatus() != null)) {
				if ((writeAccessParams.getWriteDataLength() == tagData.getNumberOfWords())) {
					return RFIDResults.RFID_API_SUCCESS;
				}
				return RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
			}
			return RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
		}

		// Non-success native results are returned rather than thrown, unlike write().
		return result;
	}

	/**
	 * write event
	 * 
	 * @param writeAccessParam
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void writeEvent(WriteAccessParams writeAccessParam, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {

		if (null == writeAccessParam) {
			throw new InvalidUsageException("WriteEvent - writeAccessParams", "ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessParam.getWriteData()) {
			throw new InvalidUsageException("WriteEvent - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}
		if (0 == writeAccessParam.getWriteDataLength()) {
			throw new InvalidUsageException("WriteEvent - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		TagData tagData = null;

		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE;
		accessOperationParams.m_WriteAccessParams = writeAccessParam;
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "WriteEvent", result, true);
		}

	}

	/**
	 * Performs a Kill operation on the specified tag ID
	 * 
	 * @param tagID
	 * @param killAccessParams
	 * @param antennaInfo
	 * @param bPrefilter
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void killWait(String tagID, KillAccessParams killAccessParams, AntennaInfo antennaInfo, boolean bPrefilter)
			throws InvalidUsageException, OperationFailureException {
		if (null == tagID) {
			throw new InvalidUsageException("KillWait - tagID", "ERROR_PARAMETER_NULL");
		} else if (0 == tagID.length()) {
			throw new InvalidUsageException("KillWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		} else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("KillWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == killAccessParams) {
			throw new InvalidUsageException("KillWait - killAccessParams", "ERROR_PARAMETER_NULL");
		}

		TagData tagData = null;

		// tagData is always null at this point, so a fresh TagData is always created for the
		// native call.
		if (tagData == null) {
			tagData = new TagData();
		}
		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
		accessOperationParams.m_KillAccessParams = killAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported,
				bPrefilter, false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "KillWait", result, true);
		}
	}

	/**
	 * API to kill the tag without prefilter.
	 * 
	 * @param tagID
	 *            TagID value of a tag on which the Kill tag operation should be
	 *            performed.
	 * @param killAccessParams
	 *            KillAccessParameters contain the password.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration.
	 * @throws InvalidUsageException
	 *             In case of invalid usage or invalid parameters
	 * @throws OperationFailureException
	 *             In case of any operation failure
	 */
	public void killWait(String tagID, KillAccessParams killAccessParams, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		// Prefilter off.
		killWait(tagID, killAccessParams, antennaInfo, false);
	}

	/**
	 * Performs a Kill operation.
	 * 
	 * @param killAccessParams
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void killEvent(KillAccessParams killAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {

		if (null == killAccessParams) {
			throw new InvalidUsageException("KillEvent - killAccessParams", "ERROR_PARAMETER_NULL");
		}
		TagData tagData = null;

		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
		accessOperationParams.m_KillAccessParams = killAccessParams;
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "KillEvent", result, true);
		}
	}

	/**
	 * Performs a Kill operation synchronously.
	 * 
	 * @param tagID
	 * @param accessFilter
	 * @param killAccessParams
	 * @param antennaInfo
	 * @param tagData
	 * @param bPrefilter
	 * @param timeout
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public RFIDResults killSync(String tagID, AccessFilter accessFilter, KillAccessParams killAccessParams,
			AntennaInfo antennaInfo, TagData tagData, boolean bPrefilter, int timeout)
			throws InvalidUsageException, OperationFailureException {

		if (null == killAccessParams) {
			throw new InvalidUsageException("KillWait - killAccessParams", "ERROR_PARAMETER_NULL");
		}

		if (tagData == null) {
			tagData = new TagData();
		}

		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
		accessOperationParams.m_KillAccessParams = killAccessParams;

		// This is the filter-and-timeout form of the native call, so the tagID argument is not
		// passed.
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, accessFilter, accessOperationParams,
				antennaInfo, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, bPrefilter,
				timeout, true);

		// Kill succeeds only when the tag reports ACCESS_SUCCESS. Any other status gives
		// KILL_FAILED, and no status at all gives TAG_NOT_FOUND.
		if ((RFIDResults.RFID_API_SUCCESS == result)) {
			if (tagData.getOpStatus() != null) {
				if (tagData.getOpStatus() == ACCESS_OPERATION_STATUS.ACCESS_SUCCESS) {
					return RFIDResults.RFID_API_SUCCESS;
				}
				return RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;

			}
			return RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
		}

		// Native failures are returned to the caller, not thrown.
		return result;
	}

	/**
	 * Performs a Lock operation on a tag.
	 * 
	 * @param tagID
	 * @param lockAccessParams
	 * @param antennaInfo
	 * @param bPrefilter
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void lockWait(String tagID, LockAccessParams lockAccessParams, AntennaInfo antennaInfo, boolean bPrefilter)
			throws InvalidUsageException, OperationFailureException {
		if (null == tagID) {
			throw new InvalidUsageException("LockWait - tagID", "ERROR_PARAMETER_NULL");
		} else if (0 == tagID.length()) {
			throw new InvalidUsageException("LockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		} else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("LockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == lockAccessParams) {
			throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
		}

		TagData tagData = null;

		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
		accessOperationParams.m_LockAccessParams = lockAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported,
				bPrefilter, false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "LockWait", result, true);
		}
	}

	/**
	 * Perform the lock operation on a tag. Internally calls LockWait with
	 * prefilter disabled.
	 * 
	 * @param tagID
	 *            TagID value of a tag on which the Lock tag operation should be
	 *            performed.
	 * @param lockAccessParams
	 *            LockAccessParameters contain the lock privileges and
	 *            password.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration
	 * @throws InvalidUsageException
	 *             In case of invalid usage or invalid parameters
	 * @throws OperationFailureException
	 *             In case of any operation failure
	 */
	public void lockWait(String tagID, LockAccessParams lockAccessParams, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		// Prefilter off.
		lockWait(tagID, lockAccessParams, antennaInfo, false);
	}

	/**
	 * Performs a Lock operation on the tags selected by the access filter.
	 * 
	 * @param lockAcessParams
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void lockEvent(LockAccessParams lockAcessParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		if (null == lockAcessParams) {
			throw new InvalidUsageException("LockEvent - lockAccessParams", "ERROR_PARAMETER_NULL");
		}

		TagData tagData = null;

		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
		accessOperationParams.m_LockAccessParams = lockAcessParams;
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "LockEvent", result, true);
		}

	}

	/**
	 * Performs a BlockWrite operation on the specified tag ID.
	 * 
	 * @param tagID
	 * @param writeAccessParams
	 * @param antennaInfo
	 * @param bPrefilter
	 * @param bTIDPrefilter
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void blockWriteWait(String tagID, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo,
			TagData tagData, boolean bPrefilter, boolean bTIDPrefilter)
			throws InvalidUsageException, OperationFailureException {

		// Verify the dimension of writeAccessParams - avoid the abend.
		if (protocol.equals("FX")) {
			if (writeAccessParams != null && writeAccessParams.getWriteData() != null
					&& writeAccessParams.getWriteData().length < writeAccessParams.getWriteDataLength()) {
				throw new InvalidUsageException("WriteWait - writeAccessParams.Length",
						"ERROR_PARAMETER_LENGTH_INVALID");
			}
		} else {
			if (writeAccessParams != null && writeAccessParams.getWriteData() != null
					&& writeAccessParams.getWriteData().length < writeAccessParams.getWriteDataLength() * 2) {
				throw new InvalidUsageException("WriteWait - writeAccessParams.Length",
						"ERROR_PARAMETER_LENGTH_INVALID");
			}
		}
		if (null == tagID) {
			throw new InvalidUsageException("BlockWriteWait - tagID", "ERROR_PARAMETER_NULL");
		} else if (0 == tagID.length()) {
			throw new InvalidUsageException("BlockWriteWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		} else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("BlockWriteWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == writeAccessParams) {
			throw new InvalidUsageException("BlockWriteWait - writeAccessParams", "ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessParams.getWriteData()) {
			throw new InvalidUsageException("BlockWriteWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}

		if (0 == writeAccessParams.getWriteDataLength()) {
			throw new InvalidUsageException("BlockWriteWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		if (writeAccessParams.getWriteRetries() < 1) {
			throw new InvalidUsageException("BlockWriteWait - writeAccessParams.WriteRetries",
					"ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (tagData == null) {
			tagData = new TagData();
		}

		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
		accessOperationParams.m_WriteAccessParams = writeAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported,
				bPrefilter, bTIDPrefilter);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "BlockWriteWait", result, true);
		}
	}

	/**
	 * Performs a Block write operation with the tagID and will call the
	 * blockWriteWait with bPrefilter and bTIDPrefilter parameter as false.
	 * 
	 * @param tagID
	 *            TagID value of a tag on which the BlockWrite tag operation
	 *            should be performed.
	 * @param writeAccessParams
	 *            WriteAccessParameters contain the memory bank, offset, count
	 *            password and the data to be written.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration.
	 * @throws InvalidUsageException
	 *             In case of invalid usage or invalid parameters
	 * @throws OperationFailureException
	 *             In case of any operation failure
	 */
	public void blockWriteWait(String tagID, WriteAccessParams writeAccessParams, AntennaInfo antennaInfo,
			TagData tagData) throws InvalidUsageException, OperationFailureException {

		// Both prefilter flags are off.
		blockWriteWait(tagID, writeAccessParams, antennaInfo, tagData, false, false);
	}

	/**
	 * Performs a block write operation as defined by the block write params on
	 * the tags selected by the access filter.
	 * 
	 * @param writeAccessParams
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void blockWriteEvent(WriteAccessParams writeAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		if (null == writeAccessParams) {
			throw new InvalidUsageException("BlockWriteEvent - writeAccessParams", "ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessParams.getWriteData()) {
			throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}
		if (0 == writeAccessParams.getWriteDataLength()) {
			throw new InvalidUsageException("BlockWriteEvent - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		TagData tagData = null;

		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE;
		accessOperationParams.m_WriteAccessParams = writeAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "BlockWriteEvent", result, true);
		}
	}

	/**
	 * Performs a BlockErase operation on the specified tag ID and waits for the
	 * results.
	 * 
	 * @param tagID
	 * @param blockEraseAccessParams
	 * @param antennaInfo
	 * @param tagData
	 * @param bPrefilter
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void blockEraseWait(String tagID, BlockEraseAccessParams blockEraseAccessParams, AntennaInfo antennaInfo,
			TagData tagData, boolean bPrefilter) throws InvalidUsageException, OperationFailureException {

		if (null == tagID) {
			throw new InvalidUsageException("BlockEraseWait - tagID", "ERROR_PARAMETER_NULL");
		} else if (0 == tagID.length()) {
			throw new InvalidUsageException("BlockEraseWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("BlockEraseWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (null == blockEraseAccessParams) {
			throw new InvalidUsageException("BlockEraseWait - blockEraseAccessParams", "ERROR_PARAMETER_NULL");
		}

		if (tagData == null) {
			tagData = new TagData();
		}

		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;

		accessOperationParams.m_BlockEraseAccessParams = blockEraseAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported,
				bPrefilter, false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "BlockEraseWait", result, true);
		}
	}

	/**
	 * To perform a blockErase operation on the specified Tag ID.
	 * 
	 * @param tagID
	 *            tagID value of a tag on which the BlockErase tag operation
	 *            should be performed.
	 * @param blockEraseAccessParams
	 *            BlockEraseAccessParameters contain the memory bank, access
	 *            password, offset and count.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration.
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void blockEraseWait(String tagID, BlockEraseAccessParams blockEraseAccessParams, AntennaInfo antennaInfo,
			TagData tagData) throws InvalidUsageException, OperationFailureException {

		// Prefilter off.
		blockEraseWait(tagID, blockEraseAccessParams, antennaInfo, tagData, false);
	}

	/**
	 * Performs a BlockErase operation on a tag.
	 * 
	 * @param blockEraseAccessParams
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void blockEraseEvent(BlockEraseAccessParams blockEraseAccessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == blockEraseAccessParams) {
			throw new InvalidUsageException("BlockEraseEvent - blockEraseAccessParams", "ERROR_PARAMETER_NULL");
		}
		TagData tagData = null;
		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
		accessOperationParams.m_BlockEraseAccessParams = blockEraseAccessParams;
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "BlockEraseEvent", result, true);
		}

	}

	/**
	 * Performs a BlockPermaLock operation on the specified tag ID.
	 * 
	 * 
	 * @param tagID
	 *            tagID value for which Block Permalock operation should be
	 *            performed.
	 * @param blockPermalockAccessParams
	 *            BlockPermalockAccessParams contains the BlockPermalock tag
	 *            operation parameters which will be used while performing the
	 *            operation.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration.
	 * @param bPrefilter
	 *            bPrefilter perform the prefilter
	 * @return
	 * @throws InvalidUsageException
	 *             In case of invalid usage or invalid parameters
	 * @throws OperationFailureException
	 *             In case of any operation failure
	 */
	public TagData blockPermalockWait(String tagID, BlockPermalockAccessParams blockPermalockAccessParams,
			AntennaInfo antennaInfo, boolean bPrefilter) throws InvalidUsageException, OperationFailureException {
		TagData tagData = null;
		if (null == tagID) {
			throw new InvalidUsageException("BlockPermalockWait - tagID", "ERROR_PARAMETER_NULL");
		}

		else if (0 == tagID.length()) {
			throw new InvalidUsageException("BlockPermalockWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("BlockPermalockWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == blockPermalockAccessParams) {
			throw new InvalidUsageException("BlockPermalockWait - blockPermalockAccessParams", "ERROR_PARAMETER_NULL");
		}

		// create an object for TagData class
		tagData = new TagData();

		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
		accessOperationParams.m_BlockPermalockAccessParams = blockPermalockAccessParams;

		// The same fresh-structure setup as in readWait, because both return a TagData built from
		// the native result.
		m_pTagDataStruct = new TAG_DATA();
		m_pTagDataStruct.structInfo = new STRUCT_INFO();
		m_pTagDataStruct.seenTime = new SEEN_TIME();
		if (m_IsUTCClockSupported) {
			m_pTagDataStruct.seenTime.utcTime = new UTC_TIME();
			m_pTagDataStruct.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
			m_pTagDataStruct.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();

		} else {
			m_pTagDataStruct.seenTime.upTime = new UP_TIME();
		}
		m_pTagDataStruct.tagEventTimeStamp = new SYSTEMTIME();
		m_pTagDataStruct.location = new LOCATION_INFO();

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, m_pTagDataStruct, m_nativeLibParams.getTagDataHandle(),
				m_IsUTCClockSupported, bPrefilter, false);

		// On failure, ProcessErrorCode handles the result before tagData is cleared.
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "BlockPermalockWait", result, true);
			tagData = null;
		}

		return tagData;

	}

	/**
	 * Performs a BlockPermalock operation on the specified tag ID.
	 * 
	 * @param tagID
	 *            tagID value for which Block Permalock operation should be
	 *            performed.
	 * @param blockPermalockAccessParams
	 *            BlockPermalockAccessParams contains the BlockPermalock tag
	 *            operation parameters which will be used while performing the
	 *            operation.
	 * @param antennaInfo
	 *            Antenna Info contains the antenna ID and associated Antenna
	 *            configuration.
	 * @return returns TagData class object.
	 * @throws InvalidUsageException
	 *             In case of invalid usage or invalid parameters
	 * @throws OperationFailureException
	 *             In case of any operation failure
	 */
	public TagData blockPermalockWait(String tagID, BlockPermalockAccessParams blockPermalockAccessParams,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {

		// Prefilter off.
		return blockPermalockWait(tagID, blockPermalockAccessParams, antennaInfo, false);
	}

	/**
	 * Performs a BlockPermaLock operation on the tags selected by the access
	 * filter.
	 * 
	 * @param blockPermalockAccessParams
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void blockPermalockEvent(BlockPermalockAccessParams blockPermalockAccessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
		TagData tagData = null;

		if (null == blockPermalockAccessParams) {
			throw new InvalidUsageException("BlockPermalockEvent - blockPermalockAccessParams", "ERROR_PARAMETER_NULL");
		}

		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
		accessOperationParams.m_BlockPermalockAccessParams = blockPermalockAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "BlockPermalockEvent", result, true);
		}
	}

	/**
	 * Stops the access operation in progress on the reader.
	 * 
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void stopAccess() throws InvalidUsageException, OperationFailureException {
		// The stop is sent to the reader for this handle. Errors are reported with the name
		// "StopSequence".
		RFIDResults result = API3Wrapper.StopAccess(m_hReaderHandle);
		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "StopSequence", result, true);

		}
	}

	/**
	 * Performs a Specific Field Write operation on the specified tag ID.
	 * 
	 * @param tagID
	 * @param writeSpecificFieldAccessParams
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void writeTagIDWait(String tagID, WriteSpecificFieldAccessParams writeSpecificFieldAccessParams,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == tagID) {
			throw new InvalidUsageException("WriteTagIDWait - tagID is null", "ERROR_PARAMETER_NULL");
		}

		if (0 == tagID.length()) {
			throw new InvalidUsageException("WriteTagIDWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("WriteTagIDWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (null == writeSpecificFieldAccessParams) {
			throw new InvalidUsageException("WriteTagIDWait - writeSpecificFieldAccessParams is null",
					"ERROR_PARAMETER_NULL");
		}
		if (null == writeSpecificFieldAccessParams.getWriteData()) {
			throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.WriteData", "ERROR_PARAMETER_NULL");
		}

		if (0 == writeSpecificFieldAccessParams.getWriteDataLength()) {
			throw new InvalidUsageException("WriteTagIDWait - writeAccessParams.Length", "ERROR_PARAM_ZERO_LENGTH");
		}

		// The field code selects the tag ID as the target. It is the only difference from the
		// kill-password and access-password writers.
		RFIDResults result = API3Wrapper.C1G2SpecificFieldWriteAccessOperation(m_hReaderHandle, tagID,
				writeSpecificFieldAccessParams, WRITE_FIELD_CODE.WRITE_FIELD_TAGID, antennaInfo);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "WriteTagIDWait", result, true);
		}
	}

	/**
	 * write kill password.
	 * 
	 * @param tagID
	 * @param writeKillPasswordParams
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */

	public void writeKillPasswordWait(String tagID, WriteSpecificFieldAccessParams writeKillPasswordParams,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == tagID) {
			throw new InvalidUsageException("WriteKillPasswordWait - tagID is null", "ERROR_PARAMETER_NULL");
		}

		if (0 == tagID.length()) {
			throw new InvalidUsageException("WriteKillPasswordWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("WriteKillPasswordWait - tagID is Invalid",
					"ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (null == writeKillPasswordParams) {
			throw new InvalidUsageException("WriteKillPasswordWait - writeSpecificFieldAccessParams is null",
					"ERROR_PARAMETER_NULL");
		}
		if (null == writeKillPasswordParams.getWriteData()) {
			throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.WriteData",
					"ERROR_PARAMETER_NULL");
		}

		if (0 == writeKillPasswordParams.getWriteDataLength()) {
			throw new InvalidUsageException("WriteKillPasswordWait - writeAccessParams.Length",
					"ERROR_PARAM_ZERO_LENGTH");
		}
		// The field code selects the kill password as the target.
		RFIDResults result = API3Wrapper.C1G2SpecificFieldWriteAccessOperation(m_hReaderHandle, tagID,
				writeKillPasswordParams, WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD, antennaInfo);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "WriteKillPasswordWait", result, true);
		}
	}

	/**
	 * Performs a Specific Field Write Access Password operation on the
	 * specified tag ID.
	 * 
	 * @param tagID
	 * @param writeAccessPasswordParams
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void writeAccessPasswordWait(String tagID, WriteSpecificFieldAccessParams writeAccessPasswordParams,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == tagID) {
			throw new InvalidUsageException("WriteAccessPasswordWait - tagID is null", "ERROR_PARAMETER_NULL");
		}

		if (0 == tagID.length()) {
			throw new InvalidUsageException("WriteAccessPasswordWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		}

		if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("WriteAccessPasswordWait - tagID is Invalid",
					"ERROR_PARAMETER_LENGTH_INVALID");
		}
		if (null == writeAccessPasswordParams) {
			throw new InvalidUsageException("WriteAccessPasswordWait - writeSpecificFieldAccessParams is null",
					"ERROR_PARAMETER_NULL");
		}
		if (null == writeAccessPasswordParams.getWriteData()) {
			throw new InvalidUsageException("WriteAccessPasswordWait - writeAccessParams.WriteData",
					"ERROR_PARAMETER_NULL");
		}

		if (0 == writeAccessPasswordParams.getWriteDataLength()) {
			throw new InvalidUsageException("WriteAccessPassword - writeAccessParams.Length",
					"ERROR_PARAM_ZERO_LENGTH");
		}

		// The field code selects the access password as the target.
		RFIDResults result = API3Wrapper.C1G2SpecificFieldWriteAccessOperation(m_hReaderHandle, tagID,
				writeAccessPasswordParams, WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD, antennaInfo);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "WriteAccessPasswordWait", result, true);
		}

	}

	/**
	 * Performs a Recommision operation on the specified tag ID.
	 * 
	 * @param tagID
	 * @param recommisionAccessParams
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void recommisionWait(String tagID, RecommisionAccessParams recommisionAccessParams, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException {
		if (null == tagID) {
			throw new InvalidUsageException("RecommisionWait - tagID", "ERROR_PARAMETER_NULL");
		} else if (0 == tagID.length()) {
			throw new InvalidUsageException("RecommisionWait - tagID is empty", "ERROR_PARAMETER_EMPTY");
		} else if (tagID.length() % 2 != 0) {
			throw new InvalidUsageException("RecommisionWait - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
		}

		if (null == recommisionAccessParams) {
			throw new InvalidUsageException("RecommisionWait - recommisionAccessParams", "ERROR_PARAMETER_NULL");
		}

		TagData tagData = null;

		AccessOperationParams accessOperationParams = new AccessOperationParams();

		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
		accessOperationParams.m_RecommisionAccessParams = recommisionAccessParams;

		// Recommission by tag ID always runs without prefiltering.
		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, tagID, accessOperationParams, null,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "RecommisionWait", result, true);
		}

	}

	/**
	 * Performs a Recommision operation on all the tags in the range.
	 * 
	 * @param recommisionAccessParams
	 * @param accessFilter
	 * @param antennaInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void recommisionEvent(RecommisionAccessParams recommisionAccessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == recommisionAccessParams) {
			throw new InvalidUsageException("RecommisionEvent - recommisionAccessParams", "ERROR_PARAMETER_NULL");
		}
		TagData tagData = null;
		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
		accessOperationParams.m_RecommisionAccessParams = recommisionAccessParams;

		RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, accessFilter,
				antennaInfo, null, tagData, null, m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false,
				false);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "RecommisionEvent", result, true);
		}
	}

	/**
	 * Gets the success and failure counts of the last access operation.
	 * 
	 * @param successCount
	 *            receives the number of tags the operation succeeded on
	 * @param failureCount
	 *            receives the number of tags the operation failed on
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void getLastAccessResult(int[] successCount, int[] failureCount)
			throws InvalidUsageException, OperationFailureException {
		// The counts are returned through the caller's arrays, so each array needs at least one
		// element.
		RFIDResults result = API3Wrapper.GetLastAccessResult(m_hReaderHandle, successCount, failureCount);

		if (RFIDResults.RFID_API_SUCCESS != result) {
			ProcessErrorCode.ThrowException(m_hReaderHandle, "GetLastAccessResult", result, true);
		}
	}

	/**
	 * Manages a sequence of access operations on the reader. Operations can be
	 * added, deleted and performed as one sequence.
	 * 
	 *
	 */
	public class Sequence {
		/**
		 * This field is separate from the outer TagAccess handle and must be assigned on its own
		 * before any sequence call.
		 */
		int m_hReaderHandle;

		TagAccess m_TagAccess;

		boolean m_IsUTCClockSupported;

		/**
		 * buffer to hold the Access Operation list
		 *
		 */
		private ArrayList m_OperationSequence = new ArrayList();

		/**
		 * Initializes a new instance of the Sequence class
		 * 
		 * @param tagAccess
		 */
		public Sequence(TagAccess tagAccess) {
			m_TagAccess = tagAccess;

		}

		void init() throws InvalidUsageException, OperationFailureException {
			initSequence();
		}

		/**
		 * Initialize sequence
		 * 
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void initSequence() throws InvalidUsageException, OperationFailureException {

			RFIDResults result = API3Wrapper.InitializeAccessSequence(m_hReaderHandle);

			// RFID_ACCESS_SEQUENCE_IN_USE is accepted, so initialising a sequence that is already
			// set up does not throw.
			if ((RFIDResults.RFID_API_SUCCESS != result) && (RFIDResults.RFID_ACCESS_SEQUENCE_IN_USE != result)) {

				ProcessErrorCode.ThrowException(m_hReaderHandle, "InitSequence", result, true);
			}

		}

		/**
		 * Performs a sequence of operation on the specified Reader ID.
		 * 
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void performSequence() throws InvalidUsageException, OperationFailureException {

			TagData tagData = null;

			AccessOperationParams accessOperationParams = new AccessOperationParams();
			// No operation code is set here. This flag alone marks the call as running the
			// sequence built with add().
			accessOperationParams.isPerformingAccessSequence = true;

			// A reader-wide sequence run, so there is no tag ID, filter, antenna or trigger.
			RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams, null, null,
					null, tagData, null, TagAccess.this.m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported,
					false, false);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformSequence", result, true);
			}

		}

		/**
		 * Performs a sequence of operation on the specified Reader ID.
		 * 
		 * @param accessFilterInfo
		 * @param triggerInfo
		 * @param antennaInfo
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void performSequence(AccessFilter accessFilterInfo, TriggerInfo triggerInfo, AntennaInfo antennaInfo)
				throws InvalidUsageException, OperationFailureException {
			TagData tagData = null;
			AccessOperationParams accessOperationParams = new AccessOperationParams();
			accessOperationParams.isPerformingAccessSequence = true;

			RFIDResults result = API3Wrapper.C1G2AccessOperation(m_hReaderHandle, "", accessOperationParams,
					accessFilterInfo, antennaInfo, triggerInfo, tagData, null,
					TagAccess.this.m_nativeLibParams.getTagDataHandle(), m_IsUTCClockSupported, false, false);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "PerformSequence", result, true);
			}

		}

		/**
		 * Stops a sequence of operation current in progress.
		 * 
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void stopSequence() throws InvalidUsageException, OperationFailureException {

			RFIDResults result = API3Wrapper.StopAccessSequence(m_hReaderHandle);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "StopSequence", result, true);
			}

			// The local list is cleared only after the native stop succeeds, because a failure
			// throws before this line. This keeps the list in step with the reader.
			m_OperationSequence.clear();
		}

		/**
		 * Deinitializes the access sequence.
		 * 
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void deInitSequence() throws InvalidUsageException, OperationFailureException {

			RFIDResults result = API3Wrapper.DeinitializeAccessSequence(m_hReaderHandle);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "DeInitSequence", result, true);
			}

			// Cleared only after native deinitialisation succeeds, so the list stays in step with
			// the reader.
			m_OperationSequence.clear();

		}

		/**
		 * Gets the total number of operations in sequence.
		 * 
		 * @return m_OperationSequence.size()
		 */
		public int getLength() {
			{
				return m_OperationSequence.size();
			}
		}

		/**
		 * Gets a sequence of operation from index value
		 * 
		 * @param index
		 * @return Operation from index value.
		 * @throws InvalidUsageException
		 */
		public Object getOperation(int index) throws InvalidUsageException {

			// Indices run from 0 to size minus 1. Anything else, including a negative index,
			// becomes InvalidUsageException instead of the list's own exception.
			if (0 <= index && index < m_OperationSequence.size()) {
				return m_OperationSequence.get(index);
			} else {
				throw new InvalidUsageException("OperationSequence[] : ", "ERROR_INDEXOUTOFRANGE");
			}

		}

		/**
		 * Add an operation to sequence
		 * 
		 * @param operation
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void add(Operation operation) throws InvalidUsageException, OperationFailureException {
			// The reader must accept the operation first. It is tracked locally only after that,
			// so getLength matches what the reader holds.
			RFIDResults result = API3Wrapper.AddOperationToAccessSequence(m_hReaderHandle, operation);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "Add", result, true);
			}
			m_OperationSequence.add(operation);
		}

		/**
		 * Delete an operation from sequence
		 * 
		 * @param operation
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void delete(Operation operation) throws InvalidUsageException, OperationFailureException {
			// The reader removes by the operation's stored index. The local list removes by object
			// match.
			RFIDResults result = API3Wrapper.DeleteOperationFromAccessSequence(m_hReaderHandle,
					operation.m_nOperationIndex);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "Delete", result, true);
			}
			// Runs only when the native delete succeeded. If the operation is not in the local
			// list, nothing changes here.
			m_OperationSequence.remove(operation);

		}

		/**
		 * Delete all operations from sequence.
		 * 
		 * @throws InvalidUsageException
		 * @throws OperationFailureException
		 */
		public void deleteAll() throws InvalidUsageException, OperationFailureException {

			// index -1 removes every operation
			RFIDResults result = API3Wrapper.DeleteOperationFromAccessSequence(m_hReaderHandle, -1);

			if (RFIDResults.RFID_API_SUCCESS != result) {
				ProcessErrorCode.ThrowException(m_hReaderHandle, "DeleteAll", result, true);
			}

			// Cleared after the reader confirms the delete-all, so the local count drops to 0 only
			// on success.
			m_OperationSequence.clear();
		}

		/**
		 * Holds Operation parameters object.
		 *
		 */
		public class Operation {

			/**
			 * Gets or sets the Read Access parameters.
			 */
			public ReadAccessParams ReadAccessParams;

			/**
			 * Gets or sets the write access parameters.
			 */
			public WriteAccessParams WriteAccessParams;

			/**
			 * Gets or sets the lock access parameters.
			 */
			public LockAccessParams LockAccessParams;

			/**
			 * Gets or sets the kill access parameters.
			 */
			public KillAccessParams KillAccessParams;
			/**
			 * Gets or sets the blockerase access parameters.
			 */
			public BlockEraseAccessParams BlockEraseAccessParams;
			/**
			 * Gets or sets the blockwrite access parameters.
			 */
			public WriteAccessParams BlockWriteAccessParams;

			/**
			 * Gets or sets the blockpermalock access parameters.
			 */
			public BlockPermalockAccessParams BlockPermaLockAccessParams;
			/**
			 * Gets or sets the SetEAS parameters.
			 */
			public NXP.SetEASParams SetEASParams;
			/**
			 * Gets or sets the ReadProtect parameters.
			 */
			public NXP.ReadProtectParams ReadProtectParams;

			/**
			 * Gets or sets the ResetReadProtect access parameters.
			 */
			public NXP.ResetReadProtectParams ResetReadProtectParams;

			/**
			 * Gets or sets the ChangeConfig parameters.
			 */
			public NXP.ChangeConfigParams ChangeConfigParams;
			/**
			 * Gets or sets the QT Read parameters.
			 */
			public Impinj.QTReadAccessParams QTReadAccessParams;

			/**
			 * Gets or sets the QT Write pararmeters.
			 */
			public Impinj.QTWriteAccessParams QTWriteAccessParams;
			/**
			 * Gets or sets the Recommission parameters.
			 */
			public RecommisionAccessParams RecommisionAccessParams;
			/**
			 * Gets or sets the operation sequence index value.
			 */
			int m_nOperationIndex;

			/**
			 * Gets the Access operation code for the operation.
			 */
			private ACCESS_OPERATION_CODE m_eAccessOperationCode;

			/**
			 * Initializes a new instance of the Operation class
			 */
			public Operation() {
				// Every parameter set is pre-allocated, so whichever one matches the operation
				// code can be filled in without a null check.
				ReadAccessParams = new ReadAccessParams();
				WriteAccessParams = new WriteAccessParams();
				BlockWriteAccessParams = new WriteAccessParams();
				LockAccessParams = new LockAccessParams();
				KillAccessParams = new KillAccessParams();
				BlockEraseAccessParams = new BlockEraseAccessParams();
				// The NXP and Impinj parameter types are inner classes, so they are created
				// through the enclosing TagAccess's helper objects. NXP and Impinj must therefore
				// already exist, which the TagAccess constructor ensures.
				SetEASParams = TagAccess.this.NXP.new SetEASParams();
				ReadProtectParams = TagAccess.this.NXP.new ReadProtectParams();
				ResetReadProtectParams = TagAccess.this.NXP.new ResetReadProtectParams();
				ChangeConfigParams = TagAccess.this.NXP.new ChangeConfigParams();
				BlockPermaLockAccessParams = new BlockPermalockAccessParams();
				QTReadAccessParams = TagAccess.this.Impinj.new QTReadAccessParams();
				QTWriteAccessParams = TagAccess.this.Impinj.new QTWriteAccessParams();
				RecommisionAccessParams = new RecommisionAccessParams();

			}

			public ACCESS_OPERATION_CODE getAccessOperationCode() {

				return m_eAccessOperationCode;
			}

			public void setAccessOperationCode(ACCESS_OPERATION_CODE value) {

				m_eAccessOperationCode = value;
			}

			/**
			 * Gets the operation sequence index value.
			 */
			public int getOperationIndex() {
				return m_nOperationIndex;
			}
		}
	}

	/**
	 * Parameter class for SDK read operation.
	 * 
	 *
	 */
	public class ReadAccessParams {

		/**
		 * Gets or sets the memory bank from which the read operation is to be
		 * performed.
		 */
		private MEMORY_BANK m_eMemoryBank;

		/**
		 * Offset from which read operation is to be performed.
		 */
		private int m_nByteOffset;

		/**
		 * Number of bytes to be read
		 */
		private int m_nByteCount;

		/**
		 * Gets or sets the Access control password to access the secured tag.
		 */
		private long m_nAccessPassword;

		/**
		 * Constructor to initialize the Read Access Parameters for tag.
		 * 
		 * @param bank
		 *            MemoryBank for Read operation
		 * @param offset
		 *            Byte offset from which the read operation should start.
		 * @param count
		 *            Number of bytes to be read.
		 * @param password
		 *            Value of the access control password.
		 */
		public ReadAccessParams(MEMORY_BANK bank, int offset, int count, long password) {
			m_eMemoryBank = bank;
			m_nByteOffset = offset;
			m_nByteCount = count;
			m_nAccessPassword = password;
		}

		/**
		 * Initialize the read parameter with offset 0, count 0, password 0, and
		 * EPC memory bank.
		 * 
		 */
		public ReadAccessParams() {
			m_nByteOffset = 0;
			m_nAccessPassword = 0;
			m_nByteCount = 0;
			m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
		}

		/**
		 * Gets or sets the memory bank from which the read operation is to be
		 * performed.
		 * 
		 * @return Enum Value from MemoryBank
		 */
		public MEMORY_BANK getMemoryBank() {
			{
				return m_eMemoryBank;
			}
		}

		public void setMemoryBank(MEMORY_BANK value) {

			m_eMemoryBank = value;
		}

		/**
		 * Gets or sets the Access control password to access the secured tag.
		 * 
		 * @return Gets an unsigned integer value
		 */
		public long getAccessPassword() {

			return m_nAccessPassword;
		}

		public void setAccessPassword(long value) {

			m_nAccessPassword = value;
		}

		/**
		 * Gets or sets the number of words to be read.
		 * 
		 * @return Gets an integer value
		 */
		public int getCount() {
			{
				// Stored in bytes and reported in 2-byte words. Integer division drops an odd
				// byte, so 5 bytes reads back as 2 words.
				return m_nByteCount / 2;
			}
		}

		public void setCount(int value) {

			// Words become bytes. For example, setCount(3) stores 6, and getByteCount then returns
			// 6.
			m_nByteCount = value * 2;
		}

		/**
		 * Gets or sets the word address from which the read operation is to be
		 * performed.
		 * 
		 * @return Gets an integer value
		 */
		public int getOffset() {
			{
				// The byte offset is reported as a word address. For example, byte offset 8 gives
				// word 4, and byte offset 7 also gives word 3 after truncation.
				return m_nByteOffset / 2;
			}
		}

		public void setOffset(int value) {

			// setOffset(2) stores byte offset 4.
			m_nByteOffset = value * 2;
		}

		/**
		 * Gets or sets the byte count .
		 * 
		 * @return Gets an integer value for byte count.
		 */
		public int getByteCount() {
			return m_nByteCount;
		}

		public void setByteCount(int value) {

			m_nByteCount = value;
		}

		/**
		 * Gets or sets the byte offset
		 * 
		 * @return Gets an integer value for byte offset
		 */
		public int getByteOffset() {
			return m_nByteOffset;
		}

		public void setByteOffset(int value) {

			m_nByteOffset = value;
		}

	}

	/**
	 * Parameter class for SDK write operation
	 * 
	 * 
	 */
	public class WriteAccessParams {
		/**
		 * Gets or sets the value to be written.
		 */
		private byte[] m_WriteData;

		/**
		 * Gets or sets the memory bank in which the write operation is to be
		 * performed.
		 */
		private MEMORY_BANK m_eMemoryBank;

		/**
		 * Offset at which the write operation is to be performed.
		 */
		private int m_nByteOffset;

		/**
		 * Number of words to be written.
		 */
		private int m_nWriteDataLength;

		/**
		 * The access control password to access the secured tags.
		 */
		private long m_nAccessPassword;

		/**
		 * Gets or sets the write retries.
		 */
		/**
		 * @return the m_nRetries
		 */
		public int getWriteRetries() {

			return m_nRetries;
		}

		/**
		 * @param writeRetries
		 *            the m_nRetries to set
		 */
		public void setWriteRetries(int writeRetries) {

			this.m_nRetries = writeRetries;
		}

		private int m_nRetries;

		/**
		 * Constructor to initialize the Write Access Parameters for tag.
		 * 
		 * @param bank
		 *            MemoryBank for write operation
		 * @param offset
		 *            Byte offset at which write operation to be performed.
		 * @param count
		 *            Number of words to be written.
		 * @param password
		 *            Value of the access control password.
		 * @param writeData
		 *            The value to be written.
		 */
		public WriteAccessParams(MEMORY_BANK bank, int offset, int count, long password, byte[] writeData) {
			m_eMemoryBank = bank;
			m_nByteOffset = offset;
			// The count is stored as given. It is not converted between words and bytes, unlike
			// the offset setters.
			m_nWriteDataLength = count;
			m_nAccessPassword = password;
			m_WriteData = writeData;
			m_nRetries = 1;
		}

		/**
		 * The constructor - intialize to memory bank EPC, offset - 0, length -
		 * 0, password - 0, retries - 1 and write data to null.
		 */
		public WriteAccessParams() {
			// Data starts as null, which every write path rejects, so data must be set before
			// writing.
			m_WriteData = null;
			m_nByteOffset = 0;
			m_nWriteDataLength = 0;
			m_nAccessPassword = 0;
			m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
			m_nRetries = 1;
		}

		/**
		 * Gets or sets the value to be written.
		 * 
		 * @return Get the byte array value
		 */
		public byte[] getWriteData() {
			return m_WriteData;
		}

		public void setWriteData(String value) {

			// Parses a hex string using the "byteArrayTwoNibble" format.
			// WriteSpecificFieldAccessParams uses "byteArray" for the same job, so the two are not
			// interchangeable.
			byte[] tmpbytedata = (byte[]) Util.ParseArrayFromString(value, "byteArrayTwoNibble", "HEX");

			m_WriteData = tmpbytedata;
		}

		public String getStringWriteData() {
			return Util.ConvertArrayToString(m_WriteData, "byteArrayTwoNibble", "HEX").toString();
		}

		public void setWriteData(byte[] value) {

			m_WriteData = value;
		}

		/**
		 * Gets or sets the memory bank in which the write operation is to be
		 * performed.
		 * 
		 * @return MEMORY_BANK enum value
		 */
		public MEMORY_BANK getMemoryBank() {
			{
				return m_eMemoryBank;
			}
		}

		public void setMemoryBank(MEMORY_BANK value) {
			m_eMemoryBank = value;
		}

		/**
		 * Gets or sets the Access control password to access the Secured tag.
		 * 
		 * @return Gets an unsigned integer value
		 */
		public long getAccessPassword() {

			return m_nAccessPassword;
		}

		public void setAccessPassword(long value) {

			m_nAccessPassword = value;
		}

		/**
		 * Gets the word address from which the write operation is to be
		 * performed.
		 * 
		 * @return Gets an integer value for offset
		 */

		public int getOffset() {
			{
				// Word address from the byte offset. For example, 6 bytes gives word 3.
				return m_nByteOffset / 2;
			}
		}

		public void setOffset(int value) {

			// Unlike the constructor, which stores its offset argument as a byte offset unchanged,
			// this setter doubles a word address.
			m_nByteOffset = value * 2;
		}

		/**
		 * Gets the byte offset.
		 * 
		 * @return Gets an integer value for byte offset
		 */

		public int getByteOffset() {

			return m_nByteOffset;
		}

		public void setByteOffset(int value) {

			m_nByteOffset = value;
		}

		/**
		 * Gets or sets the number of words to be written.
		 * 
		 * @return Gets an integer value for count
		 */

		public int getWriteDataLength() {
			{
				// Returned unchanged. The write methods compare it against the byte length of the
				// data array, either 1:1 or 2:1 depending on protocol.
				return m_nWriteDataLength;
			}
		}

		public void setWriteDataLength(int value) {
			m_nWriteDataLength = value;
		}

	}

	/**
	 * Parameter class for SDK write operation
	 */
	public class WriteSpecificFieldAccessParams {
		/**
		 * Gets or sets the value to be written.
		 */
		private byte[] m_WriteData;

		/**
		 * Gets or sets the length of the value to be written.
		 */
		private int m_nWriteDataLength;

		/**
		 * The access control password to access the secured tags.
		 */
		private long m_nAccessPassword;

		/**
		 * Constructor to initialize the Write Access Parameters for tag.
		 * 
		 * @param writeData
		 *            The value to be written.
		 * @param count
		 *            Number of words to be written.
		 * @param password
		 *            Value of the access control password.
		 */
		public WriteSpecificFieldAccessParams(byte[] writeData, int count, long password) {

			m_WriteData = writeData;
			m_nWriteDataLength = count;
			m_nAccessPassword = password;
		}

		/**
		 * The constructor - intialize length - 0, password - 0 and write data
		 * to null.
		 */
		public WriteSpecificFieldAccessParams() {
			m_WriteData = null;
			m_nWriteDataLength = 0;
			m_nAccessPassword = 0;
		}

		/**
		 * Gets or sets the number of words to be written.
		 * 
		 * @return Gets an integer value for count
		 */

		public int getWriteDataLength() {
			{
				return m_nWriteDataLength;
			}
		}

		public void setWriteDataLength(int value) {

			m_nWriteDataLength = value;
		}

		/**
		 * Gets or sets the Access control password to access the Secured tag.
		 * 
		 * @return Gets an unsigned integer value
		 */
		public long getAccessPassword() {

			return m_nAccessPassword;
		}

		public void setAccessPassword(long value) {

			m_nAccessPassword = value;
		}

		/**
		 * Gets or sets the value to be written.
		 * 
		 * @return Gets a byte array value
		 */
		public byte[] getWriteData() {
			return m_WriteData;
		}

		public void setWriteData(byte[] value) {

			m_WriteData = value;
		}

		public void setWriteData(String value) {

			// Uses the "byteArray" format, which differs from WriteAccessParams's
			// "byteArrayTwoNibble".
			byte[] tmpbytedata = (byte[]) Util.ParseArrayFromString(value, "byteArray", "HEX");

			m_WriteData = tmpbytedata;
		}

		public String getStringWriteData() {
			return Util.ConvertArrayToString(m_WriteData, "byteArray", "HEX").toString();
		}
	}

	/**
	 * Parameter class for SDK lock operation
	 */
	public class LockAccessParams {

		/**
		 * One slot per lock data field. Slots are placed by the LOCK_DATA_FIELD ordinal, not by
		 * the order of the calls below.
		 */
		private final int NUM_LOCK_DATA_FIELDS = 5;

		/**
		 * The access control password to access the secured tags.
		 */
		private long m_nAccessPassword;

		/**
		 * The LockPrivilege array which holds 5 elements for 5 memory bank lock
		 * data fields.
		 */
		private LOCK_PRIVILEGE[] m_eLockPrivilege;

		/**
		 * Constructor to initialize the Lock Access Parameters.
		 * 
		 * @param accessPassword
		 *            Value of the access control password.
		 * @param lockPrivilege
		 *            LockPrivilege array which contains 5 elements
		 */
		public LockAccessParams(long accessPassword, LOCK_PRIVILEGE[] lockPrivilege) {
			m_nAccessPassword = accessPassword;
			// The caller's array is stored directly. setLockPrivilege writes into it, and
			// getLockPrivilege returns the same array.
			m_eLockPrivilege = lockPrivilege;
		}

		/**
		 * The default constructor - default access privilege for all memory
		 * banks are NONE.
		 */
		public LockAccessParams() {
			m_nAccessPassword = 0;
			// A new array with every field set to NONE, so no bank changes lock state unless a
			// privilege is set.
			m_eLockPrivilege = new LOCK_PRIVILEGE[NUM_LOCK_DATA_FIELDS];

			m_eLockPrivilege[getEPCMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;

			m_eLockPrivilege[getTIDMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;

			m_eLockPrivilege[getKillPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;

			m_eLockPrivilege[getAccessPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;

			m_eLockPrivilege[getUserMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;

		}

		/**
		 * Gets the KillPassword memory index
		 * 
		 * @return integer
		 */
		public int getKillPasswordMemoryIndex() {
			// Index comes from the enum ordinal, so reordering LOCK_DATA_FIELD moves the slots.
			return LOCK_DATA_FIELD.LOCK_KILL_PASSWORD.ordinal;
		}

		/**
		 * Gets the AccessPassword memory index.
		 * 
		 * @return integer
		 */
		public int getAccessPasswordMemoryIndex() {
			return LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD.ordinal;
		}

		/**
		 * Gets the EPC memory index.
		 * 
		 * @return integer
		 */
		public int getEPCMemoryIndex() {
			return LOCK_DATA_FIELD.LOCK_EPC_MEMORY.ordinal;
		}

		/**
		 * Gets the TID memory index.
		 * 
		 * @return integer
		 */
		public int getTIDMemoryIndex() {
			return LOCK_DATA_FIELD.LOCK_TID_MEMORY.ordinal;
		}

		/**
		 * Gets the UserMemory index.
		 * 
		 * @return integer
		 */
		public int getUserMemoryIndex() {
			return LOCK_DATA_FIELD.LOCK_USER_MEMORY.ordinal;
		}

		/**
		 * AccessPassword to access protected bank
		 * 
		 * @return
		 */
		public long getAccessPassword() {
			return m_nAccessPassword;
		}

		public void setAccessPassword(long value) {

			m_nAccessPassword = value;
		}

		/**
		 * Gets an array of 5 elements of LockPrivilege array for the memory
		 * banks KillPassword, AccessPassword, EPCMemory, TIDMemory and
		 * UserMemory
		 * 
		 * @return Array of 5 elements of LockPrivilege array
		 */
		public LOCK_PRIVILEGE[] getLockPrivilege() {
			return m_eLockPrivilege;
		}

		public void setLockPrivilege(LOCK_DATA_FIELD field, LOCK_PRIVILEGE privilege) {

			// A field matching none of the five branches leaves the array unchanged, with no
			// error.
			if (field == LOCK_DATA_FIELD.LOCK_EPC_MEMORY)

				m_eLockPrivilege[getEPCMemoryIndex()] = privilege;

			else if (field == LOCK_DATA_FIELD.LOCK_TID_MEMORY)
				m_eLockPrivilege[getTIDMemoryIndex()] = privilege;

			else if (field == LOCK_DATA_FIELD.LOCK_USER_MEMORY)
				m_eLockPrivilege[getUserMemoryIndex()] = privilege;

			else if (field == LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD)
				m_eLockPrivilege[getAccessPasswordMemoryIndex()] = privilege;

			else if (field == LOCK_DATA_FIELD.LOCK_KILL_PASSWORD)
				m_eLockPrivilege[getKillPasswordMemoryIndex()] = privilege;

		}
	}

	/**
	 * Parameter class for SDK kill operation
	 * 
	 *
	 */
	public class KillAccessParams {
		/**
		 * Gets or sets the Kill Password to be validated at the tag for
		 * authority to kill the tag.
		 */
		private long m_nKillPassword;

		/**
		 * Constructor to initialize the Kill Access Parameters.
		 * 
		 * @param killPassword
		 *            Value of the kill password.
		 */
		public KillAccessParams(long killPassword) {

			m_nKillPassword = killPassword;
		}

		/**
		 * The default constructor which will set the killpassword to zero.
		 * 
		 */
		public KillAccessParams() {
			m_nKillPassword = 0;
		}

		/**
		 * Get the kill password details
		 * 
		 * @return long value of killpassword
		 */
		public long getKillPassword() {
			return m_nKillPassword;
		}

		/**
		 * Sets the value for killpassword
		 * 
		 * @param killPassword
		 *            value of killpassword
		 */
		public void setKillPassword(long killPassword) {

			m_nKillPassword = killPassword;
		}
	}

	/**
	 * Parameter class for SDK blockerase operation
	 */
	public class BlockEraseAccessParams {

		/**
		 * Gets or sets the memory bank in which the blockerase operation is to
		 * be performed.
		 */
		private MEMORY_BANK m_eMemoryBank;

		/**
		 * Offset at which the blockerase operation is to be performed.
		 */
		private int m_nByteOffset;

		/**
		 * Number of bytes to be erased.
		 */
		private int m_nByteCount;

		/**
		 * The access control password to access the secured tags.
		 */
		private long m_nAccessPassword;

		/**
		 * Constructor to initialize the BlockErase Access Parameters for tag.
		 * 
		 * @param bank
		 *            MemoryBank for blockerase operation
		 * @param offset
		 *            Byte offset at which blockerase to be performed.
		 * @param count
		 *            Number of bytes to be blockerased.
		 * @param password
		 *            Value of the access control password.
		 */
		public BlockEraseAccessParams(MEMORY_BANK bank, int offset, int count, long password) {
			m_eMemoryBank = bank;
			m_nByteOffset = offset;
			m_nByteCount = count;
			m_nAccessPassword = password;
		}

		/**
		 * Default constructor to intialize the blockerase parameters as USER
		 * Memroybank, offset=0, count=0 and accesspassword =0
		 */
		public BlockEraseAccessParams() {
			// The default bank here is USER, while the read, write and permalock parameter
			// defaults use EPC.
			m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_USER;
			m_nAccessPassword = 0;
			m_nByteCount = 0;
			m_nByteOffset = 0;
		}

		/**
		 * Gets the MemoryBank to perfrom the operation.
		 * 
		 * @return Return the MemoryBank enum value.
		 */
		public MEMORY_BANK getMemoryBank() {
			{
				return m_eMemoryBank;
			}
		}

		public void setMemoryBank(MEMORY_BANK value) {

			m_eMemoryBank = value;
		}

		/**
		 * Gets or sets the Access control password to access the Secured tag.
		 * 
		 * @return Return an unsigned integer value.
		 */
		public long getAccessPassword() {

			return m_nAccessPassword;
		}

		public void setAccessPassword(long value) {

			m_nAccessPassword = value;
		}

		/**
		 * Gets or sets the number of words to be erased.
		 * 
		 * @return Return an integer value.
		 */

		public int getCount() {
			{
				// Bytes to words, truncating. For example, 7 bytes gives 3 words.
				return m_nByteCount / 2;
			}
		}

		public void setCount(int value) {

			// For example, setCount(4) stores 8 bytes.
			m_nByteCount = value * 2;
		}

		/**
		 * Gets the word address from which the blockerase operation is to be
		 * performed.
		 * 
		 * @return Return an integer value.
		 */

		public int getOffset() {
			{
				// For example, byte offset 10 gives word address 5.
				return m_nByteOffset / 2;
			}
		}

		public void setOffset(int Offset) {

			m_nByteOffset = Offset * 2;
		}

		/**
		 * Gets the byte count.
		 * 
		 * @return Gets an integer value
		 */

		public int getByteCount() {

			return m_nByteCount;
		}

		public void setByteCount(int value) {

			m_nByteCount = value;
		}

		/**
		 * Gets the byte offset.
		 * 
		 * @return Gets an integer value
		 */

		public int getByteOffset() {

			return m_nByteOffset;
		}

		public void setByteOffset(int value) {

			m_nByteOffset = value;
		}

	}

	public class RecommisionAccessParams {
		/**
		 * Gets or sets the Kill Password to be validated , to recommision a tag
		 */
		private long m_nKillPassword;

		/**
		 * Gets or sets the Methods by which the tag can be recommissioned
		 */
		private RECOMMISSION_OPERATION_CODE m_eOpCode;

		/**
		 * Constructor to initialize the Recommision Access Parameters.
		 * 
		 * @param killPassword
		 *            Value of the kill password.
		 * @param OperationCode
		 *            recommission operation code.
		 */
		public RecommisionAccessParams(long killPassword, RECOMMISSION_OPERATION_CODE OperationCode) {
			m_nKillPassword = killPassword;
			m_eOpCode = OperationCode;

		}

		public RecommisionAccessParams() {
			// The default recommission code is DISABLE_PASSWORD with a zero kill password.
			m_eOpCode = RECOMMISSION_OPERATION_CODE.RECOMMISSION_DISABLE_PASSWORD;
			m_nKillPassword = 0;
		}

		public long getKillPassword() {
			return m_nKillPassword;
		}

		public void setKillPassword(long killPassword) {

			m_nKillPassword = killPassword;
		}

		public RECOMMISSION_OPERATION_CODE getOpCode() {
			return m_eOpCode;
		}

		public void setOpCode(RECOMMISSION_OPERATION_CODE OperationCode) {

			m_eOpCode = OperationCode;
		}

	}

	/**
	 * Parameter class for SDK blockPermalock operation
	 * 
	 *
	 */
	public class BlockPermalockAccessParams {

		/**
		 * Gets or sets the memory bank segment in which the Permalock operation
		 * is to be performed.
		 */
		private MEMORY_BANK m_eMemoryBank;

		/**
		 * Whether the bits starting from the byte memory offset should be read
		 * (TRUE) or written (FALSE).
		 */
		private boolean m_bReadLock;

		/**
		 * offset at which the Permalock operation is to be performed.
		 */
		private int m_nByteOffset;

		/**
		 * Number of bytes for the Permalock operation.
		 */
		private int m_nByteCount;

		/**
		 * The access control password to access the secured tags.
		 */
		private long m_nAccessPassword;

		/**
		 * The length of the mask array (1 bit for each block to be permanent
		 * locked)
		 */
		private int m_nMaskLength;

		/**
		 * An array of mask values (one value for each block to be permanent
		 * locked)
		 */
		private byte[] m_pMask;

		/**
		 * Constructor to initialize the BlockPermalock Access Parameters for
		 * tag.
		 * 
		 * @param bank
		 *            MemoryBank for BlockPermalock operation
		 * @param readLock
		 *            Whether the bits starting from the byte memory offset
		 *            should be read (TRUE) or written (FALSE).
		 * @param offset
		 *            Byte offset at which blockPermalock to be performed.
		 * @param count
		 *            Number of bytes to be blockPermalocked.
		 * @param password
		 *            Value of the access control password.
		 * @param maskLength
		 *            The length of the mask array (1 bit for each block to be
		 *            permanent locked)
		 * @param mask
		 *            An array of mask values (one value for each block to be
		 *            permanent locked)
		 */
		public BlockPermalockAccessParams(MEMORY_BANK bank, boolean readLock, int offset, int count, long password,
				int maskLength, byte[] mask) {
			m_eMemoryBank = bank;
			m_bReadLock = readLock;
			m_nByteOffset = offset;
			m_nByteCount = count;
			m_nAccessPassword = password;
			// Mask length and mask array are stored separately. Nothing in this class checks that
			// they agree.
			m_nMaskLength = maskLength;
			m_pMask = mask;

		}

		/**
		 * Constructor to initialize the BlockPermalock Access Parameters.
		 */
		public BlockPermalockAccessParams() {
			// With the defaults, the mask is null and every count is zero.
			m_bReadLock = false;
			m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
			m_nByteCount = 0;
			m_nMaskLength = 0;
			m_nByteOffset = 0;
			m_pMask = null;
			m_nAccessPassword = 0;
		}

		/**
		 * Gets or sets the memory bank segment in which the Permalock operation
		 * is to be performed.
		 * 
		 * @return MemoryBank enum value.
		 */

		public MEMORY_BANK getMemoryBank() {
			{
				return m_eMemoryBank;
			}
		}

		public void setMemoryBank(MEMORY_BANK value) {

			m_eMemoryBank = value;
		}

		/**
		 * Gets or sets whether the bits starting from the byte memory offset
		 * should be read (TRUE) or written (FALSE).
		 * 
		 */

		public boolean getReadLock() {
			{
				return m_bReadLock;
			}
		}

		public void setReadLock(boolean value) {

			m_bReadLock = value;
		}

		/**
		 * Gets or sets the word address from which the permalock operation is
		 * to be performed.
		 */

		public int getOffset() {
			{
				// Word address from the stored byte offset. For example, 12 gives 6.
				return m_nByteOffset / 2;
			}
		}

		public void setOffset(int Offset) {

			// setOffset(3) stores byte offset 6.
			m_nByteOffset = Offset * 2;
		}

		/**
		 * Gets or sets the number of words for the permalock operation.
		 */

		public int getCount() {
			{
				// Byte count to words. For example, 4 bytes gives 2 words, and 5 bytes also gives
				// 2.
				return m_nByteCount / 2;
			}
		}

		public void setCount(int Count) {

			// setCount(2) stores 4 bytes.
			m_nByteCount = Count * 2;
		}

		/**
		 * Gets the byte offset
		 * 
		 * @return Gets an integer value
		 */

		public int getByteOffset() {

			return m_nByteOffset;
		}

		public void setByteOffset(int value) {

			m_nByteOffset = value;
		}

		/**
		 * Gets the byte count
		 * 
		 * @return Gets an integer value
		 */

		public int getByteCount() {

			return m_nByteCount;
		}

		public void setByteCount(int value) {

			m_nByteCount = value;
		}

		/**
		 * Gets or sets the access control password to access the secured tag.
		 * 
		 * @return Gets an unsigned integer value
		 */

		public long getAccessPassword() {

			return m_nAccessPassword;
		}

		public void setAccessPassword(long value) {

			m_nAccessPassword = value;
		}

		/**
		 * Gets the length of the mask array.
		 * 
		 * @return Gets an unsigned integer value
		 */

		public int getMaskLength() {

			return m_nMaskLength;
		}

		public void setMaskLength(int value) {

			m_nMaskLength = value;
		}

		/**
		 * Gets or sets the mask
		 * 
		 * @return a array of mask values.
		 */

		public byte[] getMask() {

			return m_pMask;
		}

		public void setMask(byte[] value) {

			m_pMask = value;
		}

	}

}
