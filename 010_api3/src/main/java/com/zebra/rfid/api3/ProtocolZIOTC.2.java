package com.zebra.rfid.api3;
import android.util.Log;
import com.zebra.rfid.ZIOTC_SDK.Command_Connect;
import com.zebra.rfid.ZIOTC_SDK.Command_GetAllSupportedRegions;
import com.zebra.rfid.ZIOTC_SDK.Command_GetAllSupportedStandardList;
import com.zebra.rfid.ZIOTC_SDK.Command_GetGpiState;
import com.zebra.rfid.ZIOTC_SDK.Command_GetGpoState;
import com.zebra.rfid.ZIOTC_SDK.Command_GetMode;
import com.zebra.rfid.ZIOTC_SDK.Command_GetReaderStatus;
import com.zebra.rfid.ZIOTC_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.rfid.ZIOTC_SDK.Command_GetVersionInfo;
import com.zebra.rfid.ZIOTC_SDK.ResponseMsg;
import com.zebra.rfid.ZIOTC_SDK.Response_SupportedLinkProfiles;
import com.zebra.rfid.ZIOTC_SDK.Response_TagData;
import com.zebra.rfid.ZIOTC_SDK.Response_TagProximityPercent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

public class ProtocolZIOTC extends ProtocolAbstract {
        private ZIOTCHelper mZIOTCHelper;
        public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("RFIDZIOTC");
        /**
         * The queue holds at most 1000 tag and proximity messages. The read methods consume it
         * with take().
         */
        private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<>(1000);
        /**
         * A value of 1 means no access sequence. Values above 1 make GetReadTags expand each tag's
         * access operations.
         */
        private int accessSeqInProgress = 1;
        /**
         * The cache is resized to the reader's antenna count in GetReaderCaps.
         */
        private SetModeCache mSetModeCache = new SetModeCache(8);
        private ReaderCapabilities reader_Caps;

        protected RFIDResults GetReaderCaps(int m_hReaderHandle, ReaderCapabilities readerCapabilities) {

            RFIDResults retrieveResult = RFIDResults.RFID_API_SUCCESS;
            // Inventory is stopped before the API lock is taken.
            StopInventory(1);

            if(lockApi())
            {
                try
                {
                    // Each helper collection is cleared before its request, so the values read
                    // afterwards come only from this reply.
                    mZIOTCHelper.supportedRegions.clear();
                    sendCommand(new Command_GetAllSupportedRegions());
                    retrieveResult = GetStatus("GetAllSupportedRegions", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetAllSupportedRegions failed");
                        return retrieveResult;
                    }
                    // Regions are listed in the reader's order, so index i in the next loop
                    // matches the same name.
                    readerCapabilities.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();
                    for (int i = 0; i < mZIOTCHelper.supportedRegions.size(); i++) {
                        RegionInfo regionInfo = new RegionInfo();
                        regionInfo.m_sName = mZIOTCHelper.supportedRegions.get(i);
                        readerCapabilities.SupportedRegions.m_SupportedRegions.add(regionInfo);
                    }
                    // One request is sent per region, and each reply overwrites
                    // regulatoryConfigResponse. Its fields must therefore be copied into the
                    // matching RegionInfo before the next request is sent.
                    for (int i = 0; i < mZIOTCHelper.supportedRegions.size(); i++) {
                        RegionInfo regionInfo = readerCapabilities.SupportedRegions.getRegionInfo(i);
                        sendCommand(new Command_GetAllSupportedStandardList(regionInfo.getName()));
                        retrieveResult = GetStatus("GetAllSupportedStandardList", null);
                        if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                            logError(retrieveResult, "GetAllSupportedStandardList failed");
                            return retrieveResult;
                        }
                        regionInfo.m_bHoppingConfigurable = mZIOTCHelper.regulatoryConfigResponse.HoppingConfigurable;
                        regionInfo.m_SupportedChannels = mZIOTCHelper.regulatoryConfigResponse.SupportedChannels;
                        regionInfo.isChannelSelectable = mZIOTCHelper.regulatoryConfigResponse.isChannelSelectable;
                        regionInfo.setStandardName(mZIOTCHelper.regulatoryConfigResponse.StandardName);
                        regionInfo.setLBTConfigurable(mZIOTCHelper.regulatoryConfigResponse.isLBTConfigurable);
                        readerCapabilities.SupportedRegions.m_SupportedRegions.set(i, regionInfo);
                        // There is a 50 ms pause after each region, so 5 regions add 250 ms to
                        // this call.
                        Thread.sleep(50);
                    }
                    mZIOTCHelper.versionInfo.clear();
                    sendCommand(new Command_GetVersionInfo());
                    retrieveResult = GetStatus("GetVersionInfo", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetVersionInfo failed");
                        return retrieveResult;
                    }
                    readerCapabilities.m_sSerialNumber = mZIOTCHelper.versionInfo.get("serialNumber");
                    readerCapabilities.m_sModelName = mZIOTCHelper.versionInfo.get("model");
                    readerCapabilities.m_sFirwareVersion = mZIOTCHelper.versionInfo.get("readerApplication");
                    mZIOTCHelper.linkedProfiles.clear();
                    sendCommand(new Command_GetSupportedLinkprofiles());
                    retrieveResult = GetStatus("GetSupportedLinkprofiles", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetSupportedLinkprofiles failed");
                        return retrieveResult;
                    }
                    // Only the last profile's contact is kept. An empty list leaves the
                    // manufacturer name unchanged.
                    for (Response_SupportedLinkProfiles profiles : mZIOTCHelper.linkedProfiles) {
                        readerCapabilities.m_sManufacturerName = profiles.contact;
                    }
                    Network_IPConfig networkConfig = new Network_IPConfig();
                    networkConfig.setType(NETWORK_CONFIG.ENET);
                    // Any network status failure is reported as UNKNOWN_ERROR, not as its own
                    // code.
                    retrieveResult = GetNetworkStatus(networkConfig);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "GetNetworkStatus failed");
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                    readerCapabilities.ReaderID.m_sID = networkConfig.getMacAddress();
                    readerCapabilities.ReaderID.m_eType = READER_ID_TYPE.MAC_ADDRESS;
                    mZIOTCHelper.readerStatus.clear();
                    sendCommand(new Command_GetReaderStatus());
                    retrieveResult = GetStatus("GetStatus", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetReaderStatus failed");
                        return retrieveResult;
                    }
                    // If the reply has no antenna count, the antenna count and the set-mode cache
                    // are left as they were.
                    if (mZIOTCHelper.readerStatus.containsKey("numAntennasSupported")) {
                        // A non-numeric value throws NumberFormatException, which is not caught
                        // here. It propagates after finally releases the lock.
                        readerCapabilities.m_nNumAntennaSupported = Integer.parseInt(mZIOTCHelper.readerStatus.get("numAntennasSupported"));
                        mSetModeCache.setNumAntennasSupported(readerCapabilities.m_nNumAntennaSupported);
                        // The set-mode list is resized to exactly one entry per antenna, with
                        // 1-based ids. With 8 entries and 4 antennas, entries 4 to 7 are removed.
                        // With 2 entries and 4 antennas, entries for antennas 3 and 4 are added.
                        if (readerCapabilities.m_nNumAntennaSupported < mSetModeCache.setModeList.size()) {
                            mSetModeCache.setModeList.subList(readerCapabilities.m_nNumAntennaSupported, mSetModeCache.setModeList.size()).clear();
                        } else {
                            for (int antennaID = mSetModeCache.setModeList.size(); antennaID < readerCapabilities.m_nNumAntennaSupported; antennaID++) {
                                mSetModeCache.setModeList.add(new SetMOdeObject().build(antennaID + 1));
                            }
                        }
                        for (int antennaID = 1; antennaID < readerCapabilities.m_nNumAntennaSupported; antennaID++) {
                            Log.d("AntennaID", "ANtenna " + antennaID + " state : " + mZIOTCHelper.readerStatus.get("Antenna_" + antennaID));
                        }
                    }
                    sendCommand(new Command_GetGpiState());
                    retrieveResult = GetStatus("GetGpiState", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetGpiState failed");
                        return retrieveResult;
                    }
                    // A missing GPI reply leaves the GPI port count unchanged. A missing GPO reply
                    // below is treated as a failure.
                    if(mZIOTCHelper.responseGpiState != null) {
                        readerCapabilities.m_nNumGPIPorts = mZIOTCHelper.responseGpiState.GpiState.size();
                    }
                    sendCommand(new Command_GetGpoState());
                    retrieveResult = GetStatus("GetGpoState", null);
                    // A null GPO reply returns UNKNOWN_ERROR even when the status itself was
                    // success.
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS) || mZIOTCHelper.responseGpoState == null) {
                        logError(retrieveResult, "GetGpoState failed");
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                    readerCapabilities.m_nNumGPOPorts = mZIOTCHelper.responseGpoState.GpoState.size();
                    Command_GetMode cmnd = new Command_GetMode();
                    cmnd.setVerbose();
                    sendCommand(cmnd);
                    retrieveResult = GetStatus("Getmode", null);
                    if (!retrieveResult.equals(RFIDResults.RFID_API_SUCCESS)) {
                        logError(retrieveResult, "GetMode failed");
                        return retrieveResult;
                    }
                    //Updating the cached mode object with the reader's current mode
                    mSetModeCache.updateReaderDefault(mZIOTCHelper.getResponseReaderMode().getreaderMode());
                    RegulatoryConfig regulatoryConfig = new RegulatoryConfig();
                    if (fetchRegulatoryConfig(1,regulatoryConfig) != RFIDResults.RFID_API_SUCCESS) {
                        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "RegulatoryConfig failed");
                        return RFIDResults.RFID_API_UNKNOWN_ERROR;
                    }
                    readerCapabilities.m_eCommunicationStandard = new COMMUNICATION_STANDARD(regulatoryConfig.getStandardName());
                    // Index 0 holds the minimum and index 1 the maximum transmit power level.
                    readerCapabilities.m_TransmitPowerLevelValues = new int[2];
                    readerCapabilities.m_TransmitPowerLevelValues[0] = regulatoryConfig.minTransmitPowerLevelValue;
                    readerCapabilities.m_TransmitPowerLevelValues[1] = regulatoryConfig.maxTransmitPowerLevelValue;
                    // The caller's object is kept only after every step succeeded. An early return
                    // can leave readerCapabilities partly filled while reader_Caps keeps its
                    // earlier value.
                    reader_Caps = readerCapabilities;
                } catch (IOException ioe) {
                    retrieveResult = RFIDResults.RFID_COMM_SEND_ERROR;
                } catch (InterruptedException ie) {
                    retrieveResult = RFIDResults.RFID_COMM_SEND_ERROR;
                }
                finally {
                    unLockApi();
                }
            }
            else
            {
                // No request is sent when the lock is not acquired.
                retrieveResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
                logError(retrieveResult,"LOCK_ACQUIRE_FAILURE in GetReaderCaps");
            }
            return retrieveResult;
        }

        /**
         * Always returns 0; no per-tag allocation is done here.
         */
        protected int AllocateTag(int readerH) {
            return 0;
        }


        protected RFIDResults DeallocateTag(int readerH, int tagDataH) {
            return null;
        }


        protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean m_bIsUTCClockSupported) {

            LOGGER.log(Level.INFO,"GetReadTags");
            TagData[] tagData = null;
            if (!responseTagDataMessages.isEmpty()) {
                // The sequence state is read once, so the branch choice cannot change partway
                // through. Values below 1 match neither branch and null is returned.
                int tAccessSeqInProgress = accessSeqInProgress;
                // The count is capped at the request. With 30 queued and 10 requested, 10 are
                // converted and 20 stay queued for the next call.
                int numberOfTagsReturned = responseTagDataMessages.size();
                if (numberOfTagsReturned > numberOfTags) {
                    numberOfTagsReturned = numberOfTags;
                }
                if(tAccessSeqInProgress == 1)//No Access Operation Started on Give Tag, Nor Requested
                {
                    //Reply Back Inventory Tag Info as Return Response
                    tagData = new TagData[numberOfTagsReturned];
                    for (int nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
                        tagData[nIndex] = new TagData();
                        try{
                            ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0,m_bIsUTCClockSupported);
                        }catch (InterruptedException interruptedException){
                            if(interruptedException != null)
                                LOGGER.log(Level.INFO,interruptedException.getMessage());
                        }

                    }
                }
                else if(tAccessSeqInProgress > 1)
                {
                    // While an access sequence runs, the queue is drained completely and
                    // numberOfTags is ignored. Each access operation of a tag becomes its own
                    // entry, so 2 tags with 3 operations each give 6 entries. Messages without
                    // operations are dropped. Every message is cast to Response_TagData, so only
                    // that type may be queued here.
                    int nIndex = 0;
                    ArrayList<TagData> tagDatas = new ArrayList<TagData>(1);
                    Response_TagData responseTagData = null;
                    do
                    {
                        try{
                            // The emptiness check keeps take() from blocking, and a null message
                            // ends the do-while loop once the queue is empty.
                            if (!responseTagDataMessages.isEmpty()) {
                                responseTagData = (Response_TagData)responseTagDataMessages.take();
                            } else {
                                responseTagData = null;
                            }
                        }catch (InterruptedException interruptedException){
                            if(interruptedException != null)
                                LOGGER.log(Level.INFO,interruptedException.getMessage());
                        }
                        if(responseTagData != null && responseTagData.tagAcessOprations != null)
                        {
                            // One TagData entry per access operation reported for the tag
                            for(int j = 0; j < responseTagData.tagAcessOprations.length; j++)
                            {
                                TagData newData = new TagData();
                                tagDatas.add(newData);
                                ConvertTagDataToAPIType(responseTagData,tagDatas.get(nIndex),j,m_bIsUTCClockSupported);
                                nIndex++;
                            }
                        }

                    }while(responseTagData != null);
                    tagData = new TagData[tagDatas.size()];
                    tagData = tagDatas.toArray(tagData);
                }
            }
            if(tagData != null)
                LOGGER.log(Level.INFO,"GetReadTags tagData : "+ tagData.length);
            return tagData;
        }


        /**
         * pos selects which access operation of the tag is copied. Most null source fields leave
         * the target unchanged. Message types other than tag data or proximity leave tagData
         * untouched.
         */
        private void ConvertTagDataToAPIType(ResponseMsg response_tagData, TagData tagData, int pos,boolean m_bIsUTCClockSupported) {

            if (response_tagData instanceof Response_TagData) {
                Response_TagData tagDataStruct = (Response_TagData) response_tagData;
                tagData.m_sTagID = tagDataStruct.EPCId;
                if (tagDataStruct.response != null)
                    tagData.m_ResponseData = tagDataStruct.response;
                if (tagDataStruct.result != null)
                    tagData.m_eG2v2Status = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.result);
                // PC is parsed as hex, so "3000" gives 12288.
                if (tagDataStruct.PC != null)
                    tagData.m_PC = Integer.parseInt(tagDataStruct.PC,16);
                if (tagDataStruct.CRC != null)
                    tagData.m_sCRC = tagDataStruct.CRC;
                // An antenna id of 0 counts as not reported.
                if (tagDataStruct.antennaId != 0)
                    tagData.m_AntennaID = (short) tagDataStruct.antennaId;
                // Up-time stamps are filled only when no UTC clock is supported.
                if(!m_bIsUTCClockSupported)
                {
                    if (tagDataStruct.Firstseentime != null)
                        tagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = Long.parseLong(tagDataStruct.Firstseentime);
                    if (tagDataStruct.Lastseentime != null)
                        tagData.SeenTime.getUpTime().m_LastSeenTimeStamp = Long.parseLong(tagDataStruct.Lastseentime);
                }
                if (tagDataStruct.RSSI != null)
                    tagData.m_PeakRSSI = Short.parseShort(tagDataStruct.RSSI);
                if (tagDataStruct.Phase != null)
                    tagData.m_PhaseInfo = (short) Float.parseFloat(tagDataStruct.Phase);
                if (tagDataStruct.Channel != null)
                    tagData.m_Channel = tagDataStruct.Channel;
                if (tagDataStruct.TagSeenCount != null)
                    tagData.m_TagSeenCount = Integer.parseInt(tagDataStruct.TagSeenCount);
                // TID and User are assigned even when null, which overwrites earlier values.
                tagData.m_TID = tagDataStruct.TID;
                tagData.m_User = tagDataStruct.USER;
                // Any value other than "true", in any case, gives false.
                if (tagDataStruct.BrandIdStatus != null)
                    tagData.m_brandIDStatus = (tagDataStruct.BrandIdStatus).equalsIgnoreCase("true");
                if ("untraceable".equals(tagDataStruct.g2v2Accessoperation))
                    tagData.m_eG2v2OpCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
                if (tagDataStruct.tagAcessOprations != null) {
                    // pos must be below the length of tagAcessOprations.
                    tagData.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagDataStruct.tagAcessOprations[pos].opration);
                    if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
                        tagData.m_PermaLockData = tagDataStruct.tagAcessOprations[pos].BlockPermaLocakResult;
                    // Words written are set only for write, block write and block erase.
                    if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
                        tagData.m_nNumWordsWritten = tagDataStruct.tagAcessOprations[pos].wordsOperationSucceeded;
                    if (tagDataStruct.tagAcessOprations[pos].operationStatus != null)
                        tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.tagAcessOprations[pos].operationStatus);
                    if (tagDataStruct.tagAcessOprations[pos].memoryBank != null)
                        tagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(tagDataStruct.tagAcessOprations[pos].memoryBank);
                    if (tagDataStruct.tagAcessOprations[pos].memoryBankData != null)
                        tagData.m_MemoryBankData = tagDataStruct.tagAcessOprations[pos].memoryBankData;
                }
            } else if (response_tagData instanceof Response_TagProximityPercent) {
                tagData.m_bContainsLocationInfo = true;
                tagData.LocationInfo = new LocationInfo();
                // Throws NumberFormatException unless the percentage parses as a short.
                tagData.LocationInfo.m_RelativeDistance = Short.parseShort(((Response_TagProximityPercent) response_tagData).Proximitypercent);
            }
        }


        /**
         * Consumes at most one queued message per call.
         */
        public RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle, boolean m_bIsUTCClockSupported) {

            LOGGER.log(Level.INFO,"GetReadTag");
            if (!responseTagDataMessages.isEmpty()) {
                try{
                    ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData, 0,m_bIsUTCClockSupported);
                }catch (InterruptedException interruptedException){
                    if(interruptedException != null)
                        LOGGER.log(Level.INFO,interruptedException.getMessage());
                }
                return RFIDResults.RFID_API_SUCCESS;
            } else
                return RFIDResults.RFID_NO_READ_TAGS;
        }


        public int GetReadTags(int READER_HANDLE, TAG_DATA[] tagDataStruct, int numberOfTags, boolean m_bIsUTCClockSupported, TagData[] tagData) {

            LOGGER.log(Level.INFO,"GetReadTags");
            // The count is the smaller of the queued and requested numbers.
            int numberOfTagsReturned = responseTagDataMessages.size() > numberOfTags ? numberOfTags : responseTagDataMessages.size();
            // The caller's array must hold numberOfTags, not just the available count; otherwise
            // nothing is consumed and 0 is returned. With 5 queued, 10 requested and an array of
            // length 8, the result is 0. Array elements must already be non-null.
            if (numberOfTagsReturned != 0 && tagData.length >= numberOfTags) {
                for (int nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
                    try{
                        ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0,m_bIsUTCClockSupported);
                    }catch (InterruptedException interruptedException){
                        if(interruptedException != null)
                            LOGGER.log(Level.INFO,interruptedException.getMessage());
                    }
                }
                return numberOfTagsReturned;
            } else
                return 0;
        }

        /**
         * Description: writes the connection uri to the transport
         *
         * @return Status of the operation.
         *
         * */
        public RFIDResults Connect(String uri, int timeOut)
        {
            try {
                // The URI is written to the transport as is. Transport errors surface as unchecked
                // RuntimeException, not as a result code.
                API3TransportWrapper.WriteData(uri);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return RFIDResults.RFID_API_SUCCESS;
        }


        /**
         * Description: CSP connection is not supported by this protocol
         *
         * @return Status of the operation.
         *
         * */
        public RFIDResults ConnectForCSP()
        {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }

        /**
         * Description: sends the connect command as JSON to the transport
         *
         * */
        private void sendCommand(Command_Connect cmnd)
        {
            try {
                API3TransportWrapper.WriteData(cmnd.ToJsonString());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Description : Disconnect from attached reader
         *
         *
         * */
        public void Disconnect() {

            // Taking the API lock keeps the disconnect from running inside a locked command
            // sequence.
            if(lockApi()) {
                try {
                    API3TransportWrapper.Disconnect();
                } catch (Exception ioe) {
                    // errors during disconnect are ignored
                }
                finally {
                    unLockApi();
                }
            }
            else
            {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in Disconnect");
            }
        }

        /**
         * Description: Tag locationing is not supported by this protocol
         *
         * @param readerHandle : Valid Reader Handle
         * @param tagID       : tag ID
         * @return Status of the operation.
         *
         * */
        public RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }

        /**
         * Description: Tag locationing is not supported by this protocol
         *
         * @param readerHandle : Reader Handle
         * @return Status of the operation.
         *
         * */
        public RFIDResults StopTagLocationing(int readerHandle) {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }
    }
