package com.zebra.rfid.api3;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.common.HopLogic;
import com.zebra.rfid.api3.common.UserNVM;
import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.Arrays;
import java.util.BitSet;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class NGEAdapter implements EventListener {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData;
    CommunicationStandardInfo ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo;
    CommunicationStandardInfo[] ngeAdapter_GetRegionStandardList_StandardInfoList;
    /**
     * Finds the regulatory JSON record for a communication standard code among the reader's
     * supported regions.
     */
    public String fetchJsonRegFromCommStd(byte commCode) {
        LOGGER.log(Level.INFO,"fetchJsonRegFromCommStd");
        // The first supported region whose standard code matches wins. Returns null when none
        // match, which the caller reports as RFID_CONFIG_GET_FAILED.
        for(int i=0;i<rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.size();i++)
        {
            if(rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i).m_communicationStandardCode==commCode)
            {
                String regStr= API3TransportWrapper.fetchRegulatoryRecord(rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i).m_index);
                return regStr;
            }
        }
        return null;
    }

    /**
     * Reads the stored region config and, if set, loads that region's standard info through
     * RFID_GetRegionStandardList. Returns a parameter error for a null argument and
     * REGION_NOT_CONFIGURED when nothing is stored.
     */
    public RFIDResults RFID_GetActiveRegionStandardInfo(CommunicationStandardInfo communicationStandardInfo) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        int regCfgData = 0;
        try {
            UserNVM userNVM = null;
            byte commCode = 0;
            byte regDomain = 0;
            final short UserNVM_RegionConfig = (short) 0x040C;
            if (communicationStandardInfo == null) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING, "CurrentActiveRegionStandardInfo is NULL");
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                userNVM = new UserNVM();
                 {
                   try {
                       ngeApi.NGE_getNVMParam(UserNVM_RegionConfig, userNVM);
                   }
                   catch(Exception ex)
                   {
                       rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                   }
                    
                }
                {
                    // A stored value of zero means no region was ever saved, and a failed read
                    // counts the same way.
                    if(rfidStatus== RFIDResults.RFID_API_SUCCESS &&userNVM.value!=0) {
                        regCfgData = userNVM.value;
                    }
                    else{
                        rfidStatus=RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                    }
                }
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                // The region config word holds the communication standard code in bits 31-24 and
                // the regulatory domain in the top three bits of bits 23-16. Example: 0x05400003
                // gives commCode 5, and byte 0x40 shifted right 5 gives regDomain 2.
                commCode = (byte)((regCfgData >>> 24) & 0xFF);
                regDomain=(byte)((regCfgData >>> 16) & 0xFF);
                regDomain>>=5;

                // commCode is a signed byte, so zero and any top byte of 0x80 or more both count
                // as not configured.
                if (commCode < 1) {
                    rfidStatus=RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                }
                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    rfidStatus = RFID_GetRegionStandardList(commCode, regDomain);
                }
            }
        }
        catch(Exception ex)
        {
            // The thrown exception is caught right away, so any failure here is absorbed and the
            // last status set is returned.
            try {
                throw new Exception("RFID_GetRegionStandardList: Failed to get active region standard List.");
            }
            catch(Exception ex2)
            {

            }
        }
        return rfidStatus;
    }

    /**
     * Parses the region's JSON record into a CommunicationStandardInfo and caches it both here and
     * in rfidGlobalData.
     */
    public RFIDResults RFID_GetRegionStandardList(byte commCode, byte regDomainCode) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        CommunicationStandardInfo communicationStandardInfo = new CommunicationStandardInfo();
        try {
            String regulatoryRecord=fetchJsonRegFromCommStd(commCode);
            int index = 0;
            // Only slot 0 is ever filled. Slot 1 stays null.
            CommunicationStandardInfo[] standardInfoList = new CommunicationStandardInfo[2];
            if (regulatoryRecord != null) {
                try {
                    JSONObject jsonRegulatoryRecord = new JSONObject(regulatoryRecord);
                    communicationStandardInfo.m_CommSTDCode = commCode;
                    communicationStandardInfo.m_RegulatoryCode = regDomainCode;
                    communicationStandardInfo.m_sRregionName = jsonRegulatoryRecord.getString("RegionName");


                    communicationStandardInfo.m_sCountry = jsonRegulatoryRecord.getString("Country");
                    communicationStandardInfo.m_sStandardName = jsonRegulatoryRecord.getString("StandardName");



                    JSONObject channelTiming = jsonRegulatoryRecord.getJSONObject("ChannelTiming");
                    // A timing value that isn't a number throws NumberFormatException, not
                    // JSONException. The outer catch absorbs it, so the status is left unchanged
                    // and the cached fields are not updated.
                    communicationStandardInfo.m_msMaxOnTime = Short.parseShort(channelTiming.getString("ChannelOnTime"));
                    communicationStandardInfo.m_msMaxOffTime = Short.parseShort(channelTiming.getString("ChannelOffTime"));
                    communicationStandardInfo.m_NoHopChannelOffTime = Short.parseShort(channelTiming.getString("NoHopChannelOffTime"));



                    communicationStandardInfo.m_bIsHoppingConfigurable = jsonRegulatoryRecord.getBoolean("HoppingConfigurable");
                    int numChannels = jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length();
                    // The channel lists are only built for regions where hopping is configurable.
                    // Otherwise they stay unset, and RFID_SetFrequencySetting rejects those
                    // regions before it reads them.
                    if (communicationStandardInfo.m_bIsHoppingConfigurable) {
                        communicationStandardInfo.m_ChannelFrequencyValueList = new int[numChannels];
                        communicationStandardInfo.m_ChannelIndexList = new int[numChannels];
                        ActiveRegionInfo activeRegionInfo=new ActiveRegionInfo();
                        String[] frequencyList=null;
                        frequencyList=fetchChannelOnFreqBands(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"),activeRegionInfo);
                        communicationStandardInfo.m_ChannelFrequencyValueList = Arrays.stream(frequencyList).mapToInt(Integer::parseInt).toArray();
                        communicationStandardInfo.m_MaxPower=activeRegionInfo.m_MaxPower;
                        for (int i = 0; i < numChannels; i++) {
                            // Channel indices are 1-based, matching the range
                            // RFID_SetFrequencySetting accepts.
                            communicationStandardInfo.m_ChannelIndexList[i] = i + 1;
                        }
                    }
                    standardInfoList[index++] = communicationStandardInfo;
                    // The global and cached copies are updated only after the whole record has
                    // parsed.
                    rfidGlobalData.setActiveCommunicationStandardInfo(communicationStandardInfo);

                    this.ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo = communicationStandardInfo;
                    this.ngeAdapter_GetRegionStandardList_StandardInfoList = standardInfoList;
                } catch (JSONException e) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING, "Invalid region configuration.");
                    // The rethrown exception lands in the outer catch, which absorbs it, so the
                    // method returns the parameter error set above.
                    throw new RuntimeException(e);
                }
            } else {
                rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
            }
        }
        catch(Exception ex)
        {
            try {
                throw new Exception("RFID_GetRegionStandardList: Failed to get region standard List for region:" + communicationStandardInfo.m_sCountry);
            }
            catch(Exception ex2)
            {

            }
        }
        return rfidStatus;
    }

    /**
     * Checks the 1-based channel indices against the active region, writes those channels, then
     * refreshes capabilities on success. A null or empty list is rejected.
     */
    public RFIDResults RFID_SetFrequencySetting(int[] channelIndexList) {
        LOGGER.log(Level.INFO,"RFID_SetFrequencySetting");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
           CommunicationStandardInfo currentActiveRegionStandardInfo = null;
           if(channelIndexList==null || channelIndexList.length<1)
            {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING,"ChannelIndexList is empty");
            }
        


			if (rfidStatus == RFIDResults.RFID_API_SUCCESS)
            {
                currentActiveRegionStandardInfo=new CommunicationStandardInfo();
				 rfidStatus = RFID_GetActiveRegionStandardInfo(currentActiveRegionStandardInfo);
                 // The argument passed above is never filled in. The parsed result is read back
                 // from the field that RFID_GetRegionStandardList caches, and it is only used when
                 // the status is success.
                 currentActiveRegionStandardInfo = ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo;
            }

            //Check if hopping is configurable
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                LOGGER.log(Level.INFO,"RFID_SetFrequencySetting - 1: " + rfidStatus);
                if (!currentActiveRegionStandardInfo.m_bIsHoppingConfigurable)
                {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"Hopping is not configurable");
                } else if (channelIndexList.length <= currentActiveRegionStandardInfo.m_ChannelIndexList.length && channelIndexList.length != 0) {
                    LOGGER.log(Level.INFO,"RFID_SetFrequencySetting - 2: " + currentActiveRegionStandardInfo.m_ChannelIndexList.length);
                    //Check the validity of channel index specified
                    int maxChannels = currentActiveRegionStandardInfo.m_ChannelIndexList.length;
                    for (int idx = 0; idx < channelIndexList.length; idx++) {
                        // A valid index lies in 1..maxChannels, and each one may appear only once.
                        if ((channelIndexList[idx] > maxChannels) || (channelIndexList[idx] <= 0)) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING,"Invalid channel index.");
                            break;
                        }

                        for (int j = (idx + 1); j < channelIndexList.length; j++) {
                            if (channelIndexList[idx] == channelIndexList[j]) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING,"Duplicate channel index.");
                                // This break leaves only the inner loop. The outer loop keeps
                                // scanning, but the error status already set is kept.
                                break;
                            }
                        }
                    }
                } else {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"Number of channels selected exceeds the number of channels allowed.");

                }
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                LOGGER.log(Level.INFO,"RFID_SetFrequencySetting - 4: " + rfidStatus);
                ActiveRegionInfo changeRegionInfo = RFID_GetActiveRegionInfoNew();
                // With no named active region, nothing is written and the status stays success, so
                // the capabilities are still refreshed below.
                if (  changeRegionInfo != null && !IsNullOrEmpty(changeRegionInfo.m_sRregionName)) {
                    CommunicationStandardInfo finalCurrentActiveRegionStandardInfo = currentActiveRegionStandardInfo;
                    rfidStatus = SetActiveRegionWithFreq(currentActiveRegionStandardInfo,channelIndexList);
                }
            }
        }
        catch(Exception ex)
        {
            try {
                throw new Exception("RFID_SetFrequencySetting: Failed to set Frequency Setting.");
            }
            catch(Exception ex2)
            {
                ex2.printStackTrace();
            }
        }

        //update the region info
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            // Capabilities are reloaded only after a successful change.
            InitAllCapabilities(true);
        }

        return rfidStatus;
    }


    /**
     * Writes the regulatory code, then the channels, LBT, hop logic and on/off timing, then saves
     * the packed region config. Each step runs only if the earlier ones succeeded, except as
     * noted.
     */
    private RFIDResults SetActiveRegionWithFreq(CommunicationStandardInfo currentActiveRegionStandardInfo, int[] channelIndexList) {

        LOGGER.log(Level.INFO,"SetActiveRegionNewF");
        RFIDResults rfidStatus=RFIDResults.RFID_API_SUCCESS;

        BitSet chanMask=new BitSet(21);
        int enabledChannels = 0;
        try {
            // The regulatory code is stored before any channel is written. If that fails, no
            // channel or timing is touched.
            ngeApi.NGE_setNVMParam((short) 0x0400, currentActiveRegionStandardInfo.m_RegulatoryCode);
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting frequency regulator: " + ex);
        }
        try {
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {

                // enabledChannels is still 0 here, so every channel slot is written starting from
                // 2049.
                rfidStatus = DisableChannels(enabledChannels);
                this.rfidGlobalData.activeRegionInfo.m_MaxPower=currentActiveRegionStandardInfo.m_MaxPower;
                if (channelIndexList == null || channelIndexList.length<=0 ) {
                    // No channel list given: enable every channel of the region
                    int channelFreq;
                    try {
                        for (int channelIndex = 0; channelIndex < currentActiveRegionStandardInfo.m_ChannelFrequencyValueList.length; enabledChannels++, channelIndex++) {
                            channelFreq = currentActiveRegionStandardInfo.m_ChannelFrequencyValueList[channelIndex];
                            Channel channel = new Channel();
                            try {
                                // Reads the slot's current settings first. A failed read is only
                                // logged, and the default Channel is then used.
                                ngeApi.NGE_getParam((short) (enabledChannels + 2049), channel);
                            } catch (Exception ex) {
                                LOGGER.log(Level.WARNING," Error in set channel");
                            }
                            try {
                                channel.Enable = 1;
                                channel.MaxPwrValue = GetMaxPowerSupported();
                               channel.FreqkHz = channelFreq;
                                ngeApi.NGE_setParam((short)(2049 + enabledChannels), channel);
                            } catch (Exception ex) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING," Error in set channel");
                                break;
                            }
                        }
                        
                        
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING," Error in set channel");
                    }
                }
                else {
                    LOGGER.log(Level.INFO,"Set Active Region Freq Setting: 2: " + channelIndexList.length);
                    for (int i = 0; i < channelIndexList.length; i++) {
                        int channelFreqIndex = channelIndexList[i];

                        Channel channel = new Channel();
                        try {
                            channel.Enable = 1;
                            channel.MaxPwrValue = GetMaxPowerSupported();
                            // Converts the 1-based channel index to the 0-based frequency list
                            // position.
                            channel.FreqkHz = currentActiveRegionStandardInfo.m_ChannelFrequencyValueList[channelFreqIndex - 1];
                            // Channels are written to consecutive parameter slots from 2049,
                            // whatever region index they come from. Example: indices {3,5} put the
                            // frequency of index 3 in slot 2049 and that of index 5 in slot 2050.
                            ngeApi.NGE_setParam((short) (2049 + enabledChannels), channel);


                            // Bit n-1 marks region channel index n. This mask is only filled in
                            // this branch, so it stays empty when no list was given.
                            chanMask.set(channelFreqIndex-1,true);
                            enabledChannels++;

                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            break;
                        }
                    }

                }

            }
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting channel(s): " + ex);
        }
        LOGGER.log(Level.INFO,"Set Active Region Freq Setting: 3: " + enabledChannels);
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            regLBT tempLBT = new regLBT();
            // Only a region named Japan_LBT, in any case, gets LBT type 1.
            if (currentActiveRegionStandardInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT"))
                tempLBT.typeLBT = 1;
            else
                tempLBT.typeLBT = 0;
            tempLBT.thrshldLBT = -74;
            tempLBT.filterBWIdx = 3;
            tempLBT.measurementTime_ms = 5;

            try {
                ngeApi.NGE_setParam((short) 2180, tempLBT);
            } catch (Exception ex) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting JapanLBT: " + ex);
            }

            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {

                HopLogic hopLogic = new HopLogic();
                hopLogic.hopLogic = 0;
                try {
                    // A failure here sets the error, but the on/off timing below is still written.
                    // Only the NVM save is skipped.
                    ngeApi.NGE_setParam((short) 2181, hopLogic);
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting HopLogic: " + ex);
                }

                short msMaxOnTime = currentActiveRegionStandardInfo.m_msMaxOnTime;
                short msMaxOffTime = currentActiveRegionStandardInfo.m_msMaxOffTime;

                // Under ETSI 302 208, four enabled channels raise the on-time, and a single
                // channel uses the no-hop off-time instead.
                if (currentActiveRegionStandardInfo.m_RegulatoryCode == REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue())
                {
                    if (enabledChannels == 4)
                        msMaxOnTime = 1000;//In milli seconds
                    else if (enabledChannels == 1)
                        msMaxOffTime = currentActiveRegionStandardInfo.m_NoHopChannelOffTime;//In milli seconds
                }
                if (currentActiveRegionStandardInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT") && enabledChannels == 1) {
                    msMaxOnTime = 0x0FA0;//4000 milli seconds
                }
                try {
                    regOnOff regOnOff = new regOnOff();

                    regOnOff.msMaxOnTime = msMaxOnTime;
                    // The region's max off-time is sent as the minimum off-time.
                    regOnOff.msMinOffTime = msMaxOffTime;

                    ngeApi.NGE_setParam((short) 2179, regOnOff);
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                }

                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    byte commCode = (byte) (currentActiveRegionStandardInfo.m_CommSTDCode);
                    byte commRegCode = (byte) (currentActiveRegionStandardInfo.m_RegulatoryCode);
                    commRegCode <<= 5;
                    int chMask = (int)BitArrayToUint32(chanMask);
                    byte[] cMask = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00};

                    // Packs the same layout that RFID_GetActiveRegionStandardInfo unpacks. The
                    // communication standard code goes in the top byte and the regulatory code in
                    // the top three bits of byte 2. Example: code 5, regulatory 2 (shifted to
                    // 0x40) and channels 1 and 3 (mask 0x5) give 0x05400005.
                    int regConfigData = ((commCode << 24) | (commRegCode << 16) | (chMask));

                    try {
                        ngeApi.NGE_setNVMParam((short) (0x040C), regConfigData);
                        // The cache is reset first, so if the read-back fails it holds an empty
                        // UserNVM while the status stays success.
                        rfidGlobalData.setUserNVM(new UserNVM());
                        try
                        {
                            UserNVM userNVM = new UserNVM();
                            ngeApi.NGE_getNVMParam(( short) 0x040C, userNVM);
                            rfidGlobalData.setUserNVM(userNVM);
                        }
                        catch(Exception ex)
                        {
                            LOGGER.log(Level.WARNING,"Error while getting frequency configuration(NGE_getNVMParam): " + ex);
                        }

                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING,"Error while saving frequency configuration(NGE_setNVMParam): " + ex);
                    }
                }
            }
        }

        return rfidStatus;
    }

    private short BitMaskArrayToUInt16(BitSet selectedBitMaskArray) {
        short bitMask = 0;
        try {
            byte[] array = new byte[4];
            System.arraycopy(selectedBitMaskArray.toByteArray(), 0, array, 0, selectedBitMaskArray.toByteArray().length);
            for (int i : array) {
                if (i != 0)
                    bitMask = (short) i;
            }
        } catch (Exception ex) {

        }
        return bitMask;
    }
}
