package com.zebra.rfid.api3;

import android.content.Context;
import android.util.Log;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.common.GpioDir;
import com.zebra.rfid.api3.common.GpioReadWrite;
import com.zebra.rfid.api3.common.HopLogic;
import com.zebra.rfid.api3.common.UserNVM;
import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that maps RFID API calls onto NGEApi parameter reads and writes. Some results come back
 * through fields named ngeAdapter_* or through one-element arrays, so callers must read them right
 * after the call that fills them.
 */
public class NGEAdapter implements EventListener {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    private NGEApi ngeApi;
    private boolean IsStartStopRequested = false;
    public RfidGlobalData rfidGlobalData;

    GPI_PORT_STATE ngeAdapter_getPortState_state;
    public RFIDResults RFID_GetTemperatureStatus(TemperatureStatus temperatureStatus) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        Sensor sensor = new Sensor();
        if (ngeApi != null && !ngeApi.getInventoryOperation().isInventoryOperation()) {
            try {
                ngeApi.NGE_getParam((short) 0x2100, sensor);
                temperatureStatus.PATemperature = sensor.Measurement;
            } catch (OperationFailureException operationFailureException) {
                LOGGER.log(Level.WARNING, "RFID_GetTemperatureStatus: Faild to get temperature statuscustom: " + operationFailureException.toString());
            } catch (InvalidUsageException invalidUsageException) {
                LOGGER.log(Level.WARNING, "RFID_GetTemperatureStatus: Faild to get temperature statuscustom: " + invalidUsageException.toString());
            } catch (Exception exception) {
                LOGGER.log(Level.WARNING, "RFID_GetTemperatureStatus: Faild to get temperature statuscustom: " + exception.toString());
            }
        } else { // during inventory, query the temperature only with immediate triggers and no pending start/stop request
            try {
                if (rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE
                        && rfidGlobalData.getTriggerInfo().StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
                    // The read is skipped while a start/stop request is pending. In that case the
                    // result is success and PATemperature is left unchanged.
                    if(!IsStartStopRequested) {
                        // The flag is cleared after the try/catch, so it is reset even when the
                        // read throws.
                        ngeApi.isTemperatureCall = true;
                        ngeApi.NGE_GetTemperature(sensor);
                        temperatureStatus.PATemperature = sensor.Measurement;
                    }
                }
            }catch (Exception e){
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            }
            ngeApi.isTemperatureCall = false;
        }

        return rfidStatus;
    }
    public RFIDResults UpdateSoftware(SoftwareUpdateInfo softwareUpdateInfo) {
        // Progress is reset before the thread starts, so GetUpdateStatus reports in progress until
        // the thread moves it to 100.
        rfidGlobalData.FirmwareUpdateStatus.m_nPercentage = 0;
        rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo = "";
        LOGGER.log(Level.INFO, "ngeAdapter software update ");
        if(contextGlobal==null){
            LOGGER.log(Level.WARNING, "context global is null");
        }else{
            LOGGER.log(Level.INFO, "context global is NOT null");
        }

        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        LOGGER.log(Level.INFO, "ngeAdapter software update begin");
        // This returns as soon as the thread is started. The outcome has to be polled through
        // GetUpdateStatus.
        ngeApi.StartFirmwareUpdateThread(softwareUpdateInfo.getHostName());
        Log.d("ngeAdapter","StartFirmwareUpdateThread");
        boolean firmwareStatus = true;
        return (firmwareStatus) ? rfidStatus : RFIDResults.RFID_FIRMWARE_UPDATE_FAILED;
    }

    public RFIDResults GetUpdateStatus(UpdateStatus updateStatus){
        updateStatus.m_nPercentage = rfidGlobalData.FirmwareUpdateStatus.m_nPercentage;
        updateStatus.m_sUpdateInfo = rfidGlobalData.FirmwareUpdateStatus.m_sUpdateInfo;
        // Below 100 means in progress. At 100 or more, the update counts as failed only if the
        // info text contains "Error:", and as successful otherwise.
        if (updateStatus.getPercentage() < 100) {
            return RFIDResults.RFID_OPERATION_IN_PROGRESS;
        } else {
            if (updateStatus.getUpdateInfo().contains("Error:")) {
                return RFIDResults.RFID_FIRMWARE_UPDATE_FAILED;
            }
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults RFID_GetGPOState(int portNumber, boolean[] GPOState) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // Ports are 1-based, from 1 to getNumGPOPorts(). Out of range leaves GPOState[0]
        // untouched.
        if (portNumber <= 0 || portNumber > rfidGlobalData.readerCapabilities.getNumGPOPorts()) {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        }
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            GPI_PORT_STATE State = GPI_PORT_STATE.GPI_PORT_STATE_UNKNOWN;
            // GPO ports follow the two GPI ports in the GPIO bit mask
            rfidStatus = GetPortState(portNumber + 2, State);
            State = ngeAdapter_getPortState_state;
            if (State == GPI_PORT_STATE.GPI_PORT_STATE_HIGH) {
                GPOState[0] = true;
            } else {
                GPOState[0] = false;
            }
        }
        return rfidStatus;
    }

    protected RFIDResults RFID_GetGPIState(int portNumber, boolean[] isGPIEnable, GPI_PORT_STATE[] State) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // A null or empty GPI list returns success and leaves both outputs untouched. If several
        // entries have the same index, the last one wins.
        if (rfidGlobalData.getGpiPorts() != null && rfidGlobalData.getGpiPorts().size() > 0) {
            GPI gpi = null;
            for (int i = 0; i < rfidGlobalData.getGpiPorts().size(); i++) {
                if (((GPI) rfidGlobalData.getGpiPorts().get(i)).getIndex() == portNumber) {
                    gpi = (GPI) rfidGlobalData.getGpiPorts().get(i);
                }
            }
            if (gpi != null) {
                isGPIEnable[0] = gpi.getIsEnabled();
                GetPortState(portNumber, State[0]);
                State[0] = ngeAdapter_getPortState_state;
            } else {
                rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
            }
        }
        return rfidStatus;
    }

    private RFIDResults GetPortState(int portNumber, GPI_PORT_STATE State) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        try {
            GpioReadWrite gpioRead = new GpioReadWrite();
            ngeApi.NGE_getParam((short) -12286, gpioRead);
            byte gpioBitMask = gpioRead.GpioRdWrt;
            // Shift binds looser than subtraction, so this tests bit portNumber - 1. For example,
            // GPO port 1 is mapped to 3 and tests 0x04.
            byte portBit = (byte) (gpioBitMask & 1 << portNumber - 1);
            if (portBit > 0) {
                State = GPI_PORT_STATE.GPI_PORT_STATE_HIGH;
            } else {
                State = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
            }
        } catch (Exception ex) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
        }
        // the result is handed back to the callers through this field
        ngeAdapter_getPortState_state = State;
        return rfidStatus;
    }

    protected RFIDResults RFID_SetGPOState(int portNumber, byte GPOState) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (portNumber <= 0 || portNumber > rfidGlobalData.readerCapabilities.getNumGPOPorts()) {
            rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
        }
        // The shift comes after the range check, so the limit applies to the caller's 1-based GPO
        // number. The shifted value is used only when that check passed.
        portNumber += 2;
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            rfidStatus = setGPIODirectionToOutput(portNumber);
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                GpioReadWrite gpioDir = new GpioReadWrite();
                try {
                    byte gpioBitMask = 0;
                    // value bit of the port plus its write-enable bit
                    gpioBitMask |= (byte) (GPOState << portNumber - 1);
                    gpioBitMask |= (byte) (1 << portNumber + 3);
                    gpioDir.GpioRdWrt = gpioBitMask;
                    ngeApi.NGE_setParam((short) -12286, gpioDir);
                } catch (OperationFailureException e) {
                    // operation failures are ignored
                } catch (Exception ex) {
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                }
            }
        }
        return rfidStatus;
    }

    private RFIDResults setGPIODirectionToOutput(int GPIPort) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        GpioDir gpioDir = new GpioDir();
        byte gpioBitMask = 0;
        try {
            gpioBitMask |= (byte) (1 << (GPIPort + 3));
            gpioDir.gpioDir = gpioBitMask;
            //Write GPIO Direction
            ngeApi.NGE_setParam((short) -12287, gpioDir.gpioDir);
        } catch (OperationFailureException opFailErr) {
            LOGGER.log(Level.WARNING, "Failed to get GPO status. Error: " + opFailErr.toString());
        } catch (Exception e) {
            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
            LOGGER.log(Level.WARNING, "Failed to Set  GPIO Direction. " + rfidStatus.toString());
        }
        return rfidStatus;
    }



    private RFIDResults GetUserNVM(UserNVM userNVM){
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        // A cached value of 0 or less counts as not loaded, so such a value is re-read from the
        // radio on every call. A successful read is cached in rfidGlobalData for later calls.
        if (rfidGlobalData.getUserNVM() == null || rfidGlobalData.getUserNVM().value <= 0L) {
            for (int retryUserNVM = 0; ; ) {
                try {
                    if (this.ngeApi != null) {
                        LOGGER.log(Level.INFO, "Get user NVM from Radio: 1: " + userNVM.value);
                        this.ngeApi.NGE_getNVMParam((short) 1036, userNVM);
                        LOGGER.log(Level.INFO, "Get user NVM from Radio:" + userNVM.value);
                        rfidGlobalData.setUserNVM(new UserNVM());
                        rfidGlobalData.getUserNVM().value = userNVM.value;
                        break;
                    }
                    LOGGER.log(Level.WARNING, "Get user NVM ERROR!");
                } catch (Exception ex) {
                    // The counter grows only on exceptions. After 10 failed reads the method gives
                    // up and reports the region as not configured.
                    retryUserNVM++;
                    LOGGER.log(Level.WARNING, "Error while getting saved region configuration from NVRAM or Region not configured.Retry Count:" + retryUserNVM);
                    if (retryUserNVM == 10) {
                        rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                        LOGGER.log(Level.WARNING, "Error while getting saved region configuration from NVRAM or Region not configured:" + ex.toString());
                        break;
                    }
                }
            }
        } else {
            LOGGER.log(Level.INFO, "Take user NVM from Global table:" + rfidGlobalData.getUserNVM().value);
            userNVM.value = rfidGlobalData.getUserNVM().value;
        }

        return rfidStatus;
    }
    private RFIDResults GetUserNVM2(UserNVM userNVM){
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        if (rfidGlobalData.getUserNVM2() == null || rfidGlobalData.getUserNVM2().value <= 0L) {
            for (int retryUserNVM = 0; ; ) {
                try {
                    if (this.ngeApi != null) {
                        LOGGER.log(Level.INFO, "Get user NVM2 from Radio: 1: " + userNVM.value);
                        this.ngeApi.NGE_getNVMParam((short) 1046, userNVM);
                        LOGGER.log(Level.INFO, "Get user NVM2 from Radio:" + userNVM.value);
                        // A value of 0 or less from the radio is replaced by the default 255 and
                        // cached.
                        if (userNVM.value <= 0L) {
                            userNVM.value = 255;
                        }
                        rfidGlobalData.setUserNVM2(new UserNVM());
                        rfidGlobalData.getUserNVM2().value = userNVM.value;
                        break;
                    }
                    LOGGER.log(Level.WARNING, "Get user NVM ERROR!");
                } catch (Exception ex) {
                    retryUserNVM++;
                    LOGGER.log(Level.WARNING, "Error while getting SKU Id from 2nd NVRAM. Retry Count:" + retryUserNVM);
                    // The first failure already ends the loop with the 255 default, and the result
                    // is reported as success.
                    if (retryUserNVM == 1) {
                        LOGGER.log(Level.WARNING, "Error while getting SKU Id from 2nd NVRAM.");
                        rfidGlobalData.setUserNVM2(new UserNVM());
                        rfidGlobalData.getUserNVM2().value = 255;
                        userNVM.value = 255;
                        rfidStatus = RFIDResults.RFID_API_SUCCESS;
                        break;
                    }
                }
            }
        } else {
            LOGGER.log(Level.INFO, "Take user NVM2 from Global table:" + rfidGlobalData.getUserNVM2().value);
            userNVM.value = rfidGlobalData.getUserNVM2().value;
        }

        return rfidStatus;
    }

    private RFIDResults LoadRegionConfig() {
        LOGGER.log(Level.INFO, "LoadRegionConfig");
        int channelMask;
        byte commCode, regDomain;
        int regCfgData=0;
        RFIDResults rfidStatus  = RFIDResults.RFID_API_SUCCESS ;
        Channel channel;
        ActiveRegionInfo activeRegionInfo = new ActiveRegionInfo();
        String RegulatoryRecord;
        JSONObject jsonRegulatoryRecord, channelTiming=null;
        com.zebra.rfid.api3.common.RegulatorRegion regulatorRegion;
        int channelIdx = 0;
        int enabledChannels = 0;
        regLBT lbtParams;
        HopLogic temHopLogic;
        short msMaxOnTime = 0;
        short msMaxOffTime = 0;
        UserNVM userNVM = new UserNVM();
        // If this fails, regCfgData stays 0, and the regCfgData == 0 check below returns early.
        rfidStatus = GetUserNVM(userNVM);
        if(rfidStatus ==  RFIDResults.RFID_API_SUCCESS){
            regCfgData = (int)userNVM.value;
            if (!isvalidRegion(regCfgData)) {
                return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            }

        }else {
            activeRegionInfo = new ActiveRegionInfo();
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            LOGGER.log(Level.WARNING, "Error while getting saved region configuration from NVRAM or Region not configured.");
        }

        if (regCfgData == 0) {
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
            return rfidStatus;
        }


        // Layout of the region word: communication standard in the top byte,
        // regulatory domain in the upper bits of the next byte, channel mask in the low 21 bits
        commCode = (byte) ((regCfgData & 0xFF000000) >> 24);
        regDomain = (byte) ((regCfgData & 0x00FF0000) >> 16);
        regDomain = (byte)(regDomain >> 5);
        channelMask = regCfgData & 0x001FFFFF;

        if(commCode<1){
            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
        }


        // Set the Regulatory Domain
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            try {
                regulatorRegion = new com.zebra.rfid.api3.common.RegulatorRegion();
                regulatorRegion.regionIdx = regDomain;
                ngeApi.NGE_setNVMParam((short) 1024, regulatorRegion);


            } catch (Exception ex) {
                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                LOGGER.log(Level.WARNING, "Error while setting region regulatory domain: " + ex);
            }
        }

        // Fetch the regulatory record corresponding to communication standard
        RegulatoryRecord = fetchJsonRegFromCommStd(commCode);
        if (RegulatoryRecord != null) {
            try {
                jsonRegulatoryRecord = new JSONObject(RegulatoryRecord);
                activeRegionInfo.m_sRregionName = jsonRegulatoryRecord.getString("RegionName");
                activeRegionInfo.m_sStandardName = jsonRegulatoryRecord.getString("StandardName");
                activeRegionInfo.m_Country = jsonRegulatoryRecord.getString("Country");
                // m_MaxPower is copied to the global region info before any channel is written.
                activeRegionInfo.m_SupportedChannels = fetchChannelOnFreqBands(jsonRegulatoryRecord.getJSONArray("ChannelListWithPower"), activeRegionInfo);

                this.rfidGlobalData.activeRegionInfo.m_MaxPower = activeRegionInfo.m_MaxPower;

                activeRegionInfo.m_NoOfChannels = jsonRegulatoryRecord.getJSONArray("ChannelListWithPower").length();
                activeRegionInfo.m_bIsHoppingOn = jsonRegulatoryRecord.getBoolean("HoppingConfigurable");
                channelTiming = jsonRegulatoryRecord.getJSONObject("ChannelTiming");
            } catch (JSONException e) {
                rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                LOGGER.log(Level.WARNING, "Error while fetching regulatory record: " + e);
            }
        }

        // Set the channel list
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {

            // Without hopping, the channel mask is ignored. Every supported channel is enabled in
            // record order. A failed write stops the loop, and the channels written before it stay
            // enabled.
            if(!(activeRegionInfo.m_bIsHoppingOn)){// non-hopping: enable every supported channel
                for (channelIdx = 0; channelIdx < activeRegionInfo.m_NoOfChannels; channelIdx++) {
                    channel = new Channel();

                    try {
                        channel.Enable = 1;
                        channel.MaxPwrValue = GetMaxPowerSupported();
                        channel.FreqkHz = Integer.parseInt(activeRegionInfo.m_SupportedChannels[channelIdx]);
                        // Slots are numbered from 2049 in the order channels are enabled, not by
                        // channel index, so the enabled channels occupy a run of slots with no
                        // gaps. DisableChannels relies on that count.
                        ngeApi.NGE_setParam((short)(enabledChannels + 2049), channel);
                        enabledChannels++;
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "Error while setting channel: " + channel.FreqkHz + " " + ex);
                        break;
                    }
                }


            }else if(channelMask == 0){// hopping without a channel mask: enable every supported channel
                for(channelIdx = 0;channelIdx<activeRegionInfo.m_NoOfChannels;channelIdx++){
                    channel = new Channel();

                    try {
                        channel.Enable = 1;
                        channel.MaxPwrValue = GetMaxPowerSupported();
                        channel.FreqkHz = Integer.parseInt(activeRegionInfo.m_SupportedChannels[channelIdx]);
                        ngeApi.NGE_setParam((short) (enabledChannels + 2049), channel);
                        enabledChannels++;
                    }  catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "Error while setting channel: " + channel.FreqkHz + " " + ex);
                        break;
                    }

                }
            }else {

                // Bit i of the mask selects supported channel i, and the mask shifts once per
                // index. Because the mask is 21 bits wide, channels past index 20 are never
                // enabled on this path, and mask bits past m_NoOfChannels are ignored.
                for (channelIdx = 0; channelIdx < activeRegionInfo.m_NoOfChannels; channelIdx++, channelMask = channelMask >> 1) {
                    // Set the channel parameters according to channel mask
                    if ((channelMask & 0x1) != 0) {
                        channel = new Channel();
                        try {
                            channel.Enable = 1;
                            channel.MaxPwrValue = GetMaxPowerSupported();
                            channel.FreqkHz = Integer.parseInt(activeRegionInfo.m_SupportedChannels[channelIdx]);

                            ngeApi.NGE_setParam((short)(enabledChannels + 2049), channel);
                            enabledChannels++;
                        } catch (Exception ex) {
                            rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                            LOGGER.log(Level.WARNING, "Error while setting channel: " + channel.FreqkHz + " " + ex);
                            break;
                        }

                    }
                }

            }

            // Disable the remaining channels
            if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                // DisableChannels receives the count of slots already filled.
                rfidStatus = DisableChannels(enabledChannels, regDomain);
                if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
                    // LBT, hop logic and on/off timing are each attempted even if an earlier one
                    // failed. Any failure leaves an error status.
                    try {
                        lbtParams = new regLBT();
                        // Only the region named Japan_LBT gets LBT type 1; all others get 0.
                        if (activeRegionInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT")) {
                            lbtParams.typeLBT = 1;
                        } else {
                            lbtParams.typeLBT = 0;
                        }

                        lbtParams.thrshldLBT = -74;
                        lbtParams.filterBWIdx = 3;
                        lbtParams.measurementTime_ms = 5;

                        ngeApi.NGE_setParam((short) 2180, lbtParams);
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "LoadRegionConfig: Error while setting RegLBT: " + ex.toString());

                    }
                    try {
                        temHopLogic = new HopLogic();
                        temHopLogic.hopLogic = 0;
                        ngeApi.NGE_setParam((short) 2181, temHopLogic);
                    } catch (Exception ex) {
                        rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                        LOGGER.log(Level.WARNING, "LoadRegionConfig: Error while setting HopLogic: " + ex);
                    }

                    //Setting regOnOff
                    if (channelTiming != null) {
                        try {
                            msMaxOnTime = Short.parseShort(channelTiming.getString("ChannelOnTime"));
                            msMaxOffTime = Short.parseShort(channelTiming.getString("ChannelOffTime"));

                            // For ETSI 302 208, exactly 4 enabled channels raise the on time to
                            // 1000 ms, and exactly 1 channel takes its off time from
                            // NoHopChannelOffTime.
                            if (regDomain == REG_REGION_DOMAIN.REG_REGION_ETSI_302_208_STD.getValue()) {
                                if (enabledChannels == 4) {
                                    msMaxOnTime = 1000;
                                } else if (enabledChannels == 1) {
                                    msMaxOffTime = Short.parseShort(channelTiming.getString("NoHopChannelOffTime"));
                                }
                            }

                            // This runs after the ETSI override, so for a single Japan_LBT channel
                            // the 4000 ms on time is the one written.
                            if (activeRegionInfo.m_sRregionName.equalsIgnoreCase("Japan_LBT") && enabledChannels == 1) {
                                msMaxOnTime = 4000;
                            }

                            try {
                                regOnOff regOnOff = new regOnOff();
                                regOnOff.msMaxOnTime = msMaxOnTime;
                                regOnOff.msMinOffTime = msMaxOffTime;
                                ngeApi.NGE_setParam((short) 2179, regOnOff);

                            } catch (Exception ex) {
                                rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                                LOGGER.log(Level.WARNING, "Error while setting Channel On/Off Configuration: " + ex);
                            }
                        } catch (JSONException e) {
                            rfidStatus = RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                            LOGGER.log(Level.WARNING, "Error while fetching channel timing: " + e);
                        }
                    }
                }
            }
        }

        return rfidStatus;
    }

    private boolean isvalidRegion(final int regCfgData) {
        // Words of 0 or less are rejected. That includes every word with bit 31 set, so comm codes
        // 0x80 to 0xFF never pass.
        if (regCfgData <= 0) {
            return false;
        }

        final byte commCode = (byte) ((regCfgData & 0xFF000000) >> 24);
        if (commCode < 1) {
            return false;
        }

        return true;
    }


    short ngeAdapter_GetAntennaConfig_ReceiveSensitivityIndex;
    short ngeAdapter_GetAntennaConfig_TransmitFrequencyIndex;
    short ngeAdapter_GetAntennaConfig_TransmitPowerIndex;
    Context contextGlobal;
    public Antennas.SingulationControl ngeAdapter_getSingulationControl_singulationControl;
    public TagStorageSettings ngeAdapter_TagStorageSettings;


    public final int MAX_CHANNELS = 50;



}
