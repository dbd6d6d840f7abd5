package com.zebra.rfid.api3;
import com.zebra.rfid.api3.eventHandling.EventListener;
import java.util.BitSet;
import java.util.logging.Level;

public class NGEAdapter implements EventListener {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAdapter.class.getSimpleName());
    private READER_TYPE readerType;
    LINK_PROFILE_DATA[] ngeLinkProfileData;
    private NGEApi ngeApi;
    public RfidGlobalData rfidGlobalData = null;
    boolean setTargetFromFilter = true;

    private RFIDResults ValidateTriggers(TriggerInfo tiggerInfo)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        //Validate trigger related configuration
        //validate Tag Report Trigger
        if(tiggerInfo.getTagReportTrigger() > 1 && (readerType == READER_TYPE.RE))
        {
            retValue = RFIDResults.RFID_CAP_NOT_SUPPORTED;
            return retValue;
        }

        if(tiggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD && (readerType == READER_TYPE.RE))
        {
            retValue = RFIDResults.RFID_CAP_NOT_SUPPORTED;
            return retValue;
        }

        if(tiggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI)
        {
            //validate Start of Trigger
            int port = tiggerInfo.StartTrigger.GPI[0].getPortNumber();
            // Only the first GPI entry is checked. Valid ports run from 1 to the reader's GPI port
            // count.
            if (port > 0 && port <= rfidGlobalData.readerCapabilities.getNumGPIPorts()) { }
            else
            {
                retValue = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                return retValue;
            }
        }
        if(tiggerInfo.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT)
        {
            //validate Stop of Trigger
            int port = tiggerInfo.StopTrigger.GPI[0].getPortNumber();
            if (port > 0 && port <= rfidGlobalData.readerCapabilities.getNumGPIPorts()) { }
            else
            {
                retValue = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                return retValue;
            }
        }
        return retValue;

    }

    private static byte[] toByteArray(BitSet bits) {
        // Bit i goes to byte i/8 at bit position i%8, least significant bit first. Bits 0 and 4
        // give one byte, 0x11. An empty BitSet gives an empty array. Size comes from length(), the
        // highest set bit plus one, so a bit at 8 or above adds a second byte.
        byte[] bytes = new byte[(bits.length() + 7) / 8];

        for (int i = 0; i < bits.length(); i++) {
            if (bits.get(i)) {
                bytes[i / 8] |= 1 << (i % 8);
            }
        }

        return bytes;
    }
    private RFIDResults UpdateRadioStopTrigger(StopTrigger StopTriggerInfo)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        PER_RADIO_STOP_s stopCondition = new PER_RADIO_STOP_s();
        BitSet bitSet = new BitSet(8);
        // A null trigger type must be handled before the switch, because ordinal is read from it.
        // A cleared condition is written and success is returned, even if that write fails.
        if(StopTriggerInfo.getTriggerType() == null)
        {
            stopCondition.time = 0;
            stopCondition.olioLoops = 0;
            stopCondition.tagCount = 0;
            stopCondition.gpioBitMask = 0;
            stopCondition.gpio1HoldTime = 0;
            stopCondition.gpio2HoldTime = 0;
            try {
                ngeApi.NGE_setParam((short) 5, stopCondition);
            } catch (OperationFailureException ex) {
                LOGGER.log(Level.WARNING, "Failed to stop condition.Error: " + ex.getResults().toString());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return retValue;
        }
        // Cases are keyed by ordinal, not source order: 0 clears everything, 1 is duration, 2 is
        // GPI, 3 is tag observation, 4 is attempts and 5 is handheld. Any other ordinal clears the
        // condition like case 0.
        switch (StopTriggerInfo.getTriggerType().ordinal) {
            case 0:
            {
                stopCondition.time = 0;
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 1:
            {
                // A requested duration of 0 is sent as 1, so this case never writes the same
                // all-zero condition as case 0.
                long duration = (StopTriggerInfo.getDurationMilliSeconds() == 0) ? 1L : StopTriggerInfo.getDurationMilliSeconds();
                stopCondition.time = duration;
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 3:
            {
                stopCondition.time = StopTriggerInfo.TagObservation.getTimeout();
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = StopTriggerInfo.TagObservation.getN();
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 2:
            {
                // A zeroed one-byte array keeps bb[0] readable when the port is disabled. In that
                // case a zero mask is still written, and RFID_GPIO_PORT_DISABLED is returned.
                byte[] bb = new byte[1];
                GPI GPIO = null;
                for(GPI gpo : rfidGlobalData.getGpiPorts()) {
                    if (gpo.getIndex() == StopTriggerInfo.GPI[0].getPortNumber()) {
                        GPIO = gpo;
                        break;
                    }
                }
                if (GPIO != null && GPIO.getIsEnabled()) {
                    // Port N sets enable bit N+3 and state bit N-1, matching the bit layout in
                    // case 5. Port 1 sets bit 4, and port 2 with the event flag true sets bits 5
                    // and 1, giving 0x22. Only the first byte is sent.
                    bitSet.set((StopTriggerInfo.GPI[0].getPortNumber() + 3), true);
                    bitSet.set((StopTriggerInfo.GPI[0].getPortNumber() - 1), StopTriggerInfo.GPI[0].isGPIEvent());
                    bb = toByteArray((BitSet) bitSet.clone());
                }
                else
                {
                    retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                    LOGGER.log(Level.WARNING, "GPIO Port " + StopTriggerInfo.GPI[0].isGPIEvent() + " is disabled.Error: " + retValue.toString());
                }
                stopCondition.time = StopTriggerInfo.GPI[0].getTimeout();
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = bb[0];
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 4:
            {
                stopCondition.time = StopTriggerInfo.NumAttempts.getTimeout();
                stopCondition.olioLoops = StopTriggerInfo.NumAttempts.getN();
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            case 5:
            {
                /*
                 Bit0: GPIO1 State (0 = Not asserted, 1 = Asserted)
                 Bit1: ----
                 Bit2: ----
                 Bit3: ----
                 Bit4: GPIO1 Enable
                 Bit5: GPIO2 Enable
                 Bit6: GPIO3 Enable
                 Bit7: GPIO4 Enable
                 */
                int handHeldPunch = 1;
                byte[] bb1 = new byte[1];
                GPI GPIO = null;
                for(GPI gpo : rfidGlobalData.getGpiPorts()) {
                    if (gpo.getIndex() == handHeldPunch) {
                        GPIO = gpo;
                        break;
                    }
                }
                if (GPIO != null && GPIO.getIsEnabled()) {
                    bitSet.set(4, true);
                    // For stop, the state bit is set for every handheld event except RELEASED. For
                    // start it is set only for PRESSED. The enable bit is always bit 4, for GPIO1.
                    bitSet.set(0, (StopTriggerInfo.Handheld.getHandheldTriggerEvent() != HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED));
                    bb1 = toByteArray((BitSet) bitSet.clone());
                }
                else
                {
                    retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                    LOGGER.log(Level.WARNING, "GPIO Port false is disabled.Error: " + retValue.toString());
                }
                stopCondition.time = StopTriggerInfo.Handheld.getHandheldTriggerTimeout();
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = bb1[0];
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
            }
            break;
            default:
                stopCondition.time = 0;
                stopCondition.olioLoops = 0;
                stopCondition.tagCount = 0;
                stopCondition.gpioBitMask = 0;
                stopCondition.gpio1HoldTime = 0;
                stopCondition.gpio2HoldTime = 0;
                break;
        }
        try {
            // A write failure is only logged. The returned result reflects only the GPIO port
            // check.
            ngeApi.NGE_setParam((short) 5, stopCondition);
        } catch (OperationFailureException ex) {
            LOGGER.log(Level.WARNING, "Failed to stop condition.Error: " + ex.getResults().toString());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return retValue;
    }

    private RFIDResults UpdateRadioStartTrigger(StartTrigger StartTriggerInfo)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        // Cleared first so it ends up true only when a GPI or handheld start mask was actually
        // built.
        ngeApi.IsGpiStart = false;
        GpioStart gpioStart = new GpioStart();

        if(StartTriggerInfo.getTriggerType() != null)
        {
            switch (StartTriggerInfo.getTriggerType().getValue())
            {
                case 0:
                case 1:
                {
                    gpioStart.GpioBitMask =0;
                    gpioStart.Gpio1HoldTime =0;
                    gpioStart.Gpio2HoldTime =0;

                    retValue = RFIDResults.RFID_API_SUCCESS;
                }
                break;
                case 2:
                {
                    BitSet bitSet = new BitSet(8);
                    byte[] bb = new byte[1];
                    GPI GPIO=null;

                    for (GPI gpo : rfidGlobalData.getGpiPorts())
                    {
                        if (gpo.getIndex() == StartTriggerInfo.GPI[0].getPortNumber())
                        {
                            GPIO = gpo;
                            break;
                        }
                    }
                    if (GPIO != null && GPIO.getIsEnabled())
                    {
                        bitSet.set((StartTriggerInfo.GPI[0].getPortNumber() + 3), true);
                        bitSet.set((StartTriggerInfo.GPI[0].getPortNumber() - 1), StartTriggerInfo.GPI[0].isGPIEvent());
                        bb = toByteArray((BitSet) bitSet.clone());

                        gpioStart = new GpioStart();
                        gpioStart.GpioBitMask = bb[0];
                        gpioStart.Gpio1HoldTime = 0;
                        gpioStart.Gpio2HoldTime = 0;

                        if (StartTriggerInfo.GPI[0].getPortNumber() == 1)
                        {
                            gpioStart.GpioBitMask = bb[0];
                            gpioStart.Gpio1HoldTime =0;
                            gpioStart.Gpio2HoldTime =0;
                        }
                        else
                        {
                            gpioStart.GpioBitMask = bb[0];
                            gpioStart.Gpio1HoldTime =0;
                            gpioStart.Gpio2HoldTime =0;
                        }

                        ngeApi.IsGpiStart = true;

                    }
                    else
                    {
                        retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                    }
                }
                break;
                case 3:
                {
                /*
         Bit0: GPIO1 State (0 = Not asserted, 1 = Asserted)
         Bit1: ----
         Bit2: ----
         Bit3: ----
         Bit4: GPIO1 Enable
         Bit5: GPIO2 Enable
         Bit6: GPIO3 Enable
         Bit7: GPIO4 Enable
     */
                    BitSet bitSet = new BitSet(8);
                    int handHeldPunch = 1;
                    byte[] bb1 = new byte[1];

                    GPI GPIO = null;

                    for (GPI gpo : rfidGlobalData.getGpiPorts())
                    {
                        if (gpo.getIndex() == handHeldPunch)
                        {
                            GPIO = gpo;
                            break;
                        }
                    }
                    if (GPIO != null && GPIO.getIsEnabled())
                    {
                        bitSet.set(4, true);
                        bitSet.set(0, (StartTriggerInfo.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED));
                        bb1 = toByteArray((BitSet) bitSet.clone());

                        gpioStart = new GpioStart();
                        gpioStart.GpioBitMask = bb1[0];
                        gpioStart.Gpio1HoldTime =0;
                        gpioStart.Gpio2HoldTime =0;

                        gpioStart.GpioBitMask = bb1[0];
                        gpioStart.Gpio1HoldTime =0;
                        gpioStart.Gpio2HoldTime =0;

                        ngeApi.IsGpiStart = true;
                    }
                    else
                        retValue = RFIDResults.RFID_GPIO_PORT_DISABLED;
                }
                break;
                default:
                    break;
            }
        }
        try {
            // Written even when the trigger type is null or unmatched. In that case the GpioStart
            // is left as constructed, and exceptions other than OperationFailureException are
            // swallowed without logging.
            ngeApi.NGE_setParam((short) -12285,gpioStart);
        } catch (OperationFailureException ex) {
           LOGGER.log(Level.WARNING, "Failed to start trigger condition.Error: " + ex.getResults().toString());
        }
        catch (Exception ex)
        {

        }
        return retValue;
    }

    private RFIDResults UpdateAntennaConfig(short antennaID,short invparam,INVENTORY_STATE targetInventoryState,int selectOpsBitMask,long accessOpsBitMask, int numAntEnabled)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        ANTENNA_RF_CONFIG antennaRfConfig = new ANTENNA_RF_CONFIG();

        retValue = rfidGlobalData.GetAntennaRfConfig(antennaID, antennaRfConfig);
        // The values below are read from the shared global config, not from the local object
        // passed to GetAntennaRfConfig. They are read before the result is checked.
        antennaRfConfig = rfidGlobalData.rfidGlobalDataAntennaRFConfig;

        ANTENNA_STOP_TRIGGER_TYPE stopConditionType = antennaRfConfig.antennaStopTrigger
                .stopTriggerType;
        int stopConditionValue = antennaRfConfig.antennaStopTrigger.stopTriggerValue;
        if (retValue == RFIDResults.RFID_API_SUCCESS) {
            if (stopConditionType == ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS) {
                stopConditionType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS;
                // Seconds are converted to milliseconds, so 2 becomes 2000. The short cast at the
                // olio field keeps only the low 16 bits, so 40 s (40000) becomes -25536.
                stopConditionValue *= 1000;
            }
            // With one enabled antenna, any stop condition is replaced by a single attempt.
            if (numAntEnabled == 1) {
                stopConditionType = ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS;
                stopConditionValue = 1;
            }

            if ( targetInventoryState == INVENTORY_STATE.INVENTORY_STATE_AB_FLIP )
            {
                // Under AB flip, an odd attempt count is raised to the next even number. So the
                // single-antenna value of 1 becomes 2.
                if (( stopConditionType == ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS) && (( stopConditionValue % 2) != 0))
                    stopConditionValue = (short)(stopConditionValue + 1);

            }
            try {
                // antennaID is 1-based here. The OLIO slot is the mapped index offset from
                // BIN_PARAM_OLIO_PARAM_MIN.
                short olioIndex = rfidGlobalData.AntennaOlioMap[antennaID-1];
                OLIO_s olio = new OLIO_s();
                short paramIDX = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);


                olio.enabled  = 1;
                olio.virtTxAnt = antennaID;
                olio.virtRxAnt = antennaID;
                olio.stopCondType = stopConditionType.getValue();
                olio.stopCondValue = (short)(stopConditionValue);
                // The sent power is the transmit power index plus 100.
                olio.txPwr =(short) (antennaRfConfig.transmitPowerIndex + 100);
                olio.selectOpsBitMask= selectOpsBitMask;
                olio.invParamIdx  = invparam;
                olio.accessOpsBitMask = accessOpsBitMask;
                olio.LPIdx= getLPIndex((int)(antennaRfConfig.rfModeTableIndex));

                // Any write failure is swallowed. The method returns only the result of reading
                // the antenna config.
                ngeApi.NGE_setParam(paramIDX, olio);

            } catch (OperationFailureException ex) {
            }
            catch (Exception ex)
            {
            }
        } else {
            // Fallback OLIO settings when the antenna configuration could not be read
            try {
                short olioIndex = rfidGlobalData.AntennaOlioMap[antennaID-1];
                OLIO_s olio = new OLIO_s();
                short paramIDX = (short) (Params.BIN_PARAM_OLIO_PARAM_MIN + olioIndex);

                olio.enabled  = 1;
                // Unlike the normal path, the virtual antennas here are the OLIO index, not
                // antennaID.
                olio.virtTxAnt = olioIndex;
                olio.virtRxAnt = olioIndex;
                olio.stopCondType = 2;
                olio.stopCondValue =(short) 100;
                olio.txPwr = 270;
                olio.selectOpsBitMask= selectOpsBitMask;
                olio.invParamIdx  = invparam;
                olio.accessOpsBitMask = accessOpsBitMask;
                olio.LPIdx= 908;

                ngeApi.NGE_setParam(paramIDX, olio);

            } catch (OperationFailureException ex) {
            }
            catch (Exception ex)
            {
            }
        }

        return retValue;
    }

    private short getLPIndex(int rfModeIndex)
    {
        // Only the first RF mode table is consulted. Its mode identifier is 1-based into
        // ngeLinkProfileData.
        RFModeTable entryInfo = (RFModeTable) rfidGlobalData.readerCapabilities.RFModes.m_RFModeTables.get(0);
        RFModeTableEntry pRFModeTableEntry = entryInfo.getRFModeTableEntryInfo(rfModeIndex);
        int link = pRFModeTableEntry.getModeIdentifer();
        LINK_PROFILE_DATA lnk = ngeLinkProfileData[link-1];
        return lnk.radioLPStartId;
    }
    public short UpdateConfigQueryParams(short antennaID,Antennas.SingulationControl singulationControl)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        // The inventory parameter slot equals antennaID. It is returned so the caller can
        // reference the same slot in the OLIO entry.
        short invparam = antennaID;
         if(singulationControl != null)
        {
            INVENTORY_OP_s inventoryOP = new INVENTORY_OP_s();
            inventoryOP.enable = 1;
            inventoryOP.protocol = 1;

            inventoryOP.cg_info.session = (byte)singulationControl.getSession().getValue();
             if(singulationControl.Action.isPerformStateAwareSingulationActionSet())
             {
                 // SL flag values map in reverse: 0 to sel 3, 1 to sel 2, 2 to sel 1. Any other
                 // value leaves sel at its default.
                 if(singulationControl.Action.getSLFlag().getValue() == 0)
                 {
                     inventoryOP.cg_info.sel = 3;
                 }
                 else if(singulationControl.Action.getSLFlag().getValue() == 1)
                 {
                     inventoryOP.cg_info.sel = 2;
                 }
                 else if(singulationControl.Action.getSLFlag().getValue() == 2)
                 {
                     inventoryOP.cg_info.sel = 1;
                 }

                 inventoryOP.cg_info.target = (byte)singulationControl.Action.getInventoryState().getValue();
             }
             else
                 {
                     // While setTargetFromFilter is true, as it is initially, target 0 and sel 1
                     // are always used, whatever the session.
                     if(setTargetFromFilter)
                     {
                         //Based on Filter
                         inventoryOP.cg_info.target = 0;
                         inventoryOP.cg_info.sel = 1;
                     }
                     else if(singulationControl.getSession() == SESSION.SESSION_S0)
                     {
                         inventoryOP.cg_info.target = 2;
                         inventoryOP.cg_info.sel = 1;
                     }
                     else
                     {
                         inventoryOP.cg_info.target = 0;
                         inventoryOP.cg_info.sel = 1;
                     }
                 }

            inventoryOP.cg_info.initQ = (byte) TagCount2QValue(singulationControl.getTagPopulation());
            try {
                short paramIDX = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invparam);
                ngeApi.NGE_setParam(paramIDX,inventoryOP);
            }
            catch (OperationFailureException ex) {

            }
            catch (Exception ex) {

            }
        }
        else
        {
            {
                try {
                    INVENTORY_OP_s inventoryOP = new INVENTORY_OP_s();
                    inventoryOP.enable = 1;
                    inventoryOP.protocol = 1;

                    inventoryOP.cg_info.sel = 1;
                    inventoryOP.cg_info.session = 0;
                    inventoryOP.cg_info.target = 2;
                    // With no singulation control, these defaults are used: session 0, target 2,
                    // sel 1, initial Q 12.
                    inventoryOP.cg_info.initQ = 0x0c;
                    short paramIDX = (short) (Params.BIN_PARAM_INV_PARAM_MIN + antennaID);

                    ngeApi.NGE_setParam(paramIDX,inventoryOP);
                }
                catch (OperationFailureException ex) {
                }
                catch (Exception ex) {

                }
            }
        }
        return invparam;
    }
    public RFIDResults UpdateConfigQueryParamsFromCsp(short antennaID,Antennas.SingulationControl singulationControl)
    {
        RFIDResults retValue = RFIDResults.RFID_API_SUCCESS;
        short invparam = antennaID;
        if(singulationControl != null)
        {
            INVENTORY_OP_s inventoryOP = new INVENTORY_OP_s();
            inventoryOP.enable = 1;
            inventoryOP.protocol = 1;

            inventoryOP.cg_info.session = (byte)singulationControl.getSession().getValue();
            // Unlike UpdateConfigQueryParams, the state-aware action is applied without checking
            // whether it is set. A null control writes nothing and still returns success.
            if(singulationControl.Action.getSLFlag().getValue() == 0)
            {
                inventoryOP.cg_info.sel = 3;
            }
            else if(singulationControl.Action.getSLFlag().getValue() == 1)
            {
                inventoryOP.cg_info.sel = 2;
            }
            else if(singulationControl.Action.getSLFlag().getValue() == 2)
            {
                inventoryOP.cg_info.sel = 1;
            }

            inventoryOP.cg_info.target = (byte)singulationControl.Action.getInventoryState().getValue();
            inventoryOP.cg_info.initQ = (byte) TagCount2QValue(singulationControl.getTagPopulation());
            try {
                short paramIDX = (short) (Params.BIN_PARAM_INV_PARAM_MIN + invparam);
                ngeApi.NGE_setParam(paramIDX,inventoryOP);
                LOGGER.log(Level.INFO, "UpdateConfigQueryParams sucess:");
            }
            catch (OperationFailureException ex) {
                // Failures are turned into result codes here instead of being ignored.
                retValue = RFIDResults.RFID_API_UNKNOWN_ERROR;
            }
            catch (Exception ex) {
                    retValue = RFIDResults.RFID_API_PARAM_ERROR;
            }
        }
        return retValue;
    }

    // Index of the highest set bit of the tag count (integer log2), used as the initial Q value
    private byte TagCount2QValue(int n) {
        // For n of 1 or more this gives floor(log2 n): 100 gives 6 and 256 gives 8. Zero gives 0.
        // A negative n gives 31, since its sign bit passes every mask.
        if (n == 1)
            return 0;
        int r = 0;
        if ((n & 0xffff0000) != 0) {
            n = n >> 16;
            r = r + 16;
        }
        if ((n & 0xff00) != 0) {
            n = n >> 8;
            r = r + 8;
        }
        if ((n & 0xf0) != 0) {
            n = n >> 4;
            r = r + 4;
        }
        if ((n & 0xc) != 0) {
            n = n >> 2;
            r = r + 2;
        }
        if ((n & 0x2) != 0) {
            r = r + 1;
        }
        return (byte) r;
    }

    public String convertByteToHexadecimal(byte[] byteArray)
    {
        String hex = "";
        // Iterating through each byte in the array
        for (byte i : byteArray) {
            // %X does not zero-pad, so 0x0A gives "A". This makes {0x0A, 0x01} and {0xA1} both
            // give "A1". A negative byte prints as its unsigned value, so -1 gives "FF". An empty
            // array gives "".
            hex += String.format("%X", i);
        }
        return hex;
    }
}
