/*
 * Implements reader operations over an ASCII command protocol: turning event notifications on and
 * off, querying capabilities, regions and link profiles, handing out tag reads, asking for device
 * status and running C1G2 access operations. Most methods build a command, send it with
 * sendCommand, and then read the outcome with getStatus for that command's name. Capability data
 * is read back from string maps and lists on the response dispatcher; the code clears each one
 * before sending the matching request. Tag reads are taken from a backlog queue, and
 * operationCount tells getReadTagData how to turn the queued responses into TagData. Methods that
 * talk to the reader under the busy lock release it in a finally block on every return path.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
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

class AsciiReaderCommands extends ReaderBase {

	/**
	 * Both queues are static, so every instance shares them; each holds at most 10 messages, and a
	 * blocking put waits once it is full.
	 */
	protected static BlockingQueue<ResponseMsg> responseQueue		=	new ArrayBlockingQueue<ResponseMsg>(10);
	protected static BlockingQueue<ResponseMsg> asyncResponseQueue		=	new ArrayBlockingQueue<ResponseMsg>(10);

	/**
	 * Timeout passed to applyTriggers when c1g2AccessOperation restores triggers after a cached
	 * lock result.
	 */
	private int timeoutMs = 5000;
	
	protected static boolean 				debugEnabled = false; 
	
	/**
	 * Static flags, shared across every instance of the class.
	 */
	protected static boolean accessActive = false,abortRequested = false, accessPending = false, filterActive = false, blockEraseInProgress = false, abortPending = false;
			
	/**
	 * Checked and reset by c1g2AccessOperation: while it is true, a DPO-enabled or unknown-error
	 * result makes that method call applyTriggers again.
	 */
	private static Boolean cachedLockResult = false;
	
	/*
	 * holds the reference to the response dispatcher
	 */
	private ResponseDispatcher 	settings;
	/**
	 * Queue that the tag-read getters drain. Each one checks isEmpty or size before calling
	 * take(), because take() blocks on an empty queue.
	 */
	private BlockingQueue<ResponseMsg> responseBacklog = new ArrayBlockingQueue<ResponseMsg>(120000);	
	
	/**
	 * Set by allocateTag and cleared by deallocateTag. The allocatedTag parameter of
	 * c1g2AccessOperation shadows this field inside that method.
	 */
	private AccessInfo allocatedTag;
		
	// Used to represent the operation count - Base value is 1
	private int operationCount = 1;
		
    /*
	 * logger to capture the logs 
	 */
	public static final Logger logger = RFIDReader.logger;


	/**
	 * Maps the event's numeric value to an inclusion flag on a ProtocolConfig command. Values 1,
	 * 4, 5, 8, 16 and 18 report success without sending anything. Values 9, 11, 12, 14, 15 and 17
	 * send the command and return the reader's status for it. Any other value gives
	 * RFID_API_PARAM_ERROR. The result is the int value of the RFIDResults code.
	 */
	@Override
	protected int registerEvent(int port, RFID_EVENT_TYPE event,
			int notificationsType) {
		logger.log(Level.INFO,"RegisterEventNotification");
		
		Command_ProtocolConfig command = new Command_ProtocolConfig();

		switch (event.getValue()) {
		case 1:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 4:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 5:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 8:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 9:
			command.setIncDatabaseEventNotify(true);
			break;
		case 11:
			
			command.setIncRadioerrorEventNotify(true);
			break;
		case 12:
			// The inclusion flag is set only when the cached MODEL_NAME contains "RFD8500"; any
			// other model, or capabilities not yet fetched, sends the exclusion flag instead. The
			// containsKey check keeps get from returning null before contains is called.
			if (settings.capabilities.containsKey("MODEL_NAME") && settings.capabilities.get("MODEL_NAME").contains("RFD8500"))
				{
					command.setInctriggereventnotify(true);
					command.setExctriggereventnotify(false);
				}
				else
				{
					command.setInctriggereventnotify(false);
					command.setExctriggereventnotify(true);
				}
			break;
		case 14:
			command.setIncTemperatureEventNotify(true);
			break;
		case 15:
			command.setIncOperEndSummaryNotify(true);
			break;
		case 16:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 17:
			command.setIncPowerEventNotify(true);
			break;
		case 18:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		}
		
		/* If get to here, the event specified was passed correctly, send inclusion command */

		try {
			// A send failure returns at once, without waiting for a status.
			sendCommand(command);
		} catch (IOException exception) {

			/*
			 * Log the error
			 */
			logger.log(Level.WARNING,"IO Error occurred in protocolconfig command",exception);

			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");

			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
		}
		// Reached only for events that put a flag on the command; the result is the status
		// recorded for the ProtocolConfig command.
		return getStatus("ProtocolConfig", null).getValue();
	}

	/**
	 * Mirror of registerEvent, but it sets exclusion flags. Value 12 always excludes trigger
	 * events, whatever the model. The same values report success without sending, and unknown
	 * values give RFID_API_PARAM_ERROR.
	 */
	@Override
	protected int deregisterEvent(int port, RFID_EVENT_TYPE event) {		
		logger.log(Level.INFO,"DeregisterEventNotification");
		
		Command_ProtocolConfig command = new Command_ProtocolConfig();

		switch (event.getValue()) {
		case 1:
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 4:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 5:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 8:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 9:
			command.setExcDatabaseEventNotify(true);
			break;
		case 11:
			
			command.setExcRadioerrorEventNotify(true);
			break;
		case 12:
			command.setExctriggereventnotify(true);
			break;
		case 14:
			command.setExcTemperatureEventNotify(true);
			break;
		case 15:
			command.setExcOperEndSummaryNotify(true);
			break;
		case 16:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		case 17:
			command.setExcPowerEventNotify(true);
			break;
		case 18:
			
			return RFIDResults.RFID_API_SUCCESS.getValue();
		default:
			return RFIDResults.RFID_API_PARAM_ERROR.getValue();
		}

		/* If get to here, the event specified was passed correctly, send exclusion command */
		try {
			sendCommand(command);
		} catch (IOException exception) {

			/*Log the error*/
			logger.log(Level.WARNING,"IO Error occurred in protocolconfig command",exception);

			logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in protocolconfig command");

			return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
		}

		return getStatus("ProtocolConfig", null).getValue();
	}

	/**
	 * Copies the capability map and the link-profile list into readerCapabilities. When bRegions
	 * is false it first clears the map and list and sends GetCapabilities and
	 * GetSupportedLinkprofiles itself. When it is true the caller has already sent both, so only
	 * their statuses are read. The link-profile request is made only after GetCapabilities
	 * succeeds. Numeric values go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException, which is not caught here.
	 */
	private RFIDResults fetchLinkProfileCaps(ReaderCapabilities readerCapabilities,boolean bRegions) {
		
		logger.log(Level.INFO,"getLinkProfilesCaps");

		// Request the capabilities unless the caller has already sent the request
		try {
			if(!bRegions) {
				settings.capabilities.clear();
				sendCommand(new Command_GetCapabilities());
			}
		} catch (IOException exception) {

			/*
			 * Log the error
			 */
			logger.log(Level.WARNING,"IO Error occurred in sending GetCapabilities command",exception);

			return RFIDResults.RFID_COMM_SEND_ERROR;
		}
		
		// Read in both modes, so with bRegions true this checks the reply to the caller's earlier
		// request.
		RFIDResults apiResult = getStatus("GetCapabilities", null);
		
		if (apiResult == RFIDResults.RFID_API_SUCCESS) {
	
			if (settings.capabilities.containsKey("SERIAL_NUMBER"))
				readerCapabilities.serialNumber = settings.capabilities.get("SERIAL_NUMBER");
	
	        if (settings.capabilities.containsKey("MODEL_NAME"))
	            readerCapabilities.modelName = settings.capabilities.get("MODEL_NAME");
	
	        if (settings.capabilities.containsKey("MANUFACTURER_NAME"))
	            readerCapabilities.manufacturerName = settings.capabilities.get("MANUFACTURER_NAME");
	
	        if (settings.capabilities.containsKey("MANUFACTURING_DATE"))
	            readerCapabilities.manufacturingDate = settings.capabilities.get("MANUFACTURING_DATE");
	
	        if (settings.capabilities.containsKey("SCANNER_NAME"))
	            readerCapabilities.scannerName = settings.capabilities.get("SCANNER_NAME");
	
	        if (settings.capabilities.containsKey("ASCII_VERSION"))
	            readerCapabilities.asciiVersion = settings.capabilities.get("ASCII_VERSION");
	
	        if (settings.capabilities.containsKey("SELECT_FILTERS"))
	        {
	            String value = settings.capabilities.get("SELECT_FILTERS");
	            readerCapabilities.selectFilterCount = Integer.parseInt(value);
	        }
	
	        // Missing keys leave these at zero, which sets the size of the power table below.
	        int minPower = 0;
	        int maxPower = 0;
	        int powerSteps = 0;
	
	        if (settings.capabilities.containsKey("MIN_POWER"))
	            minPower = Integer.parseInt(settings.capabilities.get("MIN_POWER"));
	
	        if (settings.capabilities.containsKey("MAX_POWER"))
	            maxPower = Integer.parseInt(settings.capabilities.get("MAX_POWER"));
	
	        if (settings.capabilities.containsKey("POWER_STEPS"))
	            powerSteps = Integer.parseInt(settings.capabilities.get("POWER_STEPS"));
	
	        // One entry per POWER_STEPS step between MIN_POWER and MAX_POWER, filled from minPower upward in
	        // POWER_STEPS increments. For example, min 100, max 300 and step 1 give 201 entries,
	        // 100 to 300. With none of the three keys present the array holds a single 0.
	        readerCapabilities.transmitPowerLevels = new int[powerSteps > 0 ? (maxPower - minPower) / powerSteps + 1 : maxPower - minPower + 1];
	
	        // With POWER_STEPS absent or 0, power never advances. For example, min 100 and max 300
	        // give 201 entries that all hold 100. If max is below min the computed length is
	        // negative and the allocation above throws NegativeArraySizeException.
	        int power = minPower;
	        for (int i = 0; i < readerCapabilities.transmitPowerLevels.length; i++)
	        {
	            readerCapabilities.transmitPowerLevels[i] = power;
	            power += powerSteps;
	        }
	
	        if (settings.capabilities.containsKey("AIR_PROTOCOL_VERSION"))
	            readerCapabilities.airProtocolVersion = settings.capabilities.get("AIR_PROTOCOL_VERSION");
	
	        if (settings.capabilities.containsKey("MAX_ACCESS_SEQUENCE"))
	            readerCapabilities.maxAccessSequence = Integer.parseInt(settings.capabilities.get("MAX_ACCESS_SEQUENCE"));
	
	        if (settings.capabilities.containsKey("BD_ADDRESS"))
	            readerCapabilities.bdAddress = settings.capabilities.get("BD_ADDRESS");
	        
	        // In this mode the list is cleared just before the request, so it holds only the
	        // profiles from this reply.
	        try {
				if(!bRegions) {
					settings.linkProfiles.clear();
					sendCommand(new Command_GetSupportedLinkprofiles());
				}
			} catch (IOException exception) {

				/*
				 * Log the error
				 */
				logger.log(Level.WARNING,"IO Error occurred in sending GetSupportedLinkprofiles command",exception);

				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			
			apiResult = getStatus("GetSupportedLinkprofiles", null);
			
			if (apiResult == RFIDResults.RFID_API_SUCCESS) {			
	            
	            // Cleared first so that repeated calls do not pile up tables. All profiles from
	            // the reply go into one RFModeTable, added once after the loop.
	            readerCapabilities.RFModes.modeTables.clear();        
	            
	            RFModeTable rFModes = new RFModeTable();
	        	
	
	            for (Response_SupportedLinkProfiles mlpProfile : settings.linkProfiles) {
	        
	                RFModeTableEntry linkProfile = new RFModeTableEntry();
	                
	                linkProfile.bdrValue = mlpProfile.BDR;
	                linkProfile.epcHagTcConformance = mlpProfile.EPCHAGTCConformance;
	                linkProfile.minTari = mlpProfile.MinTari;
	                linkProfile.maxTari = mlpProfile.MaxTari;
	                linkProfile.stepTari = mlpProfile.StepTari;
	                linkProfile.pieValue = mlpProfile.PIE;
	                linkProfile.modeIndex = mlpProfile.RFModeIndex;
	                
	                // Each enum is matched branch by branch. A value with no branch leaves that
	                // field as the new RFModeTableEntry set it.
	                if (mlpProfile.M == ENUM_MODULATION.MV_2) {
	                	linkProfile.modulation = MODULATION.MV_2;
					} else if (mlpProfile.M == ENUM_MODULATION.MV_4) {
						linkProfile.modulation = MODULATION.MV_4;
					} else if (mlpProfile.M == ENUM_MODULATION.MV_8) {
						linkProfile.modulation = MODULATION.MV_8;
					} else if (mlpProfile.M == ENUM_MODULATION.MV_FM0) {
						linkProfile.modulation = MODULATION.MV_FM0;
					}
	                
	                if (mlpProfile.DivideRatio == ENUM_DEVIDE_RATIO.DR_8) {
	                	linkProfile.divideRatio= DIVIDE_RATIO.DR_8;
	                }
	                else if (mlpProfile.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3) {
						linkProfile.divideRatio= DIVIDE_RATIO.DR_64_3;
					}
	                
	                if (mlpProfile.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK) {
	                	linkProfile.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
	                }
	                else if (mlpProfile.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK) {
	                	 linkProfile.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
					}
	                 else if (mlpProfile.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK) {
	                	 linkProfile.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
					}
	
	                if (mlpProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI) {
	                	 linkProfile.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
	                }
	                else if (mlpProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI) {
	                	linkProfile.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
					}
	                 else if (mlpProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI) {
	                	 linkProfile.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
					}
	                 else if (mlpProfile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN) {
	                	 linkProfile.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
					}
	                
	                rFModes.entries.add(linkProfile);
	            }
	            readerCapabilities.RFModes.modeTables.add(rFModes);
			}
		}
		
        // The last status taken: the GetCapabilities status if that failed, otherwise the
        // GetSupportedLinkprofiles status.
        logger.log(Level.INFO,"getLinkProfilesCaps results : "+apiResult);
		return apiResult;
		
	}

	/**
	 * Sends fresh capability and link-profile requests through fetchLinkProfileCaps without taking
	 * the busy lock. readerID is not used.
	 */
	@Override
	protected RFIDResults updateReaderCapabilities(int readerID,
			ReaderCapabilities readerCapabilities) {
		
		logger.log(Level.INFO,"UpdateReaderCaps");
		
		return fetchLinkProfileCaps(readerCapabilities, false);
	}

	/**
	 * Under the busy lock, clears the region, capability and link-profile stores and sends all
	 * three requests one after another. It then checks the regions status and has
	 * fetchLinkProfileCaps read the other two without sending again. An IOException from any of
	 * the three sends returns RFID_COMM_SEND_ERROR. If the lock is busy it returns
	 * RFID_API_LOCK_ACQUIRE_FAILURE without sending.
	 */
	@Override
	protected RFIDResults getReaderCapabilities(int port,ReaderCapabilities readerCapabilities) {
		
		logger.log(Level.INFO,"GetReaderCaps");
		
		// Test if it is locked. 
		if (tryAcquireBusy()) {
			
			logError(RFIDResults.RFID_API_SUCCESS, "");

			try {
				settings.supportedRegions.clear();
				sendCommand(new Command_GetAllSupportedRegions());
				
				settings.capabilities.clear();
				sendCommand(new Command_GetCapabilities());
				
				settings.linkProfiles.clear();
				sendCommand(new Command_GetSupportedLinkprofiles());
				
				RFIDResults apiResult = getStatus("GetAllSupportedRegions", null);
				
				if (apiResult == RFIDResults.RFID_API_SUCCESS) {
					
					// A new list on each successful call replaces any regions from an earlier
					// call.
					readerCapabilities.SupportedRegions.regions = new ArrayList<RegionInfo>();
	
					RegionInfo temp = null;
					
					// Copying into a TreeMap orders the regions by region code, the map key,
					// whatever order the dispatcher stored them in.
					Map<String, String> map = new TreeMap<>(settings.supportedRegions); 
			        
					for (Map.Entry<String, String> entry : map.entrySet()) { 
					
						RegionInfo ri = new RegionInfo();
						      
		                ri.regionCode = entry.getKey(); 
		                ri.regionName = entry.getValue();
	
	                    readerCapabilities.SupportedRegions.regions.add(ri);  
		            } 				
				}				
				
				// Fixed capability values for this reader type
				readerCapabilities.antennaCount = 1;
		        // These fixed values are set even when the regions status failed. The link-profile
		        // step below runs only on success.
		        readerCapabilities.dynamicRfModeSupported = true;
		        readerCapabilities.regulatorySupported = true;
		        readerCapabilities.ledSupported = true;
		        readerCapabilities.gpioSupported = true;
	            // Extracting Link Profile data's
	            if (apiResult == RFIDResults.RFID_API_SUCCESS)
	                apiResult = fetchLinkProfileCaps(readerCapabilities, true);
			
				logger.log(Level.INFO,"GetReaderCaps results : "+apiResult);
				return apiResult;
			} catch (IOException exception) {

				/*
				 * Log the error
				 */
				logger.log(Level.WARNING,"IO Error occurred in sending GetAllSupportedRegions command",exception);

				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetAllSupportedRegions command");

				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				// Runs on every return from the try, including the IOException path, so the lock
				// is not left held.
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetReaderCaps");

			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}	
		
	}

	/**
	 * Replaces any earlier allocation with a fresh AccessInfo and always returns 1, whatever the
	 * port.
	 */
	@Override
	protected int allocateTag(int port) {
		
		logger.log(Level.INFO,"AllocateTag");
				
		allocatedTag = new AccessInfo();
		
		return 1;
	}

	/**
	 * Drops the reference kept by allocateTag; port and tagID are not consulted.
	 */
	@Override
	protected RFIDResults deallocateTag(int port, int tagID) {		
		
		logger.log(Level.INFO,"DeallocateTag");
		
		allocatedTag = null;
		
		return null;
	}

	/**
	 * Takes one queued response and fills tagData from access-operation index 0. If take() is
	 * interrupted, the stack trace is printed and RFID_API_SUCCESS is still returned with tagData
	 * unfilled.
	 */
	@Override
	public RFIDResults getReadTag(int port, TagData tagData, int tagID,
			boolean isPreFiltered) {

		logger.log(Level.INFO,"GetReadTag");
		
		if(!responseBacklog.isEmpty()){
			try {
				fillTagData(responseBacklog.take(), tagData, 0, isPreFiltered);
			} catch (InterruptedException exception) {

				exception.printStackTrace();
			}

			return RFIDResults.RFID_API_SUCCESS;
		}else{
			return RFIDResults.RFID_NO_READ_TAGS;
		}
	}

	/**
	 * tagID acts as the maximum count. With 5 responses queued and tagID 3, three are taken; with
	 * 2 queued, two are taken. The TagData objects supplied by the caller are filled in place, and
	 * the number filled is returned.
	 */
	@Override
	public int getReadTags(int port, AccessInfo[] allocatedTags, int tagID,
			boolean isPreFiltered, TagData[] tagData) {
		/*
		 * checking the backlog queue
		 */
		logger.log(Level.INFO,"GetReadTags");
		
		int tagReadNum = 0;
		if(responseBacklog.size() > tagID){
			tagReadNum = tagID;
		}else{
			tagReadNum = responseBacklog.size();
		}

		// Returns 0 when nothing is queued, or when the array is shorter than tagID even if fewer
		// tags would fit. For example, length 2, tagID 3 and 2 queued responses give 0.
		if(tagReadNum == 0 || tagData.length <tagID){
			return 0;
		}
		for(int tagCount=0;tagCount<tagReadNum;tagCount++){			
				try {
					fillTagData(responseBacklog.take(), tagData[tagCount], 0, isPreFiltered);
				} catch (InterruptedException exception) {

					exception.printStackTrace();
				}
					
						
		}
	
		return tagReadNum;
	}

	/**
	 * Returns null when the backlog is empty. Otherwise it builds new TagData objects, in a way
	 * chosen by operationCount.
	 */
	@Override
	protected TagData[] getReadTagData(int port, AccessInfo[] allocatedTags,
			int tagID, boolean isPreFiltered) {
		/*
		 * checking the backlog queue 
		 */
		logger.log(Level.INFO,"GetReadTags");
		TagData[] tagData = null;
		ArrayList<TagData> tagDataFinal = null;
		if(!responseBacklog.isEmpty()){
			int numberOfTags;
			int mode = operationCount;		
			
			if(responseBacklog.size()>tagID){
				numberOfTags = tagID;
			}
			else{
				numberOfTags = responseBacklog.size();
			}
			// tagID caps the count here as in getReadTags. For example, 4 queued responses and
			// tagID 10 give four entries.
			if(mode == 1){
				/*
				 * Single operation: one TagData per queued response,
				 * up to "numberOfTags" entries
				 */
				tagData = new TagData[numberOfTags];
				for(int index=0;index<numberOfTags;index++){
					tagData[index] = new TagData();
					try {
						fillTagData(responseBacklog.take(), tagData[index], 0, isPreFiltered);
					} catch (InterruptedException exception) {

						exception.printStackTrace();
					}
						
						
				}			
			}
			/*
			 * Several operations: drain the queue and create one TagData
			 * for each access operation result of every response.
			 * */
			else if(mode > 1){
				// This branch ignores tagID and drains the whole backlog. Each message is cast to
				// Response_TagData, so any other ResponseMsg type throws ClassCastException.
				Response_TagData currentTagRead = null;
				tagDataFinal = new ArrayList<TagData>(1);
				int index = 0;
				do{
					try {
						if(!responseBacklog.isEmpty()){
							currentTagRead = (Response_TagData) responseBacklog.take();
						  }else{
							currentTagRead = null;
						  }						
							
					} catch (InterruptedException exception) {
						exception.printStackTrace();
					}
					// Adds one entry for each access-operation result, with j selecting which
					// result to copy. Two responses with 3 operations each give 6 entries. A
					// response whose operation array is null adds nothing.
					if(currentTagRead!=null && currentTagRead.tagAcessOprations!= null){
						for(int j=0; j<currentTagRead.tagAcessOprations.length;j++){
							tagDataFinal.add(new TagData());
							fillTagData(currentTagRead, tagDataFinal.get(index), j, isPreFiltered);					
							index++;
						}
					}
				}while(currentTagRead!=null);
				tagData = tagDataFinal.toArray(new TagData[tagDataFinal.size()]);
			}
		}
		if (tagData != null) {
			logger.log(Level.INFO,"GetReadTags tagData : " + tagData.length);
		}
		return tagData;
	}

	/**
	 * Sets the battery, power and temperature request flags only for the arguments that are true,
	 * then sends the command under the busy lock. Success is returned as soon as the send
	 * completes; no reply status is read here. A send failure gives RFID_COMM_SEND_ERROR.
	 */
	@Override
	protected RFIDResults getDeviceStatus(int port, boolean status, boolean power,
			boolean info){

		logger.log(Level.INFO,"GetDeviceStatus");
		
		// Test if it is locked. 
		if (tryAcquireBusy()) {
			
			logError(RFIDResults.RFID_API_SUCCESS, "");

			try {
				Command_GetDeviceInfo command = new Command_GetDeviceInfo();
				if(status)
					command.setbattery(status);
				if(power)
					command.setpower(power);
				if(info)
					command.settemperature(info);

				sendCommand(command);
				
				RFIDResults asciiResult = RFIDResults.RFID_API_SUCCESS;
					
				return asciiResult;
			} catch (IOException exception) {

				/*
				 * Log the error
				 */
				logger.log(Level.WARNING,"IO Error occurred in sending GetDeviceInfo command",exception);

				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetDeviceInfo command");

				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDeviceStatus");

			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}			
	}

	/**
	 * Under the busy lock, resets operationCount to 1 and sends the access filter first when one
	 * is given. If the filter fails, the operation itself is skipped. The operation code then
	 * picks one handler; the checks are separate ifs, but a single code matches at most one. With
	 * no accessParams, only the filter is sent. There is no catch here, so exceptions from the
	 * handlers propagate after the finally block releases the lock.
	 */
	@Override
	protected RFIDResults c1g2AccessOperation(int port, String pattern,
			AccessOperationParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo,
			TagData accessOperationResult, AccessInfo allocatedTag,
			int numberOfTags, boolean reportEvents, boolean isUnsafe,
			boolean persistMode) {
		
		logger.log(Level.INFO,"C1G2AccessOperation");
		
		// Test if it is locked. 
		if (tryAcquireBusy()) {
			
			logError(RFIDResults.RFID_API_SUCCESS, "");

			try {
				RFIDResults accessOperationStatus = RFIDResults.RFID_API_SUCCESS;
				
				logError(RFIDResults.RFID_API_SUCCESS, "");

				operationCount = 1;
				
				if(accessFilter != null) {
					accessOperationStatus = sendAccessFilter(accessFilter);
				}
				
				if(accessOperationStatus == RFIDResults.RFID_API_SUCCESS && accessParams != null) {
				
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
					{
						accessOperationStatus = readTagMemory(port , pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode);
					}
					
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)
					{
						accessOperationStatus = writeTagMemory(port , pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode); 
					}
					
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK)
					{
						accessOperationStatus = lockTag( port ,  pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode); 
					}
					
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL)
					{
						accessOperationStatus = killTag( port ,  pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode); 
					}
					
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
					{
						accessOperationStatus = eraseBlocks( port ,  pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode); 
					} 
					
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
					{
						accessOperationStatus = blockWrite( port ,  pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode);
					}
					
					if(accessParams.operationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
					{
						accessOperationStatus = blockPermaLock( port ,  pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus, isUnsafe, persistMode);
					}
				}
				
				// A pending access sequence runs even when the filter or the operation failed, and
				// it receives that status as its input.
				if (accessParams != null && accessParams.pending)
				{
					accessOperationStatus = accessSequence( port , pattern,  accessParams,  accessFilter,  antennaInfo,  triggerInfo,  accessOperationResult,  allocatedTag,  numberOfTags,  reportEvents,  accessOperationStatus);
				}
				
				// cachedLockResult is a Boolean, so == true unboxes it. It is cleared before
				// triggers are reapplied, so one cached result causes at most one reapply.
				if ((accessOperationStatus == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR || accessOperationStatus == RFIDResults.RFID_API_UNKNOWN_ERROR) && (cachedLockResult == true))
				{
					cachedLockResult = false;
					applyTriggers(true, timeoutMs);
				}
				
				logger.log(Level.INFO,"C1G2AccessOperation accessOperationResult : "+accessOperationStatus);
				
				return accessOperationStatus;
			}  finally {
				releaseBusy();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");

			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

}
