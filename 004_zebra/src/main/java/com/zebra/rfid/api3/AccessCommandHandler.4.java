/*
 * Implements reader operations for a device driven by ASCII protocol command objects. Each
 * operation builds a command, sends it with sendCommand, and turns the named reply from
 * checkResponse into an RFIDResults code. Capability and region queries read the lists and maps
 * held by replyHandler and copy them into the caller's ReaderCapabilities. Tag results are drained
 * from the per-instance responseQueue2 by getTag, getTags and getTagArray; operationCount, which
 * performAccess resets to 1, decides how getTagArray unpacks them. Operations that succeed in
 * tryAcquire call release on every return path, and the static flags and queues are shared by all
 * instances of the class.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Response_TagData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

class AccessCommandHandler extends ReaderBase {

	/**
	 * Static, so one bounded queue of at most 10 messages is shared by every handler instance
	 * rather than owned by each one.
	 */
	protected static BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	protected static BlockingQueue<ResponseMsg> asyncResponseQueue = new ArrayBlockingQueue<ResponseMsg>(10);
	protected static boolean readInProgress = false;
	protected static boolean accessActive = false;
	protected static boolean inventoryActive = false;
	protected static boolean accessActive2 = false;
	protected static boolean blockWriteInProgress = false;
	protected static boolean abortRequested = false;
	protected static boolean blockPermaLockInProgress = false;
	private static boolean aborting = false;
	private static boolean stopPending = false;
	private ReplyHandler replyHandler;
	/**
	 * Per-instance queue of tag responses with room for 120000 messages; each take in the getTag
	 * methods removes the message for good, so a response is parsed at most once.
	 */
	private BlockingQueue<ResponseMsg> responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);
	/**
	 * Created by startSession and set back to null by endSession.
	 */
	private TagOperationRequest readSession;
	/**
	 * Chooses the branch in getTagArray: 1 means one TagData per queued message, above 1 means one
	 * TagData per access operation inside each message.
	 */
	private int operationCount = 1;
	public static final Logger logger = RFIDReader.LOGGER;

	@Override
	protected int enableEventNotification(int readerID, RFID_EVENT_TYPE eventType, int param) {
		Command_ProtocolConfig cmd = new Command_ProtocolConfig();
		switch(eventType.getValue())
		{
		case 1:
			return RFIDResults.RFID_API_SUCCESS.getValue();

		case 4:
			// In batch mode types 4, 5 and 18 report success without sending a ProtocolConfig, so
			// those notifications are not requested from the device.
			if (ReplyHandler.batchMode)
				return RFIDResults.RFID_API_SUCCESS.getValue();
			
			cmd.setIncStartOperationNotify(true);
			break;

		case 5:
			if (ReplyHandler.batchMode)
				return RFIDResults.RFID_API_SUCCESS.getValue();
			
			cmd.setIncStopOperationNotify(true);
			break;

		case 8:
			return RFIDResults.RFID_API_SUCCESS.getValue();

		case 9:
			cmd.setIncDatabaseEventNotify(true);
			break;

		case 11:
			cmd.setIncRadioerrorEventNotify(true);
			break;

		case 12:
			cmd.setInctriggereventnotify(true);
			break;

		case 15:
			cmd.setIncOperEndSummaryNotify(true);
			break;

		case 16:
			return RFIDResults.RFID_API_SUCCESS.getValue();

		case 17:
			cmd.setIncPowerEventNotify(true);
			break;

		case 18:
			if (ReplyHandler.batchMode)
				return RFIDResults.RFID_API_SUCCESS.getValue();
			
			cmd.setIncBatteryEventNotify(true);
			break;       

		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		}

		try {
			sendCommand(cmd);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);  
			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
		}

		// Reached only after one flag was set and sent; the result is the reply check for the
		// ProtocolConfig command, as an int code.
		return checkResponse("ProtocolConfig", null).getValue();
	}

	@Override
	protected int disableEventNotification(int readerID, RFID_EVENT_TYPE eventType) {
		Command_ProtocolConfig cmd = new Command_ProtocolConfig();
		switch(eventType.getValue())
		{
		case 1:
			return RFIDResults.RFID_API_SUCCESS.getValue();

		case 4:
			cmd.setExcStartOperationNotify(true);
			break;

		case 5:
			cmd.setExcStopoperationNotify(true);
			break;

		case 8:
			return RFIDResults.RFID_API_SUCCESS.getValue();

		case 9:
			cmd.setExcDatabaseEventNotify(true);
			break;

		case 11:
			cmd.setExcRadioerrorEventNotify(true);
			break;

		case 12:
			cmd.setExctriggereventnotify(true);
			break;

		case 15:
			cmd.setExcOperEndSummaryNotify(true);
			break;

		case 16:
			return RFIDResults.RFID_API_SUCCESS.getValue();

		case 17:
			cmd.setExcPowerEventNotify(true);
			break;

		case 18:
			cmd.setExcBatteryEventNotify(true);
			break;

		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		}

		try {
			sendCommand(cmd);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);  
			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
		}

		return checkResponse("ProtocolConfig", null).getValue();
	}

	//get capabilities
	private RFIDResults fetchCapabilities(ReaderCapabilities readerCapabilities)
	{
		//get supported link profiles
		try {
			// Cleared before sending so profiles from an earlier call are not converted again
			// along with the new ones.
			replyHandler.linkProfiles.clear();
			sendCommand(new Command_GetSupportedLinkprofiles());
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending GetSupportedLinkprofiles command", e);  
			return RFIDResults.RFID_COMM_SEND_ERROR;
		}

		// Only on success are the RF mode tables rebuilt and GetCapabilities sent; on failure
		// readerCapabilities is left untouched and this result is returned.
		RFIDResults ret = checkResponse("GetSupportedLinkprofiles", null);

		if (ret == RFIDResults.RFID_API_SUCCESS)
		{
			RFModeTable rfMode = null;
			RFModeTableEntry rfEntry = null;
			// All reported link profiles go into one RFModeTable, and the list is cleared first so
			// repeated calls replace the table instead of adding another.
			readerCapabilities.RFModes.rfModeTables.clear();
			rfMode = new RFModeTable();

			//get RfModes
			for (Response_SupportedLinkProfiles response_supportedLinkProfiles : replyHandler.linkProfiles) {
				rfEntry = new RFModeTableEntry();
				rfEntry.bdrValue = response_supportedLinkProfiles.BDR;
				rfEntry.epcHagTcConformance = response_supportedLinkProfiles.EPCHAGTCConformance;
				rfEntry.minTariValue = response_supportedLinkProfiles.MinTari;
				rfEntry.maxTariValue = response_supportedLinkProfiles.MaxTari;
				rfEntry.stepTariValue = response_supportedLinkProfiles.StepTari;
				rfEntry.pieValue = response_supportedLinkProfiles.PIE;
				rfEntry.modeIndex = response_supportedLinkProfiles.RFModeIndex;

				// Each enum below is copied by matching known values; a value with no match leaves
				// that entry field at its default.
				if(response_supportedLinkProfiles.M == ENUM_MODULATION.MV_2)
					rfEntry.modulation = MODULATION.MV_2;
				else if(response_supportedLinkProfiles.M == ENUM_MODULATION.MV_4)
					rfEntry.modulation = MODULATION.MV_4;
				else if(response_supportedLinkProfiles.M == ENUM_MODULATION.MV_8)
					rfEntry.modulation = MODULATION.MV_8;
				else if(response_supportedLinkProfiles.M == ENUM_MODULATION.MV_FM0)
					rfEntry.modulation = MODULATION.MV_FM0;

				if(response_supportedLinkProfiles.DivideRatio == ENUM_DEVIDE_RATIO.DR_8)
					rfEntry.divideRatio = DIVIDE_RATIO.DR_8;
				else if(response_supportedLinkProfiles.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3)
					rfEntry.divideRatio = DIVIDE_RATIO.DR_64_3;

				if(response_supportedLinkProfiles.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK)
					rfEntry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
				else if(response_supportedLinkProfiles.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK)
					rfEntry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
				else if(response_supportedLinkProfiles.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK)
					rfEntry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;

				if(response_supportedLinkProfiles.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI)
					rfEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
				else if(response_supportedLinkProfiles.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI)
					rfEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
				else if(response_supportedLinkProfiles.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI)
					rfEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
				else if(response_supportedLinkProfiles.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN)
					rfEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;

				rfMode.entries.add(rfEntry); 
			}
			readerCapabilities.RFModes.rfModeTables.add(rfMode);

			// other capabilities using GetCapabilities command
			try {
				// Cleared before sending so only keys in the new reply can fill the capability
				// fields below.
				replyHandler.capabilities.clear();
				sendCommand(new Command_GetCapabilities());
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending GetCapabilities command", e);  
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}

			ret = checkResponse("GetCapabilities", null);
			if (ret == RFIDResults.RFID_API_SUCCESS)
			{
				//SERIAL_NUMBER
				if (replyHandler.capabilities.containsKey("SERIAL_NUMBER"))
				{
					readerCapabilities.serialNumber = replyHandler.capabilities.get("SERIAL_NUMBER");
				}
				//MODEL_NAME
				if (replyHandler.capabilities.containsKey("MODEL_NAME"))
				{
					readerCapabilities.modelName = replyHandler.capabilities.get("MODEL_NAME");
				}
				//MANUFACTURER_NAME
				if (replyHandler.capabilities.containsKey("MANUFACTURER_NAME"))
				{
					readerCapabilities.manufacturerName = replyHandler.capabilities.get("MANUFACTURER_NAME");
				}
				//MANUFACTURING_DATE
				if (replyHandler.capabilities.containsKey("MANUFACTURING_DATE"))
				{
					readerCapabilities.manufacturingDate = replyHandler.capabilities.get("MANUFACTURING_DATE");
				}
				//SCANNER_NAME
				if (replyHandler.capabilities.containsKey("SCANNER_NAME"))
				{
					readerCapabilities.scannerName = replyHandler.capabilities.get("SCANNER_NAME");
				}
				//ASCII_VERSION
				if (replyHandler.capabilities.containsKey("ASCII_VERSION"))
				{
					readerCapabilities.asciiVersion = replyHandler.capabilities.get("ASCII_VERSION");
				}
				//SELECT_FILTERS
				if (replyHandler.capabilities.containsKey("SELECT_FILTERS"))
				{
					// Integer.parseInt throws NumberFormatException for a non-numeric value, which
					// escapes this method uncaught.
					readerCapabilities.selectFilterCount = Integer.parseInt(replyHandler.capabilities.get("SELECT_FILTERS"));
				}
				//TRANSMIT POWER
				int min = 0;
				int max = 0;
				int steps = 0;
				if (replyHandler.capabilities.containsKey("MIN_POWER"))
				{
					min = Integer.parseInt(replyHandler.capabilities.get("MIN_POWER"));
				}
				if (replyHandler.capabilities.containsKey("MAX_POWER"))
				{
					max = Integer.parseInt(replyHandler.capabilities.get("MAX_POWER"));
				}
				if (replyHandler.capabilities.containsKey("POWER_STEPS"))
				{
					steps = Integer.parseInt(replyHandler.capabilities.get("POWER_STEPS"));
				}
				// One slot for each step between MIN_POWER and MAX_POWER (each unit when no positive
				// step is reported), so MAX_POWER below MIN_POWER can make the array size negative.
				// With no power keys present, min and max stay 0 and the array is {0}.
				readerCapabilities.transmitPowerLevels = new int[steps > 0 ? (max-min)/steps+1 : max-min+1];
				// With a positive step the slots run from min upward by steps: MIN_POWER 100,
				// MAX_POWER 300, POWER_STEPS 50 gives 200/50+1 = 5 slots holding 100, 150, 200,
				// 250, 300.
				int index=min;
				for (int i = 0; i < readerCapabilities.transmitPowerLevels.length; i++) {
					readerCapabilities.transmitPowerLevels[i] = index;
					index += steps;
				}

				//AIR PROTOCOL VERSION
				if (replyHandler.capabilities.containsKey("AIR_PROTOCOL_VERSION"))
				{
					readerCapabilities.airProtocolVersion = replyHandler.capabilities.get("AIR_PROTOCOL_VERSION");
				}
				//MAX ACCESS SEQUENCE
				if (replyHandler.capabilities.containsKey("MAX_ACCESS_SEQUENCE"))
				{
					readerCapabilities.maxAccessSequence = Integer.parseInt(replyHandler.capabilities.get("MAX_ACCESS_SEQUENCE"));
				}
				//BD_ADDRESS
				if (replyHandler.capabilities.containsKey("BD_ADDRESS"))
				{
					readerCapabilities.bdAddress = replyHandler.capabilities.get("BD_ADDRESS");
				}

			}
		}



		// RFID_API_SUCCESS only when both GetSupportedLinkprofiles and GetCapabilities replies
		// were successful; otherwise the first failing result.
		return ret;
	}

	@Override
	protected RFIDResults getCapabilities(int readerID, ReaderCapabilities readerCap) {
		// Calls fetchCapabilities without tryAcquire, whereas getSupportedRegions calls it while
		// holding the lock.
		return fetchCapabilities(readerCap);
	}

	@Override
	protected RFIDResults getSupportedRegions(int readerID, ReaderCapabilities readerCap) {
		// When the lock cannot be taken nothing is sent and RFID_API_LOCK_ACQUIRE_FAILURE is
		// returned.
		if (tryAcquire())
		{	
			//get supported regions
			try {
				replyHandler.regionNames.clear();
				sendCommand(new Command_GetAllSupportedRegions());
			} catch (IOException e) {
				// Released here because this early return skips the release at the end of the
				// block.
				release();
				logger.log(Level.WARNING, "IO Error occurred in sending GetAllSupportedRegions command", e);  
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			RFIDResults ret = checkResponse("GetAllSupportedRegions", null);

			if (ret == RFIDResults.RFID_API_SUCCESS)
			{
				readerCap.SupportedRegions.regionInfoList = new ArrayList<RegionInfo>();
				RegionInfo regionInfo = null;

				TreeMap<String,String> treemap = null;
				// Copying into a TreeMap orders the region list by region code in String order,
				// e.g. codes "EU" and "AU" come out as "AU" then "EU".
				treemap = new TreeMap<String, String>(replyHandler.regionNames);
				for (Map.Entry<String, String> entry : treemap.entrySet()) {
					regionInfo = new RegionInfo();
					regionInfo.regionCode = entry.getKey();
					regionInfo.regionName = entry.getValue();
					readerCap.SupportedRegions.regionInfoList.add(regionInfo);
				}
			}
			// These fixed capability values are written whether or not the region query succeeded.
			readerCap.maxNumAntennasSupported = 1;

			readerCap.rfModeSupported = true;
			readerCap.tagNotifySupported = true;
			readerCap.singulationAlgoSupported = true;
			readerCap.abortSupported = true;

			// Capabilities are fetched under the same lock, and only when the region query
			// succeeded, so its failure is what the caller sees.
			if (ret == RFIDResults.RFID_API_SUCCESS)
				ret = fetchCapabilities(readerCap);
			release();
			return ret;
		}
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}

	@Override
	protected int startSession(int readerID) {
		// Returns the constant handle 1; only one read session object is held per instance, and
		// each call replaces it.
		readSession = new TagOperationRequest();
		return 1;
	}

	@Override
	protected RFIDResults endSession(int readerID, int SessionID) {
		readSession = null;
		return null;
	}

	@Override
	public RFIDResults getTag(int readerID, TagData tagData, int antennaID, boolean purgeTags) {		
		if (!responseQueue2.isEmpty())
		{
			try {
				parseResponse(responseQueue2.take(), tagData, 0, purgeTags);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}

			return RFIDResults.RFID_API_SUCCESS;
		}
		else
			return RFIDResults.RFID_NO_READ_TAGS;
	}

	@Override
	public int getTags(int readerID, TagOperationRequest[] sessionID, int sessionCount, boolean purgeTags, 
			TagData[] tagDatas) {

		int totalTagsReturned = 0;

		// Count is capped at sessionCount: 5 queued responses with sessionCount 3 parses 3,
		// leaving 2 queued.
		int respCount = responseQueue2.size();
		if(respCount > sessionCount)
			totalTagsReturned = sessionCount;
		else
			totalTagsReturned = respCount;

		// Returns 0 without taking anything when nothing is queued or tagDatas holds fewer than
		// sessionCount slots, e.g. sessionCount 3 with an array of 2.
		if((totalTagsReturned == 0) || ((tagDatas.length < sessionCount)))
			return 0;

		for (int x=0; x<totalTagsReturned; x++)
		{
			try {
				parseResponse(responseQueue2.take(), tagDatas[x], 0, purgeTags);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return totalTagsReturned;
	}

	@Override
	protected TagData[] getTagArray(int prtID, TagOperationRequest[] arrTagOps, int orgHandle, boolean orgState) {

		// Stays null when the queue is empty or operationCount is below 1.
		TagData[] tagDataObjs = null;

		if(!responseQueue2.isEmpty())
		{
			int requestCount = operationCount;
			int reponseCount = responseQueue2.size();
			// Number of messages consumed in single-operation mode is the smaller of queue size
			// and orgHandle: 7 queued with orgHandle 4 gives 4.
			int cout = reponseCount > orgHandle ? orgHandle : reponseCount;
			if(requestCount==1)
			{
				//No Of Operations requested: 1
				//Return TagData[] and parse following response queue
				tagDataObjs = new TagData[cout];
				for (int j = 0; j < cout; j++) {
					tagDataObjs[j] = new TagData();

					try {
						parseResponse(responseQueue2.take(), tagDataObjs[j], 0, orgState);
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else if(requestCount>1)
			{
				//No Of Operations requested: more than 1
				//Return TagData[] and parse following response queue
				int intactcookie=0;

				Response_TagData responseTag=null;

				// Multi-operation mode drains the whole queue, ignoring orgHandle; a response with
				// 3 access operations adds 3 TagData objects, each parsed with its operation
				// index.
				ArrayList<TagData> tagDataList = new ArrayList<TagData>(1);
				do
				{
					try {
						if(!responseQueue2.isEmpty())
							responseTag=(Response_TagData)responseQueue2.take();
						else
							responseTag=null;
					}
					catch (InterruptedException e) {
						e.printStackTrace();
					}

					if(responseTag!=null )
					{
						// A response without access operations is skipped; in a do-while, continue
						// goes to the loop test, which is still true, so draining goes on.
						if(responseTag.tagAcessOprations==null)
							continue;

						int respLen= responseTag.tagAcessOprations.length;

						for(int x=0;x< respLen ;x++)
						{
							tagDataList.add(new TagData());
							parseResponse(responseTag, tagDataList.get(intactcookie), x, orgState);
							intactcookie++;
						}

					}
				}while(!(responseTag==null));

				tagDataObjs = tagDataList.toArray(new TagData[tagDataList.size()]);
			}
		}
		return tagDataObjs;
	}

	@Override
	protected RFIDResults getDeviceStatus(int readerID, boolean getBattery, boolean getPower, boolean getTemperature) {
		if (tryAcquire())
		{	
			Command_GetDeviceInfo cmd = new Command_GetDeviceInfo();
			if (getBattery)
				cmd.setbattery(getBattery);
			if (getPower)
				cmd.setpower(getPower);
			if (getTemperature)
				cmd.settemperature(getTemperature);

			try {
				sendCommand(cmd);
			} catch (IOException e){
				release();
				logger.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", e);  
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}

			release();
			return RFIDResults.RFID_API_SUCCESS;
		}

		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}	

	@Override
	protected RFIDResults performAccess(int readerID, String password, AccessRequest access, AccessFilter filter,
			AntennaInfo antennas, TriggerInfo execution, TagData tagData, TagOperationRequest session, int sessionHandle, 
			boolean asyncFlag) {
		RFIDResults ret = RFIDResults.RFID_API_UNKNOWN_ERROR;

		if (tryAcquire())
		{
			ret = RFIDResults.RFID_API_SUCCESS;
			// Clears the recorded result before any step so an earlier operation's outcome is not
			// reported for this one.
			recordResult(ret, "");

			// Reset so getTagArray treats results of this call as single-operation results unless
			// something later raises the count.
			operationCount =1;

			if (filter != null)
				ret = setAccessCriteria(filter);

			// A failed setAccessCriteria skips the single operation; each perform method also
			// receives ret and returns the new result.
			if ((ret == RFIDResults.RFID_API_SUCCESS) && (access!=null)) {

				/***********Perform Read Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
					ret = performRead(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

				/***********Perform Write Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)
					ret = performWrite(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

				/***********Perform Lock Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK)
					ret = performLock(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

				/***********Perform Kill Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL)
					ret = performKill(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

				/***********Perform Block Erase Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
					ret = blockErase(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

				/***********Perform Block Write Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
					ret = blockWrite(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

				/***********Perform Block Permalock Operation***********/
				if (access.operation == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
					ret = blockPermaLock(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);

			}

			/***********Perform Access Sequence***********/
			if (access != null && access.enabled)
				ret = executeAccessSequence(readerID, password, access, filter, antennas, execution, tagData, session, sessionHandle, asyncFlag, ret);
			// Only when the static aborting flag is set and the result is a DPO-enabled or unknown
			// error is the flag cleared and configureTriggers(true) called, still under the lock.
			if (((ret == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR) || (ret == RFIDResults.RFID_API_UNKNOWN_ERROR)) && (aborting)) {
				aborting = false;
				configureTriggers(true);				
			}

			release();
		} else
			ret = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

		return ret;

	}

	@Override
	protected RFIDResults authenticate(int readerID, Gen2Operation authenticate, AccessFilter filter,  TagData tagData, AntennaInfo antennas)
	{
		RFIDResults ret = RFIDResults.RFID_API_UNKNOWN_ERROR;

		if (tryAcquire())
		{
			ret = RFIDResults.RFID_API_SUCCESS;
			recordResult(ret, "");

			if (filter != null)
				ret = setAccessCriteria(filter);

			if (ret == RFIDResults.RFID_API_SUCCESS) {

				Command_authenticate cmd = new Command_authenticate();

				cmd.setMsgData(authenticate.authenticateParams.getMsgData());
				cmd.setMsgLen(authenticate.authenticateParams.getMsgLen());
				cmd.setcsi(authenticate.authenticateParams.getCS());
				cmd.setExcrespLen(authenticate.authenticateParams.getExcrespLen());
				cmd.setIncrespLen(authenticate.authenticateParams.getIncrespLen());
				cmd.setRespLength(authenticate.authenticateParams.getRespLen());
				cmd.setSentResp(authenticate.authenticateParams.getSentResp());
				cmd.setStoreResp(authenticate.authenticateParams.getStoreResp());

				// Criteria index 1 points the command at the criteria just set by
				// setAccessCriteria; without a filter no index is set.
				if(filter != null)
					cmd.setCriteriaIndex((short) 1);

				try {
					sendCommand(cmd);
				} catch (IOException e) {
					// Released before this early return, since the release after the reply check
					// is skipped on a send failure.
					release();
					logger.log(Level.WARNING, "IO Error occurred in sending authenticate command", e);  
					e.printStackTrace();
					return RFIDResults.RFID_COMM_SEND_ERROR;
				}

				ret = checkResponse("authenticate", null); 
			}
			release();
		}
		else
			ret = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

		return ret;
	}

}
