package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_BatteryStats;
import com.zebra.ASCII_SDK.Command_ChargeTerminal;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_Status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

/**
 * Reader backend driven through blocking queues. Only the charge-terminal and battery-stats calls
 * send anything to the reader. Every other override reports RFID_READER_FUNCTION_UNSUPPORTED.
 */
class QueueReaderBackend extends ReaderBackend {

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
    private int responseTimeout = 6000;
    private int accessTimeout = 5000;
    private ReaderTransport transport;
    private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<Object> notificationQueue = new LinkedBlockingQueue<>();
    /**
     * Unlike the unbounded linked queues, this one is capped at 120000 entries. A put on it blocks
     * while it is full.
     */
    private BlockingQueue<ResponseMsg> responseQueue = new ArrayBlockingQueue<>(120000);
    private Integer pendingCount = null;

    private BATCH_MODE_EVENT batchModeEvent = null;
    private OPERATION_END_SUMMARY operationEndSummary = null;

    @Override
    public void handleTransportEvent(String eventName, String details) {
        LOGGER.log(Level.INFO, "NotificationsFromTransport: ",eventName + " " + details );
        // Only the "connected", "connection.failed" and "disconnected" names are matched. Any
        // other event name is logged and otherwise ignored.
        switch(eventName) {
            case "connected": break;
            // A failed connection is handled exactly like a disconnection.
            case "connection.failed": // fall-through
            case "disconnected":
                try {
                    // When eventQueue is null, none of the three puts happen, so messageQueue gets
                    // no reply either.
                    if(eventQueue!=null) {
                        // queue the disconnection event followed by its details
                        eventQueue.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                        // The details string must follow its event on the same queue. A consumer
                        // that takes the event type expects the next element to be its details.
                        eventQueue.put(details);
                        // A synthetic status reply, named READER_DISCONNECTION in both fields,
                        // goes onto messageQueue. A thread taking from that queue then receives an
                        // answer instead of waiting for a reply that will not come.
                        Response_Status messageReply = new Response_Status();
                        messageReply.command = "READER_DISCONNECTION";
                        messageReply.Status = "READER_DISCONNECTION";
                        messageQueue.put(messageReply);
                    }
                } catch (InterruptedException e) {
                    // If interrupted between puts, the queues hold only part of the sequence, for
                    // example the event type without its details or without the status reply.
                    LOGGER.log(Level.INFO,e.getMessage());
                } catch (NullPointerException e) {
                }
                break;

        }
    }

    @Override
    public RFIDResults setAccessTimeout(int connectionNumber, int timeout) {
        // The connection number is ignored. The timeouts apply to the whole backend.
        this.accessTimeout = timeout;
        // The response wait is kept 500 ms longer than the access timeout, so 5000 gives 5500. The
        // field defaults of 5000 and 6000 do not follow this rule until this method is called.
        this.responseTimeout = timeout + 500;
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults loginReader(int[] connectionID, LoginInfo loginInfo, READER_TYPE readerType) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setReaderParam(int connectionID, short selectedParameter) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringArrayParam(int connectionID, String[] strings, int[] availableCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringParam(int connectionID, String s) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setNamedString(int connectionID, String name) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringPairFlag(int connectionID, String boolString, String s, boolean b) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringPair(int connectionID, String s, String s1) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setStringArrayPair(int connectionID, String[] stringArrayPair, int[] availableCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setSystemTime(int connectionID, SYSTEMTIME systemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults getSystemTime(int connectionID, SYSTEMTIME systemTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setReaderInfo(int connectionID, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults getReaderInfo(int connectionID, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults clearBuffer(int connectionID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setCommunicationStandards(final int connectionID, String commonStandardName, ArrayList<CommunicationStandardInfo> commonStandardInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setRegionList(final int connectionID, ArrayList<String> names) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setStringPairValue(String name, String value) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setCommunicationStandard(int connectionID, CommunicationStandardInfo commonStandardInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setIntArrays(int connectionID, int[] array1, int[] array2) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setIntArrayWithIndex(int connectionID, int index, int[] parameters) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setLedInfo(int connectionID, LedInfo info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setCableLossCompensations(int connectionID, CableLossCompensation[] cableLossCompensations) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setCableLossCompensation(int connectionID, CableLossCompensation cableLossComp) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getOperationStatus(int connectionID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setServiceHealth(int connectionID, SERVICE_ID service, HEALTH_STATUS[] statuses, int[] availableCount) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setSystemInfo(int connectionID, SystemInfo systemInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setLlrpConfig(int connectionID, LLRPConnectionConfig params) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getLlrpConfig(int connectionID, LLRPConnectionConfig oldParams) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults getReaderStatistics(int connectionID, short secuity, ReaderStatistics stats) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setSoftwareUpdate(int connectionID, SoftwareUpdateInfo info) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setUpdateStatus(int connectionID, UpdateStatus updateStatus) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected RFIDResults setBooleanIntArray(int connectionID, boolean boolParam, int[] array) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults writeSpecificField(int connectionID, String memBankStr, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults getGpiStates(int connectionID, int port, boolean[] state, GPI_PORT_STATE[] state2) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setGpiStates(int connectionID, int port, boolean[] state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setGpiPort(int connectionID, int port, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setGpiEnable(int connectionID, int port, boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults resetDevice(int connectionID) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults setSomeFlag(boolean state) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    protected int getIntStr(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int getIntStrF(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int getIntStrD(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int getIntStrE(int connectionID, String index) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int getRunStatus(int connectionID, String key, RUN_STATUS status) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected int getRunFlag(int connectionID, String jsonResult, boolean key) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue(); }

    @Override
    protected RFIDResults setReadpointStatuses(int connectionID, short readpointID, READPOINT_STATUS[] rst) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults setReadpointStatus(int connectionID, short readpointID, READPOINT_STATUS rst) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults setIntArray(int connectionID, int[] intArray) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults setShortBoolArray(int connectionID, short setting, boolean[] enableFlag, int[] trigPortList) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults importFile(int connectionID, Uri uri, Context mContext, String validationModelNumber, boolean validation) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults exportFile(int connectionID, Context mContext, String filePath) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    protected RFIDResults installUpdate(int connectionID, SoftwareUpdateInfo info, Context context, List<Uri> filePaths) { return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }

    @Override
    public RFIDResults setChargeTerminalEnable(boolean state) {
        LOGGER.log(Level.INFO,"setChargeTerminalEnable");
        // The operation lock keeps commands and their awaited replies from interleaving with other
        // operations. The finally block releases it on every path out of the try, including an
        // IOException from sending.
        if (acquireOperationLock())
        {
            try {
                Command_ChargeTerminal command = new Command_ChargeTerminal();
                if(state)
                    command.setEnable();
                else
                    command.setDisable();
                sendCommand(command);
                // The reply is matched by the key "chargeterminal", the same key the state query
                // waits on. The null is cast to Command to select the awaitResult overload.
                return awaitResult("chargeterminal", (Command) null);
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "IO Error occurred in setChargeTerminal", e);
                LOGGER.log(Level.INFO,e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                releaseOperationLock();
            }
        }
        // Reached only when the lock was not acquired, because every path through the try returns.
        // No command is sent in that case.
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setChargeTerminal");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

    }

    @Override
    public RFIDResults  getChargeTerminalState(){
        if (acquireOperationLock())
        {
            try{
                // Asks the reader for its current charge-terminal configuration rather than
                // changing it.
                sendConfig(COMMAND_TYPE.COMMAND_CHARGETERMINAL, CONFIG_TYPE.CURRENT);
                RFIDResults result = awaitResult("chargeterminal", (Command) null);
                if (result == RFIDResults.RFID_API_SUCCESS)
                    return result;
                return result;

            }catch(IOException e){
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching ChargeTerminalState");
                return RFIDResults.RFID_COMM_SEND_ERROR;

            }finally {
                releaseOperationLock();
            }
        }else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ChargeTerminalState");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }

    @Override
    public RFIDResults getBatteryStats(){

        if (acquireOperationLock())
        {
            try{
                sendCommand(new Command_BatteryStats());
                // The battery-stats reply is awaited under the key "getgiftedbattattributes", not
                // under the command class name.
                RFIDResults result = awaitResult("getgiftedbattattributes", (Command) null);
                if (result == RFIDResults.RFID_API_SUCCESS)
                    return result;
                return result;

            }catch(IOException e){
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching Battery Stats");
                return RFIDResults.RFID_COMM_SEND_ERROR;

            }finally {
                releaseOperationLock();
            }
        }else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Battery Stats");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }

    }


    // local log state objects
    enum LoggerState {
        REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
    }


}
