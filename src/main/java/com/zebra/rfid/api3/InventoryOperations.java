/*
 * Runs a background loop that takes reader packets from a QueuingPackets source, turns each packet
 * type into tag records or status events, and buffers the results in blocking queues that callers
 * poll. A tag packet builds a TagData, and the access packets that follow complete it with read,
 * write, lock, kill, erase or permalock results, tallied in the static SuccessCount and
 * FailureCount. Antenna, temperature, GPI, operation-end and disconnection statuses are passed to
 * the events object or posted to the NGEApi events queue, and most are also stored for their
 * getters. The loop ends when continuePrinting turns false or the serial host link drops.
 */
package com.zebra.rfid.api3;

import android.graphics.Color;
import android.util.Log;

import com.zebra.rfid.api3.accessOp.AccessOperations;
import com.zebra.rfid.api3.common.AntennaEventData;
import com.zebra.rfid.api3.common.DisconnectionEventData;
import com.zebra.rfid.api3.common.GPIEventData;
import com.zebra.rfid.api3.common.ReadEventData;
import com.zebra.rfid.api3.common.STATUS_EVENT_TYPE;
import com.zebra.rfid.api3.common.StatusEventData;
import com.zebra.rfid.api3.common.TEMPERATURE_SOURCE;
import com.zebra.rfid.api3.common.TemperatureAlarmData;
import com.zebra.rfid.api3.communication.ICommunication;
import com.zebra.rfid.api3.eventHandling.Events;
import com.zebra.rfid.api3.eventHandling.StatusEvents;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Implements Runnable so the worker can be handed to a thread; run only calls
 * backgroundWorkerForInventory, so the thread finishes when that loop returns, either because
 * continuePrinting was cleared or because the serial host connection was lost.
 */
public class InventoryOperations implements Runnable
{
    /**
     * Loop flag for backgroundWorkerForInventory. It is read once per pass, so clearing it ends
     * the worker after the packet in hand; restartInventory sets it back to true.
     */
    private boolean continuePrinting = true;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(InventoryOperations.class.getSimpleName());

    /**
     * When true, handleTagInfoPkt still parses each tag and applies the buffer checks, but neither
     * counts the tag nor adds it to tagQueue. It is a separate field from the discard setting that
     * SetTagStorageSettings passes to tagStorageSettings.
     */
    public boolean discardTagsOnInventoryStop;
    /**
     * Volatile so a pause or resume written by one thread is seen by others without locking; each
     * write that clears it is followed by notifyAll on waitObject.
     */
    private volatile boolean isPaused;

    /**
     * Monitor object for the pause and resume methods; notifyAll is legal only while holding its
     * lock, which is why each call sits inside synchronized (waitObject).
     */
    private Object waitObject;
    /**
     * When true, a read result with no sequence list is reported on the first success packet
     * instead of waiting for ExpectedAccessPackets, and failure packets are not reported at all;
     * see the type 1 branch of handleAccessInfopkt.
     */
    public boolean IsPostFilterEnabled;
    boolean isStartEventSent;

    public int NumberOfAccessInfoPackets;
    /**
     * Access sequence entries: the entry at index n - 1 describes the operation whose access
     * packets carry sequence id n in byte 0. While it is empty, handleAccessInfopkt falls back to
     * AccessOperationType. An end-of-operation summary for an access operation clears it.
     */
    public List<AccessOperations> AccessOptInfo =  new ArrayList<>();
    /**
     * Memory bank number stamped on results when no sequence list is used, and on type 8 sequence
     * results, after conversion through MEMORY_BANK.GetMemoryBankValue.
     */
    public int SelectedMemoryBankAccessOperation;
    /**
     * Static, so this counter and FailureCount below are shared by every InventoryOperations
     * instance and keep growing across operations until setSuccessCount or setFailureCount writes
     * a new value.
     */
    public static int SuccessCount;
    public static int FailureCount;
    /**
     * Volatile because the worker thread clears it at an end-of-operation summary while caller
     * threads read it. While it is true, read, kill, lock and write results without a sequence
     * list go to accessInfoQueue instead of tagQueue.
     */
    public volatile boolean IsAccessOperation;
    public TagStorageSettings tagStorageSettings;
    /**
     * Results handed to callers: inventory tags and access result copies, removed by GetTagData
     * and emptied by PurgeQueue. The queue itself is unbounded; the only limit is the max tag
     * count check in handleTagInfoPkt.
     */
    private BlockingQueue<TagData> tagQueue;
    /**
     * Access results waited on by getAcccessInfoTag, filled only while IsAccessOperation is true
     * and emptied by clearAccessInfo.
     */
    private BlockingQueue<TagData> accessInfoQueue;
    /**
     * One status queue per event kind. The worker adds each item when it raises the matching
     * event, and the Get methods below remove one item per call.
     */
    public BlockingQueue<AntennaEventData> AntennaEventDataQueue;
    public BlockingQueue<GPIEventData> GPIEventDataQueue;
    public BlockingQueue<TemperatureAlarmData> TemperatureEventDataQueue;
    public BlockingQueue<DisconnectionEventData> DisconnectEventDataQueue;
    public BlockingQueue<OPERATION_END_SUMMARY> OperationEndSummaryEventDataQueue;
    /**
     * Counts tags that pass the discard check in handleTagInfoPkt, including tags later dropped by
     * the inventory or brand checks.
     */
    int tagCount = 0;
    int gg = 0;
    public Events events;
    /**
     * Whether the latest access packet produced a result. handleAccessInfopkt clears it at the
     * start of every access packet, so it only ever describes the most recent one.
     */
    public boolean IsAccessOperationtagEnqueued;
    /**
     * How many access packets one result spans when no sequence list is used: the result is
     * reported when numOfAccessPktReveiced reaches this value. An end-of-operation summary resets
     * it to 0 unless a temperature call is active.
     */
    public int ExpectedAccessPackets;
    /**
     * Offset written onto read results without a sequence list through setM_nMemoryBankDataOffset.
     */
    public int MemoryBankOffSet;
    /**
     * Chooses the QT read or the QT write opcode for type 65 results when no sequence list is
     * used.
     */
    public boolean ImpinjQTRead;
    /**
     * Access packets seen since the last tag packet. handleTagInfoPkt sets it to 0, each access
     * packet adds 1 before any check, and most reported results set it back to 0.
     */
    private  int numOfAccessPktReveiced;
    /**
     * Operation type used when AccessOptInfo is empty; it picks the branch in the second switch of
     * handleAccessInfopkt using the same numbering as the AccessOpType of sequence entries.
     */
    public int AccessOperationType;
    public ICommunication iCommunication;
    public short ConfigWord;
    /**
     * Gate for plain inventory tags: handleTagInfoPkt adds a tag to tagQueue only while this is
     * true.
     */
    public boolean IsInventoryOperation;
    /**
     * Set on the first access packet that carries a new sequence id and cleared once that id's
     * outcome has been counted, so repeated packets with the same id are counted only once.
     */
    boolean QueueAccessTag = false;
    /**
     * When true, the end of an access operation leaves the olios as they are instead of calling
     * NGEApi.DisableOlios.
     */
    public boolean IsGpiStart;
    /**
     * Allows only one failure report per tag when no sequence list is used; each tag packet resets
     * it to false.
     */
    boolean isFailuerAccessPktQueueed = false;
    ConcurrentLinkedQueue commandDataQueue;
    QueuingPackets queuingPackets;
    private NGEApi NGEApi;
    SYSTEMTIME systemtime;

    /**
     * Creates every queue empty and keeps the events reference that _NgeApi holds at this moment,
     * so a later replacement of _NgeApi.events is not seen here. No packet is handled until run is
     * called on some thread.
     */
    public InventoryOperations(QueuingPackets queuingPackets,NGEApi _NgeApi) {
        discardTagsOnInventoryStop = false;
        isPaused = false;
        waitObject = new Object();
        isStartEventSent = false;
        AccessOptInfo =  new ArrayList<AccessOperations>();
        tagStorageSettings = new TagStorageSettings();
        tagQueue = new LinkedBlockingQueue<TagData>();
        accessInfoQueue = new LinkedBlockingQueue<TagData>();
        AntennaEventDataQueue = new LinkedBlockingQueue<AntennaEventData>();
        GPIEventDataQueue = new LinkedBlockingQueue<GPIEventData>();
        TemperatureEventDataQueue = new LinkedBlockingQueue<TemperatureAlarmData>();
        DisconnectEventDataQueue = new LinkedBlockingQueue<DisconnectionEventData>();
        OperationEndSummaryEventDataQueue = new LinkedBlockingQueue<OPERATION_END_SUMMARY>();
        commandDataQueue = new ConcurrentLinkedQueue();
        this.queuingPackets = queuingPackets;
        this.events = _NgeApi.events;
        this.NGEApi = _NgeApi;
        this.systemtime = new SYSTEMTIME();
    }
    private String TAG = "InventoryOperations";

    @Override
    public void run(){
        backgroundWorkerForInventory();
    }

    public boolean isPostFilterEnabled()
    {
        return IsPostFilterEnabled;
    }
    public void setPostFilterEnabled(boolean postFilterEnabled)
    {
        IsPostFilterEnabled = postFilterEnabled;
    }
    public short getConfigWord()
    {
        return ConfigWord;
    }
    /**
     * Despite the get prefix, this overload takes a value and stores it in ConfigWord; Java tells
     * it apart from the no-argument getter above by its parameter.
     */
    public void getConfigWord(short ConfigWord)
    {
        this.ConfigWord = ConfigWord;
    }
    public int getMemoryBankOffSet()
    {
        return MemoryBankOffSet;
    }
    public void setMemoryBankOffSet(int MemoryBankOffSet)
    {
        this.MemoryBankOffSet = MemoryBankOffSet;
    }
    public boolean getContinuePrinting()
    {
        return continuePrinting;
    }
    public void setContinuePrinting(boolean continuePrinting)
    {
        this.continuePrinting = continuePrinting;
    }
    public int getExpectedAccessPackets()
    {
        return ExpectedAccessPackets;
    }
    public void setExpectedAccessPackets(int ExpectedAccessPackets)
    {
        this.ExpectedAccessPackets = ExpectedAccessPackets;
    }
    public boolean getIsGpiStart()
    {
        return IsGpiStart;
    }
    public void setIsGpiStart(boolean IsGpiStart)
    {
        this.IsGpiStart = IsGpiStart;
    }
    public void setDiscardTagsOnInventoryStop(boolean discardTagsOnInventoryStop)
    {
        this.discardTagsOnInventoryStop = discardTagsOnInventoryStop;
    }
    public boolean getDiscardTagsOnInventoryStop()
    {
        return discardTagsOnInventoryStop;
    }
    public int getNumberOfAccessInfoPackets()
    {
        return NumberOfAccessInfoPackets;
    }
    public void setNumberOfAccessInfoPackets(int NumberOfAccessInfoPackets)
    {
        this.NumberOfAccessInfoPackets = NumberOfAccessInfoPackets;
    }
    public boolean getIsAccessOperation()
    {
        return IsAccessOperation;
    }
    public void setIsAccessOperation(boolean IsAccessOperation)
    {
        this.IsAccessOperation = IsAccessOperation;
    }
    public TagStorageSettings getTagStorageSettings()
    {
        return tagStorageSettings;
    }
    public void setTagStorageSettings(TagStorageSettings tagStorageSettings)
    {
        this.tagStorageSettings = tagStorageSettings;
    }
    public boolean getIsAccessOperationtagEnqueued()
    {
        return IsAccessOperationtagEnqueued;
    }
    public void setIsAccessOperationtagEnqueued(boolean IsAccessOperationtagEnqueued)
    {
        this.IsAccessOperationtagEnqueued = IsAccessOperationtagEnqueued;
    }
    public int getAccessOperationType()
    {
        return AccessOperationType;
    }
    public void setAccessOperationType(int AccessOperationType)
    {
        this.AccessOperationType = AccessOperationType;
    }
    public int getSelectedMemoryBankAccessOperation()
    {
        return SelectedMemoryBankAccessOperation;
    }
    public void setSelectedMemoryBankAccessOperation(int SelectedMemoryBankToWriteAccessOperation)
    {
        this.SelectedMemoryBankAccessOperation = SelectedMemoryBankToWriteAccessOperation;
    }
    public int getSuccessCount()
    {
        return SuccessCount;
    }
    /**
     * Writes the static counter, so the new value applies to every instance; the same holds for
     * setFailureCount below.
     */
    public void setSuccessCount(int SuccessCount)
    {
        InventoryOperations.SuccessCount = SuccessCount;
    }
    public int getFailureCount()
    {
        return FailureCount;
    }
    public void setFailureCount(int FailureCount)
    {
        InventoryOperations.FailureCount = FailureCount;
    }
    /**
     * Sets the limit used by handleTagInfoPkt: from 90% of maxTagCount a buffer-full warning is
     * raised, and at maxTagCount the oldest tag is removed. The discard flag goes to
     * tagStorageSettings, not to this class's own discardTagsOnInventoryStop field.
     */
    public void SetTagStorageSettings(int maxTagCount, boolean discardTagsOnInventoryStop)
    {
        tagStorageSettings.setMaxTagCount(maxTagCount);
        tagStorageSettings.discardTagsOnInventoryStop(discardTagsOnInventoryStop);
    }
    public boolean isInventoryOperation()
    {
        return IsInventoryOperation;
    }
    public void setInventoryOperation(boolean IsInventoryOperation)
    {
        this.IsInventoryOperation = IsInventoryOperation;
    }
    /**
     * Marks the worker as paused and wakes every thread waiting on waitObject so it rechecks the
     * state. continuePrinting is left alone, so the packet loop itself keeps running.
     */
    public void stopInventory()
    {
        isPaused = true;

        synchronized (waitObject) {
            waitObject.notifyAll();
        }
    }
    /**
     * Sets both flags before waking waiters, so a woken thread sees the loop flag true and the
     * pause cleared. A worker loop that has already returned does not restart from this call; run
     * has to be called again.
     */
    public void restartInventory()
    {
        continuePrinting = true;
        isPaused = false;

        synchronized (waitObject) {
            waitObject.notifyAll();
        }
    }
    /**
     * Only sets the flag, without a notify: nothing needs waking when a pause starts, only when it
     * ends.
     */
    public void pauseInventory() {
        LOGGER.log(Level.INFO, "paused inventory");
        isPaused = true;
    }

    /**
     * Clears the flag before notifyAll so a woken waiter that rechecks isPaused finds it false.
     */
    public void resumeInventory() {
        this.isPaused = false;
        LOGGER.log(Level.INFO, "resumed Inventory");
        synchronized (waitObject) {
            waitObject.notifyAll();
        }
    }
    /**
     * Reads two entries of p from idx as one big-endian value, each entry used as a byte: {0x01,
     * 0x02} gives 0x0102, which is 258. The += narrows the sum into the short, so a first byte of
     * 0x80 or more gives a negative result. idx is passed by value, so callers move their own
     * index forward by 2.
     */
    public short nGEUtilreadIn16BitValue(int[] p, int idx)
    {
        short retval = 0;
        for (int k = 0; k < 2; k++) {
            retval <<= 8;
            retval += p[k + idx];
        }
        idx += 2;
        return retval;
    }
    /**
     * Same big-endian fold over four entries: {0x00, 0x00, 0x01, 0x00} gives 256. A first byte of
     * 0x80 or more makes the int negative.
     */
    public int nGEUtilreadIn32BitValue(int[] p, int idx)
    {
        int retval = 0;
        for (int k = 0; k < 4; k++) {
            retval <<= 8;
            retval += p[k + idx];
        }

        idx += 4;
        return retval;
    }
    public int nGEUtilreadIn64BitValue(int[] p, int idx)
    {
        int retval = 0;
        for (int k = 0; k < 8; k++) {
            retval <<= 8;
            retval += p[k + idx];
        }
        idx += 8;
        return retval;
    }
    /**
     * Clears tagQueue and both queues of queuingPackets, but only when tagQueue holds something;
     * with tagQueue empty, packets still pending in queuingPackets stay where they are.
     */
    public void PurgeQueue()
    {
        if (!tagQueue.isEmpty()) {
            tagQueue.clear();
            queuingPackets.clearInventoryQueue();
            queuingPackets.clearCommandQueue();
        }
    }
    /**
     * Removes up to MaxTagCount tags, oldest first; an empty queue gives an empty list. The loop
     * stops when the counter equals MaxTagCount, so 0 returns nothing and a negative value drains
     * everything. Example: 5 queued and MaxTagCount 3 returns the three oldest and leaves two.
     */
    public List<TagData> GetTagData(int MaxTagCount)
    {
        List<TagData> tags = new ArrayList<>();
        int DeQueueCount = 0;
        if (tagQueue == null && tagQueue.size() == 0) {
            return null;
        }
        while ((tagQueue.size() > 0) && (MaxTagCount != DeQueueCount))
        {
            TagData tagData = new TagData();
            // take is only reached after size() > 0 was seen; if the thread is interrupted during
            // it, the blank TagData created just above is added in the tag's place.
            try {
                tagData = tagQueue.take();
            } catch (InterruptedException e) {
                LOGGER.log(Level.WARNING, "Tag Queue interrupted");
            }
            tags.add(tagData);
            DeQueueCount++;
        }
        return tags;
    }
    /**
     * Returns the oldest queued tag, or null when the queue is empty; an interrupt during take
     * returns a blank TagData instead of null.
     */
    public TagData GetTagData()
    {
        TagData tagData = null;
        if (tagQueue == null) {
            LOGGER.log(Level.WARNING, "Tag Queue is null");
            return null;
        }
        if (tagQueue.size() > 0)
        {
            LOGGER.log(Level.INFO, "Tag Queue size: " + tagQueue.size());
            tagData = new TagData();
            try {
                tagData = tagQueue.take();
            } catch (InterruptedException e) {
                return tagData;
            }
        }
        return tagData;
    }
    /**
     * Returns the oldest GPI event, or null when none is queued. The size check comes first so
     * that take does not sit waiting on an empty queue; the antenna, temperature, summary and
     * disconnect getters below work the same way.
     */
    public GPIEventData GetgpiEventData()
    {
        GPIEventData data = null;
        if(GPIEventDataQueue != null && GPIEventDataQueue.size() > 0){
            try {
                data = GPIEventDataQueue.take();
            } catch (InterruptedException e) {
                return data;
            }
        }
        return data;
    }
    /**
     * Holds items from 0x381 and 0x391 packets, each with an olio index and a connected or
     * disconnected state.
     */
    public AntennaEventData GetAntennaEventData()
    {
        AntennaEventData data = null;
        if(AntennaEventDataQueue != null && AntennaEventDataQueue.size() > 0){
            try {
                data = AntennaEventDataQueue.take();
            } catch (InterruptedException e) {
                return data;
            }
        }
        return data;
    }

    /**
     * Holds items from the six temperature packet types, each with a source and an alarm level
     * fixed by its type.
     */
    public TemperatureAlarmData GetTemperatureAlarmData()
    {
        TemperatureAlarmData data = null;
        if(TemperatureEventDataQueue != null && TemperatureEventDataQueue.size() > 0){
            try {
                data = TemperatureEventDataQueue.take();
            } catch (InterruptedException e) {
                return data;
            }
        }
        return data;
    }
    /**
     * Holds one summary per 0x291 packet, queued after the listeners were notified.
     */
    public OPERATION_END_SUMMARY GetOperationEndSummaryData()
    {
        OPERATION_END_SUMMARY data = null;
        if(OperationEndSummaryEventDataQueue != null && OperationEndSummaryEventDataQueue.size() > 0){
            try {
                data = OperationEndSummaryEventDataQueue.take();
            } catch (InterruptedException e) {
                return data;
            }
        }
        return data;
    }
    /**
     * The worker adds to this queue just before it returns after losing the serial host
     * connection.
     */
    public DisconnectionEventData GetDisconnectEventData()
    {
        DisconnectionEventData data = null;
        if(DisconnectEventDataQueue != null && DisconnectEventDataQueue.size() > 0){
            try {
                data = DisconnectEventDataQueue.take();
            } catch (InterruptedException e) {
                return data;
            }
        }
        return data;
    }
    /**
     * Waits up to 10,000 ms for an access result; poll returns null if nothing arrives in that
     * time. An interrupt returns a new TagData marked ACCESS_NO_RESPONSE_FROM_TAG, so the caller
     * still gets a failure status.
     */
    public TagData getAcccessInfoTag()
    {
        TagData tagData = null;
        try {
            accessInfoQueue.size();
            tagData = accessInfoQueue.poll(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            tagData = new TagData();
            tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG;
        }
        return tagData;
    }
    /**
     * Empties accessInfoQueue so a later getAcccessInfoTag only sees results queued after this
     * call.
     */
    public void clearAccessInfo()
    {
        accessInfoQueue.clear();
    }
    /**
     * Handles one packet per pass, choosing a branch by the packet type ORed with
     * Packets.BIN_PROT_REV. tag and AccessSequenceID persist across passes, which ties each access
     * packet to the most recent tag packet and to the previous packet's sequence id.
     */
    private void backgroundWorkerForInventory() {
        TagData tag = null;
        int numberOfAccessSequenceInfoPaclets = 0;
        int AccessSequenceID = -1;

        while (continuePrinting) {
            // Checked before each packet, so a lost serial host ends the loop even with packets
            // still queued. It reports a reader-initiated disconnection to listeners and to
            // DisconnectEventDataQueue, then returns without changing continuePrinting.
            if(!NGEApi.mSerialHostConnected)
            {
                LOGGER.log(Level.INFO, "Disconnecting: Calling Disconnect event");
                StatusEventData statusEventData = new StatusEventData();
                statusEventData.setStatusEventType(STATUS_EVENT_TYPE.DISCONNECTION_EVENT);
                events.notifyStatusEvent(statusEventData);
                LOGGER.log(Level.INFO, "Disconnecting: Creating disconnect event data");
                com.zebra.rfid.api3.common.DISCONNECTION_EVENT_DATA dt = new com.zebra.rfid.api3.common.DISCONNECTION_EVENT_DATA();
                dt.eventInfo = com.zebra.rfid.api3.common.DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                statusEventData.disconnectionEventData.setDisconnectionEvent(dt);
                DisconnectEventDataQueue.add(statusEventData.disconnectionEventData);
                LOGGER.log(Level.INFO, "Disconnect event data queue enqueued with size: " + DisconnectEventDataQueue.size());

                return;
            }

            NGE_packet_s m_packet;
            // A null packet is skipped and the loop asks again on the next pass.
            m_packet = queuingPackets.getInventoryDataQueuePacket();
            if(m_packet!=null) {
                // Antenna disconnected: the olio index is the first two payload bytes in
                // big-endian order, so {0x00, 0x03} gives 3. Listeners are notified first, then
                // the data is queued for GetAntennaEventData.
                if (m_packet.type == (0x381 | Packets.BIN_PROT_REV)) {
                    short olio_index = (short) (m_packet.payload[0] << 8 | m_packet.payload[1]);
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);
                    statusEventData.AntennaEventData.SetAntennaEventData(olio_index, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_DISCONNECTED);
                    events.notifyStatusEvent(statusEventData);
                    AntennaEventDataQueue.add(statusEventData.AntennaEventData);
                } else if (m_packet.type == (0x391 | Packets.BIN_PROT_REV)) {
                    short olio_index = (short) (m_packet.payload[0] << 8 | m_packet.payload[1]);
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.ANTENNA_EVENT);
                    statusEventData.AntennaEventData.SetAntennaEventData(olio_index, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE.ANTENNA_CONNECTED);
                    events.notifyStatusEvent(statusEventData);
                    AntennaEventDataQueue.add(statusEventData.AntennaEventData);
                } else if (m_packet.type == (0x386 | Packets.BIN_PROT_REV)) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
                    temperatureAlarmData.setSourceName(TEMPERATURE_SOURCE.PA);
                    temperatureAlarmData.setAlarmLevel(ALARM_LEVEL.CRITICAL);
                    temperatureAlarmData.setCurrentTemperature((short)m_packet.payload[0]);
                    statusEventData.temperatureAlarmData = temperatureAlarmData;
                    events.notifyStatusEvent(statusEventData);
                    TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);
                } else if (m_packet.type == (0x387 | Packets.BIN_PROT_REV)) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
                    temperatureAlarmData.setSourceName(TEMPERATURE_SOURCE.PA);
                    temperatureAlarmData.setAlarmLevel(ALARM_LEVEL.LOW);
                    temperatureAlarmData.setCurrentTemperature((short)m_packet.payload[0]);
                    statusEventData.temperatureAlarmData = temperatureAlarmData;
                    events.notifyStatusEvent(statusEventData);
                    TemperatureEventDataQueue.add(temperatureAlarmData);
                } else if (m_packet.type == (0x385 | Packets.BIN_PROT_REV)) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
                    temperatureAlarmData.setSourceName(TEMPERATURE_SOURCE.PA);
                    temperatureAlarmData.setAlarmLevel(ALARM_LEVEL.HIGH);
                    temperatureAlarmData.setCurrentTemperature((short)m_packet.payload[0]);
                    statusEventData.temperatureAlarmData = temperatureAlarmData;
                    events.notifyStatusEvent(statusEventData);
                    TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);
                } else if (m_packet.type == (0x382 | Packets.BIN_PROT_REV)) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
                    temperatureAlarmData.setSourceName(TEMPERATURE_SOURCE.AMBIENT);
                    temperatureAlarmData.setAlarmLevel(ALARM_LEVEL.HIGH);
                    temperatureAlarmData.setCurrentTemperature((short)m_packet.payload[0]);
                    statusEventData.temperatureAlarmData = temperatureAlarmData;
                    events.notifyStatusEvent(statusEventData);
                    TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);
                } else if (m_packet.type == (0x383 | Packets.BIN_PROT_REV)) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
                    temperatureAlarmData.setSourceName(TEMPERATURE_SOURCE.AMBIENT);
                    temperatureAlarmData.setAlarmLevel(ALARM_LEVEL.CRITICAL);
                    temperatureAlarmData.setCurrentTemperature((short)m_packet.payload[0]);
                    statusEventData.temperatureAlarmData = temperatureAlarmData;
                    events.notifyStatusEvent(statusEventData);
                    TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);
                } else if (m_packet.type == (0x384 | Packets.BIN_PROT_REV)) {
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.TEMPERATURE_ALARM_EVENT);
                    TemperatureAlarmData temperatureAlarmData = new TemperatureAlarmData();
                    temperatureAlarmData.setSourceName(TEMPERATURE_SOURCE.AMBIENT);
                    temperatureAlarmData.setAlarmLevel(ALARM_LEVEL.LOW);
                    temperatureAlarmData.setCurrentTemperature((short)m_packet.payload[0]);
                    statusEventData.temperatureAlarmData = temperatureAlarmData;
                    events.notifyStatusEvent(statusEventData);
                    TemperatureEventDataQueue.add(statusEventData.temperatureAlarmData);
                } else if (m_packet.type == (0x30e | Packets.BIN_PROT_REV)) {
                    com.zebra.rfid.api3.common.AntennaInfo antInfo = new com.zebra.rfid.api3.common.AntennaInfo();
                    int currentIdx = 0;
                    antInfo.olioIdx = nGEUtilreadIn16BitValue(m_packet.payload, currentIdx);
                    currentIdx += 2;
                    antInfo.phyRxAnt = nGEUtilreadIn16BitValue(m_packet.payload, currentIdx);
                    currentIdx += 2;
                    antInfo.phyTxAnt = nGEUtilreadIn16BitValue(m_packet.payload, currentIdx);
                    currentIdx += 2;
                    antInfo.timeStamp = nGEUtilreadIn16BitValue(m_packet.payload, currentIdx);
                    currentIdx += 2;
                } else if (m_packet.type == (0x309 | Packets.BIN_PROT_REV)) {
                    LOGGER.log(Level.INFO,"INVENTORY_BEGIN: ");
                } else if ((m_packet.type == (0x05 | Packets.BIN_PROT_REV)) || (m_packet.type == (0x07 | Packets.BIN_PROT_REV)) || (m_packet.type == (0x08 | Packets.BIN_PROT_REV)) || (m_packet.type == (0x06 | Packets.BIN_PROT_REV))) {
                     numberOfAccessSequenceInfoPaclets = NumberOfAccessInfoPackets;
                     AccessSequenceID = -1;
                     tag = new TagData();
                     handleTagInfoPkt(m_packet, tag,AccessSequenceID);
                } else if (m_packet.type == (0x30a | Packets.BIN_PROT_REV)) {
                    LOGGER.log(Level.INFO,"INVENTORY_END: ");
                } else if (m_packet.type == (0x291 | Packets.BIN_PROT_REV)) {
                    // operation end summary
                    StatusEvents statusEvents1 = new StatusEvents(this);
                    StatusEventData statusEventData1 = new StatusEventData();
                    statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT);
                    boolean isHostRequest = false;
                    OPERATION_END_SUMMARY operationEndSummary = new OPERATION_END_SUMMARY();
                    int currentIdx = 0;
                    int totalTimeuS = nGEUtilreadIn64BitValue(m_packet.payload, currentIdx);
                    currentIdx += 8;
                    operationEndSummary.setTotalTimeuS(totalTimeuS);
                    long totalTags = nGEUtilreadIn32BitValue(m_packet.payload, currentIdx);
                    currentIdx += 4;
                    operationEndSummary.setTotalTags((int) totalTags);
                    int totalRounds = nGEUtilreadIn16BitValue(m_packet.payload, currentIdx);
                    operationEndSummary.setTotalRounds((short)totalRounds);
                    statusEventData1.operationEndSummary = operationEndSummary;
                    // Listeners receive the summary before any of the stop handling below runs.
                    events.notifyStatusEvent(statusEventData1);
                    statusEvents1.setStatusEventData(new StatusEventData());
                    OperationEndSummaryEventDataQueue.add(operationEndSummary);


                    // Byte 15 holds the done state; the value 1 sets isHostRequest.
                    short doneState = (short) m_packet.payload[15];
                    switch (doneState) {
                        case 1:
                            isHostRequest = true;
                            break;
                        default:
                            break;
                    }
                    // During a temperature call the summary is still reported, but no stop event
                    // is posted and the access state, including ExpectedAccessPackets, is kept.
                    if (!NGEApi.isTemperatureCall)
                    {
                        // Resetting ExpectedAccessPackets here keeps the finished operation's
                        // packet count from carrying into the next operation unless that operation
                        // sets it again.
                        ExpectedAccessPackets = 0;
                        if (IsAccessOperation) {
                            LOGGER.log(Level.INFO,"IS ACCESS OP");
                            // The sequence list is emptied before the stop event is posted, so any
                            // later access packet goes through the AccessOperationType path.
                            AccessOptInfo.clear();
                            StatusEvents accessStatusEvents = new StatusEvents(this);
                            StatusEventData accessStatusEventData = new StatusEventData();
                            accessStatusEventData.setStatusEventType(STATUS_EVENT_TYPE.ACCESS_STOP_EVENT);
                            accessStatusEvents.setStatusEventData(new StatusEventData());
                            // The stop is posted to the NGEApi events queue as an
                            // INVENTORY_SMART_RESUME_EVENT wrapper instead of being passed to a
                            // listener directly.
                            NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_SMART_RESUME_EVENT, accessStatusEvents);
                            NGEApi.getEventsQueue().add(events);
                            if(!IsGpiStart)
                            {
                                // Olios are disabled only when the operation was not started by
                                // GPI, and this happens before IsAccessOperation is cleared below.
                                NGEApi.DisableOlios();
                            }
                            // Cleared last: a waiting access call returns once it is clear, so
                            // this end does not undo the next call's setup.
                            IsAccessOperation = false;
                        } else {
                            // A plain inventory end posts the same event type to the NGEApi events
                            // queue, with no sequence list or olio handling.
                            StatusEvents statusEvents = new StatusEvents(this);
                            StatusEventData statusEventData = new StatusEventData();
                            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_STOP_EVENT);
                            statusEvents.setStatusEventData(new StatusEventData());
                            NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.INVENTORY_SMART_RESUME_EVENT, statusEvents);
                            NGEApi.getEventsQueue().add(events);
                        }
                    }
                } else if (m_packet.type == (0x30c | Packets.BIN_PROT_REV)) {
                    // Access result for the current tag. The id is passed before it is updated, so
                    // handleAccessInfopkt compares the new id with the previous packet's: after a
                    // tag, -1 against 1 is a new sequence; a next packet with id 1 compares 1 with
                    // 1 and is a repeat. A zero id leaves the stored value unchanged.
                    handleAccessInfopkt(m_packet, tag, AccessSequenceID);
                    if (m_packet.payload[0] != 0) {
                        AccessSequenceID = m_packet.payload[0];
                    }
                }
                else if (m_packet.type == (0x308 | Packets.BIN_PROT_REV)) {

                    StatusEvents statusEvents = new StatusEvents(this);
                    StatusEventData statusEventData = new StatusEventData();
                    statusEventData.setStatusEventType(STATUS_EVENT_TYPE.GPI_EVENT);
                    // Payload byte 0 gives the GPI port and byte 1 the state, where only the value
                    // 1 means true.
                    statusEventData.GPIEventData.SetGPIEventData((short) m_packet.payload[0], (m_packet.payload[1] == 1) ? true : false);
                    statusEvents.setStatusEventData(new StatusEventData());
                    // The GPI event is queued for polling before its wrapper is posted to the
                    // NGEApi events queue.
                    GPIEventDataQueue.add(statusEventData.GPIEventData);
                    NGEEvents events = new NGEEvents(NGE_EVENT_TYPE.GPI_EVENT, statusEvents);
                    NGEApi.getEventsQueue().add(events);
                    // A state of 1 also posts an INVENTORY_START event through the NGEApi events
                    // queue, after the GPI event.
                    if (m_packet.payload[1] == 1) {
                        StatusEventData statusEventData1 = new StatusEventData();
                        statusEventData1.setStatusEventType(STATUS_EVENT_TYPE.INVENTORY_START_EVENT);
                        StatusEvents statusEvents1 = new StatusEvents(this);
                        statusEvents1.setStatusEventData(statusEventData1);
                        NGEApi.getEventsQueue().add(new NGEEvents(NGE_EVENT_TYPE.INVENTORY_START_EVENT, statusEvents1));
                    }
                }
                else if (m_packet.type == (0x10 | Packets.BIN_PROT_REV)) {
                    // Type 0x10 packets are decoded with NGEFrameViewer and only written to the
                    // Android debug log.
                    Log.d("RE40 ASCII Logs","< "+ NGEFrameViewer.decodeNgePacket(m_packet));
                }
            }
        }
    }
    /**
     * Fills tag from one tag packet: first the EPC, then a list of coded fields, then the buffer
     * limit checks and the queueing. The access counters are reset first, so the access packets
     * that follow are counted against this tag.
     */
    private void handleTagInfoPkt(NGE_packet_s m_packet, TagData tag, int AccessSequenceID)
    {
        numOfAccessPktReveiced = 0;
        isFailuerAccessPktQueueed = false;
        tag.setMemoryBankData("");
        int currentIdx = 0;

        // First form: a 0x8D marker then a fixed 12-byte EPC, so the payload needs at least 13
        // bytes; the ID comes out as 24 uppercase hex digits.
        if (m_packet.payload[currentIdx] == 0x8d) {
            currentIdx++;
            // fixed 12 byte EPC without a length prefix
            if (m_packet.payload.length - currentIdx < 12) {
                LOGGER.log(Level.WARNING, "EPC length exceeds packet payload");
                return;
            }
            String TagIDStr = "";
            for (int i = 0; i < 12; i++) {
                TagIDStr += String.format("%02X", m_packet.payload[i + currentIdx]);
            }
            tag.setTagID(TagIDStr);
            currentIdx += 12;
        } else if (m_packet.payload[currentIdx + 1] == 0xf1) {
            // variable length EPC: byte length and bit length precede the EPC
            short len_in_bytes = (short) (m_packet.payload[2] << 8 | m_packet.payload[3]);
            // Both lengths are big-endian: {0x00, 0x0C} gives 12 bytes and {0x00, 0x60} gives 96
            // bits. This form applies when byte 1 is 0xF1. When neither form matches, the ID stays
            // unset and field parsing starts at byte 0.
            short len_in_bits = (short) (m_packet.payload[4] << 8 | m_packet.payload[5]);
            currentIdx = 6;
            // A negative length or an EPC longer than the rest of the payload drops the packet.
            // The bit check rounds up, so 100 bits needs 13 bytes after byte 6.
            if (len_in_bytes < 0 || len_in_bits < 0
                    || len_in_bytes > m_packet.payload.length - currentIdx
                    || (len_in_bits + 7) / 8 > m_packet.payload.length - currentIdx) {
                LOGGER.log(Level.WARNING, "EPC length exceeds packet payload");
                return;
            }
            String tagId;
            // Whole bytes: len_in_bytes bytes become two hex digits each, so 12 bytes give 24
            // digits.
            if (len_in_bits % 8 == 0) {
                tagId = "";
                for (int i = 0; i < len_in_bytes; i++) {
                    tagId += String.format("%02X", m_packet.payload[i + currentIdx]);
                }
                tag.setTagID(tagId);
            } else {
                // the EPC length is not a whole number of bytes, so parse it bit by bit
                tagId = "0b";
                for (int i = 0; i < (len_in_bits); i++) {
                    // Bit i comes from EPC byte i / 8 under the mask 0x80 >> (i % 8), most
                    // significant bit first: i = 9 tests 0x40 of the second byte. The result is
                    // the prefix plus one digit per bit, and toUpperCase turns the prefix into 0B.
                    byte mask = (byte) (0x80 >> (i % 8));
                    if ((m_packet.payload[currentIdx + (i / 8)] & mask) == 0) {
                        tagId += "0";
                    } else {
                        tagId += "1";
                    }
                    if (((len_in_bits - i - 1) % 4) == 0) {
                    }
                }
                tag.setTagID(tagId.toUpperCase());
            }
            // Moves past the EPC by its byte count so the field list is read from the byte right
            // after it.
            currentIdx += len_in_bytes;
        }
        tag.SeenTime = new SeenTime();
        LOGGER.log(Level.INFO," THE TAG ID IS: " + tag.getTagID());
        // iterate through the parameters and set them into the tag
        while (currentIdx < m_packet.length) {
            int temp;
            switch (m_packet.payload[currentIdx++]) {
                // Code 0x03 skips one byte and reads the next: if it is 0x12, one more byte is
                // skipped and the following one becomes the brand valid value, and m_brandIDStatus
                // is set. Otherwise only the two bytes after the code are consumed.
                case 0x3:
                    currentIdx++;
                    if (m_packet.payload[currentIdx++] == 0x12) {
                        currentIdx++;
                        tag.m_brandIDStatus=true;
                        tag.setM_brandValid((short)m_packet.payload[currentIdx++]);
                    }

                    break;
                case 0x81:
                    // Two-byte big-endian antenna ID, {0x00, 0x02} giving 2; Java evaluates
                    // operands left to right, so the first increment reads the high byte.
                    temp = m_packet.payload[currentIdx++] * 0x100 + m_packet.payload[currentIdx++];
                    tag.setAntennaID((short)temp);
                    break;
                case 0x83:
                    // Codes 0x83, 0x85, 0x89, 0x8A, 0x8E, 0x90 and 0x94 are stepped over by width
                    // without being stored: 8, 8, 4, 2, 2, 4 and 2 bytes.
                    currentIdx += 8;
                    break;
                case 0x85:
                    currentIdx += 8;
                    break;
                case 0x86:
                    // The cast to byte first makes the value signed: 0xC8, which is 200, becomes a
                    // peak RSSI of -56.
                    tag.setPeakRSSI((short)((byte) (m_packet.payload[currentIdx++])));
                    break;
                case 0x87:
                    temp = m_packet.payload[currentIdx++] * 0x100 + m_packet.payload[currentIdx++];
                    tag.setChannelIndex((short)temp);
                    break;
                case 0x88:
                    temp = m_packet.payload[currentIdx++] * 0x100 + m_packet.payload[currentIdx++];
                    // Seen count, big-endian: {0x00, 0x05} gives 5.
                    tag.setTagSeenCount((short) temp);
                    break;
                case 0x89:
                    currentIdx += 4;
                    break;
                case 0x8a:
                    currentIdx += 2;
                    break;
                case 0x8b:
                    short CRC = (short) (m_packet.payload[currentIdx++] * 0x100 + m_packet.payload[currentIdx++]);
                    tag.setCRC(CRC);
                    break;
                case 0x8c:
                    // The round trip through a String yields the same int as the arithmetic:
                    // {0x30, 0x00} gives a PC of 12288.
                    short pc = (short) Integer.parseInt(String.valueOf(m_packet.payload[currentIdx++] * 0x100 + m_packet.payload[currentIdx++]));
                    tag.setPC(pc);
                    break;
                case 0x8e:
                    currentIdx += 2;
                    break;
                case 0x90:
                    currentIdx += 4;
                    break;
                case 0x93:
                    short xpc1 = (short) (m_packet.payload[currentIdx++] * 0x100 + m_packet.payload[currentIdx++]);
                    tag.setXPCW1(xpc1);
                    break;
                case 0x94:
                    currentIdx++;
                    currentIdx++;
                    break;
                case 0xff:
                    // phase info
                    short temp16 = 0, tempData = 0;
                    // A 16-bit big-endian value is multiplied by the factor below and truncated:
                    // 0x4000, which is 16384, gives 90. A high byte of 0x80 or more makes temp16
                    // negative before scaling.
                    temp16 = (short)(m_packet.payload[currentIdx++]<<8);
                    temp16 |= m_packet.payload[currentIdx++];
                    tempData = (short)(temp16 * 0.005493331705679495);
                    tag.setM_PhaseInfo((short)tempData);
                    break;
            }
        }
        // The warning band runs from 90% of the max up to but not including the max: with 1000,
        // sizes 900 to 999 raise the warning. The math is integer, so a max of 15 warns from 15 *
        // 90 / 100 = 13.
        if(tagQueue!=null && tagQueue.size() >= tagStorageSettings.getMaxTagCount()*90/100 && tagQueue.size() < tagStorageSettings.getMaxTagCount())
        {
            StatusEventData statusEventData = new StatusEventData();
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT);
            events.notifyStatusEvent(statusEventData);
        }
        // At or above the max, BUFFER_FULL is raised and the oldest queued tag is removed before
        // the new one can be added.
        if (tagQueue != null && tagQueue.size() >= tagStorageSettings.getMaxTagCount()) {
            StatusEventData statusEventData = new StatusEventData();
            statusEventData.setStatusEventType(STATUS_EVENT_TYPE.BUFFER_FULL_EVENT);
            events.notifyStatusEvent(statusEventData);
            TagData t = new TagData();
            try {
                t = tagQueue.take();
            } catch (InterruptedException exception) {
            }
        }
        // When discarding is off and IsInventoryOperation is set, an accepted tag gets a green LED
        // blink and a beep, is queued, and read listeners are notified.
        if (!discardTagsOnInventoryStop)
        {
            tagCount++;
            if(IsInventoryOperation ){
                // A tag whose brand value is above 0 is queued here; a tag whose brand status was
                // never set is queued by the check below; a tag with the status set and a value of
                // 0 is not queued.
                if(tag.getM_brandValid()>0) {
                    API3TransportWrapper.LedBlink(20, 100, Color.GREEN, 1);
                    API3TransportWrapper.beep(20, 100, 1);
                    tagQueue.add(tag);
                    ReadEventData readEventData;
                    readEventData = new ReadEventData();
                    events.notifyReadEvent();
                }
                if(!tag.m_brandIDStatus ){
                    API3TransportWrapper.LedBlink(20, 100, Color.GREEN, 1);
                    API3TransportWrapper.beep(20, 100, 1);
                    tagQueue.add(tag);
                    ReadEventData readEventData;
                    readEventData = new ReadEventData();
                    events.notifyReadEvent();
                }
            }
        }
    }
    /**
     * Applies one access packet to tag: byte 0 is the sequence id and byte 1 the result, where 0
     * means success, with detail from byte 2 on. With a sequence list the id picks the entry and
     * its operation; without one, AccessOperationType decides and results wait for
     * ExpectedAccessPackets packets.
     */
    private void handleAccessInfopkt(NGE_packet_s m_packet, TagData tag, int AccessSequenceID)
    {
        numOfAccessPktReveiced++;
        IsAccessOperationtagEnqueued = false;
        if(AccessOptInfo != null && AccessOptInfo.size() != 0){
            // A zero sequence id is ignored in both paths.
            if(m_packet.payload[0]!=0) {
                // a new access sequence id means the tag still has to be queued for it
                if (AccessSequenceID != m_packet.payload[0]) {
                    QueueAccessTag = true;
                } else {
                    QueueAccessTag = false;
                }
                // This only changes the local copy; the worker keeps its own id and updates it
                // after this method returns. Ids are 1-based, so id 2 selects AccessOptInfo index
                // 1.
                AccessSequenceID = m_packet.payload[0];
                switch (AccessOptInfo.get(AccessSequenceID-1).AccessOpType){
                    // Read: on success bytes 2 onward become hex memory data and a copy is queued,
                    // once per id; on failure only the status, error code and bank are set on tag.
                    case 1:
                        if(tag!=null) {
                            if (m_packet.payload[1] == 0) {
                                String memoryBankData = "";
                                for (int i = 2; i < m_packet.payload.length; i++) {
                                    memoryBankData += String.format("%02X", m_packet.payload[i]);
                                }
                                tag.setMemoryBankData(memoryBankData);
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).ReadStruct.membank));
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                if (QueueAccessTag){
                                    TagData tagRead = GetTagDataForAccessOperation(tag);
                                    tagQueue.add(tagRead);
                                    QueueAccessTag = false;
                                    IsAccessOperationtagEnqueued = true;
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                    SuccessCount++;
                                }
                            } else {
                                    // GetAccessStatus takes the result from byte 1 and the detail
                                    // from byte 2, using 0 as the detail when the packet has only
                                    // two bytes.
                                    if (m_packet.payload.length > 2) {
                                        RADIO_STATUS status = GetAccessStatus(1, m_packet.payload[1], m_packet.payload[2]);
                                        ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                        tag.setAccessOperationStatus(operationStatus);
                                    } else {
                                        RADIO_STATUS status = GetAccessStatus(1, m_packet.payload[1], 0);
                                        ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                        tag.setAccessOperationStatus(operationStatus);
                                    }
                                    tag.AccessOptErrorCode = m_packet.payload[1];
                                    tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).ReadStruct.membank));
                                    if (QueueAccessTag) {
                                        QueueAccessTag = false;
                                        FailureCount++;
                                    }
                                }
                                // Set for both outcomes whenever tag is non-null, although only a
                                // success puts anything in the queue.
                                IsAccessOperationtagEnqueued = true;
                        }
                        break;
                    // Kill (3) and lock (4) share this shape: a failure is counted on every
                    // failing packet, while a success is counted and a copy queued only on the
                    // first packet of a new id.
                    case 3:
                        if(m_packet.payload[1]!=0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(3, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(3, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            tag.AccessOptErrorCode = m_packet.payload[1];
                            FailureCount++;
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL);
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    case 4:
                        if(m_packet.payload[1]!=0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(4, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(4, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            tag.AccessOptErrorCode = m_packet.payload[1];
                            FailureCount++;
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK);
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    // Type 5 passes 5 to GetAccessStatus, the only op type that turns results 0x02
                    // and 0x82 into a password error. A success is counted once per id and tagged
                    // with the kill opcode.
                    case 5:
                        if(m_packet.payload[1]!=0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(5, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(5, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            tag.AccessOptErrorCode = m_packet.payload[1];
                            FailureCount++;
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL);
                                GetTagDataForAccessOperation(tag);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    // Block write (6), block erase (7) and permalock (8) pass op type 8 and count
                    // a failure only on a new id; erase also stamps the entry's blockEraseStruct
                    // bank on failure.
                    case 6:
                        if(m_packet.payload[1]!=0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(8, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(8, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            if (QueueAccessTag) {
                                FailureCount++;
                                QueueAccessTag = false;
                                tag.AccessOptErrorCode = m_packet.payload[1];
                            }
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).blockWriteStruct.membank));
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE);
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    case 7:
                        if(m_packet.payload[1]!=0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(8, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(8, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).blockEraseStruct.membank));
                            if (QueueAccessTag) {
                                FailureCount++;
                                QueueAccessTag = false;
                                tag.AccessOptErrorCode = m_packet.payload[1];
                            }
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).blockEraseStruct.membank));
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE);
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    case 8:
                        if(m_packet.payload[1]!=0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(8, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(8, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            if (QueueAccessTag) {
                                FailureCount++;
                                QueueAccessTag = false;
                                tag.AccessOptErrorCode = m_packet.payload[1];
                            }
                        } else {
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                SuccessCount++;
                                // Type 8 stamps SelectedMemoryBankAccessOperation rather than a
                                // bank from the entry, and queues tag itself rather than a copy.
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                tagQueue.add(tag);
                                IsAccessOperationtagEnqueued = true;
                            }
                        }
                        break;
                    // Write (11): the bank comes from the entry's multiWordWriteStruct, and the
                    // numbered log lines trace which branch ran.
                    case 11:
                        if(m_packet.payload[1]!=0) {
                            LOGGER.log(Level.INFO,"Write op - 1");
                            if (m_packet.payload.length > 2) {
                                LOGGER.log(Level.INFO,"Write op 2");
                                RADIO_STATUS status = GetAccessStatus(11, m_packet.payload[1], m_packet.payload[2]);
                                LOGGER.log(Level.INFO,"Write op 3, tag is: "+tag.getTagID());
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                                LOGGER.log(Level.INFO,"Write op 4");
                            } else {
                                LOGGER.log(Level.INFO,"Write op 5");
                                RADIO_STATUS status = GetAccessStatus(11, m_packet.payload[1], 0);
                                LOGGER.log(Level.INFO,"Write op 6 tag is: "+tag.getTagID());
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            LOGGER.log(Level.INFO,"Write op 7");
                            tag.AccessOptErrorCode = m_packet.payload[1];
                            LOGGER.log(Level.INFO,"Write op 8");
                            tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).multiWordWriteStruct.membank));
                            LOGGER.log(Level.INFO,"Write op 9");
                            if (QueueAccessTag) {
                                LOGGER.log(Level.INFO,"Write op 10");
                                QueueAccessTag = false;
                                FailureCount++;
                            }
                        } else {
                            LOGGER.log(Level.INFO,"Write op 11");
                            if (QueueAccessTag) {
                                LOGGER.log(Level.INFO,"Write op 12");
                                QueueAccessTag = false;
                                SuccessCount++;
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(AccessOptInfo.get(AccessSequenceID-1).multiWordWriteStruct.membank));
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
                                LOGGER.log(Level.INFO,"Write op 13");
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                LOGGER.log(Level.INFO,"Write op 14");
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                                IsAccessOperationtagEnqueued = true;
                                LOGGER.log(Level.INFO,"Write op 15");
                            }
                        }
                        break;
                    // 49 and 65: on success bytes 2 and 3 form the control word, and a readWrite
                    // of 0 in the entry picks the QT read opcode. Every success packet is counted
                    // and a copy queued, with no new-id check.
                    case 49:
                    case 65:
                        if (m_packet.payload[1] != 0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(65, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(65, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            if (QueueAccessTag) {
                                QueueAccessTag = false;
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                FailureCount++;
                            }
                        } else if (m_packet.payload[1] == 0) {
                            short memoryBankData = 0;
                            if (m_packet.payload.length >=4) {
                                // Both branches give the same value: for bytes 0x12 and 0x34, the
                                // little-endian read of {0x34, 0x12} and the big-endian read of
                                // {0x12, 0x34} both yield 0x1234.
                                if (isLittleEndian()) {
                                    byte[] newArray= {(byte) m_packet.payload[3],(byte) m_packet.payload[2] };
                                    ByteBuffer buffer = ByteBuffer.wrap(newArray).order(ByteOrder.LITTLE_ENDIAN);
                                    memoryBankData = buffer.getShort();
                                    tag.setTagControlData(memoryBankData);

                                } else {
                                    byte[] newArray= {(byte) m_packet.payload[2],(byte) m_packet.payload[3] };
                                    ByteBuffer buffer = ByteBuffer.wrap(newArray);
                                    memoryBankData = buffer.getShort();
                                    tag.setTagControlData(memoryBankData);
                                }
                            }
                            tag.setOpCode(AccessOptInfo.get(AccessSequenceID-1).ImpinjQTStruct.readWrite==0?ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ:ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE);
                            tag.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);

                            SuccessCount++;
                            TagData tagRead = GetTagDataForAccessOperation(tag);
                            tagQueue.add(tagRead);
                            IsAccessOperationtagEnqueued = true;
                            ReadEventData readEventData = new ReadEventData();
                            events.notifyReadEvent();
                        }
                        break;
                    // 50 and 51 queue tag itself on every packet, counting a failure or a success
                    // each time.
                    case 50:
                    case 51:
                        if (m_packet.payload[1] != 0) {
                            if (m_packet.payload.length > 2) {
                                RADIO_STATUS status = GetAccessStatus(51, m_packet.payload[1], m_packet.payload[2]);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            } else {
                                RADIO_STATUS status = GetAccessStatus(51, m_packet.payload[1], 0);
                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                tag.setAccessOperationStatus(operationStatus);
                            }
                            tag.AccessOptErrorCode = m_packet.payload[1];
                            FailureCount++;
                        } else {
                            SuccessCount++;
                        }
                        tagQueue.add(tag);
                        IsAccessOperationtagEnqueued = true;
                        break;
                    default:
                        break;
                }
            }
        }
        else
        {
            // Without a sequence list, AccessOperationType chooses the branch, and
            // ExpectedAccessPackets decides which packet carries the result.
            if(m_packet.payload[0]!=0)
            {
                switch (AccessOperationType){
                    // Read without a sequence list: the status starts as
                    // ACCESS_CAUSE_UNKNOWN_ERROR and is replaced only when a result is reported.
                    case 1:
                        if(tag!=null) {
                            String memoryBankData = "";

                            tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                            tag.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR;
                            tag.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR);
                            // Post filter on: a success packet is reported at once and a failure
                            // packet is dropped. With IsAccessOperation set, the tag goes to
                            // accessInfoQueue with a red LED blink and a beep.
                            if(IsPostFilterEnabled)
                            {
                                if (m_packet.payload[1] == 0) {

                                    if(!getIsAccessOperation()){
                                        tagQueue.add(tag);
                                        ReadEventData readEventData = new ReadEventData();
                                        events.notifyReadEvent();
                                    }else{
                                        API3TransportWrapper.beep(100, 100, 1);
                                        API3TransportWrapper.LedBlink(100, 100, Color.RED, 1);
                                        accessInfoQueue.add(tag);
                                    }
                                }
                            }
                            else
                                {
                                if (m_packet.payload[1] == 0) { // success check
                                    // Example with ExpectedAccessPackets 2: the first success
                                    // packet raises the count to 1 and is ignored, the second
                                    // raises it to 2 and is reported with its own data, and then
                                    // the count goes back to 0.
                                    if (numOfAccessPktReveiced == ExpectedAccessPackets) { // all the packets received
                                        // the payload without its first two elements (packet serial and result)
                                        int[] Mem = new int[m_packet.payload.length - 2];
                                        // Bytes 2 onward become hex: a payload of {1, 0, 0xAB,
                                        // 0x01} gives AB01.
                                        System.arraycopy(m_packet.payload, 2, Mem, 0, Mem.length);
                                        for (int i = 0; i < Mem.length; i++) {
                                            memoryBankData += String.format("%02X", Mem[i]);
                                        }
                                        tag.setMemoryBankData(memoryBankData);
                                        ACCESS_OPERATION_STATUS operationStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
                                        tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                        tag.setAccessOperationStatus(operationStatus);
                                        tag.m_eOpStatus = operationStatus;
                                        tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                        tag.setM_nMemoryBankDataOffset(MemoryBankOffSet);
                                        numOfAccessPktReveiced = 0;
                                        if(!getIsAccessOperation()){
                                                API3TransportWrapper.beep(100, 100, 1);
                                                API3TransportWrapper.LedBlink(100, 100,  Color.GREEN, 1);
                                                tagQueue.add(tag);
                                                ReadEventData readEventData = new ReadEventData();
                                                events.notifyReadEvent();
                                        }else{
                                            API3TransportWrapper.beep(100, 100, 1);
                                            API3TransportWrapper.LedBlink(100, 100,  Color.GREEN, 1);
                                            accessInfoQueue.add(tag);
                                        }
                                         IsAccessOperationtagEnqueued = true;
                                         SuccessCount++;
                                    }
                                } else // failure case
                                {
                                    // Failure: reported once per tag, on whichever packet fails
                                    // first; the flag blocks later packets until the next tag
                                    // packet.
                                    if(!isFailuerAccessPktQueueed){
                                        // Any exception while mapping the status is swallowed,
                                        // leaving tag with the status set earlier in this branch.
                                        try {
                                            if (m_packet.payload.length >= 3) {
                                                RADIO_STATUS status = GetAccessStatus(1, m_packet.payload[1], m_packet.payload[3]);
                                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                                tag.setAccessOperationStatus(operationStatus);
                                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                                tag.m_eOpStatus = operationStatus;
                                            } else {
                                                RADIO_STATUS status = GetAccessStatus(1, m_packet.payload[1], 0);
                                                ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                                tag.setAccessOperationStatus(operationStatus);
                                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
                                                tag.m_eOpStatus = operationStatus;
                                            }
                                        } catch (Exception e) {

                                        }
                                        tag.AccessOptErrorCode = m_packet.payload[1];
                                        tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                        tag.setM_nMemoryBankDataOffset(MemoryBankOffSet);
                                        numOfAccessPktReveiced = 0;
                                        if(!getIsAccessOperation()){
                                            API3TransportWrapper.LedBlink(100, 100, Color.RED, 1);
                                            tagQueue.add(tag);
                                            ReadEventData readEventData = new ReadEventData();
                                            events.notifyReadEvent();
                                        }else{
                                            API3TransportWrapper.beep(100, 100, 1);
                                            API3TransportWrapper.LedBlink(100, 100, Color.RED, 1);
                                            accessInfoQueue.add(tag);
                                        }
                                        IsAccessOperationtagEnqueued = true;
                                        isFailuerAccessPktQueueed = true;
                                    }
                                }
                            }
                        }
                        break;
                    // Kill: the opcode is set before the result check so both outcomes carry it. A
                    // success on the final expected packet is copied through parseLockresponse.
                    case 3:
                        tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL);
                        if (m_packet.payload[1] != 0) {
                            if(!isFailuerAccessPktQueueed){
                                if (m_packet.payload.length > 2) {
                                    RADIO_STATUS status = GetAccessStatus(3, m_packet.payload[1], m_packet.payload[2]);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                    tag.m_eOpStatus = operationStatus;
                                } else {
                                    RADIO_STATUS status = GetAccessStatus(3, m_packet.payload[1], 0);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                    tag.m_eOpStatus = operationStatus;
                                }
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                isFailuerAccessPktQueueed = true;
                                FailureCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                if(!getIsAccessOperation()){
                                    tagQueue.add(tagRead);
                                    IsAccessOperationtagEnqueued = true;
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                }else{
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100, 100, Color.RED, 1);
                                    accessInfoQueue.add(tagRead);
                                 }
                            }
                        }
                        else {
                            if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                numOfAccessPktReveiced = 0;
                                SuccessCount++;
                                TagData tagRead = parseLockresponse(m_packet, tag);
                                if(!getIsAccessOperation()){
                                    tagQueue.add(tagRead);
                                    IsAccessOperationtagEnqueued = true;
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                }else {
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100, 100, Color.GREEN, 1);
                                    accessInfoQueue.add(tagRead);
                                }
                            }
                        }
                        break;
                    // Lock: a failure is stamped with the MEMORY_BANK_ALL bank, a success with the
                    // selected bank.
                    case 4:
                        tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK);
                        if (m_packet.payload[1] != 0) {
                            if(!isFailuerAccessPktQueueed){
                                if (m_packet.payload.length > 2) {
                                    RADIO_STATUS status = GetAccessStatus(4, m_packet.payload[1], m_packet.payload[2]);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                    tag.m_eOpStatus = operationStatus;
                                } else {
                                    RADIO_STATUS status = GetAccessStatus(4, m_packet.payload[1], 0);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                    tag.m_eOpStatus = operationStatus;
                                }
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(MEMORY_BANK.MEMORY_BANK_ALL.ordinal));
                                FailureCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                if(!getIsAccessOperation()){
                                    tagQueue.add(tagRead);
                                    IsAccessOperationtagEnqueued = true;
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                }else{
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100, 100, Color.RED, 1);
                                    accessInfoQueue.add(tagRead);
                                }
                                isFailuerAccessPktQueueed = true;
                            }
                        } else {
                            if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                SuccessCount++;
                                TagData tagRead = parseLockresponse(m_packet, tag);
                                if(!getIsAccessOperation()){
                                    tagQueue.add(tagRead);
                                    IsAccessOperationtagEnqueued = true;
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                }else{
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100, 100, Color.GREEN, 1);
                                    accessInfoQueue.add(tagRead);
                                }
                            }
                        }
                        break;
                    // Type 7 is block erase and 5 and 6 are block write. Results here always go to
                    // tagQueue with a read notification, whatever IsAccessOperation says. The
                    // failure detail comes from byte 3 when the payload has more than 3 bytes.
                    case 5:
                    case 6:
                    case 7:
                        tag.setOpCode(AccessOperationType == 7 ? ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE : ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE);
                        if (m_packet.payload[1] != 0) {
                            if(!isFailuerAccessPktQueueed){
                                if (m_packet.payload.length > 3) {
                                    RADIO_STATUS status = GetAccessStatus(7, m_packet.payload[1], m_packet.payload[3]);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                } else {
                                    RADIO_STATUS status = GetAccessStatus(7, m_packet.payload[1], 0);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                }
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                isFailuerAccessPktQueueed = true;
                                FailureCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                            }
                        }
                        else {
                            if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                numOfAccessPktReveiced = 0;
                                SuccessCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                            }
                        }
                        break;
                    // Permalock: the failure detail comes from byte 2, and op type 7 is passed to
                    // GetAccessStatus.
                    case 8:
                        if (m_packet.payload[1] != 0) {
                            if(!isFailuerAccessPktQueueed){
                                if (m_packet.payload.length > 2) {
                                    RADIO_STATUS status = GetAccessStatus(7, m_packet.payload[1], m_packet.payload[2]);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                } else {
                                    RADIO_STATUS status = GetAccessStatus(7, m_packet.payload[1], 0);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                }
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK);
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                isFailuerAccessPktQueueed = true;
                                FailureCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                            }
                        } else {
                            if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK);
                                numOfAccessPktReveiced = 0;

                                // On success, bytes 2 onward, if there are any, become the hex
                                // memory bank data.
                                String memoryBankData = "";
                                if (m_packet.payload.length > 2) {
                                    for (int i = 2; i < m_packet.payload.length; i++) {
                                        memoryBankData += String.format("%02X", m_packet.payload[i]);
                                    }
                                    tag.setMemoryBankData(memoryBankData);
                                }
                                SuccessCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                                ReadEventData readEventData = new ReadEventData();

                                events.notifyReadEvent();
                            }
                        }
                        break;
                    // Write: failures and successes alike go to accessInfoQueue with a red or
                    // green LED blink and a beep while IsAccessOperation is set, and to tagQueue
                    // otherwise.
                    case  11:
                        if (m_packet.payload[1] != 0) {
                            if(!isFailuerAccessPktQueueed){
                                if (m_packet.payload.length > 3) {
                                    RADIO_STATUS status = GetAccessStatus(11, m_packet.payload[1], m_packet.payload[3]);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                    tag.m_eOpStatus = operationStatus;
                                } else {
                                    RADIO_STATUS status = GetAccessStatus(11, m_packet.payload[1], 0);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                    tag.m_eOpStatus = operationStatus;
                                }
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                isFailuerAccessPktQueueed = true;
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
                                FailureCount++;
                                LOGGER.log(Level.INFO,"Write op 8, tag is: "+tag.getTagID());

                                if(!getIsAccessOperation()){
                                    tagQueue.add(tag);
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                }else{
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100,100, Color.RED,1);
                                    accessInfoQueue.add(tag);
                                }
                                IsAccessOperationtagEnqueued = true;
                            }
                        } else {
                            if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                tag.setMemoryBank(MEMORY_BANK.GetMemoryBankValue(SelectedMemoryBankAccessOperation));
                                tag.setOpCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
                                tag.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                                tag.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
                                numOfAccessPktReveiced = 0;
                                SuccessCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                LOGGER.log(Level.INFO,"Write op 14"+" tag: "+tagRead.getTagID());
                                if(!getIsAccessOperation()){
                                    tagQueue.add(tagRead);
                                    IsAccessOperationtagEnqueued = true;
                                    LOGGER.log(Level.INFO,"Write op 15");
                                    ReadEventData readEventData = new ReadEventData();
                                    events.notifyReadEvent();
                                }else{
                                    API3TransportWrapper.beep(100, 100, 1);
                                    API3TransportWrapper.LedBlink(100, 100, Color.GREEN, 1);
                                    accessInfoQueue.add(tag);
                                }
                            }
                        }
                        break;
                    // QT result without a sequence list: the QT read flag field chooses the
                    // opcode, and on success the control word comes from bytes 2 and 3 as in the
                    // sequence path.
                    case 65:
                        if (m_packet.payload[1] != 0) {
                            if(!isFailuerAccessPktQueueed){
                                if (m_packet.payload.length > 2) {
                                    RADIO_STATUS status = GetAccessStatus(7, m_packet.payload[1], m_packet.payload[2]);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                } else {
                                    RADIO_STATUS status = GetAccessStatus(7, m_packet.payload[1], 0);
                                    ACCESS_OPERATION_STATUS operationStatus = ConvertRadioAccessStatusToAPIAccessStatus(status);
                                    tag.setAccessOperationStatus(operationStatus);
                                }
                                tag.AccessOptErrorCode = m_packet.payload[1];
                                tag.setOpCode(ImpinjQTRead?ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ:ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE);
                                isFailuerAccessPktQueueed = true;
                                FailureCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                            }
                        } else {
                            if (numOfAccessPktReveiced == ExpectedAccessPackets) {
                                short memoryBankData = 0;
                                if (m_packet.payload.length >=4) {
                                    if (isLittleEndian()) {
                                        byte[] newArray= {(byte) m_packet.payload[3],(byte) m_packet.payload[2] };
                                        ByteBuffer buffer = ByteBuffer.wrap(newArray).order(ByteOrder.LITTLE_ENDIAN);
                                        memoryBankData = buffer.getShort();
                                        tag.setTagControlData(memoryBankData);

                                    } else {
                                        byte[] newArray= {(byte) m_packet.payload[2],(byte) m_packet.payload[3] };
                                        ByteBuffer buffer = ByteBuffer.wrap(newArray);
                                        memoryBankData = buffer.getShort();
                                        tag.setTagControlData(memoryBankData);
                                    }
                                }
                                tag.setOpCode(ImpinjQTRead?ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ:ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE);
                                tag.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
                                numOfAccessPktReveiced = 0;
                                SuccessCount++;
                                TagData tagRead = GetTagDataForAccessOperation(tag);
                                tagQueue.add(tagRead);
                                IsAccessOperationtagEnqueued = true;
                                ReadEventData readEventData = new ReadEventData();
                                events.notifyReadEvent();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Copies tag and sets both status fields from byte 1: 0 gives ACCESS_SUCCESS and any other
     * value ACCESS_CAUSE_UNKNOWN_ERROR.
     */
    private TagData parseLockresponse(NGE_packet_s m_packet, TagData tag) {
        TagData tagRes = GetTagDataForAccessOperation(tag);
        if(m_packet.payload[1] == 0) {
            tagRes.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
            tagRes.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS);
        } else {
            tagRes.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR;
            tagRes.setAccessOperationStatus(ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR);
        }
        return tagRes;
    }
    /**
     * Statuses with no case here, such as TAG_ACCESS_CRC_ERROR from result 0x03, fall to
     * ACCESS_READER_NON_SPECIFIC_ERROR. Example: result 0x01 with detail 0x04 becomes
     * TAG_ACCESS_MEMORY_LOCKED_ERROR and then ACCESS_TAG_MEMORY_LOCKED_ERROR.
     */
    private ACCESS_OPERATION_STATUS ConvertRadioAccessStatusToAPIAccessStatus(
            RADIO_STATUS radioStatus) {
        ACCESS_OPERATION_STATUS accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
        switch (radioStatus) {
        case RADIO_STATUS_SUCCESS:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_SUCCESS;
            break;
        case TAG_ACCESS_UNDEFINED_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR;
            break;
        case TAG_ACCESS_NO_RESPONSE_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_NO_RESPONSE_FROM_TAG;
            break;
        case TAG_ACCESS_INSUFFICIENT_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_INSUFFICIENT_POWER;
            break;
        case TAG_ACCESS_MEMORY_OVERRUN_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR;
            break;
        case TAG_ACCESS_MEMORY_LOCKED_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR;
            break;
        case TAG_ACCESS_PASSWORD_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_ZERO_KILL_PASSWORD_ERROR;
            break;
        case TAG_ACCESS_RAGULATORY_TIMEOUT_ERROR:
            accessOperationStatus = ACCESS_OPERATION_STATUS.TAG_ACCESS_REGULATORY_TIMEOUT_ERROR;
            break;
        default:
            accessOperationStatus = ACCESS_OPERATION_STATUS.ACCESS_READER_NON_SPECIFIC_ERROR;
            break;
        }
        return accessOperationStatus;
    }
    /**
     * Returns true unless the platform's native byte order is big-endian.
     */
    private boolean isLittleEndian() {
        System.getProperty("os.name").toLowerCase();
        if (ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN)) {
            return false;
        }
        return true;
    }
    /**
     * Copies tag field by field so that later access packets which change the shared tag do not
     * alter the copied fields of queued entries; SeenTime is assigned by reference, so both
     * objects share it. A null argument gives null.
     */
    public TagData GetTagDataForAccessOperation(TagData tagData)
    {
        TagData tagCopy = null;
        if(tagData  != null )
        {

            tagCopy = new TagData();

            tagCopy.setOpCode(tagData.getOpCode());
            tagCopy.AccessOptErrorCode = tagData.AccessOptErrorCode;
            tagCopy.setAccessOperationStatus(tagData.getAccessOperationStatus());
            tagCopy.m_eOpStatus = tagData.getAccessOperationStatus();
            tagCopy.setChannelIndex(tagData.getChannelIndex());
            tagCopy.setCRC(tagData.getCRC());
            tagCopy.setMemoryBank(tagData.getMemoryBank());
            tagCopy.setMemoryBankData(tagData.getMemoryBankData());
            tagCopy.setM_nMemoryBankDataOffset(tagData.getM_nMemoryBankDataOffset());
            tagCopy.setAccessOperationStatus(tagData.getAccessOperationStatus());
            tagCopy.setAntennaID(tagData.getAntennaID());
            tagCopy.setPC(tagData.getPC());
            tagCopy.setPeakRSSI(tagData.getPeakRSSI());
            tagCopy.setM_PhaseInfo(tagData.getM_PhaseInfo());
            tagCopy.setTagID(tagData.getTagID());
            tagCopy.setTagEventTimeStamp(tagData.getTagEventTimeStamp());
            tagCopy.setTagSeenCount(tagData.getTagSeenCount());
            tagCopy.setXPCW1(tagData.getXPCW1());
            tagCopy.SeenTime = tagData.SeenTime;
            tagCopy.setTagSeenCount(tagData.getTagSeenCount());
            tagCopy.setUISeenTime(tagData.SeenTime);
            tagCopy.setTagControlData(tagData.getTagControlData());
        }
        return  tagCopy;
    }
    // maps the radio's access result code (and its detail byte) to a RADIO_STATUS
    RADIO_STATUS GetAccessStatus(int uAccessOpType, int uAccessResult, int uAccessInfo)
    {
        // uAccessOpType only matters for results 0x02 and 0x82, where 5 gives a password error and
        // any other type a no-response error.
        RADIO_STATUS eAccessStatus = RADIO_STATUS.RADIO_STATUS_SUCCESS;
        if (uAccessResult != RADIO_STATUS.RADIO_STATUS_SUCCESS.getVal()) // if no success, report the failure cause
        {
            switch (uAccessResult)
            {
                // Result 0x01 is split by the detail byte: 0x03 overrun, 0x04 locked, 0x0B
                // insufficient, and 0x00 or 0x0F undefined.
                case 0x01:
                    switch (uAccessInfo)
                    {
                        case 0x00:
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNDEFINED_ERROR;
                            break;
                        case 0x03:
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_MEMORY_OVERRUN_ERROR;
                            break;
                        case 0x04:
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_MEMORY_LOCKED_ERROR;
                            break;
                        case 0x0b:
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_INSUFFICIENT_ERROR;
                            break;
                        case 0x0f:
                            eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNDEFINED_ERROR;
                            break;
                        default:
                            break;
                    }
                    break;
                case 0x02:
                    if (uAccessOpType == 5)
                    {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_PASSWORD_ERROR;
                    }
                    else
                    {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_NO_RESPONSE_ERROR;
                    }
                    break;
                case 0x03:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_CRC_ERROR;
                    break;
                case 0x04:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_READLENGTH_ERROR;
                    break;
                case 0x05:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_NOMATCHING_ERROR;
                    break;
                case 0x06:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNDEFINED_ERROR;
                    break;
                case 0x07:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_BARKER_ERROR;
                    break;
                case 0x08:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_LENGTH_BIT_PARITY_ERROR;
                    break;
                case 0x21:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_OLIO_TIMEOUT_ERROR;
                    break;
                case 0x22:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_RADIO_DWELL_TIMEOUT_ERROR;
                    break;
                case 0x23:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_IO_STOP_ERROR;
                    break;
                case 0x24:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_STOP_REQUEST_ERROR;
                    break;
                case 0x25:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_UNKNOWN_CAUSE_ERROR;
                    break;
                // Results 0x40 to 0x4F and 0xFC map to in-process and final stored or sent states,
                // while 0x82 and 0x83 are handled like 0x02 and 0x03.
                case 0x40:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_IN_PROCESS;
                    break;
                case 0x48:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_STORED;
                    break;
                case 0x49:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_STORED_LENGTH;
                    break;
                case 0x4a:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_SEND;
                    break;
                case 0x4b:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_SUCCESS_SEND_LENGTH;
                    break;
                case 0x4d:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_STORED_LENGTH;
                    break;
                case 0x4e:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_SEND;
                    break;
                case 0x4f:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_SEND_LENGTH;
                    break;
                case 0x82:
                    if (uAccessOpType == 5)
                    {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_PASSWORD_ERROR;
                    }
                    else
                    {
                        eAccessStatus = RADIO_STATUS.TAG_ACCESS_NO_RESPONSE_ERROR;
                    }
                    break;
                case 0x83:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_CRC_ERROR;
                    break;
                case 0xfc:
                    eAccessStatus = RADIO_STATUS.TAG_ACCESS_FINAL_ERROR_STORED;
                    break;
                default:
                    break;
            }
        }
        return eAccessStatus;
    }
}
