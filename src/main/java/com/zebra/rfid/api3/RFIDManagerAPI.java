/*
 * Turns text management commands into calls on one RFID reader and reports results as text lines
 * on a shared static queue. A process-wide instance comes from getRFIDManagerAPI, and initialize
 * must first find a reader by probing transports. After that, connect or Connect opens it, and the
 * other methods use that reader. Write parses a command string and stores the parsed settings in
 * instance fields that persist between commands. It then hands them to SetAntennaConfig or
 * SetQueryParams, which push an OK or Error line to MgmtData. Callers collect replies with
 * ReadData, which blocks until a line is queued, so a ReadData issued after a call that queues
 * nothing waits for some later reply. Connection outcomes are reported separately as local
 * broadcasts.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class RFIDManagerAPI {
    private static final String TAG = "RFIDManagerAPI";

    /**
     * Reader picked by initialize; it stays as it was when no transport lists a reader, and
     * methods that use a null reader then hit a NullPointerException, which only some of them
     * catch.
     */
    private RFIDReader rfidReader;

    /**
     * Shared reply queue, static so every caller reads from the same place. Commands push one
     * line here, also on failure, so a ReadData caller waiting on one is answered; the factory
     * reset is the exception and pushes nothing.
     */
    protected static BlockingQueue<String> MgmtData = new LinkedBlockingDeque<>();

    /**
     * Lazily created single instance handed out by getRFIDManagerAPI.
     */
    private static RFIDManagerAPI mRfidManagerAPI = null;

    String region = "";
    boolean isHoppingEnabled = true;
    String[] enabledChannels;
    /**
     * Written by the antenna branch of Write and kept between commands, so a
     * setantennaconfiguration that omits a setting resends its previous value, 0 before any was
     * given.
     */
    int transitPower=0;
    int linkProfileIndex=0;
    long tari=0;
    /**
     * Written by the query branch of Write and kept between commands in the same way as the
     * antenna settings above.
     */
    int querySelect=0;
    int session=0;
    int invState=0;
    boolean isTemp = false;
    boolean isBattery = false;
    boolean isPower= false;
    /**
     * Replaced by the reader's available antennas whenever SetAntennaConfig or SetQueryParams
     * runs.
     */
    protected short[] antennaList = new short[]{0x1};
    /**
     * Compared, times ten, with the reader's transmit power table in SetAntennaConfig: antenna 1
     * uses powerAnt1 and any other index uses powerAnt2, so 240 is looked for as 2400.
     */
    int powerAnt1=240;
    int powerAnt2=240;
    /**
     * Handle passed to API3Wrapper.SetFrequencySetting by setFrequencySetting.
     */
    int m_hReaderManagementHandle=0;


    private Readers readers;
    /**
     * Return codes of the int methods: 0 on success, -1 when a precondition or a reader result
     * fails, 1 when a reader call throws.
     */
    public static final int SUCCESS=0;
    public static final int ERROR=-1;
    public static final int EXCEPTION=1;
    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static RFIDManagerAPI getRFIDManagerAPI() {
        if (mRfidManagerAPI == null)
            mRfidManagerAPI = new RFIDManagerAPI();
        return mRfidManagerAPI;
    }

    /**
     * Keeps the first reader of the first transport that lists one. On two product models all
     * transports are queried at once; on other devices USB, Bluetooth, service serial and RE
     * serial are tried in turn, replacing the readers field each time.
     */
    public void initialize(Context mContext, ENUM_TRANSPORT connectionType) throws InvalidUsageException {
        Log.d(TAG, "Fetching Readers");
        if (Build.PRODUCT.equals("TC27R") || Build.PRODUCT.equals("TC22R")) {
            readers = new Readers(mContext, ENUM_TRANSPORT.ALL);
            ArrayList<ReaderDevice> readersNameList = readers.GetAvailableRFIDReaderList();
            if (readersNameList != null && readersNameList.size() > 0)
                rfidReader = readersNameList.get(0).getRFIDReader();
        }
        else {
            //USB, then Bluetooth, then serial, then RE serial
            readers = new Readers(mContext, ENUM_TRANSPORT.SERVICE_USB);
            ArrayList<ReaderDevice> readersNameList = readers.GetAvailableRFIDReaderList();
            if (readersNameList != null && readersNameList.size() > 0)
                rfidReader = readersNameList.get(0).getRFIDReader();
            // The next transport is tried only when the previous list is non-null and empty; a
            // null list stops the fallback and leaves rfidReader unchanged.
            if (readersNameList != null && readersNameList.size() == 0) {
                readers = new Readers(mContext, ENUM_TRANSPORT.BLUETOOTH);
                readersNameList = readers.GetAvailableRFIDReaderList();
                if (readersNameList != null && readersNameList.size() > 0)
                    rfidReader = readersNameList.get(0).getRFIDReader();
            }
            if (readersNameList != null && readersNameList.size() == 0) {
                readers = new Readers(mContext, ENUM_TRANSPORT.SERVICE_SERIAL);
                readersNameList = readers.GetAvailableRFIDReaderList();
                if (readersNameList != null && readersNameList.size() > 0)
                    rfidReader = readersNameList.get(0).getRFIDReader();
            }
            if (readersNameList != null && readersNameList.size() == 0) {
                readers = new Readers(mContext, ENUM_TRANSPORT.RE_SERIAL);
                readersNameList = readers.GetAvailableRFIDReaderList();
                if (readersNameList != null && readersNameList.size() > 0)
                    rfidReader = readersNameList.get(0).getRFIDReader();
            }
        }
    }

    /**
     * Opens the reader through cspConnect and then PostConnectReaderUpdate, and returns true only
     * if the reader then reports itself connected. A failure broadcast is sent only when one of
     * these calls throws, and the exception is then rethrown. A success or a false result sends
     * nothing, unlike Connect, which broadcasts both outcomes.
     */
    public boolean connect() throws InvalidUsageException, OperationFailureException {

            boolean connectStatus = false;
            try {
                Log.d(TAG, "Connecting to reader");
                rfidReader.cspConnect();
                rfidReader.PostConnectReaderUpdate();
                if (rfidReader.isConnected()) {
                    Log.d(TAG, "connected to reader");
                    connectStatus = true;
                }
            } catch (InvalidUsageException | OperationFailureException e) {
                sendBroadCast(connectStatus);
                throw e;
            }

            return connectStatus;
    }
    /**
     * Publishes on the local broadcast manager bound to Readers.m_scontext: action
     * status_ReaderConnected on success, status_ReaderConnectFail otherwise, each with a fixed
     * device-name extra.
     */
    private void sendBroadCast(boolean status)
    {
        Log.i(TAG ,"Connect Status = " + status);
        Intent intentConnect = new Intent("status_ReaderConnected");
        if(!status)
        {
            intentConnect.setAction("status_ReaderConnectFail");
        }
        intentConnect.putExtra(Constants.EXTRA_DEVICE,"RFD2000");
        LocalBroadcastManager.getInstance(com.zebra.rfid.api3.Readers.m_scontext).sendBroadcast(intentConnect);
    }

    /**
     * Dispatches a command by substring, testing the branches in the order written and running
     * only the first that matches. Any command containing gr is only logged, and the device
     * status, version and capabilities requests are also only logged. None of these branches
     * queues a reply or calls GetDeviceInfo, GetVersion or GetCapabilities.
     */
    public void Write(String cmd){

        Log.d(TAG,cmd);
        if(cmd.contains("gr"))
        {
            Log.d(TAG,cmd);
        }else if (cmd.contains(".gd ") || cmd.contains("getdevicestatus"))
        {
            Log.d(TAG,"get device status requested");
        }else if(cmd.contains(".gv ") || cmd.contains("getversion"))
        {
            Log.d(TAG,"get version requested");
        }
        else if (cmd.contains(".gc ") || cmd.contains("getcapabilities"))
        {
            Log.d(TAG,"geting capabilites requested");
        }
        else if (cmd.contains("restorefactorydefaults"))
        {
            Log.d(TAG,"resetting reader");
            // The result code of this reset, and of ResetReader below, is dropped and no reply is
            // queued, so a caller waiting in ReadData is not answered by these commands.
            ResetReaderToFactoryDefaults();
        }
        else if(cmd.contains("reset"))
        {
            ResetReader();
        }else if(cmd.contains("sg") || cmd.contains("setregulatory"))
        {

        }else if(cmd.contains("setantennaconfiguration"))
        {
            Log.d(TAG,"setting antenna config");
            // Tokens come from splitting on single spaces, so each value must be the token right
            // after its flag. Example: setantennaconfiguration .p 270 .ta 6250 sets transitPower
            // to 270 and tari to 6250. linkProfileIndex keeps its previous value because neither
            // of its flags appears.
            String[] parseQueryString = cmd.split(" ");

            if(cmd.contains(".p") || cmd.contains(".power")){

                String val = "";
                // These loops do not break, so when several tokens match, the value after the last
                // one is used; a token that merely contains power also counts.
                for(int i=0;i<parseQueryString.length;i++){

                    if(".p".equals(parseQueryString[i].trim()) || ".power".equals(parseQueryString[i].trim()) || parseQueryString[i].trim().contains("power")){
                        val = parseQueryString[i+1].trim();
                    }
                }
                // When the flag test passed only through a substring and no token matched, val is
                // still empty and parseInt throws NumberFormatException, which leaves Write
                // uncaught.
                transitPower = Integer.parseInt(val);
            }


            if(cmd.contains(".lx") || cmd.contains(".linkprofileindex")){

                String val = "";
                for(int i=0;i<parseQueryString.length;i++){

                    if(".lx".equals(parseQueryString[i].trim()) || ".linkprofileindex".equals(parseQueryString[i].trim()) || parseQueryString[i].trim().contains("linkprofileindex")){
                        val = parseQueryString[i+1].trim();
                    }
                }
                linkProfileIndex = Integer.parseInt(val);
            }

            // This test needs a space after the flag, so a tari flag that is the last token of the
            // command is not seen and tari keeps its previous value.
            if(cmd.contains(".ta ") || cmd.contains(".tari ")){

                String val = "";
                for(int i=0;i<parseQueryString.length;i++){

                    if(".ta".equals(parseQueryString[i].trim()) || ".tari".equals(parseQueryString[i].trim()) || parseQueryString[i].trim().contains("tari")){
                        val = parseQueryString[i+1].trim();
                    }
                }
                tari = Long.parseLong(val);
            }

            Log.d(TAG,"API call to set antenna config");
            // All three values are sent together, including any carried over from earlier
            // commands.
            SetAntennaConfig(transitPower,tari,linkProfileIndex);

        }
        else if(cmd.contains("qp ") || cmd.contains("setqueryparams")){
            Log.d(TAG,"setting query params-3.0.0.5");
            // Each query setting is taken from the first matching token, since these loops break.
            // Example: setqueryparams .e 2 .i 1 .j 0 sets querySelect to 2, session to 1 and
            // invState to 0; any omitted setting keeps its previous value.
            String[] parseQueryString = cmd.split(" ");
            Log.d(TAG,"setting query params-New-2");

            if(cmd.contains(".e") || cmd.contains(".queryselect")){
                Log.d(TAG,"setting query params-New-3");
                String val = "";
                Log.d(TAG,"length->"+parseQueryString.length);
                for(int i=0;i<parseQueryString.length;i++){
                    Log.d("parseQueryString: ", parseQueryString[i]);

                    if(".e".equals(parseQueryString[i].trim()) || ".queryselect".equals(parseQueryString[i].trim()) || parseQueryString[i].trim().contains("queryselect")){
                        Log.d("queryselect: ", parseQueryString[i+1]);
                        val = parseQueryString[i+1];
                        break;
                    }
                }
                querySelect = Integer.parseInt(val);
            }

            Log.d(TAG,"setting query params-New-4");
            if(cmd.contains(".i") || cmd.contains(".querysession")){

                String val = "";
                for(int i=0;i<parseQueryString.length;i++){
                    Log.d("parseQueryString: ", parseQueryString[i]);

                    // The short session flag is compared without trimming, unlike the other flags.
                    if(".i".equals(parseQueryString[i]) || ".querysession".equals(parseQueryString[i].trim()) || parseQueryString[i].trim().contains("querysession")){
                        Log.d("querysession: ", parseQueryString[i+1]);
                        val = parseQueryString[i+1];
                        break;
                    }
                }
                session = Integer.parseInt(val);
            }

            Log.d(TAG,"setting query params-New-5");
            if(cmd.contains(".j") || cmd.contains(".querytarget")){

                String val = "";
                for(int i=0;i<parseQueryString.length;i++){
                    Log.d("parseQueryString: ", parseQueryString[i]);

                    if(".j".equals(parseQueryString[i].trim()) || ".querytarget".equals(parseQueryString[i].trim()) || parseQueryString[i].trim().contains("querytarget")){
                        val = parseQueryString[i+1];
                        Log.d("querytarget: ", parseQueryString[i+1]);
                        break;
                    }
                    Log.d("querytarget: ", "1");
                }
                Log.d("querytarget: ", val);
                // A 0 is taken directly, and any other value goes through parseInt, so an empty
                // val throws NumberFormatException here.
                invState  = ("0".equals(val.trim()))?0:Integer.parseInt(val.trim());
                Log.d("querytarget: ", "3");
            }

            Log.d(TAG,"API call to set query params");
            SetQueryParams(session,invState,querySelect);

        }

    }

    /**
     * Applies the same power index, tari and link profile to every available antenna. An error
     * reply is pushed to MgmtData if any reader call throws, and an antenna set before the failure
     * keeps its new values.
     */
    public void SetAntennaConfig(int transmitPowerVal, long tari, int linkProfileIndex) {
        try {
            Log.d(TAG,"setting antenna config method");
            // The antenna list is fetched from the reader again on every call, not taken from
            // earlier settings.
            antennaList = rfidReader.Config.Antennas.getAvailableAntennas();
            int matchpower;
            for (short antennaIndex : antennaList) {

                //Determine if current antenna can be set
                boolean antennaCanBeConfigured = false;
                for (short availableAntenna : rfidReader.Config.Antennas.getAvailableAntennas()) {
                    if (availableAntenna == antennaIndex) {
                        antennaCanBeConfigured = true;
                        break;
                    }
                }
                if (antennaCanBeConfigured) {
                    //get matching power values
                    matchpower = -1;
                    boolean matchfound = false;
                    for (int pwr = 0; pwr < rfidReader.ReaderCapabilities.getTransmitPowerLevelValues().length; pwr++) {

                        if (rfidReader.ReaderCapabilities.getTransmitPowerLevelValues()[pwr] == ((antennaIndex == 1 ? powerAnt1 * 10 : powerAnt2 * 10))) {
                            matchpower = pwr;
                            matchfound = true;
                            break;
                        }
                    }

                    //Get existing antenna config
                    Antennas.AntennaRfConfig config = rfidReader.Config.Antennas.getAntennaRfConfig(antennaIndex);
                    // transmitPowerVal is stored as given as the power index, the same for every
                    // antenna.
                    config.setTransmitPowerIndex(transmitPowerVal);
                    config.setrfModeTableIndex(linkProfileIndex);
                    config.setTari(tari);
                    Log.d(TAG,"set antenna config API called");
                    //Set antenna configuration
                    rfidReader.Config.Antennas.setAntennaRfConfig(antennaIndex, config);
                    Log.d(TAG,"setting antenna config successfully completed");
                } else continue;
            }
            MgmtData.add("Command: setantennaconfiguration,Status:OK");
        } catch (InvalidUsageException | OperationFailureException e) {
            Log.d(TAG,"Error in setting antenna config");
            MgmtData.add("Command: setantennaconfiguration,Status:Error");
        }

    }

    /**
     * Rewrites the singulation control of each available antenna with the given session, the
     * inventory state and an SL flag derived from querySelect. It then queues one OK line, or one
     * Error line if a reader call throws; antennas updated before a failure keep their new
     * settings.
     */
    public void SetQueryParams(int session,int invState,int querySelect) {
        //Set Singulation control

        try {
            Log.d(TAG,"setting query params entered");
            antennaList = rfidReader.Config.Antennas.getAvailableAntennas();
            Log.d(TAG,Integer.toString(antennaList.length));
            for (short antennaIndex : antennaList) {
                Log.d(TAG,":AntID-"+Integer.toString(antennaIndex));

                //Get existing singulation control
                Log.d(TAG,"get singulation control");

                Antennas.SingulationControl s1_singulationControl = rfidReader.Config.Antennas.getSingulationControl(antennaIndex);
                Log.d(TAG,"SS "+	s1_singulationControl.getSession().getValue());
                Log.d(TAG,"invs "+	s1_singulationControl.Action.getInventoryState().getValue());
                Log.d(TAG,"Slt"+	s1_singulationControl.Action.getSLFlag().getValue());
                Log.d(TAG,"pop"+	Integer.toString(s1_singulationControl.getTagPopulation()));

                //Set updated singulation control
                s1_singulationControl.setSession(SESSION.GetSession(session));
                s1_singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(invState));

                //Map the query select value to an SL flag
                int slFlag = querySelect;
                // Query select 0 or 1 maps to SL flag 2, 2 maps to 1, 3 maps to 0, and any other
                // value passes through unchanged; for example querySelect 2 yields
                // SL_FLAG.GetSLFlag(1).
                if (querySelect == 0 || querySelect == 1) slFlag = 2;
                else if (querySelect == 2) slFlag = 1;
                else if (querySelect == 3) slFlag = 0;
                s1_singulationControl.Action.setSLFlag(SL_FLAG.GetSLFlag(slFlag));

                // The tag population is written back unchanged, so the set call carries the
                // reader's existing value.
                s1_singulationControl.setTagPopulation(s1_singulationControl.getTagPopulation());

                rfidReader.Config.Antennas.setSingulationControl(antennaIndex, s1_singulationControl);
            }
            MgmtData.add("Command: setqueryparams,Status:OK");
        }  catch (InvalidUsageException | OperationFailureException e) {
            Log.d(TAG,"Error in setting singulation control - query params");
            MgmtData.add("Command: setqueryparams,Status:Error");
        }

    }

    /**
     * Returns ERROR without calling the reader when the transport wrapper is not connected,
     * EXCEPTION if the reset throws, and SUCCESS otherwise.
     */
    public int ResetReaderToFactoryDefaults() {
        if (!API3TransportWrapper.isConnected()) {
            return ERROR;
        }
        int result = SUCCESS;
        {
            try {
                Log.d(TAG,"ResetReader - reset factory defaults");
                rfidReader.Config.resetFactoryDefaults();
                Log.d(TAG,"ResetReader call completed - reset factory defaults completed");
            } catch (InvalidUsageException | OperationFailureException e) {
                result = EXCEPTION;
            }
        }
        return result;
    }

    /**
     * Uses the same checks and result codes as the factory reset, but calls the reader's reset
     * action; it also queues no reply.
     */
    public int ResetReader()
    {
        if (!API3TransportWrapper.isConnected()) {
            return ERROR;
        }
        int result = SUCCESS;
        {
            try {
                rfidReader.Actions.reset();
            } catch (InvalidUsageException | OperationFailureException e) {
                result = EXCEPTION;
            }
        }
        return result;
    }

    /**
     * Blocks until a reply line is available and removes it; lines come out in the order they were
     * added and are shared by every caller. Returns null if the waiting thread is interrupted.
     */
    public String ReadData() {
        String data = null;
        try {
            data = MgmtData.take();
        } catch (InterruptedException e) {
            data = null;
        }
        return data;
    }

    /**
     * Runs FirmwareUpdate and queues one reply: Status:0 when it reports success, Status:1 when it
     * reports failure or anything throws. A null sdCard or factoryDefaults fails unboxing inside
     * the try, so it also yields Status:1.
     */
    public boolean doFirmwareUpdate(String zipFile, Boolean sdCard, Boolean factoryDefaults) {
        String response;
        boolean result = false;
        try {
            Log.e(TAG,"Call to firmware update api");
            if (FirmwareUpdate(zipFile, sdCard, factoryDefaults)) {
                response ="Command:updatefirmware,Status:0";
                result = true;
            } else {
                response ="Command:updatefirmware,Status:1";
            }
            Log.e(TAG,"firmware update done");
            MgmtData.add(response);
        } catch (Exception e) {
            response ="Command:updatefirmware,Status:1";
            MgmtData.add(response);
            Log.e(TAG, "Firmware Update failed due to the following error: "+e);
        }
        return result;
    }

    /**
     * Returns true only if the reader is connected and the update reaches 100 percent before the
     * deadline; a reader that is not connected, a failed update or a timeout all return false.
     */
    public boolean FirmwareUpdate(String path, boolean recovery, boolean resetFactoryDefaults) {
        boolean status = false;
        Log.e(TAG,"fw update path-"+path+", resetFactoryDefaults="+resetFactoryDefaults);

        if (rfidReader.isConnected()) {
            try {
                SoftwareUpdateInfo updateInfo = new SoftwareUpdateInfo(path, null, null, resetFactoryDefaults);
                Log.e(TAG,"begin fw update");
                SoftwareUpdate mUpdate = new SoftwareUpdate();
                mUpdate.Update(updateInfo);
                // The update runs in the background: its status reads as in progress until it
                // ends, and as an error when it failed. It is waited for up to ten minutes.
                long deadline = System.currentTimeMillis() + 600000;
                while (!status && System.currentTimeMillis() < deadline) {
                    try {
                        status = mUpdate.getUpdateStatus().getPercentage() >= 100;
                    } catch (OperationFailureException e) {
                        // Only the in-progress result is retried, after a 200 ms pause. Any other
                        // result is rethrown to the outer catch, which logs it and ends the wait
                        // with status false.
                        if (e.getResults() != RFIDResults.RFID_OPERATION_IN_PROGRESS)
                            throw e;
                        Thread.sleep(200);
                    }
                }
            } catch (Exception e1) {
                Log.d(TAG,"Update failed " + e1.getMessage());
            }
        }
        return status;
    }
    /**
     * Returns ERROR when the reader is not connected and EXCEPTION when a NullPointerException
     * escapes, as happens when initialize set no reader; otherwise it returns the result of
     * SetRegulatory.
     */
    public int configureActiveRegionAndFrequencies(String region, boolean isHoppingEnabled, String[] channelsToEnable){
        try {
            Log.e(TAG,"Setting regulatory call with rfidreader connection check");
            if(!rfidReader.isConnected()){
                Log.e(TAG,"failed to connect with reader");
                return ERROR;
            }
            Log.e(TAG,"Set frequency");
            return SetRegulatory(region,isHoppingEnabled,channelsToEnable);

        }catch(NullPointerException ex){
            Log.e(TAG,"Failed to set region! "+ex.getMessage());
            return EXCEPTION;
        }
    }
    /**
     * Looks up the region key in RegionMapping.regionMap, keeps the first comma-separated entry as
     * the region code and searches the reader's supported regions for it. A key missing from the
     * map fails at the split and reaches the outer catch as EXCEPTION, while a code the reader
     * does not support returns ERROR.
     */
    private int SetRegulatory(String region1, boolean isHoppingEnabled,String[] channelsToEnable){
        Log.e("GTM","SetFrequency method");
        int result = SUCCESS;
        try {
            String[] regionNamesList = ((String) RegionMapping.regionMap.get(region1)).split(",");
            String regionName=regionNamesList[0];
            RegionInfo CommSTDconfig = null;
            for (RegionInfo regionInfo: rfidReader.ReaderCapabilities.SupportedRegions.m_SupportedRegions) {
                if (regionInfo.getRegionCode().equals(regionName)) {
                    CommSTDconfig = regionInfo;
                    break;
                }
            }
            if (CommSTDconfig == null) {
                return ERROR;
            }
            else {
                //hopping is configurable, requested and channels are given
                if (CommSTDconfig.isHoppingConfigurable() && (isHoppingEnabled==true) && channelsToEnable!=null) {
                    Log.d(TAG,"Index Channel");
                    //Print channels supported by the current region
                    for (int i = 0; i < CommSTDconfig.getSupportedChannels().length; i++) {
                        System.out.println((i + 1) + " " + CommSTDconfig.getSupportedChannels()[i]);
                    }
                    if (channelsToEnable.length == 0) {
                        Log.d(TAG,"Channels Not Available to set");
                        return ERROR;
                    }
                    // All indices are parsed before the region is activated, so an empty array or
                    // a non-numeric entry returns ERROR with the active region unchanged. For
                    // example {"1","4"} becomes [1, 4].
                    int[] channelList1 = new int[channelsToEnable.length];
                    //Parse user input channel indices
                    int j = 0;
                    int i = 0;
                    for (String cIndex : channelsToEnable) {
                        if (i == 0)
                            Log.d(TAG,"Selected Channel index(s)" + cIndex);
                        else
                            Log.d(TAG,"," + cIndex);
                        i++;
                        try {
                            channelList1[j++] = Integer.parseInt(cIndex);
                        } catch (Exception e1) {
                            Log.d(TAG,"Channels list from Stage now is Invalid - " + e1.getMessage());
                            return ERROR;

                        }
                    }
                    //Activate region and set channels

                    result = setActiveRegion(regionName,CommSTDconfig.getName());
                    if (result == SUCCESS) {
                        Log.d(TAG,"Region activated successful.Setting Channel(s).");
                        // The array is non-empty at this point, so hoppingOn is true.
                        boolean hoppingOn = channelList1.length > 0;
                        result =	setFrequencySetting(hoppingOn,channelList1);
                    }
                }
                //otherwise only activate the region
                else
                {
                    result = setActiveRegion(regionName,CommSTDconfig.getName());
                    Log.d(TAG,"Region activated successful.Setting Channel(s).");
                }
            }
        }catch (Exception ex) {
            System.out.println("Failed to set region!");
            result=EXCEPTION;
        }

        Log.e("GTM","Regulatory Config Update via CSP -> "+result);
        return result;
    }

    /**
     * Opens the reader with its plain connect call and broadcasts the outcome either way; a
     * failure is not passed on to the caller.
     */
    public void Connect(String clientId) {
        boolean status = true;
        try {
            Log.e(TAG,"Connect to reader");

            rfidReader.connect();
        } catch (InvalidUsageException | OperationFailureException e) {
            status = false;
        }
        sendBroadCast(status);
    }

    /**
     * Failures to disconnect are swallowed, so the caller gets no sign of them.
     */
    public void Disconnect() {
        try {
            Log.e(TAG,"reader disconnect");
            rfidReader.disconnect();
        } catch(InvalidUsageException | OperationFailureException e) {

        }
    }

    public void deInit() {
        Disconnect();
    }

    /**
     * Closes the transport wrapper, not the reader connection that deInit closes.
     */
    public void deInitTransportLayer() {
        API3TransportWrapper.Disconnect();
    }

    /**
     * Returns ERROR if either name is null or empty or the wrapper result is not RFID_API_SUCCESS,
     * and SUCCESS otherwise; exceptions from the wrapper pass to the caller.
     */
    public int setActiveRegion(String regnMatchIndex,String StandardName) throws InvalidUsageException, OperationFailureException {
        if(TextUtils.isEmpty(regnMatchIndex)){
            return ERROR;
        }
        if(TextUtils.isEmpty(StandardName)){
            return ERROR;
        }
        Log.e("GTM","Selected Region -> "+regnMatchIndex +", "+StandardName);
        RFIDResults result = API3Wrapper.SetActiveRegion(regnMatchIndex,StandardName);
        if (RFIDResults.RFID_API_SUCCESS != result) {
            return ERROR;
        }
        return SUCCESS;
    }


    //enables hopping on the given channel indices; fails when hopping is off
    public int setFrequencySetting(boolean enableFrequencyHopping,int channelIdx[]) throws InvalidUsageException, OperationFailureException {
        if (enableFrequencyHopping == false) {
            return ERROR;
        }
        else{

            // Hopping is always requested as on here, together with the management handle field.
            RFIDResults result = API3Wrapper.SetFrequencySetting(m_hReaderManagementHandle,true,channelIdx);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                return ERROR;
            }
            return SUCCESS;
        }
    }

    /**
     * Reads battery statistics and queues one three-line reply with battery, power and temperature
     * notifications, or an Error line if the read throws. Charging is true only when the state
     * equals charging, ignoring case; a null or empty state counts as not charging. For example,
     * 80 percent while charging gives Level:80% ,Charging:true.
     */
    public void GetDeviceInfo(){
        try {
            BatteryStatistics mBatteryStats = rfidReader.Config.getBatteryStats();
            boolean charging = false;
            if(!TextUtils.isEmpty(mBatteryStats.getCurrentState())){
                charging = ("charging".equalsIgnoreCase(mBatteryStats.getCurrentState()))?true:false;
            }
            String resp = "Notification:BatteryEvent,Cause:User Request,Level:"+ mBatteryStats.getPercentage()+"% ,Charging:"+charging+"\n";
            resp = resp +"Notification:PowerEvent,Cause:User Request,Voltage:"+mBatteryStats.getVoltage()+",Current:NA,Power:NA\n";
            resp = resp +"Notification:TemperatureEvent,Cause:User Request,STM32 Temp:-1,Radio PA Temp:"+mBatteryStats.getTemperature()+"\u00B0C";

            MgmtData.add(resp);
        } catch (OperationFailureException | InvalidUsageException e) {
            MgmtData.add("Command:getdevicestatus ,Status:Error");
        }
    }

    /**
     * Queues one reply with the reader's version and model name among fixed NA rows; the Device
     * field is left empty. An Error line is queued instead if a reader call throws.
     */
    public void GetVersion() {
        try
        {
            String appVersion = rfidReader.versionInfo().getVersion();
            String resp = "Command:getversion ,Status:OK,Device:";
            resp = resp + ",Version:" + appVersion;
            resp = resp + "\n,,CRIMAN_DEVICE,NA";
            resp = resp + "\n,,BLUETOOTH,NA";
            resp = resp + "\n,,NGE," + "NA";
            resp = resp + "\n,,HARDWARE," + rfidReader.ReaderCapabilities.getModelName() + ",PRE+";
            resp = resp + "\n,,WIFI,SD9098" + "---NA";
            resp = resp + "\n";
            MgmtData.add(resp);
        } catch (InvalidUsageException | OperationFailureException e) {
            MgmtData.add("Command:getversion ,Status:Error");
        }
    }

    /**
     * Builds the capability reply from the reader's serial number, model name, prefilter count and
     * access-sequence limit, with fixed values in the other rows. Nothing is caught here, so a
     * failing reader call propagates and no reply is queued.
     */
    public void GetCapabilities() {
        String caps = "";
        Log.d(TAG,"Getting reader capabilities");
        caps ="Command:getcapabilities ,Status:OK,Name:,Value:";
        caps = caps+"\n,,SERIAL_NUMBER,"+rfidReader.ReaderCapabilities.getSerialNumber();
        caps = caps+"\n,,MODEL_NAME,"+rfidReader.ReaderCapabilities.getModelName();
        caps = caps+"\n,,MANUFACTURER_NAME,Zebra Tech Inc";
        caps = caps+"\n,,MANUFACTURING_DATE,NA";
        caps = caps+"\n,,SCANNER_NAME,NA";
        caps = caps+"\n,,ASCII_VERSION,NA";
        caps = caps+"\n,,SELECT_FILTERS,"+rfidReader.ReaderCapabilities.getMaxNumPreFilters();
        caps = caps+"\n,,MIN_POWER,0";
        // MAX_POWER is the last entry of the transmit power table; an empty table throws before
        // anything is queued.
        caps = caps+"\n,,MAX_POWER,"+rfidReader.ReaderCapabilities.getTransmitPowerLevelValues()[rfidReader.ReaderCapabilities.getTransmitPowerLevelValues().length-1];
        caps = caps+"\n,,POWER_STEPS,NA";
        caps = caps+"\n,,AIR_PROTOCOL_VERSION,NA";
        caps = caps+"\n,,MAX_ACCESS_SEQUENCE,"+rfidReader.ReaderCapabilities.getMaxNumOperationsInAccessSequence();
        caps = caps+"\n,,BD_ADDRESS,NA";
        caps = caps+"\n";

        MgmtData.add(caps);
    }
}
