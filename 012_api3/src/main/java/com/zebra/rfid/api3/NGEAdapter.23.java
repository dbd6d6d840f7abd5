package com.zebra.rfid.api3;

import android.text.TextUtils;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.common.HopLogic;
import com.zebra.rfid.api3.common.UserNVM;
import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translates regulatory JSON records into NGEApi parameter writes, and decodes the stored region
 * word back into ActiveRegionInfo.
 */
public class NGEAdapter implements EventListener {

    private NGEApi ngeApi;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    public RfidGlobalData rfidGlobalData;


    String[] ngeAdapter_GetSupportedRegionList_regionNameList;




    public RFIDResults RFID_SetActiveRegion(String country, String regionName) {
        LOGGER.log(Level.INFO, "RFID_SetActiveRegion");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (IsNullOrEmpty(regionName)) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING, "RegionName is NULL");
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            // Null means no supported region matched both country and name, which is reported as a
            // parameter error.
            String regulatoryRecord = fetchJsonRegFromCountry(country, regionName);
            if (regulatoryRecord != null) {
                try {

                    JSONObject jsonRegulatoryRecord = new JSONObject(regulatoryRecord);
                    rfidStatus = SetActiveRegion(jsonRegulatoryRecord);
                } catch (JSONException e) {
                    // Malformed JSON is rethrown unchecked instead of being turned into a status.
                    throw new RuntimeException(e);
                }
            } else {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING, "Wrong region name or communication standard name given.");
            }
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            InitAllCapabilities(true); //We need to update capabilities after region change.
        }

        return rfidStatus;
    }

    /**
     * Writes the region index, channel list, LBT, hop logic and on/off timing, then saves the
     * region word to NVM. Most steps run only if everything before them succeeded. Any failure
     * returns RFID_API_PARAM_ERROR.
     */
    private RFIDResults SetActiveRegion(JSONObject jsonRegulatoryRecord) {
        LOGGER.log(Level.INFO, "SetActiveRegionNew");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        int userNVMValue = 0;
        byte commCode,regDomain;
        try {
            // A value that is not numeric or is outside int range throws NumberFormatException,
            // which this catch does not handle.
            userNVMValue = Integer.parseInt(jsonRegulatoryRecord.getString("UserNVM"));
            // The UserNVM string is decimal. Its top byte is the comm code and the upper three
            // bits of the next byte are the region domain. For 20971520 (0x01400000), commCode is
            // 1 and regDomain is 2.
            commCode = (byte) (( userNVMValue & 0xFF000000) >> 24);
            regDomain = (byte) (( userNVMValue & 0x00FF0000) >> 16);
            regDomain >>= 5;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        com.zebra.rfid.api3.common.RegulatorRegion regulatorRegion = new com.zebra.rfid.api3.common.RegulatorRegion();
        regulatorRegion.regionIdx = (short)regDomain;

        try {
            // A failure here only sets the error status. The channel writes still run, but nothing
            // after them does.
            ngeApi.NGE_setNVMParam((short) 1024,regulatorRegion);
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting region regulator: " + ex.toString());
        }


        // Counts the channels written so far. It picks the next parameter id and is passed to
        // DisableChannels, so it must only grow after a successful write.
        int enabledChannels = 0;
        try {
            ActiveRegionInfo activeRegionInfo = new ActiveRegionInfo();

            String[] freqList = fetchChannelOnFreqBands(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"), activeRegionInfo);
            // fetchChannelOnFreqBands leaves the Power of the last list entry here, so that is the
            // value cached.
            rfidGlobalData.activeRegionInfo.m_MaxPower = activeRegionInfo.m_MaxPower;

            /* Set Channels */
            for (String channelFreq : freqList){

                Channel channel = new Channel();
                try {
                    channel.Enable = 1;
                    // Every channel gets the reader's maximum power, not the per-channel Power
                    // from the record.
                    channel.MaxPwrValue = GetMaxPowerSupported();
                    channel.FreqkHz = Integer.parseInt(channelFreq);
                    // Channel n, counting from 0, goes to parameter 2049 + n, so three frequencies
                    // fill 2049, 2050 and 2051.
                    ngeApi.NGE_setParam((short) (2049 + enabledChannels), channel);
                    enabledChannels++;
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING, "SetActiveRegion: Error while setting channel: " + channel.FreqkHz + " " + ex.toString());
                    // Stops at the first failed channel. The status is then an error, so
                    // DisableChannels and every later step are skipped.
                    break;
                }
            }
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting channel(s): " + ex.toString());
        }
        if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
            rfidStatus = DisableChannels(enabledChannels);
            if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
                try {
                    /* Set RegLBT */
                    regLBT tempLBT = new regLBT();
                    // LBT type 1 is used only for Japan_LBT, matched ignoring case. Threshold,
                    // filter and measurement time are the same for every region.
                    if(jsonRegulatoryRecord.getString("RegionName").equalsIgnoreCase("Japan_LBT")){
                        tempLBT.typeLBT = 0x01;
                    }else {
                        tempLBT.typeLBT = 0x00;
                    }

                    tempLBT.thrshldLBT = -74;
                    tempLBT.filterBWIdx = 0x03;
                    tempLBT.measurementTime_ms = 5;
                    try {
                        ngeApi.NGE_setParam((short) 2180, tempLBT);
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting RegLBT: " + ex.toString());
                    }
                    if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
                        /* Set HopLogic */
                        HopLogic hopLogic = new HopLogic();
                        hopLogic.hopLogic = 0x00;
                        try {
                            ngeApi.NGE_setParam((short) 2181, hopLogic);
                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting HopLogic: " + ex.toString());
                        }
                        /* Extract RegionOnTime and RegionOffTime from JSON */
                        JSONObject channelTiming = jsonRegulatoryRecord.getJSONObject("ChannelTiming");
                        // Short.parseShort throws NumberFormatException on a bad value. Only
                        // JSONException is caught below, so that exception reaches the caller.
                        short msMaxOnTime = Short.parseShort(channelTiming.getString("ChannelOnTime"));
                        short msMaxOffTime = Short.parseShort(channelTiming.getString("ChannelOffTime"));
                        // ETSI override: four channels force a 1000 ms on time, and a single
                        // channel takes its off time from NoHopChannelOffTime. Other channel
                        // counts keep the record's values.
                        if (regDomain == REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue()) {
                            if (enabledChannels == 4) {
                                msMaxOnTime = 1000;
                            } else if (enabledChannels == 1) {
                                msMaxOffTime = Short.parseShort(channelTiming.getString("NoHopChannelOffTime"));
                            }
                        }
                        // A single-channel Japan_LBT region gets a 4000 ms on time. This runs
                        // after the ETSI check and only changes the on time.
                        if(jsonRegulatoryRecord.getString("RegionName").equalsIgnoreCase("Japan_LBT")){
                            if(enabledChannels==1){
                                msMaxOnTime = 4000;
                            }
                        }
                        /* Set Channel On/Off Configuration */
                        try {
                            regOnOff regOnOff = new regOnOff();
                            regOnOff.msMaxOnTime = msMaxOnTime;
                            regOnOff.msMinOffTime = msMaxOffTime;
                            ngeApi.NGE_setParam((short) 2179, regOnOff);
                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING,"SetActiveRegion: Error while setting Channel On/Off Configuration: " + ex.toString());
                        }
                        if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
                            // Set the region in NVM
                            try {
                                // Packs the word that RFID_GetActiveRegionInfoNew reads back: the
                                // comm code goes in the top byte, the region domain in the top
                                // three bits of the second byte, and the channel mask in the low
                                // bits. With commCode 1 and regDomain 2, commRegCode is 0x40 and
                                // regConfigData is 0x01400000.
                                byte commRegCode = (byte)(regDomain << 5);
                                // The mask is all zero, so no channel bits are stored and commCode
                                // keeps its parsed value. For a HoppingConfigurable record, a zero
                                // mask reads back as every channel active with hopping on.
                                byte[] chanMask = new byte[]{0,0,0};
                                int regConfigData;
                                short chMask = 0;
                                chMask = (short)(((chanMask[0] & 0xFF) << 0) | ((chanMask[1] & 0xFF) << 8));

                                if(chanMask[2] != 0)
                                    commCode |= (chanMask[2] & (0x1F));

                                regConfigData = (commCode << 24) | (commRegCode << 16) | chMask;

                                try {
                                    ngeApi.NGE_setNVMParam((short) 1036, (int)regConfigData);
                                    // Clears the cached value first, so a failed re-read leaves an
                                    // empty UserNVM instead of the previous region. That failure
                                    // is ignored and the status stays success.
                                    rfidGlobalData.setUserNVM(new UserNVM());

                                    // Refresh the cached user NVM
                                    try {
                                        UserNVM userNVM = new UserNVM();
                                        ngeApi.NGE_getNVMParam((short) 1036, userNVM);
                                        rfidGlobalData.setUserNVM(userNVM);
                                    } catch (Exception ex) {}
                                } catch (Exception ex) {
                                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                    LOGGER.log(Level.WARNING,"Error while saving region configuration: " + ex.toString());
                                }
                            } catch (Exception ex) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING,"Error while saving region configuration: " + ex.toString());
                            }

                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }

        return rfidStatus;
    }

    /**
     * Matches region code and name ignoring case and returns the record for the first hit. A null
     * country or region matches nothing and gives null.
     */
    public String fetchJsonRegFromCountry(String country, String region) {
        LOGGER.log(Level.INFO, "fetchJsonRegFromCountry");
        for(int i=0 ; i<rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.size() ; i++){
            if(((RegionInfo) rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i)).m_sRegionCode.equalsIgnoreCase(country) && ((RegionInfo) rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i)).m_sName.equalsIgnoreCase(region)){
                String regStr = API3TransportWrapper.fetchRegulatoryRecord(((RegionInfo) rfidGlobalData.readerCapabilities.SupportedRegions.m_SupportedRegions.get(i)).m_index);

                return regStr;
            }
        }
        return null;

    }



    private short encodeChanMask(int[] mChanneIndexList, short chMask) {
        // Bitmask calculation
        chMask = 0;
        int chMaskLen = mChanneIndexList.length > 15 ? 15 : mChanneIndexList.length; // max 15 channels
        for (int i = 0; i < chMaskLen; i++) {
            short mask = (short) (1 << (mChanneIndexList[i]-1));
            chMask |= mask;
        }
        return chMask;
    }

    public RFIDResults RFID_GetSupportedRegionList(String[] regionNameList) {
        LOGGER.log(Level.INFO, "reader region: 3");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        RegionConfig regionConfig = new RegionConfig();
        if(regionConfig.NGERegionInfo.size()>0){
            // The first and last configured regions are left out, so five entries give the names
            // at indices 1 to 3. At least two entries are needed, because a single entry makes the
            // array size negative.
            regionNameList = new String[regionConfig.NGERegionInfo.size()-2]; // Excluding the first and the last region
            LOGGER.log(Level.INFO, "reader region: 4: "+regionConfig.NGERegionInfo.size());
            for (int regionIndex=1; regionIndex<regionConfig.NGERegionInfo.size()-1 ; regionIndex++){
                regionNameList[regionIndex-1] = regionConfig.NGERegionInfo.get(regionIndex).RegionName;
            }
        }
        else{
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }
        LOGGER.log(Level.INFO, "reader region: 5: ");
        // Callers get the list through this field; reassigning the parameter does not change the
        // caller's array.
        this.ngeAdapter_GetSupportedRegionList_regionNameList = regionNameList;
        return rfidStatus;
    }


    /**
     * Builds region details from the stored region word. If the NVM read fails, it returns an
     * object holding only the first configured region name. If the read succeeds with a zero word,
     * it returns null.
     */
    public ActiveRegionInfo RFID_GetActiveRegionInfoNew() {
        LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew");
        // Reset Error
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        int regCfgData = 0;

        /* Get region configuration from NVRAM */
        ActiveRegionInfo activeRegionInfo = null;
        UserNVM userNVM = new UserNVM();
        rfidStatus = GetUserNVM(userNVM);
        if(rfidStatus==RFIDResults.RFID_API_SUCCESS){
            regCfgData =  userNVM.value;
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew 1: "+regCfgData);
        }
        else{

            activeRegionInfo = new ActiveRegionInfo();
            RegionConfig regionConfig = new RegionConfig();
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew 2: "+regionConfig.NGERegionInfo.get(0).RegionName);
            activeRegionInfo.m_sRregionName = regionConfig.NGERegionInfo.get(0).RegionName; // By default, the first element in the list is used
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            try{
                throw new Exception("Reader region not configured.");
            }catch (Exception ex){

            }
        }
        if (regCfgData == 0) {
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            try{
                throw new Exception("Error while getting saved region configuration from NVRAM or Region not configured.");
            }
            catch(Exception ex){
                LOGGER.log(Level.WARNING,"Error while getting saved region configuration from NVRAM or Region not configured.");
            }
        } else {
            activeRegionInfo = new ActiveRegionInfo();

            /* commCode - top byte of the configuration */
            byte commCode = (byte) (( regCfgData & 0xFF000000) >> 24);
            // The byte is signed, so a top byte of 0x80 or more also counts as unconfigured. In
            // either case decoding continues.
            if (commCode < 1){
                rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                try {
                    throw new Exception("CommunicationsStandard_Unspecified: Region not configured.");
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            activeRegionInfo.m_CommSTD = commCode;

            /* regDomain - upper three bits of the second byte */
            byte regDomain = (byte)(( regCfgData & 0x00FF0000) >> 16);
            regDomain >>= 5;

            activeRegionInfo.m_RegulatoryCode = regDomain;
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew - commCode: "+commCode);
            LOGGER.log(Level.INFO, "RFID_GetActiveRegionInfoNew - regDomain: "+regDomain);


            String regulatoryRecord = fetchJsonRegFromCommStd(commCode);
            if (regulatoryRecord != null) {
                try {
                    JSONObject jsonRegulatoryRecord = new JSONObject(regulatoryRecord);
                    activeRegionInfo.m_sRregionName = jsonRegulatoryRecord.getString("RegionName");
                    activeRegionInfo.m_SupportedChannels = fetchChannelFreqList(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"), activeRegionInfo);
                    activeRegionInfo.m_NoOfChannels = jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length();
                    activeRegionInfo.m_sStandardName = jsonRegulatoryRecord.getString("StandardName");
                    activeRegionInfo.m_Country = jsonRegulatoryRecord.getString("Country");

                    List<Integer> activeIndexList = new ArrayList<>();
                    if (jsonRegulatoryRecord.getBoolean("HoppingConfigurable")){


                        /* chanMask - lowest 21 bits of the configuration */
                        int chanMask = (regCfgData & 0x001FFFFF);
                        LOGGER.log(Level.INFO, "channel mask val: "+chanMask);
                        if (chanMask != 0){
                            for (int idx = 0; idx < jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length(); idx++){
                                if ((chanMask & 0x00000001) != 0)
                                    activeIndexList.add(idx+1);

                                chanMask >>= 1;
                                LOGGER.log(Level.INFO, "channel mask val - 2: "+chanMask);
                            }
                            LOGGER.log(Level.INFO, "activeIndexList1: "+activeIndexList);
                            int[] temp = new int[activeIndexList.size()];
                            for (int i = 0 ; i < activeIndexList.size() ; i++)
                                temp[i] = activeIndexList.get(i);

                            activeRegionInfo.m_ChanneIndexList = temp;
                            // Hopping counts as on only when more than one channel is selected.
                            activeRegionInfo.m_bIsHoppingOn = activeIndexList.size() > 1;

                        } else {
                            for (int idx = 0; idx < jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length(); idx++){
                                activeIndexList.add(idx+1);
                            }
                            LOGGER.log(Level.INFO, "activeIndexList2: "+activeIndexList);
                            int[] temp = new int[activeIndexList.size()];
                            for (int i = 0 ; i < activeIndexList.size() ; i++)
                                temp[i] = activeIndexList.get(i);

                            activeRegionInfo.m_ChanneIndexList = temp;
                            // A zero mask is read as all channels active.
                            activeRegionInfo.m_bIsHoppingOn = true; // This is a special case! all chan bits are zero
                        }
                    } else {
                        LOGGER.log(Level.INFO, "activeIndexList3: "+activeIndexList);
                        int[] temp = new int[activeIndexList.size()];
                        for (int i = 0 ; i < activeIndexList.size() ; i++)
                            temp[i] = activeIndexList.get(i);
                        // Non-configurable regions get an empty index list, so m_SelectedChannels
                        // is not filled below.
                        activeRegionInfo.m_ChanneIndexList = temp;
                        activeRegionInfo.m_bIsHoppingOn = false;
                    }

                LOGGER.log(Level.INFO, "Get Active Region Info: country name: " + activeRegionInfo.m_Country);
                LOGGER.log(Level.INFO, "Get Active Region Info: region name: " + activeRegionInfo.m_sRregionName);
                LOGGER.log(Level.INFO, "Get Active Region Info: standard name: " + activeRegionInfo.m_sStandardName);
                LOGGER.log(Level.INFO,"Get Active Region Info: supported channels"+Arrays.toString(activeRegionInfo.m_SupportedChannels));
                LOGGER.log(Level.INFO,"Get Active Region Info: channel index"+Arrays.toString(activeRegionInfo.m_ChanneIndexList));


                // The cached info is replaced by a fresh object before the fields are copied in,
                // so any field not copied here is dropped.
                rfidGlobalData.setActiveRegionInfo(new ActiveRegionInfo());
                if (activeRegionInfo.m_ChanneIndexList.length > 0)
                {
                    String[] mSelectedChannels = new String[activeRegionInfo.m_ChanneIndexList.length];
                    for (int i = 0; i < activeRegionInfo.m_ChanneIndexList.length; i++)
                    {
                        // Channel indices are 1-based, hence the -1.
                        mSelectedChannels[i] = activeRegionInfo.m_SupportedChannels[activeRegionInfo.m_ChanneIndexList[i]-1];
                    }
                    activeRegionInfo.m_SelectedChannels = mSelectedChannels;
                    rfidGlobalData.activeRegionInfo.m_SelectedChannels = mSelectedChannels;

                }
                LOGGER.log(Level.INFO,"Get Active Region Info: selected channels"+Arrays.toString(activeRegionInfo.m_SelectedChannels));

                // Populate properties
                rfidGlobalData.activeRegionInfo.m_SupportedChannels = activeRegionInfo.m_SupportedChannels;

                rfidGlobalData.activeRegionInfo.m_ChanneIndexList = activeRegionInfo.getChannelIndexList();
                rfidGlobalData.activeRegionInfo.m_bIsHoppingOn = activeRegionInfo.m_bIsHoppingOn;
                rfidGlobalData.activeRegionInfo.m_sRregionName = activeRegionInfo.m_sRregionName;
                rfidGlobalData.activeRegionInfo.m_sStandardName = activeRegionInfo.m_sStandardName;
                rfidGlobalData.activeRegionInfo.m_Country = activeRegionInfo.m_Country;
                rfidGlobalData.activeRegionInfo.m_CommSTD = activeRegionInfo.m_CommSTD;
                rfidGlobalData.activeRegionInfo.m_RegulatoryCode = activeRegionInfo.m_RegulatoryCode;
                // This is the Power of the last channel entry, set by fetchChannelFreqList.
                rfidGlobalData.activeRegionInfo.m_MaxPower = activeRegionInfo.m_MaxPower;

                } catch (JSONException e) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    LOGGER.log(Level.WARNING,"Invalid region configuration.");
                    throw new RuntimeException(e);
                }

            } else {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING,"Invalid region configuration.");
                try{
                    throw new Exception("Invalid region configuration.");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        return activeRegionInfo;
    }
    /**
     * Returns the Frequency of each entry in order and leaves the last entry's Power in
     * m_MaxPower. A null array gives an empty result and leaves m_MaxPower untouched. A missing
     * key is rethrown unchecked.
     */
    public String[] fetchChannelFreqList(JSONArray channelListWithPower, ActiveRegionInfo activeRegionInfo) {
        List<String> freqList = new ArrayList<>();
        String[] channelFreqList = new String[0];

        if (channelListWithPower != null) {
            for (int i = 0; i < channelListWithPower.length(); i++) {
                try {
                    JSONObject jsonChannel = channelListWithPower.getJSONObject(i);
                    freqList.add(jsonChannel.getString("Frequency"));
                    activeRegionInfo.m_MaxPower = Short.parseShort(jsonChannel.getString("Power"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            channelFreqList = freqList.toArray(new String[freqList.size()]);
        }
        return channelFreqList;
    }



    /**
     * Works like fetchChannelFreqList, but the key is chosen by the last character of the reader's
     * frequency band. "5" reads FrequencyBand5, "8" reads FrequencyBand8, and anything else, or no
     * band, reads Frequency.
     */
    public String[] fetchChannelOnFreqBands(JSONArray channelListWithPower, ActiveRegionInfo activeRegionInfo) {

        List<String> freqList = new ArrayList<>();

        String[] channelFreqList = new String[0];
        String freqBand = API3TransportWrapper.getFrequencyBand();
        String bandDetails = null;
        if(!TextUtils.isEmpty(freqBand)) {
         bandDetails = freqBand.substring(freqBand.length() - 1);
        }
        LOGGER.log(Level.INFO, "Freq Band -> " + freqBand + ", Band Info -" + bandDetails);
        if (channelListWithPower != null) {
            for (int i = 0; i < channelListWithPower.length(); i++) {
                try {
                    JSONObject jsonChannel = channelListWithPower.getJSONObject(i);
                    if (TextUtils.isEmpty(bandDetails)) {
                        freqList.add(jsonChannel.getString("Frequency"));
                    } else {
                        // Pick the frequency key that matches the band suffix
                        if (bandDetails.equalsIgnoreCase("5")) {
                            freqList.add(jsonChannel.getString("FrequencyBand5"));
                        } else if (bandDetails.equalsIgnoreCase("8")) {
                            freqList.add(jsonChannel.getString("FrequencyBand8"));
                        } else {
                            freqList.add(jsonChannel.getString("Frequency"));
                        }
                    }
                    activeRegionInfo.m_MaxPower = Short.parseShort(jsonChannel.getString("Power"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            channelFreqList = freqList.toArray(new String[freqList.size()]);
        }
        return channelFreqList;
    }

}
