/*
 * Drives a radio over a byte transport: each command call frames a payload, writes it through
 * API3NgeService and blocks on the command queue of QueuingPackets for one answer, which checkAck
 * or readValue then interprets. Parameter values are packed and unpacked by reflection over struct
 * fields, and FIELD_ORDER fixes the byte order of structs with several fields. Connect must run
 * first: it sets the connected flag that exchange checks, starts the packet, inventory and
 * host-event threads, and proves the link with one get call. Structs written by NGE_setParam are
 * remembered by id, so the Disable* calls can later write fresh instances to the same ids.
 */
package com.zebra.rfid.api3;

import android.content.Context;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.accessOp.ImpinjQts;
import com.zebra.rfid.api3.common.AccessCriteria;
import com.zebra.rfid.api3.common.Channel;
import com.zebra.rfid.api3.common.CriteriaFilter;
import com.zebra.rfid.api3.common.PerRadioStop;
import com.zebra.rfid.api3.common.SelectNxpBrandIds;
import com.zebra.rfid.api3.common.regLBT;
import com.zebra.rfid.api3.common.regOnOff;
import com.zebra.rfid.api3.eventHandling.Events;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * Packet engine of the NGE radio. It sends the binary commands (set/get parameter, set/get NVM
 * word, start, stop, ...) through API3NgeService, waits for their answers from the command queue
 * of QueuingPackets, and runs the threads that read the radio (QueuingPackets), turn its reports
 * into tags and events (InventoryOperations) and follow the host service (QueuingHostEvents).
 *
 * Parameter values are the radio's C structs. They are packed big-endian field by field in
 * declaration order: byte 1, short 2, int 4, long 8, boolean 1 byte, enum its ordinal in 1 byte,
 * String a 2-byte length and UTF-8 bytes, list or array a 2-byte count and the elements, nested
 * struct a presence byte (0 for null) and its fields. A boxed number is packed by its width.
 */
public class NGEApi {
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEApi.class.getSimpleName());
    /**
     * Passed to getCommandResponse as the wait for each answer; a null result after that wait
     * makes exchange throw a receive error.
     */
    private static final long COMMAND_TIMEOUT = 2000;

    /**
     * The model information parameters each carry one field of PixieModelInfo.
     */
    private static final Map<Integer, String> MODEL_INFO_FIELDS = new TreeMap<>();
    static {
        // Only readValue reads this map, and only when the target is a PixieModelInfo; each string
        // must match a public field name, because it is looked up with getField.
        MODEL_INFO_FIELDS.put(Params.BIN_PARAM_MODEL_NAME, "ModelName");
        MODEL_INFO_FIELDS.put(Params.BIN_PARAM_PRODUCT_REV_STR, "RevStr");
        MODEL_INFO_FIELDS.put(Params.BIN_PARAM_CFG_NUM_ANTENNAS, "NumOfAntennas");
        MODEL_INFO_FIELDS.put(Params.BIN_PARAM_MANUFACTURE_DATE, "manufactureDate");
        MODEL_INFO_FIELDS.put(Params.BIN_PARAM_DCS_SERIAL_NUMBER, "SerialNumber");
    }

    /**
     * Declaration order of the fields of each struct with more than one field that is packed: the
     * Android runtime's getDeclaredFields does not keep that order.
     */
    private static final Map<Class<?>, List<String>> FIELD_ORDER = new HashMap<>();
    static {
        // Each list must name every non-static, non-final field of its class exactly once:
        // structFields places fields by indexOf, so an unlisted field gets index -1 and throws,
        // and a listed name with no field leaves a null slot.
        FIELD_ORDER.put(REL_VERSION_s.class, Arrays.asList("major", "minor", "build", "flag"));
        FIELD_ORDER.put(PACKET_TYPE_ENABLE_s.class, Arrays.asList("enable", "packetRespType"));
        FIELD_ORDER.put(PER_RADIO_STOP_s.class, Arrays.asList("time", "olioLoops", "tagCount", "gpioBitMask", "gpio1HoldTime", "gpio2HoldTime"));
        // PerRadioStop uses the same field order as PER_RADIO_STOP_s, so both are laid out on the
        // wire in the same sequence.
        FIELD_ORDER.put(PerRadioStop.class, Arrays.asList("time", "olioLoops", "tagCount", "gpioBitMask", "gpio1HoldTime", "gpio2HoldTime"));
        FIELD_ORDER.put(OLIO_s.class, Arrays.asList("enabled", "virtTxAnt", "virtRxAnt", "stopCondType", "stopCondValue", "txPwr", "LPIdx",
                "selectOpsBitMask", "invParamIdx", "accessOpsBitMask"));
        FIELD_ORDER.put(INVENTORY_OP_s.class, Arrays.asList("enable", "protocol", "cg_info"));
        // A nested struct class needs its own entry; the outer list only orders the outer fields,
        // and cg_info itself is written as a presence byte followed by these four fields.
        FIELD_ORDER.put(INVENTORY_OP_s.CG_INFO_s.class, Arrays.asList("sel", "session", "target", "initQ"));
        FIELD_ORDER.put(SelectOPs.class, Arrays.asList("Enable", "Target", "Action", "Membank", "Pointer", "Length", "Mask", "Truncate"));
        FIELD_ORDER.put(SelectNxpBrandIds.class, Arrays.asList("Enable", "BrandID"));
        FIELD_ORDER.put(AccessCriteria.class, Arrays.asList("Enabled", "Filter1", "Filter2"));
        FIELD_ORDER.put(CriteriaFilter.class, Arrays.asList("Membank", "WordPointer", "WordCount", "Match_NonMatch", "Mask", "BitPattern"));
        // Each sub-operation struct here is nested, so a null one packs as a single 0 byte and a
        // set one as 1 followed by its own ordered fields.
        FIELD_ORDER.put(AccessOperations.class, Arrays.asList("Enabled", "AccessOpType", "AccessCriteriaIdx", "AccessStopCount", "ReadStruct",
                "writeStruct", "killStruct", "lockStruct", "accessStruct", "blockWriteStruct", "multiWordWriteStruct", "blockEraseStruct",
                "blockPermaLockStruct", "ImpinjQTStruct"));
        FIELD_ORDER.put(AccessOperations.ReadOp.class, Arrays.asList("membank", "wordPointer", "wordCount", "wordCountExpected"));
        FIELD_ORDER.put(AccessOperations.KillOp.class, Arrays.asList("password", "recom"));
        FIELD_ORDER.put(AccessOperations.BlockWriteOp.class, Arrays.asList("membank", "wordPointer", "wordCount", "data"));
        FIELD_ORDER.put(AccessOperations.BlockEraseOp.class, Arrays.asList("membank", "wordPointer", "wordCount"));
        FIELD_ORDER.put(AccessOperations.BlockPermaLockOp.class, Arrays.asList("membank", "readLock", "blockPointer", "blockRange", "mask"));
        FIELD_ORDER.put(ImpinjQts.class, Arrays.asList("readWrite", "persistence", "qtControl"));
        FIELD_ORDER.put(ReportFilterRssi.class, Arrays.asList("Enable", "RSSI_thresholdA", "RSSI_thresholdB"));
        FIELD_ORDER.put(ReportFilterLastReport.class, Arrays.asList("Enable", "GlobalOrPerOlio", "Duration"));
        FIELD_ORDER.put(GpioStart.class, Arrays.asList("GpioBitMask", "Gpio1HoldTime", "Gpio2HoldTime"));
        FIELD_ORDER.put(Channel.class, Arrays.asList("Enable", "FreqkHz", "MaxPwrValue"));
        FIELD_ORDER.put(regLBT.class, Arrays.asList("typeLBT", "thrshldLBT", "filterBWIdx", "measurementTime_ms"));
        FIELD_ORDER.put(regOnOff.class, Arrays.asList("msMaxOnTime", "msMinOffTime"));
    }

    public Events events;
    public QueuingPackets queuingPackets;
    public boolean isTemperatureCall = false;
    public boolean IsGpiStart = false;
    /**
     * exchange refuses to send while this is false; volatile makes a change by one thread visible
     * to the others without locking.
     */
    public volatile boolean mSerialHostConnected = false;

    private final String port;
    private final int baudRate;
    private final String transport;
    private final API3NgeService api3NgeService;
    private final InventoryOperations inventoryOperation;
    private final DatFileFwUpdate firmwareUpdate;
    private QueuingHostEvents queuingHostEvents;
    private Thread hostEventsThread;
    private Thread inventoryThread;
    private Thread packetsThread;
    private BlockingQueue<NGEEvents> eventsQueue;
    private boolean inventoryStatus = false;

    /**
     * Parameters written with an enabled struct, by id, so the Disable* calls can switch them off
     * again.
     */
    private final Map<Integer, Class<?>> enabledParams = new TreeMap<>();

    /**
     * Only builds the collaborators; no thread starts and nothing is sent until Connect. The
     * inventory worker, the firmware update and the packet reader share one API3NgeService and one
     * QueuingPackets, so they all depend on the queue that the packets thread fills.
     */
    public NGEApi(String port, int baudRate, String transport) {
        this.port = port;
        this.baudRate = baudRate;
        this.transport = transport;
        events = new Events();
        api3NgeService = new API3NgeService();
        queuingPackets = new QueuingPackets(api3NgeService);
        inventoryOperation = new InventoryOperations(queuingPackets, this);
        firmwareUpdate = new DatFileFwUpdate(queuingPackets, api3NgeService, "", this);
    }

    public InventoryOperations getInventoryOperation() {
        return inventoryOperation;
    }

    public DatFileFwUpdate getFirmwareUpdate() {
        return firmwareUpdate;
    }

    public BlockingQueue<NGEEvents> getEventsQueue() {
        return eventsQueue;
    }

    public void setEventsQueue(BlockingQueue<NGEEvents> eventsQueue) {
        this.eventsQueue = eventsQueue;
    }

    public boolean getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(boolean inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public void setIsTagsOnInventoryStopDiscarded(boolean discarded) {
        inventoryOperation.setDiscardTagsOnInventoryStop(discarded);
    }

    //region connection

    /**
     * Starts the reader threads on the open transport and checks the link by reading the release
     * version of the radio. Throws when the transport is closed or the radio does not answer.
     */
    public void Connect(Context ctx) throws OperationFailureException {
        LOGGER.log(Level.INFO, "NGEApi connect " + transport + " " + port + " " + baudRate);
        // Connect does not open the transport itself; it expects it open, and TryReconnect reopens
        // it before calling here.
        if (!api3NgeService.isConnected()) {
            throw new OperationFailureException(0, "NGE transport is not connected", RFIDResults.RFID_COMM_NO_CONNECTION, false);
        }
        // Stale bytes and answers from an earlier session are dropped before queuing resumes, so
        // the first getCommandResponse cannot return an old packet.
        api3NgeService.ClearQueue();
        queuingPackets.clearCommandQueue();
        queuingPackets.clearInventoryQueue();
        queuingPackets.setQueuing(true);
        // a packet thread still blocked in a read from the last connection keeps reading
        if (packetsThread == null || !packetsThread.isAlive()) {
            packetsThread = startThread(queuingPackets, "NGE packets");
        }
        // Set before the version read, because exchange throws while the flag is false.
        mSerialHostConnected = true;
        inventoryOperation.setContinuePrinting(true);
        // A new inventory thread starts on every Connect; NGE_Disconnect clears the printing flag
        // and waits for the previous one first.
        inventoryThread = startThread(inventoryOperation, "NGE inventory");
        // A fresh QueuingHostEvents is built each time, since NGE_Disconnect stops and drops the
        // previous one.
        queuingHostEvents = new QueuingHostEvents(api3NgeService, this, inventoryOperation);
        hostEventsThread = startThread(queuingHostEvents, "NGE host events");
        try {
            // The decoded version is discarded; the read only proves the radio answers a framed
            // command with a value that unpacks.
            readValue(Params.BIN_PARAM_REL_VERSION, Packets.BIN_CMD_GET_PARAM, new REL_VERSION_s());
        } catch (OperationFailureException ex) {
            // Undoes the flag and threads just started, so a failed Connect leaves the same state
            // as a disconnect before the exception is passed on.
            NGE_Disconnect();
            throw ex;
        }
    }

    /**
     * Daemon threads, so none of the workers keeps the JVM from exiting.
     */
    private static Thread startThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * Stops the threads. The inventory worker is stopped before the link flag drops, so a
     * requested disconnect is not reported as a lost reader.
     */
    public void NGE_Disconnect() {
        inventoryOperation.setContinuePrinting(false);
        // The identity check keeps the worker from joining itself when it calls NGE_Disconnect,
        // which would block for the full wait.
        if (inventoryThread != null && inventoryThread != Thread.currentThread()) {
            try {
                // the worker polls its queue every 100 ms, so it leaves the loop within that time
                inventoryThread.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so a caller further up still sees it; the disconnect
                // then goes on.
                Thread.currentThread().interrupt();
            }
        }
        // Dropped even when the join timed out, so a worker slower than the wait is no longer
        // tracked here.
        inventoryThread = null;
        mSerialHostConnected = false;
        // packetsThread is kept, so a later Connect can reuse it while it is still alive instead
        // of starting a second reader.
        queuingPackets.setQueuing(false);
        if (queuingHostEvents != null) {
            // The host events thread waits on the transport's event queue; the interrupt ends
            // that wait so it sees the stop and leaves the next host event to a new connection.
            queuingHostEvents.setQueuing(false);
            hostEventsThread.interrupt();
            queuingHostEvents = null;
            hostEventsThread = null;
        }
        // Cleared here because no run can go on once the link flag is down.
        inventoryStatus = false;
    }

    /**
     * Reopens the transport and connects again.
     */
    public void TryReconnect(Context ctx, int baudRate) throws OperationFailureException {
        NGE_Disconnect();
        // The disconnect comes first so no command goes out while the transport is being reopened.
        if (!API3TransportWrapper.ReConnect()) {
            throw new OperationFailureException(0, "NGE transport reconnect failed", RFIDResults.RFID_COMM_OPEN_ERROR, false);
        }
        Connect(ctx);
    }

    public NGE_API_STATUS wakeUp(int baudRate) {
        // A baud rate of 0 or less skips programming and only wakes the transport; both failures
        // map to WRITE_FAILED, so the caller cannot tell which step failed.
        if (!API3TransportWrapper.wakeUp()) {
            return NGE_API_STATUS.NGE_API_STATUS_WRITE_FAILED;
        }
        if (baudRate > 0 && !api3NgeService.ProgramBaudRate(baudRate)) {
            return NGE_API_STATUS.NGE_API_STATUS_WRITE_FAILED;
        }
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    public NGE_API_STATUS Sleep() {
        // Like every sendAndAck caller, reports any failure as RADIO_ERROR instead of throwing.
        return sendAndAck(Packets.BIN_CMD_SLEEP, new byte[0]);
    }
    //endregion

    //region commands

    public NGE_API_STATUS NGE_setParam(short paramId, Object value) throws InvalidUsageException, OperationFailureException {
        // A null value is refused before anything is sent, since encode calls value.getClass().
        checkValue(value);
        // Masking widens the short without sign, so (short) 0x8001 gives 32769 rather than -32767;
        // withId then writes it as two big-endian bytes.
        int id = paramId & 0xFFFF;
        byte[] encoded = encode(value);
        // The payload is the 2-byte id followed by the packed value; only a successful ACK lets
        // the call go on.
        checkAck(exchange(Packets.BIN_CMD_SET_PARAM, withId(id, encoded)), "set param 0x" + Integer.toHexString(id));
        // Recorded only after the radio accepted the value, so disableRange never writes to an id
        // that was refused. Any struct counts, whatever its enable field holds.
        trackEnabled(id, value);
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    public NGE_API_STATUS NGE_getParam(short paramId, Object value) throws InvalidUsageException, OperationFailureException {
        checkValue(value);
        int id = paramId & 0xFFFF;
        // value is filled in place from the GET answer; failures throw, so the return only
        // confirms success.
        readValue(id, Packets.BIN_CMD_GET_PARAM, value);
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    public NGE_API_STATUS NGE_setNVMParam(short paramId, Object value) throws InvalidUsageException, OperationFailureException {
        checkValue(value);
        int id = paramId & 0xFFFF;
        // Unlike NGE_setParam, NVM writes are not recorded, so the Disable* calls never touch
        // them.
        checkAck(exchange(Packets.BIN_CMD_SET_NVM_PARAM, withId(id, encode(value))), "set NVM 0x" + Integer.toHexString(id));
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    public NGE_API_STATUS NGE_getNVMParam(short paramId, Object value) throws InvalidUsageException, OperationFailureException {
        checkValue(value);
        int id = paramId & 0xFFFF;
        readValue(id, Packets.BIN_CMD_GET_NVM_PARAM, value);
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    /**
     * Starts the radio with the OLIOs, inventory, select and access steps set before.
     */
    public NGE_API_STATUS NGE_start() throws OperationFailureException {
        checkAck(exchange(Packets.BIN_CMD_START, new byte[0]), "start");
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    /**
     * Stops a running start; the radio ends it with its operation end summary.
     */
    public NGE_API_STATUS NGE_stop() throws OperationFailureException {
        checkAck(exchange(Packets.BIN_CMD_STOP, new byte[0]), "stop");
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    /**
     * Clears the radio's tag database, so every tag is reported again.
     */
    public NGE_API_STATUS NGE_resetDb() throws OperationFailureException {
        checkAck(exchange(Packets.BIN_CMD_RESET_DB, new byte[0]), "reset db");
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    public NGE_API_STATUS ResetToDefault() throws OperationFailureException {
        checkAck(exchange(Packets.BIN_CMD_RESET_DEFAULTS, new byte[0]), "reset to defaults");
        // The radio's defaults replace the parameters, so the recorded ids are forgotten and a
        // later Disable* writes nothing.
        enabledParams.clear();
        return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
    }

    public NGE_API_STATUS NGE_GetTemperature(Sensor sensor) throws InvalidUsageException, OperationFailureException {
        // Sensor goes through the generic get path; without a FIELD_ORDER entry its fields are
        // read in getDeclaredFields order.
        return NGE_getParam((short) Params.BIN_PARAM_SENSOR_PATEMP, sensor);
    }

    /** Asks the radio to print its log; the lines arrive as ASCII packets. */
    public NGE_API_STATUS txtGetLogCmd() {
        // The payload is the bare text, without the 2-byte id that parameter commands carry; only
        // the ACK is checked here.
        return sendAndAck(Packets.BIN_CMD_ASCII, "getlog".getBytes(StandardCharsets.US_ASCII));
    }

    /** Asks the radio to print its error log; the lines arrive as ASCII packets. */
    public NGE_API_STATUS txtGetErrLogCmd() {
        return sendAndAck(Packets.BIN_CMD_ASCII, "geterrlog".getBytes(StandardCharsets.US_ASCII));
    }

    public void DisableOlios() {
        // Only ids written by NGE_setParam since the last ResetToDefault and not yet disabled are
        // touched; both bounds of the range are inclusive.
        disableRange(Params.BIN_PARAM_OLIO_PARAM_MIN, Params.BIN_PARAM_OLIO_PARAM_MAX);
    }

    public void DisableInvHandler() {
        disableRange(Params.BIN_PARAM_INV_PARAM_MIN, Params.BIN_PARAM_INV_PARAM_MAX);
    }

    public void DisableSelectParams() {
        disableRange(Params.BIN_PARAM_SELECT_PARAM_MIN, Params.BIN_PARAM_SELECT_PARAM_MAX);
    }

    public void DisableAccessParams() {
        disableRange(Params.BIN_PARAM_ACCESS_PARAM_MIN, Params.BIN_PARAM_ACCESS_PARAM_MAX);
    }

    public void DisableAccessCritHandler() {
        disableRange(Params.BIN_PARAM_ACCESS_CRITERIA_MIN, Params.BIN_PARAM_ACCESS_CRITERIA_MAX);
    }

    /**
     * Runs the firmware update from the given .dat file on its own thread; progress and result
     * arrive as FIRMWARE_UPDATE events of the update's Events.
     */
    public void StartFirmwareUpdateThread(String fileName) {
        firmwareUpdate.setFilename(fileName);
        startThread(new Runnable() {
            @Override
            public void run() {
                firmwareUpdate.Start();
                // Start() routes the packet queue to the update only once the radio is in flash mode.
                if (queuingPackets.getFirmwareUpdateCallback() == firmwareUpdate) {
                    // Runs only when Start() left the callback pointing to this update; otherwise
                    // the thread ends without sending file data.
                    firmwareUpdate.initiateFirmwareUpdate();
                    // Clearing the callback undoes the routing that Start() set up, so
                    // QueuingPackets no longer hands packets to the update.
                    queuingPackets.setFirmwareUpdateCallback(null);
                }
            }
        }, "NGE firmware update");
    }
    //endregion

    //region packet exchange

    private synchronized NGE_packet_s exchange(int command, byte[] payload) throws OperationFailureException {
        // synchronized keeps one command in flight, so clearing the queue, writing and waiting are
        // never interleaved with another caller's exchange.
        if (!mSerialHostConnected) {
            throw new OperationFailureException(0, "NGE radio not connected", RFIDResults.RFID_COMM_NO_CONNECTION, false);
        }
        // Leftover answers, such as a late reply to an earlier timed-out command, are dropped so
        // the next packet taken answers this frame.
        queuingPackets.clearCommandQueue();
        byte[] frame = Packets.frame(command, payload);
        // Any status other than SUCCESS becomes a send error.
        if (api3NgeService.serialWriteData(frame, frame.length, 200) != NGE_API_STATUS.NGE_API_STATUS_SUCCESS) {
            throw new OperationFailureException(0, "NGE write failed", RFIDResults.RFID_COMM_SEND_ERROR, false);
        }
        NGE_packet_s answer = queuingPackets.getCommandResponse(COMMAND_TIMEOUT);
        // A null after COMMAND_TIMEOUT is a receive error; an answer arriving later stays queued
        // until the next exchange clears it.
        if (answer == null) {
            throw new OperationFailureException(0, "NGE radio did not answer", RFIDResults.RFID_COMM_RECV_ERROR, false);
        }
        return answer;
    }

    private NGE_API_STATUS sendAndAck(int command, byte[] payload) {
        try {
            // Not connected, write error, timeout and a refused ACK all end as RADIO_ERROR, and
            // the exception message is dropped.
            checkAck(exchange(command, payload), "command 0x" + Integer.toHexString(command));
            return NGE_API_STATUS.NGE_API_STATUS_SUCCESS;
        } catch (OperationFailureException ex) {
            return NGE_API_STATUS.NGE_API_STATUS_RADIO_ERROR;
        }
    }

    private static void checkAck(NGE_packet_s answer, String what) throws OperationFailureException {
        // Only the bits under PACKET_CODE_MASK select the response kind; the other bits of type
        // are ignored.
        int code = answer.type & Packets.PACKET_CODE_MASK;
        // Fails when the packet is not an ACK, has no status byte, or has a status other than
        // ACK_STATUS_SUCCESS; for example an ACK whose first payload byte is 3 throws with "status
        // 3".
        if (code != RespPackets.BIN_RESP_ACK || answer.length < 1 || answer.payload[0] != Packets.ACK_STATUS_SUCCESS) {
            // An empty payload is reported as status -1.
            int status = answer.length > 0 ? answer.payload[0] : -1;
            throw new OperationFailureException(0, "NGE " + what + " failed, status " + status, RFIDResults.RFID_API_PARAM_ERROR, false);
        }
    }

    private void readValue(int id, int command, Object value) throws OperationFailureException {
        // A get request carries only the 2-byte id and no value.
        NGE_packet_s answer = exchange(command, withId(id, new byte[0]));
        int code = answer.type & Packets.PACKET_CODE_MASK;
        // Any other response goes through checkAck first, so a refusal reports the radio's own
        // status before the generic error.
        if (code != RespPackets.BIN_RESP_GET) {
            checkAck(answer, "get 0x" + Integer.toHexString(id));
            // an ACK, even a successful one, carries no value
            throw new OperationFailureException(0, "NGE get 0x" + Integer.toHexString(id) + " answered without a value", RFIDResults.RFID_API_PARAM_ERROR, false);
        }
        // The first two payload bytes are skipped and the rest is the value; a payload of length 6
        // yields 4 value bytes. Each element is narrowed to a byte.
        byte[] data = new byte[answer.length - 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) answer.payload[i + 2];
        }
        try {
            Reader reader = new Reader(data);
            // For a PixieModelInfo target, a mapped id fills only its one field and the other
            // fields keep what earlier calls stored; any other id or target has all struct fields
            // filled in order.
            String field = MODEL_INFO_FIELDS.get(id);
            if (field != null && value instanceof com.zebra.rfid.api3.common.PixieModelInfo) {
                Field f = value.getClass().getField(field);
                // The generic type is passed so that a List field knows its element class.
                f.set(value, reader.read(f.getType(), f.getGenericType()));
            } else {
                reader.readFields(value);
            }
        } catch (ReflectiveOperationException | RuntimeException ex) {
            throw new OperationFailureException(0, "NGE value of 0x" + Integer.toHexString(id) + " not readable: " + ex, RFIDResults.RFID_API_PARAM_ERROR, false);
        }
    }

    private static void checkValue(Object value) throws InvalidUsageException {
        if (value == null) {
            throw new InvalidUsageException("NGE parameter value is null", "RFID_API_PARAM_ERROR");
        }
    }

    private static byte[] withId(int id, byte[] value) {
        // Example: id 0x1234 with a 3-byte value gives 12 34 v0 v1 v2; bits above 16 in the id are
        // lost.
        byte[] payload = new byte[2 + value.length];
        payload[0] = (byte) (id >> 8);
        payload[1] = (byte) id;
        System.arraycopy(value, 0, payload, 2, value.length);
        return payload;
    }

    private void trackEnabled(int id, Object value) {
        // Only struct values are recorded, because disableRange needs their class to build a new
        // instance.
        if (isStruct(value.getClass())) {
            enabledParams.put(id, value.getClass());
        }
    }

    /**
     * Writes a zeroed struct of the same kind to every parameter of the range that was set, which
     * turns its enable field off.
     */
    private void disableRange(int min, int max) {
        // The ids are copied first because the loop below removes map entries, which would break
        // iteration over keySet.
        List<Integer> ids = new ArrayList<>();
        for (Integer id : enabledParams.keySet()) {
            if (id >= min && id <= max) {
                ids.add(id);
            }
        }
        for (Integer id : ids) {
            try {
                // The instance comes from the no-argument constructor, and write() packs its unset
                // fields as zeros, a 0 count or a 0 presence byte.
                checkAck(exchange(Packets.BIN_CMD_SET_PARAM, withId(id, encode(enabledParams.get(id).getDeclaredConstructor().newInstance()))), "disable 0x" + Integer.toHexString(id));
                // Removed only after the ACK, so an id that failed stays recorded and a later
                // Disable* call retries it.
                enabledParams.remove(id);
            } catch (Exception ex) {
                // Errors are logged, not thrown, so one refused id does not stop the rest of the
                // range.
                LOGGER.log(Level.WARNING, "disable param 0x" + Integer.toHexString(id) + " failed: " + ex.getMessage());
            }
        }
    }
    //endregion

    //region struct packing

    private static boolean isStruct(Class<?> c) {
        // Any other class, including one unknown to the packer, counts as a struct: its fields are
        // written bare at the top level and behind a presence byte when nested.
        return !(c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == String.class
                || c.isEnum() || c.isArray() || List.class.isAssignableFrom(c));
    }

    private static List<Field> structFields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            // Static and final fields are left out of the packed data, and so are synthetic ones
            // such as an inner class's outer reference.
            if (Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) {
                continue;
            }
            // Lets packing and unpacking read and set private fields.
            f.setAccessible(true);
            fields.add(f);
        }
        // Without an entry, the getDeclaredFields order is used as it comes, which fixes a byte
        // order only for a struct with a single field.
        List<String> order = FIELD_ORDER.get(c);
        if (order != null) {
            Field[] ordered = new Field[order.size()];
            for (Field f : fields) {
                // Each field lands at its name's position in the list; for REL_VERSION_s, "build"
                // goes to slot 2 whatever order the runtime returned.
                ordered[order.indexOf(f.getName())] = f;
            }
            fields = Arrays.asList(ordered);
        }
        return fields;
    }

    static byte[] encode(Object value) throws OperationFailureException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A top-level struct is written as its bare fields with no presence byte, unlike a
            // nested one inside write(); a top-level Integer 5 packs to 00 00 00 05.
            if (isStruct(value.getClass())) {
                for (Field f : structFields(value.getClass())) {
                    write(out, f.get(value), f.getType());
                }
            } else {
                write(out, value, value.getClass());
            }
        } catch (IllegalAccessException ex) {
            throw new OperationFailureException(0, "NGE value not packable: " + ex, RFIDResults.RFID_API_PARAM_ERROR, false);
        }
        return out.toByteArray();
    }

    /**
     * Writes the low bytes big-endian, most significant first: v = 0x1234 with bytes = 2 gives 12
     * 34, and 0x12345 in 2 bytes loses its top bits and gives 23 45.
     */
    private static void writeInt(ByteArrayOutputStream out, long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((int) (v >> (8 * i)) & 0xFF);
        }
    }

    private static void write(ByteArrayOutputStream out, Object v, Class<?> type) throws IllegalAccessException {
        if (type == byte.class || type == Byte.class) {
            // A null boxed number packs as zero of its full width, so later fields keep their
            // offsets.
            writeInt(out, v == null ? 0 : (Byte) v, 1);
        } else if (type == short.class || type == Short.class) {
            writeInt(out, v == null ? 0 : (Short) v, 2);
        } else if (type == int.class || type == Integer.class) {
            writeInt(out, v == null ? 0 : (Integer) v, 4);
        } else if (type == long.class || type == Long.class) {
            writeInt(out, v == null ? 0 : (Long) v, 8);
        } else if (type == boolean.class || type == Boolean.class) {
            out.write(v != null && (Boolean) v ? 1 : 0);
        } else if (type == String.class) {
            // A null String packs as an empty one, 00 00 with no bytes. The length counts UTF-8
            // bytes, not characters, so "é" is 00 02 C3 A9.
            byte[] s = v == null ? new byte[0] : ((String) v).getBytes(StandardCharsets.UTF_8);
            writeInt(out, s.length, 2);
            out.write(s, 0, s.length);
        } else if (type.isEnum()) {
            // Only the ordinal goes out, so reordering enum constants changes the bytes; out.write
            // keeps the low 8 bits, and null packs as 0.
            out.write(v == null ? 0 : ((Enum<?>) v).ordinal());
        } else if (type.isArray()) {
            // The count takes 2 bytes, so an array longer than 65535 elements wraps its count.
            int n = v == null ? 0 : Array.getLength(v);
            writeInt(out, n, 2);
            for (int i = 0; i < n; i++) {
                Object e = Array.get(v, i);
                // Primitive elements use the component type; object elements use their runtime
                // class, falling back to the component type when the element is null.
                write(out, e, type.getComponentType().isPrimitive() ? type.getComponentType() : (e == null ? type.getComponentType() : e.getClass()));
            }
        } else if (List.class.isAssignableFrom(type)) {
            List<?> list = (List<?>) v;
            int n = list == null ? 0 : list.size();
            writeInt(out, n, 2);
            for (int i = 0; i < n; i++) {
                // Each element's runtime class decides its packing, while Reader uses the field's
                // generic argument, so the two must agree for a list to read back.
                write(out, list.get(i), list.get(i).getClass());
            }
        } else if (v == null) {
            out.write(0);
        } else {
            out.write(1);
            for (Field f : structFields(v.getClass())) {
                write(out, f.get(v), f.getType());
            }
        }
    }

    /**
     * Unpacks values in the order and widths write() packs them.
     */
    private static class Reader {
        private final byte[] data;
        private int pos = 0;

        Reader(byte[] data) {
            this.data = data;
        }

        /**
         * Big-endian, the inverse of writeInt: bytes 01 02 give 0x0102 = 258. Reading past the
         * data throws ArrayIndexOutOfBoundsException.
         */
        private long readInt(int bytes) {
            long v = 0;
            for (int i = 0; i < bytes; i++) {
                v = (v << 8) | (data[pos++] & 0xFF);
            }
            return v;
        }

        void readFields(Object target) throws ReflectiveOperationException {
            for (Field f : structFields(target.getClass())) {
                // Field.set unboxes the boxed result for primitive fields.
                f.set(target, read(f.getType(), f.getGenericType()));
            }
        }

        Object read(Class<?> type, Type generic) throws ReflectiveOperationException {
            if (type == byte.class || type == Byte.class) {
                // The narrowing casts restore signed values, so a single byte FF reads as 255 and
                // casts to -1.
                return (byte) readInt(1);
            } else if (type == short.class || type == Short.class) {
                return (short) readInt(2);
            } else if (type == int.class || type == Integer.class) {
                return (int) readInt(4);
            } else if (type == long.class || type == Long.class) {
                return readInt(8);
            } else if (type == boolean.class || type == Boolean.class) {
                return readInt(1) != 0;
            } else if (type == String.class) {
                int n = (int) readInt(2);
                // The String constructor checks n against the data left, so a bad length throws
                // instead of reading past the end.
                String s = new String(data, pos, n, StandardCharsets.UTF_8);
                pos += n;
                return s;
            } else if (type.isEnum()) {
                // An ordinal beyond the enum's constants throws ArrayIndexOutOfBoundsException.
                return type.getEnumConstants()[(int) readInt(1)];
            } else if (type.isArray()) {
                int n = (int) readInt(2);
                Object array = Array.newInstance(type.getComponentType(), n);
                for (int i = 0; i < n; i++) {
                    Array.set(array, i, read(type.getComponentType(), type.getComponentType()));
                }
                return array;
            } else if (List.class.isAssignableFrom(type)) {
                // Needs the field's parameterized type; a raw List field fails this cast with
                // ClassCastException, which readValue also catches.
                Class<?> element = (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0];
                int n = (int) readInt(2);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    list.add(read(element, element));
                }
                return list;
            } else if (readInt(1) == 0) {
                return null;
            } else {
                java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
                // setAccessible allows a private no-argument constructor; a class without one
                // throws NoSuchMethodException.
                ctor.setAccessible(true);
                Object nested = ctor.newInstance();
                // The nested struct is filled from the current position, so its bytes are consumed
                // inline before the outer struct's next field.
                readFields(nested);
                return nested;
            }
        }
    }
    //endregion
}
