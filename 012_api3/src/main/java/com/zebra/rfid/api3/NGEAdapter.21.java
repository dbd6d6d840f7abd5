package com.zebra.rfid.api3;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.BitSet;
import java.util.Date;

public class NGEAdapter implements EventListener
{
	public RfidGlobalData rfidGlobalData = null;
	public TagData ngeAdapterGetAccessTagData_tagData = null;
	// A reference to the main api implementation
	private NGEApi ngeApi;

	public RFIDResults Lock(TagAccess.LockAccessParams lockAccessParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
	{
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;

		// A lock is refused while an inventory is running and leaves reader state untouched.
		if(ngeApi.getInventoryOperation().IsInventoryOperation)
		{
			return RFIDResults.RFID_INVENTORY_IN_PROGRESS;
		}

		if (null != lockAccessParams)
		{
			try
			{
				boolean isaccessPasswordParam = false;
				int accessCriteriaId = 1;
				int selectOpsBitMask = 0x00;
				short invParamsIndex = 1;
				short antennaID = 1;
				int accessparamsindex = 0;
				BitSet bitMask = new BitSet(64);

				// This fresh object is replaced at once by the caller's instance, so later changes
				// to lockAccessParams show through the stored reference.
				rfidGlobalData.currentAccessOpInfo.m_LockAccessParams = new TagAccess().new LockAccessParams();
				rfidGlobalData.currentAccessOpInfo.m_LockAccessParams = lockAccessParams;

				accessCriteriaId = ConfigureAccessCriteria(accessFilter);

				if (lockAccessParams.getAccessPassword() != 0)
				{
					results = ConfigureAccessPasswordParams(lockAccessParams.getAccessPassword());

					if (results != RFIDResults.RFID_API_SUCCESS)
					{
						return results;
					}

					bitMask.set(accessparamsindex, true);
					accessparamsindex++;
					isaccessPasswordParam = true;
				}

				// With a nonzero password the password operation holds bit 0 and the lock takes
				// bit 1, so the mask is 3. Without one the lock takes bit 0 and the mask is 1.
				results = ConfigureLockAccessParams(lockAccessParams, isaccessPasswordParam, accessCriteriaId, (short) 0);

				if (results != RFIDResults.RFID_API_SUCCESS)
				{
					return results;
				}
				bitMask.set(accessparamsindex, true);
				accessparamsindex++;
				ngeApi.DisableOlios();

				if (antennaInfo != null)
				{
					for (short antenna : antennaInfo.getAntennaID())
					{
						antennaID = antenna;
						invParamsIndex = ConfigureAccessEventInventoryParams(antennaID);
						results = UpdateAntennaConfigForAccessEvents(antennaID, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
					}
				}
				else
				{
					// Without an antenna list, every antenna from 1 up to the supported count,
					// inclusive, is configured.
					for (antennaID = 1; antennaID <= rfidGlobalData.readerCapabilities.getNumAntennaSupported(); antennaID++)
					{
						invParamsIndex = ConfigureAccessEventInventoryParams(antennaID);
						results = UpdateAntennaConfigForAccessEvents(antennaID, invParamsIndex, selectOpsBitMask, BitMaskArrayToULong(bitMask));
					}
				}

				// Enable event packet types for access operations
				results = EnablePacketTypeForAccess();

				// use a fixed stop trigger: one attempt with a 5 second timeout
				triggerInfo = new TriggerInfo();
				triggerInfo.StopTrigger = new StopTrigger();
				triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
				triggerInfo.StopTrigger.TagObservation.setN((short) 1);
				triggerInfo.StopTrigger.TagObservation.setTimeout(5000);

				// update the stop trigger
				if (triggerInfo != null && triggerInfo.StopTrigger != null)
				{
					results = this.UpdateRadioStopTrigger(triggerInfo.StopTrigger);
				}

				ngeApi.getInventoryOperation().setIsAccessOperation(true);
				ngeApi.getInventoryOperation().setAccessOperationType(4); ;
				ngeApi.getInventoryOperation().IsAccessOperation = true;

				ngeApi.setInventoryStatus(true);
				API3TransportWrapper.performReaderAction(5);
				results = Start(triggerInfo);

				// Clearing this flag after Start returns also ends the polling loop in
				// GetAccessTagData.
				ngeApi.getInventoryOperation().IsAccessOperation = false;
			}
			catch (Exception ex)
			{
				// Any exception from configuration or start is reported only as a parameter error.
				results = RFIDResults.RFID_API_PARAM_ERROR;

			}
		}
		else
		{
			results = RFIDResults.RFID_API_PARAM_ERROR;
			try
			{
				// The exception is caught right away, so the caller only sees
				// RFID_API_PARAM_ERROR.
				throw new InvalidUsageException("LockWait - lockAccessParams", "ERROR_PARAMETER_NULL");
			}catch (InvalidUsageException i){}
		}

		// Reached after Start returns, after an exception, and when params are null. Returns from
		// the two configuration checks leave before this.
		ngeApi.setInventoryStatus(false);
		API3TransportWrapper.performReaderAction(6);
		return results;
	}

	/**
	 * tagData is filled only while an access operation is active and an access info tag exists.
	 * Otherwise it is left unchanged.
	 */
	private RFIDResults GetAccessInfoTagData(String tagID, TagData tagData)
	{
		TagData accessTagData = new TagData();
		if (ngeApi.getInventoryOperation().IsAccessOperation)
		{
			accessTagData = ngeApi.getInventoryOperation().getAcccessInfoTag();
			if (accessTagData != null)
			{
				tagData.m_sTagID = accessTagData.getTagID();
				tagData.m_AntennaID = accessTagData.getAntennaID();
				tagData.m_CRC = accessTagData.getCRC();
				tagData.m_ChannelIndex = accessTagData.getChannelIndex();
				tagData.m_eOpCode = accessTagData.m_eOpCode;
				tagData.setAccessOperationStatus(accessTagData.getAccessOperationStatus());
				tagData.m_eOpStatus = accessTagData.m_eOpStatus;
				tagData.m_MemoryBankData = accessTagData.getMemoryBankData();
				return RFIDResults.RFID_API_SUCCESS;
			}
		}
		return RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
	}

	/**
	 * Polls until a tag matching tagID is read, for up to 10000 ms from the start time, or until
	 * the access flag clears. Only the first tag of each read is compared.
	 */
	private RFIDResults GetAccessTagData(String tagID, TagData tagData)
	{
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		TagData[] tags = null;
		int timeOut = 10000; // 10000 msecs.
		Date currentTime, startTime;
		startTime = new Date();
		boolean isTagFound = false;
		do
		{
			if (ngeApi.getInventoryOperation().IsAccessOperation)
			{
				tags = GetReadTags(1, false);
				if(tags != null && (tags.length > 0) && (tags != null && (tags[0].getTagID().equals(tagID))))
				{

					tagData.m_sTagID = tags[0].getTagID();
					tagData.m_AntennaID = tags[0].getAntennaID();
					tagData.m_CRC = tags[0].getCRC();
					tagData.m_ChannelIndex = tags[0].getChannelIndex();
					tagData.m_eMemoryBank = tags[0].getMemoryBank();
					tagData.m_eOpCode = tags[0].getOpCode();

					tagData.m_eOpStatus = tags[0].m_eOpStatus;
					tagData.m_MemoryBankData = tags[0].getMemoryBankData();
					tagData.m_nMemoryBankDataOffset = tags[0].m_nMemoryBankDataOffset;
					tagData.AccessOperationResult = tags[0].AccessOperationResult;
					isTagFound = true;
					break;
				}
			}

			currentTime = new Date();
		}
		while ( (currentTime.getTime() < startTime.getTime() + timeOut) && ngeApi.getInventoryOperation().IsAccessOperation);

		if (isTagFound)
		{
			results = RFIDResults.RFID_API_SUCCESS;
		}
		else
		{
			results = RFIDResults.RFID_ACCESS_TAG_NOT_FOUND;
		}

		// Stored whether or not a tag was found.
		this.ngeAdapterGetAccessTagData_tagData = tagData;
		return results;
	}

	public RFIDResults RFID_StopAccessSequence()
	{
		return StopInventory();
	}

	/**
	 * Builds one enabled password operation bound to access criteria 1, stopping after one
	 * execution.
	 */
	private AccessOperations AddAccessPassword(long AccessPassword)
	{
	    AccessOperations accessOpParams = new AccessOperations();
		accessOpParams.Enabled = 1;
		accessOpParams.AccessOpType = 5;
		accessOpParams.accessStruct.password = AccessPassword;
		accessOpParams.AccessCriteriaIdx = 1;
		accessOpParams.AccessStopCount = 1;
		return accessOpParams;
	}

}
